package com.dalriren.vrmeet.utils;

import android.util.Log;

/**
 * Log output through android.util.Log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
