/*
 * Debounced listener that CMineMobileActivity_ViewBinding attaches to img_topbar_back; each click
 * that gets through is passed with its view to onViewClicked, whose img_topbar_back case finishes
 * the activity.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CMineMobileActivity_ViewBinding$2
        extends DebouncingOnClickListener {
    final CMineMobileActivity_ViewBinding binding;
    final CMineMobileActivity activity;

    CMineMobileActivity_ViewBinding$2(CMineMobileActivity_ViewBinding viewBinding, CMineMobileActivity target) {
        super();
       binding = viewBinding;
       activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
