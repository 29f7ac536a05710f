/*
 * Connects an UpServiceHostActivity to its layout. The constructor fills the title, save-text and
 * two server-entry fields, and sends clicks on save, both entries and the back image to the one
 * onViewClicked, which tells them apart by view id. unbind reverses each step and may run only
 * once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UpServiceHostActivity_ViewBinding<T extends UpServiceHostActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the activity's
   * fields are nulled.
   */
  private View tvRightView;

  private View service1View;

  private View service2View;

  /**
   * The back image has no field on the activity, so this reference is the only handle unbind has
   * on it.
   */
  private View backView;

  public UpServiceHostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    // If the id is missing from the layout, findRequiredView throws an exception that names the
    // field and method, so a renamed id shows up at bind time and not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service1, "field 'tvService1' and method 'onViewClicked'");
    target.tvService1 = finder.castView(view, R.id.tv_service1, "field 'tvService1'", TextView.class);
    service1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service2, "field 'tvService2' and method 'onViewClicked'");
    target.tvService2 = finder.castView(view, R.id.tv_service2, "field 'tvService2'", TextView.class);
    service2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvService1 = null;
    target.tvService2 = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer point back to it.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    service1View.setOnClickListener(null);
    service1View = null;
    service2View.setOnClickListener(null);
    service2View = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
