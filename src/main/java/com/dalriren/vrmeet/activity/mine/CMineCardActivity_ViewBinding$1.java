/*
 * Debounced click listener that CMineCardActivity_ViewBinding attaches to the back button
 * (img_topbar_back); each click it lets through is passed, with the clicked view, to the
 * activity's onViewClicked.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CMineCardActivity_ViewBinding$1
        extends DebouncingOnClickListener {
    final CMineCardActivity_ViewBinding binding;
    final CMineCardActivity activity;

    CMineCardActivity_ViewBinding$1(CMineCardActivity_ViewBinding viewBinding, CMineCardActivity target) {
        super();
       binding = viewBinding;
       activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
