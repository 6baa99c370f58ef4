// Stand-in for the codbking PickTime library (com.codbking.widget 1.0.x): only what the app calls.
package com.codbking.widget.bean;

/** Which columns the date dialog shows. The app only asks for year, month and day. */
public enum DateType {
    TYPE_YMD
}
