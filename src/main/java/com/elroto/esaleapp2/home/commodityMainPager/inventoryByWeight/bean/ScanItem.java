/*
 * Maps one scanned record to the xUtils table scan_table. The persisted fields carry @Column,
 * while spName, spys, spcm and spPrice have none and live only in memory. checkColumn passes every
 * non-id column name to the inherited addColumn helper so an existing table can be aligned with
 * the fields. The only-one-code value builds up as a comma-separated list through its setter, and
 * compareTo orders items by scanTime read as a number.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "scan_table")
public class ScanItem extends BaseDBItem implements Comparable<ScanItem> {
    /**
     * id is the column xUtils treats as the row key (isId = true); a no-arg instance keeps 0 until
     * setId or the full constructor sets it.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "task_id")
    private int taskId;
    @Column(name = "syscode")
    private String syscode;
    @Column(name = "qty")
    private int qty = 0;
    @Column(name = "new_mark")
    private int newMark = 1;
    /**
     * scanTime defaults to an empty string, but compareTo parses it as a long, so it must hold
     * digits before instances are sorted.
     */
    @Column(name = "scan_time")
    private String scanTime = "";
    @Column(name = "sto_name")
    private String stoName = "";
    @Column(name = "sto_id")
    private String stoID = "";
    @Column(name = "only_one_code")
    private String onlyOneCode = "";
    @Column(name = "group_id")
    private int groupID = 0;

    //非数据库字段
    private String spName = "新品/未上架";
    private String spys = "";
    private String spcm = "";
    private double spPrice = 0.00;

    public ScanItem() {
    }

    /**
     * Stores onlyOneCode as given rather than through setOnlyOneCode, so a null passed here is
     * kept until getOnlyOneCode turns it into ""; stoName and stoID keep their empty defaults.
     */
    public ScanItem(int id, int taskId, String syscode, String onlyOneCode, int qty, int newMark, String scanTime, int groupID) {
        this.id = id;
        this.taskId = taskId;
        this.syscode = syscode;
        this.onlyOneCode = onlyOneCode;
        this.qty = qty;
        this.newMark = newMark;
        this.scanTime = scanTime;
        this.groupID = groupID;
    }

    public String getOnlyOneCode() {
        // Replaces a stored null with "" so callers can concatenate or split the value without a
        // null check.
        if (onlyOneCode == null) onlyOneCode = "";
        return onlyOneCode;
    }

    /**
     * Appends rather than replaces: starting from "", setting "A" and then "B" leaves "A,B". Null
     * or empty input is ignored, so the field can't be cleared through this method.
     */
    public void setOnlyOneCode(String onlyOneCode) {
        if (TextUtils.isEmpty(onlyOneCode)) return;

        // TextUtils.isEmpty treats null and "" alike, so the first code added is stored on its own
        // with no leading comma.
        if (!TextUtils.isEmpty(this.onlyOneCode))
            this.onlyOneCode += "," + onlyOneCode;
        else
            this.onlyOneCode = onlyOneCode;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getStoID() {
        return stoID;
    }

    public void setStoID(String stoID) {
        this.stoID = stoID;
    }

    public String getStoName() {
        return stoName;
    }

    public void setStoName(String stoName) {
        this.stoName = stoName;
    }

    public double getSpPrice() {
        return spPrice;
    }

    public void setSpPrice(double spPrice) {
        this.spPrice = spPrice;
    }

    @Override
    public String toString() {
        return "ScanItem{" +
                "id=" + id +
                ", taskId=" + taskId +
                ", syscode='" + syscode + '\'' +
                ", qty=" + qty +
                ", newMark=" + newMark +
                ", scanTime='" + scanTime + '\'' +
                ", stoName='" + stoName + '\'' +
                ", stoID='" + stoID + '\'' +
                ", onlyOneCode='" + onlyOneCode + '\'' +
                ", spName='" + spName + '\'' +
                ", spys='" + spys + '\'' +
                ", spcm='" + spcm + '\'' +
                ", spPrice=" + spPrice +
                '}';
    }

    public static void checkColumn(DbManager dbm) {
        addColumn(dbm, ScanItem.class, "task_id");
        addColumn(dbm, ScanItem.class, "syscode");
        addColumn(dbm, ScanItem.class, "qty");
        addColumn(dbm, ScanItem.class, "new_mark");
        addColumn(dbm, ScanItem.class, "scan_time");
        addColumn(dbm, ScanItem.class, "sto_name");
        addColumn(dbm, ScanItem.class, "sto_id");
        addColumn(dbm, ScanItem.class, "only_one_code");
        addColumn(dbm, ScanItem.class, "group_id");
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

    @Override
    public int compareTo(@NonNull ScanItem o) {
        // Long.parseLong throws NumberFormatException for the default empty scanTime or any
        // non-digit text. With numeric values, "20" against "3" compares as 20 > 3 and returns 1,
        // whereas a string comparison would put "20" first.
        long thiscode = Long.parseLong(scanTime);
        long anotherCode = Long.parseLong(o.getScanTime());
        // Equal scan times return 0, so items scanned in the same instant compare as equal.
        if (thiscode == anotherCode) {
            return 0;
        } else if (thiscode > anotherCode) {
            return 1;
        } else {
            return -1;
        }
    }
}
