/*
 * Binds a RichTextActivity's top-bar title and right text views into its fields and routes clicks
 * on the right text and back image to onViewClicked. The clicked views are kept in fields so
 * unbind can detach their listeners and clear the activity's references. Unbind is allowed once
 * only.
 */
package com.dalriren.vrmeet.activity.meet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class RichTextActivity_ViewBinding<T extends RichTextActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  private View viewTopbarBack;

  /**
   * Each findRequired call fails with an exception when the id is absent from the layout, so the
   * activity's layout must contain all three views.
   */
  public RichTextActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    // The right text is looked up once as a plain View, so the same instance both fills tvRight
    // and gets the click listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    viewTopbarRight = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap cannot call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // target is nulled at the end of this method, so a second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;

    // Detaching the listeners drops the inner classes' hold on target, so the views no longer keep
    // the activity reachable.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
