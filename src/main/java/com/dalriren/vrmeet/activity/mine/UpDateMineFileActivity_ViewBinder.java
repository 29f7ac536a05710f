/*
 * ButterKnife entry point for the file screen: bind casts the target to UpDateMineFileActivity,
 * and createBinding returns the view binding, whose Unbinder releases the bound views later.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpDateMineFileActivity_ViewBinder implements ViewBinder
{
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding( finder,  (UpDateMineFileActivity) target,  source);  }

  public Unbinder createBinding(final Finder finder, final UpDateMineFileActivity target, final Object source) {
     UpDateMineFileActivity_ViewBinding binding = new UpDateMineFileActivity_ViewBinding(target,  finder,  source);
      return binding;
  }
}
