/*
 * Gives ButterKnife the binding object that attaches GroupDetailsActivity's views and click
 * handlers for the given source.
 */
package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDetailsActivity_ViewBinder implements ViewBinder<GroupDetailsActivity> {
  @Override public Unbinder bind(Finder finder, GroupDetailsActivity target, Object source) {
    return new GroupDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
