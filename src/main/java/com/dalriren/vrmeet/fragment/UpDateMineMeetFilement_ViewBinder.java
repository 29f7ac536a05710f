package com.dalriren.vrmeet.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpDateMineMeetFilement_ViewBinder implements ViewBinder<UpDateMineMeetFilement> {
  @Override
  public Unbinder bind(Finder finder, UpDateMineMeetFilement target, Object source) {
    return new UpDateMineMeetFilement_ViewBinding<>(target, finder, source);
  }
}
