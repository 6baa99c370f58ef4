/*
 * Holds one line item for an uploaded retail receipt as six strings. Both constructors are
 * provided, so an item can be built all at once or filled in through the setters.
 */
package com.elroto.esaleapp2.bean;

/**
 * 零售上传小票使用的数据封装类，这个类只用于存储LSArray的JSONArray中的一个Obj.
 */

public class Post_LsArray_Info {
    /**
     * The fields have no access modifier, so code in the same package can read and write them
     * directly without the accessors.
     */
    String GoodID;//商品编码
    String isjifen;
    String Memo;
    String BuyQty;
    String SalePrice;
    String Agio;

    public Post_LsArray_Info() {
    }

    /**
     * The qty parameter is stored in BuyQty. The accessor pair for that field is named getQty and
     * setQty, not after the field.
     */
    public Post_LsArray_Info(String goodID, String isjifen, String memo, String qty, String salePrice, String agio) {
        GoodID = goodID;
        this.isjifen = isjifen;
        Memo = memo;
        BuyQty = qty;
        SalePrice = salePrice;
        Agio = agio;
    }

    public String getGoodID() {
        return GoodID;
    }

    public void setGoodID(String goodID) {
        GoodID = goodID;
    }

    public String getIsjifen() {
        return isjifen;
    }

    public void setIsjifen(String isjifen) {
        this.isjifen = isjifen;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    /**
     * Reads BuyQty. Together with setQty, this is the only accessor path to the purchase quantity.
     */
    public String getQty() {
        return BuyQty;
    }

    public void setQty(String qty) {
        BuyQty = qty;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getAgio() {
        return Agio;
    }

    public void setAgio(String agio) {
        Agio = agio;
    }
}
