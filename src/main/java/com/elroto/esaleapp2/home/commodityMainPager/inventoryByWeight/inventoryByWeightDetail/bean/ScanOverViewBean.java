/*
 * Carries three int totals for a style overview, each starting at 0 and changed only through its
 * setter; nothing here computes the totals or checks them against one another.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.bean;

/**
 * 款号概览信息
 */
public class ScanOverViewBean {
    private int allStyleQty=0;
    private int allScanQty=0;
    private int allScanNewQty=0;  //新增数

    public int getAllStyleQty() {
        return allStyleQty;
    }

    public void setAllStyleQty(int allStyleQty) {
        this.allStyleQty = allStyleQty;
    }

    public int getAllScanQty() {
        return allScanQty;
    }

    public void setAllScanQty(int allScanQty) {
        this.allScanQty = allScanQty;
    }

    public int getAllScanNewQty() {
        return allScanNewQty;
    }

    public void setAllScanNewQty(int allScanNewQty) {
        this.allScanNewQty = allScanNewQty;
    }
}
