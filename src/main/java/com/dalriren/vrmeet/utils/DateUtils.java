package com.dalriren.vrmeet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会议时间相关的日期工具。会议时间格式为 "yyyy-MM-dd HH:mm:ss"，选择器拼出的时间为 "yyyy-MM-dd HH:mm"。
 */
public class DateUtils {
    private static final String FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 按 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 依次解析，都不匹配时返回 null
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        for (String pattern : new String[]{FORMAT_SECOND, FORMAT_MINUTE, FORMAT_DAY}) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            sdf.setLenient(false);
            try {
                return sdf.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * time 是否晚于当前时间；无法解析时为 false
     */
    public static boolean compareNowTime2(String time) {
        Date date = parse(time);
        return date != null && date.after(new Date());
    }

    /**
     * time1 是否不晚于 time2；任一无法解析时为 false
     */
    public static boolean compareTwoTime2(String time1, String time2) {
        Date date1 = parse(time1);
        Date date2 = parse(time2);
        return date1 != null && date2 != null && !date1.after(date2);
    }

    /**
     * 当前时间之后 30 天，格式 "yyyy-MM-dd HH:mm:ss"
     */
    public static String showData30Day2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        return new SimpleDateFormat(FORMAT_SECOND, Locale.US).format(calendar.getTime());
    }

    /**
     * 开始时间加上 minutes 分钟后的时间，格式 "yyyy-MM-dd HH:mm:ss"；开始时间无法解析时原样返回
     */
    public static String showData30Min2(String startTime, int minutes) {
        Date start = parse(startTime);
        if (start == null) {
            return startTime;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat(FORMAT_SECOND, Locale.US).format(calendar.getTime());
    }

    /**
     * 从今天起 30 天，每项为 "MM-dd 周X"（第 0-1 位是月，第 3-4 位是日），今天为 "MM-dd 今天"
     */
    public static List<String> get30DataWeek() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            String week = i == 0 ? "今天" : WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            dates.add(sdf.format(calendar.getTime()) + " " + week);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
