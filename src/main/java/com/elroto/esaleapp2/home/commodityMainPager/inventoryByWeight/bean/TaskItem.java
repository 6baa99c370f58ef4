/*
 * Maps one task record to the xUtils table task_table, one field per column, with id as the row
 * key. checkColumn passes each of the 19 non-id column names to the inherited addColumn helper so
 * an existing table can be aligned with the fields. The long constructor fills 14 fields, and the
 * rest keep their declared defaults until their setters are called.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "task_table")
public class TaskItem extends BaseDBItem {
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "task_no")
    private String taskNo;
    /**
     * main_id and main_no start as "" rather than null, so a task built with either constructor
     * reads them as empty strings until they are set.
     */
    @Column(name = "main_id")
    private String main_id = "";
    @Column(name = "main_no")
    private String main_no = "";
    /**
     * createTime and completeTime are held as plain strings; nothing in this class parses or
     * checks their format.
     */
    @Column(name = "create_time")
    private String createTime;
    @Column(name = "complete_time")
    private String completeTime;
    @Column(name = "somebody")
    private String somebody;
    @Column(name = "canku_id")
    private String cankuId;
    @Column(name = "download_style_qty")
    private int downloadStyleQty;
    @Column(name = "download_qty")
    private int downloadQty;
    @Column(name = "scan_qty")
    private int scanQty;
    @Column(name = "scan_style_qty")
    private int scanStyleQty;
    @Column(name = "complete_mark")
    private int completeMark;
    @Column(name = "canku_name")
    private String cankuName;
    @Column(name = "new_commodity_qty")
    private int newCommodityQty;
    @Column(name = "new_commodity_style_qty")
    private int newCommodityStyleQty;
    /**
     * copyCount starts at 0 and is not a constructor parameter, so it changes only through
     * setCopyCount.
     */
    @Column(name = "copy_count")
    private int copyCount = 0;

    /**
     * bill_id defaults to "-1" rather than "" or null, so a task whose bill_id was never set reads
     * back "-1", and code testing it must expect that value.
     */
    @Column(name = "bill_id")
    private String bill_id = "-1";
    /**
     * operator_name has no initializer, so unlike the other string fields the constructor skips,
     * it stays null until setOperator_name is called.
     */
    @Column(name = "operator_name")
    private String operator_name;

    /**
     * task_note defaults to "" and changes only through setTask_note.
     */
    @Column(name = "task_note")
    private String task_note = "";

    public TaskItem() {
    }

    /**
     * Sets 14 fields in parameter order. main_id, main_no, copyCount, bill_id, operator_name and
     * task_note are not parameters, so they keep their defaults: "", "", 0, "-1", null and "".
     */
    public TaskItem(int id, String taskNo, String createTime, String completeTime, String somebody, String cankuId, int downloadStyleQty, int downloadQty, int scanQty, int scanStyleQty, int completeMark, String cankuName, int newCommodityQty, int newCommodityStyleQty) {
        this.id = id;
        this.taskNo = taskNo;
        this.createTime = createTime;
        this.completeTime = completeTime;
        this.somebody = somebody;
        this.cankuId = cankuId;
        this.downloadStyleQty = downloadStyleQty;
        this.downloadQty = downloadQty;
        this.scanQty = scanQty;
        this.scanStyleQty = scanStyleQty;
        this.completeMark = completeMark;
        this.cankuName = cankuName;
        this.newCommodityQty = newCommodityQty;
        this.newCommodityStyleQty = newCommodityStyleQty;
    }

    public static void checkColumn(DbManager dbm) {
        addColumn(dbm, TaskItem.class, "task_no");
        addColumn(dbm, TaskItem.class, "main_id");
        addColumn(dbm, TaskItem.class, "main_no");
        addColumn(dbm, TaskItem.class, "create_time");
        addColumn(dbm, TaskItem.class, "complete_time");
        addColumn(dbm, TaskItem.class, "somebody");
        addColumn(dbm, TaskItem.class, "canku_id");
        addColumn(dbm, TaskItem.class, "download_style_qty");
        addColumn(dbm, TaskItem.class, "download_qty");
        addColumn(dbm, TaskItem.class, "scan_qty");
        addColumn(dbm, TaskItem.class, "scan_style_qty");
        addColumn(dbm, TaskItem.class, "complete_mark");
        addColumn(dbm, TaskItem.class, "canku_name");
        addColumn(dbm, TaskItem.class, "new_commodity_qty");
        addColumn(dbm, TaskItem.class, "new_commodity_style_qty");
        addColumn(dbm, TaskItem.class, "copy_count");
        addColumn(dbm, TaskItem.class, "bill_id");
        addColumn(dbm, TaskItem.class, "operator_name");
        addColumn(dbm, TaskItem.class, "task_note");
    }

    /**
     * This getter and setter, like the other pairs below, only read or write the field with no
     * checks, so a setter can store null even where the field's default is non-null.
     */
    public String getTask_note() {
        return task_note;
    }

    public void setTask_note(String task_note) {
        this.task_note = task_note;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getBill_id() {
        return bill_id;
    }

    /**
     * Passing null replaces the "-1" default, so after setBill_id(null) the getter returns null
     * rather than "-1".
     */
    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getMain_no() {
        return main_no;
    }

    public void setMain_no(String main_no) {
        this.main_no = main_no;
    }

    /**
     * copyCount is never changed by this class on its own; whatever is stored through setCopyCount
     * is read back unchanged.
     */
    public int getCopyCount() {
        return copyCount;
    }

    public void setCopyCount(int copyCount) {
        this.copyCount = copyCount;
    }

    public int getNewCommodityQty() {
        return newCommodityQty;
    }

    public void setNewCommodityQty(int newCommodityQty) {
        this.newCommodityQty = newCommodityQty;
    }

    public int getNewCommodityStyleQty() {
        return newCommodityStyleQty;
    }

    public void setNewCommodityStyleQty(int newCommodityStyleQty) {
        this.newCommodityStyleQty = newCommodityStyleQty;
    }

    public String getCankuName() {
        return cankuName;
    }

    public void setCankuName(String cankuName) {
        this.cankuName = cankuName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getSomebody() {
        return somebody;
    }

    public void setSomebody(String somebody) {
        this.somebody = somebody;
    }

    public String getCankuId() {
        return cankuId;
    }

    public void setCankuId(String cankuId) {
        this.cankuId = cankuId;
    }

    public int getDownloadStyleQty() {
        return downloadStyleQty;
    }

    public void setDownloadStyleQty(int downloadStyleQty) {
        this.downloadStyleQty = downloadStyleQty;
    }

    public int getDownloadQty() {
        return downloadQty;
    }

    public void setDownloadQty(int downloadQty) {
        this.downloadQty = downloadQty;
    }

    public int getScanQty() {
        return scanQty;
    }

    public void setScanQty(int scanQty) {
        this.scanQty = scanQty;
    }

    public int getScanStyleQty() {
        return scanStyleQty;
    }

    public void setScanStyleQty(int scanStyleQty) {
        this.scanStyleQty = scanStyleQty;
    }

    public int getCompleteMark() {
        return completeMark;
    }

    public void setCompleteMark(int completeMark) {
        this.completeMark = completeMark;
    }

    @Override
    public String toString() {
        // Builds a debug string from id, the 14 constructor fields and copyCount. main_id,
        // main_no, bill_id, operator_name and task_note are left out, so log lines built from it
        // don't show them.
        return "TaskItem{" +
                "id=" + id +
                ", taskNo='" + taskNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", somebody='" + somebody + '\'' +
                ", cankuId='" + cankuId + '\'' +
                ", downloadStyleQty=" + downloadStyleQty +
                ", downloadQty=" + downloadQty +
                ", scanQty=" + scanQty +
                ", scanStyleQty=" + scanStyleQty +
                ", completeMark=" + completeMark +
                ", cankuName='" + cankuName + '\'' +
                ", newCommodityQty=" + newCommodityQty +
                ", newCommodityStyleQty=" + newCommodityStyleQty +
                ", copyCount=" + copyCount +
                '}';
    }
}
