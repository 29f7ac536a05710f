/*
 * Creates an OfficeReadActivity_ViewBinding for the given target, finder and source whenever
 * binding is requested.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfficeReadActivity_ViewBinder implements ViewBinder<OfficeReadActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficeReadActivity target, Object source) {
    return new OfficeReadActivity_ViewBinding<>(target, finder, source);
  }
}
