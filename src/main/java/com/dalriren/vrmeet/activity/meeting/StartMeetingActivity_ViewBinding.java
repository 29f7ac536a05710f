/*
 * Binds the start-meeting screen's views. The constructor looks up the title TextView and three
 * clickable views in source, keeps each clickable view in a field and sends its clicks to
 * target.onViewClicked, which tells them apart by view id. unbind undoes all of this and may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class StartMeetingActivity_ViewBinding<T extends StartMeetingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind recognizes
   * a repeated call.
   */
  protected T target;

  private View backView;

  private View contactView;

  private View wxView;

  @UiThread
  public StartMeetingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup, while each result is also stored in its own field so
    // unbind can still reach that view to remove its listener.
    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start_meet_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start_meet_wx, "method 'onViewClicked'");
    wxView = view;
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
    // Checked before anything is touched, so a second unbind fails instead of dereferencing the
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // Each listener is removed before its field is nulled, since the field is the only reference
    // this class keeps to that view.
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    wxView.setOnClickListener(null);
    wxView = null;

    this.target = null;
  }
}
