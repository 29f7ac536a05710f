/*
 * Butter Knife factory for the industry screen: bind only builds and returns its ViewBinding.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineTradeActivity_ViewBinder implements ViewBinder<CMineTradeActivity> {
    @Override public Unbinder bind(Finder finder, CMineTradeActivity target, Object source) {
        return new CMineTradeActivity_ViewBinding<>(target, finder, source);
    }
}
