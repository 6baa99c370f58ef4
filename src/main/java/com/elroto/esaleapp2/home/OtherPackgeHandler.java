/*
 * Static helpers that turn commodity pager beans into Commodity records in the ShopCart singleton
 * under cart key "0". Other helpers check whether a good is already in that cart, and sum its
 * quantities and amounts at retail or wholesale price. The rest launch the photo, search and stock
 * screens. The add methods read MyConfig modes and the "IS_PROMOTION_SALE" preference to choose
 * how the cart stores an item. They also read HomePackageHandler.loginUserInfo, so that field must
 * be set before any add call. setLoginCK keeps the current Warehouse in MyApplication data under
 * "current_warehouse".
 */
package com.elroto.esaleapp2.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elroto.esaleapp2.activity.ActivityPhone;
import com.elroto.esaleapp2.activity.ActivitySearch;
import com.elroto.esaleapp2.activity.ActivityStock;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.GoodsInfoBean;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.FragmentShopCart1;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import java.util.ArrayList;

public class OtherPackgeHandler {

    public OtherPackgeHandler() {
    }

    /**
     * Builds the Warehouse from the four values in constructor order and stores it as application
     * data under "current_warehouse".
     */
    public static void setLoginCK(String firstValue, String secondValue, String thirdValue, String fourthValue) {
        Warehouse mWarehouse = new Warehouse(firstValue, secondValue, thirdValue, fourthValue);
        MyApplication.getInstance().setData("current_warehouse", mWarehouse);
    }

    public static void addShopCart(CommodityPagerBean mBeen) {
        // The promotion path applies only when the preference is true, OUT_MODE is 0 and the sale
        // mode is normal. For example, with the preference on but SALE_RETURN active, isProSale
        // ends false and the item goes through addCommodity.
        boolean isProSale = SystemPreferences.getBoolean("IS_PROMOTION_SALE", false);
        isProSale = isProSale && MyConfig.OUT_MODE == 0 && MyConfig.SALE_MODE_INT == MyConfig.SALE_NORMAL;
        Commodity mCommodity = new Commodity();
        mCommodity.setWarehouseID(mBeen.getCkID());
        mCommodity.setAddTime(System.currentTimeMillis());
        mCommodity.setCommodityPictureID(mBeen.getSpPICID());
        // Double.parseDouble throws on a null or non-numeric brand price, which aborts the method
        // before anything reaches the cart.
        mCommodity.setBrandPrice(Double.parseDouble(mBeen.getBrandPrice()));
        mCommodity.setWarehouseName(mBeen.getCkName());
        mCommodity.setColorName(mBeen.getYsName());
        mCommodity.setColorID(mBeen.getYsID());
        mCommodity.setSizeName(mBeen.getCmName());
        // The spxxid field is copied only when loginVersion is 1; otherwise it keeps the Commodity
        // default.
        if (MyConfig.loginVersion == 1) {
            mCommodity.setSpxxid(mBeen.getSpxxID());
        }
        mCommodity.setKuanID(mBeen.getKuanID());
        mCommodity.setStyleName(mBeen.getKuanName());
        mCommodity.setGoodid(mBeen.getGoodid());
        mCommodity.setGoodName(mBeen.getGoodName());
        mCommodity.setIntroductionName(mBeen.getJjName());
        mCommodity.setStyleID(mBeen.getKuanID());
        mCommodity.setCategoryName(mBeen.getLbName());
        mCommodity.setBrandName(mBeen.getPpName());
        mCommodity.setSaleQty(mBeen.getXsQTY());
        mCommodity.setRecentlySale(mBeen.getRecentlyXSqty());
        // Retail and wholesale prices pass through PriceNumberUtils, and the temp price starts
        // equal to the normalized retail price.
        mCommodity.setRetailPrice(PriceNumberUtils.getPriceNumber(mBeen.getRetailPrice()));
        mCommodity.setTempPrice(PriceNumberUtils.getPriceNumber(mBeen.getRetailPrice()));
        mCommodity.setWholesalePrice(PriceNumberUtils.getPriceNumber(mBeen.getWholesalePrice()));
        MyLog.e("RetailPrice:" + mBeen.getRetailPrice());
        mCommodity.setQty(mBeen.getQty());
        // In return mode the quantity is negated by prefixing "-". An ifQty of "3" becomes "-3",
        // which makes the sums in getShopCartQtyAndTotal go down.
        if (MyConfig.SALE_MODE_INT == MyConfig.SALE_RETURN) {
            mCommodity.setBuyQty("-" + mBeen.getIfQty());
        } else {
            mCommodity.setBuyQty(mBeen.getIfQty());
        }

        // isAdd "1" is the flag that isAlreadyAddShopCart tests. The wholesale field takes the
        // login ID, which throws NullPointerException if HomePackageHandler.loginUserInfo was
        // never set.
        mCommodity.setIsAdd("1");
        mCommodity.setIsSelete("0");
        mCommodity.setIsWholesale(HomePackageHandler.loginUserInfo.getLoginID());
        mCommodity.setCurrentPrice(-237699);
        mCommodity.setIsDiscount("0");
        // Both paths store under cart key "0", the same key that seleteCommodity and seleteAll
        // read. The promotion case uses the no-update variant.
        if (isProSale) {
            ShopCart.getInstance().addCommodityNoUpdate(mCommodity, "0");
        } else {
            ShopCart.getInstance().addCommodity(mCommodity, "0");
        }
    }

