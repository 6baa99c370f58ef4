/*
 * Turns JSON response text from the platform into the app's result beans, one static parser per
 * report or screen, plus a deflate-and-Base64 pair for packing and unpacking text. Most parsers
 * peel nested envelopes by reading a field as a string and parsing it again, usually "result" and
 * then "ResultData", and then walk an array copying fields into beans. The shared static
 * MyConfig.loginVersion (0 or 1) selects which set of field names many parsers expect, so it must
 * already hold the right value before any parse call. Failures surface either as a null return or
 * as a negative MessgeID on the returned bean, depending on the method.
 */
package com.elroto.esaleapp2.tools;

import android.util.Base64;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryInfos;
import com.elroto.esaleapp2.tool.MyConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析平台JSON数据
 */
public class ParseJSON {

    /**
     * 解压数据（Base64解码后inflate）
     */
    public static String decompressData(String data) {

        // Reverses compressData: the text is Base64-decoded to raw bytes, and those bytes are
        // pushed through an InflaterOutputStream that writes the inflated output into an in-memory
        // buffer.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InflaterOutputStream ios = new InflaterOutputStream(bos);
            // Decoding uses the same DEFAULT flag that compressData encodes with. Input that is
            // not valid Base64 makes Android's decoder throw IllegalArgumentException, which the
            // broad Exception catch below absorbs.
            byte[] bs = Base64.decode(data, Base64.DEFAULT);

            ios.write(bs);
            // Closing the inflater stream finishes inflation and flushes the last bytes into bos,
            // so it has to happen before toByteArray or the tail of the text could be missing.
            ios.close();
            // The inflated bytes become a String in the platform default charset, matching
            // data.getBytes() in compressData.
            return new String(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null input, corrupt Base64 or data that is not
        // deflate-formatted, ends here with a null result, so callers must check for null.
        return null;
    }

    /**
     * 压缩数据（deflate后Base64编码）
     */
    public static String compressData(String data) {
        // Encodes the text's bytes in the default charset, deflates them into an in-memory buffer,
        // then Base64-encodes the compressed bytes so the result can travel as a JSON string;
        // decompressData undoes each step in reverse order.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DeflaterOutputStream zos = new DeflaterOutputStream(bos);
            zos.write(data.getBytes());
            // close() finishes the deflater and writes its trailer into bos; reading bos before
            // this would give an incomplete stream that decompressData could not inflate.
            zos.close();
            // Android's Base64.DEFAULT wraps the output with line breaks, so the returned string
            // can contain newlines; decoding with DEFAULT accepts them.
            return new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析结果中的MessageID和MessageStr
     */
    public static String[] parseAllotResult(String allotResult) {
        // Returns a two-element array, index 0 the MessageID and index 1 the MessageStr of the
        // inner result object, or null if either envelope level or either key is missing.
        String[] result = new String[2];
        try {
            JSONObject jsonObject = new JSONObject(allotResult);
            // Reading "result" with getString and parsing it again accepts both a JSON string
            // holding an object and a nested object, because getString renders a nested object
            // back to JSON text.
            String restr = jsonObject.getString("result");
            jsonObject = new JSONObject(restr);
            result[0] = jsonObject.getString("MessageID");
            result[1] = jsonObject.getString("MessageStr");

        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null rather than a half-filled array lets callers tell a parse failure
            // apart from a reply whose fields are merely empty strings.
            return null;
        }
        return result;
    }
    /**
     * 解析登陆用户信息
     */
    public static LoginUserInfo parseLoginUserInfo(String loginResult) {
        // Builds a LoginUserInfo from the "result" object of a login reply; the reply must be an
        // object nested under "result", not a string holding JSON, because getJSONObject requires
        // a real object.
        LoginUserInfo loginUserInfo = null;
        try {
            JSONObject resultJSON = new JSONObject(loginResult).getJSONObject("result");

            // The result object is turned back into text and parsed again into a separate
            // JSONObject that all later lookups use.
            JSONObject userInfoJson = new JSONObject(resultJSON.toString());
            // LoginCK must be present as an array; each entry needs ID, GroupID and name, and a
            // single missing key makes the whole login parse return null.
            JSONArray warehouseJSONArray = userInfoJson.getJSONArray("LoginCK");
            List<WarehouseInfo> warehouseInfos = new ArrayList<WarehouseInfo>();
            for (int i = 0; i < warehouseJSONArray.length(); i++) {
                JSONObject warehouseJson = warehouseJSONArray.getJSONObject(i);
                WarehouseInfo info = new WarehouseInfo(warehouseJson.getString("ID"), warehouseJson.getString("GroupID"), warehouseJson.getString("name"));
                warehouseInfos.add(info);

            }

            // Every key read here is required. LoginOK goes through Boolean.parseBoolean, so only
            // the text "true" in any letter case counts as success and anything else gives false.
            // The current warehouse passed in is always the fixed entry with ID "Z0001" and group
            // "0", whatever the LoginCK list contains; the parsed list is passed separately as the
            // last argument.
            loginUserInfo = new LoginUserInfo(userInfoJson.getString("LoginID"), userInfoJson.getString("LoginName"), Boolean.parseBoolean(userInfoJson.getString("LoginOK")),
                    userInfoJson.getString("Targeturl"), userInfoJson.getString("LoginActor"), userInfoJson.getString("GouID"), userInfoJson.getString("ErrorIdx"),
                    userInfoJson.getString("ErrorStr"), new WarehouseInfo("Z0001", "0", "总仓库"), userInfoJson.getString("LoginDatetime"), userInfoJson.getString("LoginQX"),
                    userInfoJson.getString("RFIDCustomID"), userInfoJson.getString("SoftID"), userInfoJson.getString("SvrVer"), userInfoJson.getString("SYS"), userInfoJson.getString("TargetIP"),
                    userInfoJson.getString("TargetPort"), userInfoJson.getString("ValidDate"), userInfoJson.getString("WXCustomID"), userInfoJson.getString("Func_pan"), userInfoJson.getString("Func_sales"),userInfoJson.getString("Func_unlimit15"),userInfoJson.getString("SoftType"), warehouseInfos);
        } catch (JSONException e) {
           // A JSONException from any required key is logged and turned into a null return; there
           // is no partial LoginUserInfo.
           MyLog.e("exception:"+e.getMessage());
            e.printStackTrace();
            return null;
        }
        return loginUserInfo;
    }

    /**
     * 解析首页销售数据
     */
    public static DateSaleBeen parseDateSaleBeen(String todaySaleResult) {
        // Returns a DateSaleBeen in every case: on success it holds the header figures and one
        // DateSaleMainBean per bill, and on failure MessgeID is -1 with a message.
        DateSaleBeen been = new DateSaleBeen();
        List<DateSaleMainBean> listDSB = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(todaySaleResult);
            String result = jsonObject.getString("ResultData");
            // An empty ResultData string means no data: the else branch stores -1 and the server's
            // MessageStr. A missing ResultData key throws instead and is handled by the catch
            // below.
            if (result != null && !result.equals("")) {
                been.setMessgeID(jsonObject.getInt("MessageID"));
                been.setMessgeStr(jsonObject.getString("MessageStr"));
                if(MyLog.isDebug())
                MyLog.e("BASE:0");
                // ResultData itself is JSON text, so it is parsed again; from here jsonObject is
                // reused for each nesting level, so the outer reply is no longer reachable.
                jsonObject = new JSONObject(result);
                if(MyLog.isDebug())
                MyLog.e("BASE:1");
                // billOfMain, CangkuName, xsCount and xsTotalCX are all required; a missing one
                // aborts the whole parse through the outer catch, discarding bills already read.
                JSONArray jsonArray = jsonObject.getJSONArray("billOfMain");
                been.setCangkuName(jsonObject.getString("CangkuName"));
                been.setXsCount(jsonObject.getString("xsCount"));
                been.setXsTotalCX(jsonObject.getDouble("xsTotalCX"));
                DateSaleMainBean saleMainBean = null;
                List<SaleCommodityBeen> listSCB = null;
                // One DateSaleMainBean and a fresh item list per bill, so items never leak from
                // one bill into the next.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    saleMainBean = new DateSaleMainBean();
                    listSCB = new ArrayList<>();
                    saleMainBean.setXSM_ID(jsonObject.getString("XSM_ID"));
                    saleMainBean.setXSM_TotalCX(jsonObject.getDouble("XSM_TotalCX"));
                    saleMainBean.setXSM_XSDate(jsonObject.getString("XSM_XSDate"));
                   // The seller field is read only under loginVersion 0; under version 1 the
                   // bean's seller is left unset.
                   if(MyConfig.loginVersion==0)
                    saleMainBean.setXSM_seller(jsonObject.getString("XSM_seller"));
                    // The bill type is resolved in three steps: an integer XSM_Type if present;
                    // otherwise XSM_xstype, where the literal "批发" maps to 4 and any other text to
                    // 0; and -1 when both are missing. For example, a bill with no XSM_Type and
                    // XSM_xstype "批发" gets type 4.
                    try {
                     
                        saleMainBean.setXSM_Type(jsonObject.getInt("XSM_Type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                       
                        try {
                            if (jsonObject.getString("XSM_xstype").equals("批发")) {
                                saleMainBean.setXSM_Type(4);
                            }else{
                              
                                saleMainBean.setXSM_Type(0);
                            }
                           
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            saleMainBean.setXSM_Type(-1);
                        }
                       
                    }
                   
                    // Bill must exist, even as an empty array; an empty array gives a bill with no
                    // items and a total quantity of 0.
                    JSONArray bills = jsonObject.getJSONArray("Bill");
                    if(MyLog.isDebug())
                    MyLog.e(jsonObject.toString());
                    SaleCommodityBeen saleCommodityBeen = null;
                    // Running quantity for the current bill, reset to 0 for every bill.
                    float Qty=0;
                  
                    for (int j = 0; j < bills.length(); j++) {
                        jsonObject = bills.getJSONObject(j);
                        saleCommodityBeen = new SaleCommodityBeen();
                        // Each item takes its time from the bill header's XSM_XSDate, because item
                        // rows carry no date of their own.
                        saleCommodityBeen.setTime(saleMainBean.getXSM_XSDate());
                        saleCommodityBeen.setAgio(jsonObject.getString("agio"));
                        saleCommodityBeen.setXSD_ID(jsonObject.getString("XSD_ID"));
                        saleCommodityBeen.setXSD_UnitPrice(jsonObject.getString("XSD_UnitPrice"));
                        saleCommodityBeen.setSpcm(jsonObject.getString("spcm"));
                        saleCommodityBeen.setSpys(jsonObject.getString("spys"));
                        saleCommodityBeen.setSpimg(jsonObject.getString("spimg"));
                        saleCommodityBeen.setsPXXID(jsonObject.getString("SPXXID"));
                        saleCommodityBeen.setTotal(jsonObject.getString("total"));
                        saleCommodityBeen.setSpname(jsonObject.getString("spname"));
                        saleCommodityBeen.setXsdSellprice(jsonObject.getString("xsd_sellprice"));
                        saleCommodityBeen.setQty(jsonObject.getString("qty"));
                        saleCommodityBeen.setKuanid(jsonObject.getString("kuanid"));
                        listSCB.add(saleCommodityBeen);
                        if(MyLog.isDebug())
                        MyLog.e("----------------------"+saleCommodityBeen.getsPXXID());
                        // The item's quantity comes back through the bean's getter after setQty
                        // received the text, so the sum reflects however that getter converts it.
                        // Two items of 2 and 3 give a bill total of 5.
                        Qty+=saleCommodityBeen.getQty();
                    }
               
                    // The per-bill total is stored only after every item has been read, so it
                    // always equals the sum over listSCB.
                    saleMainBean.setXSM_Total_Qty(Qty);
                    saleMainBean.setSaleCommodityBeens(listSCB);
                    listDSB.add(saleMainBean);
                    if(MyLog.isDebug())
                    MyLog.e("----------------------"+listSCB.size()+"--------------------");
                }
                been.setDateSaleMainBeans(listDSB);
            } else {
                // The empty-ResultData branch sets -1 explicitly because the server's MessageID is
                // not read on this path.
                been.setMessgeID(-1);
                been.setMessgeStr(jsonObject.getString("MessageStr"));
            }
        } catch (JSONException e) {
            if(MyLog.isDebug())
            MyLog.e("hlr:"+e.toString());
            e.printStackTrace();
            // Any JSON error reports -1 and the exception text; beans already built in listDSB are
            // not attached, because setDateSaleMainBeans is reached only after the loop.
            been.setMessgeID(-1);
            been.setMessgeStr(e.getMessage());
        }

        return been;
    }

    /**
     * 解析销售排行数据，最后一项为本月销售合计
     */
    public static SaleRankingMainBean parseSaleRankingMainBeen(int selectIndex,String saleRankingResult) {
        // Parses a ranking reply whose ResultData array ends with a summary object that carries
        // totalSellOfThisMonth; every earlier element becomes one SaleRankingBean, with field
        // names chosen by loginVersion and selectIndex.
        SaleRankingMainBean monthSaleRankingMainBeen = new SaleRankingMainBean();
        List<SaleRankingBean> listRB = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(saleRankingResult);
            String result = jsonObject.getString("result");
            jsonObject = new JSONObject(result);
            // MessageID must be an integer and MessageStr present; both are copied onto the result
            // before the data is examined, so the early return below still carries the server's
            // message text.
            MyLog.e("message:"+jsonObject.getInt("MessageID")+"|"+jsonObject.getString("MessageStr"));
          
            monthSaleRankingMainBeen.setMessgeID(jsonObject.getInt("MessageID"));
            monthSaleRankingMainBeen.setMessgeStr(jsonObject.getString("MessageStr"));
            
            JSONArray jsonArray;
            JSONObject jsonCount;
            try {
                // When ResultData does not parse as an array, for example an empty string, the
                // method returns at once with MessgeID -1 and no ranking list.
                jsonArray = new JSONArray(jsonObject.getString("ResultData"));
            } catch (Exception E) {
                E.printStackTrace();
                monthSaleRankingMainBeen.setMessgeID(-1);
                return monthSaleRankingMainBeen;
			}
            MyLog.e(jsonObject.getString("ResultData"));
            // The last array element is taken as the monthly summary. An empty array makes the
            // index -1, getJSONObject throws, and the catch reports -2.
            jsonCount = jsonArray.getJSONObject(jsonArray.length() - 1);
            monthSaleRankingMainBeen.setTotalSellOfThisMonth(jsonCount.getString("totalSellOfThisMonth"));
            
            SaleRankingBean saleRankingBeen = null;
            // The loop stops one short so the summary is not listed as a ranking row: a 4-element
            // array yields 3 ranking beans.
            for (int i = 0; i < jsonArray.length() - 1; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                saleRankingBeen = new SaleRankingBean();
                saleRankingBeen.setQty(jsonObject.getString("qty"));
                saleRankingBeen.setRn(jsonObject.getString("rn"));
                String salesStr = jsonObject.getString("sales");
                // isNull is checked first so a JSON null never reaches parseFloat; null and empty
                // text both become 0. For example "12.5" gives 12.5f and "" gives 0f.
                saleRankingBeen.setSales(!jsonObject.isNull("sales") && !salesStr.equals("") ? Float.parseFloat(salesStr) : 0f);
               // Under loginVersion 1, selectIndex picks the id and name keys per ranking kind; an
               // index outside 0 to 8 adds a row with only qty, rn and sales set.
               if(MyConfig.loginVersion==1){
                   if(selectIndex==0){
                       //仓库ID,name_仓库销售排行
                       saleRankingBeen.setId(jsonObject.getString("cangkuID"));
                       saleRankingBeen.setName(jsonObject.getString("Name"));
                     }else if(selectIndex==1){
                       //收银员查询结果ID,NAME_收银员销售排行
                       saleRankingBeen.setId(jsonObject.getString("Usr_ID"));
                       saleRankingBeen.setName(jsonObject.getString("Name"));
                     }else if(selectIndex==2||selectIndex==7||selectIndex==8){
                     
                         //id,Name
                         saleRankingBeen.setId(jsonObject.getString("id"));
                         saleRankingBeen.setName(jsonObject.getString("Name"));
                     }else if(selectIndex==3){
                     //款式销售排行
                         saleRankingBeen.setYs(jsonObject.getString("Ys"));
                         saleRankingBeen.setSpys(jsonObject.getString("spys"));
                     saleRankingBeen.setId(jsonObject.getString("kuanid"));
                     saleRankingBeen.setKuanName(jsonObject.getString("Name"));
                     // The display name joins style name and colour with a slash, so Name "A100"
                     // and spys "Red" give "A100/Red", while kuanName keeps the bare "A100".
                     saleRankingBeen.setName(jsonObject.getString("Name")+"/"+jsonObject.getString("spys"));
                    
                     }else if(selectIndex==4){
                         //JJID,SPJJ
                         saleRankingBeen.setId(jsonObject.getString("JJID"));
                         saleRankingBeen.setName(jsonObject.getString("SPJJ"));
                     }else if(selectIndex==5){
                     
                         //PPID,SPPP
                         saleRankingBeen.setId(jsonObject.getString("PPID"));
                         saleRankingBeen.setName(jsonObject.getString("SPPP"));
                     }else if(selectIndex==6){ 
                         //  SeriesID(系列),name
                         saleRankingBeen.setId(jsonObject.getString("SeriesID"));
                         saleRankingBeen.setName(jsonObject.getString("name"));
                        }
                       }else{
                   // Under loginVersion 0, every ranking kind uses the same id, Name and rn1 keys,
                   // and selectIndex is ignored.
                   saleRankingBeen.setId(jsonObject.getString("id"));
                   saleRankingBeen.setName(jsonObject.getString("Name"));
                   saleRankingBeen.setRn1(jsonObject.getString("rn1"));
               }
               
                listRB.add(saleRankingBeen);
            }
            monthSaleRankingMainBeen.setSaleRankingBeans(listRB);
        } catch (JSONException e) {
            MyLog.e("message:"+e.getMessage());
            e.printStackTrace();
            // Errors in the envelope or any row give -2, which callers can tell apart from the -1
            // of an unparsable ResultData.
            monthSaleRankingMainBeen.setMessgeID(-2);
            monthSaleRankingMainBeen.setMessgeStr(e.getMessage());
        }

        return monthSaleRankingMainBeen;
    }

    /**
     * 销售总业绩表
     */
    public static SalesAchievenmentBeen parseSalesAchievenmentBeen(String result) {
        // Totals are formatted with at least one integer digit and exactly two decimals: 1234.5
        // becomes "1234.50" and 0 becomes "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        SalesAchievenmentBeen salesAchievenmentBeen = new SalesAchievenmentBeen();
        List<SalesDetailBean> listDetailBean = new ArrayList<>();
        try {
            MyLog.e(result);
            JSONObject allJson = new JSONObject(result);
            JSONArray childJsonArr = new JSONArray(allJson.getString("result"));
            JSONObject childJson;
            SalesDetailBean detailBean;
            // The "result" field holds a JSON array of summary rows, read through getString and
            // parsed again; each row becomes one SalesDetailBean and also feeds the running totals
            // declared below.
            int count = childJsonArr.length();
            // Despite its name, totalQty sums the TJDan bill counts; it is stored with
            // setAllDanCount, while the item quantity total is allQty.
            int totalQty = 0;
            int saleCardTotal = 0;
            float totalSale = 0;
            double allQty = 0;
            float allLiRun = 0;
            int danCount;
            String moneyStr;
            String profitStr;
            String qtyStr;
            String danStr;
            float money;
            float profit;
            for (int i = 0; i < count; i++) {
                childJson = childJsonArr.getJSONObject(i);
                detailBean = new SalesDetailBean();
                detailBean.setImg(childJson.getString("IMG"));
                detailBean.setKucunQty(childJson.getString("KCQty"));
                // Under loginVersion 1 the picture ID is required, and the three extra fields fall
                // back to "0" together when any of them is missing.
                if(MyConfig.loginVersion==1){
                   detailBean.setsPPicID(childJson.getString("SPPicID"));
                   // Fields set before the failing key are overwritten with "0" as well, so the
                   // three always come from the same source.
                   try{//缺少字段时按0处理
                   detailBean.setAddVIPQty(childJson.getString("AddVIPQty"));
                   detailBean.setSaleCard(childJson.getString("SaleCard"));
                   detailBean.setXSZB(childJson.getString("XSZB"));
                   }catch(JSONException e){
                       detailBean.setAddVIPQty("0");
                       detailBean.setSaleCard("0");
                       detailBean.setXSZB("0");
                   }
                  }else{
                      try{
                   detailBean.setAddVIPQty(childJson.getString("AddVIPQty"));
                   detailBean.setSaleCard(childJson.getString("SaleCard"));
                   // saleCardTotal is added to only in this loginVersion 0 branch, so under
                   // version 1 the stored sale card total stays 0; the add happens between two
                   // getString calls, so a later missing XSZB leaves the count already added.
                   saleCardTotal+=detailBean.getSaleCard();
                   detailBean.setXSZB(childJson.getString("XSZB"));
                      }catch(JSONException e){
                          detailBean.setAddVIPQty("0");
                          detailBean.setSaleCard("0");
                          detailBean.setXSZB("0");
                      }
                  }
                detailBean.settJBrandPricetotal(childJson.getString("TJbrandPricetotal"));
                detailBean.settJCode(childJson.getString("TJCode"));
                detailBean.settJcost(childJson.getString("TJcost"));
                detailBean.settJDan(childJson.getString("TJDan"));
                detailBean.settJDanPrice(childJson.getString("TJDanPrice"));
                detailBean.settJID(childJson.getString("TJID"));
                detailBean.settJmemo1(childJson.getString("TJmemo1"));
                detailBean.settJmemo2(childJson.getString("TJmemo2"));
                detailBean.settJmoney(childJson.getString("TJmoney"));
                detailBean.settJName(childJson.getString("TJName"));
                detailBean.settJNo(childJson.getString("TJNo"));
                detailBean.settJprofit(childJson.getString("TJprofit"));

                 // These four fields are read a second time as raw text to feed the totals; each
                 // must exist, and empty text counts as 0.
                 moneyStr = childJson.getString("TJmoney");
                 profitStr = childJson.getString("TJprofit");
                 qtyStr = childJson.getString("TJQty");
                 danStr = childJson.getString("TJDan");
                 // For example rows with TJmoney "100.5" and "" add up to a totalSale of 100.5,
                 // later formatted as "100.50".
                 if (moneyStr != null&&!moneyStr.equals(""))
                     money = Float.parseFloat(moneyStr);
                 else
                     money=0;
                 totalSale += money;
                 if(profitStr!=null&&!profitStr.equals(""))
                     profit= Float.parseFloat(profitStr);
                 else  profit=0;
                 allLiRun += profit;
                 // allQty is a double and is added to only for non-empty TJQty, so blank rows
                 // simply contribute nothing.
                 if(qtyStr!=null&&!qtyStr.equals(""))
                     allQty += Double.parseDouble(qtyStr);
                 if(danStr!=null&&!danStr.equals(""))
                     danCount = Integer.parseInt(danStr);
                 else danCount=0;
                 totalQty += danCount;

                detailBean.settJprofitRate(childJson.getString("TJprofitRate"));
                detailBean.settJQty(childJson.getString("TJQty"));
                detailBean.settJxsdiscount(childJson.getString("TJxsdiscount"));

                listDetailBean.add(detailBean);
            }
            // Totals are written only after every row parsed without a JSON error; an error in any
            // row leaves the totals unset and sends control to the catch.
            salesAchievenmentBeen.setAllDanCount(totalQty);
            salesAchievenmentBeen.setAllMoney(decimalFormat.format(totalSale));
            salesAchievenmentBeen.setAllQty(decimalFormat.format(allQty));
            salesAchievenmentBeen.setProfit(decimalFormat.format(allLiRun));
            salesAchievenmentBeen.setSaleCard(saleCardTotal);
            salesAchievenmentBeen.setSalesDetailBeans(listDetailBean);
            // A success code of 1 and a fixed message are set here because this reply carries no
            // MessageID of its own.
            salesAchievenmentBeen.setMessgeID(1);
            salesAchievenmentBeen.setMessgeStr("数据查询成功");
        } catch (JSONException e) {
            MyLog.e("message:"+e.getMessage());
            // JSON errors report -1 with the exception text; rows parsed before the error are not
            // attached.
            salesAchievenmentBeen.setMessgeID(-1);
            salesAchievenmentBeen.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }

        return salesAchievenmentBeen;
    }

    /**
     * 店铺销售对比
     */
    public static StoreSaleCompareBean parseStoreSaleCompareBean(String result) {
        // Reads a comparison reply whose ResultData array holds three objects in a fixed order:
        // overall store figures, the period comparison, and per-store values keyed by position.
        StoreSaleCompareBean storeSaleComparisonBean = new StoreSaleCompareBean();
        Map<String, Float> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = new JSONObject(jsonObject.getString("result"));
          
            // An empty ResultData string and an empty array are both reported as -1 with the
            // server's MessageStr, and the figure fields are left unset.
            if(jsonObject.getString("ResultData").equals("")){
                storeSaleComparisonBean.setMessgeID(-1);
                storeSaleComparisonBean.setMessgeStr(jsonObject.getString("MessageStr"));
	             }else{
            JSONArray jsonArray = new JSONArray(jsonObject.getString("ResultData"));
            if(jsonArray.length()==0){
            storeSaleComparisonBean.setMessgeID(-1);
            storeSaleComparisonBean.setMessgeStr(jsonObject.getString("MessageStr"));
				 }else{
            // The server's MessageID is taken only when data is actually present.
            storeSaleComparisonBean.setMessgeID(jsonObject.getInt("MessageID"));
            if(MyLog.isDebug())
            MyLog.e(jsonObject.getString("ResultData"));
            // Indexes 0, 1 and 2 must all exist; an array with one or two elements throws from
            // getJSONObject and ends with -2.
            jsonObject = jsonArray.getJSONObject(0);
            JSONObject compare = jsonArray.getJSONObject(1);
            JSONObject storeAll = jsonArray.getJSONObject(2);
            storeSaleComparisonBean.setGrossProfit(jsonObject.getString("GrossProfit"));
            storeSaleComparisonBean.setXsdSellTotal(jsonObject.getString("XSD_SellTotal"));
            storeSaleComparisonBean.setDateNum(jsonObject.getString("DateNum"));
            storeSaleComparisonBean.setGrossProfitRate(jsonObject.getString("GrossProfitRate"));
            storeSaleComparisonBean.setTotalBills(jsonObject.getString("TotalBills"));
            storeSaleComparisonBean.setTotalSalesQuantity(jsonObject.getString("TotalSalesQuantity"));
            storeSaleComparisonBean.setGrossProfit2(jsonObject.getString("GrossProfit2"));
            storeSaleComparisonBean.setGrossProfit1(jsonObject.getString("GrossProfit1"));
            // An empty comparison object skips both the YoY/MoM values and the per-store map,
            // leaving the map empty.
            if (compare.length() != 0) {
                storeSaleComparisonBean.setYoy(compare.getString("YoY"));
                storeSaleComparisonBean.setMom(compare.getString("MoM"));
                int length = storeAll.length();
                // 键为从1开始的序号
                for (int i = 0; i < length; i++) {
                    // Keys must run "1" to n with no gaps, where n is the number of fields in the
                    // third object; {"1":"10.5","2":"3"} gives the map {"1"=10.5, "2"=3.0}. A
                    // value that is not numeric throws NumberFormatException, which this method
                    // does not catch.
                    map.put(i + 1 + "", Float.parseFloat(storeAll.getString(i + 1 + "")));
                }
            }
            // The map is attached even when it stayed empty, so callers get an empty map rather
            // than no map whenever data was present.
            storeSaleComparisonBean.setMaps(map);
        }
        }
            if(MyLog.isDebug())
            MyLog.e(storeSaleComparisonBean.toString());
        } catch (JSONException e) {
            MyLog.e(e.getMessage());
            // JSON errors use -2, apart from the -1 for no data.
            storeSaleComparisonBean.setMessgeID(-2);
            storeSaleComparisonBean.setMessgeStr(e.getMessage());
           
            e.printStackTrace();
        }
        return storeSaleComparisonBean;
    }

