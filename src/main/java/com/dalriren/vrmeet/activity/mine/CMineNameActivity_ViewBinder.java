/*
 * Butter Knife entry point that creates the CMineNameActivity_ViewBinding, which does all of this
 * activity's view lookups and listener wiring.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineNameActivity_ViewBinder implements ViewBinder<CMineNameActivity> {
  @Override public Unbinder bind(Finder finder, CMineNameActivity target, Object source) {
    return new CMineNameActivity_ViewBinding<>(target, finder, source);
  }
}
