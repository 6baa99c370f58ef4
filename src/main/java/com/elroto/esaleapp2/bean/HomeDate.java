/*
 * Holds one snapshot of home screen figures: five Sale values (month, today, yestoday, join and
 * mDirectShop) alongside text fields for status, stock, login and server details. The single
 * constructor fills all eighteen fields at once, and each can then be replaced through its setter.
 * There is no no-argument constructor, so an instance can only be created with all eighteen
 * values.
 */
package com.elroto.esaleapp2.bean;

public class HomeDate {

    /**
     * Text fields, including ones named as flags such as mIsAdmin and mForbidQuery, hold strings
     * rather than booleans, so their values are whatever text was passed in.
     */
    private String mVersion;
    private String mResult;
    private Sale mMonth;
    private Sale mToday;
    private Sale mYestoday;
    private String mCallOut;
    private String mTransferred;
    private String mForbidQuery;
    private String mIsAdmin;
    private String mStockQty;
    private Sale mJoin;
    private String mStockTotal;
    private String mLoginId;
    private String mSvrVer;
    private String mWarehouseName;// 仓库名称
    private String mDate;
    private String mWarnMsg;
    private Sale mDirectShop;

    /**
     * Arguments are positional, and their order differs from the field order: join comes after
     * mIsAdmin and before mStockQty. Swapping two adjacent String arguments, such as mStockQty and
     * mStockTotal, still compiles and stores each value in the other's field. The mTJCKname
     * argument is stored in mWarehouseName, and Sale arguments are kept by reference.
     */
    public HomeDate(String mVersion, String mResult, Sale month, Sale today, Sale yestoday, String mCallOut, String mTransferred, String mForbidQuery, String mIsAdmin, Sale join, String mStockQty, String mStockTotal, String mLoginId, String mSvrVer, String mTJCKname, String mDate, String mWarnMsg, Sale mDirectShop) {
        this.mVersion = mVersion;
        this.mResult = mResult;
        this.mMonth = month;
        this.mToday = today;
        this.mYestoday = yestoday;
        this.mCallOut = mCallOut;
        this.mTransferred = mTransferred;
        this.mForbidQuery = mForbidQuery;
        this.mIsAdmin = mIsAdmin;
        this.mJoin = join;
        this.mStockQty = mStockQty;
        this.mStockTotal = mStockTotal;
        this.mLoginId = mLoginId;
        this.mSvrVer = mSvrVer;
        this.mWarehouseName = mTJCKname;
        this.mDate = mDate;
        this.mWarnMsg = mWarnMsg;
        this.mDirectShop = mDirectShop;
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

    /**
     * Returns the stored Sale reference itself, so changes made through it show in this object;
     * the same holds for the other Sale getters.
     */
    public Sale getmMonth() {
        return mMonth;
    }

    public void setmMonth(Sale month) {
        this.mMonth = month;
    }

    public Sale getmToday() {
        return mToday;
    }

    public void setmToday(Sale today) {
        this.mToday = today;
    }

    public Sale getmYestoday() {
        return mYestoday;
    }

    public void setmYestoday(Sale yestoday) {
        this.mYestoday = yestoday;
    }

    public String getmCallOut() {
        return mCallOut;
    }

    public void setmCallOut(String mCallOut) {
        this.mCallOut = mCallOut;
    }

    public String getmTransferred() {
        return mTransferred;
    }

    public void setmTransferred(String mTransferred) {
        this.mTransferred = mTransferred;
    }

    public String getmForbidQuery() {
        return mForbidQuery;
    }

    public void setmForbidQuery(String mForbidQuery) {
        this.mForbidQuery = mForbidQuery;
    }

    public String getmIsAdmin() {
        return mIsAdmin;
    }

    public void setmIsAdmin(String mIsAdmin) {
        this.mIsAdmin = mIsAdmin;
    }

    public String getmStockQty() {
        return mStockQty;
    }

    public void setmStockQty(String mStockQty) {
        this.mStockQty = mStockQty;
    }

    public Sale getmJoin() {
        return mJoin;
    }

    public void setmJoin(Sale join) {
        this.mJoin = join;
    }

    public String getmStockTotal() {
        return mStockTotal;
    }

    public void setmStockTotal(String mStockTotal) {
        this.mStockTotal = mStockTotal;
    }

    public String getmLoginId() {
        return mLoginId;
    }

    public void setmLoginId(String mLoginId) {
        this.mLoginId = mLoginId;
    }

    public String getmSvrVer() {
        return mSvrVer;
    }

    public void setmSvrVer(String mSvrVer) {
        this.mSvrVer = mSvrVer;
    }

    /**
     * Although named for mTJCKname, this getter and setmTJCKname read and write mWarehouseName; no
     * accessor carries the warehouse field's own name.
     */
    public String getmTJCKname() {
        return mWarehouseName;
    }

    public void setmTJCKname(String mTJCKname) {
        this.mWarehouseName = mTJCKname;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmWarnMsg() {
        return mWarnMsg;
    }

    public void setmWarnMsg(String mWarnMsg) {
        this.mWarnMsg = mWarnMsg;
    }

    public Sale getmDirectShop() {
        return mDirectShop;
    }

    public void setmDirectShop(Sale directShop) {
        this.mDirectShop = directShop;
    }


}
