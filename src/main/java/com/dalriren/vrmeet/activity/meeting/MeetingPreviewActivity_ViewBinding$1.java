/*
 * Click listener ButterKnife attaches to the back button. It forwards each debounced click to the
 * activity's onViewClicked.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetingPreviewActivity_ViewBinding$1 extends DebouncingOnClickListener {
  /**
   * Held but never read here; the click is routed through target alone.
   */
  final MeetingPreviewActivity_ViewBinding binding;

  final MeetingPreviewActivity target;

  MeetingPreviewActivity_ViewBinding$1(MeetingPreviewActivity_ViewBinding binding, MeetingPreviewActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
