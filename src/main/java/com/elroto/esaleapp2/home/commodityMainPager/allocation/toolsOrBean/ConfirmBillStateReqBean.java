/*
 * Builds the request text that changes a bill's state on the server, choosing between two
 * parameter layouts by softID. softID "0" sends Mid, a numeric State and UserID. Any other softID
 * sends aID, a style of "0", new and old state IDs, and aUserID, all as strings. currentMode picks
 * the state values in both layouts.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmBillStateReqBean {
    private String billNumber;
    private String softID;
    private String userID;
    private String billID;
    private String currentMode;

    private String dateTime;

    /*SaaS参数START*/
    private String aStyleID;                /*默认传0*/
    private String aNewStateID;
    private String aOldStateID;

    /*SaaS参数END*/

    /*EN表参数START*/
    private String state;
    /*EN表参数END*/

    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    public String getSoftID() {
        return softID;
    }

    public void setSoftID(String softID) {
        this.softID = softID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * softID and currentMode must be set first: both are compared with equals, and a null throws
     * NullPointerException, which is not caught here. A JSONException is not thrown to the caller
     * but returned as text starting with "JSONERR:", so callers must check for that prefix.
     */
    public String getConfirmBillStateReqJson() {
        try {
            JSONObject mJSonObject = new JSONObject();
            JSONObject mJSonObjectParams = new JSONObject();

            if (softID.equals("0")) { /*ERP部分*/
                mJSonObjectParams.put("Mid", billID);
                // currentMode "0" sends State 3, and any other mode sends 2; this layout uses
                // numbers, not strings.
                if (currentMode.equals("0")) {
                    mJSonObjectParams.put("State", 3);
                } else {
                    mJSonObjectParams.put("State", 2);
                }
                mJSonObjectParams.put("UserID", userID);
            } else {            /*SaaS部分*/
                mJSonObjectParams.put("aID", billID);
                mJSonObjectParams.put("aStyleID", "0");
                // currentMode "0" moves the bill from state "1" to "2"; any other mode moves it
                // from "0" to "1".
                if (currentMode.equals("0")) {
                    mJSonObjectParams.put("aNew_StateID", "2");
                    mJSonObjectParams.put("aOld_StateID", "1");
                } else {
                    mJSonObjectParams.put("aNew_StateID", "1");
                    mJSonObjectParams.put("aOld_StateID", "0");
                }
                mJSonObjectParams.put("aUserID", userID);
            }

            mJSonObject.put("version", "1.1");
            mJSonObject.put("method", "SVR_Cloud.Cloud_DB_State");
            mJSonObject.put("params", mJSonObjectParams);
            MyLog.e("ConfirmBillStateReqJson:" + mJSonObject.toString());
            return mJSonObject.toString();
        } catch (JSONException e) {
            return "JSONERR:" + e.getMessage();
        }

    }
}
