/*
 * Builds the request JSON for the SVR_Cloud.Cloud_Syscode call, with version "1.1" and a params
 * object. cmList, ysList, Kuan and PP are set by setters, and getSyscodeGenerateReqJson must run
 * only after cmList and ysList are non-null. mylb and myoutprice are sent only when
 * MyConfig.loginVersion is 0. aMemCM and aMemYS are rebuilt on each call and can be read through
 * their getters afterwards.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyscodeGenerateReqBean {
    private String mylb;
    private String Kuan;
    private String PP;
    private String myoutprice;
    /**
     * Only element 0 of each array is read, and it is sent as the ID.
     */
    private List<String[]> cmList;
    private List<String[]> ysList;
    private JSONArray aMemYS;
    private JSONArray aMemCM;

    public String getSyscodeGenerateReqJson() {
        JSONObject syscodeGenerateReqJson = new JSONObject();
        JSONObject params = new JSONObject();
        // Fresh arrays on each call, so calling again does not duplicate earlier entries.
        aMemCM = new JSONArray();
        aMemYS = new JSONArray();
        try {
            if (MyConfig.loginVersion == 0) {
                params.put("mylb", mylb);
                params.put("myoutprice", myoutprice);
            }
            for (int i = 0; i < cmList.size(); i++) {
                JSONObject cm = new JSONObject();
                // For example, an entry {"a", "b"} becomes {"ID":"a"} in aMemCM.
                cm.put("ID", cmList.get(i)[0]);
                aMemCM.put(cm);
            }
            for (int i = 0; i < ysList.size(); i++) {
                JSONObject ys = new JSONObject();
                ys.put("ID", ysList.get(i)[0]);
                aMemYS.put(ys);
            }
            // Both arrays go in as JSON text strings, not nested arrays, so the params value is a
            // quoted string.
            params.put("aMemYS", aMemYS.toString());
            params.put("aMemCM", aMemCM.toString());
            params.put("Kuan", Kuan);
            params.put("PP", PP);
            syscodeGenerateReqJson.put("params", params);
            syscodeGenerateReqJson.put("version", "1.1");
            syscodeGenerateReqJson.put("method", "SVR_Cloud.Cloud_Syscode");
            MyLog.e("SyscodeGenerateReqJson:" + syscodeGenerateReqJson.toString());
        } catch (JSONException e) {
            // On a JSONException, whatever was built before the failure is still returned.
            e.printStackTrace();
        }
        return syscodeGenerateReqJson.toString();
    }

    public JSONArray getaMemYS() {
        return aMemYS;
    }

    public void setaMemYS(JSONArray aMemYS) {
        this.aMemYS = aMemYS;
    }

    public JSONArray getaMemCM() {
        return aMemCM;
    }

    public void setaMemCM(JSONArray aMemCM) {
        this.aMemCM = aMemCM;
    }

    public String getPP() {
        return PP;
    }

    public void setPP(String PP) {
        this.PP = PP;
    }

    public List<String[]> getCmList() {
        return cmList;
    }

    public void setCmList(List<String[]> cmList) {
        this.cmList = cmList;
    }

    public List<String[]> getYsList() {
        return ysList;
    }

    public void setYsList(List<String[]> ysList) {
        this.ysList = ysList;
    }

    public String getKuan() {
        return Kuan;
    }

    public void setKuan(String kuan) {
        Kuan = kuan;
    }

    public String getMylb() {
        return mylb;
    }

    public void setMylb(String mylb) {
        this.mylb = mylb;
    }

    public String getMyoutprice() {
        return myoutprice;
    }

    public void setMyoutprice(String myoutprice) {
        this.myoutprice = myoutprice;
    }
}
