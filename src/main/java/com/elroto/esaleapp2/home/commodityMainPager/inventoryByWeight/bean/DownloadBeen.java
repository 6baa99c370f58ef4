/*
 * Response bean that tracks a download's progress value and running totals of quantity and class
 * count, all starting at zero.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class DownloadBeen extends ResponseBean {

    private int downloadProgress = 0;
    private double commodityAllQty = 0;
    private int commodityAllClassQty = 0;

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public double getCommodityAllQty() {
        return commodityAllQty;
    }

    public void setCommodityAllQty(double commodityAllQty) {
        this.commodityAllQty = commodityAllQty;
    }

    public int getCommodityAllClassQty() {
        return commodityAllClassQty;
    }

    public void setCommodityAllClassQty(int commodityAllClassQty) {
        this.commodityAllClassQty = commodityAllClassQty;
    }


    /**
     * Adds to the current count rather than replacing it; setCommodityAllClassQty resets it.
     */
    public void addCommodityClassQty(int commodityAllClassQty) {
        this.commodityAllClassQty += commodityAllClassQty;
    }


    /**
     * The int argument widens to double before adding, so a total of 2.5 plus 3 gives 5.5.
     */
    public void addCommodityQty(int commodityAllQty) {
        this.commodityAllQty += commodityAllQty;
    }
}
