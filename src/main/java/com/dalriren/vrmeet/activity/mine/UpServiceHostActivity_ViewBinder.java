/*
 * Gives ButterKnife a factory for UpServiceHostActivity bindings: bind only delegates to
 * createBinding, which builds the binding that finds the views and attaches the click listeners.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpServiceHostActivity_ViewBinder implements ViewBinder<UpServiceHostActivity> {
  @Override
  public Unbinder bind(Finder finder, UpServiceHostActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, UpServiceHostActivity target, Object source) {
    return new UpServiceHostActivity_ViewBinding<>(target, finder, source);
  }
}
