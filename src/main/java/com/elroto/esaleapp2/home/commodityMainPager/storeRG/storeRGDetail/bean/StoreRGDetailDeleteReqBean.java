/*
 * Builds the JSON text for SVR_Cloud.Cloud_BH_Delete from an ID and aOprUserID set beforehand
 * through the setters. Both loginVersion branches put the same two keys, so the output does not
 * depend on the version. A null field is left out of params by org.json.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGDetailDeleteReqBean {
    private String ID;
    private String aOprUserID;

    public String getStoreRGDetailDeleteReqJson() {
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            if(MyConfig.loginVersion == 0){
                params.put("ID",ID);
                params.put("aOprUserID",aOprUserID);
            }else{
                params.put("ID",ID);
                params.put("aOprUserID",aOprUserID);
            }
            data.put("version", "1.1");
            data.put("method", "SVR_Cloud.Cloud_BH_Delete");
            data.put("params", params);
            MyLog.e("StoreRGDetailDeleteReqJson:"+data.toString());
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }
}
