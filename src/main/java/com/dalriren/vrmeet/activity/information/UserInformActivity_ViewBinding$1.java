/*
 * Click listener that the send-message button gets from UserInformActivity_ViewBinding; each click
 * it accepts goes to the activity's onViewClicked with the clicked view.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInformActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final UserInformActivity_ViewBinding binding;

  final UserInformActivity target;

  UserInformActivity_ViewBinding$1(UserInformActivity_ViewBinding binding, UserInformActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The shared handler has to tell this button apart by the view it is passed.
    this.target.onViewClicked(view);
  }
}