    /**
     * 营业员业绩
     */
    public static SingleSalesAchievementBean parseSingleSalesAchievementBean(String result) {
        // Parses one salesperson's report: ResultData, reached through two nested string
        // envelopes, holds SalesmanInfo, the SalesOfSPLB, SalesOfPeriods and Rank arrays, and the
        // person's rank is found by matching names in the Rank list.
        List<SalesOfPeriodsBean> listSOPB = new ArrayList<>();
        List<SalesAchievementRankBean> listSARB = new ArrayList<>();
        SingleSalesAchievementBean salesAchievementBean = new SingleSalesAchievementBean();
        try {
            JSONObject jsonObject = new JSONObject(result);
            result = jsonObject.getString("result");
            jsonObject = new JSONObject(result);
            result = jsonObject.getString("ResultData");

            JSONObject resultObject = new JSONObject(result);
            if(MyLog.isDebug())
            MyLog.e(resultObject.toString());
            // SalesmanInfo is required; without it the method returns null.
            JSONObject jsonObjectSP = resultObject.getJSONObject("SalesmanInfo");
            // 仅要求该字段存在
            resultObject.getJSONArray("SalesOfSPLB");
            // SalesOfPeriods and Rank must both be arrays; getJSONArray throws when either is
            // missing, so the method then returns null.
            JSONArray jsonArrayR = resultObject.getJSONArray("SalesOfPeriods");
            if(MyLog.isDebug()){
            MyLog.e(jsonArrayR.toString());
            }
            JSONArray jsonArrayRank = resultObject.getJSONArray("Rank");
            JSONObject jsonChild;

            salesAchievementBean.setEmpName(jsonObjectSP.getString("EmpName"));
            salesAchievementBean.setAge(jsonObjectSP.getString("Age"));
            salesAchievementBean.setAvgSales(jsonObjectSP.getString("AvgSales"));
            salesAchievementBean.setDateNum(jsonObjectSP.getString("DateNum"));
            salesAchievementBean.setBirth(jsonObjectSP.getString("birth"));

           // The date field is read only under loginVersion 1, and is then required.
           if(MyConfig.loginVersion==1)
            salesAchievementBean.setSinceRZtime(jsonObjectSP.getString("SinceRZtime"));

            SalesOfPeriodsBean salesOfPeriodsBean;
            SalesAchievementRankBean salesAchievementRankBean;
            if (jsonArrayR != null) {
                // Each period entry needs sales and dateNum; entries keep the server's order.
                for (int i = 0; i < jsonArrayR.length(); i++) {
                    jsonChild = jsonArrayR.getJSONObject(i);
                    salesOfPeriodsBean = new SalesOfPeriodsBean();
                    salesOfPeriodsBean.setSales(jsonChild.getString("sales"));
                    salesOfPeriodsBean.setDateNum(jsonChild.getString("dateNum"));
                    listSOPB.add(salesOfPeriodsBean);
                }
            }
            
            salesAchievementBean.setSalesOfPeriodBeans(listSOPB);
           
            if (jsonArrayRank != null) {
            	
                for (int i = 0; i < jsonArrayRank.length(); i++) {
                    jsonChild = jsonArrayRank.getJSONObject(i);
                    // The rank is found by comparing EmpName with each Usr_Name; if several rows
                    // match, the last one wins, and if none matches the rank stays unset. Every
                    // row is still added to the full rank list.
                    if (salesAchievementBean.getEmpName().equals(jsonChild.getString("Usr_Name"))) {
                        salesAchievementBean.setRank(jsonChild.getString("rn"));
                    }
                    salesAchievementRankBean = new SalesAchievementRankBean();
                    salesAchievementRankBean.setRn(jsonChild.getString("rn"));
                    salesAchievementRankBean.setSalesName(jsonChild.getString("Usr_Name"));
                    salesAchievementRankBean.setTotalSales(jsonChild.getString("totalsales"));
                    listSARB.add(salesAchievementRankBean);
                }
            } else
                salesAchievementBean.setRank("1");

            salesAchievementBean.setSalesAchievementRankBeans(listSARB);
            if(MyLog.isDebug())
            MyLog.e("OK:" + salesAchievementBean.getEmpName());
        } catch (JSONException e) {
            e.printStackTrace();
            if (MyLog.isDebug())
                MyLog.e("ERROR:" + e.getMessage());
            // Any JSON error yields null, so callers must check for null before using the bean.
            return null;
        }
        return salesAchievementBean;
    }

