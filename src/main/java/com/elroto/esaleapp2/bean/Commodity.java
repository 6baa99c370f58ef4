/*
 * Holds one commodity row, both as an xUtils database entity and as the model for a sales line. It
 * is built either by parseCommodity from a server row or by CommodityRespBean. Prices and counts
 * are kept as strings. Several getters repair a blank or non-numeric value in place, writing a
 * default such as "-" or "0" back into the field, so later saves and toString see the repaired
 * value. The UI helpers map the promotion and check-state fields onto a TextView or a boolean.
 */
package com.elroto.esaleapp2.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.BaseDBItem;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.elroto.esaleapp2.utils.JSONDU;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 商品详情、上传的商品数据对象。
 **/
@Table(name = "Commodity")
public class Commodity extends BaseDBItem {
    /**
     * The database generates this key; objects built in memory start at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;                         // 主键
    /**
     * Boxed, so it can hold null, which getBrandPrice cannot unbox.
     */
    @Column(name = "brand_price")
    private Double brandPrice;              // 吊牌价
    @Column(name = "warehouse_name")
    private String warehouseName;           // 仓库名
    @Column(name = "size_name")
    private String sizeName;                // 尺码名
    @Column(name = "good_id")
    private String goodid;                  // 货号
    @Column(name = "good_name")
    private String goodName;                // 商品名
    @Column(name = "introduction_name")
    private String introductionName;        // 简介名
    @Column(name = "style_id")
    private String styleID;                 // 风格id
    @Column(name = "style_name")
    private String styleName;               // 风格名
    @Column(name = "category_name")
    private String categoryName;            // 类别名
    @Column(name = "brand_name")
    private String brandName;               // 品牌名
    @Column(name = "qty")
    private String qty;                     // 库存数量
    @Column(name = "recently_sale")
    private String recentlySale;            // 最近销售
    @Column(name = "retail_price")
    private String retailPrice;             // 零售价
    @Column(name = "commodity_deposit")
    private String commodityDeposit;        // 商品保证金
    @Column(name = "commodity_remarks")
    private String commodityRemarks;        // 商品备注
    @Column(name = "picture_id")
    private String commodityPictureID;      // 商品图片ID
    /**
     * A plain double, so it defaults to 0; parseCommodity sets it to a fixed negative value.
     */
    @Column(name = "current_price")
    private double currentPrice;            // 现价
    @Column(name = "wholesale_price")
    private String wholesalePrice;          // 批发价格
    @Column(name = "sale_qty")
    private String saleQty;                 // 销售数量
    @Column(name = "color_id")
    private String colorID;                 // 颜色ID
    @Column(name = "color_name")
    private String colorName;               // 颜色名称
    @Column(name = "discount")
    private String discount;                // 折扣
    @Column(name = "discount_price")
    private String discountPrice;           // 折扣价
    @Column(name = "buy_qty")
    private String buyQty;                  // 商品数量
    @Column(name = "is_selete")
    private String isSelete;                // 商品是否选风格
    @Column(name = "is_add")
    private String isAdd;                   // 是否选中商品
    @Column(name = "is_wholesale")
    private String isWholesale;             // 批发价是否选中
    /**
     * Epoch milliseconds from System.currentTimeMillis, set by both parsers when the object is
     * built.
     */
    @Column(name = "add_time")
    private long addTime;                   // 添加时间
    @Column(name = "is_discount")
    private String isDiscount;              // 是否打折
    @Column(name = "zk")
    private double zk;                      // 折扣
    @Column(name = "kuanid")
    private String KuanID;                  //款id
    @Column(name = "tempPrice")
    private String tempPrice;	//临时记录价格
    @Column(name = "yingyeyuan")
    private String yingyeyuan;//营业员id
    @Column(name = "yingyeyuanName")
    private String yingyeyuanName;//营业员名称
    @Column(name="warehouse_id")
    private String warehouseID;			//仓库ID
    @Column(name = "spxxid")
    private String spxxid;
    /**
     * initPromotionType treats -1 as no promotion and hides its label.
     */
    @Column(name = "f_typeid")              // 默认促销id为-1
    private int f_typeid = -1;
    @Column(name = "f_title")
    private String f_title;
    @Column(name = "is_bonus")
    private String is_bonus;                // 是否有辅料
    @Column(name = "p_state")
    private int p_state;                    // 是否需要密码
    /**
     * 1 means checked and any other value means unchecked; isChecked reads it and initCheck_state
     * writes it.
     */
    @Column(name = "check_state")
    private int check_state = 1;            // 默认为勾中
    /**
     * Defaults to 1 for objects created directly, but parseCommodity sets it to 0.
     */
    @Column(name = "is_cs_price")// 是否连上服务器获取价格
    private int is_cs_price = 1;

