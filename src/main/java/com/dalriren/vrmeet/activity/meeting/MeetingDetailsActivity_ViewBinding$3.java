/*
 * Listener that the binding attaches to tv_join_meet. It passes debounced clicks to the activity's
 * shared onViewClicked handler.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetingDetailsActivity_ViewBinding$3 extends DebouncingOnClickListener {
  MeetingDetailsActivity_ViewBinding$3(MeetingDetailsActivity_ViewBinding binding,
      MeetingDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  final MeetingDetailsActivity_ViewBinding binding;

  final MeetingDetailsActivity activity;

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so the one shared handler can tell which control fired.
    activity.onViewClicked(view);
  }
}
