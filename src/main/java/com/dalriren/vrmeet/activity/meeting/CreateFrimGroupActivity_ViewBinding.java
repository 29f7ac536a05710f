/*
 * Connects the layout's views to a CreateFrimGroupActivity's fields and wires its two clickable
 * views to onViewClicked. It keeps those two views so that unbind can detach their listeners. Each
 * required lookup throws if the id is missing from the layout, and the exception names the field
 * or method from its description string. unbind nulls the activity's fields and this object's
 * references, so a second call throws because target is already null.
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

public class CreateFrimGroupActivity_ViewBinding<T extends CreateFrimGroupActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  private View viewTopbarBack;

  @UiThread
  public CreateFrimGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    // Kept only so that unbind can remove this listener later.
    viewTopbarRight = view;
    view.setOnClickListener(new CreateFrimGroupActivity_ViewBinding$1(this, target));
    target.mEtroupName = finder.findRequiredViewAsType(source, R.id.et_update_group_name, "field 'mEtroupName'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new CreateFrimGroupActivity_ViewBinding$2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtroupName = null;

    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
