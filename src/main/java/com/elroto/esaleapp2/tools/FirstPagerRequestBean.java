/*
 * Holds the parameters for a first page request: three string ids, each defaulting to empty, and
 * the Activity the request is made from. It has no logic beyond getters and setters.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;

public class FirstPagerRequestBean {
    private String cangkuID = "";
    private String LoginID = "";
    private String gouID = "";
    private Activity activity;



    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLoginID() {
        return LoginID;
    }

    /**
     * Writes the capitalised field LoginID; the parameter name differs from it only in case.
     */
    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getGouID() {
        return gouID;
    }

    public void setGouID(String gouID) {
        this.gouID = gouID;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
