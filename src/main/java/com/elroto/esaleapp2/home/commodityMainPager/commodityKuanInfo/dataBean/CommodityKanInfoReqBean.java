/*
 * Holds the filter and paging fields for a commodity page query, all as strings.
 * getCommodityKanInfoReqJson turns them into a request with "params", "version" "1.1" and method
 * SVR_Cloud.CloudNew_PageQuery. SoftID is included only for one login version. getPageIndexInt
 * gives the caller the page index as a number.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityKanInfoReqBean {

    /**
     * Every field starts as null. Because JSONObject.put with null removes the key, any field left
     * unset is simply missing from params, so callers set each one the server needs.
     */
    private String SoftID;
    private String LoginID;
    private String TypeID;
    private String PageSize;
    private String PageIndex;
    private String OrderByType;
    private String LikeEqual;
    private String LikeEqualValue;
    private String LBID;
    private String ISsplx;

    public String getCommodityKanInfoReqJson() {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        try {
            // SoftID is sent only when loginVersion is exactly 1. ColorAndSizeReqBean instead
            // sends SoftID for any value other than 0, so the two requests differ for values other
            // than 0 and 1.
            if (MyConfig.loginVersion == 1) {
                object1.put("SoftID", SoftID);
            }
            object1.put("LoginID", LoginID);
            object1.put("TypeID", TypeID);
            object1.put("PageSize", PageSize);
            object1.put("PageIndex", PageIndex);
            object1.put("OrderByType", OrderByType);
            object1.put("LikeEqual", LikeEqual);
            object1.put("LikeEqualValue", LikeEqualValue);
            object1.put("LBID", LBID);
            object1.put("ISsplx", ISsplx);

            object.put("params", object1);
            object.put("version", "1.1");
            object.put("method", "SVR_Cloud.CloudNew_PageQuery");
            MyLog.e("CommodityKanInfoReqJson" + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException occurs, it is printed and the partly built object is still returned.
        return object.toString();
    }

    public String getSoftID() {
        return SoftID;
    }

    public void setSoftID(String softID) {
        SoftID = softID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getOrderByType() {
        return OrderByType;
    }

    public void setOrderByType(String orderByType) {
        OrderByType = orderByType;
    }

    public String getLikeEqual() {
        return LikeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        LikeEqual = likeEqual;
    }

    public String getLikeEqualValue() {
        return LikeEqualValue;
    }

    public void setLikeEqualValue(String likeEqualValue) {
        LikeEqualValue = likeEqualValue;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getISsplx() {
        return ISsplx;
    }

    public void setISsplx(String ISsplx) {
        this.ISsplx = ISsplx;
    }

    /**
     * Integer.parseInt turns "3" into 3. A null or non-numeric PageIndex throws
     * NumberFormatException to the caller.
     */
    public int getPageIndexInt() {
        return Integer.parseInt(PageIndex);
    }
}
