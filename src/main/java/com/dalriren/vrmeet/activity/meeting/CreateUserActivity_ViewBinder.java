/*
 * Lets ButterKnife bind a CreateUserActivity by handing target, finder and source to a new
 * CreateUserActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateUserActivity_ViewBinder implements ViewBinder<CreateUserActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateUserActivity target, Object source) {
    return new CreateUserActivity_ViewBinding<>(target, finder, source);
  }
}
