/*
 * Holds the header data of one count bill along with the display details of the current item. It
 * keeps the bill, warehouse, creator and type identifiers, the creation time, two running
 * quantities, a list of summary beans and a list of scanned items. Nothing is computed or checked
 * here. Each getter returns the value its setter last stored, and list and date fields are stored
 * by reference, so the caller and this bean share the same objects.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.bean;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;

import java.util.Date;
import java.util.List;

/**
 * 称重盘点单据主表
 */
public class ScanMainItem {
    private String BillID;
    private String CangkuID;   //仓库ID
    /**
     * Left at 0 until setID is called, so a 0 here can mean the row id was never assigned.
     */
    private int ID;      //table id
    /**
     * Only setScanQty changes this value; no method here increments it or keeps it consistent with
     * cumulativeQty, so callers must do the arithmetic themselves.
     */
    private int scanQty=0;      //当前扫描量
    private String CreateID;   //创建人编号
    private String Style;      //当前单据类型
    private String ckname;     //仓库名称
    /**
     * The Date object is kept as passed, so mutating it through the caller's reference or the
     * getter's result also changes this bill's time.
     */
    private Date CreateTime;   //创建时间
    private String usrname;    //用户名
    private String StyleName;  //单据类型名称
    /**
     * Kept separately from scanQty; callers that add a new scan must update both counts, because
     * neither setter touches the other.
     */
    private int cumulativeQty=0;   //累计称数
    private String SPLB;   //商品类别
    /**
     * Stays null until setAllxx is called, so getAllxx can return null on a freshly built bill.
     */
    private List<ScanOverViewBean> allxx;  //汇总信息列表
    private String syscode;  //商品款号
    private String kuanName;
    private  String sizeName;
    private String goodsName;
    private String colorName;
    /**
     * Held as text, so this bean does no parsing, rounding or format checking; callers convert it
     * to a number themselves.
     */
    private String price;

    public String getSPLB() {
        return SPLB;
    }

    public void setSPLB(String SPLB) {
        this.SPLB = SPLB;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setCangkuID(String cangkuID) {
        CangkuID = cangkuID;
    }

    public String getCangkuID() {
        return CangkuID;
    }

    public void setCreateID(String createID) {
        CreateID = createID;
    }

    public String getCreateID() {
        return CreateID;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getBillID() {
        return BillID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getStyle() {
        return Style;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    /**
     * Declared apart from the other fields but behaves the same way: it is null until setScanItems
     * is called, and the list passed in is shared rather than copied.
     */
    private List<ScanItem> scanItems;

    public void setAllxx(List<ScanOverViewBean> allxx) {
        this.allxx = allxx;
    }

    public List<ScanOverViewBean> getAllxx() {
        return allxx;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getKuanName() {
        return kuanName;
    }

    public void setKuanName(String kuanName) {
        this.kuanName = kuanName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getScanQty() {
        return scanQty;
    }

    public void setScanQty(int scanQty) {
        this.scanQty = scanQty;
    }

    public int getCumulativeQty() {
        return cumulativeQty;
    }

    public void setCumulativeQty(int cumulativeQty) {
        this.cumulativeQty = cumulativeQty;
    }

    public List<ScanItem> getScanItems() {
        return scanItems;
    }

    public void setScanItems(List<ScanItem> scanItems) {
        this.scanItems = scanItems;
    }
}
