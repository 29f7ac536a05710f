/*
 * Builds the view binding for a CreateGroupActivity. Calling unbind on the returned object clears
 * the bound fields and click listeners.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateGroupActivity_ViewBinder implements ViewBinder<CreateGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateGroupActivity target, Object source) {
    return new CreateGroupActivity_ViewBinding<>(target, finder, source);
  }
}
