/*
 * Holds the supplier ID and operating user for a delete and turns them into the JSON body that
 * SupplierManagerMImp.supplierModifyDeleteReq sends, with both values nested under params.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierModifyDeleteReqBean {
    private String aOprUserID;
    /**
     * Defaults to "-1", so a bean whose setID was never called still sends an ID.
     */
    private String ID = "-1";

    public String getSupplierModifyDeleteReqJson(){
        JSONObject jsonObject=new JSONObject();
        JSONObject params=new JSONObject();
        try {
            params.put("ID",ID);
            // aOprUserID has no default; while it is null, org.json's put removes the key, so
            // params then holds only ID.
            params.put("aOprUserID",aOprUserID);
            jsonObject.put("method","SVR_Cloud.Cloud_Provider_Info_Del");
            jsonObject.put("version","1.1");
            jsonObject.put("params",params);
            MyLog.e("getSupplierModifyDeleteReqJson:"+jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
