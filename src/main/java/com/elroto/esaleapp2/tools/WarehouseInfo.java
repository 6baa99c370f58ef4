/*
 * Holds one warehouse's ids, names, group, customer fields and a selection flag, built from a
 * Parcel or from three or four string arguments. Fields start as empty strings, so unset values
 * read back as "" unless a constructor is passed null. isZY and isJM classify the store by the
 * customer name or the customer id, depending on MyConfig.loginVersion.
 */
package com.elroto.esaleapp2.tools;

import android.os.Parcel;

import com.elroto.esaleapp2.tool.MyConfig;

import java.io.Serializable;

/**
 * 仓库信息类
 */
public class WarehouseInfo implements Serializable {
    private String warehouseID = "";//仓库id
    private String groupID = "";//组id
    private String groupName = "";//组名
    private String warehouseName = "";//仓库名字
    private String ckType = "";
    private String khID = "";//客户id
    private String khName = "";//客户名字

    /**
     * UI selection state only; no constructor sets it, so every new instance starts unselected.
     */
    private boolean isSelected = false;//当前仓库是否被选中

    /**
     * Reads exactly four strings in this order, so the Parcel must hold the same four values in
     * the same order; ckType, khID, khName and isSelected keep their defaults.
     */
    protected WarehouseInfo(Parcel in) {
        warehouseID = in.readString();
        groupID = in.readString();
        groupName = in.readString();
        warehouseName = in.readString();
    }

    public WarehouseInfo(String warehouseID, String groupID, String warehouseName) {
        this.warehouseID = warehouseID;
        this.groupID = groupID;
        this.warehouseName = warehouseName;
    }

    public WarehouseInfo(String warehouseID, String groupID, String groupName, String warehouseName) {
        this.warehouseID = warehouseID;
        this.groupID = groupID;
        this.groupName = groupName;
        this.warehouseName = warehouseName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCkType() {
        return ckType;
    }

    public void setCkType(String ckType) {
        this.ckType = ckType;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }

    public String getKhName() {
        return khName;
    }

    public void setKhName(String khName) {
        this.khName = khName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    /**
     * The id, group id and name setters return this so calls can be chained, e.g. new
     * WarehouseInfo(a, b, c).setGroupID(g).
     */
    public WarehouseInfo setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
        return this;
    }

    public String getGroupID() {
        return groupID;
    }

    public WarehouseInfo setGroupID(String groupID) {
        this.groupID = groupID;
        return this;
    }

    public String getWarehouseName() {
        // A null name is replaced by "无" and stored, so later reads see the replacement too.
        if (warehouseName == null) {
            warehouseName = "无";
        }
        return warehouseName;
    }

    public WarehouseInfo setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
        return this;
    }

    /**
     * 判断是否是直营门店
     * @return true/false true:是直营门店
     */
    public boolean isZY() {
        // With loginVersion 1 the customer name decides, and khName "直营" gives true; otherwise
        // khID "1" gives true. A null field gives false.
        if (MyConfig.loginVersion == 1) {
            return khName!=null && khName.equals("直营");
        } else {
            return khID!=null && khID.equals("1");
        }
    }

    /**
     * 判断是否是加盟门店
     * @return true/false true:是加盟门店
     */
    public boolean isJM() {
        // Complement of isZY for non-null values, but a null khName or khID makes both isZY and
        // isJM false.
        if (MyConfig.loginVersion == 1) {
            return khName!=null && ! khName.equals("直营");
        } else {
            return khID!=null && ! khID.equals("1");
        }
    }
}
