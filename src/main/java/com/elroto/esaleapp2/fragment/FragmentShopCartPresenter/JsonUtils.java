/*
 * Builds the JSON request bodies that the shop cart sends to a remote service: bill printing,
 * goods lookup, salesperson lookup, bill serial numbers, retail or wholesale sale submission, and
 * Wi-Fi printing. It also formats receipt text, checks the select-all state and starts a payment.
 * Most builders pick an "AnService." or "SvrBasic." method name from MyConfig.loginVersion, and
 * several store an inner object as a JSON string under "NewParam". Shared state comes from
 * MyConfig, the ShopCart singleton and the MyApplication map under "Current_Member". Each builder
 * catches only JSONException; number parsing errors reach the caller.
 */
package com.elroto.esaleapp2.fragment.FragmentShopCartPresenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.swiftpass.enterprise.utils.AESHelper;
import cn.swiftpass.enterprise.utils.PayPlugin;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.PifaChoiceItemBean;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Builds the print request for bill fcbillno and passes model unchanged as W76. When
     * loginVersion is 1 it uses PrintModel 10 and the AnService method; any other value gives 0
     * and SvrBasic. It returns null if a JSONException is caught.
     */
    public static String getBillPrintDetailJson(String loginID,String fcbillno,int model){
        String printGoodPostJson=null;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("SerNo",fcbillno);
            if (MyConfig.loginVersion==1){
                jsonObject2.put("PrintModel",10);
            }else {
                jsonObject2.put("PrintModel",0);
            }
            jsonObject2.put("Address","");
            jsonObject2.put("Phone","");
            jsonObject2.put("PP","");
            jsonObject2.put("Greetings","");
            jsonObject2.put("memo1","");
            jsonObject2.put("memo2","");
            jsonObject2.put("memo3","");
            jsonObject2.put("W76",model);

            // The inner object goes in as its toString text rather than as a nested object, so
            // params looks like {"NewParam":"{\"SerNo\":...}"} and the server must parse the
            // string a second time.
            jsonObject1.put("NewParam",jsonObject2.toString());
            if (MyConfig.loginVersion==1){
                jsonObject.put("method","AnService.An_PrintBill2018");
            }else {
                jsonObject.put("method","SvrBasic.An_PrintBill2018");
            }
            jsonObject.put("params",jsonObject1);
            printGoodPostJson = jsonObject.toString();
            MyLog.e(printGoodPostJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return printGoodPostJson;
    }


    //购物车选商品上传格式json：
    public static String ShopCarGoodsMessagePostJaon(String newSalseMsg, String mBarBillWareHouseID) {
        // Builds a goods query that matches newSalseMsg (LikeEqual "1", LikeEqulVal) within
        // warehouse mBarBillWareHouseID, with every other filter fixed. The branch below tests
        // loginVersion==0, so any value other than 0 takes the AnService path here, while the
        // other builders send values other than 1 to SvrBasic.
        String MessagePostJson=null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version","1.1");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("CKID",mBarBillWareHouseID);
            jsonObject1.put("LikeEqual","1");
            jsonObject1.put("LikeEqulVal",newSalseMsg);
            jsonObject1.put("orderidx","0");
            jsonObject1.put("PicMode","0");
            jsonObject1.put("LBID","");
            jsonObject1.put("JijieID","");
            jsonObject1.put("minprice","0");
            jsonObject1.put("maxprice","0");
            jsonObject1.put("aWhereStr","");
            jsonObject1.put("Only3Month","0");
            // LoginID and method change together: "Superuser" goes with the SvrBasic query, "1"
            // with the AnService one.
            if (MyConfig.loginVersion==0){
                jsonObject1.put("LoginID","Superuser");
                jsonObject.put("method","SvrBasic.New2016_QuerySPXX");
            }else {
                jsonObject1.put("LoginID","1");
                jsonObject.put("method","AnService.New2015_IP_DQKCGJ");
            }
            jsonObject1.put("KhID","");
            jsonObject1.put("PageID","1");
            jsonObject.put("params",jsonObject1);
            MessagePostJson=jsonObject.toString();
            // MyLog.e is still called when debug is off; it just receives an empty string.
            MyLog.e(MyLog.isDebug() ? "上传的商品请求:"+MessagePostJson : "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessagePostJson;
    }

    /**
     * @return 获取营业员
     */
    //SVR_Cloud.Cloud_User_Query
    public static String YingYeYuanPostJson(String mBarBillWareHouseID) {
        // Builds the salesperson query. The method name is the same for every loginVersion, params
        // is a real nested object, and only CKID comes from the caller; the other fields are fixed
        // literals.
        String postDataJson = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "SVR_Cloud.Cloud_User_Query");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("Token", -379083);
            jsonObject1.put("PageCount", -1);
            jsonObject1.put("PageIndex",-1);
            jsonObject1.put("CKID", mBarBillWareHouseID);
            jsonObject1.put("CxType", -1);
            jsonObject1.put("URole", 1);
            jsonObject1.put("LikeEqual", -1);
            jsonObject1.put("LikeEqualValue","");
            jsonObject1.put("OrdType", 0);
            jsonObject.put("params", jsonObject1);
            postDataJson = jsonObject.toString();
            MyLog.e(MyLog.isDebug() ? "营业员参数:"+postDataJson : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postDataJson;
    }

    /**
     * 网络请求获取销售单类型编号
     */
    public static String ShopCarSerNoPostString(String mBarBillWareHouseID) {
        // Requests a new bill serial number for the warehouse. aType is "1" when SALE_MODE_INT
        // equals SALE_NORMAL and "3" for any other mode. It returns null on JSONException.
        String SalsePostJson=null;
        try {
            JSONObject jsonObject = new JSONObject();
            if (MyConfig.loginVersion==1){
                jsonObject.put("method", "AnService.New2016_GetSerNO");
            }else {
                jsonObject.put("method", "SvrBasic.New2016_GetSerNO");
            }

            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("LoginID", "Superuser");
            jsonObject2.put("CKID", mBarBillWareHouseID);
            if (MyConfig.SALE_MODE_INT==MyConfig.SALE_NORMAL){
                jsonObject2.put("aType", "1");
            }else {
                jsonObject2.put("aType","3");
            }
            jsonObject1.put("NewParam",jsonObject2.toString());
            jsonObject.put("params", jsonObject1);
            SalsePostJson = jsonObject.toString();
            Log.e("销售单号提交的json数据", "ShopCarSerNoPostString: "+ jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SalsePostJson;
    }

    //销售提交
    public static String ShopCarCashSettlePostString(int payTypeIndex,LoginUserInfo mBarLoginUserInfo,WarehouseInfo WareHouseInfo,double eachCommodityTaxPrice_Sum,String fcbillno,
                                                     String FCCODE,String FCMEMID,String rsStatement,List<Commodity> uploadShopData,int newSalseModel) {
        // Builds the sale submission. payTypeIndex is mapped to a receive type and a settlement
        // code, and OUT_MODE then chooses between a retail payload (NewParam plus LsArray) and a
        // wholesale payload (Main plus Detail). It returns "" rather than null on JSONException,
        // while parse failures and nulls propagate.
        try {
            //收款类型与结算方式，未知的支付方式按收款类型0、结算方式-1提交
            int fSalseSaleModel = 4;
            int AbType;
            // Mapping as traced: 1 gives ReceiveType 1 and BankID 1; 2 keeps ReceiveType 4 and
            // gives BankID 4; 3 gives 5 and 5; 4 gives 2 and 2.
            switch (payTypeIndex){
                case 1:
                    fSalseSaleModel = 1;
                    AbType=1;
                    break;
                case 2:
                    AbType=4;
                    break;
                case 3:
                    fSalseSaleModel = 5;
                    AbType=5;
                    break;
                case 4:
                    AbType=2;
                    fSalseSaleModel = 2;
                    break;
                default:
                    AbType=-1;
                    fSalseSaleModel = 0;
                    break;
            }
            String SalsePostJson=null;
            JSONObject jsonObject = new JSONObject();
            // OUT_MODE 0 means retail; any other value takes the wholesale branch below.
            if (MyConfig.OUT_MODE==0){
                if (MyConfig.loginVersion==1){
                    jsonObject.put("method", "AnService.New2016_XSCK_SaleInsert");
                }else {
                    jsonObject.put("method", "SvrBasic.New2016_An_SaleInsert");
                }
                JSONObject jsonObject1 = new JSONObject();
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("LoginID", mBarLoginUserInfo.getLoginID());
                jsonObject2.put("XSType", "0");
                jsonObject2.put("VipID", ""+FCMEMID);
                jsonObject2.put("Myuser", rsStatement);   /*营业员*/
                jsonObject2.put("BankID", AbType);           /*结算方式*/
                jsonObject2.put("PCCode", "633969542");       /*参考号*/
                jsonObject2.put("XsWaitID", "-1");
                jsonObject2.put("CKID", WareHouseInfo.getWarehouseID());
                JSONArray mGoodTypeList = new JSONArray();
                MyLog.e(MyLog.isDebug() ? "uploadSize: "+uploadShopData.size() : "");
                double FCAmount_Sum_qty=0,FCAmount_Sum_amount=0;
                // Each index i pairs uploadShopData.get(i), which supplies prices and remarks,
                // with ShopCart seleteAll("0").get(i), which supplies quantity and IDs. Both lists
                // must be in the same order, and the cart list must be at least as long, or get(i)
                // throws IndexOutOfBoundsException.
                for (int i = 0; i < uploadShopData.size(); i++) {
                    JSONObject Object_ = new JSONObject();
                    Commodity newShopCartList = ShopCart.getInstance().seleteAll("0").get(i);

                    double realUnitPrice = Double.parseDouble(uploadShopData.get(i).getRetailPrice());
                    double fCAmount_qty = Double.parseDouble(newShopCartList.getBuyQty());
                    FCAmount_Sum_qty+=fCAmount_qty;
                    // Agio is the sale price over the brand price, so 80 against 100 gives 0.8. A
                    // brand price of 0 gives Infinity, or NaN when the price is also 0, and both
                    // become 1.00.
                    double angio = realUnitPrice/ uploadShopData.get(i).getBrandPrice();
                    //NaN是double的一个特殊值，它表示一个不确定或不可表示的值，例如除数为0。NaN是返回格式错误。
                    if (Double.isNaN(angio)||Double.isInfinite(angio)){
                        angio=1.00;
                    }
                    Object_.put("Agio", ""+angio);
                    if (newSalseModel==0){
                        Object_.put("Memo", "手机零售"+uploadShopData.get(i).getCommodityRemarks());//若有备注添加备注
                    }else {
                        Object_.put("Memo", "手机零售:促销改价提交");
                    }
                    Object_.put("Qty", newShopCartList.getBuyQty());
                    Object_.put("SalePrice", ""+realUnitPrice);
                    // Totals build up line by line: 10×2 plus 5×3 gives TotalPay "35.0" and XSQTY
                    // "5.0", since doubles are concatenated into strings.
                    FCAmount_Sum_amount+=realUnitPrice*fCAmount_qty;
                    // For loginVersion 1, GoodID takes spxxid and syscode takes goodid; for other
                    // versions GoodID takes goodid directly.
                    if (MyConfig.loginVersion==1){
                        Object_.put("GoodID", newShopCartList.getSpxxid());
                        Object_.put("syscode", newShopCartList.getGoodid());
                        Object_.put("GoodName", newShopCartList.getGoodName());
                        Object_.put("isBonus", newShopCartList.getIs_bonus());
                        Object_.put("Bonus", "0");
                        Object_.put("Type", "0");
                    }else {
                        Object_.put("GoodID", newShopCartList.getGoodid());
                        Object_.put("isjifen", "0");
                        Object_.put("myuser", newShopCartList.getYingyeyuan());
                    }
                    mGoodTypeList.put(Object_);
                }

                jsonObject2.put("ReceiveType", fSalseSaleModel);/*收款类型*/
                if (MyConfig.loginVersion==1){
                    jsonObject2.put("Bonus", "0");
                    jsonObject2.put("TotalTax", ""+eachCommodityTaxPrice_Sum);
                    jsonObject2.put("TotalPay", ""+FCAmount_Sum_amount);
                    jsonObject2.put("TotalZero", "0");//本单未减零钱
                    jsonObject2.put("XSQTY", ""+FCAmount_Sum_qty);       /*总数量*/
                    jsonObject2.put("TotalCalc", ""+FCAmount_Sum_amount);
                    jsonObject2.put("IsBack", "0");                /*0销售 1退货*/
                    // For version 1 the total goes under Cash only when ReceiveType is 0 (an
                    // unmapped payTypeIndex); every other receive type, including 1, puts it under
                    // Bank.
                    if (fSalseSaleModel==0){
                        jsonObject2.put("Cash", ""+FCAmount_Sum_amount);
                        jsonObject2.put("Bank", "0");
                    }else {
                        jsonObject2.put("Cash", "0");
                        jsonObject2.put("Bank", ""+FCAmount_Sum_amount);
                    }
                }else {
                    jsonObject2.put("Total", ""+FCAmount_Sum_amount);        /*总金额*/
                    // For other versions ReceiveType 0 puts the total in Cash, 2 (payTypeIndex 4)
                    // puts it in Card, and 1, 4 or 5 put it in Bank.
                    if (fSalseSaleModel==0){
                        jsonObject2.put("Cash", ""+FCAmount_Sum_amount);        /*现金*/
                        jsonObject2.put("Bank", "0");                      /*银联*/
                        jsonObject2.put("Card", "0");
                    }else if (fSalseSaleModel==2){
                        jsonObject2.put("Cash", "0");                      /*现金*/
                        jsonObject2.put("Bank", "0");                      /*银联*/
                        jsonObject2.put("Card", ""+FCAmount_Sum_amount);
                    }else {
                        jsonObject2.put("Cash", "0");                      /*现金*/
                        jsonObject2.put("Bank", ""+FCAmount_Sum_amount);        /*银联*/
                        jsonObject2.put("Card", "0");
                    }
                    jsonObject2.put("FXTotal", "0");                                /*分销费用*/
                    jsonObject2.put("ABID", "0");
                }
                jsonObject2.put("SerNo", fcbillno);

                // Both parts are stored as strings inside params, so LsArray is a JSON array
                // encoded as text.
                jsonObject1.put("NewParam", jsonObject2.toString());
                jsonObject1.put("LsArray", mGoodTypeList.toString());
                jsonObject.put("params", jsonObject1);
            }else { /*批发销售*/
                if (MyConfig.loginVersion==1){
                    jsonObject.put("method", "AnService.An_DHIndentInsert");
                }else {
                    jsonObject.put("method", "SvrBasic.An_DHIndentInsert");
                }
                JSONObject jsonObject1 = new JSONObject();
                JSONObject Main = new JSONObject();
                // This branch needs "Current_Member" to hold a PifaChoiceItemBean. A missing entry
                // fails at getAddr with NullPointerException, and another type fails the cast with
                // ClassCastException. PrintStr reads the same key expecting
                // ChooseMember_ResultData_Info.
                PifaChoiceItemBean CurrentPifaInfo=(PifaChoiceItemBean) MyApplication.getInstance().getmHashMap().get("Current_Member");
                // payType reuses the receive type from the switch; FCMEMID is sent as the
                // destination warehouse and rsStatement as the customer.
                Main.put("payType",fSalseSaleModel);
                Main.put("F_KDAddress", CurrentPifaInfo.getAddr());
                Main.put("F_PCCode",FCCODE);
                Main.put("F_Memo", "手机批发");
                Main.put("F_Customer",rsStatement);
                Main.put("Loginid", mBarLoginUserInfo.getLoginID());
                Main.put("F_Type","3");
                Main.put("F_ToCKID", FCMEMID);
                Main.put("F_KDPhone", CurrentPifaInfo.getMphone());
                Main.put("F_KDName", CurrentPifaInfo.getGroupName());
                Main.put("F_SellCKID", WareHouseInfo.getWarehouseID());
                Main.put("F_SellCKName",WareHouseInfo.getWarehouseName());


                JSONArray mGoodTypeList = new JSONArray();
                double FCAmount_Sum=0;
                double FCAmount_Qty=0;
                // Uses the same index pairing as the retail loop. Quantity comes from the cart
                // item and the price from uploadShopData's wholesale price, while UnitPrice takes
                // the cart item's brand price and Agio divides by uploadShopData's brand price.
                for (int i = 0; i < uploadShopData.size(); i++) {
                    JSONObject Object_ = new JSONObject();
                    Commodity newShopCartList = ShopCart.getInstance().seleteAll("0").get(i);
                    FCAmount_Qty+=Double.parseDouble(newShopCartList.getBuyQty());
                    //手机批发
                    double realUnitPrice = Double.parseDouble(uploadShopData.get(i).getWholesalePrice());
                    FCAmount_Sum+=Double.parseDouble(newShopCartList.getBuyQty())*realUnitPrice;
                    double angio = realUnitPrice/ uploadShopData.get(i).getBrandPrice();
                    if (Double.isNaN(angio)||Double.isInfinite(angio)){//NaN是double的一个特殊值，它表示一个不确定或不可表示的值，例如除数为0。NaN是返回格式错误。
                        angio=1.00;
                    }
                    Object_.put("SPID", newShopCartList.getGoodid());
                    Object_.put("Agio", ""+angio);
                    Object_.put("Qty", newShopCartList.getBuyQty());
                    Object_.put("DMemo", ""+newShopCartList.getCommodityRemarks());
                    Object_.put("UnitPrice", newShopCartList.getBrandPrice());
                    Object_.put("SellPrice", ""+realUnitPrice);
                    Object_.put("SPUnit", "件");
                    mGoodTypeList.put(Object_);
                }
                // Unlike the retail branch, the totals go in as JSON numbers, not strings.
                Main.put("TotalPay", FCAmount_Sum);
                Main.put("F_Qty", FCAmount_Qty);
                jsonObject1.put("Main", Main.toString());
                jsonObject1.put("Detail", mGoodTypeList.toString());
                jsonObject.put("params", jsonObject1);
            }
            SalsePostJson=jsonObject.toString();
            if (MyLog.isDebug()){
                MyLog.e("结算post提交的json数据:"+jsonObject.toString());
            }
            return SalsePostJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    //生成小票打印文本
    public static String PrintStr(String[] mPrinterData_info,
                                  Activity mBarShopCartActivity,
                                  String date,int intshu,
                                  String money,String smoney,
                                  String vipName,String vipGroupName,
                                  String MembersPoint_Now_String,
                                  double fCdisAgio) {
        // Builds the receipt as a header (aa), one line per cart item (s) and a footer (bb). The
        // date argument fills both the cashier and salesperson fields, and money fills the total,
        // cash received and points fields. mPrinterData_info needs at least two elements because
        // index 1 is the bill number.
        Log.e("需要打印的信息", "PrintStr: ");
        Date date1 = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd-HH:mm:ss");
        String format = simpleDateFormat.format(date1);
        Log.e("msg", format);
        // The timestamp printed is the current time in the yyyy-MM-dd-HH:mm:ss pattern above; the
        // date parameter is not used for it.
        String aa = "         顺达收银  让您管理无忧         \r\n" + "日期时间:" + format
                + "\r" + "\n单据号:" + mPrinterData_info[1] + "\r" + "\n收银:"
                + date
                + "\r" + "\n营业员:" + date
                + "\r" + "\n条码      数量    单价    折扣    小计  " + "\r" + "\n"
                + "        - - - - - - - - - - - - - - - - - - - - - -    "
                + "\r" + "\n";

        String bb = "     - -  - - - - - - - - - - - - - - - - - - - -    "
                + "\r" + "\n" + "合计:  " + intshu + " 件  ，" + money + "元\r\n"
                + "收取现金:" + money + "元\r" + "\n" + "找零:" + smoney + "\r"
                + "\n" + "        - - - - - - - - - - - - - - -       " + "\r"
                + "\n" + "会员:" + vipName + "     " + vipGroupName
                + "\r" + "\n" + "本次积分:" + money + "   " + "累积："+MembersPoint_Now_String+ "\r"
                + "\n" + "电话:" + "\r" + "\n" + "地址:" + "\r" + "\n"
                + "网址:" + "http://www.shunda-pos.example"

                + "\r" + "\n" + "请保留好票据，感谢您的光临！" + "\r" + "\n" + "\n" + "\n"
                + "\n" + "\n" + "\n" + "\n";

        StringBuilder s = new StringBuilder();
        ((HomeActivity) mBarShopCartActivity).updateShopCart();
        ArrayList<Commodity> f= ShopCart.getInstance().seleteAll("0");
        // CurrentMember is used only for items whose IsDiscount is "0". In retail a missing member
        // then throws NullPointerException.
        Object storedMember = MyApplication
                .getInstance().getmHashMap().get(
                                "Current_Member");
        // The instanceof check gives null both when the key is absent and when it holds another
        // type, such as the PifaChoiceItemBean stored for wholesale.
        ChooseMember_ResultData_Info CurrentMember = storedMember instanceof ChooseMember_ResultData_Info
                ? (ChooseMember_ResultData_Info) storedMember : null;
        for (Commodity FCListData : f) {
            String bb_01 = FCListData.getGoodid()
                    + "  " + FCListData.getBuyQty();
            // Each item line starts with goodid and buy quantity, then the retail or wholesale
            // price chosen by OUT_MODE.
            if (MyConfig.OUT_MODE==0){
                //零售： 条码   数量  单价
                bb_01+="  " + FCListData.getRetailPrice();
            }else {
                //批发： 条码   数量  单价
                bb_01+="  " + FCListData.getWholesalePrice();
            }

            // If IsDiscount is neither "0" nor "1", the line prints this 1.00 default and amount
            // stays "", leaving the subtotal column blank.
            String MemberDisAgio ="1.00";

            //打印数据 折扣小计：
            String amount = "";
            // Retail subtotal is price × quantity × agio. For example, 20 × 3 × 0.9 passes "54.0"
            // to getAngioWithDF for formatting, and the agio comes from the member for "0" and
            // from fCdisAgio for "1".
            if (MyConfig.OUT_MODE==0){//零售的折扣：
                if (FCListData.getIsDiscount().equals("0")){
                    //会员折扣
                    MemberDisAgio=CurrentMember.getAgio();
                    //打印的小计
                    amount=PriceNumberUtils.getAngioWithDF(""+Double.parseDouble(FCListData.getRetailPrice())
                            * Double.parseDouble(FCListData.getBuyQty())*Double.parseDouble(CurrentMember.getAgio()));
                }else if (FCListData.getIsDiscount().equals("1")){
                    MemberDisAgio=""+fCdisAgio;
                    amount=PriceNumberUtils.getAngioWithDF(""+Double.parseDouble(FCListData.getRetailPrice())
                            * Double.parseDouble(FCListData.getBuyQty())*fCdisAgio);
                }
            }else {
                //批发的折扣：
                if (FCListData.getIsDiscount().equals("0")){
                    //会员折扣
                    if (CurrentMember!=null){
                        MemberDisAgio=CurrentMember.getAgio();
                    }
                    //打印的小计
                    amount=PriceNumberUtils.getAngioWithDF(""+Double.parseDouble(FCListData.getWholesalePrice())
                            * Double.parseDouble(FCListData.getBuyQty())*Double.parseDouble(MemberDisAgio));
                }else if (FCListData.getIsDiscount().equals("1")){
                    MemberDisAgio=""+fCdisAgio;
                    amount=PriceNumberUtils.getAngioWithDF(""+Double.parseDouble(FCListData.getWholesalePrice())
                            * Double.parseDouble(FCListData.getBuyQty())*fCdisAgio);
                }
            }

            // A finished line looks like goodid, qty, price, agio and subtotal separated by two
            // spaces, ended with CRLF.
            String bb_02 = bb_01 + "  " + MemberDisAgio + "  ";
            s.append(bb_02 + amount + "\r\n");
        }

        f.clear();
        return aa + s + bb;
    }
    //判断全选
    public static boolean isAllSelete(boolean b){
        //如果全选框选中
        if (b){
            // Returns true only when b is true and no cart item has IsSelete "0"; an empty cart
            // with b true gives true.
            for (Commodity commodity : ShopCart.getInstance().seleteAll("0")) {
                if (commodity.getIsSelete().equals("0")){
                    return false;
                }
            }
            return true;
        }else {
            return false;
        }

    }
    /**
     * Starts a payment for the given amount. An empty price shows a toast and returns, and a null
     * price throws before the try block. Payment credentials are read from the default
     * SharedPreferences; if either is empty a toast is shown, otherwise the app ID, the stored
     * value after AESHelper.encrypt and the price go to PayPlugin.pay.
     */
    public static void Pay(String price, Activity mBarShopCartActivity){
        Log.e("应收合计的值", "Pay: "+price);
        //判断金额是否为空
        if(price.length()==0){
            Toast.makeText(mBarShopCartActivity, "金额不能为空，请输入金额！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        try {
            String appid,pid;

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mBarShopCartActivity);
            appid = sp.getString("pay_username","");
            pid = sp.getString("pay_password","");

            if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid) ){
                Toast.makeText(mBarShopCartActivity, "收款账户信息为空,请先设置!", Toast.LENGTH_SHORT)
                        .show();
            }else{
                Logger.i("应收合计的值",appid);
                PayPlugin.pay(mBarShopCartActivity, appid,
                        AESHelper.encrypt("UPay",pid), price);
            }
        } catch (Exception e) {
            // Any exception from reading preferences, encryption or PayPlugin is only printed, so
            // the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Returns true for any text Double.parseDouble accepts, such as "1e3", " 2.5 " with
     * surrounding spaces, "NaN" or "Infinity". A null argument throws NullPointerException, which
     * this catch does not handle.
     */
    public static boolean isDouble1(String s) {
        try {
            Double.parseDouble(s);
            Log.e("00", "onClick: "+s);
            return true;
        } catch (NumberFormatException e) {
            Log.e("一个字符串是否为double类型", "请输入正确类型商品价格: ");
            return false;
        }
    }

    //Wifi打印请求
    public static String WiFiPrintPostJson(String billNO) {
        // Builds the Wi-Fi print request for billNO. The method name is the same for every
        // loginVersion, and params is a nested object rather than a string. It returns null on
        // JSONException.
        String WiFiPostJson=null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "SVR_Cloud.CLoud_Bill_PrintWifi");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("BillNO", billNO);
            jsonObject.put("params", jsonObject1);
            WiFiPostJson = jsonObject.toString();
            MyLog.e("FCbillno:"+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WiFiPostJson;
    }

}
