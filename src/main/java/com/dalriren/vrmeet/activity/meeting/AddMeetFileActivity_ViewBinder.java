/*
 * Creates the ButterKnife binding for an AddMeetFileActivity, filling its annotated view fields
 * and attaching its top-bar click handlers.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMeetFileActivity_ViewBinder implements ViewBinder<AddMeetFileActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMeetFileActivity target, Object source) {
    return new AddMeetFileActivity_ViewBinding<>(target, finder, source);
  }
}
