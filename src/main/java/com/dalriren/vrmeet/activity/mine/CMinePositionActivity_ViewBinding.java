/*
 * Finds the position screen's title, Save button and position field and assigns them to the
 * activity. Save and back clicks reach onViewClicked through debouncing listeners. unbind clears
 * the fields and listeners, and a second call throws.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMinePositionActivity_ViewBinding<T extends CMinePositionActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  /**
   * Kept only so unbind can detach the back listener, because the activity has no field for that
   * view.
   */
  private View viewTopbarBack;

  public CMinePositionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both tvRight and the Save click listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    viewTopbarRight = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPosition = finder.findRequiredViewAsType(source, R.id.et_mine_position, "field 'mEtPosition'", EditText.class);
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
    // The first unbind nulls target, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.mEtPosition = null;

    // Detaching the listeners first stops the views from calling back into an activity whose
    // fields are now null.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
