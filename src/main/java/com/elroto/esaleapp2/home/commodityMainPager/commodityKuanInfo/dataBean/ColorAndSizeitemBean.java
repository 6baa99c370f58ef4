/*
 * Plain holder for one color and size row, filled by ColorAndSizeRespBean's parser and read back
 * by its row builders. Only SysCode, id, SPYS, SPCM, YSID and CMID are filled by that parser.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

public class ColorAndSizeitemBean {

    private String SysCode;
    private String id;
    private String SPYS;
    private String SPCM;
    private String ZBID;
    private String CMZID;
    private String YSZID;
    private String KUANID;
    /**
     * YSID and CMID are filled from "YSid"/"CMid" when MyConfig.loginVersion is 0, and from
     * "YSID"/"CMID" otherwise.
     */
    private String YSID;
    private String CMID;
    private String IsAuto;

    public String getCMID() {
        return CMID;
    }

    public void setCMID(String cmid) {
        CMID = cmid;
    }

    public String getYSID() {
        return YSID;
    }

    public void setYSID(String ysid) {
        YSID = ysid;
    }

    public String getSysCode() {
        return SysCode;
    }

    public void setSysCode(String sysCode) {
        SysCode = sysCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSPYS() {
        return SPYS;
    }

    public void setSPYS(String SPYS) {
        this.SPYS = SPYS;
    }

    public String getSPCM() {
        return SPCM;
    }

    public void setSPCM(String SPCM) {
        this.SPCM = SPCM;
    }

    public String getYSZID() {
        return YSZID;
    }

    public void setYSZID(String YSZID) {
        this.YSZID = YSZID;
    }

    public String getIsAuto() {
        return IsAuto;
    }

    public void setIsAuto(String isAuto) {
        IsAuto = isAuto;
    }

    public String getZBID() {
        return ZBID;
    }

    public void setZBID(String ZBID) {
        this.ZBID = ZBID;
    }

    public String getCMZID() {
        return CMZID;
    }

    public void setCMZID(String CMZID) {
        this.CMZID = CMZID;
    }

    public String getKUANID() {
        return KUANID;
    }

    public void setKUANID(String KUANID) {
        this.KUANID = KUANID;
    }
}
