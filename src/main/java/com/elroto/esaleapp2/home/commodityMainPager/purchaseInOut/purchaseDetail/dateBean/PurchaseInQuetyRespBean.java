/*
 * Parses the JSON body of a purchase bill list query into a response holding one
 * PurchaseInItemBean per bill header. The static parser reads result.MessageID and MessageStr, and
 * only for MessageID 1 locates the row array. Where that array sits inside ResultData depends on
 * MyConfig.loginVersion and MyConfig.CURRENT_PURCHASE_MODE. Each row fills version-specific fields
 * first, then a common set read under upper-case keys such as QTY, TOTAL and NOTE.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.PurchaseInItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInQuetyRespBean extends ResponseBean<PurchaseInItemBean>{
    /**
     * Uses org.json getters throughout, so any absent key or wrong type aborts the whole parse
     * with JSONException rather than skipping the row.
     */
    public static PurchaseInQuetyRespBean parsePurchaseInQuetyRespBean(String body){
        PurchaseInQuetyRespBean rtnResult = new PurchaseInQuetyRespBean();
        List<PurchaseInItemBean> purchaseItems = new ArrayList<PurchaseInItemBean>();
        try{
            JSONObject responseJson = new JSONObject(body);
            JSONObject resultJson = responseJson.getJSONObject("result");
            rtnResult.setMessgeID(resultJson.getInt("MessageID"));
            rtnResult.setMessgeStr(resultJson.getString("MessageStr"));
            JSONArray resultArray = null;
            if(rtnResult.getMessgeID()==1){
                // Version 0 keeps the rows as a JSON array string directly in ResultData. Any
                // other version wraps them in an object string, under dataarray for mode 0 and
                // datainfo otherwise, so ResultData is parsed twice there.
                if(MyConfig.loginVersion==0){
                    resultArray = new JSONArray(resultJson.getString("ResultData"));
                    MyLog.e("MyConfig.loginVersion == MyConfig.LOGIN_VERSION_LS");
                }else{
                    JSONObject jsonObject = new JSONObject(resultJson.getString("ResultData"));
                    if(MyConfig.CURRENT_PURCHASE_MODE==0){
                        resultArray = new JSONArray(jsonObject.getString("dataarray"));
                    }else{
                        resultArray = new JSONArray(jsonObject.getString("datainfo"));
                    }
                }
                int length = resultArray.length();
                for(int index = 0;index<length;index++){
                    JSONObject purchaseInJson = resultArray.getJSONObject(index);
                    PurchaseInItemBean purchaseItem = new PurchaseInItemBean();
                    // Version 0 rows add only RowNumber and StockDate. Other versions read
                    // mode-specific date and flag fields plus the operator, audit and modification
                    // fields.
                    if(MyConfig.loginVersion==0){
                        MyLog.e("MyConfig.loginVersion == MyConfig.LOGIN_VERSION_LS");
                        purchaseItem.setRowNumber(purchaseInJson.getString("RowNumber"));//行号
                        purchaseItem.setStockDate(purchaseInJson.getString("StockDate"));
                    }else{
                        // Mode 0 rows are dated by StockDate and carry the indent fields. Other
                        // modes are dated by BackDate instead, and StockDate is not read for them.
                        if(MyConfig.CURRENT_PURCHASE_MODE==0){
                            purchaseItem.setIndentNo(purchaseInJson.getString("IndentNo"));
                            purchaseItem.setIndentID(purchaseInJson.getString("IndentID"));
                            purchaseItem.setIsImport(purchaseInJson.getString("IsImport"));
                            purchaseItem.setUseDJ(purchaseInJson.getString("UseDJ"));
                            purchaseItem.setStockDate(purchaseInJson.getString("StockDate"));
                        }else{
                            purchaseItem.setBackDate(purchaseInJson.getString("BackDate"));//单据日期
                            purchaseItem.setISUSELG(purchaseInJson.getString("ISUSELG"));
                        }
                        purchaseItem.setJSR(purchaseInJson.getString("JSR"));//交货人
                        purchaseItem.setTotalUnit(purchaseInJson.getString("TotalUnit"));
                        purchaseItem.setIsPay(purchaseInJson.getString("IsPay"));//是否已付款
                        purchaseItem.setAccountID(purchaseInJson.getString("AccountID"));//操作员ID
                        purchaseItem.setF_LID(purchaseInJson.getString("F_LID"));
                        purchaseItem.setLastModifyUser(purchaseInJson.getString("LastModifyUser"));//最后修改者
                        purchaseItem.setLastModifyDate(purchaseInJson.getString("LastModifyDate"));//最后修改时间
                        purchaseItem.setIsAudit(purchaseInJson.getString("IsAudit"));//审核状态
                        purchaseItem.setAuditerID(purchaseInJson.getString("AuditerID"));//审核者ID
                        purchaseItem.setCreateName(purchaseInJson.getString("CreateName"));//制单人
                        purchaseItem.setAuditTime(purchaseInJson.getString("AuditTime"));//审核时间
                    }
                    // These common fields are read for every version and mode. A missing one fails
                    // the whole response, not just this row.
                    purchaseItem.setBillID(purchaseInJson.getString("BillID"));//单据ID
                    purchaseItem.setQty(purchaseInJson.getString("QTY"));//总数量
                    purchaseItem.setCankuName(purchaseInJson.getString("CKNAME"));//入库仓库名称
                    purchaseItem.setStateName(purchaseInJson.getString("StateName"));//单据状态名称
                    purchaseItem.setCangKuID(purchaseInJson.getString("CangKuID"));//仓库ID
                    purchaseItem.setCreaterID(purchaseInJson.getString("CreaterID"));//制单人ID
                    purchaseItem.setCreatTime(purchaseInJson.getString("CreatTime"));//制单时间
                    purchaseItem.setProviderName(purchaseInJson.getString("ProviderName"));//供应商名称
                    purchaseItem.setProviderID(purchaseInJson.getString("ProviderID"));//供应商ID
                    purchaseItem.setID(purchaseInJson.getString("ID"));
                    purchaseItem.setTotal(purchaseInJson.getString("TOTAL"));//总金额
                    purchaseItem.setNot(purchaseInJson.getString("NOTE"));//备注
                    purchaseItem.setState(purchaseInJson.getString("State"));//单据状态
                    purchaseItems.add(purchaseItem);
                }
            }
            // Attached even when MessageID is not 1; in that case the list is empty rather than
            // null.
            rtnResult.setResponseList(purchaseItems);
        }catch (JSONException e){
            e.printStackTrace();
            // A fresh object replaces the partly filled one. On failure, callers see only
            // MessageID -1 and the exception message, with no list and no server MessageStr.
            rtnResult = new PurchaseInQuetyRespBean();
            rtnResult.setMessgeID(-1);
            rtnResult.setMessgeStr(e.getMessage());
        }
        return rtnResult;
    }
}
