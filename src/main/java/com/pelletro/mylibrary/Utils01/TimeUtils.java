/*
 * Formats dates as yyyy-MM-dd HH:mm:ss in the device's default locale and time zone.
 */
package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    //当前时间
    public static String getCurrentTime() {
        return getCurrentTimeByDate(new Date());
    }

    //指定时间
    public static String getCurrentTimeByDate(Date date) {
        // A new formatter on every call, because one SimpleDateFormat must not be shared between
        // threads.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }
}
