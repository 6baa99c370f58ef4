/*
 * Maps one row of the BillInfo table through the xUtils database annotations. Each row holds a
 * bill number, the id and counts for the last scanned commodity, totals for the current style, and
 * a progress value. Each private field is bound to a column by its @Column name. Values are read
 * and written only through the plain getters and setters.
 */
package com.elroto.esaleapp2.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="BillInfo")
public class BillInfo {

    /**
     * autoGen lets the database assign this key on insert. An object that has not been saved holds
     * the int default 0.
     */
    @Column(name = "id",isId = true,autoGen = true)
    private int id;

    /**
     * The column carries no unique flag here, so two rows may hold the same bill number.
     */
    @Column(name = "BillNumber")
    private String billNumber;

    @Column(name = "LastCommodityId")
    private String lastCommodityId;     //最后扫描到的商品id

    @Column(name = "LastCommodityStock")
    private int lastCommodityStock;//扫描到当前商品的数量

    @Column(name = "LastCommodityInventoryQty")
    private int lastCommodityInventoryQty;  //扫描到当前商品的盘点数量

    @Column(name = "TotalInventoryQty")
    private int totalInventoryQty;  //扫描到当作商品是当前款号的全部盘点数量

    @Column(name = "TotalStock")
    private int totalStock; //当作商品是当前款号的全部数量

    /**
     * Stored exactly as set. The class keeps no link between progress and the quantity fields and
     * sets no range on it.
     */
    @Column(name = "Progress")
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getLastCommodityId() {
        return lastCommodityId;
    }

    public void setLastCommodityId(String lastCommodityId) {
        this.lastCommodityId = lastCommodityId;
    }

    public int getLastCommodityStock() {
        return lastCommodityStock;
    }

    public void setLastCommodityStock(int lastCommodityStock) {
        this.lastCommodityStock = lastCommodityStock;
    }

    public int getLastCommodityInventoryQty() {
        return lastCommodityInventoryQty;
    }

    public void setLastCommodityInventoryQty(int lastCommodityInventoryQty) {
        this.lastCommodityInventoryQty = lastCommodityInventoryQty;
    }

    public int getTotalInventoryQty() {
        return totalInventoryQty;
    }

    public void setTotalInventoryQty(int totalInventoryQty) {
        this.totalInventoryQty = totalInventoryQty;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
