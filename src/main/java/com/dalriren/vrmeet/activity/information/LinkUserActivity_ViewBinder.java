/*
 * Binder for LinkUserActivity; bind casts the untyped target and delegates to bindActivity, which
 * returns a new LinkUserActivity_ViewBinding as the Unbinder.
 */
package com.dalriren.vrmeet.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LinkUserActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException for any other target type.
    return bindActivity(finder, (LinkUserActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, LinkUserActivity target, Object source) {
    return new LinkUserActivity_ViewBinding<>(target, finder, source);
  }
}
