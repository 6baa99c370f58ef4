/*
 * Mutable bean with a getter and setter per field and no logic of its own. Warehouse names and ids
 * are held separately and never kept in step: setting outWarehouse leaves outWarehouseId as it
 * was.
 */
package com.elroto.esaleapp2.bean;

/**
 * One allocation (transfer) bill in the bill list: bill number, the warehouses it moves stock
 * out of and into, the date and the total quantity.
 */
public class Allocation {
    /**
     * Every value is text, including the time and the quantity; a qty such as "12" is never
     * checked to be numeric, so callers parse it themselves and handle a bad or null value.
     */
    private String billNumber;      //单据号
    private String outWarehouse;    //转出仓名称
    private String outWarehouseId;  //转出仓ID
    private String inWarehouse;     //转入仓名称
    private String inWarehouseId;   //转入仓ID
    private String allocationTime;  //调拨时间
    private String qty;             //商品总数

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getOutWarehouse() {
        return outWarehouse;
    }

    public void setOutWarehouse(String outWarehouse) {
        this.outWarehouse = outWarehouse;
    }

    public String getOutWarehouseId() {
        return outWarehouseId;
    }

    public void setOutWarehouseId(String outWarehouseId) {
        this.outWarehouseId = outWarehouseId;
    }

    public String getInWarehouse() {
        return inWarehouse;
    }

    public void setInWarehouse(String inWarehouse) {
        this.inWarehouse = inWarehouse;
    }

    public String getInWarehouseId() {
        return inWarehouseId;
    }

    public void setInWarehouseId(String inWarehouseId) {
        this.inWarehouseId = inWarehouseId;
    }

    public String getAllocationTime() {
        return allocationTime;
    }

    public void setAllocationTime(String allocationTime) {
        this.allocationTime = allocationTime;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
