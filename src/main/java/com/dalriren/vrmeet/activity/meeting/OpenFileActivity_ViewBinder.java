/*
 * Butter Knife ViewBinder that creates an OpenFileActivity_ViewBinding for the given activity and
 * view source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenFileActivity_ViewBinder implements ViewBinder<OpenFileActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenFileActivity target, Object source) {
    return new OpenFileActivity_ViewBinding<>(target, finder, source);
  }
}
