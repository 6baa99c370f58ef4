/*
 * Maps one inventory row to the kucun_table SQLite table through xUtils annotations, inheriting
 * column support from BaseDBItem. Every mapped field has a default. Rows built with the no-arg
 * constructor, as InventoryInfos.getInvertoryList builds them, therefore store empty strings,
 * taskId -1 and zero amounts for anything not set. checkColumn runs against a DbManager to bring
 * an existing table up to this set of columns.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="kucun_table")
public class InvertoryItem extends BaseDBItem {
    /**
     * isId makes this the primary key. checkColumn leaves it out and handles only the other
     * thirteen columns.
     */
    @Column(name = "id",isId = true)
    private int id;
    @Column(name = "task_id")
    private int taskId = -1;
    @Column(name = "spys")
    private String spys = "";
    @Column(name = "price")
    private Double price = 0.0;
    @Column(name = "qty")
    private double qty = 0;
    @Column(name = "pic_id")
    private String picId = "";
    @Column(name = "kuan")
    private String kuan = "";
    @Column(name = "spname")
    private String spName = "";
    @Column(name = "spxxid")
    private String spxxid = "";
    @Column(name = "product_id")
    private String productID = "";
    @Column(name = "spcm")
    private String spcm = "";
    @Column(name = "syscode")
    private String syscode = "";
    private String itemUnit="";
    @Column(name = "sto_id")
    private String sto_id="";
    /**
     * Defaults to "-", but getInvertoryList sets it to "" on its non-zero loginVersion path.
     */
    @Column(name = "sto_name")
    private String sto_name="-";
    public InvertoryItem() {
    }

    /**
     * qty is taken as an int and widened to double. id, sto_id, sto_name and itemUnit keep their
     * defaults.
     */
    public InvertoryItem(int taskId, String spys, Double price, int qty, String picId, String kuan, String spName, String spxxid, String productID,
                         String spcm, String syscode) {
        this.taskId = taskId;
        this.spys = spys;
        this.price = price;
        this.qty = qty;
        this.picId = picId;
        this.kuan = kuan;
        this.spName = spName;
        this.spxxid = spxxid;
        this.productID = productID;
        this.spcm = spcm;
        this.syscode = syscode;

    }
    /**
     * 检测库存数据库表的字段，缺少时添加
     */
    public static   void checkColumn(DbManager manager){
        // Calls addColumn for all thirteen annotated columns except id. A new @Column field needs
        // its name added here as well.
        addColumn(manager,InvertoryItem.class,"task_id");
        addColumn(manager,InvertoryItem.class,"spys");
        addColumn(manager,InvertoryItem.class,"price");
        addColumn(manager,InvertoryItem.class,"qty");
        addColumn(manager,InvertoryItem.class,"pic_id");
        addColumn(manager,InvertoryItem.class,"kuan");
        addColumn(manager,InvertoryItem.class,"spname");
        addColumn(manager,InvertoryItem.class,"spxxid");
        addColumn(manager,InvertoryItem.class,"product_id");
        addColumn(manager,InvertoryItem.class,"spcm");
        addColumn(manager,InvertoryItem.class,"syscode");
        addColumn(manager,InvertoryItem.class,"sto_id");
        addColumn(manager,InvertoryItem.class,"sto_name");
    }


    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getSto_id() {
        return sto_id;
    }

    public void setSto_id(String sto_id) {
        this.sto_id = sto_id;
    }

    public String getSto_name() {
        return sto_name;
    }

    public void setSto_name(String sto_name) {
        this.sto_name = sto_name;
    }

    public double getQty() {

        // The comparison is true for both 0.0 and -0.0, so a negative zero comes back as 0.0;
        // every other value passes through unchanged.
        return qty == 0 ? 0 : qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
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

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpxxid() {
        return spxxid;
    }

    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getSpcm() {
        return spcm;
    }

    public void setSpcm(String spcm) {
        this.spcm = spcm;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

}
