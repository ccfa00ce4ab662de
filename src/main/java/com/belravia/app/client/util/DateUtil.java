/*
 * Shared date helpers: five fixed-pattern formatters held as static fields for formatting and
 * parsing, a per-call formatter for arbitrary patterns, and day arithmetic relative to the current
 * time.
 */
package com.belravia.app.client.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateUtils;

@SuppressLint("SimpleDateFormat") public final class DateUtil {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat preciseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

    /**
     * A fixed offset of eight hours ahead of GMT, with no daylight-saving rules.
     */
    public static final TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+08:00");

    public static String formatMillis(final long millis, final String fmt) {
        // A new formatter per call, in the default time zone, so any pattern string can be used.
        final SimpleDateFormat format = new SimpleDateFormat(fmt);
        return format.format(new Date(millis));
    }

    public static String formatDateTime(final Date date) {
        if (date == null) {
            return null;
        }
        return DateUtil.dateTimeFormat.format(date);
    }

    /**
     * The parse methods throw ParseException when the start of the text cannot be parsed.
     */
    public static Date parseDateTime(final String str) throws ParseException {
        return DateUtil.dateTimeFormat.parse(str);
    }

    public static Date parseDateMinute(final String str) throws ParseException {
        return DateUtil.minuteFormat.parse(str);
    }

    public static Date parseDate(final String str) throws ParseException {
        return DateUtil.dateFormat.parse(str);
    }

    /**
     * Keeps the current time of day: days 1 at 10:30 gives tomorrow at 10:30, and a negative count
     * goes back.
     */
    public static Date daysFromToday(int days) {
        return DateUtils.addDays(new Date(), days);
    }
}
