/*
 * Represents one sales row returned by the chart query and turns the server reply into a list of
 * such rows. parseSingleGoodsSaleRespBeans reads the reply's result array and copies seventeen
 * named values from each element into a new bean, in array order. Every value is kept as a string.
 * Only the money and quantity getters substitute "0" for an empty value, and those getters are
 * what the adapter displays.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleGoodsSaleRespBean{

    /**
     * Field names mirror the JSON keys read by the parser; each field is null until the parser or
     * a setter assigns it.
     */
    private String IMG,
            KCQty,
            TJbrandPricetotal,
            TJCode,
            TJcost,
            TJDan,
            TJDanPrice,
            TJID,
            TJmemo1,
            TJmemo2,
            TJmoney,
            TJName,
            TJNo,
            TJprofit,
            TJprofitRate,
            TJQty,
            TJxsdiscount;

    /**
     * Takes the whole reply text, not just the array. It returns an empty list when the reply or
     * its result value fails to parse, and it never returns null.
     */
    public static List<SingleGoodsSaleRespBean> parseSingleGoodsSaleRespBeans(String jsonStr){

        List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans=new ArrayList<>();
        SingleGoodsSaleRespBean singleGoodsSaleRespBean;

        try {
            // The result value is read as text and then parsed again as an array. A missing key,
            // or a value that is not array text, throws and lands in the catch with the list still
            // empty.
            JSONObject rootJson=new JSONObject(jsonStr);
            JSONArray result=new JSONArray(rootJson.getString("result"));
            if (result.length()!=0){
                for (int i=0,j=result.length();i<j;i++){
                    // getString throws when an element lacks any of the seventeen keys, and the
                    // catch then ends the whole loop: rows parsed earlier are kept and later ones
                    // are dropped. For example, with three elements where the second has no
                    // TJName, the list holds only the first row.
                    JSONObject jsonObject=result.getJSONObject(i);
                    singleGoodsSaleRespBean=new SingleGoodsSaleRespBean();
                    singleGoodsSaleRespBean.setIMG(jsonObject.getString("IMG"));
                    singleGoodsSaleRespBean.setKCQty(jsonObject.getString("KCQty"));
                    singleGoodsSaleRespBean.setTJbrandPricetotal(jsonObject.getString("TJbrandPricetotal"));
                    singleGoodsSaleRespBean.setTJCode(jsonObject.getString("TJCode"));
                    singleGoodsSaleRespBean.setTJcost(jsonObject.getString("TJcost"));
                    singleGoodsSaleRespBean.setTJDan(jsonObject.getString("TJDan"));
                    singleGoodsSaleRespBean.setTJDanPrice(jsonObject.getString("TJDanPrice"));
                    singleGoodsSaleRespBean.setTJID(jsonObject.getString("TJID"));
                    singleGoodsSaleRespBean.setTJmemo1(jsonObject.getString("TJmemo1"));
                    singleGoodsSaleRespBean.setTJmemo2(jsonObject.getString("TJmemo2"));
                    singleGoodsSaleRespBean.setTJmoney(jsonObject.getString("TJmoney"));
                    singleGoodsSaleRespBean.setTJName(jsonObject.getString("TJName"));
                    singleGoodsSaleRespBean.setTJNo(jsonObject.getString("TJNo"));
                    singleGoodsSaleRespBean.setTJprofit(jsonObject.getString("TJprofit"));
                    singleGoodsSaleRespBean.setTJprofitRate(jsonObject.getString("TJprofitRate"));
                    singleGoodsSaleRespBean.setTJQty(jsonObject.getString("TJQty"));
                    singleGoodsSaleRespBean.setTJxsdiscount(jsonObject.getString("TJxsdiscount"));

                    singleGoodsSaleRespBeans.add(singleGoodsSaleRespBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return singleGoodsSaleRespBeans;
    }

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
        // An empty amount is rewritten to "0" and stored back, so the field itself changes on
        // first read. For example, "" becomes "0", while "12.50" is returned unchanged.
        if (TJmoney.equals("")){
            TJmoney="0";
        }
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
        // Uses the same substitution as the money getter: an empty quantity becomes, and stays,
        // "0".
        if (TJQty.equals("")){
            TJQty="0";
        }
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

}
