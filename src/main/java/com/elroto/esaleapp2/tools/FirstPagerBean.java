/*
 * Carries the figures shown on the first page as strings, on top of what ResponseBean provides.
 * Most fields start as empty strings, while kctotalqty, ztqty, kctotal and salesOfThisMonth start
 * as null. The getters of the first three replace null with "--", so a missing figure shows as a
 * dash pair. No field is parsed or checked, and setters accept null. toString prints only the
 * fields declared from rankNum onward.
 */
package com.elroto.esaleapp2.tools;

public class FirstPagerBean extends ResponseBean {
    /**
     * These three start null and are filled with "--" by their getters.
     */
    private String kctotalqty;
    private String ztqty;
    private String kctotal;

    /**
     * Writes "--" back into the field on a null read, so reading changes state: after
     * setZtqty(null) then getZtqty(), the field itself holds "--".
     */
    public String getZtqty() {
        if(ztqty == null){
            ztqty="--";
        }
        return ztqty;
    }

    public void setZtqty(String ztqty) {
        this.ztqty = ztqty;
    }

    /**
     * Same null-to-"--" rule as getZtqty.
     */
    public String getKctotalqty() {
        if(kctotalqty == null){
            kctotalqty="--";
        }
        return kctotalqty;
    }

    public void setKctotalqty(String kctotalqty) {
        this.kctotalqty = kctotalqty;
    }

    /**
     * Only null is replaced; a stored empty string is returned as is.
     */
    public String getKctotal() {
        if (kctotal == null) {
            kctotal = "--";
        }
        return kctotal;
    }

    public void setKctotal(String kctotal) {
        this.kctotal = kctotal;
    }

    @Override
    public String toString() {
        // Omits kctotalqty, ztqty, kctotal and anything from ResponseBean. It reads the fields
        // directly, bypassing the getters, so a null prints as null.
        return "FirstPagerBean{" +
                "rankNum='" + rankNum + '\'' +
                ", bestCkName='" + bestCkName + '\'' +
                ", vipTotal='" + vipTotal + '\'' +
                ", bestSalesToday='" + bestSalesToday + '\'' +
                ", weekdays='" + weekdays + '\'' +
                ", salesOfToday='" + salesOfToday + '\'' +
                ", vipIncreasedToday='" + vipIncreasedToday + '\'' +
                ", userName='" + userName + '\'' +
                ", dbrk='" + dbrk + '\'' +
                ", dbck='" + dbck + '\'' +
                ", bestSalesThisMonth='" + bestSalesThisMonth + '\'' +
                ", ckname='" + ckname + '\'' +
                ", salesOfThisMonth='" + salesOfThisMonth + '\'' +
                ", yesterdaySale='" + yesterdaySale + '\'' +
                ", todaySale='" + todaySale + '\'' +
                ", mothSale='" + mothSale + '\'' +
                ", yesterdaySaleQty='" + yesterdaySaleQty + '\'' +
                ", todaySaleQty='" + todaySaleQty + '\'' +
                ", mothSaleQty='" + mothSaleQty + '\'' +
                '}';
    }

    /**
     * Two fields declared in one statement, each defaulting to an empty string.
     */
    private String
            rankNum = "",//排名
            bestCkName = "";//销售金额总排名第一名店名
    private String vipTotal = "";//vip总数
    private String bestSalesToday = "";//今日最多销售店铺
    private String weekdays = "";//周几
    private String salesOfToday = "";//今日销售总额
    private String vipIncreasedToday = "";//今日新增vip数


    private String userName = "";//登录者姓名
    private String dbrk = "";//调拔入库数
    private String dbck = "";//调拔出库数
    private String bestSalesThisMonth = "";//完成本月任务且排名最前面的店铺名
    private String ckname = "";//调拔出库店铺
    /**
     * Unlike its neighbours this has no default, so getSalesOfThisMonth returns null until set.
     */
    private String salesOfThisMonth;//本月总销售额

    /**
     * The three Sale fields and the three SaleQty fields pair up by period: yesterday, today and
     * month.
     */
    private String yesterdaySale = "";//商品数或者销售额
    private String todaySale = "";
    private String mothSale = "";
    private String yesterdaySaleQty = "";//销售量
    private String todaySaleQty = "";
    private String mothSaleQty = "";

    /**
     * Plain getters like this return the stored value, including null if a setter passed null.
     */
    public String getRankNum() {
        return rankNum;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public String getBestCkName() {
        return bestCkName;
    }

    public void setBestCkName(String bestCkName) {
        this.bestCkName = bestCkName;
    }

    public String getVipTotal() {
        return vipTotal;
    }

    public void setVipTotal(String vipTotal) {
        this.vipTotal = vipTotal;
    }

    public String getBestSalesToday() {
        return bestSalesToday;
    }

    public void setBestSalesToday(String bestSalesToday) {
        this.bestSalesToday = bestSalesToday;
    }

    public String getWeekdays() {
        // The only getter among the later fields that guards against null, turning it into an
        // empty string.
        if(weekdays==null){weekdays="";}
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getSalesOfToday() {
        return salesOfToday;
    }

    public void setSalesOfToday(String salesOfToday) {
        this.salesOfToday = salesOfToday;
    }

    public String getVipIncreasedToday() {
        return vipIncreasedToday;
    }

    public void setVipIncreasedToday(String vipIncreasedToday) {
        this.vipIncreasedToday = vipIncreasedToday;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDbrk() {
        return dbrk;
    }

    public void setDbrk(String dbrk) {
        this.dbrk = dbrk;
    }

    public String getDbck() {
        return dbck;
    }

    public void setDbck(String dbck) {
        this.dbck = dbck;
    }

    public String getBestSalesThisMonth() {
        return bestSalesThisMonth;
    }

    public void setBestSalesThisMonth(String bestSalesThisMonth) {
        this.bestSalesThisMonth = bestSalesThisMonth;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getSalesOfThisMonth() {
        return salesOfThisMonth;
    }

    public void setSalesOfThisMonth(String salesOfThisMonth) {
        this.salesOfThisMonth = salesOfThisMonth;
    }

    public String getYesterdaySale() {
        return yesterdaySale;
    }

    public void setYesterdaySale(String yesterdaySale) {
        this.yesterdaySale = yesterdaySale;
    }

    public String getTodaySale() {
        return todaySale;
    }

    public void setTodaySale(String todaySale) {
        this.todaySale = todaySale;
    }

    public String getMothSale() {
        return mothSale;
    }

    public void setMothSale(String mothSale) {
        this.mothSale = mothSale;
    }

    public String getYesterdaySaleQty() {
        return yesterdaySaleQty;
    }

    public void setYesterdaySaleQty(String yesterdaySaleQty) {
        this.yesterdaySaleQty = yesterdaySaleQty;
    }

    public String getTodaySaleQty() {
        return todaySaleQty;
    }

    public void setTodaySaleQty(String todaySaleQty) {
        this.todaySaleQty = todaySaleQty;
    }

    public String getMothSaleQty() {
        return mothSaleQty;
    }

    public void setMothSaleQty(String mothSaleQty) {
        this.mothSaleQty = mothSaleQty;
    }
}
