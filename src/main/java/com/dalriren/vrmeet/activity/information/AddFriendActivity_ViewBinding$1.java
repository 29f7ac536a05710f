/*
 * Debounced listener on the backtitle_rel_back view; quick repeat clicks are dropped by the base
 * class before doClick runs.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final AddFriendActivity_ViewBinding binding;

  final AddFriendActivity activity;

  AddFriendActivity_ViewBinding$1(AddFriendActivity_ViewBinding binding, AddFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed along, so one shared activity handler receives every bound click.
    activity.onViewClicked(view);
  }
}
