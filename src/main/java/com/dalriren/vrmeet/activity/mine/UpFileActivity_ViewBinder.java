/*
 * ButterKnife entry point for the upload screen: bind casts the target to UpFileActivity, and
 * createBinding returns a new UpFileActivity_ViewBinding whose Unbinder releases the bound views.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpFileActivity_ViewBinder implements ViewBinder
{
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding( finder,  (UpFileActivity) target,  source);  }

  public Unbinder createBinding(final Finder finder, final UpFileActivity target, final Object source) {
     UpFileActivity_ViewBinding binding = new UpFileActivity_ViewBinding(target,  finder,  source);
      return binding;
  }
}
