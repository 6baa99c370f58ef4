/*
 * Callbacks a host implements so another component can report a dismiss by id, change prices,
 * refresh lists and totals, pass confirm results back and read an array of doubles.
 */
package com.elroto.esaleapp2.fragment;

public interface OnJSEventListener {
    void onDismiss(int id);
    void setPriceMap(int index, double newPrice);
    void updateList();
    void updateZKAndTotal();
    void settlementConfirm(int mode, int cash, String strPrice, String strSale);
    void agioConfirm(String agio);
    void wumaConfirm(String wuma, String name, String unite, String spec);
    void gaiJiaConfirm(double newPrice, String minPrice, String priceStyle, String taxNum, String memo, boolean isTrunc);

    double[] getNumList();
}
