package com.dalriren.vrmeet.utils;

import android.os.Build;

/**
 * 手机系统信息
 */
public class PhoneUtils {

    /**
     * 手机型号，如 "COR-AL00"
     */
    public static String getSystemModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
