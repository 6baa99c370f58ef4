/*
 * Carries four request parameters and serialises them into a JSON envelope with params, version
 * and method keys, whose method is SVR_Cloud.Cloud_GetBatchDelete2018.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteKuanReqBean {

    private String SoftID;
    private String aType;
    private String aID;
    private String aOprUserID;

    /**
     * Nests the four fields under "params" and adds fixed "version" and "method" values, giving
     * {"params":{...},"version":"1.1","method":...}. org.json's put drops a key whose value is
     * null, so unset fields are left out of params rather than sent as null. If a put throws, the
     * stack trace is printed and the object built so far is still returned as text.
     */
    public String getDeleteKuanReqJson(){

        JSONObject jsonObject=new JSONObject();
        JSONObject param=new JSONObject();
        try {
            param.put("SoftID",SoftID);
            param.put("aType",aType);
            param.put("aID",aID);
            param.put("aOprUserID",aOprUserID);
            jsonObject.put("params",param);
            jsonObject.put("version","1.1");
            jsonObject.put("method","SVR_Cloud.Cloud_GetBatchDelete2018");
            MyLog.e("DeleteKuanReqJson"+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject.toString();

    }

    public String getSoftID() {
        return SoftID;
    }

    public void setSoftID(String softID) {
        SoftID = softID;
    }

    public String getaType() {
        return aType;
    }

    public void setaType(String aType) {
        this.aType = aType;
    }

    public String getaID() {
        return aID;
    }

    public void setaID(String aID) {
        this.aID = aID;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }
}
