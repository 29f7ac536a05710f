/*
 * Listener that the binding puts on the top bar's back arrow. Clicks that get past the debouncing
 * base class go to onViewClicked, which branches on the view id.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateGroupActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final CreateGroupActivity_ViewBinding binding;

  final CreateGroupActivity activity;

  CreateGroupActivity_ViewBinding$2(CreateGroupActivity_ViewBinding binding, CreateGroupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked
        (view);
  }
}
