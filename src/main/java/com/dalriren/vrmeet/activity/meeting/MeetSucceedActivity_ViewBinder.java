/*
 * Hands a MeetSucceedActivity, its view finder and source to a new MeetSucceedActivity_ViewBinding
 * and returns that object as the Unbinder.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetSucceedActivity_ViewBinder implements ViewBinder<MeetSucceedActivity> {
  @Override public Unbinder bind(Finder finder, MeetSucceedActivity target, Object source) {
    return new MeetSucceedActivity_ViewBinding<>(target, finder, source);
  }
}
