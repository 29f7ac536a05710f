/*
 * Supplies the activity's view binding by wrapping the activity, the lookup helper and the source
 * in a FirmRedeemCodeActivity_ViewBinding.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirmRedeemCodeActivity_ViewBinder implements ViewBinder<FirmRedeemCodeActivity> {
  @Override public Unbinder bind(Finder finder, FirmRedeemCodeActivity target, Object source) {
    return new FirmRedeemCodeActivity_ViewBinding<>(target, finder, source);
  }
}
