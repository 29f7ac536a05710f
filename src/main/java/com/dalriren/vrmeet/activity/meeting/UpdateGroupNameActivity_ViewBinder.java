/*
 * Factory that returns a new UpdateGroupNameActivity_ViewBinding for target and source; that
 * Unbinder later clears the bindings.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateGroupNameActivity_ViewBinder implements ViewBinder<UpdateGroupNameActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateGroupNameActivity target, Object source) {
    return new UpdateGroupNameActivity_ViewBinding<>(target, finder, source);
  }
}
