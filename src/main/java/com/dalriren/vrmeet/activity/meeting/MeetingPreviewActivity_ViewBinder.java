package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for MeetingPreviewActivity: bind simply builds the binding object, which
 * does all view lookup and listener wiring.
 */
public final class MeetingPreviewActivity_ViewBinder implements ViewBinder<MeetingPreviewActivity> {
  @Override public Unbinder bind(Finder finder, MeetingPreviewActivity target, Object source) {
    return new MeetingPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