    /**
     * Passes this class and the is_cs_price column name to the addColumn helper inherited from
     * BaseDBItem; it needs an open DbManager.
     */
    public static void checkColumn(DbManager db){
        addColumn(db,Commodity.class,"is_cs_price");
    }
    private String checkMode = "1";

    /**
     * Builds an unsaved Commodity from one server row, using the given fallback whenever a key is
     * absent. warehouseInfo and loginUserInfo are both dereferenced, so neither may be null. The
     * sale count, recent-sale count and wholesale price start at "0". The item is marked added and
     * unselected, and is_cs_price is cleared to 0.
     */
    public static Commodity parseCommodity(JSONDU data, LoginUserInfo loginUserInfo, WarehouseInfo warehouseInfo) {
        Commodity commodity = new Commodity();
        commodity.setWarehouseID(warehouseInfo.getWarehouseID());
        commodity.setAddTime(System.currentTimeMillis());
        commodity.setCommodityPictureID(data.getJSONStr("picname", ""));
        commodity.setBrandPrice(data.getJSONDB("list_price", 0.0));
        commodity.setWarehouseName(warehouseInfo.getWarehouseName());
        commodity.setColorName(data.getJSONStr("spys", "-"));
        commodity.setColorID(data.getJSONStr("", ""));
        commodity.setSizeName(data.getJSONStr("spcm", ""));
        // spxxid is read only for login version 1; otherwise it stays null and getSpxxid reports
        // it as an empty string.
        if (MyConfig.loginVersion == 1)
            commodity.setSpxxid(data.getJSONStr("spxxid", ""));
        commodity.setKuanID(data.getJSONStr("kuanid",""));
        commodity.setStyleName(data.getJSONStr("kuan", "-"));
        commodity.setGoodid(data.getJSONStr("syscode", "-"));
        commodity.setGoodName(data.getJSONStr("spname", ""));
        commodity.setIntroductionName(data.getJSONStr("spjj", "-"));
        commodity.setStyleID(data.getJSONStr("lbid", ""));
        commodity.setCategoryName(data.getJSONStr("splb", "-"));
        commodity.setBrandName(data.getJSONStr("sppp", "-"));
        commodity.setF_typeid(data.getJSONInt("f_typeid",-1));
        commodity.setF_title(data.getJSONStr("f_title", ""));
        commodity.setIs_bonus(data.getJSONStr("f_guestscore", "0"));    // 是否有辅料
        commodity.setP_state(data.getJSONInt("pstate", 0));                         // 是否需要密码
        commodity.setSaleQty("0");
        commodity.setRecentlySale("0");
        // The retail price comes from offer_price, while the plain price key goes to tempPrice;
        // getRetailPrice later turns a non-numeric value into "0".
        commodity.setRetailPrice(data.getJSONStr("offer_price", "0"));  // 零售价
        commodity.setTempPrice(data.getJSONStr("price", "0"));
        commodity.setCommodityRemarks(data.getJSONStr("remark", ""));
        commodity.setWholesalePrice("0");                           // 批发价
        // The log call runs either way; outside debug mode it logs an empty string instead of
        // being skipped.
        MyLog.e(MyLog.isDebug() ? "RetailPrice:" + commodity.getRetailPrice() : "");
        // Stock and buy quantities default to "-", which getBuyQty and getIntBuyQty both treat as
        // 0.
        commodity.setQty(data.getJSONStr("stockqty", "-"));
        commodity.setBuyQty(data.getJSONStr("qty", "-"));
        commodity.setIsAdd("1");
        commodity.setIsSelete("0");
        commodity.setIsWholesale(loginUserInfo.getLoginID());
        commodity.setCurrentPrice(-237699);
        commodity.setIsDiscount("0");
        // Overrides the field default of 1.
        commodity.setIs_cs_price(0);
        return commodity;
    }

    /**
     * A null or empty style name becomes "-" and is stored, so the field itself changes on the
     * first read.
     */
    public String getStyleName() {
        if (styleName == null || styleName.equals("")) {
            styleName = "-";
        }
        return styleName;
    }

    public int getIs_cs_price() {
        return is_cs_price;
    }

