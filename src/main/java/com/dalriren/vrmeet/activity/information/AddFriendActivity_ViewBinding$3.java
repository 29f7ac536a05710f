/*
 * Listener on the ll_add_linkman view, which the activity does not keep as a field; rapid repeats
 * are filtered by the base class.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendActivity_ViewBinding$3(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view argument is the only thing that distinguishes this click inside onViewClicked.
    activity.onViewClicked(view);
  }
}
