/*
 * Turns the JSON body of a purchase detail query into a response holding one
 * PurchaseInCommodityBean per returned row, plus running quantity and amount totals. The single
 * static parser reads result.MessageID and MessageStr first and walks rows only when MessageID is
 * 1. Which fields each row carries depends on MyConfig.loginVersion and, within version 1, on
 * MyConfig.CURRENT_PURCHASE_MODE. Besides returning the list, the parser stores it in MyConfig
 * under PURCHASE_IN_COMMODITYS, so readers of that slot see the rows of the last parse that did
 * not throw.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInInfoQueryRespBean extends ResponseBean<PurchaseInCommodityBean>{
    /**
     * Item count reported by the server; it is filled only on the loginVersion 1 path and
     * otherwise keeps its default.
     */
    private String totalitem;

    /**
     * Builds the result in one pass. A missing key or malformed JSON makes org.json throw
     * JSONException, which is caught below and reported as MessageID -1 instead of being thrown to
     * the caller.
     */
    public static PurchaseInInfoQueryRespBean parsePurchaseInInfoQueryRespBean(String body){
        PurchaseInInfoQueryRespBean rtnResult = new PurchaseInInfoQueryRespBean();
        List<PurchaseInCommodityBean> purchaseList = new ArrayList<PurchaseInCommodityBean>();
        try{
            JSONObject responseJson = new JSONObject(body);
            JSONObject resultJson = responseJson.getJSONObject("result");
            rtnResult.setMessgeID(resultJson.getInt("MessageID"));
            rtnResult.setMessgeStr(resultJson.getString("MessageStr"));
            // Accumulators for parameter1 and parameter2. They stay 0.0 when MessageID is not 1 or
            // the array is empty, so those cases report "0.0" for both.
            double qtySum=0.0;
            double tempTotal=0.0;
            JSONArray resultArray = null;
            // Rows are read only for success code 1. Any other code leaves the list empty, but the
            // totals and MyConfig.setData below still run.
            if(rtnResult.getMessgeID()==1){
                // In version 1, ResultData is itself a JSON string holding an object with
                // totalitem and a dataarray string, so it is parsed twice. Otherwise ResultData is
                // the array text directly.
                if(MyConfig.loginVersion==1){
                    JSONObject jsonObject = new JSONObject(resultJson.getString("ResultData"));
                    rtnResult.setTotalitem(jsonObject.getString("totalitem"));
                    resultArray = new JSONArray(jsonObject.getString("dataarray"));
                }else{
                    resultArray = new JSONArray(resultJson.getString("ResultData"));
                }
                int length = resultArray.length();
                for(int index = 0;index<length;index++){
                    JSONObject purchaseInCommodityJson = resultArray.getJSONObject(index);
                    PurchaseInCommodityBean purChaseInCommodityBean = new PurchaseInCommodityBean();
                    // Version 1 rows carry provider, cost, unit and bookkeeping fields. Other
                    // versions read only an upper-case ID key here. Both paths then share the
                    // common fields below.
                    if(MyConfig.loginVersion==1){
                        purChaseInCommodityBean.setProviderid(purchaseInCommodityJson.getString("providerid"));
                        purChaseInCommodityBean.setYearid(purchaseInCommodityJson.getString("yearid"));
                        purChaseInCommodityBean.setCostPrice(purchaseInCommodityJson.getString("sp_costprice"));//成本价
                        // tempCostPrice starts equal to the server cost price; it is overwritten
                        // again after updateCostPrice further down.
                        purChaseInCommodityBean.setTempCostPrice(purchaseInCommodityJson.getString("sp_costprice"));//成本价
                        purChaseInCommodityBean.setUnitType(purchaseInCommodityJson.getString("unittype"));//单位类型
                        purChaseInCommodityBean.setUnitConv(purchaseInCommodityJson.getString("unitconv"));//单位转换
                        purChaseInCommodityBean.setID(purchaseInCommodityJson.getString("id"));
                        purChaseInCommodityBean.setSpyear(purchaseInCommodityJson.getString("spyear"));
                        purChaseInCommodityBean.setAccountID(purchaseInCommodityJson.getString("accountid"));
                        purChaseInCommodityBean.setTagID(purchaseInCommodityJson.getString("tagid"));
                        purChaseInCommodityBean.setRownumber(purchaseInCommodityJson.getString("rownumber"));
                        purChaseInCommodityBean.setSplx(purchaseInCommodityJson.getString("splx"));
                        purChaseInCommodityBean.setNote(purchaseInCommodityJson.getString("note"));
                        purChaseInCommodityBean.setSpprovider(purchaseInCommodityJson.getString("spprovider"));
                        purChaseInCommodityBean.setImgurl(purchaseInCommodityJson.getString("imgurl"));
                        // OPType is fixed to "1" for every row parsed in version 1.
                        purChaseInCommodityBean.setOPType("1");
                        // Mode 0 reads the inbound-bill keys and any other mode reads the
                        // return-bill keys. A response shaped for the other mode fails with
                        // JSONException on the first absent key.
                        if(MyConfig.CURRENT_PURCHASE_MODE==0){//采购入库
                            purChaseInCommodityBean.setOldQty(purchaseInCommodityJson.getString("oldqty"));
                            purChaseInCommodityBean.setPur_DID(purchaseInCommodityJson.getString("pur_did"));
                            purChaseInCommodityBean.setRkStoID(purchaseInCommodityJson.getString("rkstoid"));
                            purChaseInCommodityBean.setPurBillID(purchaseInCommodityJson.getString("purbillid"));
                            purChaseInCommodityBean.setUnitpricemxhj(purchaseInCommodityJson.getString("unitpricemxhj"));
                        }else{//采购退货
                            purChaseInCommodityBean.setApplyTotal(purchaseInCommodityJson.getString("applytotal"));
                            purChaseInCommodityBean.setInstbillid(purchaseInCommodityJson.getString("instbillid"));
                            purChaseInCommodityBean.setOld_UnitPrice(purchaseInCommodityJson.getString("old_unitprice"));
                            purChaseInCommodityBean.setTotalunit(purchaseInCommodityJson.getString("totalunit"));
                            purChaseInCommodityBean.setInSt_DID(purchaseInCommodityJson.getString("inst_did"));
                            purChaseInCommodityBean.setInSt_MID(purchaseInCommodityJson.getString("inst_mid"));
                            purChaseInCommodityBean.setApplyQty(purchaseInCommodityJson.getString("applyqty"));
                        }
                    }else{
                        // Key case differs between paths: this one reads "ID", while version 1
                        // reads "id".
                        purChaseInCommodityBean.setID(purchaseInCommodityJson.getString("ID"));
                    }
                    purChaseInCommodityBean.setSyscode(purchaseInCommodityJson.getString("syscode"));
                    purChaseInCommodityBean.setQty(purchaseInCommodityJson.getString("qty"));
                    purChaseInCommodityBean.setMid(purchaseInCommodityJson.getString("mid"));
                    purChaseInCommodityBean.setUnitPrice(purchaseInCommodityJson.getString("unitprice"));
                    purChaseInCommodityBean.setSpxxid(purchaseInCommodityJson.getString("spxxid"));
                    purChaseInCommodityBean.setSPUnit(purchaseInCommodityJson.getString("spunit"));
                    purChaseInCommodityBean.setSpName(purchaseInCommodityJson.getString("spname"));
                    purChaseInCommodityBean.setDjTime(purchaseInCommodityJson.getString("djtime"));
                    MyLog.e("djtime:"+purChaseInCommodityBean.getDjTime());
                    purChaseInCommodityBean.setTotal(purchaseInCommodityJson.getString("total"));
                    purChaseInCommodityBean.setKuanId(purchaseInCommodityJson.getString("kuanid"));
                    purChaseInCommodityBean.setSpUnitprice(purchaseInCommodityJson.getString("sp_unitprice"));//售价
                    purChaseInCommodityBean.setYsId(purchaseInCommodityJson.getString("ysid"));
                    purChaseInCommodityBean.setSpYS(purchaseInCommodityJson.getString("spys"));
                    purChaseInCommodityBean.setSpPP(purchaseInCommodityJson.getString("sppp"));
                    purChaseInCommodityBean.setSpLB(purchaseInCommodityJson.getString("splb"));
                    purChaseInCommodityBean.setSpJJ(purchaseInCommodityJson.getString("spjj"));
                    purChaseInCommodityBean.setSpCM(purchaseInCommodityJson.getString("spcm"));
                    purChaseInCommodityBean.setSpCF(purchaseInCommodityJson.getString("spcf"));
                    purChaseInCommodityBean.setPpId(purchaseInCommodityJson.getString("ppid"));
                    purChaseInCommodityBean.setLbId(purchaseInCommodityJson.getString("lbid"));
                    purChaseInCommodityBean.setKuan(purchaseInCommodityJson.getString("kuan"));
                    purChaseInCommodityBean.setJjId(purchaseInCommodityJson.getString("jjid"));
                    purChaseInCommodityBean.setCmId(purchaseInCommodityJson.getString("cmid"));
                    purChaseInCommodityBean.setAgio(purchaseInCommodityJson.getString("agio"));
                    purChaseInCommodityBean.setOldSpUnitprice(purchaseInCommodityJson.getString("old_sp_unitprice"));
                    // updateCostPrice runs only after every field is set. The temporary cost price
                    // is then copied from whatever cost price that call leaves, so the two are
                    // equal when parsing ends.
                    purChaseInCommodityBean.updateCostPrice();
                    purChaseInCommodityBean.setTempCostPrice(purChaseInCommodityBean.getCostPrice());
                    // qty must parse as a double. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler does not catch, so it
                    // propagates to the caller. Example: rows with qty "2" and "3.5" give qtySum
                    // 5.5.
                    qtySum+= Double.parseDouble(purChaseInCommodityBean.getQty());
                    // The amount total comes from each bean's getDoubleTotal, not from adding the
                    // raw total strings here.
                    tempTotal+= purChaseInCommodityBean.getDoubleTotal();
                    MyLog.e(MyLog.isDebug() ? "0tempTotal:" + tempTotal : "");
                    MyLog.e(MyLog.isDebug() ? "CostPrice:"+purChaseInCommodityBean.getCostPrice():"");
                    purchaseList.add(purChaseInCommodityBean);
                }
            }
            MyLog.e(MyLog.isDebug()?"1tempTotal:" + tempTotal :"");
            // Totals become strings through double concatenation, so 5.5 gives "5.5", a whole 3
            // gives "3.0", and an empty result gives "0.0".
            rtnResult.setParameter1((qtySum)+"");
            rtnResult.setParameter2(tempTotal+"");
            // The same list reference goes to MyConfig and to the response. On JSONException this
            // step is skipped, so whatever MyConfig held before remains.
            MyConfig.setData(MyConfig.PURCHASE_IN_COMMODITYS,purchaseList);
            rtnResult.setResponseList(purchaseList);
        }catch (JSONException e){
            e.printStackTrace();
            // Values set before the failure, such as totalitem, stay on the returned object. Only
            // the ID and message are overwritten, and no response list is attached.
            rtnResult.setMessgeID(-1);
            rtnResult.setMessgeStr(e.getMessage());
        }
        return rtnResult;
    }

    public String getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(String totalitem) {
        this.totalitem = totalitem;
    }
}
