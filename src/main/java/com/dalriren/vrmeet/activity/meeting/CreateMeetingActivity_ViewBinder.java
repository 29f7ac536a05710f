/*
 * Builds the view binding for a CreateMeetingActivity by passing the activity, finder and source
 * on to CreateMeetingActivity_ViewBinding.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateMeetingActivity_ViewBinder implements ViewBinder<CreateMeetingActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateMeetingActivity target, Object source) {
    return new CreateMeetingActivity_ViewBinding<>(target, finder, source);
  }
}
