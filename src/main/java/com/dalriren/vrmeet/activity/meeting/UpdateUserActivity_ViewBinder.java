/*
 * Supplies the binder entry point that creates an UpdateUserActivity_ViewBinding for an activity
 * and returns it as its Unbinder.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateUserActivity_ViewBinder implements ViewBinder<UpdateUserActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateUserActivity target, Object source) {
    return new UpdateUserActivity_ViewBinding<>(target, finder, source);
  }
}
