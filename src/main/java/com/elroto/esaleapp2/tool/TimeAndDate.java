/*
 * Reads the device's current local time and formats it, and works out the weekday for a given
 * year, month and day by counting days from 1900. One instance is shared through getInstance. It
 * holds no fields, so each method's result depends only on its arguments and the clock.
 */
package com.elroto.esaleapp2.tool;

import java.util.Calendar;

public class TimeAndDate {
    private TimeAndDate() {

    }

    public static TimeAndDate getInstance() {

        return TimeAndDateHolder.sTimeAndDate;
    }

    /**
     * The holder class is loaded only on the first getInstance call. JVM class initialization
     * creates sTimeAndDate exactly once, even when calls arrive concurrently.
     */
    private static class TimeAndDateHolder {
        private static final TimeAndDate sTimeAndDate = new TimeAndDate();
    }

    /**
     * 返回的yyyy.MM.dd.hh.mm.ss
     * @return String[]
     */
    public String[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12.
        String month = turnTime(calendar.get(Calendar.MONTH) + 1);
        String day = turnTime(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = turnTime(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = turnTime(calendar.get(Calendar.MINUTE));
        String seconds = turnTime(calendar.get(Calendar.SECOND));
        return new String[]{year + "", month, day, hour, minute, seconds};
    }

    /**
     * 返回的yyyy.MM.dd.hh.mm.ss
     * @return int[]
     */
    public int[] getCurrentDateInt() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        return new int[]{year, month, day, hour, minute, seconds};
    }

    public String getCompleteTime() {
        String[] date = getCurrentDate();
        // All six fields come from one getCurrentDate call, so they belong to the same instant.
        // The result has the form yyyy-MM-dd HH:mm:ss on a 24-hour clock.
        return date[0] + "-" + date[1] + "-" + date[2] + " " + date[3] + ":" + date[4] + ":" + date[5];
    }

    /**
     * 时间格式转换
     * @param time int
     * @return String
     */
    public String turnTime(int time) {
        // Pads one-digit values to two characters: 7 becomes "07", while 12 stays "12".
        return time < 10 ? "0" + time : time + "";
    }

    /**
     * 计算星期
     * @param year  int
     * @param month int
     * @param day   int
     * @return String
     */
    public String calculationWeek(int year, int month, int day) {
        int y, m, d; // 年月日
        int month_720 = 0, day_720 = 0; // 当年已过月份的天数，当月天数
        int y_720 = 0; // 累计天数
        String dateWeek = null;
        y = year;
        m = month;
        d = day;
        // 自1900年起累计整年的天数
        for (int i = 1900; i < y; i++) {
            // Applies the Gregorian leap rule: 1996 and 2000 count 366 days, and 1900 counts 365.
            // For a year at or before 1900 the loop adds nothing.
            if (i % 4 == 0 && (i % 100 != 0) || i % 400 == 0) {
                y_720 = y_720 + 366;
            } else {
                y_720 = y_720 + 365;
            }
        }
        for (int i = 1; i < m; i++) {
            if (i == 2) {
                if (y % 4 == 0 && (y % 100 != 0) || y % 400 == 0) {
                    month_720 = month_720 + 29;
                } else {
                    month_720 = month_720 + 28;
                }
            } else if (i == 4 || i == 6 || i == 9 || i == 11) {
                month_720 = month_720 + 30;
            } else {
                month_720 = month_720 + 31;
            }
        }
        day_720 = d;
        int TotalDay = y_720 + month_720 + day_720;
        // TotalDay counts days from the start of 1900. Year 1900, month 1, day 1 gives 0 + 0 + 1 =
        // 1, so remainder 1 selects 周一, and every seventh day after repeats that result. Month and
        // day are not range-checked.
        switch (TotalDay % 7) {
            case 0:
                dateWeek = "周日";
                break;
            case 1:
                dateWeek = "周一";
                break;
            case 2:
                dateWeek = "周二";
                break;
            case 3:
                dateWeek = "周三";
                break;
            case 4:
                dateWeek = "周四";
                break;
            case 5:
                dateWeek = "周五";
                break;
            case 6:
                dateWeek = "周六";
                break;
        }
        return dateWeek;
    }
}
