package com.pelnofen.watermanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for the chart axes.
 */
public class TimeUtils {

    /**
     * Turns a time stamp in milliseconds, as the server sends it (e.g. "1561939200000"), into the
     * short label the chart x axis shows, "MM-dd HH:mm" in the device's time zone. A value that
     * is not a number (or null) is returned unchanged.
     */
    public static String stampToDate(String stamp) {
        if (stamp == null) {
            return null;
        }
        try {
            long ms = Long.parseLong(stamp.trim());
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }
}
