/*
 * Stores a day as three separate ints and turns the month and the day into two-digit text for
 * building date strings.
 */
package com.elroto.esaleapp2.tools;

/**
 * A calendar day; the month runs from 1 to 12.
 */
public class DateBeen {
    private int year;
    private int moth;
    private int date;

    /**
     * No check is made: the values are stored as given, so month 13 stays 13 and prints as "13".
     */
    public DateBeen(int year, int moth, int date) {
        this.year = year;
        this.moth = moth;
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMoth() {
        return moth;
    }

    public void setMoth(int moth) {
        this.moth = moth;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    /**
     * The month as two digits, e.g. "03".
     */
    public String getStringMouth() {
        // Delegates to DateUnit.getStringFormat, which pads only the values 0 to 9.
        return DateUnit.getStringFormat(moth);
    }

    /**
     * The day as two digits, e.g. "09".
     */
    public String getStringDate() {
        return DateUnit.getStringFormat(date);
    }
}
