/*
 * Fills a CreateGroupActivity's view fields from its layout and wires its three clickable views
 * (the right button, the back arrow and the add icon) to listeners that all call onViewClicked.
 * Each clickable view is also held in a field so that unbind can detach its listener. Every lookup
 * is required: a missing id throws, and the description string names the field or method that
 * needed it. unbind nulls four activity fields, removes three listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  private View viewTopbarBack;

  private View viewGroupAdd;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvTRight' and method 'onViewClicked'");
    target.mTvTRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvTRight'", TextView.class);
    viewTopbarRight = view;
    view.setOnClickListener(new CreateGroupActivity_ViewBinding$1(this, target));
    target.mEtGroupName = finder.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
    target.mNgvGroupUser = finder.findRequiredViewAsType(source, R.id.ngv_group_user, "field 'mNgvGroupUser'", NoScrollGridView.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new CreateGroupActivity_ViewBinding$2(this, target));
    view = finder.findRequiredView(source, R.id.iv_group_add, "method 'onViewClicked'");
    viewGroupAdd = view;
    view.setOnClickListener(new CreateGroupActivity_ViewBinding$3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTRight = null;
    target.mEtGroupName = null;
    target.mNgvGroupUser = null;

    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewGroupAdd.setOnClickListener(null);
    viewGroupAdd = null;

    this.target = null;
  }
}
