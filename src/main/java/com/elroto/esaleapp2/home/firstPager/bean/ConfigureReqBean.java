/*
 * Builds the request text that asks the server for a fixed set of configuration values. Each
 * configuration code becomes a {"code": name} object in an array. The array is stored as a string
 * under params.inparam, beside atype. The whole request is wrapped with version "1.1" and method
 * "SVR_Cloud.DG_Function". The setters for atype and two of the codes change what the next call to
 * parssConfigureReqBean sends; the other codes are fixed.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigureReqBean {
    /**
     * Sent as params.atype.
     */
    private String atype = "GetSubFunction";
    /**
     * Each code field holds its own name by default, and that string is what the server is asked
     * for.
     */
    private String var_saledxiaoshu = "var_saledxiaoshu";
    private String var_Func_VIPmoney = "var_Func_VIPmoney";
    private String var_saledsheru = "var_saledsheru";
    private String var_Switch_Storage = "var_Switch_Storage";
    private String Var_viewphoneNum = "Var_viewphoneNum";
    private String var_MoneyFormat = "var_MoneyFormat";
    private String var_money_char = "var_money_char";
    private String var_RFID_Model = "var_RFID_Model";
    private String var_custom_9050 = "var_custom_9050";


    /**
     * 功能参数函数
     */
    public String parssConfigureReqBean() {

        // inputparam is the outer request, inputSubparam becomes its "params", and inparam lists
        // the requested codes.
        JSONObject inputSubparam = new JSONObject();
        JSONObject inputparam = new JSONObject();
        JSONArray inparam = new JSONArray();
        try {
            // Codes are appended in a fixed order: VIPmoney, saledxiaoshu, saledsheru,
            // Switch_Storage, viewphoneNum, money_char, MoneyFormat, RFID_Model, custom_9050,
            // which makes nine entries.
            JSONObject Var_Func_VIPmoney = new JSONObject();
            Var_Func_VIPmoney.put("code", var_Func_VIPmoney);
            inparam.put(Var_Func_VIPmoney);
            JSONObject var_saledxiaoshuobj = new JSONObject();
            var_saledxiaoshuobj.put("code", var_saledxiaoshu);
            inparam.put(var_saledxiaoshuobj);
            JSONObject var_saledsheruobj = new JSONObject();
            var_saledsheruobj.put("code", var_saledsheru);
            inparam.put(var_saledsheruobj);
            JSONObject var_Switch_Storagedobj = new JSONObject();
            var_Switch_Storagedobj.put("code", var_Switch_Storage);
            inparam.put(var_Switch_Storagedobj);
            JSONObject Var_viewphoneNumObj = new JSONObject();
            Var_viewphoneNumObj.put("code", Var_viewphoneNum);
            inparam.put(Var_viewphoneNumObj);
            JSONObject var_money_charobj = new JSONObject();
            var_money_charobj.put("code", var_money_char);
            inparam.put(var_money_charobj);
            JSONObject var_MoneyFormatobj = new JSONObject();
            var_MoneyFormatobj.put("code", var_MoneyFormat);
            inparam.put(var_MoneyFormatobj);
            JSONObject var_RFID_Modelobj = new JSONObject();
            var_RFID_Modelobj.put("code", var_RFID_Model);
            inparam.put(var_RFID_Modelobj);
            JSONObject var_custom_9050obj = new JSONObject();
            var_custom_9050obj.put("code", var_custom_9050);
            inparam.put(var_custom_9050obj);
            inputSubparam.put("atype", atype);
            // The array goes in as text, not as a nested array. The result looks like
            // "inparam":"[{\"code\":\"var_Func_VIPmoney\"},...]".
            inputSubparam.put("inparam", inparam.toString());
            inputparam.put("version", "1.1");
            inputparam.put("method", "SVR_Cloud.DG_Function");
            inputparam.put("params", inputSubparam);

            MyLog.e("parssConfigureReqBean:" + inputparam.toString());
            return inputparam.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getVar_saledxiaoshu() {
        return var_saledxiaoshu;
    }

    public void setVar_saledxiaoshu(String var_saledxiaoshu) {
        this.var_saledxiaoshu = var_saledxiaoshu;
    }

    public String getVar_Func_VIPmoney() {
        return var_Func_VIPmoney;
    }

    public void setVar_Func_VIPmoney(String var_Func_VIPmoney) {
        this.var_Func_VIPmoney = var_Func_VIPmoney;
    }

}
