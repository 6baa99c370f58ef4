/*
 * Holds the filter values for a sales achievement query, with getters and setters that do no
 * parsing. cangkuID, khID, dateType, loginID and filter start as null. jijieID, tjType, pingpaiID,
 * leibieID and querySql start as "", and Offset starts at 0, so code reading an unset field must
 * handle both null and "".
 */
package com.elroto.esaleapp2.tools;

public class SalesAchievementRequestBean {

    private String cangkuID;


    /**
     * The only int field. setOffset writes it from its lower-case parameter.
     */
    private int Offset;


    private String khID;


    private String dateType;
    private String jijieID = "";

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    /**
     * Declared between methods, like tjType below; where a field is declared does not change how
     * it behaves.
     */
    private String loginID;

    public String getTjType() {
        return tjType;
    }

    public void setTjType(String tjType) {
        this.tjType = tjType;
    }

    private String tjType = "";
    private String pingpaiID = "";
    private String leibieID = "";

    private String querySql = "";


    private String filter;


    public String getJijieID() {
        return jijieID;
    }

    public void setJijieID(String jijieID) {
        this.jijieID = jijieID;
    }

    public String getPingpaiID() {
        return pingpaiID;
    }

    public void setPingpaiID(String pingpaiID) {
        this.pingpaiID = pingpaiID;
    }

    public String getLeibieID() {
        return leibieID;
    }

    public void setLeibieID(String leibieID) {
        this.leibieID = leibieID;
    }

    public String getQuerySql() {
        return querySql;
    }

    public void setQuerySql(String querySql) {
        this.querySql = querySql;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }




    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
