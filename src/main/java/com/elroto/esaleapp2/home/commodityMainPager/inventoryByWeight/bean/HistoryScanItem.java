/*
 * Table row mapped by xUtils to history_scan_table, one scan per row: task, syscode, quantity, new
 * mark, scan time, store, only_one_code and group. spName, spys, spcm and spPrice have no @Column
 * and are filled in memory for display. checkColumn adds each mapped column except id to an
 * existing table. compareTo orders rows by scan time, so a sorted list runs from the smallest time
 * to the largest.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.support.annotation.NonNull;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** 称重盘点的盘点历史记录 */
@Table(name = "history_scan_table")
public class HistoryScanItem extends BaseDBItem implements Comparable<HistoryScanItem> {

    @Column(isId = true, name = "id")
    private int id; //自增长
    @Column(name = "task_id")
    private int taskId;
    @Column(name = "syscode")
    private String syscode;
    /**
     * A whole-number count, unlike the double qty in the inventory table.
     */
    @Column(name = "qty")
    private int qty = 0;
    /**
     * Starts at 1 on every new object unless set otherwise.
     */
    @Column(name = "new_mark")
    private int newMark = 1;
    /**
     * Must hold a decimal long before sorting, because compareTo parses it with Long.parseLong.
     */
    @Column(name = "scan_time")
    private String scanTime = ""; //时间戳
    @Column(name = "sto_name")
    private String stoName = "";
    @Column(name = "sto_id")
    private String stoID = "";
    @Column(name = "only_one_code")
    private String onlyOneCode = "";
    /**
     * Defaults to 0 when no group is set.
     */
    @Column(name = "group_id")
    private int groupID = 0;

    /**
     * Display default shown until a name is set; the table does not store it.
     */
    private String spName = "新品/未上架";  //提供名字展示
    private String spys = "";
    private String spcm = "";
    private double spPrice = 0;

    public HistoryScanItem() {
    }

    /**
     * Sets the core scan fields; store, only_one_code, group_id and display fields keep their
     * defaults.
     */
    public HistoryScanItem(int id, int taskId, String syscode, int qty, int newMark, String scanTime) {
        this.id = id;
        this.taskId = taskId;
        this.syscode = syscode;
        this.qty = qty;
        this.newMark = newMark;
        this.scanTime = scanTime;
    }

    //检查要求的字段是否存在 如果不存在 添加新的字段
    public static void checkColumn(DbManager dbManager) {

        // Covers each mapped column except id; add a call here for any new @Column field.
        addColumn(dbManager, HistoryScanItem.class, "task_id");
        addColumn(dbManager, HistoryScanItem.class, "syscode");
        addColumn(dbManager, HistoryScanItem.class, "qty");
        addColumn(dbManager, HistoryScanItem.class, "new_mark");

        addColumn(dbManager, HistoryScanItem.class, "scan_time");
        addColumn(dbManager, HistoryScanItem.class, "sto_name");
        addColumn(dbManager, HistoryScanItem.class, "sto_id");
        addColumn(dbManager, HistoryScanItem.class, "only_one_code");
        addColumn(dbManager, HistoryScanItem.class, "group_id");


    }


    public int getGroupID() {

        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getOnlyOneCode() {
        return onlyOneCode;
    }

    public void setOnlyOneCode(String onlyOneCode) {
        this.onlyOneCode = onlyOneCode;
    }

    public String getStoName() {
        return stoName;
    }

    public void setStoName(String stoName) {
        this.stoName = stoName;
    }

    public String getStoID() {
        return stoID;
    }

    public void setStoID(String stoID) {
        this.stoID = stoID;
    }

    public double getSpPrice() {
        return spPrice;
    }

    public void setSpPrice(double spPrice) {
        this.spPrice = spPrice;
    }

    @Override
    public String toString() {
        // Prints the IDs, scan fields and display fields; store, only_one_code and group_id are
        // left out.
        return "historyScanItem{" +
                "id=" + id +
                ", taskId=" + taskId +
                ", syscode='" + syscode + '\'' +
                ", qty=" + qty +
                ", newMark=" + newMark +
                ", scanTime='" + scanTime + '\'' +
                ", spName='" + spName + '\'' +
                ", spys='" + spys + '\'' +
                ", spcm='" + spcm + '\'' +
                ", spPrice=" + spPrice +
                '}';
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public String getSpcm() {
        return spcm;
    }

    public void setSpcm(String spcm) {
        this.spcm = spcm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getNewMark() {
        return newMark;
    }

    public void setNewMark(int newMark) {
        this.newMark = newMark;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Sorts by scan time ascending. Items with equal times compare as equal.
     */
    @Override
    public int compareTo(@NonNull HistoryScanItem another) {
        // Compares numerically, so "999" sorts before "1000", where string order would put "1000"
        // first; equal times return 0, and the stable Collections.sort keeps such items in their
        // input order.
        if (Long.parseLong(scanTime) < Long.parseLong(another.getScanTime())) return -1;//从小到大
        else if (Long.parseLong(scanTime) > Long.parseLong(another.getScanTime()))
            return 1;
        else
            return 0;
    }
}
