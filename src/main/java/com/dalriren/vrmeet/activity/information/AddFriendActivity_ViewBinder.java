/*
 * Binder for AddFriendActivity: bind narrows the untyped target and delegates to bindActivity,
 * whose new AddFriendActivity_ViewBinding does all the wiring in its constructor.
 */
package com.dalriren.vrmeet.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // A target of any other type throws ClassCastException here.
    return bindActivity(finder, (AddFriendActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, AddFriendActivity target, Object source) {
    return new AddFriendActivity_ViewBinding<>(target, finder, source);
  }
}
