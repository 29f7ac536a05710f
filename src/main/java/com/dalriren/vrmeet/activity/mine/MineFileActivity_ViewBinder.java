/*
 * Factory that Butter Knife calls to bind a MineFileActivity: it just builds a
 * MineFileActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFileActivity_ViewBinder
    implements ViewBinder<MineFileActivity> {
  @Override
  public Unbinder bind(Finder finder, MineFileActivity target, Object source) {
    return new MineFileActivity_ViewBinding<>(target, finder, source);
  }
}
