/*
 * Gives ButterKnife's binder lookup a factory that creates a BindPhoneActivity_ViewBinding for
 * each activity passed to bind.
 */
package com.dalriren.vrmeet.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
