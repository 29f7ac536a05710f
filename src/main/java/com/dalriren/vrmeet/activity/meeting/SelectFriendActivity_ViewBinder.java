/*
 * Gives ButterKnife a factory that binds SelectFriendActivity's annotated views and clicks by
 * creating a SelectFriendActivity_ViewBinding for each target.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendActivity_ViewBinder implements ViewBinder<SelectFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectFriendActivity target, Object source) {
    return new SelectFriendActivity_ViewBinding<>(target, finder, source);
  }
}
