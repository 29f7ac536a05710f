/*
 * Finds the name screen's title, name field and Save views and stores them in the activity's
 * fields. It then routes Save and back clicks to onViewClicked through debouncing listeners.
 * unbind undoes all of this and may run only once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMineNameActivity_ViewBinding<T extends CMineNameActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  /**
   * Held only so unbind can detach its listener, because the back view has no field on the
   * activity.
   */
  private View viewTopbarBack;

  public CMineNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_mine_name, "field 'mEtName'", EditText.class);
    // Save is found once as a plain View, so the same object fills tvRight and receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    viewTopbarRight = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mEtName = null;
    target.tvRight = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
