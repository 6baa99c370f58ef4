/*
 * Holds one row of a sales-ranking result as strings and builds a list of such rows from a JSON
 * response. parseCommoditySaleRankingChildBeans reads the "result" value as a JSON array and
 * creates one bean per element. It copies a fixed set of keys through the setters and reads
 * SPPicID only when MyConfig.loginVersion is 1. It then parses the IMG value as a nested JSON
 * object that supplies six more fields. getTJmoneyD and getTJQtyD turn two of the stored strings
 * into doubles for arithmetic.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommoditySaleRankingChildBean {
    /**
     * These thirteen fields start as empty strings and the parser never touches them, so they hold
     * values only when a caller uses their setters; until then their getters return "".
     */
    private String avgPay = "";
    private String totalQty = "";
    private String totalSales = "";
    private  String goodID = "";
    private  String spIMG = "";
    private  String spYS = "";
    private String spLB = "";
    private String spCM = "";
    private String rowNumber = "";
    private String lbID = "";
    private String kuanID = "";
    private String bills = "";
    private String jiejieName = "";

    /**
     * The fields from here down have no initializer and stay null until the parser or a setter
     * assigns them, and toString prints them as null.
     */
    private String SPPicID;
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
     * These six are filled only from the nested JSON object held in the IMG value, not from the
     * row's own keys.
     */
    private String dayQTY;
    private String TJratio;
    private String SalePrice;

    private String Sell_Through_Rate;
    private String LJallMoney;

    private String kxScale;

    /* 解析ｊｓｏｎ为该类的一个对象的集合并返回 */
    public static List<CommoditySaleRankingChildBean> parseCommoditySaleRankingChildBeans(String msgs) {
        // The raw response is logged only when debug is on; otherwise an empty string is passed to
        // the logger.
        MyLog.e(MyLog.isDebug()?"CommoditySaleRankingChildResp:" + msgs:"");

        // Created before the try so it can still be returned when parsing fails part way through.
        List<CommoditySaleRankingChildBean> CSRChilds = new ArrayList<CommoditySaleRankingChildBean>();
        CommoditySaleRankingChildBean CSRChild;
        try {
            JSONObject jsonObject = new JSONObject(msgs);
            // The result value is read as text and parsed again as an array; a missing key or text
            // that is not an array throws JSONException, which ends the parse with an empty list.
            JSONArray JRs =new JSONArray(jsonObject.getString("result"));
            // An empty array skips the loop and the empty list is returned.
            if(JRs.length() !=0){
                int CSRChildNum = JRs.length();


                // Rows keep the array order, so list index i matches element i of result.
                for (int i = 0; i < CSRChildNum; i++) {

                    JSONObject jsonMsg = JRs.getJSONObject(i);
                    // A fresh bean per element, so no values carry over between rows.
                    CSRChild = new CommoditySaleRankingChildBean();

                    // Each key is read with getString, which throws JSONException when the key is
                    // absent, so one missing field in any row aborts the whole parse and keeps
                    // only the rows already added.
                    CSRChild.setIMG(jsonMsg.getString("IMG"));
                    CSRChild.setKCQty(jsonMsg.getString("KCQty"));
                    CSRChild.setTJbrandPricetotal(jsonMsg.getString("TJbrandPricetotal"));
                    CSRChild.setTJCode(jsonMsg.getString("TJCode"));
                    CSRChild.setTJcost(jsonMsg.getString("TJcost"));
                    CSRChild.setTJDan(jsonMsg.getString("TJDan"));
                    CSRChild.setTJDanPrice(jsonMsg.getString("TJDanPrice"));
                    CSRChild.setTJID(jsonMsg.getString("TJID"));
                    CSRChild.setTJmemo1(jsonMsg.getString("TJmemo1"));
                    CSRChild.setTJmemo2(jsonMsg.getString("TJmemo2"));
                    CSRChild.setTJmoney(jsonMsg.getString("TJmoney"));
                    CSRChild.setTJName(jsonMsg.getString("TJName"));
                    CSRChild.setTJNo(jsonMsg.getString("TJNo"));
                    CSRChild.setTJprofit(jsonMsg.getString("TJprofit"));
                    CSRChild.setTJprofitRate(jsonMsg.getString("TJprofitRate"));
                    CSRChild.setTJQty(jsonMsg.getString("TJQty"));
                    CSRChild.setTJxsdiscount(jsonMsg.getString("TJxsdiscount"));

                    // SPPicID must be present in the row only when loginVersion is 1; for every
                    // other version it is not read and stays null.
                    if(MyConfig.loginVersion == 1){
                        CSRChild.setSPPicID(jsonMsg.getString("SPPicID"));
                    }

                    // IMG, already stored whole by setIMG, is parsed again as its own JSON object;
                    // for example IMG text {"dayQTY":"4",...} sets dayQTY to "4", while IMG text
                    // that is not an object ends the parse through JSONException.
                    if(jsonMsg.getString("IMG") != null  && jsonMsg.length() > 1){
                        JSONObject js = new JSONObject(jsonMsg.getString("IMG"));
                        // All six keys must exist in the nested object, otherwise the parse stops
                        // at this row.
                        CSRChild.setSell_Through_Rate(js.getString("Sell_Through_Rate"));
                        CSRChild.setDayQTY(js.getString("dayQTY"));
                        CSRChild.setLJallMoney(js.getString("LJallMoney"));
                        CSRChild.setTJratio(js.getString("TJratio"));
                        CSRChild.setSalePrice(js.getString("SalePrice"));
                        CSRChild.setKxScale(js.getString("kxScale"));
                    }

                    // The bean is added only after all its reads succeed, so a partly filled bean
                    // never reaches the list.
                    CSRChilds.add(CSRChild);
                }
            }

        } catch (JSONException e) {
            // The error is only printed; the caller receives the beans finished before the failure
            // and cannot tell a broken response from a shorter list.
            e.printStackTrace();
        }
        return CSRChilds;
    }

    /**
     * Lists every field, including the thirteen the parser does not fill.
     */
    @Override
    public String toString() {
        return "CommoditySaleRankingChildBean{" +
                "avgPay='" + avgPay + '\'' +
                ", totalQty='" + totalQty + '\'' +
                ", totalSales='" + totalSales + '\'' +
                ", goodID='" + goodID + '\'' +
                ", spIMG='" + spIMG + '\'' +
                ", spYS='" + spYS + '\'' +
                ", spLB='" + spLB + '\'' +
                ", spCM='" + spCM + '\'' +
                ", rowNumber='" + rowNumber + '\'' +
                ", lbID='" + lbID + '\'' +
                ", kuanID='" + kuanID + '\'' +
                ", bills='" + bills + '\'' +
                ", jiejieName='" + jiejieName + '\'' +
                ", SPPicID='" + SPPicID + '\'' +
                ", IMG='" + IMG + '\'' +
                ", KCQty='" + KCQty + '\'' +
                ", TJbrandPricetotal='" + TJbrandPricetotal + '\'' +
                ", TJCode='" + TJCode + '\'' +
                ", TJcost='" + TJcost + '\'' +
                ", TJDan='" + TJDan + '\'' +
                ", TJDanPrice='" + TJDanPrice + '\'' +
                ", TJID='" + TJID + '\'' +
                ", TJmemo1='" + TJmemo1 + '\'' +
                ", TJmemo2='" + TJmemo2 + '\'' +
                ", TJmoney='" + TJmoney + '\'' +
                ", TJName='" + TJName + '\'' +
                ", TJNo='" + TJNo + '\'' +
                ", TJprofit='" + TJprofit + '\'' +
                ", TJprofitRate='" + TJprofitRate + '\'' +
                ", TJQty='" + TJQty + '\'' +
                ", TJxsdiscount='" + TJxsdiscount + '\'' +
                ", dayQTY='" + dayQTY + '\'' +
                ", TJratio='" + TJratio + '\'' +
                ", SalePrice='" + SalePrice + '\'' +
                ", Sell_Through_Rate='" + Sell_Through_Rate + '\'' +
                ", LJallMoney='" + LJallMoney + '\'' +
                ", kxScale='" + kxScale + '\'' +
                '}';
    }

    public String getSPPicID() {
        return SPPicID;
    }

    /**
     * The parser calls this only when loginVersion is 1.
     */
    public void setSPPicID(String SPPicID) {
        this.SPPicID = SPPicID;
    }

    public String getSell_Through_Rate() {
        return Sell_Through_Rate;
    }

    public void setSell_Through_Rate(String sell_Through_Rate) {
        Sell_Through_Rate = sell_Through_Rate;
    }

    public String getDayQTY() {
        return dayQTY;
    }

    public void setDayQTY(String dayQTY) {
        this.dayQTY = dayQTY;
    }

    public String getLJallMoney() {
        return LJallMoney;
    }

    public void setLJallMoney(String LJallMoney) {
        this.LJallMoney = LJallMoney;
    }

    public String getTJratio() {
        return TJratio;
    }

    public void setTJratio(String TJratio) {
        this.TJratio = TJratio;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getKxScale() {
        return kxScale;
    }

    public void setKxScale(String kxScale) {
        this.kxScale = kxScale;
    }

    public String getIMG() {
        return IMG;
    }

    /**
     * Stores the raw IMG text as received, so getIMG returns the JSON text that the parser also
     * reads as a nested object.
     */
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

    public String getJiejieName() {
        return jiejieName;
    }

    public void setJiejieName(String jiejieName) {
        this.jiejieName = jiejieName;
    }

    public String getAvgPay() {
        return avgPay;
    }

    public void setAvgPay(String avgPay) {
        this.avgPay = avgPay;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public  String getGoodID() {
        return goodID;
    }

    public  void setGoodID( String goodID) {
        this.goodID =  goodID;
    }

    public  String getSpIMG() {
        return  spIMG;
    }

    public  void setSpIMG( String spIMG) {
        this.spIMG =  spIMG;
    }

    public  String getSpYS() {
        return  spYS;
    }

    public  void setSpYS( String spYS) {
        this.spYS =  spYS;
    }

    public String getSpLB() {
        return spLB;
    }

    public void setSpLB(String spLB) {
        this.spLB = spLB;
    }

    public String getSpCM() {
        return spCM;
    }

    public void setSpCM(String spCM) {
        this.spCM = spCM;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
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

    public String getBills() {
        return bills;
    }

    public void setBills(String bills) {
        this.bills = bills;
    }

    /**
     * Null or empty TJmoney yields 0; any other text goes to Double.parseDouble, so "12.50" yields
     * 12.5 while non-numeric text throws NumberFormatException.
     */
    public double getTJmoneyD(){
        return (this.TJmoney != null && !(this.TJmoney.equals("")))?Double.parseDouble(this.TJmoney):0;
    }

    /**
     * Same rule for TJQty: "3" yields 3.0 and null yields 0.
     */
    public double getTJQtyD(){
        return (this.TJQty != null && !(this.TJQty.equals("")))?Double.parseDouble(this.TJQty):0;
    }
}
