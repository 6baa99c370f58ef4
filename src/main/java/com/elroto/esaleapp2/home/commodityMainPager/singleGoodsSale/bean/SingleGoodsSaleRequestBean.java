/*
 * Holds the query parameters for the single-goods sales chart request and serializes them into an
 * envelope with version, method and params keys. Callers set the fields through the setters, then
 * call getSingleGoodsSaleRequestJson, whose text SingleGoodsSaleMImp sends to the server.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleGoodsSaleRequestBean{

    /**
     * Defaults to "-1" when the caller never sets a mode; the other fields start out null.
     */
    String aMode ="-1";
    String  aSPID,
            aSPkuan,
            aSPcolor,
            LoginID,
            CKID;

    public String getaMode() {
        return aMode;
    }

    public void setaMode(String aMode) {
        this.aMode = aMode;
    }

    public String getaSPID() {
        return aSPID;
    }

    public void setaSPID(String aSPID) {
        this.aSPID = aSPID;
    }

    public String getaSPkuan() {
        return aSPkuan;
    }

    public void setaSPkuan(String aSPkuan) {
        this.aSPkuan = aSPkuan;
    }

    public String getaSPcolor() {
        return aSPcolor;
    }

    public void setaSPcolor(String aSPcolor) {
        this.aSPcolor = aSPcolor;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getSingleGoodsSaleRequestJson(){

        JSONObject jsonParams = new JSONObject();

        JSONObject json = new JSONObject();

        try {
            // With org.json, putting a null value removes the key, so any field left unset is
            // absent from params.
            jsonParams.put("aMode",aMode);
            jsonParams.put("aSPID",aSPID);
            jsonParams.put("aSPkuan",aSPkuan);
            jsonParams.put("aSPcolor",aSPcolor);
            jsonParams.put("LoginID",LoginID);
            jsonParams.put("CKID",CKID);

            json.put("version", "1.1");
            // The method name depends on the global login version: 0 selects the SvrBasic service,
            // and any other value selects AnService.
            if (MyConfig.loginVersion==0) {
                json.put("method", "SvrBasic.New2015_GetSPChart");
            }else {
                json.put("method", "AnService.New2015_GetSPChart");
            }
            json.put("params", jsonParams);
            MyLog.e("getSingleGoodsSaleRequestJson:"+json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns the envelope as text, for example {"version":"1.1","method":...,"params":{...}}.
        // If a put throws, the trace is printed and the partly built object is still returned.
        return json.toString();
    }

}
