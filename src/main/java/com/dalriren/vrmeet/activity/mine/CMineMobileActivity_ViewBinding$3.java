/*
 * Debounced listener that CMineMobileActivity_ViewBinding attaches to bt_register; each click that
 * gets through is passed with its view to onViewClicked, whose bt_register case checks the number
 * and code before submitting.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CMineMobileActivity_ViewBinding$3
        extends DebouncingOnClickListener {
    final CMineMobileActivity_ViewBinding binding;
    final CMineMobileActivity activity;

    CMineMobileActivity_ViewBinding$3(CMineMobileActivity_ViewBinding viewBinding, CMineMobileActivity target) {
        super();
       binding = viewBinding;
       activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
