/*
 * Debounced click listener that CMineCardActivity_ViewBinding attaches to tv_card_qd; each click
 * it lets through goes to the same onViewClicked as the back button, so only the passed view
 * differs.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CMineCardActivity_ViewBinding$2
        extends DebouncingOnClickListener {
    final CMineCardActivity_ViewBinding binding;
    final CMineCardActivity activity;

    CMineCardActivity_ViewBinding$2(CMineCardActivity_ViewBinding viewBinding, CMineCardActivity target) {
        super();
       binding = viewBinding;
       activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
