/*
 * Factory that ButterKnife calls to create a MineAboutActivity_ViewBinding for a target and view
 * source, returning it as an Unbinder.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAboutActivity_ViewBinder implements ViewBinder<MineAboutActivity> {
  @Override
  public Unbinder bind(Finder finder, MineAboutActivity target, Object source) {
    return new MineAboutActivity_ViewBinding<>(target, finder, source);
  }
}
