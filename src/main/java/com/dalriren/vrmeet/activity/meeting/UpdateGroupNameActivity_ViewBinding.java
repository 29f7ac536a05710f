/*
 * Connects UpdateGroupNameActivity's fields to its views. The constructor fills mTvTitle, mTvRight
 * and mEtroupName from source and sends clicks on the right top-bar text and the back image to
 * onViewClicked. unbind nulls those fields, removes both listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UpdateGroupNameActivity_ViewBinding<T extends UpdateGroupNameActivity> implements Unbinder {
  protected T target;

  private View rightView;

  private View backView;

  @UiThread
  public UpdateGroupNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // A single lookup serves both the mTvRight field and the click listener, so the same view
    // object is cast into the field and kept in rightView.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtroupName = finder.findRequiredViewAsType(source, R.id.et_update_group_name, "field 'mEtroupName'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtroupName = null;

    // Only these two views carry listeners; the title and the edit text only lose their field
    // references above.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