    /**
     * Same cart entry as the pager-bean overload, but the buy quantity is always "1" and has no
     * return-mode sign, so each call adds a single unit.
     */
    public static void addShopCart(CommodityContentPagerBean mBeen1) {
        boolean isProSale = SystemPreferences.getBoolean("IS_PROMOTION_SALE", false);
        isProSale = isProSale && MyConfig.OUT_MODE == 0 && MyConfig.SALE_MODE_INT == MyConfig.SALE_NORMAL;
        Commodity mCommodity = new Commodity();
        mCommodity.setAddTime(System.currentTimeMillis());
        mCommodity.setWarehouseID(mBeen1.getCkID());
        mCommodity.setCommodityPictureID(mBeen1.getSpPICID());
        mCommodity.setBrandPrice(Double.parseDouble(mBeen1.getBrandPrice()));
        mCommodity.setWarehouseName(mBeen1.getCkName());
        mCommodity.setColorName(mBeen1.getYsName());
        mCommodity.setColorID(mBeen1.getYsID());
        mCommodity.setSizeName(mBeen1.getCmName());
        mCommodity.setGoodid(mBeen1.getGoodId());
        mCommodity.setGoodName(mBeen1.getGoodName());
        mCommodity.setIntroductionName(mBeen1.getJjName());
        mCommodity.setStyleID(mBeen1.getKuanID());
        mCommodity.setCategoryName(mBeen1.getLbName());
        mCommodity.setBrandName(mBeen1.getPpName());
        mCommodity.setSaleQty(mBeen1.getXsQTY());
        mCommodity.setRecentlySale(mBeen1.getRecentlyXSqty());
        mCommodity.setRetailPrice(PriceNumberUtils.getPriceNumber(mBeen1.getRetailPrice()));
        mCommodity.setTempPrice(PriceNumberUtils.getPriceNumber(mBeen1.getRetailPrice()));
        mCommodity.setWholesalePrice(PriceNumberUtils.getPriceNumber(mBeen1.getWholesalePrice()));
        mCommodity.setKuanID(mBeen1.getKuanID());
        mCommodity.setStyleName(mBeen1.getKuanID());
        if (MyConfig.loginVersion == 1) {
            mCommodity.setSpxxid(mBeen1.getSpxxid());
        }
        mCommodity.setQty(mBeen1.getQty());
        mCommodity.setBuyQty("1");
        mCommodity.setIsAdd("1");
        mCommodity.setIsSelete("0");
        mCommodity.setIsWholesale(HomePackageHandler.loginUserInfo.getLoginID());
        mCommodity.setCurrentPrice(-237699);
        mCommodity.setIsDiscount("0");
        if (isProSale) {
            ShopCart.getInstance().addCommodityNoUpdate(mCommodity, "0");
        } else {
            ShopCart.getInstance().addCommodity(mCommodity, "0");
        }
    }

