/*
 * Click listener for the top bar's right image: ButterKnife's debouncing base suppresses rapid
 * repeated clicks, and each accepted click is forwarded with its view to the fragment's
 * onViewClicked.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageFragment_ViewBinding$1 extends DebouncingOnClickListener {

    final MessageFragment target;
    final MessageFragment_ViewBinding binding;

    MessageFragment_ViewBinding$1(final MessageFragment_ViewBinding binding, final MessageFragment target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
