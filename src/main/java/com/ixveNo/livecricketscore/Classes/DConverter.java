/*
 * Turns epoch timestamps into display strings. getTimeAgo measures how far a moment lies before
 * the current clock and picks a relative phrase. For gaps of two days or more it hands the moment
 * to FormatDate, which renders it with an Android DateFormat pattern.
 */
package com.ixveNo.livecricketscore.Classes;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

public class DConverter {

    /**
     * MINUTE_MILLIS, HOUR_MILLIS and DAY_MILLIS are derived from one another, so each bucket
     * boundary in getTimeAgo is a whole number of milliseconds.
     */
    private static final long MINUTE_MILLIS = 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long SECOND_MILLIS = 1000L;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * pstrDate must be a decimal string of epoch milliseconds, because Long.parseLong throws
     * NumberFormatException on anything else. The Calendar uses the device's default time zone
     * with an English locale.
     */
    public static String FormatDate(String pstrFormat, String pstrDate) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(Long.parseLong(pstrDate));
        return DateFormat.format(pstrFormat, calendar).toString();
    }

    /**
     * Returns null for a moment in the future or at or before the epoch. For example, 1600000000
     * is below the threshold, so it becomes 1600000000000 ms before the comparison.
     */
    public static String getTimeAgo(long time) {
        String timePart = null;
        // values below this are treated as seconds and converted to milliseconds
        if (time < 1000000000000L) {
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        // With a diff of 49 minutes the result is "49 minutes ago". With 75 minutes it is "an hour
        // ago". With 5h30m it is "5 hours ago", because integer division drops the remainder.
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            timePart = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timePart = "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            timePart = diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timePart = "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            timePart = diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            timePart = "yesterday";
        } else if (diff < 30 * DAY_MILLIS) {
            // From 48 hours up to 30 days the year is left out; beyond that it is included.
            timePart = FormatDate("dd MMM", String.valueOf(time));
        } else {
            timePart = FormatDate("dd MMM yyyy", String.valueOf(time));
        }
        return timePart;
    }

}
