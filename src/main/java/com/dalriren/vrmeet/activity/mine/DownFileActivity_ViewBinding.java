/*
 * Binds DownFileActivity's title field and sends back-icon and right-hand taps to onViewClicked.
 * unbind clears the field and both listeners and nulls target, so a second call throws.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class DownFileActivity_ViewBinding<T extends DownFileActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View rightView;

  public DownFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-hand view has no field on the activity. It is looked up only so a click listener
    // can be attached and later removed.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "method 'onViewClicked'");
    rightView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // Both listeners are cleared so neither view keeps calling the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
