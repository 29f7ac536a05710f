/*
 * Click listener for the top bar's right text view. The ButterKnife DebouncingOnClickListener base
 * drops rapid repeat clicks, and doClick passes the clicked view to the activity's shared
 * onViewClicked.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetSucceedActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final MeetSucceedActivity_ViewBinding binding;
    final MeetSucceedActivity activity;

    MeetSucceedActivity_ViewBinding$1(MeetSucceedActivity_ViewBinding binding, MeetSucceedActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
