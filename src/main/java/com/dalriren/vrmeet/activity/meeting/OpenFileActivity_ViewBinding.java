/*
 * Connects OpenFileActivity's annotated views and click handler to the layout. The constructor
 * looks up the title and download-status TextViews, then routes clicks on the back and right
 * toolbar buttons to onViewClicked through debouncing listeners. unbind reverses all of this.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class OpenFileActivity_ViewBinding<T extends OpenFileActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View view2131690075;

  private View view2131690076;

  public OpenFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.tvDownTag = finder.findRequiredViewAsType(source, R.id.tv_down_tag, "field 'tvDownTag'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topbar_back, "method 'onViewClicked'");
    view2131690075 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one has been posted through, which filters out rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "method 'onViewClicked'");
    view2131690076 = view;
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDownTag = null;

    view2131690075.setOnClickListener(null);
    view2131690075 = null;
    view2131690076.setOnClickListener(null);
    view2131690076 = null;

    this.target = null;
  }
}
