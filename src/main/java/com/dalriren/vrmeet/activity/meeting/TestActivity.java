/*
 * Test screen for TimerTextView. onCreate loads the layout, gives the timer its times once and
 * wires a start button and a stop button. Both buttons check isRun first, so beginRun is called
 * only while the timer is stopped and stopRun only while it runs.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.widget.TimerTextView;

public class TestActivity extends BaseDataActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        TimerTextView view = findViewById(R.id.timer_text_view);

        // The times are set before either listener exists, so every start uses this same array.
        view.setTimes(new long[]{0, 0, 0, 30});

        Button mBtn = findViewById(R.id.main_start_btn);
        Button mBtnStop = findViewById(R.id.main_stop_btn);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!view.isRun())
                    view.beginRun();
            }
        });
        mBtnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.isRun())
                    view.stopRun();
            }
        });
    }
}
