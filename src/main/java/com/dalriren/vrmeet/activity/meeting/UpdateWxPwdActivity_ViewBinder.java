/*
 * Supplies the binder entry point that creates an UpdateWxPwdActivity_ViewBinding for an activity
 * and returns it as its Unbinder.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateWxPwdActivity_ViewBinder implements ViewBinder<UpdateWxPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateWxPwdActivity target, Object source) {
    return new UpdateWxPwdActivity_ViewBinding<>(target, finder, source);
  }
}
