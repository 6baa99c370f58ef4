/*
 * Holds paging and filter values for the bill query and serializes them into a JSON request with
 * version "1.1" and method Cloud_BH_Query. Every value is a String. getPageIndexInt converts the
 * page index back to a number for callers that count pages. OutCangkuName is kept only for callers
 * and is never sent.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGReqBean {
    /**
     * Every field that the JSON build reads goes in as it stands, with one exception. For those
     * fields, null means the key is omitted from params, and PageIndex is the exception.
     */
    private String PageCount, PageIndex, BeginDate, EndDate, aState, LikeEqual, LikeEqualValue, OrdType, aCangkuID, OutCangkuID, LoginID, OutCangkuName;

    public String getStoreRGReqJson() {

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {
            dataObject.put("PageCount", PageCount);
            // Concatenating with "" turns a null PageIndex into the text "null", so this key is
            // always sent, unlike the others. For example, null becomes "PageIndex":"null".
            dataObject.put("PageIndex", "" + PageIndex);
            dataObject.put("BeginDate", BeginDate);
            dataObject.put("EndDate", EndDate);
            dataObject.put("aState", aState);
            dataObject.put("LikeEqual", LikeEqual);
            // The request reads the field directly, not through getLikeEqualValue. A never-read
            // null is dropped from params, but once the getter has run the field holds "" and is
            // sent as "".
            dataObject.put("LikeEqualValue", LikeEqualValue);
            dataObject.put("OrdType", OrdType);
            dataObject.put("aCangkuID", aCangkuID);
            dataObject.put("OutCangkuID", OutCangkuID);
            dataObject.put("LoginID", LoginID);

            jsonObject.put("version","1.1");
            jsonObject.put("method","SVR_Cloud.Cloud_BH_Query");
            jsonObject.put("params",dataObject);
            MyLog.e("StoreRGReqJson:" + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // A build error yields "" and no log line, so callers must treat an empty string as no
            // request.
            return "";
        }

        return jsonObject.toString();
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }
    /**
     * OutCangkuName is not part of the request JSON. A null value becomes "" and is stored on
     * first read.
     */
    public String getOutCangkuName() {
        if (OutCangkuName == null) {
            OutCangkuName = "";
        }
        return OutCangkuName;
    }

    public void setOutCangkuName(String outCangkuName) {
        this.OutCangkuName = outCangkuName;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        this.PageCount = pageCount;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.PageIndex = pageIndex;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        this.BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getaState() {
        return aState;
    }

    public void setaState(String aState) {
        this.aState = aState;
    }

    public String getLikeEqual() {
        return LikeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        LikeEqual = likeEqual;
    }

    public String getLikeEqualValue() {
        if (LikeEqualValue == null) {
            LikeEqualValue = "";
        }
        return LikeEqualValue;
    }

    public void setLikeEqualValue(String likeEqualValue) {
        LikeEqualValue = likeEqualValue;
    }

    public String getOrdType() {
        return OrdType;
    }

    public void setOrdType(String ordType) {
        OrdType = ordType;
    }

    public String getaCangkuID() {
        return aCangkuID;
    }

    public void setaCangkuID(String aCangkuID) {
        this.aCangkuID = aCangkuID;
    }

    public String getOutCangkuID() {
        return OutCangkuID;
    }

    public void setOutCangkuID(String outCangkuID) {
        OutCangkuID = outCangkuID;
    }

    /**
     * Throws NumberFormatException when PageIndex is null or not a whole number. "3" returns 3.
     */
    public int getPageIndexInt() {
        return Integer.parseInt(PageIndex);
    }
}
