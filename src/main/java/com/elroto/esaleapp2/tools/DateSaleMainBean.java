/*
 * Carries one row of the daily sales answer in two shapes at once. One shape is the bill fields,
 * with typed values and a list of commodity lines; the other is eleven text fields that hold a
 * warehouse summary. Which shape matters depends on the answer, not on this class, which only
 * stores what it is given.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the daily sales list. Normally a sale bill (XSM_* fields and its commodity lines).
 * When the server answers with Parameter1 "-1", a row is a warehouse summary instead and the
 * adapter shows CKNAME, XSD_SellTotal, SPNAME (bill count), XSM_SERNO (average per bill), PPNAME
 * (joint rate), SP_UnitPrice (tag total), SYSCODE (cost total), YSNAME (gross profit), KUAN (share of
 * the amount), SPUNIT (average discount) and CMNAME (gross margin).
 * XSM_Type: 0 sale, 1 refund, 2 recharge, 3 order, 4 wholesale, -1 unknown.
 */
public class DateSaleMainBean {
    /**
     * Text fields start empty and the type starts at -1, so a row that the parser fills only in
     * part still reads as blank with an unknown type.
     */
    private String XSM_ID = "";
    private int XSM_Type = -1;
    /**
     * Stored as a number, while the summary amounts below are text.
     */
    private double XSM_TotalCX;
    private String XSM_SERNO = "";
    private String XSM_seller = "";
    private String XSM_XSDate = "";
    /**
     * A float, so fractional quantities such as 1.5 are kept.
     */
    private float XSM_Total_Qty;
    /**
     * Defaults to false; nothing in this class derives it from the other fields.
     */
    private boolean vipConsumption;
    /**
     * Left null until set; the getter below creates the empty list on the first read.
     */
    private List<SaleCommodityBeen> saleCommodityBeens;

    /**
     * Stored as text exactly as set and never parsed here. The parser fills them for every row, so
     * on a bill row they hold whatever the row carries under these keys.
     */
    private String CKNAME = "";
    private String CANGKUID = "";
    private String XSD_SellTotal = "";
    private String SPNAME = "";
    private String PPNAME = "";
    private String SP_UnitPrice = "";
    private String SYSCODE = "";
    private String YSNAME = "";
    private String KUAN = "";
    private String SPUNIT = "";
    private String CMNAME = "";

    public String getXSM_ID() {
        return XSM_ID;
    }

    public void setXSM_ID(String XSM_ID) {
        this.XSM_ID = XSM_ID;
    }

    public int getXSM_Type() {
        return XSM_Type;
    }

    /**
     * No range check: any int is stored, including values outside the codes listed above.
     */
    public void setXSM_Type(int XSM_Type) {
        this.XSM_Type = XSM_Type;
    }

    public double getXSM_TotalCX() {
        return XSM_TotalCX;
    }

    public void setXSM_TotalCX(double XSM_TotalCX) {
        this.XSM_TotalCX = XSM_TotalCX;
    }

    public String getXSM_SERNO() {
        return XSM_SERNO;
    }

    public void setXSM_SERNO(String XSM_SERNO) {
        this.XSM_SERNO = XSM_SERNO;
    }

    public String getXSM_seller() {
        return XSM_seller;
    }

    public void setXSM_seller(String XSM_seller) {
        this.XSM_seller = XSM_seller;
    }

    public String getXSM_XSDate() {
        return XSM_XSDate;
    }

    public void setXSM_XSDate(String XSM_XSDate) {
        this.XSM_XSDate = XSM_XSDate;
    }

    public float getXSM_Total_Qty() {
        return XSM_Total_Qty;
    }

    public void setXSM_Total_Qty(float XSM_Total_Qty) {
        this.XSM_Total_Qty = XSM_Total_Qty;
    }

    public boolean isVipConsumption() {
        return vipConsumption;
    }

    public void setVipConsumption(boolean vipConsumption) {
        this.vipConsumption = vipConsumption;
    }

    /**
     * Never null: a bill without lines gives an empty list.
     */
    public List<SaleCommodityBeen> getSaleCommodityBeens() {
        if (saleCommodityBeens == null) {
            // Because the new list is stored in the field, lines added through the returned list
            // stay with the row.
            saleCommodityBeens = new ArrayList<>();
        }
        return saleCommodityBeens;
    }

    /**
     * Passing null makes the next get create a fresh empty list.
     */
    public void setSaleCommodityBeens(List<SaleCommodityBeen> saleCommodityBeens) {
        this.saleCommodityBeens = saleCommodityBeens;
    }

    public String getCKNAME() {
        return CKNAME;
    }

    public void setCKNAME(String CKNAME) {
        this.CKNAME = CKNAME;
    }

    public String getCANGKUID() {
        return CANGKUID;
    }

    public void setCANGKUID(String CANGKUID) {
        this.CANGKUID = CANGKUID;
    }

    public String getXSD_SellTotal() {
        return XSD_SellTotal;
    }

    public void setXSD_SellTotal(String XSD_SellTotal) {
        this.XSD_SellTotal = XSD_SellTotal;
    }

    public String getSPNAME() {
        return SPNAME;
    }

    public void setSPNAME(String SPNAME) {
        this.SPNAME = SPNAME;
    }

    public String getPPNAME() {
        return PPNAME;
    }

    public void setPPNAME(String PPNAME) {
        this.PPNAME = PPNAME;
    }

    public String getSP_UnitPrice() {
        return SP_UnitPrice;
    }

    public void setSP_UnitPrice(String SP_UnitPrice) {
        this.SP_UnitPrice = SP_UnitPrice;
    }

    public String getSYSCODE() {
        return SYSCODE;
    }

    public void setSYSCODE(String SYSCODE) {
        this.SYSCODE = SYSCODE;
    }

    public String getYSNAME() {
        return YSNAME;
    }

    public void setYSNAME(String YSNAME) {
        this.YSNAME = YSNAME;
    }

    public String getKUAN() {
        return KUAN;
    }

    public void setKUAN(String KUAN) {
        this.KUAN = KUAN;
    }

    public String getSPUNIT() {
        return SPUNIT;
    }

    public void setSPUNIT(String SPUNIT) {
        this.SPUNIT = SPUNIT;
    }

    public String getCMNAME() {
        return CMNAME;
    }

    public void setCMNAME(String CMNAME) {
        this.CMNAME = CMNAME;
    }
}
