/*
 * Static helpers that build date text in fixed patterns, count days and weeks, and compare a date
 * string with today. Each call reads the device clock and default time zone through Calendar.
 * Every formatter is created per call with Locale.CHINA, so the output does not depend on the
 * device language.
 */
package com.elroto.esaleapp2.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Months are 1 to 12 everywhere in this class, as in the app's screens.
 */
public class DateUnit {

    /**
     * Two-digit text of a month, day or time field: 5 gives "05", 12 gives "12".
     */
    public static String getStringFormat(int value) {
        // Only 0 to 9 are padded: 12 stays "12", -3 stays "-3" and 100 stays "100".
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Number of days of the month (1 to 12). Months outside that range roll into the neighbouring
     * years, so month 0 of 2024 is December 2023.
     */
    public static int getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields. Calendar months start at 0, hence month - 1, so
        // month 2 of a leap year becomes index 1 and yields 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Year and month, offset by a number of months from the current one, as "yyyy-MM". With
     * March 2024, 0 gives "2024-03" and -3 gives "2023-12".
     */
    public static String getOffsetYYMM(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        // Moving to the 1st before adding means the month step never starts from a day the target
        // month lacks, such as the 31st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Year, offset by a number of years from the current one, as "yyyy".
     */
    public static String getOffsetYY(int yearOffset) {
        // Plain integer addition on the current year, with no padding; an offset of -1 gives the
        // year before as text.
        return "" + (getYear() + yearOffset);
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getCurrentYYMMDD() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * Number of the current week in the year, counting weeks from Monday; the week holding
     * January 1st is week 1. It never falls back to 1 at the end of December.
     */
    public static int getCurrentWeek() {
        Calendar today = Calendar.getInstance();
        Calendar firstDay = Calendar.getInstance();
        firstDay.clear();
        firstDay.set(today.get(Calendar.YEAR), Calendar.JANUARY, 1);
        // days from the Monday on or before January 1st to January 1st (0 to 6)
        int offset = (firstDay.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        // In a year that starts on a Sunday, offset is (1 - 2 + 7) % 7 = 6. January 1st then gives
        // (0 + 6) / 7 + 1 = 1, and the Monday after it gives (1 + 6) / 7 + 1 = 2.
        return (today.get(Calendar.DAY_OF_YEAR) - 1 + offset) / 7 + 1;
    }

    /**
     * Current date and time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDateTime() {
        return getDateY_M_D_H_M_S(Calendar.getInstance());
    }

    /**
     * The calendar's date and time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateY_M_D_H_M_S(Calendar calendar) {
        // HH is used, so hours run from 0 to 23.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The calendar's date and time as the 14 digits "yyyyMMddHHmmss".
     */
    public static String getDateYMDHMS(Calendar calendar) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(calendar.getTime());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Compares a date with today, by day: positive when the date is after today, 0 for today,
     * negative when it has passed. Accepted forms: "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd", each
     * optionally followed by a time (which is ignored). Text that is no date gives -1.
     */
    public static int compareNow(String date) {
        Calendar target = parseDay(date);
        if (target == null) {
            // Null text and text that is not a date give -1, which reads like a past date.
            return -1;
        }
        Calendar today = Calendar.getInstance();
        // The parsed date carries midnight, so today's time is cleared. Without this, a date equal
        // to today would compare below the current time and read as passed.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Calendar.compareTo compares instants and returns only -1, 0 or 1, not a difference in
        // days.
        return target.compareTo(today);
    }

    private static Calendar parseDay(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        // Text from the first space or 'T' onward is cut, so a time after the date, such as "
        // 13:00" or "T13:00", is ignored.
        int space = text.indexOf(' ');
        if (space > 0) {
            text = text.substring(0, space);
        }
        int tIndex = text.indexOf('T');
        if (tIndex > 0) {
            text = text.substring(0, tIndex);
        }
        String[] patterns = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};
        // The forms are tried in order and the first one that parses wins. Text in the "yyyyMMdd"
        // form fails the first two forms because they need a separator.
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects values such as month 13 or day 32 instead of rolling them
            // into later dates.
            format.setLenient(false);
            try {
                Date parsed = format.parse(text);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsed);
                return calendar;
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
