/*
 * Holds one row of a purchase-and-sale report, with counts, rates, amounts, names and ordering
 * values all kept as strings. Each field starts as an empty string, so a getter returns null only
 * if a setter stored null.
 */
package com.elroto.esaleapp2.tools;

public class PurchaseAndSaleBean {
    /**
     * Numeric values such as quantities, rates and amounts stay as text. Callers that compute with
     * them must parse them and handle the empty default.
     */
    private String totalQtyIn = "";// 总入库数量
    private String ysName = "";
    private String inOutRate = "";// 出入率
    private String rl = "";// 排序
    private String sellTotalQty = "";// 销量
    private String commodityName = "";// 品名
    private String lbName = "";// 品类
    private String kuanID = "";// 款号
    private String avgAgio = "";// 平均折扣
    private String totalPay = "";// 总金额
    private String qtyFromDB = "";
    private String rn = "";// 序号

    /**
     * Prints all twelve fields by name with quoted values. An empty field shows as '' and a null
     * one as 'null'.
     */
    @Override
    public String toString() {
        return "PurchaseAndSaleBean{" +
                "totalQtyIn='" + totalQtyIn + '\'' +
                ", ysName='" + ysName + '\'' +
                ", inOutRate='" + inOutRate + '\'' +
                ", rl='" + rl + '\'' +
                ", sellTotalQty='" + sellTotalQty + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", lbName='" + lbName + '\'' +
                ", kuanID='" + kuanID + '\'' +
                ", avgAgio='" + avgAgio + '\'' +
                ", totalPay='" + totalPay + '\'' +
                ", qtyFromDB='" + qtyFromDB + '\'' +
                ", rn='" + rn + '\'' +
                '}';
    }

    /**
     * The accessors neither copy nor check anything; each setter replaces the field reference as
     * given.
     */
    public String getAvgAgio() {
        return avgAgio;
    }

    public void setAvgAgio(String avgAgio) {
        this.avgAgio = avgAgio;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getQtyFromDB() {
        return qtyFromDB;
    }

    public void setQtyFromDB(String qtyFromDB) {
        this.qtyFromDB = qtyFromDB;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getTotalQtyIn() {
        return totalQtyIn;
    }

    public void setTotalQtyIn(String totalQtyIn) {
        this.totalQtyIn = totalQtyIn;
    }

    public String getYsName() {
        return ysName;
    }

    public void setYsName(String ysName) {
        this.ysName = ysName;
    }

    public String getInOutRate() {
        return inOutRate;
    }

    public void setInOutRate(String inOutRate) {
        this.inOutRate = inOutRate;
    }

    public String getRl() {
        return rl;
    }

    public void setRl(String rl) {
        this.rl = rl;
    }

    public String getSellTotalQty() {
        return sellTotalQty;
    }

    public void setSellTotalQty(String sellTotalQty) {
        this.sellTotalQty = sellTotalQty;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getLbName() {
        return lbName;
    }

    public void setLbName(String lbName) {
        this.lbName = lbName;
    }

    public String getKuanID() {
        return kuanID;
    }

    public void setKuanID(String kuanID) {
        this.kuanID = kuanID;
    }
}
