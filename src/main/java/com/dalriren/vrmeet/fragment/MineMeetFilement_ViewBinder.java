/*
 * Builds a MineMeetFilement_ViewBinding for a MineMeetFilement target and returns it as the
 * Unbinder for that target's fields and click handler.
 */
package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineMeetFilement_ViewBinder implements ViewBinder<MineMeetFilement> {
  @Override
  public Unbinder bind(Finder finder, MineMeetFilement target, Object source) {
    return new MineMeetFilement_ViewBinding<>(target, finder, source);
  }
}
