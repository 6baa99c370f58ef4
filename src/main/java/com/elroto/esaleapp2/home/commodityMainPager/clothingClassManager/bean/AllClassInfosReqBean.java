/*
 * Builds the request string for a basic-info query. With aType "-1" it asks for one kuan's update
 * data by kuanid, and with any other aType it runs a general query with aType, aWhere and userid.
 * Both use version "1.1" under "params".
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AllClassInfosReqBean {
    /**
     * Fields start as empty strings, so the equals check and the puts work even if no setter was
     * called.
     */
    private String aType="";
    private String aWhere="";
    private String kuanid="";
    private String  userid="";

    public String getAllClassInfosReqBean(){
        JSONObject jsonObject=new JSONObject();
        JSONObject params=new JSONObject();

        try {
            // "-1" selects the kuan lookup, and the other fields are then not sent.
            if(aType.equals("-1")){
                JSONObject jParamobjects=new JSONObject();
                jParamobjects.put("kuanid",kuanid);
                // The kuanid object is nested as a JSON string under NewParam.
                params.put("NewParam",jParamobjects.toString());
                jsonObject.put("method","SVR_Cloud.Cloud_KuanUpdateGet");
            }else {
                params.put("aType", aType);
                params.put("aWhere", aWhere);
                params.put("userid", userid);
                jsonObject.put("method", "SVR_Cloud.CloudNew_BasicInfo_Query");
            }
            jsonObject.put("params",params);
            jsonObject.put("version","1.1");
            // Logs the full request only in debug builds, otherwise an empty string.
            MyLog.e(MyLog.isDebug()?jsonObject.toString():"");
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error the partly built object is still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getKuanid() {
        return kuanid;
    }

    public void setKuanid(String kuanid) {
        this.kuanid = kuanid;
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
