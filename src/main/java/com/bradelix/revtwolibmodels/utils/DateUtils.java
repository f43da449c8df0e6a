/*
 * Static date helpers over epoch milliseconds: a timestamp for log rows, a relative day label, and
 * second differences checked against a ten-minute limit.
 */
package com.bradelix.revtwolibmodels.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch, shown in the default time zone.
 */
public class DateUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", the log table's format.
     */
    public static String getFormatedDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * "Today HH:mm" or "Yesterday HH:mm", otherwise "yyyy-MM-dd HH:mm".
     */
    public static String formatToYesterdayOrToday(long time) {
        // Calendar.getInstance uses the default time zone, so the Today and Yesterday boundaries
        // fall at local midnight.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        Calendar day = Calendar.getInstance();
        String hour = new SimpleDateFormat("HH:mm", Locale.US).format(date.getTime());
        if (isSameDay(date, day)) {
            return "Today " + hour;
        }
        // Stepping back one date rolls across month and year ends, so the first day of a year is
        // compared with the last day of the previous year. This works because isSameDay checks the
        // year as well.
        day.add(Calendar.DATE, -1);
        if (isSameDay(date, day)) {
            return "Yesterday " + hour;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date.getTime());
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole seconds from one time to a later one.
     */
    public static long differenceInSeconds(long from, long to) {
        // Integer division truncates toward zero: 1999 ms gives 1, and a from later than to gives
        // a negative count.
        return (to - from) / 1000;
    }

    public static boolean isLessThanTenMinutes(long seconds) {
        return seconds < 600;
    }
}
