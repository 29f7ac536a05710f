/*
 * Lets ButterKnife bind SelectGroupMemberActivity by creating a
 * SelectGroupMemberActivity_ViewBinding from the target, finder and source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupMemberActivity_ViewBinder implements ViewBinder<SelectGroupMemberActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupMemberActivity target, Object source) {
    return new SelectGroupMemberActivity_ViewBinding<>(target, finder, source);
  }
}