    /**
     * 库存分类汇总，最后一项为仓库名称
     */
    public static InventoryClassificationBean parseInventoryClassificationChildBean(String type, String result) {
        // Builds a stock summary by category: rows of ResultData become child beans, the first row
        // also supplies the grand totals, and a trailing element may carry the warehouse name
        // instead of data.
        InventoryClassificationBean mainBean = new InventoryClassificationBean();
        List<InventoryClassificationChildBean> beans = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(result);
            result = jsonObject.getString("result");

            jsonObject = new JSONObject(result);
            JSONArray jsonArray = new JSONArray(jsonObject.getString("ResultData"));
            int jsonArrayLength = jsonArray.length();
            // An empty array returns at once with -1 and a fixed message, without touching the
            // warehouse name or totals.
            if (jsonArrayLength == 0) {
                mainBean.setMessgeID(-1);
                mainBean.setMessgeStr("数据为空");
                return mainBean;
            }

            // Under loginVersion 0 the last element is always treated as the name carrier and left
            // out of the loop: 6 elements give 5 rows, even if reading CangkuName fails.
            if(MyConfig.loginVersion==0){
             jsonArrayLength = jsonArrayLength - 1;
             jsonObject = jsonArray.getJSONObject(jsonArrayLength);
            try {

                mainBean.setCangkuName(jsonObject.getString("CangkuName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }else{
                // Under loginVersion 1 the last element is dropped only if CangkuName can be read
                // from it; otherwise it is kept and parsed as an ordinary row.
                try {
                    mainBean.setCangkuName(jsonArray.getJSONObject(jsonArrayLength - 1).getString("CangkuName"));
                    jsonArrayLength=jsonArrayLength-1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            InventoryClassificationChildBean childBean;
            // After the trailer handling, jsonArrayLength counts only data rows, so this loop
            // never reaches the name element.
            for (int i = 0; i < jsonArrayLength; i++) {
                childBean = new InventoryClassificationChildBean();
                jsonObject = jsonArray.getJSONObject(i);
              
                if(MyLog.isDebug()){
                MyLog.e(jsonObject.toString());
                }
                 childBean.setUnitTotal(jsonObject.getString("UnitTotal"));
              // Only the first row carries the grand totals; utotl and ctotl default together to
              // "0" when either is missing, but totl is required.
              if (i == 0) {
              try {
              mainBean.setUtotl(jsonObject.getString("utotl"));
              mainBean.setCtotl(jsonObject.getString("ctotl"));
            } catch (JSONException e) {
             mainBean.setUtotl("0");
             mainBean.setCtotl("0");
            } 
              mainBean.setTotl(jsonObject.getString("totl"));
             }
              
              // The row's rank key depends on version and type: rl under version 1 unless type is
              // "5", and rn otherwise.
              if (MyConfig.loginVersion == 1) {
                  if (!type.equals("5"))
                      childBean.setRl(jsonObject.getString("rl"));
                  else
                      childBean.setRl(jsonObject.getString("rn"));
              } else
                  childBean.setRl(jsonObject.getString("rn"));
             
              // A row without QTY is kept with quantity "0" rather than failing the whole parse.
              try{
                childBean.setQty(jsonObject.getString("QTY"));
              }catch(JSONException e){
                e.printStackTrace();
                childBean.setQty("0");
                if(MyLog.isDebug())
                MyLog.e("inventoryClassificationE1:"+e.getMessage());
              }
                childBean.setId(jsonObject.getString("ID"));
                childBean.setCostTotal(jsonObject.getString("CostTotal"));
                childBean.setName(jsonObject.getString("NAME"));
               
                beans.add(childBean);
            }
            mainBean.setInventoryClassificationChildBeans(beans);
            // Success is marked only after all rows parsed, so MessgeID 1 always comes with a
            // complete child list.
            mainBean.setMessgeID(1);
      } catch (JSONException e) {
            e.printStackTrace();
      // On a JSON error, rows parsed so far are discarded and MessgeID is -1; the warehouse name
      // or totals may already have been set.
      mainBean.setMessgeID(-1);
      if(MyLog.isDebug())
    	  MyLog.e("inventoryClassificationE:"+e.getMessage());
        }
        return mainBean;
    }

    /**
     * 首页返回的数据
     */
    public static FirstPagerBean parseFirstPagerBean(String result) {
        // Parses the home page reply, where ResultData is an object nested in two string
        // envelopes; missing quantities and stock figures get placeholder values, and any other
        // missing key returns null.
        FirstPagerBean firstPagerBeen = new FirstPagerBean();
        try {
            JSONObject jsonObject = new JSONObject(result);
            result = jsonObject.getString("result");
            jsonObject = new JSONObject(result);
            result = jsonObject.getString("ResultData");
            jsonObject = new JSONObject(result);
            firstPagerBeen.setRankNum(jsonObject.getString("RankNum"));
            firstPagerBeen.setBestCkName(jsonObject.getString("BestCkName"));
            firstPagerBeen.setVipTotal(jsonObject.getString("VipTotal"));
            firstPagerBeen.setBestSalesToday(jsonObject.getString("BestSalesToday"));
            firstPagerBeen.setWeekdays(jsonObject.getString("weekdays"));
            firstPagerBeen.setBestSalesThisMonth(jsonObject.getString("BestSalesThisMonth"));
            // The numbered keys map by suffix: money1 is today, money2 yesterday and money3 this
            // month, and qty1 to qty3 follow the same pattern below.
            firstPagerBeen.setMothSale(jsonObject.getString("money3"));
            firstPagerBeen.setTodaySale(jsonObject.getString("money1"));
            firstPagerBeen.setYesterdaySale(jsonObject.getString("money2"));
          // Each quantity has its own try, so one missing key only resets that one field to "0".
          try{
            firstPagerBeen.setMothSaleQty(jsonObject.getString("qty3"));
          }catch(JSONException e){
            e.printStackTrace();
             firstPagerBeen.setMothSaleQty("0");
          }
          try{
            firstPagerBeen.setTodaySaleQty(jsonObject.getString("qty1"));
        }catch(JSONException e){
          e.printStackTrace();
           firstPagerBeen.setTodaySaleQty("0");
        }
          try{
            firstPagerBeen.setYesterdaySaleQty(jsonObject.getString("qty2"));
        }catch(JSONException e){
          e.printStackTrace();
           firstPagerBeen.setYesterdaySaleQty("0");
        }
          // The three stock fields share one try: if kcqty is present but kctotal is missing, all
          // three, including the kcqty already set, are shown as "----".
          try{
              firstPagerBeen.setKctotalqty(jsonObject.getString("kcqty"));
              firstPagerBeen.setKctotal(jsonObject.getString("kctotal"));
              firstPagerBeen.setZtqty(jsonObject.getString("ztqty"));
           
        }catch(JSONException e){
          e.printStackTrace();
          firstPagerBeen.setKctotalqty("----");
          firstPagerBeen.setKctotal("----");
          firstPagerBeen.setZtqty("----");
        }
            firstPagerBeen.setSalesOfToday(jsonObject.getString("SalesOfToday"));
            firstPagerBeen.setVipIncreasedToday(jsonObject.getString("VipIncreasedToday"));
            firstPagerBeen.setUserName(jsonObject.getString("UserName"));

            firstPagerBeen.setDbrk(jsonObject.getString("dbrk"));
            firstPagerBeen.setDbck(jsonObject.getString("dbck"));
            firstPagerBeen.setCkname(jsonObject.getString("ckname"));


            firstPagerBeen.setSalesOfThisMonth(jsonObject.getString("SalesOfThisMonth"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike most parsers here, failure gives null rather than a bean with an error code.
            return null;
        }

        return firstPagerBeen;
    }

    /**
     * 商品列表筛选结果
     */
    public static CommodityPagerMainBean parseCommodityPagerMainBean(String result, String checkMode, String cKID) {
        // Parses a product list whose location in the reply depends on loginVersion and on the
        // shared IS_GET_ONE_COMMODITY flag; every element becomes a CommodityPagerBean tagged with
        // the given checkMode.
        CommodityPagerMainBean mainBean = new CommodityPagerMainBean();
        List<CommodityPagerBean> beans = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(result);
            int jsonArrayLength = 0;
            JSONArray jsonArray;

            // Under loginVersion 1 two layouts exist: a bare array in "result" when a single
            // product was requested, or an object whose aArray field holds the list.
            if (MyConfig.loginVersion == 1) {

                if (MyConfig.IS_GET_ONE_COMMODITY) {
                   if(MyLog.isDebug())
                     MyLog.e("test0");
                    jsonArray = new JSONArray(jsonObject.getString("result"));
                    // The flag is consumed here: after one parse it is false again, so the caller
                    // must set it before each single-product request. If the array parse above
                    // throws, the flag stays true.
                    MyConfig.IS_GET_ONE_COMMODITY = false;
                } else {
                   if(MyLog.isDebug())
                    MyLog.e("test1");
                    jsonObject = new JSONObject(jsonObject.getString("result"));
                    jsonArray = new JSONArray(jsonObject.getString("aArray"));
                }
            } else {
               if(MyLog.isDebug())
                MyLog.e("test2");
                // Under loginVersion 0 the list is always a bare array in "result", and the flag
                // is neither read nor reset.
                jsonArray = new JSONArray(jsonObject.getString("result"));
            }
            jsonArrayLength = jsonArray.length();

            CommodityPagerBean commodityPagerBean;
            if(MyLog.isDebug())
            MyLog.e(jsonArray.toString());
            for (int i = 0; i < jsonArrayLength; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                commodityPagerBean = new CommodityPagerBean();
                // checkMode is copied from the caller into each bean; it is not read from the
                // reply.
                commodityPagerBean.setCheckMode(checkMode);
                if (MyConfig.loginVersion == 1) {
                   if(MyLog.isDebug())
                    MyLog.e("ba:" + jsonObject);
                    commodityPagerBean.setBrandPrice(jsonObject.getString("UnitPrice"));

                    commodityPagerBean.setCkName(jsonObject.getString("CKName"));
                    commodityPagerBean.setCkID(jsonObject.getString("CKID"));
                    commodityPagerBean.setCFID(jsonObject.getString("CFID"));
                    commodityPagerBean.setCMID(jsonObject.getString("CMID"));
                    commodityPagerBean.setGuestPrice(jsonObject.getString("GuestPrice"));

                    commodityPagerBean.setImg(jsonObject.getString("Img"));
                    commodityPagerBean.setJJID(jsonObject.getString("JJID"));
                    commodityPagerBean.setKuanName(jsonObject.getString("KuanName"));
                    commodityPagerBean.setLBID(jsonObject.getString("LBID"));
                    commodityPagerBean.setPPID(jsonObject.getString("PPID"));
                    commodityPagerBean.setRecentlgXSQty(jsonObject.getString("RecentlgXSQty"));
                    commodityPagerBean.setSPNote(jsonObject.getString("SPNote"));
                    commodityPagerBean.setSPUnit(jsonObject.getString("SPUnit"));
                    commodityPagerBean.setSpxxID(jsonObject.getString("SpxxID"));
                    commodityPagerBean.setCmName(jsonObject.getString("SPCM"));
                    commodityPagerBean.setQty(jsonObject.getString("QTY"));
                    commodityPagerBean.setRetailPrice(jsonObject.getString("SalePrice"));
                    commodityPagerBean.setSpCF(jsonObject.getString("SPCF"));
                    commodityPagerBean.setJjName(jsonObject.getString("SPJJ"));
                    commodityPagerBean.setLbName(jsonObject.getString("SPLB"));
                    commodityPagerBean.setGoodName(jsonObject.getString("SPname"));
                    commodityPagerBean.setSpPICID(jsonObject.getString("SPPicID"));

                    commodityPagerBean.setPpName(jsonObject.getString("SPPP"));
                    commodityPagerBean.setYsName(jsonObject.getString("SPYS"));
                    commodityPagerBean.setGoodid(jsonObject.getString("SysCode"));

                    commodityPagerBean.setXsQTY(jsonObject.getString("XSQty"));
                    commodityPagerBean.setYsID(jsonObject.getString("YSID"));
                } else {

                    // Version 0 rows carry no warehouse ID, so the caller's cKID is stamped on
                    // every bean.
                    commodityPagerBean.setCkID(cKID);
                    commodityPagerBean.setBrandPrice(jsonObject.getString("Brandprice"));
                    commodityPagerBean.setCkName(jsonObject.getString("ckname"));

                    commodityPagerBean.setCmName(jsonObject.getString("CmName"));
                    commodityPagerBean.setGoodid(jsonObject.getString("Goodid"));
                    commodityPagerBean.setGoodName(jsonObject.getString("GoodName"));

                    commodityPagerBean.setJjName(jsonObject.getString("JJname"));
                    commodityPagerBean.setLbName(jsonObject.getString("LBname"));
                    commodityPagerBean.setPpName(jsonObject.getString("PPname"));

                    commodityPagerBean.setQty(jsonObject.getString("Qty"));
                    // In version 0 the style name is filled from KuanID, the same value later
                    // stored as the style ID.
                    commodityPagerBean.setKuanName(jsonObject.getString("KuanID"));

                    commodityPagerBean.setRecentlyXSqty(jsonObject.getString("RecentlyXSqty"));
                    commodityPagerBean.setRetailPrice(jsonObject.getString("RetailPrice"));
                   if(MyLog.isDebug())
                    MyLog.e("jsomRetailPrice:" + jsonObject.getString("RetailPrice"));
                    commodityPagerBean.setSpCF(jsonObject.getString("spCF"));
                    commodityPagerBean.setSpMemo(jsonObject.getString("spMemo"));
                    commodityPagerBean.setSpPICID(jsonObject.getString("spPICID"));

                    commodityPagerBean.setWholesalePrice(jsonObject.getString("WholesalePrice"));
                    commodityPagerBean.setXsQTY(jsonObject.getString("XSQTY"));

                    commodityPagerBean.setYsID(jsonObject.getString("YsID"));
                    commodityPagerBean.setYsName(jsonObject.getString("YsName"));
                }
                // CostPrice is optional in both versions; a missing one shows as "--".
                try {
                    commodityPagerBean.setCostPrice(jsonObject.getString("CostPrice"));
                } catch (JSONException e) {
                    commodityPagerBean.setCostPrice("--");
                }
               
                // KuanID is required in both versions, so a row without it fails the whole list.
                commodityPagerBean.setKuanID(jsonObject.getString("KuanID"));
               
                beans.add(commodityPagerBean);

            }

            mainBean.setCommodityPagerBeans(beans);
        } catch (JSONException e) {
            e.printStackTrace();
           if(MyLog.isDebug())
            MyLog.e(e.getMessage());
            // On error the list is not attached at all, and the message carries the exception text
            // behind a fixed prefix.
            mainBean.setMessgeID(-1);
            mainBean.setMessgeStr("加载数据异常：" + e.getMessage());
        }
        return mainBean;
    }

    /**
     * 商品信息
     */
    public static CommodityContentPagerBean parseCommodityContentPagerBean(String result, String ckID) {
        // Parses product details from a top-level JSON array, using only its first element; field
        // names follow loginVersion, and the warehouse ID comes from the caller.
        CommodityContentPagerBean contentPagerBean = new CommodityContentPagerBean();
        try {
            JSONArray jsonArray = new JSONArray(result);
            // An empty array throws here and is reported as -2.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
           if(MyLog.isDebug())
            MyLog.e(jsonObject.toString());
            if (MyConfig.loginVersion == 1) {
                // A missing SpxxID under version 1 is stored as an empty string instead of
                // failing.
                try {
                    contentPagerBean.setSpxxid(jsonObject.getString("SpxxID"));
                } catch (JSONException e) {
                    contentPagerBean.setSpxxid("");
                    e.printStackTrace();
                }
                contentPagerBean.setBrandPrice(jsonObject.getString("UnitPrice"));

                contentPagerBean.setCkName(jsonObject.getString("CKName"));
                contentPagerBean.setCmName(jsonObject.getString("SPCM"));
                contentPagerBean.setGoodId(jsonObject.getString("SysCode"));
                contentPagerBean.setGoodName(jsonObject.getString("SPname"));

                contentPagerBean.setJjName(jsonObject.getString("SPJJ"));
                contentPagerBean.setLbName(jsonObject.getString("SPLB"));
                contentPagerBean.setPpName(jsonObject.getString("SPPP"));

                contentPagerBean.setQty(jsonObject.getString("QTY"));
                contentPagerBean.setRecentlyXSqty(jsonObject.getString("RecentlgXSQty"));
                contentPagerBean.setRetailPrice(jsonObject.getString("SalePrice"));

                contentPagerBean.setSpCF(jsonObject.getString("SPCF"));
                contentPagerBean.setSpMemo(jsonObject.getString("SPNote"));
                contentPagerBean.setSpPICID(jsonObject.getString("SPPicID"));

                contentPagerBean.setXsQTY(jsonObject.getString("XSQty"));
                contentPagerBean.setYsID(jsonObject.getString("YSID"));
                contentPagerBean.setYsName(jsonObject.getString("SPYS"));
                contentPagerBean.setKuanName(jsonObject.getString("KuanName"));
              // The three optional fields share one try: if ALLCKXSQTY is missing, year and series
              // are skipped too, even when present.
              try{
                  // 可选字段，缺少时忽略
                contentPagerBean.setSaleTotal(jsonObject.getString("ALLCKXSQTY"));
                contentPagerBean.setYear(jsonObject.getString("SPYear"));
                contentPagerBean.setXilie(jsonObject.getString("SPSeries"));
              }catch(Exception e){
              }
            } else {
                // CostPrice is required only in the version 0 layout; under version 1 it is never
                // set.
                contentPagerBean.setBrandPrice(jsonObject.getString("Brandprice"));
                contentPagerBean.setCostPrice(jsonObject.getString("CostPrice"));

                contentPagerBean.setCkName(jsonObject.getString("ckname"));
                contentPagerBean.setCmName(jsonObject.getString("CmName"));
                contentPagerBean.setGoodId(jsonObject.getString("Goodid"));
                contentPagerBean.setGoodName(jsonObject.getString("GoodName"));

                contentPagerBean.setJjName(jsonObject.getString("JJname"));
                contentPagerBean.setLbName(jsonObject.getString("LBname"));
                contentPagerBean.setPpName(jsonObject.getString("PPname"));

                contentPagerBean.setQty(jsonObject.getString("Qty"));
                contentPagerBean.setRecentlyXSqty(jsonObject.getString("RecentlyXSqty"));
                contentPagerBean.setRetailPrice(jsonObject.getString("RetailPrice"));

                contentPagerBean.setSpCF(jsonObject.getString("spCF"));
                contentPagerBean.setSpMemo(jsonObject.getString("spMemo"));
                contentPagerBean.setSpPICID(jsonObject.getString("spPICID"));

                contentPagerBean.setXsQTY(jsonObject.getString("XSQTY"));
                contentPagerBean.setYsID(jsonObject.getString("YsID"));
                contentPagerBean.setYsName(jsonObject.getString("YsName"));
                contentPagerBean.setKuanName(jsonObject.getString("KuanID"));
            }
          
            // The warehouse ID always comes from the caller, in both versions.
            contentPagerBean.setCkID(ckID);
            contentPagerBean.setKuanID(jsonObject.getString("KuanID"));
          // A missing wholesale price is stored as "0".
          try{
            contentPagerBean.setWholesalePrice(jsonObject.getString("WholesalePrice"));
          }catch(Exception e){
            e.printStackTrace();
            contentPagerBean.setWholesalePrice("0");
          }
            contentPagerBean.setMessgeID(1);
            contentPagerBean.setMessgeStr("数据查询成功");
        } catch (JSONException e) {
            e.printStackTrace();
            // JSON errors use -2 with a prefixed message; the success code 1 is set only when
            // every required field was read.
            contentPagerBean.setMessgeID(-2);
            contentPagerBean.setMessgeStr("加载数据异常：" + e.getMessage());
        }
        return contentPagerBean;
    }

    /**
     * 商品总进销存
     */
    public static PurchaseAndSaleMainBean parsePurchaseAndSaleBean(String result) {
        // Parses purchase-sale-stock rows from ResultData nested in a string "result" envelope;
        // rows share a common key set, and loginVersion adds rl or five extra fields.
        PurchaseAndSaleMainBean mainBean = new PurchaseAndSaleMainBean();
        List<PurchaseAndSaleBean> beans = new ArrayList<>();
        PurchaseAndSaleBean bean;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultStr = jsonObject.getString("result");
            jsonObject = new JSONObject(resultStr);

            String resultData = jsonObject.getString("ResultData");
            JSONArray jsonArray = new JSONArray(resultData);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                bean = new PurchaseAndSaleBean();
                // Version 1 rows need only rl beyond the common keys; version 0 rows need the five
                // fields below, including rn.
                if(MyConfig.loginVersion==1){
                    bean.setRl(jsonObject.getString("rl"));
                }else{
                bean.setAvgAgio(jsonObject.getString("avg_agio"));
                bean.setTotalPay(jsonObject.getString("TotalPay"));
                bean.setQtyFromDB(jsonObject.getString("QtyFromDB"));
                bean.setInOutRate(jsonObject.getString("in_out_rate"));
                bean.setRn(jsonObject.getString("rn"));
                }
                 // These keys are required in both versions, including in_out_rate.
                 bean.setTotalQtyIn(jsonObject.getString("TotalQtyIn"));
                 bean.setYsName(jsonObject.getString("YSname"));
                 bean.setSellTotalQty(jsonObject.getString("SellTotalQty"));
                 bean.setCommodityName(jsonObject.getString("name"));
                 bean.setLbName(jsonObject.getString("LBname"));
                 
                 bean.setKuanID(jsonObject.getString("Kuanid"));
                 // For version 0 this stores in_out_rate a second time with the same value; for
                 // version 1 it is the only place the rate is set.
                 bean.setInOutRate(jsonObject.getString("in_out_rate"));
               
                beans.add(bean);

            }
            mainBean.setPurchaseAndSaleBeans(beans);
           if(MyLog.isDebug())
            MyLog.e("result");
        } catch (JSONException e) {
            e.printStackTrace();
          if(MyLog.isDebug())
            MyLog.e(e.getMessage());
            // Any missing key returns null instead of a partial list.
            return null;
        }
        return mainBean;
    }

    /**
     * 智能补货
     */
    public static IntelligenceReplenishmentMainBean parseIntelligenceReplenishmentMainBean(String result) {
        // Parses replenishment suggestions from ResultData; each element becomes one bean with
        // sales, stock and supply quantities plus product display fields.
        IntelligenceReplenishmentMainBean mainBean = new IntelligenceReplenishmentMainBean();
        List<IntelligenceReplenishmentBean> beans = new ArrayList<>();
        IntelligenceReplenishmentBean bean;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultStr = jsonObject.getString("result");
            jsonObject = new JSONObject(resultStr);

            String resultData = jsonObject.getString("ResultData");
            JSONArray jsonArray = new JSONArray(resultData);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                MyLog.e(jsonObject.toString());

                bean = new IntelligenceReplenishmentBean();
                bean.setSalesTotal(jsonObject.getString("SalesTotal"));
                bean.setGoodID(jsonObject.getString("goodid"));
                bean.setDbQty(jsonObject.getString("DB_Qty"));
                bean.setUnitPrice(jsonObject.getString("unitprice"));
                bean.setSpxxid(jsonObject.getString("spxxid"));
                bean.setSpName(jsonObject.getString("spname"));
                bean.setSupplyQty(jsonObject.getString("SupplyQty"));
                bean.setRn(jsonObject.getString("rn"));
                bean.setSalesQty(jsonObject.getString("SalesQty"));
                bean.setSpimg(jsonObject.getString("spimg"));
                bean.setSpYS(jsonObject.getString("spys"));
                bean.setSpCM(jsonObject.getString("spcm"));
                
                // The kuan field always receives the fixed text "kuan"; the real style ID is
                // stored separately through setKuanID.
                bean.setKuan("kuan");
                // Under version 0 the category slot is filled from the category name LBname and
                // syscode is required; version 1 uses the LBID key.
                if(MyConfig.loginVersion==0){
                    bean.setSyscode(jsonObject.getString("syscode"));
                    bean.setLbID(jsonObject.getString("LBname"));
                }else{
                    bean.setLbID(jsonObject.getString("LBID"));
                }
                bean.setKuanID(jsonObject.getString("Kuanid"));
                bean.setStockQty(jsonObject.getString("StockQty"));

                beans.add(bean);

            }
            mainBean.setIntelligenceReplenishmentBeans(beans);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error in any row returns null and drops the whole list.
            return null;
        }
        return mainBean;
    }

    /**
     * 商品销售排行
     */
    public static CommoditySaleRankingBean parseCommoditySaleRankingBean(String dateType, int selectIndex, String result) {
        // Chooses the layout by selectIndex: 0 reads the overview list under ResultData.Overview,
        // and any other value hands the raw reply to the item-level parser below.
        CommoditySaleRankingBean mainBean = new CommoditySaleRankingBean();
        if(MyLog.isDebug())
        MyLog.e(result);
        if (selectIndex == 0) {
            List<CommoditySaleRankingMainBean> beans = new ArrayList<>();
            CommoditySaleRankingMainBean bean;
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                String resultStr = jsonObject.getString("result");
                jsonObject = new JSONObject(resultStr);

                resultStr = jsonObject.getString("ResultData");
                jsonObject = new JSONObject(resultStr);
                // Overview holds JSON text of an array, so it is parsed a third time after result
                // and ResultData.
                resultStr = jsonObject.getString("Overview");
                jsonArray = new JSONArray(resultStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    bean = new CommoditySaleRankingMainBean();
                    bean.setAvgPay(jsonObject.getString("AvgPay"));
                    bean.setTotalQty(jsonObject.getString("TotalQty"));
                    bean.setTotalSales(jsonObject.getString("TotalSales"));
                    bean.setId(jsonObject.getString("id"));
                    bean.setRowNumber(jsonObject.getString("RowNumber"));
                    bean.setName(jsonObject.getString("name"));
                    bean.setBills(jsonObject.getString("bills"));
                    // dateType is copied from the caller onto every row; it is not read from the
                    // reply.
                    bean.setDateType(dateType);
                    beans.add(bean);
                }

                mainBean.setCommoditySaleRankingMainBeans(beans);
               if(MyLog.isDebug())
                MyLog.e("size:" + beans.size());
              
                mainBean.setMessgeID(1);
            } catch (JSONException e) {
               if(MyLog.isDebug())
                MyLog.e("exception:" + e.getMessage());
                // JSON errors give -1; beans built before the error are not attached.
                mainBean.setMessgeID(-1);
                e.printStackTrace();
            }

        } else {
            // For non-zero indexes no MessgeID is set here, and the child list can be null when
            // parsing failed.
            mainBean.setCommoditySaleRankingChildBeans(parseCommoditySaleRankingChildBean(result));
        }
        return mainBean;
    }

