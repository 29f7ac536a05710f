/*
 * Fills the two TextView fields of an OfficeReadActivity and routes clicks on the top bar's back
 * and right buttons to its onViewClicked, keeping the button references so unbind can detach them.
 * The constructor binds everything at once through required lookups by id. unbind reverses this by
 * clearing the fields, listeners and target, so a second unbind throws IllegalStateException.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class OfficeReadActivity_ViewBinding<T extends OfficeReadActivity> implements Unbinder {
  protected T target;

  private View viewTopbarBack;

  private View viewTopbarRight;

  public OfficeReadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.tvDownTag = finder.findRequiredViewAsType(source, R.id.tv_down_tag, "field 'tvDownTag'", TextView.class);
    viewTopbarBack = finder.findRequiredView(source, R.id.iv_topbar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to
    // onViewClicked.
    viewTopbarBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewTopbarRight = finder.findRequiredView(source, R.id.iv_topbar_right, "method 'onViewClicked'");
    viewTopbarRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDownTag = null;

    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;

    this.target = null;
  }
}
