/*
 * Click listener for the message row, which has no activity field. The debouncing base filters
 * repeat clicks, and doClick passes the view on to the activity's onViewClicked.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeetSucceedActivity_ViewBinding$3 extends DebouncingOnClickListener {
    final MeetSucceedActivity_ViewBinding binding;
    final MeetSucceedActivity activity;

    MeetSucceedActivity_ViewBinding$3(MeetSucceedActivity_ViewBinding binding, MeetSucceedActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
