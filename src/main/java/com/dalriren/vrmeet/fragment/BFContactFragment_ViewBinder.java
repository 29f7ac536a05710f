/*
 * Called by ButterKnife to bind a BFContactFragment; it returns a BFContactFragment_ViewBinding,
 * which looks up the views and later unbinds them.
 */
package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BFContactFragment_ViewBinder implements ViewBinder<BFContactFragment> {
  @Override
  public Unbinder bind(Finder finder, BFContactFragment target, Object source) {
    return new BFContactFragment_ViewBinding<>(target, finder, source);
  }
}
