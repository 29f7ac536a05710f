/*
 * Lets ButterKnife bind a UserInfoActivity by creating a UserInfoActivity_ViewBinding for the
 * given finder and source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
    @Override public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
        return new UserInfoActivity_ViewBinding<>(target, finder, source);
    }
}
