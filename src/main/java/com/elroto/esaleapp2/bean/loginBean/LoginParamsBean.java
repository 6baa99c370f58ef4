/*
 * Holds a parsed login response: a Result with code, severity and detail strings, a Token, and a
 * Content string that itself carries a JSON array. The array is not parsed until initContents is
 * called, so a freshly filled bean has a Content string but a null contents list. After parsing,
 * contents holds typed Content objects whose fields match the JSON keys by exact name and case,
 * because the Gson instance is built with its default settings. Result and Content are non-static
 * inner classes with plain getters and setters. Their data is stored as-is, with no checks or
 * conversion beyond what Gson does while parsing.
 */
package com.elroto.esaleapp2.bean.loginBean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LoginParamsBean {

    /**
     * The field shares its name with the inner class Result. Java keeps field names and type names
     * in separate namespaces, so both uses compile.
     */
    private Result Result;
    private String Token;
    /**
     * Raw JSON text of an array of Content entries. It is only the source for initContents, and
     * changing it later does not update contents.
     */
    private String Content;
    /**
     * Stays null until initContents parses a non-empty Content or setContents assigns a list
     * directly.
     */
    private List<Content> contents;

    /**
     * When Content is null or empty, as TextUtils.isEmpty checks, contents is left as it was, so
     * an earlier list or null remains. Otherwise Gson parses the text. The anonymous TypeToken
     * subclass keeps the List<Content> element type, so the items come back as Content objects
     * rather than generic maps. Malformed JSON makes Gson throw, and nothing here catches it.
     * Example: Content "[{\"EntityID\":5}]" gives a one-element list whose getEntityID returns 5.
     */
    public void initContents(){
        if( !TextUtils.isEmpty( Content ) ){
            contents=new Gson().fromJson( Content ,new TypeToken<List<Content>>(){}.getType() );
        }
    }

    /**
     * Returns null until initContents or setContents has filled the list.
     */
    public List<Content> getContents() {
        return contents;
    }

    /**
     * Replaces the list directly without touching the Content string, so the two can disagree
     * afterwards.
     */
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public Result getResult() {
        return this.Result;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getToken() {
        return this.Token;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Does not re-parse. Call initContents afterwards if contents should follow the new text.
     */
    public void setContent(String content) {
        Content = content;
    }

    /**
     * Status part of the response. All three values are kept as strings, and nothing here
     * interprets them.
     */
    public class Result {
        private String ResultCode;
        private String SeverityLevel;
        private String Detail;

        public void setResultCode(String ResultCode) {
            this.ResultCode = ResultCode;
        }

        public String getResultCode() {
            return this.ResultCode;
        }

        public void setSeverityLevel(String SeverityLevel) {
            this.SeverityLevel = SeverityLevel;
        }

        public String getSeverityLevel() {
            return this.SeverityLevel;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public String getDetail() {
            return this.Detail;
        }

    }

    /**
     * One element of the array parsed from Content. A key missing from the JSON leaves its String
     * field null and its int field at 0. The int fields (EntityID, UserID, activeuser, expiredays,
     * onlineuser, totaluser) need JSON numbers that fit in an int, or parsing fails. Values such
     * as balance_e, buyuser, createdtime and expiredate_e are kept as raw strings.
     */
    public class Content {
        private int EntityID;
        private String EntityName;
        private String EsaleID;
        private int UserID;
        private String UserName;
        private String UserNo;
        private String UserSource;
        private String WXImage;
        private String WXNikename;
        private String WXOpenID;
        private String WXUnionID;
        private int activeuser;
        private String balance_e;
        private String buyuser;
        private String createdtime;
        private String expiredate_e;
        private int expiredays;
        private String logos2_e;
        private String logos_e;
        private int onlineuser;
        private String phone_u;
        private String serverip_s;
        private String serverport_s;
        private int totaluser;
        private String trialuse_e;

        public void setEntityID(int EntityID) {
            this.EntityID = EntityID;
        }

        public int getEntityID() {
            return this.EntityID;
        }

        public void setEntityName(String EntityName) {
            this.EntityName = EntityName;
        }

        public String getEntityName() {
            return this.EntityName;
        }

        public void setEsaleID(String EsaleID) {
            this.EsaleID = EsaleID;
        }

        public String getEsaleID() {
            return this.EsaleID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return this.UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return this.UserName;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getUserNo() {
            return this.UserNo;
        }

        public void setUserSource(String UserSource) {
            this.UserSource = UserSource;
        }

        public String getUserSource() {
            return this.UserSource;
        }

        public void setWXImage(String WXImage) {
            this.WXImage = WXImage;
        }

        public String getWXImage() {
            return this.WXImage;
        }

        public void setWXNikename(String WXNikename) {
            this.WXNikename = WXNikename;
        }

        public String getWXNikename() {
            return this.WXNikename;
        }

        public void setWXOpenID(String WXOpenID) {
            this.WXOpenID = WXOpenID;
        }

        public String getWXOpenID() {
            return this.WXOpenID;
        }

        public void setWXUnionID(String WXUnionID) {
            this.WXUnionID = WXUnionID;
        }

        public String getWXUnionID() {
            return this.WXUnionID;
        }

        public void setActiveuser(int activeuser) {
            this.activeuser = activeuser;
        }

        public int getActiveuser() {
            return this.activeuser;
        }

        public void setBalance_e(String balance_e) {
            this.balance_e = balance_e;
        }

        public String getBalance_e() {
            return this.balance_e;
        }

        public void setBuyuser(String buyuser) {
            this.buyuser = buyuser;
        }

        public String getBuyuser() {
            return this.buyuser;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public String getCreatedtime() {
            return this.createdtime;
        }

        public void setExpiredate_e(String expiredate_e) {
            this.expiredate_e = expiredate_e;
        }

        public String getExpiredate_e() {
            return this.expiredate_e;
        }

        public void setExpiredays(int expiredays) {
            this.expiredays = expiredays;
        }

        public int getExpiredays() {
            return this.expiredays;
        }

        public void setLogos2_e(String logos2_e) {
            this.logos2_e = logos2_e;
        }

        public String getLogos2_e() {
            return this.logos2_e;
        }

        public void setLogos_e(String logos_e) {
            this.logos_e = logos_e;
        }

        public String getLogos_e() {
            return this.logos_e;
        }

        public void setOnlineuser(int onlineuser) {
            this.onlineuser = onlineuser;
        }

        public int getOnlineuser() {
            return this.onlineuser;
        }

        public void setPhone_u(String phone_u) {
            this.phone_u = phone_u;
        }

        public String getPhone_u() {
            return this.phone_u;
        }

        public void setServerip_s(String serverip_s) {
            this.serverip_s = serverip_s;
        }

        public String getServerip_s() {
            return this.serverip_s;
        }

        public void setServerport_s(String serverport_s) {
            this.serverport_s = serverport_s;
        }

        public String getServerport_s() {
            return this.serverport_s;
        }

        public void setTotaluser(int totaluser) {
            this.totaluser = totaluser;
        }

        public int getTotaluser() {
            return this.totaluser;
        }

        public void setTrialuse_e(String trialuse_e) {
            this.trialuse_e = trialuse_e;
        }

        public String getTrialuse_e() {
            return this.trialuse_e;
        }

    }
}
