/*
 * Builds the request string for querying one store request bill's detail lines: the bill's MID
 * goes into params, wrapped with a fixed version and the method name, and the whole JSON text is
 * logged before it is returned.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGDetailReqBean {
    // 门店请货单
    private String MID;

    /**
     * Returns null instead of a string when building the JSON throws, so callers must check before
     * sending.
     */
    public String getStoreRGDetailReqJson() {
        JSONObject perbsourse = new JSONObject();
        JSONObject perbos = new JSONObject();
        try {

            perbos.put("MID", MID);

            perbsourse.put("version", "1.1");
            perbsourse.put("method", "SVR_Cloud.Cloud_BH_D_Query");
            perbsourse.put("params", perbos);
            MyLog.e("StoreRGDetailReqJson:" + perbsourse.toString());
            return perbsourse.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return The MID
     */
    public String getMID() {
        return MID;
    }

    /**
     * @param MID The MID to set
     */
    public void setMID(String MID) {
        this.MID = MID;
    }
}
