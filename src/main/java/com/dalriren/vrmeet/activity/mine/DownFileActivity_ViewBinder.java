/*
 * Butter Knife factory for the download screen: bind only builds and returns its ViewBinding.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownFileActivity_ViewBinder implements ViewBinder<DownFileActivity> {
    @Override public Unbinder bind(Finder finder, DownFileActivity target, Object source) {
        return new DownFileActivity_ViewBinding<>(target, finder, source);
    }
}
