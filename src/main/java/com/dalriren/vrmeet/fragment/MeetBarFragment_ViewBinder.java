/*
 * Builds the view binding for a MeetBarFragment; the returned Unbinder is what later undoes it.
 */
package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetBarFragment_ViewBinder implements ViewBinder<MeetBarFragment> {
  @Override
  public Unbinder bind(Finder finder, MeetBarFragment target, Object source) {
    return new MeetBarFragment_ViewBinding<>(target, finder, source);
  }
}
