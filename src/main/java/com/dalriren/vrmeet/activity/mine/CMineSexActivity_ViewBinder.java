/*
 * Butter Knife entry point that creates the CMineSexActivity_ViewBinding, which does the view
 * lookups and click wiring for the sex screen.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineSexActivity_ViewBinder implements ViewBinder<CMineSexActivity> {
  @Override public Unbinder bind(Finder finder, CMineSexActivity target, Object source) {
    return new CMineSexActivity_ViewBinding<>(target, finder, source);
  }
}
