/*
 * Builds the JSON request string that asks the server either to compute promotions for a set of
 * cart commodities or to cancel them. Callers fill the account, operator, member and commodity
 * list through the setters, then call getPromotionInfosReqJson. That method turns each Commodity
 * into one array entry, embeds the array as a string under "params", and picks the remote method
 * from the flag. The isAutoPromotion flag is only stored and read back here; request building
 * never consults it.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销请求实体类
 */
public class PromotionInfosReqBean {
    /**
     * Defaults to true and plays no part in the request JSON.
     */
    private boolean isAutoPromotion=true;
	/**
	 * 保存用户选择的商品id、数量、实际售价、商品备注的集合
	 */
	private List<Commodity> aspinfo;

	/**
	 * Scratch holders kept as fields but rebuilt inside getPromotionInfosReqJson, so their values
	 * only matter during one call.
	 */
	private JSONArray tempJSONArr;
	private JSONObject tempJSON;
	//账号ID
	private String ackid;
	//操作员ID
	private String auserid;
    // 会员ID
    private String avipid;;

    /**
     * 获取提交参数
     * @param flag 0 为获取促销 、1 为取消促销
     */
    public   String getPromotionInfosReqJson(int flag)
    {
        try {
            JSONObject reqParams=new JSONObject();
            JSONObject params=new JSONObject();
            // A fresh array on every call keeps commodities from an earlier request out of this
            // one.
            tempJSONArr = new JSONArray();
            // A null list still sends a request, with aspinfo as the empty array "[]".
            if(ObjectUtils.isNotNull(aspinfo))
            {
                //选择的商品
                for(Commodity c:aspinfo)
                {
                    tempJSON = new JSONObject();
                    tempJSON.put("spxxid", c.getSpxxid());
                    tempJSON.put("qty", c.getBuyQty());
                    // The temporary price is sent as "price", so whatever the caller last set
                    // there is what the server prices with.
                    tempJSON.put("price", c.getTempPrice());
                    tempJSON.put("remark", c.getCommodityRemarks());
                    tempJSONArr.put(tempJSON);
                }
            }
            params.put("ackid",ackid);
            params.put("auserid",auserid);
            params.put("avipid",avipid);
            // The array goes in as its string form, e.g. "[{\"spxxid\":...}]", not as a nested
            // JSON array.
            params.put("aspinfo",tempJSONArr.toString());
            reqParams.put("params",params);
            // Any flag other than 0 selects the cancel method, not only 1.
            if(flag==0)
            {
                reqParams.put("method","AnService.An_GetCxInfo");
            }else{
                reqParams.put("method","AnService.An_CxCancel");
            }
            // In non-debug builds this logs an empty string rather than the request.
            MyLog.e(MyLog.isDebug()?"getPromotionInfosReqJson:"+reqParams.toString():"");
            return reqParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // JSON errors reach the caller as an empty string, not as an exception.
            return "";
        }
    }



    public boolean isAutoPromotion() {
        return isAutoPromotion;
    }

    public void setAutoPromotion(boolean isAutoPromotion) {
        this.isAutoPromotion = isAutoPromotion;
    }

    public List<Commodity> getAspinfo() {
        return aspinfo;
    }

    public void setAspinfo(List<Commodity> aspinfo) {
        this.aspinfo = aspinfo;
    }

    public String getAckid() {
        return ackid;
    }

    public void setAckid(String ackid) {
        this.ackid = ackid;
    }

    public String getAuserid() {
        return auserid;
    }

    public void setAuserid(String auserid) {
        this.auserid = auserid;
    }

    public String getAvipid() {
        return avipid;
    }

    public void setAvipid(String avipid) {
        this.avipid = avipid;
    }
}
