/*
 * Listener on the ll_seek view, which the activity also keeps as its llSeek field; clicks pass the
 * base class's debounce first.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendActivity_ViewBinding$2(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Goes to the same handler as the other five listeners.
    activity.onViewClicked(view);
  }
}
