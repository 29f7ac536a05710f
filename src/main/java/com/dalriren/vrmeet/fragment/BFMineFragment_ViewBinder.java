/*
 * Called by ButterKnife to bind a BFMineFragment; it returns a BFMineFragment_ViewBinding, which
 * binds the views and later unbinds them.
 */
package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BFMineFragment_ViewBinder implements ViewBinder<BFMineFragment> {
  @Override
  public Unbinder bind(Finder finder, BFMineFragment target, Object source) {
    return new BFMineFragment_ViewBinding<>(target, finder, source);
  }
}
