/*
 * Holds one entry from the price query result. Each value is kept exactly as the server text, and
 * the goods identifiers tie a price back to the requested item.
 */
package com.elroto.esaleapp2.bean;

public class PifaPriceCheckItemBean {
 //	"result": [{
//		"Price": "10000.00000000",
//		"GoodID": "100023695",
//		"Agio": "1.0",
//		"SPXXID": "kuang0001",
//		"SalePrice": "10000.00000000"
//	}]
    private String GoodID;
    /**
     * Agio, SalePrice and Price stay as strings with their full server precision. Callers must
     * parse them before doing any arithmetic.
     */
    private String Agio;
    private String SPXXID;
    private String SalePrice;
    private String Price;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getGoodID() {
        return GoodID;
    }

    public void setGoodID(String goodID) {
        GoodID = goodID;
    }

    public String getAgio() {
        return Agio;
    }

    public void setAgio(String agio) {
        Agio = agio;
    }

    public String getSPXXID() {
        return SPXXID;
    }

    public void setSPXXID(String SPXXID) {
        this.SPXXID = SPXXID;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }
}
