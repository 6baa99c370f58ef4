/*
 * Collects four string parameters through setters and turns them into a JSON request string for a
 * size-and-quantity query; getCommoditySizeReqJson reads the fields at the moment it is called, so
 * the setters must run first.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CommoditySizeReqBean {

    private String KuanID;
    private String YSID; // 颜色id
    private String CKID;//仓库id
    private String LoginID;

    public CommoditySizeReqBean() {
    }

    /**
     * Nests the four fields as a JSON string under params.NewParam, not as an object, so the
     * receiver has to parse that value a second time. With MyConfig.loginVersion equal to 1 the
     * method is AnService.New2016_QuerySpCMQTY, otherwise SvrBasic.New2016_QuerySpCmQty. A field
     * left null is dropped from NewParam, because org.json put removes the key when the value is
     * null.
     */
    public String getCommoditySizeReqJson() {
        JSONObject newParam = new JSONObject();

        JSONObject params = new JSONObject();
        JSONObject requestData = new JSONObject();

        try {
            newParam.put("KuanID", KuanID);
            newParam.put("YSID", YSID);
            newParam.put("CKID", CKID);
            newParam.put("LoginID", LoginID);


            params.put("NewParam", newParam.toString());

            requestData.put("version", "1.1");
            if (MyConfig.loginVersion == 1) {
                requestData.put("method", "AnService.New2016_QuerySpCMQTY");
            } else {
                requestData.put("method", "SvrBasic.New2016_QuerySpCmQty");
            }
            requestData.put("params", params);

            MyLog.e("CommoditySizeReqJson:" + requestData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestData.toString();
    }


    public String getKuanID() {
        return KuanID;
    }

    public void setKuanID(String KuanID) {
        this.KuanID = KuanID;
    }

    public String getYSID() {
        return YSID;
    }

    public void setYSID(String YSID) {
        this.YSID = YSID;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String LoginID) {
        this.LoginID = LoginID;
    }


}
