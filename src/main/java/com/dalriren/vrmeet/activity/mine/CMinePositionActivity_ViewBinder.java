/*
 * Butter Knife entry point that builds the CMinePositionActivity_ViewBinding, which performs the
 * view lookups and click wiring for the position screen.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMinePositionActivity_ViewBinder implements ViewBinder<CMinePositionActivity> {
  @Override public Unbinder bind(Finder finder, CMinePositionActivity target, Object source) {
    return new CMinePositionActivity_ViewBinding<>(target, finder, source);
  }
}
