/*
 * Holds one price-check result, pairing a commodity ID with its sale price. Both are strings whose
 * field names mirror the keys in the sample below.
 */
package com.elroto.esaleapp2.bean;

//价格真实性查询相关
public class SalePriceCheckItem {
    /**
     * SPXXID : 74507
     * SalePrice : 12
     */

    private String SPXXID;
    /**
     * Kept as text, e.g. "12", so it must be parsed before any numeric comparison.
     */
    private String SalePrice;

    public String getSPXXID() {
        return SPXXID;
    }

    public void setSPXXID(String SPXXID) {
        this.SPXXID = SPXXID;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String SalePrice) {
        this.SalePrice = SalePrice;
    }
}
