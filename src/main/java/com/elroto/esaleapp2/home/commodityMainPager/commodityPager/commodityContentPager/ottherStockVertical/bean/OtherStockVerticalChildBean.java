/*
 * Holds one stock record as plain string fields. The fields are filled either by Gson from a JSON
 * element or one setter at a time, as OtherStockVerticalChildGroupBean does when it groups
 * records. Every value is stored as text. The getInt* methods turn the quantity strings into ints
 * when asked, and return 0 whenever NumberUtils.isNumber rejects the text. The stock and
 * available-quantity getters fall back to QTY when their own field is empty, and getSPPP writes
 * back to its field when it finds it null.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;

public class OtherStockVerticalChildBean {

    /**
     * All fields are Strings and carry no annotations, so Gson copies JSON values into them by
     * exact field name; renaming a field changes which key it reads. Numbers are only parsed
     * later, by the getInt* methods.
     */
    private String CFID;
    private String CKID;
    private String CKName;
    private String CMID;
    private String CostPrice;
    private String DQQty;
    private String f_cellno;
    private String GuestPrice;
    private String KuanID;
    private String KuanName;
    private String KYQty;
    private String LBID;
    private String PPID;
    private String QTY;
    private String RecentlgXSQty;
    private String SPCF;
    private String SPCM;
    private String SPJJ;//这个还是 => 进价的意思
    private String SPLB;
    private String SPPP;
    private String SPUnit;
    private String SPYS;
    private String SysCode;
    private String UnitPrice;
    private String WholesalePrice;
    private String XSQty;
    private String YSID;
    //补缺的自定义属性
    private String Img;
    private String SpxxID;
    private String SalePrice;//代表零售价
    private String SPNote;//代表备注
    private String SPPicID;
    private String JJID;//=== 进价
    private String SPname;//=== 品名
    private String cmzid;
    /**
     * Starts as "0" so that getIntDDRQTY yields 0 for a record that never receives a value. Gson
     * builds this class through its implicit no-arg constructor, so the default also survives
     * deserialization when the JSON has no DDRQTY key.
     */
    private String DDRQTY="0";
    private String DBM_ToCangku;

    public String getDDRQTY() {
        return DDRQTY;
    }
    /**
     * Parses through Double and then casts, so a decimal text is truncated toward zero: "2.9"
     * becomes 2 if NumberUtils.isNumber accepts it. Text that it rejects gives 0.
     */
    public int getIntDDRQTY(){
        // The message is only built when MyLog.isDebug() is true; otherwise an empty string is
        // passed, though MyLog.e is still called.
        MyLog.e(MyLog.isDebug() ? "getIntKYQty=>CKName:" + CKName + " SPYS:" + SPYS + " SPCM:" + SPCM + " DQQty:" + DQQty + " QTY:" + QTY + " KYQty:" + KYQty+ " DDRQTY:" + DDRQTY : "");
        if (NumberUtils.isNumber(DDRQTY,false)){
            return (int) Double.parseDouble(DDRQTY);
        }else {
            return 0;
        }
    }

    public void setDDRQTY(String DDRQTY) {
        this.DDRQTY = DDRQTY;
    }

    public String getDBM_ToCangku() {
        return DBM_ToCangku;
    }

    public void setDBM_ToCangku(String DBM_ToCangku) {
        this.DBM_ToCangku = DBM_ToCangku;
    }

    public String getCFID() {
        return CFID;
    }

    public void setCFID(String CFID) {
        this.CFID = CFID;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getCKName() {
        return CKName;
    }

    public void setCKName(String CKName) {
        this.CKName = CKName;
    }

    public String getCMID() {
        return CMID;
    }

    public void setCMID(String CMID) {
        this.CMID = CMID;
    }

    public String getCmzid() {
        return cmzid;
    }

    public void setCmzid(String cmzid) {
        this.cmzid = cmzid;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public String getDQQty() {
        return DQQty;
    }

    public void setDQQty(String DQQty) {
        this.DQQty = DQQty;
    }

    public String getF_cellno() {
        return f_cellno;
    }

    public void setF_cellno(String f_cellno) {
        this.f_cellno = f_cellno;
    }

    public String getGuestPrice() {
        return GuestPrice;
    }

    public void setGuestPrice(String guestPrice) {
        GuestPrice = guestPrice;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getJJID() {
        return JJID;
    }

    public void setJJID(String JJID) {
        this.JJID = JJID;
    }

    public String getKuanID() {
        return KuanID;
    }

    public void setKuanID(String kuanID) {
        KuanID = kuanID;
    }

    public String getKuanName() {
        return KuanName;
    }

    public void setKuanName(String kuanName) {
        KuanName = kuanName;
    }

    public String getKYQty() {
        return KYQty;
    }

    public void setKYQty(String KYQty) {
        this.KYQty = KYQty;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getRecentlgXSQty() {
        return RecentlgXSQty;
    }

    public void setRecentlgXSQty(String recentlgXSQty) {
        RecentlgXSQty = recentlgXSQty;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getSPCF() {
        return SPCF;
    }

    public void setSPCF(String SPCF) {
        this.SPCF = SPCF;
    }

    public String getSPCM() {
        return SPCM;
    }

    public void setSPCM(String SPCM) {
        this.SPCM = SPCM;
    }

    public String getSPJJ() {
        return SPJJ;
    }

    public void setSPJJ(String SPJJ) {
        this.SPJJ = SPJJ;
    }

    public String getSPLB() {
        return SPLB;
    }

    public void setSPLB(String SPLB) {
        this.SPLB = SPLB;
    }

    public String getSPname() {
        return SPname;
    }

    public void setSPname(String SPname) {
        this.SPname = SPname;
    }

    public String getSPNote() {
        return SPNote;
    }

    public void setSPNote(String SPNote) {
        this.SPNote = SPNote;
    }

    public String getSPPicID() {
        return SPPicID;
    }

    public void setSPPicID(String SPPicID) {
        this.SPPicID = SPPicID;
    }

    /**
     * Replaces a null SPPP with "" and stores that, so after the first call the field itself is no
     * longer null and callers can concatenate or compare the result without a null check.
     */
    public String getSPPP() {
        if (SPPP == null) SPPP = "";
        return SPPP;
    }

    public void setSPPP(String SPPP) {
        this.SPPP = SPPP;
    }

    public String getSPUnit() {
        return SPUnit;
    }

    public void setSPUnit(String SPUnit) {
        this.SPUnit = SPUnit;
    }

    public String getSpxxID() {
        return SpxxID;
    }

    public void setSpxxID(String spxxID) {
        SpxxID = spxxID;
    }

    public String getSPYS() {
        return SPYS;
    }

    public void setSPYS(String SPYS) {
        this.SPYS = SPYS;
    }

    public String getSysCode() {
        return SysCode;
    }

    public void setSysCode(String sysCode) {
        SysCode = sysCode;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getWholesalePrice() {
        return WholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        WholesalePrice = wholesalePrice;
    }

    public String getXSQty() {
        return XSQty;
    }

    public void setXSQty(String XSQty) {
        this.XSQty = XSQty;
    }

    public String getYSID() {
        return YSID;
    }

    public void setYSID(String YSID) {
        this.YSID = YSID;
    }


    /**
     * Returns QTY as an int, or 0 when NumberUtils.isNumber rejects it; unlike getIntDDRQTY it
     * parses with Integer.parseInt rather than through Double.
     */
    public int getIntQty() {
        if (NumberUtils.isNumber(QTY, false)) {
            return Integer.parseInt(QTY);
        } else {
            return 0;
        }
    }

    /**
     * Same conversion as getIntQty, applied to DQQty with no fallback to QTY.
     */
    public int getIntDQQty() {
        if (NumberUtils.isNumber(DQQty, false)) {
            return Integer.parseInt(DQQty);
        } else {
            return 0;
        }
    }

    /**
     * DQQty wins whenever it is non-empty, and QTY is used only when DQQty is null or "". For
     * example, DQQty null with QTY "5" gives 5, and DQQty "7" with QTY "5" gives 7. A non-empty
     * DQQty that NumberUtils.isNumber rejects gives 0 and does not fall back to QTY.
     */
    public int getIntKCQty() {
        MyLog.e(MyLog.isDebug() ? "getIntKCQty=>CKName:" + CKName + " SPYS:" + SPYS + " SPCM:" + SPCM + " DQQty:" + DQQty + " QTY:" + QTY + " KYQty:" + KYQty : "");
        if (TextUtils.isEmpty(DQQty)) {
            if (NumberUtils.isNumber(QTY, false)) {
                return Integer.parseInt(QTY);
            } else {
                return 0;
            }
        } else {
            if (NumberUtils.isNumber(DQQty, false)) {
                return Integer.parseInt(DQQty);
            } else {
                return 0;
            }
        }
    }

    /**
     * Same rule as getIntKCQty, but with KYQty as the preferred field: KYQty "" with QTY "4" gives
     * 4. Children built by the group bean's manual mapping never get a KYQty, so they always
     * report their QTY here.
     */
    public int getIntKYQty() {
        MyLog.e(MyLog.isDebug() ? "getIntKYQty=>CKName:" + CKName + " SPYS:" + SPYS + " SPCM:" + SPCM + " DQQty:" + DQQty + " QTY:" + QTY + " KYQty:" + KYQty : "");

        if (TextUtils.isEmpty(KYQty)) {
            if (NumberUtils.isNumber(QTY, false)) {
                return Integer.parseInt(QTY);
            } else {
                return 0;
            }
        } else {
            if (NumberUtils.isNumber(KYQty, false)) {
                return Integer.parseInt(KYQty);
            } else {
                return 0;
            }
        }
    }
}
