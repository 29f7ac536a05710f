/*
 * Listener on tv_add, the view also bound to the activity's tvAdd field; the base class filters
 * rapid repeat clicks.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LinkUserActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final LinkUserActivity_ViewBinding binding;

  final LinkUserActivity activity;

  LinkUserActivity_ViewBinding$2(LinkUserActivity_ViewBinding binding, LinkUserActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Calls the same handler as the back view's listener.
    activity.onViewClicked(view);
  }
}
