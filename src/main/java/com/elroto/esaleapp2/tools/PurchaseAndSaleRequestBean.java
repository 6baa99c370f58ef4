/*
 * Holds the filter and paging values for a purchase-and-sale report query as strings, each
 * starting empty. Only getPageIndex converts its value, parsing the text on each call.
 */
package com.elroto.esaleapp2.tools;

public class PurchaseAndSaleRequestBean {

    private String cangkuID = "";// 仓库id
    private String LoginID = "";// 用户id
    private String dateType = "";// 日期区间查询
    private String pageIndex = "";// 第几页
    private String beginDate = "";// 开始时间
    private String endDate = "";// 结束时间
    private String orderType = "";// 排序方式


    /**
     * Prints all seven fields quoted, which shows empty defaults as ''.
     */
    @Override
    public String toString() {
        return "PurchaseAndSaleRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", LoginID='" + LoginID + '\'' +
                ", dateType='" + dateType + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", orderType='" + orderType + '\'' +
                '}';
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLoginID() {
        return LoginID;
    }

    /**
     * The field is spelled LoginID with a capital L, so it differs from the parameter name and
     * needs no this qualifier.
     */
    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Integer.parseInt throws NumberFormatException for the empty default or any non-numeric text,
     * so setPageIndex must receive digits before this is read. For example, "2" returns 2.
     */
    public int getPageIndex() {
        return Integer.parseInt(pageIndex);
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
