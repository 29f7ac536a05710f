/*
 * Listener on the add_wx view, held only by the binding and not by the activity; debounced by the
 * base class.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendActivity_ViewBinding$4(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shares onViewClicked with every other AddFriendActivity listener, passing the clicked view.
    activity.onViewClicked(view);
  }
}
