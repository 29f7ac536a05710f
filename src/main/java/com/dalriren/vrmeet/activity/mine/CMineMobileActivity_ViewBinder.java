/*
 * Entry point that binds a CMineMobileActivity: bind simply delegates to createBinding, whose new
 * CMineMobileActivity_ViewBinding does all view lookups and listener wiring and is returned as the
 * Unbinder that releases them.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineMobileActivity_ViewBinder implements ViewBinder<CMineMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, CMineMobileActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CMineMobileActivity target, Object source) {
    return new CMineMobileActivity_ViewBinding<>(target, finder, source);
  }
}
