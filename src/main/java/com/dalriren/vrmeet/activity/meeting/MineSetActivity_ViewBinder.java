package com.dalriren.vrmeet.activity.meeting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineSetActivity_ViewBinder implements ViewBinder<MineSetActivity> {
  @Override
  public Unbinder bind(Finder finder, MineSetActivity target, Object source) {
    return new MineSetActivity_ViewBinding<>(target, finder, source);
  }
}
