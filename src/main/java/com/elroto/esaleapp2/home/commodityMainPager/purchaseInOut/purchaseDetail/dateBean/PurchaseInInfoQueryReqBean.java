/*
 * Builds the request for the detail rows of one purchase or return bill, identified by MID.
 * MyConfig.loginVersion decides whether paging values are added, and
 * MyConfig.CURRENT_PURCHASE_MODE picks the purchase or the return query method. Both flags are
 * read each time the string is built, so the result follows the current global mode rather than
 * the mode at construction.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：进货详情信息请求类
 */

public class PurchaseInInfoQueryReqBean {
    /**
     * Both paging values default to "-1" and are sent only at APP level; the ESALE branch sends
     * MID alone.
     */
    private String PageIndex = "-1";
    private String PageCount = "-1";
    // 进货单ID
    private String MID;

    // 获取json请求字符串
    public String getPurchaseInInfoQueryReqJson() {
        JSONObject result = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            if (MyConfig.loginVersion == 0) {
                // ESALE级
                params.put("MID", MID);
            } else {
                // APP级
                params.put("MID", MID);
                params.put("PageIndex", PageIndex);
                params.put("PageCount", PageCount);
            }

            result.put("version", "1.1");
            // Mode 0 queries purchase details; any other value queries return details.
            if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                // 进货
                result.put("method", "SVR_Cloud.Cloud_InStock_D_Query");
            } else {
                // 退货
                result.put("method", "SVR_Cloud.Cloud_InStock_Back_D_Query");
            }

            result.put("params", params);
            MyLog.e("PurchaseInInfoQueryReqJson:" + result.toString());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null when building the JSON fails.
            return null;
        }
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String PageIndex) {
        this.PageIndex = PageIndex;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String PageCount) {
        this.PageCount = PageCount;
    }

    public String getMID() {
        return MID;
    }


    public void setMID(String MID) {
        this.MID = MID;
    }
}
