/*
 * Creates the ButterKnife binding for a RichTextActivity, so the activity's title and top-bar
 * views are looked up and wired.
 */
package com.dalriren.vrmeet.activity.meet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RichTextActivity_ViewBinder implements ViewBinder<RichTextActivity> {
  @Override
  public Unbinder bind(Finder finder, RichTextActivity target, Object source) {
    return new RichTextActivity_ViewBinding<>(target, finder, source);
  }
}
