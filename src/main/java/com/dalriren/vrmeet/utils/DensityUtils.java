package com.dalriren.vrmeet.utils;

import android.content.Context;

/**
 * dp / px 换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }
}
