/*
 * Click listener that the binding sets on rl_mine_set_phone. It forwards each click the debouncing
 * base class lets through to the activity's onViewClicked, passing along the clicked view.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineSetActivity_ViewBinding$4 extends DebouncingOnClickListener {
  MineSetActivity_ViewBinding$4(MineSetActivity_ViewBinding binding, MineSetActivity activity) {
    this.binding=binding;
    this.activity=activity;
  }

  final MineSetActivity_ViewBinding binding;

  final MineSetActivity activity;

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
