/*
 * Creates a RedeemCodeActivity_ViewBinding for the given target, finder and source whenever
 * binding is requested.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedeemCodeActivity_ViewBinder implements ViewBinder<RedeemCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, RedeemCodeActivity target, Object source) {
    return new RedeemCodeActivity_ViewBinding<>(target, finder, source);
  }
}