    /**
     * 商品销售排行的子类
     */
    private static List<CommoditySaleRankingChildBean> parseCommoditySaleRankingChildBean(String result) {
        // Parses item-level ranking rows; unlike the other parsers, "result" must be a real nested
        // object, because getJSONObject rejects a string holding JSON.
        List<CommoditySaleRankingChildBean> beans;
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("result");

            String resultData = jsonObject.getString("ResultData");
            JSONArray jsonArray = new JSONArray(resultData);
            beans = new ArrayList<CommoditySaleRankingChildBean>();
            CommoditySaleRankingChildBean childBean;

            for (int i = 0; i < jsonArray.length(); i++) {
                childBean = new CommoditySaleRankingChildBean();
                jsonObject = jsonArray.getJSONObject(i);

              // Under version 1 the category slot takes splb; version 0 uses Name and also reads
              // the season name.
              if(MyConfig.loginVersion==1){
                childBean.setSpCM(jsonObject.getString("spcm"));
                childBean.setSpYS(jsonObject.getString("spys"));
                childBean.setSpLB(jsonObject.getString("splb"));
            } else{
                childBean.setSpCM(jsonObject.getString("CMname"));
                childBean.setSpYS(jsonObject.getString("YSname"));
                childBean.setBills(jsonObject.getString("bills"));
                childBean.setSpLB(jsonObject.getString("Name"));
                childBean.setJiejieName(jsonObject.getString("JIJIEname"));
            }
                // These keys, including bills and Kuanid, are required in both versions.
                childBean.setAvgPay(jsonObject.getString("AvgPay"));
                childBean.setTotalQty(jsonObject.getString("TotalQty"));
                childBean.setTotalSales(jsonObject.getString("TotalSales"));

                childBean.setGoodID(jsonObject.getString("goodid"));
                childBean.setSpIMG(jsonObject.getString("spimg"));
                childBean.setRowNumber(jsonObject.getString("RowNumber"));
                childBean.setLbID(jsonObject.getString("LBid"));

              childBean.setKuanID(jsonObject.getString("Kuanid"));
                childBean.setBills(jsonObject.getString("bills"));
               if(MyLog.isDebug())
                MyLog.e(childBean.toString());
                beans.add(childBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
           if(MyLog.isDebug())
            MyLog.e(e.getMessage());
            // null on any error, which the caller stores as-is.
            return null;
        }
        return beans;
    }

    /**
     * 一二级分类解析
     */
    public static List<FistClassBean> parseFistClassBean(int whichlevel, String result) {
        // Returns category entries from a top-level JSON array: version 0 yields a flat list whose
        // keys depend on whichlevel, and version 1 yields a nested tree for level 0 or a flat list
        // otherwise.
        List<FistClassBean> beanList = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
       if(MyLog.isDebug())
        MyLog.e("re:" + result);
        try {
            jsonArray = new JSONArray(result);
            int jsonLength = jsonArray.length();
          // Version 0 handles whichlevel 0, 1 and 2 only; any other value returns an empty list.
          // Every flat entry gets level "0" and parent "0".
          if(MyConfig.loginVersion==0){  
            if (whichlevel == 0) {
                FistClassBean bean;
                for (int i = 0; i < jsonLength; i++) {
                    bean = new FistClassBean();
                    jsonObject = jsonArray.getJSONObject(i);
                    bean.setLevel("0");
                    bean.setParentID("0");
                    bean.setId(jsonObject.getString("id"));
                    bean.setName(jsonObject.getString("name"));
                    MyLog.e("one:"+bean.getName());
                    beanList.add(bean);
                }
               
            } else if (whichlevel == 1) {
                FistClassBean bean;
                for (int i = 0; i < jsonLength; i++) {
                    bean = new FistClassBean();
                    jsonObject = jsonArray.getJSONObject(i);
                    // Level 1 differs from levels 0 and 2 only in its keys, aID and Name instead
                    // of id and name.
                    bean.setLevel("0");
                    bean.setParentID("0");
                    bean.setId(jsonObject.getString("aID"));
                    bean.setName(jsonObject.getString("Name"));
                    if (MyLog.isDebug())
                        MyLog.e("one:" + bean.getName());
                    beanList.add(bean);
                }
            } else if (whichlevel == 2) {
                FistClassBean bean;
                for (int i = 0; i < jsonLength; i++) {
                    bean = new FistClassBean();
                    jsonObject = jsonArray.getJSONObject(i);
                    bean.setLevel("0");
                    bean.setParentID("0");
                    bean.setId(jsonObject.getString("id"));
                    bean.setName(jsonObject.getString("name"));
                    if (MyLog.isDebug())
                        MyLog.e("one:" + bean.getName());
                    beanList.add(bean);
                }
            }
          }else{
              if (whichlevel == 0) {
                  // For version 1, level 0 delegates to the recursive tree builder, which returns
                  // null for an empty array instead of an empty list.
                  beanList = getSecondClassBeans(jsonArray);
              } else {
                  // Every other level under version 1 is a flat list using uppercase ID and
                  // lowercase name.
                  FistClassBean bean;
                  for (int i = 0; i < jsonLength; i++) {
                      bean = new FistClassBean();
                      jsonObject = jsonArray.getJSONObject(i);
                      bean.setLevel("0");
                      bean.setParentID("0");
                      bean.setId(jsonObject.getString("ID"));
                      bean.setName(jsonObject.getString("name"));
                      if (MyLog.isDebug())
                          MyLog.e("one:" + bean.getName());
                      beanList.add(bean);
                  }
              }
          }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error returns null, discarding entries already built.
            return null;
        }
        return beanList;
    }
    
    /**
     * Builds one tree level from the array and recurses into each entry's Data array; level,
     * parent and ID come from the reply rather than being fixed as in the flat lists.
     */
    public static List<FistClassBean> getSecondClassBeans(JSONArray jsonArray){
    	 JSONObject jsonObject;
    	 List<FistClassBean> beanList=new ArrayList<>();
    	 // A null or empty array gives null, so a leaf entry's child list is null, not empty.
    	 if(jsonArray==null){
			return null; 
    	 }
        try {
             if(jsonArray.length()==0){
             	return null;
             }
        	FistClassBean fistClassBean;
            int jsonLength=jsonArray.length();
			 for (int i = 0; i < jsonLength; i++) {
				 fistClassBean=new FistClassBean();
		        jsonObject = jsonArray.getJSONObject(i);
		        fistClassBean.setLevel(jsonObject.getString("Level"));
		        fistClassBean.setParentID(jsonObject.getString("Parent_id"));
		        fistClassBean.setId(jsonObject.getString("MyID"));
		        fistClassBean.setName(jsonObject.getString("Name"));

		        // Data is required on every entry: a missing key throws, and a value that is not
		        // array JSON also throws. For example {"Name":"Shoes","Data":"[]"} becomes an
		        // entry with no children, because the empty inner array returns null.
		        if(jsonObject.getString("Data")!=null){
		        	 JSONArray childArr=new JSONArray(jsonObject.getString("Data")); 
		        	fistClassBean.setFistClassBeans(getSecondClassBeans(childArr));
		        }
		        beanList.add(fistClassBean);
		        if (MyLog.isDebug())
                MyLog.e("two:" + fistClassBean.getName());
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// An error at any depth returns null for that level, so the parent entry gets a null
			// child list, while a JSON error in the top-level call returns null to the caller.
			return null;
		}
		return beanList;
    }

    /**
     * Parses stock detail rows from a top-level JSON array into a ResponseBean; success carries
     * code 1 and a fixed message, and failure carries -1 with the exception text.
     */
    public static ResponseBean<ICCCResponseBean> parseInventoryClassificationContentBean(String result) {
        List<ICCCResponseBean> beans = new ArrayList<>();
        ResponseBean<ICCCResponseBean> content = new ResponseBean<>();
        ICCCResponseBean childBean;
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                childBean = new ICCCResponseBean();

                jsonObject = jsonArray.getJSONObject(i);
                  childBean.setQty(jsonObject.getString("QTY"));

                // The 30-day sales quantity exists only under version 0; version 1 shows "--".
                if(MyConfig.loginVersion==0)
                    childBean.setMonthXSQty(jsonObject.getString("qtyxs30"));
                else
                    childBean.setMonthXSQty("--");

                  childBean.setSpUnitPrice(jsonObject.getString("SP_UnitPrice"));
                  childBean.setSysCode(jsonObject.getString("SysCode"));
                  childBean.setRn(jsonObject.getString("rn"));
                  childBean.setSpxxID(jsonObject.getString("SpxxID"));
                  childBean.setSpName(jsonObject.getString("SPName"));
                  childBean.setSpCostPrice(jsonObject.getString("SP_CostPrice"));
                  childBean.setSpys(jsonObject.getString("SPYS"));
                  childBean.setSppp(jsonObject.getString("SPPP"));
                  childBean.setSplb(jsonObject.getString("SPLB"));
                  childBean.setSpcm(jsonObject.getString("SPCM"));
                  
                  // A missing warehouse Name becomes an empty string rather than failing the row.
                  try{
                  childBean.setCangkuName(jsonObject.getString("Name"));
                }catch(JSONException e){
                 childBean.setCangkuName("");
                }
                 
                  childBean.setKuan(jsonObject.getString("Kuan"));

                beans.add(childBean);

            }
            content.setResponseList(beans);
            content.setMessgeID(1);
            content.setMessgeStr("数据查询成功");
        } catch (JSONException e) {
            if(MyLog.isDebug())
            MyLog.e("jsonError:"+e.getMessage());
            content.setMessgeID(-1);
            content.setMessgeStr(e.getMessage());
            e.printStackTrace();
            // The content bean is returned with -1 and no list; rows parsed before the error are
            // dropped.
            return content;
        }

        return content;
    }


/**
 * Reads one inventory page header from the ResultData object inside the "result" object, which
 * must be a real nested object; the _Invertory and compressed fields are passed on as text without
 * being processed here.
 */
public static InventoryInfos parseInventoryInfos(String result){
	JSONObject jsonObject;
	try {
		String resultData=new JSONObject(result).getJSONObject("result").getString("ResultData");
		jsonObject=new JSONObject(resultData);
		// The ID range defaults to "0" and "0" when the keys are absent.
		String ID_begin="0",ID_end="0";
		try{
			ID_begin=jsonObject.getString("ID_begin");
			ID_end=jsonObject.getString("ID_end");
		}catch(JSONException jsonException){
			// If ID_begin is read but ID_end is missing, ID_begin is reset to "0", so the pair is
			// either both from the reply or both "0".
			ID_begin="0";
		}
		// ItemsCount, Pagesize and TotalItems must be integers, and the first constructor argument
		// is always -1 for a freshly parsed header.
		InventoryInfos info=new InventoryInfos(-1,jsonObject.getString("CangkuName")
				,jsonObject.getString("CangkuID"), jsonObject.getString("compressed"),jsonObject.getInt("ItemsCount"),jsonObject.getInt("Pagesize")
				,jsonObject.getInt("TotalItems"),jsonObject.getString("_Invertory"), ID_begin, ID_end);
            // A missing TimeStamp becomes an empty string instead of failing the parse.
            try {
             info.setLastModifyTimeStamp(jsonObject.getString("TimeStamp"));
            } catch (Exception e) {
              info.setLastModifyTimeStamp("");
            }
		return info;
					
	} catch (JSONException e) {
		e.printStackTrace();
	}
	// Any required-key error returns null after logging the stack trace.
	return null;
	
}



}