    /**
     * The three image launchers differ only in the mode value they pass to ActivityPhone: 1 here,
     * 0 for uploadUserImg and 2 for choiceImg. Each also passes cCode and its string argument
     * through.
     */
    public static void uploadImg(Activity mObj, int cCode, String hpID, String upType) {
        ActivityPhone.startActionForResult(mObj, cCode, hpID, 1);
    }

    public static void uploadUserImg(Activity mObj, int cCode, String url) {
        ActivityPhone.startActionForResult(mObj, cCode, url, 0);
    }

    public static void choiceImg(Activity mObj, int cCode, String username) {
        ActivityPhone.startActionForResult(mObj, cCode, username, 2);
    }

    /**
     * Builds a Commodity without adding it to the cart. No warehouse ID, buy quantity or cart
     * flags are set, and prices are copied raw without PriceNumberUtils.
     */
    public static Commodity parseCommodity(CommodityPagerBean mBeen) {
        Commodity mCommodity = new Commodity();
        mCommodity.setAddTime(System.currentTimeMillis());
        mCommodity.setCommodityPictureID(mBeen.getSpPICID());
        mCommodity.setBrandPrice(Double.parseDouble(mBeen.getBrandPrice()));
        mCommodity.setWarehouseName(mBeen.getCkName());
        mCommodity.setColorName(mBeen.getYsName());
        mCommodity.setColorID(mBeen.getYsID());
        mCommodity.setSizeName(mBeen.getCmName());
        mCommodity.setGoodid(mBeen.getGoodid());
        mCommodity.setGoodName(mBeen.getGoodName());
        mCommodity.setIntroductionName(mBeen.getJjName());
        mCommodity.setStyleID(mBeen.getKuanID());
        mCommodity.setCategoryName(mBeen.getLbName());
        mCommodity.setBrandName(mBeen.getPpName());
        mCommodity.setKuanID(mBeen.getKuanID());
        mCommodity.setStyleName(mBeen.getKuanName());
        mCommodity.setSaleQty(mBeen.getXsQTY());
        mCommodity.setRecentlySale(mBeen.getRecentlyXSqty());
        mCommodity.setRetailPrice(mBeen.getRetailPrice());
        mCommodity.setWholesalePrice(mBeen.getWholesalePrice());
        mCommodity.setQty(mBeen.getQty());
        return mCommodity;
    }

    /**
     * Same as the pager-bean overload, plus a temp price equal to the raw retail price and a check
     * mode taken from tabID.
     */
    public static Commodity parseCommodity(CommodityContentPagerBean mContentPagerBean1, String tabID) {
        Commodity mCommodity = new Commodity();
        mCommodity.setAddTime(System.currentTimeMillis());
        mCommodity.setCommodityPictureID(mContentPagerBean1.getSpPICID());
        mCommodity.setBrandPrice(Double.parseDouble(mContentPagerBean1.getBrandPrice()));
        mCommodity.setWarehouseName(mContentPagerBean1.getCkName());
        mCommodity.setColorName(mContentPagerBean1.getYsName());
        mCommodity.setColorID(mContentPagerBean1.getYsID());
        mCommodity.setSizeName(mContentPagerBean1.getCmName());
        mCommodity.setGoodid(mContentPagerBean1.getGoodId());
        mCommodity.setGoodName(mContentPagerBean1.getGoodName());
        mCommodity.setIntroductionName(mContentPagerBean1.getJjName());
        mCommodity.setStyleID(mContentPagerBean1.getKuanID());
        mCommodity.setCategoryName(mContentPagerBean1.getLbName());
        mCommodity.setBrandName(mContentPagerBean1.getPpName());
        mCommodity.setKuanID(mContentPagerBean1.getKuanID());
        mCommodity.setStyleName(mContentPagerBean1.getKuanID());
        mCommodity.setSaleQty(mContentPagerBean1.getXsQTY());
        mCommodity.setRecentlySale(mContentPagerBean1.getRecentlyXSqty());
        mCommodity.setRetailPrice(mContentPagerBean1.getRetailPrice());
        mCommodity.setWholesalePrice(mContentPagerBean1.getWholesalePrice());
        mCommodity.setQty(mContentPagerBean1.getQty());
        mCommodity.setTempPrice(mContentPagerBean1.getRetailPrice());
        mCommodity.setCheckMode(tabID);
        return mCommodity;
    }

