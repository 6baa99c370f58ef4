/*
 * Plain holder for one bill row of the invoice query reply. AllocationCheckResponseBean copies
 * each IV-named key of a ResultData entry into the field of the same name and stamps the query
 * mode into currentMode. All values stay as strings exactly as received, including the quantity
 * and the dates, so callers must parse them themselves.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

public class AllocationCheckResBillBean {
    //查询模式：0、1、10、20，未设置时为-1
    private int currentMode = -1;
    /**
     * Every string field starts as "", so a bean that was never filled returns empty text, not
     * null, from its getters unless a setter stores null.
     */
    private String IVstatename = "";
    private String IVToCKname = "";
    private String IVFromCKname = "";
    private String IVCrdate = "";
    private String IVFromCK = "";
    private String IVToCK = "";
    private String IVdate = "";
    private String IVNote = "";
    private String IVCode = "";
    private String IVID = "";
    private String IVUsrID = "";
    private String IVstate = "";
    private String IVqty = "";

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * The parser stores only 0, 1, 10 or 20 here. Any other mode string leaves the default -1, so
     * -1 tells a caller that the mode was not recognised.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public String getIVstatename() {
        return IVstatename;
    }

    public void setIVstatename(String IVstatename) {
        this.IVstatename = IVstatename;
    }

    public String getIVToCKname() {
        return IVToCKname;
    }

    public void setIVToCKname(String IVToCKname) {
        this.IVToCKname = IVToCKname;
    }

    public String getIVFromCKname() {
        return IVFromCKname;
    }

    public void setIVFromCKname(String IVFromCKname) {
        this.IVFromCKname = IVFromCKname;
    }

    public String getIVCrdate() {
        return IVCrdate;
    }

    public void setIVCrdate(String IVCrdate) {
        this.IVCrdate = IVCrdate;
    }

    public String getIVFromCK() {
        return IVFromCK;
    }

    public void setIVFromCK(String IVFromCK) {
        this.IVFromCK = IVFromCK;
    }

    public String getIVToCK() {
        return IVToCK;
    }

    public void setIVToCK(String IVToCK) {
        this.IVToCK = IVToCK;
    }

    public String getIVdate() {
        return IVdate;
    }

    public void setIVdate(String IVdate) {
        this.IVdate = IVdate;
    }

    public String getIVNote() {
        return IVNote;
    }

    public void setIVNote(String IVNote) {
        this.IVNote = IVNote;
    }

    public String getIVCode() {
        return IVCode;
    }

    public void setIVCode(String IVCode) {
        this.IVCode = IVCode;
    }

    public String getIVID() {
        return IVID;
    }

    public void setIVID(String IVID) {
        this.IVID = IVID;
    }

    public String getIVUsrID() {
        return IVUsrID;
    }

    public void setIVUsrID(String IVUsrID) {
        this.IVUsrID = IVUsrID;
    }

    public String getIVstate() {
        return IVstate;
    }

    public void setIVstate(String IVstate) {
        this.IVstate = IVstate;
    }

    public String getIVqty() {
        return IVqty;
    }

    public void setIVqty(String IVqty) {
        this.IVqty = IVqty;
    }
}
