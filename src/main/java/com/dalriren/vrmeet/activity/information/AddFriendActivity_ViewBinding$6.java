/*
 * Listener on the add_meetbar view, the last of the six set up by the binding constructor; clicks
 * are debounced by the base class.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendActivity_ViewBinding$6 extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendActivity_ViewBinding$6(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Forwards the clicked view to the activity's shared handler.
    activity.onViewClicked(view);
  }
}
