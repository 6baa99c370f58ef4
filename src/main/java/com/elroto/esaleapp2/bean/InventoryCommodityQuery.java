/*
 * Maps one commodity row of the InventoryCommodityQuery table through xUtils annotations, with
 * plain getters and setters and an inventoryId text column but no declared foreign key. The int id
 * is generated by the database, and the other columns hold whatever the setters were given.
 */
package com.elroto.esaleapp2.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * commodityId compares case-insensitively (SQLite NOCASE); the setting only reaches a table created
 * fresh.
 */
@Table(name = "InventoryCommodityQuery")  //对应数据库表名
public class InventoryCommodityQuery {

    /**
     * An int, so an unsaved object reads 0 here; autoGen makes the database, not the caller,
     * supply the value for new rows.
     */
    @Column(autoGen = true,isId = true,name = "id")
    private int id;
    @Column(name = "inventoryId")
    private String inventoryId;
    @Column(name = "commodityName")
    private String commodityName;
    @Column(name = "styleId")
    private String styleId;
    @Column(name = "colorName")
    private String colorName;
    @Column(name = "stock")
    private String stock;
    @Column(name = "sizeName")
    private String sizeName;
    @Column(name = "commodityId", property = "COLLATE NOCASE")
    private String commodityId;
    /**
     * Float is boxed, so the price column may be null and getPrice can return null, and unboxing
     * that throws NullPointerException. Float holds about seven significant digits, so larger or
     * finely divided amounts are rounded.
     */
    @Column(name = "price")
    private Float price;
    /**
     * The field name starts with a capital letter to match its column name, while the accessors
     * are getItemUnit and setItemUnit.
     */
    @Column(name = "ItemUnit")
    private String ItemUnit;
    @Column(name = "picId")
    private String picId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }


    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }



    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getItemUnit() {
        return ItemUnit;
    }

    public void setItemUnit(String itemUnit) {
        ItemUnit = itemUnit;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
