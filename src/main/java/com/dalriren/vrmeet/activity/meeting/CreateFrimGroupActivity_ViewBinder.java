/*
 * Builds the view binding for a CreateFrimGroupActivity. The Unbinder it returns is the object
 * whose unbind clears the bound views and click listeners.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateFrimGroupActivity_ViewBinder implements ViewBinder<CreateFrimGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateFrimGroupActivity target, Object source) {
    return new CreateFrimGroupActivity_ViewBinding<>(target, finder, source);
  }
}
