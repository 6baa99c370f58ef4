/*
 * Singleton data access for BillInfo rows selected by BillNumber, using the same holder pattern
 * and catch-and-print error handling as the other tables. Besides insert, lookup and delete, it
 * can change one stored column, LastCommodityId, for a bill.
 */
package com.elroto.esaleapp2.controller;

import com.elroto.esaleapp2.bean.BillInfo;
import com.elroto.esaleapp2.tool.XutilsConfig;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BillInfoTable {
    private DbManager db;

    private BillInfoTable() {
        db = x.getDb( XutilsConfig.getDaoConfig() );
    }

    /**
     * The holder is initialised on first use, so one instance and one DbManager lookup are shared.
     */
    public static BillInfoTable getInstance() {
        return BillInfoTableHolder.billInfoTable;
    }

    public void addBillInfo(BillInfo billInfo) {
        try {
            db.save( billInfo );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询相关信息，成功返回该条数据，失败返回null
     *
     * @param billNumber
     * @return
     */
    public BillInfo seleteBillInfo(String billNumber) {
        // Returns the first row with this bill number, or null when there is none or the query
        // fails.
        try {
            return db.selector( BillInfo.class ).
                    where( "BillNumber", "=", billNumber ).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新数据
     *
     * @param billInfo
     */
    public void updateBillInfo(BillInfo billInfo) {
        try {
            KeyValue keyValue = new KeyValue( "LastCommodityId", billInfo.getLastCommodityId() );
            db.update( BillInfo.class, WhereBuilder.b( "BillNumber", "=",
                    billInfo.getBillNumber() ), keyValue );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteBillInfo(String billNumber){
        try {
            // Removes every row with this BillNumber; a failure is only printed.
            db.delete( BillInfo.class,WhereBuilder.b( "BillNumber","=",billNumber ) );
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    private static class BillInfoTableHolder {
        private static final BillInfoTable billInfoTable = new BillInfoTable();
    }
}
