/*
 * Creates the UserInformActivity_ViewBinding that attaches UserInformActivity's annotated views,
 * using the given finder and source object.
 */
package com.dalriren.vrmeet.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInformActivity_ViewBinder implements ViewBinder<UserInformActivity> {
  @Override public Unbinder bind(Finder finder, UserInformActivity target, Object source) {
    return new UserInformActivity_ViewBinding<>(target, finder, source);
  }
}
