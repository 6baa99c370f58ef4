/*
 * Value holder filled once by the constructor: there are no setters, and only the activity and the
 * code can be read back.
 */
package com.elroto.esaleapp2;

import android.app.Activity;

/**
 * An activity tracked by MyApplication, with the order number it works on and a code that
 * groups activities that are finished together.
 */
public class MyActivity {
    /**
     * A strong reference, so the activity stays reachable while this object is kept.
     */
    private Activity activity;
    private String orderNo;
    private int activityCode;

    public MyActivity(Activity activity, String orderNo, int activityCode) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.activityCode = activityCode;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getActivityCode() {
        return activityCode;
    }
}
