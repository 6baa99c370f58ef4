/*
 * Holds the fields of an invoice query (bill code, bill type, warehouse, send or receive flag,
 * operator) and turns them into a JSON request for the SVR_Cloud.CLoud_Invoice_get method. Callers
 * set the fields first and then call getAllocationRequestJson.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "params":{
 * "IVcode":"TR00001",
 * "IVtype":"1",
 * "CKID":"103",
 * "SendOrRecieve":"1",
 * "LoginID":"R0001"
 * }
 */
public class AllocationCheckRequestBean {
    //单据号
    private String IVcode = "";
    //单据类型
    private String IVtype = "";
    //操作仓库ID
    private String cankuID = "";
    //判断是发货还是收货  1：发货  0：收货
    private String sendOrRecieve = "";
    //操作人
    private String loginID = "";

    /**
     * All five fields start as "", so every params key is present even when a field is left unset.
     * The method returns null only if building the JSON throws.
     */
    public String getAllocationRequestJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("IVcode", IVcode);
            // The "" + concatenation turns a null IVtype into the text "null" instead of dropping
            // the key, unlike the other four fields.
            paraJson.put("IVtype", "" + IVtype);
            paraJson.put("CKID", cankuID);
            paraJson.put("SendOrRecieve", sendOrRecieve);
            paraJson.put("LoginID", loginID);
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.CLoud_Invoice_get");
            jsonObject.put("params", paraJson);
            // The request is logged only when MyLog reports debug mode.
            if (MyLog.isDebug()) {
                MyLog.e("AllocationRequestJson:" + jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }



    public String getIVcode() {
        return IVcode;
    }

    public void setIVcode(String IVcode) {
        this.IVcode = IVcode;
    }

    public String getIVtype() {
        return IVtype;
    }

    public void setIVtype(String IVtype) {
        this.IVtype = IVtype;
    }

    public String getCankuID() {
        return cankuID;
    }

    public void setCankuID(String cankuID) {
        this.cankuID = cankuID;
    }

    public String getSendOrRecieve() {
        return sendOrRecieve;
    }

    public void setSendOrRecieve(String sendOrRecieve) {
        this.sendOrRecieve = sendOrRecieve;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
