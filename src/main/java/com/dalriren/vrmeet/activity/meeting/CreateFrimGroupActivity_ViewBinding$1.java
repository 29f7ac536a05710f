/*
 * Click listener that the binding attaches to the top bar's right button. Each click that gets
 * past the debouncing base class is forwarded to onViewClicked, which branches on the view's id.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateFrimGroupActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final CreateFrimGroupActivity_ViewBinding binding;

  final CreateFrimGroupActivity activity;

  CreateFrimGroupActivity_ViewBinding$1(CreateFrimGroupActivity_ViewBinding binding, CreateFrimGroupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked
        (view);
  }
}
