/*
 * ButterKnife entry point for MeetingDetailsActivity. bind builds its ViewBinding from the finder,
 * target and source and returns it as the Unbinder.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingDetailsActivity_ViewBinder implements ViewBinder<MeetingDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, MeetingDetailsActivity target, Object source) {
        return new MeetingDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
