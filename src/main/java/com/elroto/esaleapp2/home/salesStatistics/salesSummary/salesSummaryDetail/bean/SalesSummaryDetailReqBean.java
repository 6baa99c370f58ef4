/*
 * Builds the JSON-RPC style request body for the report call. The caller sets Datestr, loginID and
 * GroupID through the setters, then calls getSalesSummaryDetailReqJson, which nests them under
 * "params" next to the fixed method name and version. SalesSummaryDetailMImp.requestData sends the
 * resulting string to the server.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesSummaryDetailReqBean {
    private String Datestr;
    private String loginID;
    private String GroupID;

    /**
     * Rebuilds the JSON on every call from the current field values, so setters must run before
     * it. With org.json, putting a null value removes the key, so an unset field is left out of
     * "params" rather than sent as null.
     */
    public String getSalesSummaryDetailReqJson() {
        JSONObject paramsJSONObject = new JSONObject();
        JSONObject resultJSONObject = new JSONObject();

        try {
            paramsJSONObject.put("Datestr", Datestr);
            // The key is written explicitly as "LoginID", so the field's lowercase name does not
            // affect what the server receives.
            paramsJSONObject.put("LoginID", loginID);
            paramsJSONObject.put("GroupID", GroupID);

            resultJSONObject.put("method", "SVR_Cloud.Cloud_GetCangKusSaleReport");
            resultJSONObject.put("version", "1.1");
            resultJSONObject.put("params", paramsJSONObject);
            if (MyLog.isDebug()) {
                MyLog.e("SalesSummaryDetailReqBeanJson:" + resultJSONObject.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the exception is only printed and whatever had been added so far is
        // still returned.
        return resultJSONObject.toString();
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getDatestr() {
        return Datestr;
    }

    public void setDatestr(String datestr) {
        Datestr = datestr;
    }
}
