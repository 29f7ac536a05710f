/*
 * Lets ButterKnife's binder interface create the view binding for StartMeetingActivity from a
 * finder, target and view source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartMeetingActivity_ViewBinder implements ViewBinder<StartMeetingActivity> {
  @Override
  public Unbinder bind(Finder finder, StartMeetingActivity target, Object source) {
    return new StartMeetingActivity_ViewBinding<>(target, finder, source);
  }
}
