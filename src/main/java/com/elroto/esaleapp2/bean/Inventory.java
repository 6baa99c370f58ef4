/*
 * Maps one stocktaking record to a row of the Inventory table through xUtils annotations, with a
 * getter and setter for each column field and no other logic. The row key is inventoryID, declared
 * as the id without autoGen, so the database does not generate it and it must be assigned through
 * setInventoryID before the record is saved. The database sees the column names given in the
 * annotations, not the Java field names.
 */
package com.elroto.esaleapp2.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Inventory")  //对应数据库表名
public class Inventory {
    @Column(name = "warehouse_name")
    private String warehouseName;
    @Column(name = "bar_code")
    private String barCode;//商品条码
    /**
     * Quantities, totals, times and flags are mostly stored as TEXT, so sorting or comparing them
     * in SQL follows text rules; for example, '10' sorts before '9'.
     */
    @Column(name = "inventory_qty")
    private String inventoryQty; //商品数量
    @Column(name = "inventory_start_time")
    private String inventoryStartTime;  //盘点开始时间
    /**
     * The two is* columns hold strings rather than booleans, so their meaning depends on the text
     * callers write.
     */
    @Column(name = "is_inventory_end")
    private String isInventoryEnd;
    @Column(name = "is_inventory_task")
    private String isInventoryTask;
    /**
     * A primitive int, so an unset value is stored as 0, unlike the String and Long columns, which
     * stay null.
     */
    @Column(name = "load_stock_total")
    private int loadStockTotal;
    //      仓库编号
    @Column(name = "warehouse_id")
    private String warehouseID;
    //     商品编号
    @Column(name = "commodity_id")
    private String commodityID;
    //     任务编号
    @Column(isId = true, name = "inventory_id")
    private String inventoryID;
    /**
     * Start and end times are strings whose format is fixed only by the callers that set them, and
     * nothing here keeps inventoryTimeLong consistent with them.
     */
    @Column(name = "inventory_end_time")
    private String inventoryEndTime;
    /**
     * The only Long column; as a boxed value it can be null, and getInventoryTimeLong then returns
     * null rather than 0.
     */
    @Column(name = "inventory_time_long")
    private Long inventoryTimeLong;
    @Column(name = "variety")
    private String variety;

    @Column(name = "inventory_total")
    private String inventoryTotal; //商品总数

    @Column(name = "commodity_pictrue_url")
    private String commodityPictrueUrl;//商品的图片地址

    @Column(name = "commodity_name")
    private String commodityName;//商品的名称
    @Column(name = "commodity_size")
    private String commoditySize;//商品的规格尺码
    @Column(name = "commodity_color")
    private String commodityColor;//商品的颜色
    @Column(name = "commodity_price")
    private String commodityPrice;//商品的价格
    @Column(name = "login_id")
    private String loginId;
    //盘点种类
    @Column(name = "inventory_type")
    private String inventoryType;




    /**
     * Reads the key column; since autoGen is off, this stays null until setInventoryID is called.
     */
    public String getInventoryID() {
        return inventoryID;
    }

    public void setInventoryID(String inventoryID) {
        this.inventoryID = inventoryID;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(String inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getInventoryTotal() {
        return inventoryTotal;
    }

    public void setInventoryTotal(String inventoryTotal) {
        this.inventoryTotal = inventoryTotal;
    }

    public String getInventoryStartTime() {
        return inventoryStartTime;
    }

    public void setInventoryStartTime(String inventoryStartTime) {
        this.inventoryStartTime = inventoryStartTime;
    }

    public String getInventoryEndTime() {
        return inventoryEndTime;
    }

    public void setInventoryEndTime(String inventoryEndTime) {
        this.inventoryEndTime = inventoryEndTime;
    }

    /**
     * Unboxing the result into a long when it is null throws NullPointerException.
     */
    public Long getInventoryTimeLong() {
        return inventoryTimeLong;
    }

    public void setInventoryTimeLong(Long inventoryTimeLong) {
        this.inventoryTimeLong = inventoryTimeLong;
    }

    /**
     * Returns 0 both for a record whose loadStockTotal was never set and for one stored as 0, and
     * the two cases cannot be told apart.
     */
    public int getLoadStockTotal() {
        return loadStockTotal;
    }

    public void setLoadStockTotal(int loadStockTotal) {
        this.loadStockTotal = loadStockTotal;
    }

    public String getCommodityPictrueUrl() {
        return commodityPictrueUrl;
    }

    public void setCommodityPictrueUrl(String commodityPictrueUrl) {
        this.commodityPictrueUrl = commodityPictrueUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommoditySize() {
        return commoditySize;
    }

    public void setCommoditySize(String commoditySize) {
        this.commoditySize = commoditySize;
    }

    public String getCommodityColor() {
        return commodityColor;
    }

    public void setCommodityColor(String commodityColor) {
        this.commodityColor = commodityColor;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getIsInventoryEnd() {
        return isInventoryEnd;
    }

    public void setIsInventoryEnd(String isInventoryEnd) {
        this.isInventoryEnd = isInventoryEnd;
    }

    public String getIsInventoryTask() {
        return isInventoryTask;
    }

    public void setIsInventoryTask(String isInventoryTask) {
        this.isInventoryTask = isInventoryTask;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
