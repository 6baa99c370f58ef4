/*
 * Holds one sales record as four strings: volume, unit price, total money and quantity. Values are
 * kept as text, so callers must parse them before any arithmetic. Nothing here checks that the
 * total equals unit price times quantity.
 */
package com.elroto.esaleapp2.bean;

/**七天详情中的每一条销售记录*/
public class Sale {
    private String mSalesVolume;
    private String mUnitPrice;
    private String mTotalMoney;
    private String mQty;

    /**
     * The argument order is volume, unit price, total, quantity. Because all four are strings, a
     * swapped pair is not caught at compile time.
     */
    public Sale(String mSalesVolume,String mUnitPrice,String mTotalMoney,String mQty){
        this.mSalesVolume=mSalesVolume;
        this.mUnitPrice=mUnitPrice;
        this.mTotalMoney=mTotalMoney;
        this.mQty=mQty;
    }
    public String getmSalesVolume() {
        return mSalesVolume;
    }

    public void setmSalesVolume(String mSalesVolume) {
        this.mSalesVolume = mSalesVolume;
    }

    public String getmUnitPrice() {
        return mUnitPrice;
    }

    public void setmUnitPrice(String mUnitPrice) {
        this.mUnitPrice = mUnitPrice;
    }

    public String getmTotalMoney() {
        return mTotalMoney;
    }

    public void setmTotalMoney(String mTotalMoney) {
        this.mTotalMoney = mTotalMoney;
    }

    public String getmQty() {
        return mQty;
    }

    public void setmQty(String mQty) {
        this.mQty = mQty;
    }
}
