/*
 * Supplies ButterKnife with WebGmH5Activity bindings: bind delegates to createBinding, which
 * creates the binding that fills the title and WebView fields and hooks up the back image.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebGmH5Activity_ViewBinder implements ViewBinder<WebGmH5Activity> {
  @Override
  public Unbinder bind(Finder finder, WebGmH5Activity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, WebGmH5Activity target, Object source) {
    return new WebGmH5Activity_ViewBinding<>(target, finder, source);
  }
}
