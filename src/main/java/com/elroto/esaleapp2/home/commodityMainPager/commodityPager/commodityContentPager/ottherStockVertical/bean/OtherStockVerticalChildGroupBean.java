/*
 * Collects from a JSON array the stock records whose colour and size keys match given values,
 * keeping them as OtherStockVerticalChildBean children. Their quantities are summed into allQty,
 * allAvailableQty and, in initChildBeans only, allDDRQty. MyConfig.loginVersion is read for every
 * element and chooses both the key names and whether a child is built by Gson or by manual
 * mapping. initChildBeans and initChildBeansNew replace the child list on every call but add to
 * the existing totals, so the totals must start at zero before each fill. The group's own string
 * fields mirror the child's and change only through their setters.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherStockVerticalChildGroupBean {

    /**
     * These string fields match the child bean's fields apart from DDRQTY. initChildBeans and
     * initChildBeansNew never write them; they change only through the setters.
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

    private String Img;

    private String SpxxID;
    private String SalePrice;//代表零售价
    private String SPNote;//代表备注
    private String SPPicID;
    private String JJID;//=== 进价
    private String SPname;//=== 品名
    private String cmzid;
    private String DBM_ToCangku;

    public List<OtherStockVerticalChildBean> getOtherStockVerticalChildBeans() {
        return otherStockVerticalChildBeans;
    }

    public void setOtherStockVerticalChildBeans(List<OtherStockVerticalChildBean> otherStockVerticalChildBeans) {
        this.otherStockVerticalChildBeans = otherStockVerticalChildBeans;
    }

    public int getAllDDRQty() {
        return allDDRQty;
    }

    public void setAllDDRQty(int allDDRQty) {
        this.allDDRQty = allDDRQty;
    }

    /**
     * Sum of getIntDDRQTY over the children added by initChildBeans; initChildBeansNew leaves it
     * unchanged.
     */
    private int allDDRQty=0;
    /**
     * Null until a setter or an initChildBeans* call runs; each of those calls replaces it with a
     * new list before filling it.
     */
    private List<OtherStockVerticalChildBean> otherStockVerticalChildBeans;
    public String getDBM_ToCangku() {
        return DBM_ToCangku;
    }

    public void setDBM_ToCangku(String DBM_ToCangku) {
        this.DBM_ToCangku = DBM_ToCangku;
    }

    /**
     * Plain value defaulting to 0; no method in this class reads it.
     */
    private int listType = 0;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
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

    public String getSPPP() {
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
        // Replaces a null SysCode with "" and stores that, so callers get a non-null string from
        // the first call on.
        if (SysCode == null) SysCode = "";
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
     * Running sums of each added child's getIntKCQty and getIntKYQty. Both init methods add to
     * them without resetting them first.
     */
    private int allQty = 0;
    private int allAvailableQty = 0;

    public int getAllQty() {
        return allQty;
    }

    public void setAllQty(int allQty) {
        this.allQty = allQty;
    }

    public int getAllAvailableQty() {
        return allAvailableQty;
    }

    public void setAllAvailableQty(int allAvailableQty) {
        this.allAvailableQty = allAvailableQty;
    }

    /**
     * Keeps only the array entries whose two keys equal ysId and cmId, builds a child bean from
     * each, and adds its quantities to the totals. With loginVersion 1 the keys are YSID and CMID;
     * any other version reads YsID and CmName, so cmId must then be the CmName text. A null ysId
     * or cmId never matches.
     */
    public void initChildBeans(String ysId, String cmId, JSONArray jArray) {
        int len = jArray.length();
        otherStockVerticalChildBeans = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                // getString on an object element returns its JSON text, which the version-1 branch
                // hands to Gson. The same element is also read as a JSONObject for the key checks.
                String cell = jArray.getString(i);
                JSONObject jObject = jArray.getJSONObject(i);
                OtherStockVerticalChildBean otherStockVerticalChildBean;
                String ysIdLocal;
                String cmIdLocal;
                if (MyConfig.loginVersion == 1) {
                    ysIdLocal = jObject.getString("YSID");
                    cmIdLocal = jObject.getString("CMID");
                } else {
                    ysIdLocal = jObject.getString("YsID");
                    cmIdLocal = jObject.getString("CmName");
                }
                if (ysIdLocal.equals(ysId) && cmIdLocal.equals(cmId)) {
                    if (MyConfig.loginVersion == 1) {
                        Gson gson = new Gson();
                        // The child's field names act as the JSON keys here, so only keys spelled
                        // exactly like them are copied, and DDRQTY keeps its "0" default unless
                        // the element has that key.
                        otherStockVerticalChildBean = gson.fromJson(cell, new TypeToken<OtherStockVerticalChildBean>() {
                        }.getType());
                    } else {
                        // Manual mapping from this key set onto the child's setters. DQQty and
                        // KYQty are never set, so both getIntKCQty and getIntKYQty of such a child
                        // fall back to QTY.
                        otherStockVerticalChildBean = new OtherStockVerticalChildBean();
                        otherStockVerticalChildBean.setUnitPrice(jObject.getString("Brandprice"));
                        otherStockVerticalChildBean.setCKName(jObject.getString("ckname"));
                        otherStockVerticalChildBean.setSPCM(jObject.getString("CmName"));
                        otherStockVerticalChildBean.setSysCode(jObject.getString("Goodid"));
                        otherStockVerticalChildBean.setSPname(jObject.getString("GoodName"));
                        otherStockVerticalChildBean.setSPJJ(jObject.getString("JJname"));
                        otherStockVerticalChildBean.setKuanName(jObject.getString("KuanID"));
                        otherStockVerticalChildBean.setKuanID(jObject.getString("KuanID"));
                        otherStockVerticalChildBean.setSPLB(jObject.getString("LBname"));
                        otherStockVerticalChildBean.setSPPP(jObject.getString("PPname"));

                        //处理DDRQTY
                        String tempPP = jObject.getString("PPname");

                        otherStockVerticalChildBean.setQTY(jObject.getString("Qty"));
                        otherStockVerticalChildBean.setSalePrice(jObject.getString("RetailPrice"));
                        otherStockVerticalChildBean.setWholesalePrice(jObject.getString("WholesalePrice"));
                        otherStockVerticalChildBean.setXSQty(jObject.getString("XSQTY"));
                        otherStockVerticalChildBean.setYSID(jObject.getString("YsID"));
                        otherStockVerticalChildBean.setSPYS(jObject.getString("YsName"));
                        otherStockVerticalChildBean.setCMID(cmIdLocal);
                        // A PPname made of ">" followed by a number is read as the DDRQTY count:
                        // ">12" gives DDRQTY "12", while SPPP keeps ">12" from the setter above.
                        // Any other value gives DDRQTY "0", and SPPP is set to that same text
                        // again.
                        if (tempPP != null && tempPP.startsWith(">") && NumberUtils.isNumber(tempPP.substring(1), false)) {
                            otherStockVerticalChildBean.setDDRQTY(tempPP.substring(1));
                        } else {
                            otherStockVerticalChildBean.setDDRQTY("0");
                            otherStockVerticalChildBean.setSPPP(tempPP);
                        }

                    }
                    // For a manually mapped child with Qty "3" and PPname ">2", allQty and
                    // allAvailableQty each grow by 3, because its DQQty and KYQty are empty, and
                    // allDDRQty grows by 2.
                    allQty += otherStockVerticalChildBean.getIntKCQty();
                    allAvailableQty += otherStockVerticalChildBean.getIntKYQty();
                    allDDRQty+=otherStockVerticalChildBean.getIntDDRQTY();
                    otherStockVerticalChildBeans.add(otherStockVerticalChildBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e(MyLog.isDebug()?"otherStockVerticalChildBean_exception:" + e.getMessage():"");
                // A missing key makes getString throw JSONException. The break then ends the whole
                // scan at the first failing element, so later matching entries are not added,
                // while the children and totals gathered so far stay in place.
                break;
            }
        }
    }

    /**
     * Same filter, key rules and error handling as initChildBeans. The manual branch maps
     * DBM_ToCangku and skips RetailPrice, WholesalePrice, XSQTY and the PPname-derived DDRQTY, and
     * allDDRQty is never updated here.
     */
    public void initChildBeansNew(String ysId, String cmId, JSONArray jArray) {
        int len = jArray.length();
        otherStockVerticalChildBeans = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                String cell = jArray.getString(i);
                JSONObject jObject = jArray.getJSONObject(i);
                OtherStockVerticalChildBean otherStockVerticalChildBean;
                String ysIdLocal;
                String cmIdLocal;
                if (MyConfig.loginVersion == 1) {
                    ysIdLocal = jObject.getString("YSID");
                    cmIdLocal = jObject.getString("CMID");
                } else {
                    ysIdLocal = jObject.getString("YsID");
                    cmIdLocal = jObject.getString("CmName");
                }
                if (ysIdLocal.equals(ysId) && cmIdLocal.equals(cmId)) {
                    if (MyConfig.loginVersion == 1) {
                        Gson gson = new Gson();
                        otherStockVerticalChildBean = gson.fromJson(cell, new TypeToken<OtherStockVerticalChildBean>() {
                        }.getType());
                    } else {
                        otherStockVerticalChildBean = new OtherStockVerticalChildBean();
                        otherStockVerticalChildBean.setUnitPrice(jObject.getString("Brandprice"));
                        otherStockVerticalChildBean.setCKName(jObject.getString("ckname"));
                        otherStockVerticalChildBean.setSPCM(jObject.getString("CmName"));
                        otherStockVerticalChildBean.setSysCode(jObject.getString("Goodid"));
                        otherStockVerticalChildBean.setSPname(jObject.getString("GoodName"));
                        otherStockVerticalChildBean.setSPJJ(jObject.getString("JJname"));
                        otherStockVerticalChildBean.setKuanName(jObject.getString("KuanID"));
                        otherStockVerticalChildBean.setKuanID(jObject.getString("KuanID"));
                        otherStockVerticalChildBean.setSPLB(jObject.getString("LBname"));
                        // PPname is stored as sent, including any ">n" text, and the child's
                        // DDRQTY stays at its "0" default.
                        otherStockVerticalChildBean.setSPPP(jObject.getString("PPname"));
                        otherStockVerticalChildBean.setQTY(jObject.getString("Qty"));
                        // getString throws when DBM_ToCangku is absent, so an element lacking that
                        // key ends the scan through the catch below.
                        otherStockVerticalChildBean.setDBM_ToCangku(jObject.getString("DBM_ToCangku"));
                        otherStockVerticalChildBean.setYSID(jObject.getString("YsID"));
                        otherStockVerticalChildBean.setSPYS(jObject.getString("YsName"));
                        otherStockVerticalChildBean.setCMID(cmIdLocal);
                    }
                    // As in initChildBeans, a manually mapped child adds its Qty to both totals,
                    // since its DQQty and KYQty are empty.
                    allQty += otherStockVerticalChildBean.getIntKCQty();
                    allAvailableQty += otherStockVerticalChildBean.getIntKYQty();
                    otherStockVerticalChildBeans.add(otherStockVerticalChildBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e(MyLog.isDebug()?"otherStockVerticalChildBean_exception:" + e.getMessage():"");
                break;
            }
        }
    }

    /**
     * Joins SPYS and SPCM with " - ", putting "-" in place of either one that is null or empty:
     * SPYS null with SPCM "M" gives "- - M".
     */
    public String getColorAndSize() {
        return (TextUtils.isEmpty(SPYS)? "-" : SPYS) +
                " - " +
                (TextUtils.isEmpty(SPCM)? "-" : SPCM);
    }
}
