/*
 * Entry point for binding FirmGroupDetailsActivity: bind casts the untyped target, where a target
 * of another type throws ClassCastException, and delegates to createBinding, which returns a new
 * FirmGroupDetailsActivity_ViewBinding for the target, finder and source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirmGroupDetailsActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (FirmGroupDetailsActivity)target, source);
  }

  public Unbinder createBinding(Finder finder, FirmGroupDetailsActivity target, Object source) {
    return new FirmGroupDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
