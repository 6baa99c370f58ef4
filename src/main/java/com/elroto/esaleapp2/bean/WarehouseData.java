/*
 * Pure data holder for the reply fields described in the comments beside each field, plus a result
 * string, a Func_sales value and a LoginOK flag. It extends the raw ResponseBean type, so the
 * inherited response list is untyped. State comes either from the full constructor or from
 * setters, and nothing here validates or derives any value.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;

public class WarehouseData extends ResponseBean{

    /**
     * The constructor fills this from its mErrorIdx argument, even though the field itself has no
     * m prefix.
     */
    private String errorIdx;        //错误号
    private String mErrorStr;       //错误信息描述，例如：用户/密码错误
    private String mVersion;        //版本号
    private String mResult;
    private String mLoginActor;     //登录程序版本
    /**
     * Both the constructor and the setter store the caller's list reference as given.
     */
    private ArrayList<Warehouse> warehouseList;//仓库列表
    private String loginId;    //登录的账号(工号)
    private String loginName;  //登录者名称
    private String targetUrl;  //目标URl
    private String targetIP;   //目标IP地址
    private String targetPort; //目标端口
    private String gourId;   //登录人权限值
    private String loginQX;    //登录人权限集合
    private String softId;     //程序识别值
    private String serverVersion;//服务器版本号
    private String validDate;    //服务器日期
    /**
     * A boxed Boolean, so it stays null until set. Unboxing it in a condition before then throws
     * NullPointerException.
     */
    private Boolean LoginOK;

    public Boolean getLoginOK() {
        return LoginOK;
    }

    public void setLoginOK(Boolean loginOK) {
        LoginOK = loginOK;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public WarehouseData(){

    }

    /**
     * Takes seventeen arguments; every one except warehouseList and LoginOK is a String, so
     * swapped string arguments compile silently. mErrorIdx lands in errorIdx.
     */
    public WarehouseData(String mVersion, String mResult, String mErrorIdx,
                        String mErrorStr, String mLoginActor,
                        ArrayList<Warehouse> warehouseList, String loginId, String loginName, String targetUrl,
                        String targetIP, String targetPort, String gourId, String loginQX, String softId, String serverVersion, String validDate,Boolean LoginOK) {
        // Runs ResponseBean's no-argument constructor before any field here is assigned.
        super();
        this.mVersion = mVersion;
        this.mResult = mResult;
        this.errorIdx=mErrorIdx;
        this.mErrorStr = mErrorStr;
        this.mLoginActor = mLoginActor;
        this.warehouseList = warehouseList;
        this.loginId = loginId;
        this.loginName = loginName;
        this.targetUrl = targetUrl;
        this.targetIP = targetIP;
        this.targetPort = targetPort;
        this.gourId = gourId;
        this.loginQX = loginQX;
        this.softId = softId;
        this.serverVersion = serverVersion;
        this.validDate = validDate;
        this.LoginOK=LoginOK;
    }

    /**
     * The constructor does not set this field; only setFunc_sales fills it.
     */
    private String Func_sales;

    public String getFunc_sales() {
        return Func_sales;
    }

    public void setFunc_sales(String func_sales) {
        Func_sales = func_sales;
    }

    public String getmVersion() {
        return mVersion;
    }

    public void setmVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public String getmResult() {
        return mResult;
    }

    public void setmResult(String mResult) {
        this.mResult = mResult;
    }

    public String getErrorIdx() {
        return errorIdx;
    }

    public void setErrorIdx(String errorIdx) {
        this.errorIdx = errorIdx;
    }

    public String getmErrorStr() {
        return mErrorStr;
    }

    public void setmErrorStr(String mErrorStr) {
        this.mErrorStr = mErrorStr;
    }

    public String getmLoginActor() {
        return mLoginActor;
    }

    public void setmLoginActor(String mLoginActor) {
        this.mLoginActor = mLoginActor;
    }

    public ArrayList<Warehouse> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(ArrayList<Warehouse> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetIP() {
        return targetIP;
    }

    public void setTargetIP(String targetIP) {
        this.targetIP = targetIP;
    }

    public String getTargetPort() {
        return targetPort;
    }

    public void setTargetPort(String targetPort) {
        this.targetPort = targetPort;
    }

    public String getGourId() {
        return gourId;
    }

    public void setGourId(String gourId) {
        this.gourId = gourId;
    }

    public String getLoginQX() {
        return loginQX;
    }

    public void setLoginQX(String loginQX) {
        this.loginQX = loginQX;
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
