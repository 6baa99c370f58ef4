/*
 * Builds the JSON request asking the server for the sale prices of a list of commodity IDs in a
 * given warehouse for a given member. MyConfig.loginVersion chooses both the parameter names and
 * the remote method. Version 0 sends "spid"/"shopid" and any other version sends
 * "SpidArray"/"CangkuID". Version 1 calls the AnService method, while every other version calls
 * the SvrBasic one.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//价格真实性查询相关
public class SalePriceCheckReq {
    //商品和仓库和型号
    private List<String> commodityCodes;
    private String CKID;
    private String VIPID;
    /**
     * Sent as "-1" unless the caller sets another value.
     */
    private String AgioType="-1";
    
    public   String getSalePriceCheckReqJson()
    {
    	// A null list returns "", but an empty list still builds a request with "[]".
    	if(commodityCodes==null)
    	{
    		return "";
    	}
        JSONObject reqParams=new JSONObject();
        JSONArray tempJSONArr = new JSONArray();
        JSONObject params=new JSONObject();
        JSONObject tempJSON=null;
        try {
        	int size=commodityCodes.size();
    		for(int i=0;i<size;i++)
    		{
    			//选择的商品
    			tempJSON = new JSONObject();
				// Each ID is wrapped in its own object: ["a","b"] becomes
				// [{"SPXXID":"a"},{"SPXXID":"b"}].
				tempJSON.put("SPXXID", commodityCodes.get(i));
				tempJSONArr.put(tempJSON);
    		}
    		if(MyConfig.loginVersion==0)
    		{
    			params.put("spid",tempJSONArr.toString());
    			//shopid vipid AgioType(BrandClassName)
                params.put("shopid", CKID);
    		}else{
    			params.put("SpidArray",tempJSONArr.toString());
                params.put("CangkuID", CKID);
    		}
            params.put("VIPID", VIPID);
			params.put("AgioType", AgioType);
    		reqParams.put("params",params);

    		// This tests version 1, while the earlier branch tests version 0. With version 2, the
    		// request therefore pairs "SpidArray"/"CangkuID" with the SvrBasic method.
    		if(MyConfig.loginVersion==1)
    		{
    			reqParams.put("method","AnService.New2016_GetSaledPrice");
    		}else{
    			reqParams.put("method","SvrBasic.New2016_GetSaledPrice2");
    		}
            if(MyLog.isDebug())
            {
                MyLog.e("SalePriceCheckReqJson:"+reqParams.toString());
            }
            return reqParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // JSON failures return null, whereas a null list returns "", so callers must handle
            // both.
            return null;
        }
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getVIPID() {
        return VIPID;
    }

    public void setVIPID(String VIPID) {
        this.VIPID = VIPID;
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
