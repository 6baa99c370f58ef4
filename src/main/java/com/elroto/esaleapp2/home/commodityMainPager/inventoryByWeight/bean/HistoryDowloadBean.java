/*
 * Table row mapped by xUtils to history_dowload_table, holding a port, a warehouse ID and a
 * last-modify timestamp under the primary key id.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 称重盘点的-历史下载数据
 */

@Table(name = "history_dowload_table")
public class HistoryDowloadBean {


    /**
     * Prints the four mapped fields for logging.
     */
    @Override
    public String toString() {
        return "HistoryDowloadBean{" +
                "id=" + id +
                ", port='" + port + '\'' +
                ", cangKuID='" + cangKuID + '\'' +
                ", lastModifyTimeStamp='" + lastModifyTimeStamp + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Primary key column; the other three columns are plain strings.
     */
    @Column(name = "id", isId = true)
    private int id;


    @Column(name = "port")
    private String port;

    @Column(name = "cang_ku_id")
    private String cangKuID;


    /**
     * Kept as a String, so callers must parse it before any ordering or arithmetic.
     */
    @Column(name = "last_modify_time_stamp")
    private String lastModifyTimeStamp;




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


    public String getLastModifyTimeStamp() {
        return lastModifyTimeStamp;
    }

    public void setLastModifyTimeStamp(String lastModifyTimeStamp) {
        this.lastModifyTimeStamp = lastModifyTimeStamp;
    }

}
