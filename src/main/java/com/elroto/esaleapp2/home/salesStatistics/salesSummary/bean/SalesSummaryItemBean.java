/*
 * One row of the per-customer sales summary, with every figure held as text. SalesSummaryRespBean
 * fills a list of these with a default Gson from the ResultData array. Gson matches JSON keys to
 * field names exactly, case included, so a renamed field would stay null after parsing. Because
 * every value is a String, a missing key gives null rather than "0". Any sum, difference or ratio
 * also needs the text parsed to a number first.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean;

public class SalesSummaryItemBean {
    /**
     * Arrives as text like every other field, so sorting by it compares characters, not numbers:
     * "10" sorts before "9".
     */
    private String rowindex;        //行数
    private String khid;            //客户ID
    private String khname;          //客户名
    private String mubiao;          //本月目标
    /**
     * The sales, cost and profit fields are separate strings from the server. Nothing here derives
     * one from another, so no consistency between them is checked on the client.
     */
    private String selltotal;       //月度合计(销售出库合计(销售出库单-退货出库单)),销方和帐面收入。
    private String pjprice;         //平均单价/时价(指日均销售金额)
    private String costtotal;       //月度成本
    private String lirun;           //月度利润(月度合计-月度成本-帐面收入)
    private String wanchenglv;      //完成率
    private String lirunlv;         //利润率
    private String ldlv;            //总库存量
    private String qty;             //库存量
    private String cangkucount;     //仓库数量
    private String dppjtotal;       //到店平均量
    private String dppjqty;         //到店平均量

    /**
     * Gson writes fields directly by reflection, so parsed rows never pass through these setters.
     * Any check or conversion added to a setter would not run for data that came from the
     * response.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty() {
        return qty;
    }

    public void setMubiao(String mubiao) {
        this.mubiao = mubiao;
    }

    public String getMubiao() {
        return mubiao;
    }

    public void setCangkucount(String cangkucount) {
        this.cangkucount = cangkucount;
    }

    public String getCangkucount() {
        return cangkucount;
    }

    public void setDppjtotal(String dppjtotal) {
        this.dppjtotal = dppjtotal;
    }

    public String getDppjtotal() {
        return dppjtotal;
    }

    public void setWanchenglv(String wanchenglv) {
        this.wanchenglv = wanchenglv;
    }

    public String getWanchenglv() {
        return wanchenglv;
    }

    public void setLirun(String lirun) {
        this.lirun = lirun;
    }

    public String getLirun() {
        return lirun;
    }

    public void setDppjqty(String dppjqty) {
        this.dppjqty = dppjqty;
    }

    public String getDppjqty() {
        return dppjqty;
    }

    public void setRowindex(String rowindex) {
        this.rowindex = rowindex;
    }

    public String getRowindex() {
        return rowindex;
    }

    public void setSelltotal(String selltotal) {
        this.selltotal = selltotal;
    }

    public String getSelltotal() {
        return selltotal;
    }

    public void setKhname(String khname) {
        this.khname = khname;
    }

    public String getKhname() {
        return khname;
    }

    public void setCosttotal(String costtotal) {
        this.costtotal = costtotal;
    }

    public String getCosttotal() {
        return costtotal;
    }

    public void setLirunlv(String lirunlv) {
        this.lirunlv = lirunlv;
    }

    public String getLirunlv() {
        return lirunlv;
    }

    public void setPjprice(String pjprice) {
        this.pjprice = pjprice;
    }

    public String getPjprice() {
        return pjprice;
    }

    public void setLdlv(String ldlv) {
        this.ldlv = ldlv;
    }

    public String getLdlv() {
        return ldlv;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    public String getKhid() {
        return khid;
    }
}
