/*
 * Builds JSON request strings for two server methods. Each request is an object with "params",
 * "version" "1.1" and "method". The caller sets the fields through the setters first, then calls
 * one of the two builders. getColorAndSizeReqJson sends LoginID, aType and aWhere, plus either
 * userid or SoftID depending on MyConfig.loginVersion.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorAndSizeReqBean {

    /**
     * LoginID and SoftID start as null, and JSONObject.put with a null value removes the key, so
     * an unset one is left out of the request. aType, aWhere and userid default to "" and are sent
     * as empty strings.
     */
    private String LoginID;
    private String SoftID;
    private String aType = "";
    private String aWhere = "";

    private String userid = "";

    public String getColorAndSizeReqJson() {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();

        try {

            object1.put("LoginID", LoginID);
            object1.put("aType", aType);
            object1.put("aWhere", aWhere);
            // A loginVersion of 0 sends userid, and any other value sends SoftID instead. Exactly
            // one of the two is put into params.
            if (MyConfig.loginVersion == 0) {
                object1.put("userid", userid);
            } else {
                object1.put("SoftID", SoftID);
            }
            object.put("params", object1);
            object.put("version", "1.1");
            object.put("method", "SVR_Cloud.CloudNew_BasicInfo_Query");
            MyLog.e("CommodityKanInfoReqJson" + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException occurs, it is printed and whatever was built so far is still
        // returned.
        return object.toString();
    }

    /**
     * Builds the SVR_Cloud.Cloud_KuanUpdateGet request: aType is sent as "kuanid", aWhere as "aOprUserID".
     */
    public String getColorAndSizeReqJson1() {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        try {
            // LoginID, SoftID and userid are not part of this request. aType and aWhere are the
            // only fields sent.
            object1.put("kuanid", aType);
            object1.put("aOprUserID", aWhere);

            object.put("params", object1);
            object.put("version", "1.1");
            object.put("method", "SVR_Cloud.Cloud_KuanUpdateGet");
            MyLog.e("CommodityKanInfoReqJson" + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getSoftID() {
        return SoftID;
    }

    public void setSoftID(String softID) {
        SoftID = softID;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getaType() {
        return aType;
    }

    public void setaType(String aType) {
        this.aType = aType;
    }

    public String getaWhere() {
        return aWhere;
    }

    public void setaWhere(String aWhere) {
        this.aWhere = aWhere;
    }
}