    public void setIs_cs_price(int is_cs_price) {
        this.is_cs_price = is_cs_price;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
    public int getP_state() {
        return p_state;
    }

    public void setP_state(int p_state) {
        this.p_state = p_state;
    }

    public int getCheck_state() {
        return check_state;
    }

    public void setCheck_state(int check_state) {
        this.check_state = check_state;
    }

    /**
     * A null or empty value becomes "0" and is written back into the field.
     */
    public String getIs_bonus() {
        if (is_bonus == null || is_bonus.equals("")) {
            is_bonus = "0";
        }
        return is_bonus;
    }


    public void setIs_bonus(String is_bonus) {
        this.is_bonus = is_bonus;
    }

    public int getF_typeid() {
        return f_typeid;
    }

    public void setF_typeid(int f_typeid) {
        this.f_typeid = f_typeid;
    }

    public String getF_title() {
        return f_title;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public String getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(String checkMode) {
        this.checkMode = checkMode;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
    }

    /**
     * Lists the fields up to yingyeyuanName. KuanID, tempPrice, warehouseID, spxxid, the promotion
     * fields, is_bonus, p_state, check_state, is_cs_price and checkMode are not included.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "id=" + id +
                ", brandPrice=" + brandPrice +
                ", warehouseName='" + warehouseName + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", goodid='" + goodid + '\'' +
                ", goodName='" + goodName + '\'' +
                ", introductionName='" + introductionName + '\'' +
                ", styleID='" + styleID + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", qty='" + qty + '\'' +
                ", recentlySale='" + recentlySale + '\'' +
                ", retailPrice='" + retailPrice + '\'' +
                ", commodityDeposit='" + commodityDeposit + '\'' +
                ", commodityRemarks='" + commodityRemarks + '\'' +
                ", commodityPictureID='" + commodityPictureID + '\'' +
                ", currentPrice=" + currentPrice +
                ", wholesalePrice='" + wholesalePrice + '\'' +
                ", saleQty='" + saleQty + '\'' +
                ", colorID='" + colorID + '\'' +
                ", colorName='" + colorName + '\'' +
                ", discount='" + discount + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", buyQty='" + buyQty + '\'' +
                ", isSelete='" + isSelete + '\'' +
                ", isAdd='" + isAdd + '\'' +
                ", isWholesale='" + isWholesale + '\'' +
                ", addTime=" + addTime +
                ", isDiscount='" + isDiscount + '\'' +
                ", zk=" + zk +
                ", yingyeyuan='" + yingyeyuan + '\'' +
                ", yingyeyuanName='" + yingyeyuanName + '\'' +
                '}';
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getTempPrice() {
        return tempPrice;
    }

    public void setTempPrice(String tempPrice) {
        this.tempPrice = tempPrice;
    }

    public String getKuanID() {
        return KuanID;
    }

    public void setKuanID(String kuanID) {
        KuanID = kuanID;
    }

    public double getZk() {
        return zk;
    }

    public void setZk(double zk) {
        this.zk = zk;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Unboxes brandPrice, so it throws NullPointerException if the field is null; both parsers set
     * it.
     */
    public double getBrandPrice() {
        return brandPrice;
    }

    /**
     * Takes a primitive and boxes it; the Double overload further down also accepts null.
     */
    public void setBrandPrice(double price) {
        this.brandPrice = price;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * A null or empty size becomes "-" and is stored back.
     */
    public String getSizeName() {
        if (sizeName == null || sizeName.equals(""))
            sizeName = "-";
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getIntroductionName() {
        return introductionName;
    }

    public void setIntroductionName(String introductionName) {
        this.introductionName = introductionName;
    }

    public String getStyleID() {
        return styleID;
    }

    public void setStyleID(String styleID) {
        this.styleID = styleID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRecentlySale() {
        return recentlySale;
    }

    public void setRecentlySale(String recentlySale) {
        this.recentlySale = recentlySale;
    }

    /**
     * Logs the raw value first. Anything NumberUtils.isNumber rejects is then replaced by "0" in
     * the field, so callers get "0" instead of blank or non-numeric text.
     */
    public String getRetailPrice() {
        MyLog.e(MyLog.isDebug() ? "RetailPrice5:" + retailPrice : "");
        if (!NumberUtils.isNumber(retailPrice, false))
            retailPrice = "0";
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getCommodityDeposit() {
        return commodityDeposit;
    }

    public void setCommodityDeposit(String commodityDeposit) {
        this.commodityDeposit = commodityDeposit;
    }

    /**
     * Only null becomes an empty string; an empty value is kept as it is.
     */
    public String getCommodityRemarks() {
        if (commodityRemarks == null)
            commodityRemarks = "";
        return commodityRemarks;
    }

    public void setCommodityRemarks(String commodityRemarks) {
        this.commodityRemarks = commodityRemarks;
    }

    public String getCommodityPictureID() {
        return commodityPictureID;
    }

    public void setCommodityPictureID(String commodityPictureID) {
        this.commodityPictureID = commodityPictureID;
    }

    /**
     * A non-numeric value becomes "0" both in the field and in the result, the same rule
     * getRetailPrice uses.
     */
    public String getWholesalePrice() {
        if (!NumberUtils.isNumber(wholesalePrice, false))
            wholesalePrice = "0";
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public String getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(String saleQty) {
        this.saleQty = saleQty;
    }

    public String getColorID() {
        return colorID;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }

    /**
     * A null or empty colour name becomes "-" and is stored back.
     */
    public String getColorName() {
        if (colorName == null || colorName.equals(""))
            colorName = "-";
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getIsSelete() {
        return isSelete;
    }

    public void setIsSelete(String isSelete) {
        this.isSelete = isSelete;
    }

    /**
     * Returns "0" for a non-numeric quantity, such as the "-" default from parseCommodity, and
     * writes "0" back into the field.
     */
    public String getBuyQty() {
        if (!NumberUtils.isNumber(buyQty, false))
            buyQty = "0";
        return buyQty;
    }

    /**
     * Reads the raw field without repairing it. Numeric text is parsed as a double and truncated,
     * so "3" gives 3 and "2.7", if isNumber accepts it, gives 2; non-numeric text gives 0.
     */
    public int getIntBuyQty() {
        if (!NumberUtils.isNumber(buyQty, false))
            return 0;
        else {
            return Double.valueOf(buyQty).intValue();
        }
    }

    public void setBuyQty(String buyQty) {
        this.buyQty = buyQty;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getIsWholesale() {
        return isWholesale;
    }

    public void setIsWholesale(String isWholesale) {
        this.isWholesale = isWholesale;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * A null or empty value becomes "0" and is stored.
     */
    public String getIsDiscount() {
        if (isDiscount == null || isDiscount.equals(""))
            isDiscount = "0";
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getYingyeyuan() {
        return yingyeyuan;
    }

    public void setYingyeyuan(String yingyeyuan) {
        this.yingyeyuan = yingyeyuan;
    }

    public String getYingyeyuanName() {
        return yingyeyuanName;
    }

    public void setYingyeyuanName(String yingyeyuanName) {
        this.yingyeyuanName = yingyeyuanName;
    }

    /**
     * Boxed overload; unlike setBrandPrice(double), it can store null.
     */
    public void setBrandPrice(Double brandPrice) {
        this.brandPrice = brandPrice;
    }

    /**
     * Only null becomes an empty string, which covers rows parsed when loginVersion is not 1.
     */
    public String getSpxxid() {
        if (spxxid == null)
            spxxid = "";
        return spxxid;
    }

    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }

    /**
     * With f_typeid -1 the label is hidden; any other id shows it with f_title as its text.
     * Visibility changes only between VISIBLE and GONE, so an INVISIBLE label keeps that state.
     */
    public void initPromotionType(TextView tv_promotion_type) {
        if (f_typeid == -1) {
            if (tv_promotion_type.getVisibility() == View.VISIBLE)
                tv_promotion_type.setVisibility(View.GONE);
        } else {
            if (tv_promotion_type.getVisibility() == View.GONE)
                tv_promotion_type.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null title into the text "null".
            tv_promotion_type.setText(f_title + "");
        }
    }

    public boolean isChecked() {
        return check_state == 1;
    }

    /**
     * Stores the boolean as 1 or 0, the form isChecked reads back.
     */
    public void initCheck_state(boolean isChecked) {
        if (isChecked)
            check_state = 1;
        else
            check_state = 0;
    }
    /**
     * Falls back to KuanID when styleID is null or empty; it returns null if both are unset.
     */
    public String getInfactStyleID(){
        return TextUtils.isEmpty(styleID)?KuanID:styleID;
    }

    /**
     * Multiplies the buy quantity by the retail price as floats and formats the product to two
     * decimals; for example, "3" and "19.9" give about 59.7, returned with two decimal places. It
     * reads the raw fields, so the repair in getBuyQty and getRetailPrice is skipped and
     * NumberUtils.parseFloat decides how non-numeric text is treated.
     */
    public String getAllRetailPrice() {
        return NumberUtils.getDecimalNumber(2, NumberUtils.parseFloat(buyQty) * NumberUtils.parseFloat(retailPrice));
    }
}
