/*
 * Mutable holder pairing a date string with a week string, filled through the constructor or the
 * setters; neither value is checked or parsed here.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean;

public class DateInfo {
    private String Date;
    private String week;

    public DateInfo(String Date, String week) {
        this.Date = Date;
        this.week = week;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
