/*
 * Holds the parameters for the two report calls and turns them into JSON request strings. Each
 * builder puts a params object inside an envelope with "method", "version" and "params".
 * MyConfig.loginVersion picks the method prefix: 1 gives the AnService form and any other value
 * the SvrBasic form. The model reads reqType to choose between sending both requests in sequence
 * and sending only the second one.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessStatementReqBean
{
    public BusinessStatementRespBean getBusinessStatementRespBean()
    {
        return businessStatementRespBean;
    }

    public void setBusinessStatementRespBean(BusinessStatementRespBean businessStatementRespBean)
    {
        this.businessStatementRespBean = businessStatementRespBean;
    }

    /**
     * Response bean carried with the request. When reqType is non-zero, the model parses into this
     * object, so a second-only request updates an existing result.
     */
    private BusinessStatementRespBean businessStatementRespBean;

    public int getReqType()
    {
        return reqType;
    }

    public void setReqType(int reqType)
    {
        this.reqType = reqType;
    }

    /**
     * 0 makes the model send both requests in sequence, and any other value sends only the second.
     * The model writes 1 back once the two-step chain completes.
     */
    private int reqType= 0;

    public String getCurrentCangKuID()
    {
        return currentCangKuID;
    }

    public void setCurrentCangKuID(String currentCangKuID)
    {
        this.currentCangKuID = currentCangKuID;
    }

    private String currentCangKuID;

    public String getLoginID()
    {
        return loginID;
    }

    public void setLoginID(String loginID)
    {
        this.loginID = loginID;
    }

    private String loginID;

    public String getCangKuID()
    {
        return cangKuID;
    }

    public void setCangKuID(String cangKuID)
    {
        this.cangKuID = cangKuID;
    }

    private String cangKuID;

    public String getKHID()
    {
        return KHID;
    }

    public void setKHID(String KHID)
    {
        this.KHID = KHID;
    }

    private String KHID;

    /**
     * Builds the first request from currentCangKuID (sent as "CangKuId") and loginID only. A
     * JSONException is only printed, and whatever was put before it is still serialized and
     * returned.
     */
    public String getBusinessStatementReqJson()
    {
        JSONObject data = new JSONObject();
        JSONObject methodDatas = new JSONObject();
        try
        {
            data.put("CangKuId", currentCangKuID);
            data.put("loginID", loginID);
            if(MyConfig.loginVersion ==1)
                methodDatas.put("method", "AnService.New2015_YJYC_Report");
            else
                methodDatas.put("method", "SvrBasic.New2015_YJYC_Report");
            methodDatas.put("version", "1.1");
            methodDatas.put("params", data);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        String businessStatementReqJson = methodDatas.toString();
        MyLog.e(MyLog.isDebug() ? "getBusinessStatementReqJson:" + businessStatementReqJson : "");
        return businessStatementReqJson;
    }


    /**
     * Builds the second request with CKID (taken from currentCangKuID), KHID and LoginID. Error
     * handling and debug logging match the first builder.
     */
    public String getBusinessStatementReqJson1()
    {
        JSONObject data = new JSONObject();
        JSONObject methodDatas = new JSONObject();
        try
        {
            data.put("CKID", currentCangKuID);
            data.put("KHID", KHID);
            data.put("LoginID", loginID);
            if(MyConfig.loginVersion ==1)
                methodDatas.put("method", "AnService.An_QueryBoss");
            else
                methodDatas.put("method", "SvrBasic.An_QueryBoss");
            methodDatas.put("version", "1.1");
            methodDatas.put("params", data);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        String findPassword = methodDatas.toString();
        MyLog.e(MyLog.isDebug() ? "getBusinessStatementReqJson1:" +findPassword : "");
        return findPassword;
    }
}
