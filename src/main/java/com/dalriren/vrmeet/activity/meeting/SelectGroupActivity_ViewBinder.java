/*
 * Creates the SelectGroupActivity_ViewBinding that attaches the activity's views and click
 * handlers found in source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupActivity_ViewBinder implements ViewBinder<SelectGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupActivity target, Object source) {
    return new SelectGroupActivity_ViewBinding<>(target, finder, source);
  }
}
