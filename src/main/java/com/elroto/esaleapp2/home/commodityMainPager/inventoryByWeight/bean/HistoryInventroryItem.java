/*
 * Table row mapped by xUtils to history_kucun_table, holding one goods record per weighing
 * inventory, tagged with a task ID, store, port and warehouse ID. Most string fields default to
 * empty text, so values never set are stored as "" rather than null. checkColumn passes every
 * mapped column except id through BaseDBItem.addColumn so an existing table gains them. itemUnit
 * has no @Column and lives in memory only.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** 称重盘点的商品信息表*/
@Table(name = "history_kucun_table")
public class HistoryInventroryItem extends BaseDBItem {

    /**
     * Defaults to -1 until a task is assigned with setTaskId or the full constructor.
     */
    @Column(name = "task_id")
    private int taskId = -1;
    @Column(name = "id", isId = true)
    private int id;        //本地生成的ID
    @Column(name = "spys")
    private String spys = "";
    /**
     * Boxed Double, so unlike the primitive qty it can be set to null through setPrice or the
     * constructor.
     */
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
    @Column(name =
            "product_id")
    private String productID = "";
    @Column(name = "spcm")
    private String spcm = "";
    @Column(name = "syscode")
    private String syscode = "";
    private String itemUnit = "";
    @Column(name = "sto_id")
    private String sto_id = "";
    /**
     * Defaults to "-" rather than empty text.
     */
    @Column(name = "sto_name")
    private String sto_name = "-";

    @Column(name = "port")
    private String port;   //哪个端口进入
    @Column(name = "cang_ku_id")
    private String cangKuID; //仓库ID

    /**
     * Leaves every field at its default, for example taskId -1 and sto_name "-".
     */
    public HistoryInventroryItem() {
    }

    /**
     * The arguments start with id and then taskId, the reverse of the field order; every field is
     * set, itemUnit included.
     */
    public HistoryInventroryItem(int id, int taskId, String spys, Double price, double qty, String picId, String kuan, String spName, String spxxid, String productID, String spcm, String syscode, String itemUnit, String sto_id, String sto_name, String port, String cangKuID) {
        this.id = id;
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
        this.itemUnit = itemUnit;
        this.sto_id = sto_id;
        this.sto_name = sto_name;
        this.port = port;
        this.cangKuID = cangKuID;
    }


    //检查要求的字段是否存在 如果不存在 添加新的字段
    public static void checkColumn(DbManager dbManager) {

        // Lists each mapped column except the primary key id; a new @Column field needs a matching
        // call here so existing tables receive it.
        addColumn(dbManager, HistoryInventroryItem.class, "task_id");
        addColumn(dbManager, HistoryInventroryItem.class, "spys");
        addColumn(dbManager, HistoryInventroryItem.class, "price");
        addColumn(dbManager, HistoryInventroryItem.class, "qty");

        addColumn(dbManager, HistoryInventroryItem.class, "pic_id");
        addColumn(dbManager, HistoryInventroryItem.class, "kuan");
        addColumn(dbManager, HistoryInventroryItem.class, "spname");

        addColumn(dbManager, HistoryInventroryItem.class, "spxxid");
        addColumn(dbManager, HistoryInventroryItem.class, "product_id");
        addColumn(dbManager, HistoryInventroryItem.class, "spcm");

        addColumn(dbManager, HistoryInventroryItem.class, "syscode");
        addColumn(dbManager, HistoryInventroryItem.class, "sto_id");
        addColumn(dbManager, HistoryInventroryItem.class, "sto_name");

        addColumn(dbManager, HistoryInventroryItem.class, "port");
        addColumn(dbManager, HistoryInventroryItem.class, "cang_ku_id");


    }


    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }


    public String getCangKuID() {
        return cangKuID;
    }

    public void setCangKuID(String cangKuID) {
        this.cangKuID = cangKuID;
    }


    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }


    /**
     * Returns qty as stored; the zero branch also turns -0.0 into 0.0, because -0.0 == 0 is true.
     */
    public double getQty() {
        if (qty == 0) {

            return 0;
        } else {


            return qty;

        }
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

    /**
     * May return null, because price is a boxed Double.
     */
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
