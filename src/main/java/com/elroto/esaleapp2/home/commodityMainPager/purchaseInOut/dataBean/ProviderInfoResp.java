/*
 * Turns the supplier query reply into a ProviderInfoResp holding a status, a message, a list of
 * ProviderBean and a compact list of string triples. getProviderInfoResp reads result.MessageID
 * and MessageStr and parses ResultData only when MessageID is 1. How many fields each record gets
 * depends on MyConfig.loginVersion. After the bean list is stored, getProviderInfosStr derives the
 * triples from it, so it must run after setResponseList.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderInfoResp extends ResponseBean<ProviderBean> {
    /**
     * One {ID, "-1", supplier name} array per parsed record; null until a response with records is
     * parsed.
     */
    private List<String[]> providerStrArr;

    public List<String[]> getProviderStrArr() {
        return providerStrArr;
    }

    public void setProviderStrArr(List<String[]> providerStrArr) {
        this.providerStrArr = providerStrArr;
    }

    /**
     * Any JSONException, including a key missing from a single record, returns MessgeID -1 with
     * the exception text and no response list, dropping the records already parsed. For example,
     * with loginVersion 1 a record without PI_Fax fails the whole response.
     */
    public static ProviderInfoResp getProviderInfoResp(String resultJson) {
        ProviderInfoResp  httpResponse = new ProviderInfoResp();
        List<ProviderBean> responseList;
        responseList = new ArrayList<>();
        MyLog.e("getProviderInfoResp---------------------------------------------:" + resultJson);
        try {
            // Expects the payload inside a top-level "result" object.
            JSONObject resultJSON = new JSONObject(resultJson).getJSONObject("result");
            httpResponse.setMessgeID(resultJSON.getInt("MessageID"));
            httpResponse.setMessgeStr(resultJSON.getString("MessageStr"));
            // Only MessageID 1 yields records; any other ID returns an empty list with the
            // server's MessageStr.
            if (httpResponse.getMessgeID() == 1) {
                // ResultData is read as text and reparsed, so both a JSON array and a string
                // holding array text parse.
                JSONArray resultData = new JSONArray(resultJSON.getString("ResultData"));
                int length = resultData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = resultData.getJSONObject(i);
                    ProviderBean working = new ProviderBean();
                    // The long field set is read only for loginVersion 1, and every key in it must
                    // be present then.
                    if (MyConfig.loginVersion ==1){
                        working.setPI_UEmail(object.getString("PI_UEmail"));//采购业务员Email
                        working.setPriceId(object.getString("PriceId"));
                        working.setBSF(object.getString("BSF"));
                        working.setInitializeTime(object.getString("InitializeTime"));//初始化期间
                        working.setPI_Web(object.getString("PI_Web"));//网址
                        working.setPI_Tel(object.getString("PI_Tel"));//电话
                        working.setPI_PYM(object.getString("PI_PYM"));//拼音码
                        working.setPI_PCk(object.getString("PI_PCk"));//打印账户
                        working.setPI_Fax(object.getString("PI_Fax"));//传真
                        working.setPI_deputy(object.getString("PI_deputy"));//企业法人
                        working.setPI_Private(object.getString("PI_Private"));
                        working.setPI_Charter(object.getString("PI_Charter"));//营业执照
                        working.setPI_DeliveryType(object.getString("PI_DeliveryType"));//配送方式
                        working.setPI_payDate(object.getString("PI_payDate"));
                        working.setIsUnifiedAgio(object.getString("IsUnifiedAgio"));
                        working.setPI_UName(object.getString("PI_UName"));//采购业务员
                        working.setPI_Email(object.getString("PI_Email"));//客户邮箱
                        working.setInitializeMoney(object.getString("InitializeMoney"));//初始化货款
                        working.setPI_CardName(object.getString("PI_CardName"));//银行卡账号
                        working.setPI_BankName(object.getString("PI_BankName"));//开户行
                        working.setPI_CUser(object.getString("PI_CUser"));//创建人
                        working.setPI_CDate(object.getString("PI_CDate"));//创建日期
                        working.setAccountID(object.getString("AccountID"));//账号ID
                        working.setPI_PTType(object.getString("PI_PTType"));//价格类型
                        working.setPI_credit(object.getString("PI_credit"));//应付款限额
                        working.setPI_Balance(object.getString("PI_Balance"));//单据欠款期
                        working.setPT_TypeName(object.getString("PT_TypeName"));//价格类型名
                        working.setPI_UTel(object.getString("PI_UTel"));//采购业务员电话
                        working.setPI_UJob(object.getString("PI_UJob"));//采购业务员岗位
                        working.setPI_Type(object.getString("PI_Type"));//相关分类
                        working.setPI_Memo(object.getString("PI_Memo"));//供应商备注
                        working.setIsStart(object.getString("IsStart"));//是否启用
                        working.setPI_MUser(object.getString("PI_MUser"));//修改人
                        working.setPI_MDate(object.getString("PI_MDate"));//修改日期
                        working.setPI_Operation(object.getString("PI_Operation"));//操作类型编号（0：启用、停用、修改，1：新增，2：删除）
                    }

                    // These six keys are required for every login version.
                    working.setID(object.getString("ID"));//ID
                    working.setPINo(object.getString("PI_NO"));
                    working.setPIAddress(object.getString("PI_Address"));//地址
                    working.setPIUPhone(object.getString("PI_UPhone"));
                    working.setPIPName(object.getString("PI_PName"));//供应商名称
                    working.setPIAgio(object.getString("PI_Agio"));//供应商返利
                    responseList.add(working);
                }
            }
            httpResponse.setResponseList(responseList);
            // Triples are built only when at least one record was parsed, so getProviderStrArr
            // returns null for an empty result.
            if (responseList.size() != 0) {
                httpResponse.getProviderInfosStr();
            }
            return httpResponse;
        } catch (JSONException e) {
            e.printStackTrace();
            httpResponse.setMessgeID(-1);
            httpResponse.setMessgeStr(e.getMessage());
            return httpResponse;
        }
    }

    /**
     * Rebuilds providerStrArr from the response list in the same order; for example a record with
     * ID "12" and name "X" gives {"12", "-1", "X"}.
     */
    private void getProviderInfosStr() {
        providerStrArr=new ArrayList<>();
        for (int i = 0; i <getResponseList().size() ; i++) {
            ProviderBean providerBean =getResponseList().get(i);
            String ID =providerBean.getID();
            // The middle slot starts as "-1" for every supplier.
            String isRelation="-1";
            String PIPName =providerBean.getPIPName();
            String[] info ={ID,isRelation,PIPName};
            providerStrArr.add(info);
        }
    }
}
