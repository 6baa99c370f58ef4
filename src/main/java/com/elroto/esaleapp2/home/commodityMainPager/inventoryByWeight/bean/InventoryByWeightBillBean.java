/*
 * Parcelable header for a weighing inventory bill that is passed between Android components:
 * warehouse, main and sub bill IDs and numbers, operator, total quantity, date text and note.
 * Fields that are not set show placeholder strings such as "--", or IDs of "-1". The Parcel
 * constructor, readFromParcel and writeToParcel must agree on one field order, because a Parcel
 * carries no field names.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryByWeightBillBean implements Parcelable {


    private String storeID = "-1"; //仓库或库存的ID
    private String storeName = "--";  //仓库名

    private String mainBillID = "-1"; //称重盘点分为主表和分表 这是主表
    private String mainBillNo = "PD--";

    private String billID = "-1";
    private String billNO = "FLPD--";

    private String operatorName = "-";
    private String operatorID = "-1";

    private int allInventoryQty = 0;
    private int allStyleQty = 0; //商品种类
    /**
     * Placeholder text shown until setDateTime supplies a real date.
     */
    private String dateTime = "---- - -- - -- --:--:--";
    private String note = "";

    /**
     * A null note, for example one passed to setNote(null), is replaced by "" and stored, so later
     * calls see empty text.
     */
    public String getNote() {

        if (note == null) {
            note = "";
        }
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getAllStyleQty() {
        return allStyleQty;
    }

    public void setAllStyleQty(int allStyleQty) {
        this.allStyleQty = allStyleQty;
    }

    public InventoryByWeightBillBean() {
    }


    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMainBillID() {
        return mainBillID;
    }

    public void setMainBillID(String mainBillID) {
        this.mainBillID = mainBillID;
    }

    public String getMainBillNo() {
        return mainBillNo;
    }

    public void setMainBillNo(String mainBillNo) {
        this.mainBillNo = mainBillNo;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getBillNO() {
        return billNO;
    }

    public void setBillNO(String billNO) {
        this.billNO = billNO;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public int getAllInventoryQty() {
        return allInventoryQty;
    }

    public void setAllInventoryQty(int allInventoryQty) {
        this.allInventoryQty = allInventoryQty;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Reads the same sequence that writeToParcel writes: eight strings, one int, then dateTime and
     * note; reading out of order would shift every later value.
     */
    protected InventoryByWeightBillBean(Parcel in) {
        storeID = in.readString();
        storeName = in.readString();
        mainBillID = in.readString();
        mainBillNo = in.readString();
        billID = in.readString();
        billNO = in.readString();
        operatorName = in.readString();
        operatorID = in.readString();
        allInventoryQty = in.readInt();
        dateTime = in.readString();
        note = in.readString();
    }

    /**
     * Writes eight strings, then allInventoryQty as an int, then dateTime and note; a new field
     * must go in at the same position here and in both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeID);
        dest.writeString(storeName);
        dest.writeString(mainBillID);
        dest.writeString(mainBillNo);
        dest.writeString(billID);
        dest.writeString(billNO);
        dest.writeString(operatorName);
        dest.writeString(operatorID);
        dest.writeInt(allInventoryQty);
        dest.writeString(dateTime);
        dest.writeString(note);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing object in the same order as the Parcel constructor, so both readers need
     * the same change whenever the format changes.
     */
    public void readFromParcel(Parcel in) {

        storeID = in.readString();
        storeName = in.readString();
        mainBillID = in.readString();
        mainBillNo = in.readString();
        billID = in.readString();
        billNO = in.readString();
        operatorName = in.readString();
        operatorID = in.readString();
        allInventoryQty = in.readInt();
        dateTime = in.readString();
        note = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel.
     */
    public static final Creator<InventoryByWeightBillBean> CREATOR = new Creator<InventoryByWeightBillBean>() {
        @Override
        public InventoryByWeightBillBean createFromParcel(Parcel in) {
            return new InventoryByWeightBillBean(in);
        }

        @Override
        public InventoryByWeightBillBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new InventoryByWeightBillBean[size];
        }
    };
}
