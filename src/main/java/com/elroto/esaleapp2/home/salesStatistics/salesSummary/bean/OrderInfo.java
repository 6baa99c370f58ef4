/*
 * Plain holder for one table cell. The summary panel adapter reads only guestName to draw the cell
 * and passes the whole object to its click listener.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean;

/**
 * One cell of the scrollable sales table: the text shown (guestName), the row's item bean, which
 * a click on the cell hands back, and the cell's state.
 */
public class OrderInfo {
    /**
     * Null unless set; the click listener reaches the row's data through getSalesSummaryItemBean.
     */
    private SalesSummaryItemBean salesSummaryItemBean;
    private String guestName;
    private boolean isBegin;
    private Status status;

    public SalesSummaryItemBean getSalesSummaryItemBean() {
        return salesSummaryItemBean;
    }

    public void setSalesSummaryItemBean(SalesSummaryItemBean salesSummaryItemBean) {
        this.salesSummaryItemBean = salesSummaryItemBean;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isBegin() {
        return isBegin;
    }

    public void setBegin(boolean begin) {
        isBegin = begin;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * State of a cell; BLANK is a plain cell with no highlight.
     */
    public enum Status {
        BLANK
    }
}
