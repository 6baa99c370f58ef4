/*
 * Holds one sold commodity line as strings and converts some of them when they are read. The
 * quantity and price getters replace blank or non-numeric text with "0" and store that
 * replacement, so one read can change the next. When MyConfig.loginVersion is 1 and no usable agio
 * is stored, getAgio derives a ratio from the sell price and the unit price.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

public class SaleCommodityBeen {
    private String time;

    private String qty = "0";
    private String xsdSellprice = "0";
    private String spname = "";
    private String total = "";
    private String kuanid = "";
    private String sPXXID = "";
    private String spimg = "";
    private String spys = "";
    private String spcm = "";
    private String agio = "";
    private String XSD_ID = "";//出货单号
    private String XSD_UnitPrice = "";//出货单原价

    public String getTime() {
        return time;
    }


    /**
     * An empty qty is stored back as "0" before parsing. Any other text that parseFloat rejects
     * throws NumberFormatException.
     */
    public Float getQty() {
        if (qty.equals("")) {
            qty = "0";
        }
        return Float.parseFloat(qty);
    }

    /**
     * Resets qty to "0" when NumberUtils rejects it or Integer.parseInt fails, and keeps the
     * reset. For "2.5" one of the two checks fails, so this returns 0 and later getQty calls also
     * see "0".
     */
    public int getIntQty() {
        boolean isNumber = NumberUtils.isNumber(qty, false);
        if (!isNumber) qty = "0";
        try {
            Integer.parseInt(qty);
        } catch (Exception e) {
            qty = "0";
        }
        return Integer.parseInt(qty);
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    /**
     * A blank price is saved back as "0".
     */
    public String getXsdSellprice() {
        if (xsdSellprice.equals("")) {
            xsdSellprice = "0";

        }
        return xsdSellprice;

    }

    public void setXsdSellprice(String xsdSellprice) {
        this.xsdSellprice = xsdSellprice;


    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getKuanid() {
        return kuanid;
    }

    public void setKuanid(String kuanid) {
        this.kuanid = kuanid;
    }

    public String getsPXXID() {
        return sPXXID;
    }

    public void setsPXXID(String sPXXID) {
        this.sPXXID = sPXXID;
    }

    public String getSpimg() {

        if (spimg != null) {
            return spimg.replace("http://%s:%d", "");
        } else {
            spimg = "";
            return "";
        }
    }

    public void setSpimg(String spimg) {
        this.spimg = spimg;
    }

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public String getSpcm() {
        return spcm;
    }

    public void setSpcm(String spcm) {
        this.spcm = spcm;
    }


    /**
     * Returns the stored agio unless loginVersion is 1 and agio fails NumberUtils.isNumber. In
     * that case it returns "1" when either price fails the check or parsing throws. Otherwise it
     * returns the sell price divided by the unit price, passed to setDecimalNumber with 2; for
     * example, 80 and 100 give 0.8. The computed value is never stored.
     */
    public String getAgio() {
        if (MyConfig.loginVersion == 1) {

            boolean isNumber = NumberUtils.isNumber(agio, true);
            if (!isNumber) {


                boolean isNumber2 = NumberUtils.isNumber(xsdSellprice, true);
                if (!isNumber2) {
                    return "1";
                } else {
                    boolean isNumber3 = NumberUtils.isNumber(XSD_UnitPrice, true);
                    if (!isNumber3) {
                        return "1";
                    } else {
                        try {
                            // The message text is built only when MyLog.isDebug() is true.
                            MyLog.e(MyLog.isDebug() ? "getAgio:" + Double.parseDouble(xsdSellprice) / Double.parseDouble(XSD_UnitPrice) : "");

                            return "" + NumberUtils.setDecimalNumber(2, Double.parseDouble(xsdSellprice) / Double.parseDouble(XSD_UnitPrice));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "1";
                        }
                    }
                }

            }
        }
        return agio;
    }

    public void setAgio(String agio) {
        this.agio = agio;
    }

    public String getXSD_ID() {
        return XSD_ID;
    }

    public void setXSD_ID(String XSD_ID) {
        this.XSD_ID = XSD_ID;
    }

    public String getXSD_UnitPrice() {
        return XSD_UnitPrice;
    }

    public void setXSD_UnitPrice(String XSD_UnitPrice) {
        this.XSD_UnitPrice = XSD_UnitPrice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Applies the same NumberUtils reset as getIntQty but skips the integer check, so any accepted
     * value is parsed as a double.
     */
    public double getDoubleQty() {
        boolean isNumber = NumberUtils.isNumber(qty, false);
        if (!isNumber) qty = "0";
        return Double.valueOf(qty);
    }
}
