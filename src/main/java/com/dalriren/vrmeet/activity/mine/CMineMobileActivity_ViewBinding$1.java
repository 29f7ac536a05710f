/*
 * Debounced listener that CMineMobileActivity_ViewBinding attaches to bt_send_number; each click
 * that gets through is passed with its view to onViewClicked, whose bt_send_number case validates
 * the number and asks for confirmation.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CMineMobileActivity_ViewBinding$1
        extends DebouncingOnClickListener {
    final CMineMobileActivity_ViewBinding binding;
    final CMineMobileActivity activity;

    CMineMobileActivity_ViewBinding$1(CMineMobileActivity_ViewBinding viewBinding, CMineMobileActivity target) {
        super();
       binding = viewBinding;
       activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