    /**
     * Looks the good up by goodid in cart "0". It returns true only when a record exists and its
     * isAdd equals "1". A missing record gives false.
     */
    public static boolean isAlreadyAddShopCart(CommodityPagerBean mBean) {
        Commodity mCommodity = ShopCart.getInstance().seleteCommodity(mBean.getGoodid(), "0");
        if (mCommodity != null) {
            if (mCommodity.getIsAdd().equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check keyed by the content bean's goodId.
     */
    public static boolean isAlreadyAddShopCart(CommodityContentPagerBean mBean2) {
        Commodity mCommodity = ShopCart.getInstance().seleteCommodity(mBean2.getGoodId(), "0");
        if (mCommodity != null) {
            if (mCommodity.getIsAdd().equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the kuan and good identifiers and the entry mode into a GoodsInfoBean, then opens
     * ActivityStock with it.
     */
    public static void otherInventory(Context context, CommodityContentPagerBean mBean2, int entry_mode) {
        GoodsInfoBean mInfoBean = new GoodsInfoBean();
        mInfoBean.setKuanID(mBean2.getKuanID());
        mInfoBean.setKuanName(mBean2.getKuanName());
        mInfoBean.setGoodid(mBean2.getGoodId());
        mInfoBean.setGoodName(mBean2.getGoodName());
        mInfoBean.setEntryMode(entry_mode);
        ActivityStock.startAction(context, mInfoBean);
    }

    /**
     * The Intent carrying request_code 1 is registered with HandlerActivity before ActivitySearch
     * is started for result with the same code 1.
     */
    public static void searchCommodity(Activity mOrg){
        Intent intent = new Intent(mOrg, ActivitySearch.class);
        intent.putExtra("request_code", 1);
        HandlerActivity.setIntent(intent);
        HandlerActivity.startActivityForResult(mOrg, ActivitySearch.class, 1);
    }

    /**
     * Adds getIntBuyQty over every item in cart "0". A null or empty list gives 0.
     */
    public static int getShopCartQty(){
        int qtyStr = 0;
        ArrayList<Commodity> mList = ShopCart.getInstance().seleteAll("0");
        if (mList != null && mList.size() != 0){
            for (Commodity mCommodity : mList) {
                qtyStr += mCommodity.getIntBuyQty();
            }
        }
        return qtyStr;
    }

    /**
     * Returns {quantity, amount} as strings, or null when cart "0" is null or empty. Items with a
     * null buy quantity add nothing, but their retail price is still parsed first and can throw.
     * Example: items (buy "2", price "10.5") and ("1", "20") give qty 3.0 and amount 41.0,
     * returned as "3.0" and "41.0" because a double is concatenated.
     */
    public static String[] getShopCartQtyAndTotal(){
        String[] qtyArr = null;
        double qtyStr = 0;
        double qtyAmt = 0;
        ArrayList<Commodity> mList = ShopCart.getInstance().seleteAll("0");
        if (mList != null && mList.size() != 0){
            for (Commodity mCommodity : mList) {
                String qty = mCommodity.getBuyQty();
                double amt = Double.parseDouble(mCommodity.getRetailPrice());
                MyLog.e("qty:" + qty);
                if (qty != null) {
                    double val = Double.parseDouble(qty);
                    qtyStr += val;
                    qtyAmt += (val * amt);
                }
            }
            qtyArr = new String[2];
            qtyArr[0] = "" + qtyStr;
            qtyArr[1] = "" + qtyAmt;
        }
        return qtyArr;
    }

    /**
     * Same totals as getShopCartQtyAndTotal, but each amount uses the wholesale price instead of
     * the retail price.
     */
    public static String[] getPifaShopCartQtyAndTotal(){
        String[] qtyArr = null;
        double qtyStr = 0;
        double qtyAmt = 0;
        ArrayList<Commodity> mList = ShopCart.getInstance().seleteAll("0");
        if (mList != null && mList.size() != 0){
            for (Commodity mCommodity : mList) {
                String qty = mCommodity.getBuyQty();
                double amt = Double.parseDouble(mCommodity.getWholesalePrice());
                MyLog.e("qty:" + qty);
                if (qty != null) {
                    double val = Double.parseDouble(qty);
                    qtyStr += val;
                    qtyAmt += (val * amt);
                }
            }
            qtyArr = new String[2];
            qtyArr[0] = "" + qtyStr;
            qtyArr[1] = "" + qtyAmt;
        }
        return qtyArr;
    }

    /**
     * Returns a new FragmentShopCart1 on each call.
     */
    public static Fragment getFragmentShopCart(){
        return new FragmentShopCart1();
    }

    /**
     * Builds the same cart entry as addShopCart(CommodityPagerBean) with four differences. Prices
     * are stored raw without PriceNumberUtils, no temp price is set, the quantity is never
     * negated, and the item always goes through addCommodity whatever the promotion setting.
     */
    public static void addPifaShopCart(CommodityPagerBean mBeen) {
        Commodity mCommodity = new Commodity();
        mCommodity.setWarehouseID(mBeen.getCkID());
        mCommodity.setAddTime(System.currentTimeMillis());
        mCommodity.setCommodityPictureID(mBeen.getSpPICID());
        mCommodity.setBrandPrice(Double.parseDouble(mBeen.getBrandPrice()));
        mCommodity.setWarehouseName(mBeen.getCkName());
        mCommodity.setColorName(mBeen.getYsName());
        mCommodity.setColorID(mBeen.getYsID());
        mCommodity.setSizeName(mBeen.getCmName());
        if (MyConfig.loginVersion == 1) {
            mCommodity.setSpxxid(mBeen.getSpxxID());
        }
        mCommodity.setKuanID(mBeen.getKuanID());
        mCommodity.setStyleName(mBeen.getKuanName());
        mCommodity.setGoodid(mBeen.getGoodid());
        mCommodity.setGoodName(mBeen.getGoodName());
        mCommodity.setIntroductionName(mBeen.getJjName());
        mCommodity.setStyleID(mBeen.getKuanID());
        mCommodity.setCategoryName(mBeen.getLbName());
        mCommodity.setBrandName(mBeen.getPpName());
        mCommodity.setSaleQty(mBeen.getXsQTY());
        mCommodity.setRecentlySale(mBeen.getRecentlyXSqty());
        mCommodity.setRetailPrice(mBeen.getRetailPrice());
        mCommodity.setWholesalePrice(mBeen.getWholesalePrice());
        MyLog.e("RetailPrice:" + mBeen.getRetailPrice());
        mCommodity.setQty(mBeen.getQty());
        mCommodity.setBuyQty(mBeen.getIfQty());
        mCommodity.setIsAdd("1");
        mCommodity.setIsSelete("0");
        mCommodity.setIsWholesale(HomePackageHandler.loginUserInfo.getLoginID());
        mCommodity.setCurrentPrice(-237699);
        mCommodity.setIsDiscount("0");
        ShopCart.getInstance().addCommodity(mCommodity, "0");
    }
}
