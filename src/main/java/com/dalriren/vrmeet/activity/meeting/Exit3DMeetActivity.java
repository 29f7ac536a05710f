/*
 * A native-activity screen that shows the exit-meeting layout; when it is destroyed it finishes
 * itself and clears the inherited instance reference before the superclass tears down.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.os.Bundle;
import android.util.Log;

import com.dalriren.vrmeet.R;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;

import org.webrtc.ContextUtils;

public class Exit3DMeetActivity extends NativeActivityInstance{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_meet);
    }
    @Override
    public void onDestroy() {
        super.finish();
        instance = null;
        super.onDestroy();
        Log.d("twOneApplication", "onDestroy onDestroy onDestroy");
    }
}
