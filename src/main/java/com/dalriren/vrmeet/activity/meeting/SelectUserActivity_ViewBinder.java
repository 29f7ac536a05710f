/*
 * Lets ButterKnife's binder interface create the view binding that fills SelectUserActivity's
 * fields and wires its confirm click.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectUserActivity_ViewBinder implements ViewBinder<SelectUserActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectUserActivity target, Object source) {
    return new SelectUserActivity_ViewBinding<>(target, finder, source);
  }
}
