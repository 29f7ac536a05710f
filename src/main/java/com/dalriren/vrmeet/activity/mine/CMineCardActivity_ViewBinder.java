/*
 * Binds a CMineCardActivity by returning a CMineCardActivity_ViewBinding built from the target,
 * finder and source.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineCardActivity_ViewBinder implements ViewBinder<CMineCardActivity> {
  @Override
  public Unbinder bind(Finder finder, CMineCardActivity target, Object source) {
    return new CMineCardActivity_ViewBinding<>(target, finder, source);
  }
}
