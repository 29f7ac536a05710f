/*
 * Binds CreateUserActivity's views to its fields and its click handler. The constructor looks up
 * the title, the right-hand topbar text and two edit texts by id. It then attaches debounced
 * listeners to the right text and the back image, and both listeners call onViewClicked. The two
 * clicked views are kept so that unbind can detach their listeners; unbind also clears every
 * field, and calling it a second time throws because target is already null.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CreateUserActivity_ViewBinding<T extends CreateUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener without reading the view back from
   * the target.
   */
  private View viewTopbarRight;

  private View viewTopbarBack;

  public CreateUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    viewTopbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUserName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPhone = finder.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    // The back image is bound only for its click, so no target field receives it and only this
    // binding holds it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtUserName = null;
    target.mEtUserPhone = null;

    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
