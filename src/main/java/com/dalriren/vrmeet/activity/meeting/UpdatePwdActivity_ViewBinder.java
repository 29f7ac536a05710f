/*
 * Factory that returns a new UpdatePwdActivity_ViewBinding for target and source; its unbind later
 * clears the bindings.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePwdActivity_ViewBinder implements ViewBinder<UpdatePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdatePwdActivity target, Object source) {
    return new UpdatePwdActivity_ViewBinding<>(target, finder, source);
  }
}
