/*
 * Holds a date string and its weekday string as a plain pair. The constructor sets both, and
 * setters can replace each one later.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean;

public class DateInfo {
    private String Date;//日期
    private String week;//星期

    public DateInfo(String date,String week){
        this.Date = date;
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
