/*
 * Collects filter values for a sales-statistics query as strings and turns them into a request
 * object. getCommoditySaleRankingRequestBeanJson puts nine of the fields into an inner object and
 * stores that object as a string under NewParam. It then wraps NewParam with a method name, a
 * version and params. The method name depends on MyConfig.loginVersion at the moment of the call,
 * so that setting must be in place before the request is built. The paging, grouping, order and
 * where fields are kept for callers but are not sent.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CommoditySaleRankingRequestBean {
    /**
     * Every field starts as an empty string, so an unset filter is still sent with its key and an
     * empty value rather than left out.
     */
    private String cangkuID = "";
    private String GroupByType = "";
    private String type = "";
    private String OrderType = "";
    private String dateType = "";
    private String pagerIndex = "";
    private String pagerIndexOfMain = "";
    private String pagerIndexOfDetail = "";
    private String whereValue = "";
    // 查找子数据用的查找条件
    private String whereValueOfDetail = "";
    private String loginID = "";

    /**
     * These six, together with dateType, cangkuID and loginID, are the only fields written into
     * the request.
     */
    private String TJtype = "";
    private String PPID = "";
    private String JJID = "";
    private String aSQL = "";
    private String KHID = "";
    private String LBID = "";

    /**
     * Omits the six filter fields TJtype through LBID, so it does not show everything the request
     * sends.
     */
    @Override
    public String toString() {
        return "CommoditySaleRankingRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", GroupByType='" + GroupByType + '\'' +
                ", type='" + type + '\'' +
                ", OrderType='" + OrderType + '\'' +
                ", dateType='" + dateType + '\'' +
                ", pagerIndex='" + pagerIndex + '\'' +
                ", pagerIndexOfMain='" + pagerIndexOfMain + '\'' +
                ", pagerIndexOfDetail='" + pagerIndexOfDetail + '\'' +
                ", whereValue='" + whereValue + '\'' +
                ", whereValueOfDetail='" + whereValueOfDetail + '\'' +
                ", loginID='" + loginID + '\'' +
                '}';
    }

    public String getCommoditySaleRankingRequestBeanJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonRe = new JSONObject();
        JSONObject New = new JSONObject();

        try {
            jsonObject.put("TJtype", this.TJtype);
            jsonObject.put("PPID", this.PPID);
            // Some JSON keys differ from the field names: dateType goes out as DateType, cangkuID
            // as CKID and loginID as LoginID.
            jsonObject.put("DateType", this.dateType);
            jsonObject.put("JJID", this.JJID);
            jsonObject.put("aSQL", this.aSQL);
            jsonObject.put("KHID", this.KHID);
            jsonObject.put("LBID", this.LBID);
            jsonObject.put("CKID", this.cangkuID);
            jsonObject.put("LoginID", this.loginID);

            // The inner object is stored as its string form, so params.NewParam is a JSON string
            // that must be decoded again, not a nested object.
            jsonRe.put("NewParam", jsonObject.toString());
            // loginVersion 0 selects the SvrBasic service name; any other value selects AnService.
            if (MyConfig.loginVersion == 0) {
                New.put("method", "SvrBasic.An_QueryXSTJ");
            } else {
                New.put("method", "AnService.An_QueryXSTJ");
            }
            New.put("version", "1.1");
            New.put("params", jsonRe);
            if (MyLog.isDebug()) {
                MyLog.e("CommoditySaleRankingRequestBeanJson:" + New.toString());
            }
        } catch (JSONException e) {
            // The error is only printed, and whatever New holds at that point is still returned as
            // text.
            e.printStackTrace();
        }
        return New.toString();
    }

    public String getTJtype() {
        return TJtype;
    }

    public void setTJtype(String TJtype) {
        this.TJtype = TJtype;
    }

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getJJID() {
        return JJID;
    }

    public void setJJID(String JJID) {
        this.JJID = JJID;
    }

    public String getaSQL() {
        return aSQL;
    }

    public void setaSQL(String aSQL) {
        this.aSQL = aSQL;
    }

    public String getKHID() {
        return KHID;
    }

    public void setKHID(String KHID) {
        this.KHID = KHID;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getGroupByType() {
        return GroupByType;
    }

    public void setGroupByType(String groupByType) {
        GroupByType = groupByType;
    }

    /**
     * Parses the stored text on each call; the default "" throws NumberFormatException, so a
     * number such as "2" (giving 2) must be set first.
     */
    public int getPagerIndexOfMain() {
        return Integer.parseInt(pagerIndexOfMain);
    }

    public void setPagerIndexOfMain(String pagerIndexOfMain) {
        this.pagerIndexOfMain = pagerIndexOfMain;
    }

    public String getWhereValueOfDetail() {
        return whereValueOfDetail;
    }

    public void setWhereValueOfDetail(String whereValueOfDetail) {
        this.whereValueOfDetail = whereValueOfDetail;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getPagerIndex() {
        return pagerIndex;
    }

    public void setPagerIndex(String pagerIndex) {
        this.pagerIndex = pagerIndex;
    }

    public String getPagerIndexOfDetail() {
        return pagerIndexOfDetail;
    }

    public void setPagerIndexOfDetail(String pagerIndexOfDetail) {
        this.pagerIndexOfDetail = pagerIndexOfDetail;
    }

    public String getWhereValue() {
        return whereValue;
    }

    public void setWhereValue(String whereValue) {
        this.whereValue = whereValue;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
