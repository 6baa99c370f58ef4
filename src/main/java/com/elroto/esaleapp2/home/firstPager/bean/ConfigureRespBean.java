/*
 * Parses the server's configuration reply into a code-to-value map and exposes typed getters with
 * defaults for the settings the app reads. parsConfigureRespBean fills the map from the "result"
 * array and sets the status: 1 on success, -1 for an empty array or a JSON error. The map starts
 * empty, so after a failed parse every getter falls back to its default.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.tools.barChart.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigureRespBean extends ResponseBean<ConfigureItemBean> {
    /**
     * Scratch field overwritten by every getter call; it only carries the most recent lookup.
     */
    private String value;
    private String var_saledxiaoshu = "var_saledxiaoshu";
    private String var_Func_VIPmoney = "var_Func_VIPmoney";
    private String var_saledsheru = "var_saledsheru";
    private String var_Switch_Storage = "var_Switch_Storage";
    private String Var_viewphoneNum = "Var_viewphoneNum";
    private String var_MoneyFormat = "var_MoneyFormat";
    private String var_money_char = "var_money_char";
    private String var_RFID_Model = "var_RFID_Model";
    /**
     * Keys are the "code" strings from the reply, and values are their "value" strings.
     */
    private Map<String, String> configures = new HashMap<String, String>();

    /**
     * 功能参数函数
     */
    public static ConfigureRespBean parsConfigureRespBean(String content) {
        // Logs the raw reply only in debug mode; otherwise it logs an empty string.
        MyLog.e(MyLog.isDebug() ? "parsConfigureRespBean:" + content : "");
        ConfigureRespBean configureRespInfo = new ConfigureRespBean();
        try {
            JSONObject jsResult = new JSONObject(content);
            if(!jsResult.equals("")){
                // "result" must hold an array, given either directly or as array text; a missing
                // or non-array value throws and is reported as -1 with the exception message.
                JSONArray result = new JSONArray(jsResult.getString("result"));
                Map<String, String> data = new HashMap<String, String>();
                if (result.length() != 0) {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        // Each entry needs both "code" and "value". A code that appears twice
                        // keeps its last value, because HashMap.put replaces the earlier one.
                        data.put(object.getString("code"),
                                object.getString("value"));
                    }
                    configureRespInfo.setMessgeID(1);
                    configureRespInfo.setMessgeStr("获取配置表成功！");
                    // The map is installed only when at least one entry was read.
                    configureRespInfo.setConfigures(data);
                } else {
                    configureRespInfo.setMessgeID(-1);
                    configureRespInfo.setMessgeStr("配置表为空！");
                }
            }else {
                configureRespInfo.setMessgeID(-1);
                configureRespInfo.setMessgeStr("获取配置表失败！");
            }
            if (MyLog.isDebug()) {
                MyLog.e("configureRespBean1:" + configureRespInfo.getMessgeID()+"|"+configureRespInfo.getMessgeStr());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Status -1 covers both a JSON error and an empty table; only the message tells them
            // apart.
            configureRespInfo.setMessgeID(-1);
            configureRespInfo.setMessgeStr(e.getMessage());
            if (MyLog.isDebug()) {
                MyLog.e("configureRespBean:" + e.getMessage());
            }
        }
        return configureRespInfo;
    }

    public String isSupportRecharge() {
        /**
         * 是否支持充值 VIP功能
         * */
        value = configures.get(var_Func_VIPmoney);
        // A missing or empty value means recharge is treated as supported, "1".
        if (value == null || value.equals(""))
            value = "1";
        MyLog.e("isSupportRecharge:" + value);
        return value;
    }

    public String getDecimal() {
        // Decimal places default to "2" when the code is absent or empty.
        value = configures.get(var_saledxiaoshu);
        if (value == null || value.equals(""))
            value = "2";
        return value;
    }

    public String getPriceType() {
        // Defaults to "3" when the code is absent or empty.
        value = configures.get(var_saledsheru);
        if (value == null || value.equals(""))
            value = "3";
        return value;
    }

    public boolean isViewPhoneNumType() {
        value = configures.get(Var_viewphoneNum);
        // Only the exact value "0" returns false. A missing, empty or any other value, such as "1"
        // or "no", returns true.
        if (value == null || value.equals("") || !value.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * 获取货币单位
     */
    public String getMoneyChar() {
        // The loginVersion setting picks the source key: 0 reads var_money_char directly, and any
        // other value derives the symbol from var_MoneyFormat.
        if(MyConfig.loginVersion==0){
            value = configures.get(var_money_char);
            if (value == null || value.equals(""))
                value = "¥";
        }else {
            value = configures.get(var_MoneyFormat);
            if (value == null || value.length() <= 0) {
                value = "¥";
            } else {
                // Scans the value for each symbol in the array that StringUtils.getStrArr returns
                // for "$" and "¥" and keeps the first one contained. For example, a format holding
                // only "$" yields "$", and a format holding neither symbol yields "¥".
                String strs[] = StringUtils.getStrArr(new String[]{"$", "¥"});
                boolean isContain = false;
                for (int i = 0; i < strs.length; i++) {
                    if (value.contains(strs[i])) {
                        isContain = true;
                        value = strs[i];
                        break;
                    }
                }
                if (!isContain) {
                    value = "¥";
                }
            }
        }

        return value;
    }

    public String getConfigureValue(String key) {
        // Unlike the typed getters this applies no default: an absent code returns null.
        return configures.get(key);
    }

    public Map<String, String> getConfigures() {
        // Returns the map object itself, so changes made by a caller show up in every getter.
        return configures;
    }

    public void setConfigures(Map<String, String> configures) {
        this.configures = configures;
    }

}
