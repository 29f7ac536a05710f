/*
 * Entry point that binds a MineDownFilement to a view source by building a
 * MineDownFilement_ViewBinding, whose unbind later releases the fields it filled.
 */
package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineDownFilement_ViewBinder implements ViewBinder<MineDownFilement> {
  @Override
  public Unbinder bind(Finder finder, MineDownFilement target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, MineDownFilement target, Object source) {
    return new MineDownFilement_ViewBinding<>(target, finder, source);
  }
}
