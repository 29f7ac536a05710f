/*
 * Debounced listener on the backtitle_rel_back view; accepted clicks are handed to the
 * LinkUserActivity's onViewClicked.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LinkUserActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final LinkUserActivity_ViewBinding binding;

  final LinkUserActivity activity;

  LinkUserActivity_ViewBinding$1(LinkUserActivity_ViewBinding binding, LinkUserActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Passing the clicked view lets one shared handler receive both bound clicks.
    activity.onViewClicked(view);
  }
}
