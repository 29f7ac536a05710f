/*
 * Wires an UpFileActivity's views after its layout is set: the constructor finds the title, the
 * right-hand top bar text and the upload-success text, stores them in the target's fields, and
 * routes clicks on the right text and the back image to the target's onViewClicked. unbind undoes
 * this, and it can run only once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UpFileActivity_ViewBinding<T extends UpFileActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a listener are kept here so unbind can detach those listeners after the
   * target's fields are nulled.
   */
  private View topbarRightView;

  private View backView;

  public UpFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvTopbarRight' and method 'onViewClicked'");
    target.tvTopbarRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    topbarRightView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpFileSucceed = finder.findRequiredViewAsType(source, R.id.tv_up_file_succeed, "field 'tvUpFileSucceed'", TextView.class);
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
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTopbarRight = null;
    target.tvUpFileSucceed = null;

    topbarRightView.setOnClickListener(null);
    topbarRightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
