/*
 * Hands Butter Knife a MineDetailsActivity_ViewBinding for the activity, so ButterKnife.bind can
 * wire its @BindView fields and @OnClick handler.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineDetailsActivity_ViewBinder implements ViewBinder<MineDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, final MineDetailsActivity target, Object source) {
    return new MineDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
