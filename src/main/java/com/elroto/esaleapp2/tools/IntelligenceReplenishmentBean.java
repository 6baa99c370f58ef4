/*
 * Holds one row of a result and builds lists of such rows from a JSON response.
 * parseIntelligenceReplenishmentBeans reads the "result" value of the top-level object as a JSON
 * array and makes one bean per element, filling the seventeen fields IMG, KCQty and the
 * TJ-prefixed ones through their setters. The seventeen fields initialized to "" are never touched
 * by the parser and only change through their own setters. Parsing errors are printed and
 * swallowed, so the caller always receives a list, possibly empty or partial.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligenceReplenishmentBean {
    /**
     * These defaults mean the unparsed getters return "" rather than null on a freshly parsed
     * bean.
     */
    private String syscode = "";
    private String salesTotal = "";
    private String goodID = "";
    private String dbQty = "";
    private String unitPrice = "";
    private String spxxid = "";
    private String spName = "";
    private String supplyQty = "";
    private String rn = "";
    private String salesQty = "";
    private String spimg = "";
    private String spYS = "";
    private String spCM = "";
    private String kuan = "";
    private String lbID = "";
    private String kuanID = "";
    private String stockQty = "";

    /**
     * No initializer, so this and the fields below stay null until set; the parser sets every one
     * of them for each element.
     */
    private String IMG;

    private String KCQty;

    private String TJbrandPricetotal;

    private String TJCode;

    private String TJcost;

    private String TJDan;

    private String TJDanPrice;

    private String TJID;

    private String TJmemo1;

    private String TJmemo2;

    private String TJmoney;

    private String TJName;

    private String TJNo;

    private String TJprofit;

    private String TJprofitRate;

    private String TJQty;

    private String TJxsdiscount;

    /**
     * Builds a fresh list on each call and returns it even on failure. If an element lacks a key,
     * JSONObject.getString throws JSONException, the loop stops, and the list keeps only the beans
     * added before that element: with three elements where the second has no "TJNo", one bean
     * comes back.
     */
    public static List<IntelligenceReplenishmentBean> parseIntelligenceReplenishmentBeans(String response) {
        List<IntelligenceReplenishmentBean> list = new ArrayList<>();

        try {
            JSONObject jsonObjectAll = new JSONObject(response);
            // The value under "result" is taken as a string and parsed again as an array; a
            // missing "result" key or non-array text throws and yields an empty list.
            JSONArray jsonArray = new JSONArray(jsonObjectAll.getString("result"));
            // An empty array skips the loop and returns an empty list.
            if (jsonArray.length() != 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    IntelligenceReplenishmentBean bean = new IntelligenceReplenishmentBean();
                    // Keys must match these exact names including case, so "TJcost" and "TJCode"
                    // are distinct keys.
                    bean.setIMG(jsonObject.getString("IMG"));
                    bean.setKCQty(jsonObject.getString("KCQty"));
                    bean.setTJbrandPricetotal(jsonObject.getString("TJbrandPricetotal"));
                    bean.setTJCode(jsonObject.getString("TJCode"));
                    bean.setTJcost(jsonObject.getString("TJcost"));
                    bean.setTJDan(jsonObject.getString("TJDan"));
                    bean.setTJDanPrice(jsonObject.getString("TJDanPrice"));
                    bean.setTJID(jsonObject.getString("TJID"));
                    bean.setTJmemo1(jsonObject.getString("TJmemo1"));
                    bean.setTJmemo2(jsonObject.getString("TJmemo2"));
                    bean.setTJmoney(jsonObject.getString("TJmoney"));
                    bean.setTJName(jsonObject.getString("TJName"));
                    bean.setTJNo(jsonObject.getString("TJNo"));
                    bean.setTJprofit(jsonObject.getString("TJprofit"));
                    bean.setTJprofitRate(jsonObject.getString("TJprofitRate"));
                    bean.setTJQty(jsonObject.getString("TJQty"));
                    bean.setTJxsdiscount(jsonObject.getString("TJxsdiscount"));
                    // A bean is added only after all seventeen reads have succeeded.
                    list.add(bean);
                }

            }
        } catch (JSONException e) {

            // The stack trace is the only record of the failure; the returned list looks the same
            // as a short successful result.
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Null until set; the parser fills it from the "IMG" key.
     */
    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getKCQty() {
        return KCQty;
    }

    public void setKCQty(String KCQty) {
        this.KCQty = KCQty;
    }

    public String getTJbrandPricetotal() {
        return TJbrandPricetotal;
    }

    public void setTJbrandPricetotal(String TJbrandPricetotal) {
        this.TJbrandPricetotal = TJbrandPricetotal;
    }

    public String getTJCode() {
        return TJCode;
    }

    public void setTJCode(String TJCode) {
        this.TJCode = TJCode;
    }

    public String getTJcost() {
        return TJcost;
    }

    public void setTJcost(String TJcost) {
        this.TJcost = TJcost;
    }

    public String getTJDan() {
        return TJDan;
    }

    public void setTJDan(String TJDan) {
        this.TJDan = TJDan;
    }

    public String getTJDanPrice() {
        return TJDanPrice;
    }

    public void setTJDanPrice(String TJDanPrice) {
        this.TJDanPrice = TJDanPrice;
    }

    public String getTJID() {
        return TJID;
    }

    public void setTJID(String TJID) {
        this.TJID = TJID;
    }

    public String getTJmemo1() {
        return TJmemo1;
    }

    public void setTJmemo1(String TJmemo1) {
        this.TJmemo1 = TJmemo1;
    }

    public String getTJmemo2() {
        return TJmemo2;
    }

    public void setTJmemo2(String TJmemo2) {
        this.TJmemo2 = TJmemo2;
    }

    public String getTJmoney() {
        return TJmoney;
    }

    public void setTJmoney(String TJmoney) {
        this.TJmoney = TJmoney;
    }

    public String getTJName() {
        return TJName;
    }

    public void setTJName(String TJName) {
        this.TJName = TJName;
    }

    public String getTJNo() {
        return TJNo;
    }

    public void setTJNo(String TJNo) {
        this.TJNo = TJNo;
    }

    public String getTJprofit() {
        return TJprofit;
    }

    public void setTJprofit(String TJprofit) {
        this.TJprofit = TJprofit;
    }

    public String getTJprofitRate() {
        return TJprofitRate;
    }

    public void setTJprofitRate(String TJprofitRate) {
        this.TJprofitRate = TJprofitRate;
    }

    public String getTJQty() {
        return TJQty;
    }

    public void setTJQty(String TJQty) {
        this.TJQty = TJQty;
    }

    public String getTJxsdiscount() {
        return TJxsdiscount;
    }

    public void setTJxsdiscount(String TJxsdiscount) {
        this.TJxsdiscount = TJxsdiscount;
    }

    /**
     * Not set by the parser, so it stays "" unless setSyscode is called.
     */
    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(String salesTotal) {
        this.salesTotal = salesTotal;
    }

    public String getGoodID() {
        return goodID;
    }

    public void setGoodID(String goodID) {
        this.goodID = goodID;
    }

    public String getDbQty() {
        return dbQty;
    }

    public void setDbQty(String dbQty) {
        this.dbQty = dbQty;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSpxxid() {
        return spxxid;
    }

    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSupplyQty() {
        return supplyQty;
    }

    public void setSupplyQty(String supplyQty) {
        this.supplyQty = supplyQty;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(String salesQty) {
        this.salesQty = salesQty;
    }

    public String getSpimg() {
        return spimg;
    }

    public void setSpimg(String spimg) {
        this.spimg = spimg;
    }

    public String getSpYS() {
        return spYS;
    }

    public void setSpYS(String spYS) {
        this.spYS = spYS;
    }

    public String getSpCM() {
        return spCM;
    }

    public void setSpCM(String spCM) {
        this.spCM = spCM;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getLbID() {
        return lbID;
    }

    public void setLbID(String lbID) {
        this.lbID = lbID;
    }

    public String getKuanID() {
        return kuanID;
    }

    public void setKuanID(String kuanID) {
        this.kuanID = kuanID;
    }

    /**
     * Like the other "" fields, this one changes only through its setter.
     */
    public String getStockQty() {
        return stockQty;
    }

    public void setStockQty(String stockQty) {
        this.stockQty = stockQty;
    }
}
