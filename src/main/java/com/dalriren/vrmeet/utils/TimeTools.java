package com.dalriren.vrmeet.utils;

import java.util.Locale;

/**
 * 倒计时文字
 */
public class TimeTools {

    /**
     * 毫秒数转为 "HH:mm:ss"，满一天时前面加 "N天"，例如 90061000 -> "1天01:01:01"
     */
    public static String getCountTimeByLong(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + hms : hms;
    }
}
