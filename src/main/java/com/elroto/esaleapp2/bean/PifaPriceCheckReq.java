/*
 * Builds the price query request from a list of goods codes, a warehouse id, a customer id and a
 * discount type. The static MyConfig.loginVersion chooses between two formats. When it equals 1,
 * the request uses SPXXID keys, SpidArray, CangkuID, VIPID, AgioType and one method name. Any
 * other value uses KuanID keys, KuanArray, CKID, CusID, XSType and a second method name. The flag
 * is read again at each branch.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格查询请求参数信息类	/GetSaledPricePF
 */

public class PifaPriceCheckReq {
    //{ "SpidArray": "[{"SPXXID":"100077643"},{"SPXXID":"100078542"},{"SPXXID":"100078369"},{"SPXXID":"100078658"},{"SPXXID":"100079435"}]", "CangkuID": "0100", "VIPID": "3957", "AgioType": "-1"}
    private String CKID;
    private String VipID;
    /**
     * Starts as "-1", so that value is sent as AgioType or XSType unless setAgioType replaces it.
     */
    private String AgioType="-1";
    //商品编码
    private List<String> commodityCodes;


    /**
     * Needs setCommodityCodes to have been called first. If the list is null it returns "" and no
     * JSON is built, but a JSONException makes it return null, so callers can receive either
     * result.
     */
    public String getPifaPriceCheckReqJson() {
        if (commodityCodes==null){
            return "";
        }
        JSONObject reqJSON = new JSONObject();
        JSONArray SPXXIDS = new JSONArray();
        JSONObject paramsJSON = new JSONObject();
        try {
            int size = commodityCodes.size();
            // Wraps each code in its own object. For example, with loginVersion 1 and codes
            // ["A","B"], this produces [{"SPXXID":"A"},{"SPXXID":"B"}]. An empty list produces [].
            for (int j = 0; j < size; j++) {
                JSONObject idOBJ = new JSONObject();
                if (MyConfig.loginVersion==1){
                    idOBJ.put("SPXXID", commodityCodes.get(j));
                }else{
                    idOBJ.put("KuanID", commodityCodes.get(j));
                }
                SPXXIDS.put(idOBJ);
            }
            // The array is sent as its string form, not as a nested JSON array, so params holds
            // escaped JSON text under SpidArray or KuanArray. The same four stored values fill
            // different key names in each format.
            if (MyConfig.loginVersion==1){
                paramsJSON.put("SpidArray", SPXXIDS.toString());
                paramsJSON.put("CangkuID", CKID);
                paramsJSON.put("VIPID", VipID);
                paramsJSON.put("AgioType", AgioType);
            }else{
                paramsJSON.put("KuanArray", SPXXIDS.toString());
                paramsJSON.put("CKID", CKID);
                paramsJSON.put("CusID", VipID);
                paramsJSON.put("XSType", AgioType);
            }

            reqJSON.put("params", paramsJSON);
            // The method name has to match the key format chosen above, which is why it checks the
            // same flag.
            if (MyConfig.loginVersion==1){
                reqJSON.put("method", "AnService.New2016_GetSaledPricePF");
            }else{
                reqJSON.put("method", "SvrBasic.An_GetSalePrice");
            }

            if (MyLog.isDebug()) {
                MyLog.e("PifaPriceCheckReqJson:" + reqJSON.toString());
            }
            return reqJSON.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getVipID() {
        return VipID;
    }

    public void setVipID(String vipID) {
        VipID = vipID;
    }

    public String getAgioType() {
        return AgioType;
    }

    public void setAgioType(String agioType) {
        AgioType = agioType;
    }

    public List<String> getCommodityCodes() {
        return commodityCodes;
    }

    public void setCommodityCodes(List<String> commodityCodes) {
        this.commodityCodes = commodityCodes;
    }
}
