// Stand-in for the Tencent live SDK (com.tencent.rtmp): an RTMP pusher that sends nothing over
// the network. startPusher accepts an rtmp:// URL and reports "connected" (1001) and "push
// begin" (1002) to the listener on the main thread; sendCustomVideoData accepts I420 frames of
// the given size while pushing and counts them.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TXLivePusher {

    private static final String TAG = "TXLivePusher";
    static final int PUSH_EVT_CONNECT_SUCC = 1001;
    static final int PUSH_EVT_PUSH_BEGIN = 1002;
    static final int VIDEO_TYPE_I420 = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener listener;
    private boolean mute;
    private String url;
    private boolean pushing;
    private boolean paused;
    private long framesSent;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** 0 when the push starts, -1 for a missing or non-rtmp URL. */
    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            Log.w(TAG, "startPusher: invalid url " + url);
            return -1;
        }
        this.url = url.trim();
        pushing = true;
        paused = false;
        framesSent = 0;
        Log.d(TAG, "startPusher " + this.url);
        report(PUSH_EVT_CONNECT_SUCC, "connected " + this.url);
        report(PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    private void report(final int event, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener l = listener;
                if (pushing && l != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", message);
                    l.onPushEvent(event, param);
                }
            }
        });
    }

    public void pausePusher() {
        paused = true;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        Log.d(TAG, "stopCameraPreview " + clearLastFrame);
    }

    public void stopPusher() {
        if (pushing) {
            Log.d(TAG, "stopPusher " + url + ", frames sent: " + framesSent);
        }
        pushing = false;
        paused = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes one frame; only I420 (type 3) is accepted. 0 = taken, -1 = not pushing (or paused),
     * -2 = unsupported type, size or too little data.
     */
    public int sendCustomVideoData(byte[] buffer, int bufferType, int width, int height) {
        if (!pushing || paused) {
            return -1;
        }
        if (bufferType != VIDEO_TYPE_I420 || width <= 0 || height <= 0 || buffer == null
                || buffer.length < width * height * 3 / 2) {
            return -2;
        }
        framesSent++;
        return 0;
    }
}
