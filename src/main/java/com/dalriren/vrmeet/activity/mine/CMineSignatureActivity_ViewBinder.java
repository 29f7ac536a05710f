/*
 * Butter Knife factory for the signature screen: bind just builds the ViewBinding and returns it
 * as the Unbinder.
 */
package com.dalriren.vrmeet.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CMineSignatureActivity_ViewBinder implements ViewBinder<CMineSignatureActivity> {
    @Override public Unbinder bind(Finder finder, CMineSignatureActivity target, Object source) {
        return new CMineSignatureActivity_ViewBinding<>(target, finder, source);
    }
}
