/*
 * Stores and reads the inventory-by-weight data in SQLite through the xUtils DbManager. Scan rows
 * are recorded per task and matched case-insensitively against stock rows in kucun_table by
 * syscode. From these the class builds task counters, per-batch groups, submit lists and result
 * tables, and it copies rows between the current tables and the history tables. Each database
 * method gets its manager from x.getDb(XutilsConfig.getDaoConfig()), and many close it or its
 * SQLiteDatabase when done. Several insert and delete methods call updateTaskTable afterwards so
 * the task row's scan counters follow scan_table. generateScanItemTable and generateScanGroupItems
 * first call checkTableAndColumn so the tables they read exist.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryDowloadBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryInventroryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventorySubmitItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventroryResult;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InvertoryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanCodeBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools.StringHandlerTools;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InventroryDB {
    /**
     * Instance created on the first getInstant call and returned on every later call.
     */
    private static InventroryDB inventroryDB;
    /**
     * Holds the last filter expression built by queryOneOnKCTable; no other method reads it.
     */
    private String tempSql;

    /**
     * Creates the shared instance lazily on first use; the instance keeps no database handle, only
     * tempSql.
     */
    public static InventroryDB getInstant() {
        if (inventroryDB == null) {
            inventroryDB = new InventroryDB();
        }
        return inventroryDB;
    }

    /**
     * Wraps SQL text with ? placeholders and attaches each argument as a bind value in the order
     * given, so the first argument fills the first ?. Values reach SQLite as bound data, so quotes
     * in a syscode or store id do not need escaping. The numeric task ids are concatenated into
     * the SQL text by the callers and are not bound.
     */
    private static SqlInfo bindSql(String sql, String... args) {
        SqlInfo sqlInfo = new SqlInfo(sql);
        for (String arg : args) {
            sqlInfo.addBindArg(new KeyValue("arg", arg));
        }
        return sqlInfo;
    }

    /**
     * Loads one task row by primary key. Whatever findById gives back is returned as is; only a
     * DbException replaces it with a placeholder task whose id is -1 and whose counters are 0, so
     * callers can test for id -1 after a database error.
     */
    public TaskItem queryTaskTable(int taskID) {
        TaskItem taskItem = null;
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            taskItem = db.findById(TaskItem.class, taskID);
            MyLog.e(MyLog.isDebug() ? "queryTaskTable:" + taskID : "");
        } catch (DbException e) {
            e.printStackTrace();
            taskItem = new TaskItem(-1, "-1", GetCurrentTime.getCurrentTime(false), null, "-1", "-1", 0, 0, 0, 0, 0, "", 0, 0);
        }
        return taskItem;
    }

    /**
     * 更新TaskTable表。
     *
     * @param taskID
     */
    public void updateTaskTable(int taskID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            // Four separate aggregates feed the task row: the total scanned quantity, the number
            // of distinct new-item syscodes, the quantity of new items, and the number of distinct
            // syscodes overall. For example, rows A qty 2, A qty 3 and B qty 1 with new_mark=1
            // give scan_qty 6, scan_style_qty 2, new_commodity_style_qty 1 and new_commodity_qty
            // 1.
            Cursor sumCursor = db.execQuery("select sum(qty) from scan_table where task_id=" + taskID);

            // Counts groups rather than rows: the inner query groups by syscode, so repeated scans
            // of one syscode count once.
            Cursor newCommodityStyleQtyCursor = db.execQuery("select count(*)from(select *from scan_table where task_id=" +
                    taskID + " AND new_mark=1 group by syscode)");

            Cursor sumCursor1 = db.execQuery("select sum(qty) from scan_table where task_id=" + taskID + " AND new_mark=1");
            Cursor amountCursor = db.execQuery("select count(*)from(select *from scan_table where task_id=" +
                    taskID + " group by syscode)");

            // Each aggregate returns exactly one row, so moving to the first row always positions
            // the cursor before getInt(0) is read.
            sumCursor.moveToFirst();
            newCommodityStyleQtyCursor.moveToFirst();
            sumCursor1.moveToFirst();
            amountCursor.moveToFirst();
            // All four counters are written in a single update on the task row whose id is taskID.
            // If no task row has that id, nothing is changed.
            db.update(TaskItem.class, WhereBuilder.b().and("id", "=", taskID),
                    new KeyValue("scan_style_qty", amountCursor.getInt(0)),
                    new KeyValue("scan_qty", sumCursor.getInt(0)),
                    new KeyValue("new_commodity_style_qty", newCommodityStyleQtyCursor.getInt(0)),
                    new KeyValue("new_commodity_qty", sumCursor1.getInt(0)));
            sumCursor.close();
            sumCursor1.close();
            newCommodityStyleQtyCursor.close();
            amountCursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a display map for one syscode in the task. scanQty is the sum of scanned quantities.
     * The product fields come from the first matching stock entity, and when no entity matches
     * they get the placeholder name with empty size and colour and a stock quantity of "0". If a
     * DbException occurs, the map is returned with only the entries put before the failure.
     */
    public Map<String, String> queryScanSnInfo(int currentTaskID, String sysCode) {
        Map<String, String> map = new HashMap<>();
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<InvertoryItem> datas = null;

        try {
            // The syscode is bound as a parameter, while the task id is concatenated into the SQL
            // text.
            Cursor cursor = db.execQuery(bindSql("select sum(qty) from scan_table where task_id=" + currentTaskID + " and syscode=?", sysCode));
            cursor.moveToFirst();
            int scanCount = cursor.getInt(0);
            // The sum is stored as text, so a sum over no rows is read through getInt and written
            // as a string.
            map.put("scanQty", scanCount + "");
            datas = db.selector(InvertoryItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", sysCode).findAll();
            if (datas != null) {
                if (datas.size() != 0) {
                    map.put("syscode", sysCode);
                    map.put("productName", datas.get(0).getSpName());
                    // The key is spelled "sizenNme" here, and readers of the map must use that
                    // exact key.
                    map.put("sizenNme", datas.get(0).getSpcm());
                    map.put("colorName", datas.get(0).getSpys());
                    map.put("kucunQty", datas.get(0).getQty() + "");
                } else {
                    map.put("syscode", sysCode);
                    map.put("productName", "新品/未上架");
                    map.put("sizenNme", "");
                    map.put("colorName", "");
                    map.put("kucunQty", "0");
                }
            } else {
                map.put("syscode", sysCode);
                map.put("productName", "新品/未上架");
                map.put("sizenNme", "");
                map.put("colorName", "");
                map.put("kucunQty", "0");
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();

            if (MyLog.isDebug())
                MyLog.e("myinvert:" + e.getMessage());

        }

        return map;
    }

    /**
     * Returns every scan row of the task as entities, in the order findAll returns them. The
     * result is null if a DbException is thrown.
     */
    public List<ScanItem> queryScanTable(int currentTaskID) {
        List<ScanItem> datas1 = null;
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            datas1 = db.selector(ScanItem.class).where("task_id", "=", currentTaskID).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas1;
    }

    /***
     * 生成提交的数据。
     * @param taskID
     * @return
     */
    public List<InventorySubmitItem> generateSubmitList(int taskID) {
        // Produces one submit item per distinct syscode. Each item carries the summed quantity,
        // the latest scan_time and spxxid. spxxid is the first kucun_table match for that syscode,
        // or -1 when there is none.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        SQLiteDatabase sqLiteDatabase = db.getDatabase();
        List<InventorySubmitItem> datas = new ArrayList<>();
        try {
            // The query groups all of scan_table by syscode with no task filter. The correlated
            // subquery picks a kucun_table row by syscode without a task filter. ifnull turns a
            // missing match into -1.
            String sql = "SELECT syscode,sum(qty) as qty,max(scan_time) as scan_time,ifnull((SELECT spxxid from kucun_table kc Where sc.syscode = kc.syscode),-1) as spxxid from scan_table sc GROUP BY syscode";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

            MyLog.e(MyLog.isDebug() ? "generateSql:" + sql : "");

            if (cursor != null) {

                MyLog.e(MyLog.isDebug() ? "cursor.count:" + cursor.getCount() : "");

                while (cursor.moveToNext()) {
                    InventorySubmitItem item = new InventorySubmitItem();

                    // Column order follows the SELECT list: 0 syscode, 1 summed qty, 2 latest
                    // scan_time, 3 spxxid.
                    item.setSpxxID(cursor.getString(3));//商品Id
                    item.setSyscode(cursor.getString(0));//编号
                    item.setQty(cursor.getInt(1));//扫描数量
                    item.setScanTime(cursor.getString(2));//本商品最新扫描时间
                    // With one item per syscode, the item quantity and the product total are the
                    // same value, and the serial number is always 1.
                    item.setAllQty(cursor.getInt(1));//本商品盘点总量
                    item.setSernumber(1);

                    datas.add(item);
                }
                cursor.close();
            }
            // Both the raw SQLiteDatabase and the manager are closed after the read, so the next
            // database call reopens them through x.getDb.
            sqLiteDatabase.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /***
     * 生成提交的数据。
     * @param taskID
     * @return
     */
    public List<InventorySubmitItem> generateSubmitList1(int taskID) {
        // Produces one submit item per scan row of the task. Each item gets its own quantity and
        // time, the product total over all scan rows with that syscode, and a serial number that
        // restarts for each syscode.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        SQLiteDatabase sqLiteDatabase = db.getDatabase();
        List<InventorySubmitItem> datas = new ArrayList<>();
        try {
            // The outer SELECT puts the derived spxxid at column 0 and then expands every column
            // of the inner row. The inner row is every scan_table column, then spxxid2, then
            // icount, the syscode's total from the grouped join. Rows are ordered by syscode and
            // then by ascending scan_time, which the serial numbering below relies on.
            String sql = "select (CASE WHEN spxxid2 =NULL or spxxid2 ='' THEN -1 ELSE spxxid2 END) spxxid,*" +
                    "from(select " +
                    "a.*,(select spxxid from kucun_table where syscode=a.syscode) spxxid2,b.icount from " +
                    "scan_table a " +
                    "inner join (select syscode,sum(qty) Icount from scan_table group by syscode) b on a.syscode=b.syscode where a.task_id=" + taskID + ") a order by a.syscode,a.scan_time asc";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

            MyLog.e(MyLog.isDebug() ? "generateSql:" + sql : "");

            if (cursor != null) {

                MyLog.e(MyLog.isDebug() ? "cursor.count:" + cursor.getCount() : "");
                int subSernumer = 1;
                String bfSyscode = "";
                while (cursor.moveToNext()) {
                    InventorySubmitItem item = new InventorySubmitItem();

                    // The indices assume scan_table's physical column order: id at 1, task_id at
                    // 2, syscode at 3, qty at 4, new_mark at 5 and scan_time at 6. They also
                    // assume icount lands at 12. Adding, removing or reordering scan_table columns
                    // moves these positions.
                    item.setSpxxID(cursor.getString(0));//商品Id
                    item.setSyscode(cursor.getString(3));//编号
                    item.setQty(cursor.getInt(4));//本条扫描数量
                    item.setScanTime(cursor.getString(6));//本条扫描时间
                    item.setAllQty(cursor.getInt(12));//本商品盘点总量

                    // Because rows arrive sorted by syscode, a change of syscode starts a new
                    // numbering. For example, rows A, A, B get serial numbers 1, 2, 1.
                    if (!bfSyscode.equals(item.getSyscode()))
                        subSernumer = 1;
                    else
                        subSernumer++;
                    bfSyscode = item.getSyscode();

                    item.setSernumber(subSernumer);

                    datas.add(item);

                }
                cursor.close();
            }
            sqLiteDatabase.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /***
     * 查询当前最新批次
     * @param taskID
     * @return
     */
    public int queryScanGroupID(int taskID, String syscode) {
        // Returns the group id that a new batch of this syscode uses: one more than the group_id
        // of the newest scan row, or 0 when the task has no scan for the syscode or the query
        // fails.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        int groupID = 0;
        try {
            List<ScanItem> scanItemList = db.selector(ScanItem.class)
                    .where("task_id", "=", taskID)
                    .and("syscode", "=", syscode)
                    .orderBy("scan_time", false)
                    .findAll();
            if (scanItemList != null && scanItemList.size() > 0) {
                ScanItem item = scanItemList.get(scanItemList.size() - 1);
                // For example, if the latest scan of the syscode is in group 2, the next batch
                // gets group 3.
                groupID = item.getGroupID() + 1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return groupID;
    }

    /***
     * 插入并返回最后插入的那个的ID。
     * @param item
     * @param code 为0时是新增，否则是修改。
     * @return
     */
    public ScanItem insertScanTable(final ScanItem item, int code) {
        // With code 0 the item is inserted as a new scan. Its product fields are filled from
        // stock, and it receives the highest id in scan_table. With any other code the item is
        // saved or updated as given. In both cases the task counters are recomputed afterwards,
        // even when the write threw.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        // The syscode is passed through StringHandlerTools before the lookup and the save, so the
        // stored value is the one returned by that call.
        item.setSyscode(StringHandlerTools.isIncludeSingleStr(item.getSyscode()));
        try {
            if (code == 0) {
                // The stock lookup ignores case through COLLATE NOCASE. For example, a scanned
                // "ab12" matches a stock row "AB12".
                Cursor cursor = db.execQuery(bindSql("select spname,spys,spcm,sto_name,sto_id from kucun_table where task_id=" + item.getTaskId()
                        + " and syscode=? COLLATE NOCASE", item.getSyscode()));

                // No stock row means the scan is marked as new (new_mark 1). It gets the
                // placeholder product name, empty colour and size, an empty store id and "-" as
                // store name.
                if (cursor == null || cursor.getCount() == 0) {
                    item.setNewMark(1);//新品
                    item.setSpName("新品/未上架");
                    item.setSpys("");
                    item.setSpcm("");
                    item.setStoID("");
                    item.setStoName("-");
                    item.setOnlyOneCode("");


                } else {// 在盘点库存内
                    // Only the first matching stock row supplies the descriptive fields when
                    // several rows share the syscode.
                    cursor.moveToFirst();
                    item.setNewMark(0);
                    item.setSpName(cursor.getString(0));
                    item.setSpys(cursor.getString(1));
                    item.setSpcm(cursor.getString(2));
                    item.setStoName(cursor.getString(3));
                    item.setStoID(cursor.getString(4));
                    if (MyLog.isDebug())
                        MyLog.e(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
                    cursor.close();
                }
                db.save(item);

                //查询最后插入的那个的ID。
                Cursor cursor1 = db.execQuery("SELECT id FROM scan_table ORDER BY id DESC LIMIT 1");
                cursor1.moveToFirst();
                int id = cursor1.getInt(0);
                item.setId(id);

                cursor1.close();
            } else {
                if (MyLog.isDebug())
                    MyLog.e("update:" + item.getId() + "|" + item.getQty());
                // For edits, saveOrUpdate relies on the item already carrying its database id. No
                // stock lookup is done, so the product fields stay as the caller set them.
                db.saveOrUpdate(item);

            }
        } catch (DbException e) {
            e.printStackTrace();
            if (MyLog.isDebug())
                MyLog.e(e.getMessage());
        }
        // Recomputes the task totals from scan_table after either branch.
        updateTaskTable(item.getTaskId());

        return item;
    }

    /***
     * 插入并返回插入的记录。
     * @param item
     * @return
     */
    public ScanItem insertScanTable(final ScanItem item) {
        // Saves the item as given, without the stock lookup or new-item marking of the other
        // overload, and then refreshes the task totals. The returned item is the same object that
        // was passed in.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        item.setSyscode(StringHandlerTools.isIncludeSingleStr(item.getSyscode()));

        try {

            if (MyLog.isDebug())
                MyLog.e("insertScanTable:" + item.getId() + "|" + item.getQty());
            db.save(item);

        } catch (DbException e) {
            e.printStackTrace();
            if (MyLog.isDebug())
                MyLog.e(e.getMessage());
        }
        updateTaskTable(item.getTaskId());

        return item;
    }

    /**
     * Returns the task's scan rows with product details. Rows whose syscode has no stock row get
     * the placeholder values, and matched rows get the stock row's name, colour, size, store
     * fields and the scan's only_one_code. The result is null on a DbException, and an empty list
     * when nothing matches.
     */
    public List<ScanItem> generateScanItemTable(int tempID) {
        checkTableAndColumn();
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<ScanItem> datas = new ArrayList<>();
        try {
            // The first half of the UNION keeps scans whose left join found no stock row
            // (lastsyscode is null). The second half keeps scans whose lastsyscode is not empty; a
            // NULL there compares as unknown and is dropped, so a scan does not appear in both
            // halves. Both halves must produce the same 12 columns in the same order, because the
            // reader indexes them by position.
            String sql = "select *from (select a.spcode,b.spcode as lastsyscode ,a.qty," +
                    "'新品/未上架','','','0',a.scantime,a.id,'','-','' from (select syscode as spcode," +
                    "scan_time as scantime,id as id,qty as qty from " +
                    "scan_table where task_id=" + tempID + ") a left join (select syscode as spcode" +
                    " from kucun_table where task_id=" + tempID + ") b on a.spcode = b.spcode COLLATE NOCASE) a where  lastsyscode is null " +
                    "union all select *from (select a.spcode,b.spcode as lastsyscode,a.scanqty,b.comodityname,b.commoditycolor," +
                    "b.commoditysize,b.kucunqty,a.scantime,a.id,b.sto_id,b.sto_name,a.only_one_code from " +
                    "(select syscode as spcode,scan_time as scantime,id as id,qty as scanqty,only_one_code from " +
                    "scan_table where task_id=" + tempID + ") a left join " +
                    "(select syscode as spcode,spname as comodityname,spys as commoditycolor,spcm as commoditysize,qty as kucunqty,sto_id,sto_name from kucun_table where task_id=" + tempID + ") b " +
                    "on a.spcode = b.spcode COLLATE NOCASE) a where lastsyscode !='' order by a.scantime";
            Cursor cursor = db.execQuery(sql);

            MyLog.e(MyLog.isDebug() ? "generateScanItemTablesql:" + sql : "");

            if (cursor != null) {
                MyLog.e(MyLog.isDebug() ? "ScanItemCursor:" + cursor.getCount() : "");
                while (cursor.moveToNext()) {
                    ScanItem item = new ScanItem();

                    MyLog.e(MyLog.isDebug() ? "id=" + cursor.getInt(8) : "");

                    // Result columns: 0 syscode, 2 scanned qty, 3 name, 4 colour, 5 size, 7 scan
                    // time, 8 scan id, 9 store id, 10 store name, 11 only_one_code. Column 1, the
                    // join key, and column 6, the stock quantity, are not copied into the
                    // ScanItem.
                    item.setId(cursor.getInt(8));

                    item.setSyscode(cursor.getString(0));
                    item.setTaskId(tempID);
                    item.setSpName(cursor.getString(3));
                    item.setSpys(cursor.getString(4));
                    item.setSpcm(cursor.getString(5));
                    item.setQty(cursor.getInt(2));
                    item.setScanTime(cursor.getString(7));
                    item.setStoID(cursor.getString(9));
                    item.setStoName(cursor.getString(10));
                    item.setOnlyOneCode(cursor.getString(11));

                    datas.add(item);
                    MyLog.e(item.toString());
                }
                cursor.close();
            }
            return datas;
        } catch (DbException e) {
            MyLog.e("DBE1:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Recomputes the same four task counters as updateTaskTable, in one UPDATE statement, and then
     * reads the task row back. Here the subquery results are stored directly, so a sum over no
     * rows is written as NULL rather than read through a cursor. On any exception a placeholder
     * task with id -1 is returned.
     */
    public TaskItem updateTaskTableAndQuery(int tempID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        SQLiteDatabase sqLiteDatabase = db.getDatabase();
        TaskItem item = null;
        try {
            String inventorySql = "update task_table set scan_style_qty=(select count(*)from(select *from scan_table " +
                    "where task_id=" + tempID + " group by syscode)),scan_qty=(select sum(qty) from scan_table " +
                    "where task_id=" + tempID + "),new_commodity_style_qty=(select count(*)from(select *from " +
                    "scan_table where task_id=" + tempID + " AND new_mark=1 group by syscode)),new_commodity_qty=" +
                    "(select sum(qty) from scan_table where task_id=" + tempID + " AND new_mark=1) where id=" + tempID;
            sqLiteDatabase.execSQL(inventorySql);
            item = db.selector(TaskItem.class).where("id", "=", tempID).findFirst();
            // The database and the manager are closed after the read, so the returned entity is
            // detached from any open connection.
            sqLiteDatabase.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            item = new TaskItem(-1, "-1", GetCurrentTime.getCurrentTime(false), null, "-1", "-1", 0, 0, 0, 0, 0, "", 0, 0);
        }

        return item;
    }

    /***
     * 根据编号查询本商品。将同编号，同批次的数据整合在一起。
     * @param tempID
     * @return
     */
    public List<ScanGroupItem> generateScanGroupItems(int tempID, String syscode, int groupID, int posGroupID, String posSyscode) {
        // Groups the task's scans by syscode and batch (group_id) into ScanGroupItems. Each item
        // has its batch quantity and a running total over the earlier batches of the same syscode.
        // An empty syscode means all syscodes, and groupID -1 means all batches. When posGroupID
        // is not -1, the matching batch for posSyscode is moved to the end of the list.
        checkTableAndColumn();
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        SQLiteDatabase sqLiteDatabase = db.getDatabase();
        List<ScanGroupItem> datas = new ArrayList<>();
        // The syscode filter is applied on the outer union's spcode column and bound as a
        // parameter; the argument array stays empty when there is no filter, so the placeholder
        // count and argument count agree.
        String syscodeCondition = TextUtils.isEmpty(syscode) ? "" : "WHERE spcode = ?";
        Object[] syscodeArgs = TextUtils.isEmpty(syscode) ? new Object[0] : new Object[]{syscode};
        // The group filter is applied only to the final read, not to the scratch table, so the
        // running totals still see all batches.
        String groupCondition = groupID == -1 ? "" : "WHERE a.group_id=" + groupID;
        // Fills the scratch table with one row per syscode, group and product attributes, where
        // group_qty is the summed scan quantity. The union halves follow generateScanItemTable:
        // scans without a stock row get placeholder text and price "-", and matched scans get the
        // stock fields and price.
        String sql = "insert into sqlqureydb01 " +
                "SELECT spcode,group_id,name,spys,spcm,kcqty,sto_id,sto_name,only_one_code,price,sum(qty)group_qty FROM (" +
                "SELECT *FROM (" +
                "SELECT a.spcode,b.spcode AS lastsyscode,a.qty,'新品/未上架' AS name,'' spys,'' spcm,'0' kcqty,a.scantime,a.id,'' AS sto_id,'-' AS sto_name,'' only_one_code,'-' AS price,a.group_id FROM " +
                "(SELECT syscode AS spcode,scan_time AS scantime,id AS id,qty AS qty,group_id AS group_id FROM scan_table WHERE task_id = " + tempID + ") a LEFT JOIN " +
                "(SELECT syscode AS spcode FROM kucun_table WHERE task_id = " + tempID + ") b " +
                "ON a.spcode = b.spcode COLLATE NOCASE ) a " +
                "WHERE lastsyscode IS NULL " +
                "UNION ALL " +
                "SELECT *FROM (" +
                "SELECT a.spcode,b.spcode AS lastsyscode,a.scanqty,b.comodityname,b.commoditycolor,b.commoditysize,b.kucunqty,a.scantime,a.id,b.sto_id,b.sto_name,a.only_one_code,b.price,a.group_id FROM " +
                "(SELECT syscode AS spcode,scan_time AS scantime,id AS id,qty AS scanqty,only_one_code,group_id AS group_id FROM scan_table WHERE task_id = " + tempID + ") a LEFT JOIN " +
                "(SELECT syscode AS spcode,spname AS comodityname,spys AS commoditycolor,spcm AS commoditysize,qty AS kucunqty,sto_id,sto_name,price FROM kucun_table WHERE task_id = " + tempID + ") b " +
                "ON a.spcode = b.spcode COLLATE NOCASE) a " +
                "WHERE lastsyscode != '' ORDER BY a.scantime) a " + syscodeCondition + " GROUP BY spcode,group_id,name,spys,spcm,kcqty,sto_id,sto_name,only_one_code ORDER BY scantime ASC";

        // cumulative_qty adds the group_qty of the same spcode across every batch up to and
        // including the current one. For example, batches 0, 1 and 2 with quantities 3, 2 and 4
        // give running totals 3, 5 and 9.
        String sql0 = "SELECT *,(SELECT sum(group_qty) FROM sqlqureydb01 b WHERE b.spcode = a.spcode AND b.group_id <= a.group_id) cumulative_qty FROM sqlqureydb01 a " + groupCondition + " GROUP BY spcode,group_id";
        try {

            // The scratch table is dropped and recreated on every call, so results never carry
            // over from an earlier call. The index on (spcode, group_id, group_qty) supports the
            // correlated running-total subquery.
            sqLiteDatabase.execSQL("drop table if exists sqlqureydb01");
            sqLiteDatabase.execSQL("create table sqlqureydb01(spcode text,group_id int,name text,spys text,spcm text,kcqty int,sto_id int,sto_name text,only_one_code text,price text,group_qty int)");
            sqLiteDatabase.execSQL("create index sqlqureydb01idx on sqlqureydb01(spcode,group_id,group_qty)");
            sqLiteDatabase.execSQL(sql, syscodeArgs);

            Cursor cursor01 = sqLiteDatabase.rawQuery(sql0, null);

            ScanGroupItem positionScanGroupItem = null;

            if (cursor01 != null) {
                MyLog.e(MyLog.isDebug() ? "generateScanGroupItems_cursor.getCount:" + cursor01.getCount() : "");

                while (cursor01.moveToNext()) {
                    ScanGroupItem item = new ScanGroupItem();

                    // Column positions follow the scratch table's definition, with cumulative_qty
                    // appended at 11. The store fields at 6 and 7 are not copied.
                    item.setSpCode(cursor01.getString(0));//扫描本商品得到的编号
                    item.setGroupID(cursor01.getInt(1));
                    item.setSpName(cursor01.getString(2));
                    item.setSpYS(cursor01.getString(3));
                    item.setSpCM(cursor01.getString(4));
                    item.setKcQty(cursor01.getInt(5));
                    item.setOnlyOneCode(cursor01.getString(8));
                    item.setPrice(cursor01.getString(9));
                    item.setGroupQty(cursor01.getInt(10));
                    item.setCumulativeQty(cursor01.getInt(11));

                    // 定位的批次放到列表最后
                    if (posGroupID != -1 && posGroupID == item.getGroupID() && posSyscode.equals(item.getSpCode())) {
                        MyLog.e(MyLog.isDebug() ? "generateScanGroupItems_positionScanGroupItem:" + item : "");
                        positionScanGroupItem = item;
                        continue;
                    }
                    datas.add(item);
                }

                if (posGroupID != -1 && positionScanGroupItem != null)
                    datas.add(positionScanGroupItem);
                cursor01.close();
            }
            sqLiteDatabase.close();
            db.close();

        } catch (Exception e) {
            MyLog.e("DBE1:" + e.getMessage());
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Builds one result per scanned syscode of the task, with the summed scan quantity, the
     * highest new_mark, and the stock side's picture id, price and quantity. Scans without a stock
     * row are kept by the LEFT JOIN with NULL stock fields.
     */
    public List<InventroryResult> generateInventrotyResult(int tempID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<InventroryResult> datas = new ArrayList<>();
        try {
            // Both sides are grouped by syscode before the join, so each scanned syscode yields
            // one row even when the stock table holds several rows for it. max() picks one value
            // per stock column.
            String sql = "select *from (select a.spcode,a.qty,a.new_mark,b.spcode as lastsyscode,b.pic_id,b.price,b.stock_qty from " +
                    "(select syscode as spcode,SUM(qty) as qty,max(new_mark) as new_mark from scan_table where task_id =" + tempID + " group by syscode) a " +
                    "left join " +
                    "(select syscode as spcode,max(pic_id) as pic_id,max(qty) as stock_qty,max(price) as price from kucun_table where task_id=" + tempID + " group by syscode) b on a.spcode = b.spcode COLLATE NOCASE) a";
            MyLog.e(MyLog.isDebug() ? "generateInventrotyResult:" + sql : "");
            Cursor cursor = db.execQuery(sql);
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    // Positions read: 0 syscode, 1 scanned qty, 2 new_mark, 4 picture id, 5 price,
                    // 6 stock qty. Column 3, the join key, is only used for matching.
                    InventroryResult result = new InventroryResult(cursor.getString(0), "", "", cursor.getInt(1), cursor.getInt(6), "", cursor.getString(4));
                    result.setPrice(cursor.getString(5));
                    result.setNewMark(cursor.getInt(2));

                    datas.add(result);
                }
                cursor.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Builds the stock-check list in three appended blocks: scanned syscodes with no stock row,
     * scanned syscodes with a stock row, and, when ifShowNoScanItem is true, stock syscodes with
     * no scan. A non-empty searchText limits every block to syscodes containing it, ignoring case.
     */
    public List<InventroryResult> generateInventroryTable(int tempID, boolean ifShowNoScanItem, String searchText) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<InventroryResult> datas = new ArrayList<>();
        String condation = "";
        if (searchText != null && !searchText.equals(""))
            condation = " and syscode LIKE '%" + searchText.replace("'", "''") + "%' COLLATE NOCASE";
        try {
            //sql 查新品
            String sql = "select *from (select a.spcode,a.qty,b.spcode as lastsyscode,b.pic_id from (select syscode as spcode," +
                    "SUM(qty) as qty from scan_table where task_id=" + tempID + condation + " group by syscode) a left join (select syscode as spcode" +
                    ",pic_id from kucun_table where task_id=" + tempID + ") b on a.spcode = b.spcode COLLATE NOCASE) a where  lastsyscode is null";
            MyLog.e(MyLog.isDebug() ? "generateInventroryTable1:" + sql : "");
            Cursor cursor = db.execQuery(sql);
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    // Scanned syscodes with no stock row get the placeholder name and a stock
                    // quantity of 0.
                    InventroryResult result = new InventroryResult(cursor.getString(0), "新品/未上架", "", cursor.getInt(1), 0, "", "");

                    datas.add(result);
                }
                cursor.close();
            }
            //sql 查库存内的数据
            String sql1 = "select *from (select a.spcode,b.spcode as lastsyscode,a.scanqty,b.comodityname,b.commoditycolor,b.commoditysize,b.kucunqty,b.pic_id from " +
                    "(select syscode as spcode,SUM(qty) as scanqty from scan_table where task_id=" + tempID + condation + " group by syscode) a left join " +
                    "(select syscode as spcode,max(spname) as comodityname,max(spys) as commoditycolor," +
                    "max(spcm) as commoditysize,max(qty) as kucunqty,max(pic_id) as pic_id from kucun_table where task_id=" + tempID + " group by syscode) b on " +
                    "a.spcode = b.spcode COLLATE NOCASE) a where lastsyscode !=''";
            MyLog.e(MyLog.isDebug() ? "generateInventroryTable2:" + sql1 : "");
            cursor = db.execQuery(sql1);
            if (cursor != null) {
                MyLog.e(MyLog.isDebug() ? "DBEd1:" : "");

                while (cursor.moveToNext()) {

                    // Matched rows take name at 3, colour at 4, scanned qty at 2, stock qty at 6,
                    // size at 5 and picture id at 7, in the order the constructor receives them.
                    InventroryResult result = new InventroryResult(cursor.getString(0), cursor.getString(3), cursor.getString(4), cursor.getInt(2), cursor.getInt(6), cursor.getString(5), cursor.getString(7));

                    datas.add(result);
                }
                cursor.close();
            }

            //sql 查未盘点的数据
            if (ifShowNoScanItem) {
                // The stock side is the driving table here. Rows with no scan in the task are kept
                // with scanned quantity 0, and the search filter is applied to both sides.
                String sql2 = "select *from (select a.spcode,b.spcode as lastsyscode,a.comodityname,a.commoditycolor,a.commoditysize," +
                        "a.kucunqty,a.pic_id from " +
                        "(select syscode as spcode,max(spname) as comodityname,max(spys) as commoditycolor," +
                        "max(spcm) as commoditysize,max(qty) as kucunqty,max(pic_id) as pic_id from kucun_table where task_id=" + tempID + condation + " group by syscode) a left join " +
                        "(select syscode as spcode,SUM(qty) as scanqty from scan_table where task_id=" + tempID + condation +
                        " group by syscode) b on " +
                        "a.spcode = b.spcode COLLATE NOCASE) a where lastsyscode is null";
                MyLog.e(MyLog.isDebug() ? "generateInventroryTable3:" + sql2 : "");
                cursor = db.execQuery(sql2);
                if (cursor != null) {
                    MyLog.e("DBEd1:");

                    while (cursor.moveToNext()) {

                        InventroryResult result = new InventroryResult(cursor.getString(0), cursor.getString(2), cursor.getString(3), 0, cursor.getInt(5), cursor.getString(4), cursor.getString(6));

                        datas.add(result);
                    }
                    cursor.close();
                }
            }

        } catch (DbException e) {
            MyLog.e("DBE1:" + e.getMessage());
            e.printStackTrace();
        }
        return datas;
    }

    /***
     * 历史盘点详情
     * @param tempID
     * @param ifShowNoScanItem
     * @param searchText
     * @param storeID
     * @return
     */
    public List<InventroryResult> generateHistoryInventroryTable(int tempID, boolean ifShowNoScanItem, String searchText, String storeID, String COSID) {
        // Same three-block layout as generateInventroryTable, but it reads history_scan_table for
        // the task. The stock side is history_kucun_table rows whose task_id is -110 and whose
        // cang_ku_id equals storeID, which is bound as the single parameter of each query. Picture
        // ids are always empty in these results.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<InventroryResult> datas = new ArrayList<>();
        String condation = "";
        if (searchText != null && !searchText.equals(""))
            condation = " and syscode LIKE '%" + searchText.replace("'", "''") + "%' COLLATE NOCASE";
        try {
            //sql 查新品
            String sql = "select *from (select a.spcode,a.qty,b.spcode as lastsyscode from (select syscode as spcode," +
                    "SUM(qty) as qty from history_scan_table where task_id=" + tempID + condation +
                    " group by syscode) a left join (select syscode as spcode" +
                    " from history_kucun_table where task_id=-110 and cang_ku_id=?) b on a.spcode = b.spcode COLLATE NOCASE) a where  lastsyscode is null";
            Cursor cursor = db.execQuery(bindSql(sql, storeID));
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    InventroryResult result = new InventroryResult(cursor.getString(0), "新品/未上架", "", cursor.getInt(1), 0, "", "");

                    datas.add(result);
                }
                cursor.close();
            }
            //sql 查库存内的数据
            String sql1 = "select *from (select a.spcode,b.spcode as lastsyscode,a.scanqty,b.comodityname,b.commoditycolor,b.commoditysize,b.kucunqty from " +
                    "(select syscode as spcode,SUM(qty) as scanqty from history_scan_table where task_id=" + tempID + condation + " group by syscode) a left join " +
                    "(select distinct syscode as spcode,spname as comodityname,spys as commoditycolor," +
                    "spcm as commoditysize,qty as kucunqty from history_kucun_table where task_id=-110 and cang_ku_id=?) b on " +
                    "a.spcode = b.spcode COLLATE NOCASE) a where lastsyscode !=''";
            cursor = db.execQuery(bindSql(sql1, storeID));
            if (cursor != null) {
                MyLog.e("DBEd1:");

                while (cursor.moveToNext()) {

                    InventroryResult result = new InventroryResult(cursor.getString(0), cursor.getString(3), cursor.getString(4), cursor.getInt(2), cursor.getInt(6), cursor.getString(5), "");

                    datas.add(result);
                }
                cursor.close();
            }

            //sql 查未盘点的数据
            if (ifShowNoScanItem) {
                String sql2 = "select *from (select a.spcode,b.spcode as lastsyscode,a.comodityname,a.commoditycolor,a.commoditysize," +
                        "a.kucunqty from " +
                        "(select syscode as spcode,spname as comodityname,spys as commoditycolor," +
                        "spcm as commoditysize,qty as kucunqty from history_kucun_table where task_id=-110" + condation + " and cang_ku_id=?) a left join " +
                        "(select syscode as spcode,SUM(qty) as scanqty from history_scan_table where task_id=" + tempID + condation +
                        " group by syscode) b on " +
                        "a.spcode = b.spcode COLLATE NOCASE) a where lastsyscode is null";
                cursor = db.execQuery(bindSql(sql2, storeID));
                if (cursor != null) {
                    MyLog.e("DBEd1:");

                    while (cursor.moveToNext()) {

                        InventroryResult result = new InventroryResult(cursor.getString(0), cursor.getString(2), cursor.getString(3), 0, cursor.getInt(5), cursor.getString(4), "");

                        datas.add(result);
                    }
                    cursor.close();
                }
            }

        } catch (DbException e) {
            MyLog.e("DBE1:" + e.getMessage());
            e.printStackTrace();
        }
        return datas;
    }

    /***
     * 修改上传标志位。
     * @param tempID
     * @param uploadMark 上传标志位。
     */
    public void updateUploadMark(int tempID, int uploadMark) {
        // Writes the new complete_mark together with the current time as complete_time.
        // queryInventoryRecord filters on complete_time for some marks.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.update(TaskItem.class, WhereBuilder.b().and("id", "=", tempID), new KeyValue("complete_mark", uploadMark), new KeyValue("complete_time", GetCurrentTime.getCurrentTime(false)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the task row and its stock and scan entities. A failure deleting the task row is
     * caught on its own, so the child rows are still deleted.
     */
    public void deleteAlltableWithTaskID(int tempID) {

        MyLog.e(MyLog.isDebug() ? "delect:" + tempID : "");

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            try {
                db.delete(TaskItem.class, WhereBuilder.b("id", "=", tempID));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            db.delete(InvertoryItem.class, WhereBuilder.b("task_id", "=", tempID));
            db.delete(ScanItem.class, WhereBuilder.b("task_id", "=", tempID));
            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * History counterpart of deleteAlltableWithTaskID. The task row is removed first, then the
     * task's history stock and history scan entities; here the manager is left open.
     */
    public void deleteHistoryAlltableWithTaskID(int tempID) {

        MyLog.e(MyLog.isDebug() ? "delect:" + tempID : "");

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            try {
                db.delete(TaskItem.class, WhereBuilder.b("id", "=", tempID));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            db.delete(HistoryInventroryItem.class, WhereBuilder.b("task_id", "=", tempID));
            db.delete(HistoryScanItem.class, WhereBuilder.b("task_id", "=", tempID));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /***
     * 保存扫描历史记录
     */
    public boolean saveLastScanRecord(int newTaskID) {
        // Copies the scan rows of the task found in the first row of scan_table into
        // history_scan_table, replacing that task's earlier history rows, and then empties
        // scan_table for every task. newTaskID is only logged. The result is true unless an
        // exception is thrown, including when scan_table was already empty.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();
            String taskIDSql = "SELECT task_id FROM scan_table";
            Cursor taskID0 = sqLiteDatabase.rawQuery(taskIDSql, null);

            MyLog.e(MyLog.isDebug() ? "0saveLastScanRecord:" + newTaskID : "");

            if (taskID0 != null && taskID0.getCount() != 0) {

                // The source task id is taken from whichever row the unordered query returns
                // first, which assumes scan_table holds a single task at this point.
                taskID0.moveToNext();
                int taskID = taskID0.getInt(0);

                MyLog.e(MyLog.isDebug() ? "1saveLastScanRecord:" + taskID : "");

                String delsql = "delete from history_scan_table where task_id=" + taskID;
                // The delete runs first, so the NOT EXISTS guard finds no history rows for the
                // task and the insert copies the whole task.
                String sql = "insert into history_scan_table(task_id,syscode,qty,new_mark,scan_time,only_one_code,group_id) select task_id,syscode,qty,new_mark,scan_time,only_one_code,group_id from scan_table where task_id=" + taskID +
                        " and NOT EXISTS(SELECT 1 FROM history_scan_table WHERE task_id =" + taskID + ")";
                sqLiteDatabase.execSQL(delsql);
                sqLiteDatabase.execSQL(sql);
                MyLog.e(MyLog.isDebug() ? "saveLastScanRecord:" + sql : "");

                taskID0.close();
            }
            String sql = "delete from scan_table";
            sqLiteDatabase.execSQL(sql);

            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /**
     * Creates the stock tables and then the scan tables, each only if it does not already exist.
     */
    public void checkTableAndColumn() {
        addColumnWithKCT();
        addColumnWithSCT();
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing history_scan_table or scan_table untouched, so
     * these column lists apply only when a table is first created. A DbException for one table
     * does not stop the other from being attempted.
     */
    public void addColumnWithSCT() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            db.executeUpdateDelete(
                    "create table if not exists history_scan_table(id INTEGER PRIMARY KEY AUTOINCREMENT,task_id int,syscode varchar(20),qty int,new_mark int,scan_time varchar(20),sto_name varchar(25),sto_id varchar(25),group_id int)");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.executeUpdateDelete(
                    "create table if not exists scan_table(id INTEGER PRIMARY KEY AUTOINCREMENT,task_id int,syscode varchar(20),qty int,new_mark int,scan_time varchar(20),sto_name varchar(25),sto_id varchar(25),group_id int)");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates history_kucun_table, which has the extra cang_ku_id column, and kucun_table if they
     * are absent. It then adds an index on (syscode, task_id) that serves the lookups by syscode
     * and task used throughout this class.
     */
    public void addColumnWithKCT() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            db.executeUpdateDelete("create table if not exists history_kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20),sto_name varchar(25),sto_id varchar(25),cang_ku_id varchar(25))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.executeUpdateDelete("create table if not exists kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20),sto_name varchar(25),sto_id varchar(25))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.executeUpdateDelete("CREATE INDEX if not exists kucun_table_idx1 ON kucun_table (syscode,task_id)");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 将临时编号修改为当前编号。
     * @param tempID
     * @return
     */
    public boolean copyTempTaskWithTaskID(int tempID, String storeID, String storeName) {

        // Runs first so that the scan rows currently in scan_table are archived and scan_table is
        // emptied before it is refilled below.
        saveLastScanRecord(tempID);

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();

            // Copies the archived stock rows of the store (task_id -110, cang_ku_id bound to
            // storeID) into kucun_table under tempID. The NOT EXISTS guard holds because
            // kucun_table is emptied just before.
            String insertKucun = "insert into kucun_table(task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name) select " + tempID + ",spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name from history_kucun_table where task_id=-110 and cang_ku_id=?" +
                    " and NOT EXISTS(SELECT 1 FROM kucun_table)";
            // Restores the scan rows archived under tempID, including only_one_code and group_id.
            String insertScan = "insert into scan_table(task_id,syscode,qty,new_mark,scan_time,only_one_code,group_id) select task_id,syscode,qty,new_mark,scan_time,only_one_code,group_id " +
                    "from history_scan_table where task_id=" + tempID + " and NOT EXISTS(SELECT 1 FROM scan_table)";
            MyLog.e(MyLog.isDebug() ? "copyTempTaskWithTaskID:" + insertScan : "");
            MyLog.e(MyLog.isDebug() ? "copyTempTaskWithTaskID1:" + insertKucun : "");


            // These CREATE statements take effect only when the table is missing; an existing
            // table keeps its columns, so the insert lists must match those columns.
            sqLiteDatabase.execSQL("create table if not exists kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20))");
            // Both current tables are emptied completely, so after this call they hold only the
            // restored task.
            sqLiteDatabase.execSQL("delete from kucun_table");
            sqLiteDatabase.execSQL(insertKucun, new Object[]{storeID});

            sqLiteDatabase.execSQL("create table if not exists scan_table(task_id int,syscode varchar(20),qty int,new_mark int," +
                    "scan_time varchar(20),only_one_code varchar(5000),group_id int)");
            sqLiteDatabase.execSQL("delete from scan_table");
            sqLiteDatabase.execSQL(insertScan);

            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /***
     * 将本任务的库存和扫描数据备份到历史表，再从历史表恢复到当前表。
     * @param newTaskID
     * @return
     */
    public boolean insertTaskWithTaskID(int oledTaskID, int newTaskID, String storeID, String storeName) {
        // Archives the task's stock rows under task_id -110 for the store and appends its scan
        // rows to history_scan_table. It then reloads the current tables from those archives
        // through copyTempNoSaveTaskWithTaskID, and returns true unless the archiving steps throw.
        MyLog.e(MyLog.isDebug() ? "insertTaskWithTaskID:" + newTaskID : "");

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();

            // Before archiving, older archived rows of the same store whose syscode appears in the
            // task's stock are removed, so each such syscode is archived from the current task's
            // stock.
            String deleteExistSql = "delete from history_kucun_table where task_id=-110 and cang_ku_id=? and syscode in(select syscode from kucun_table where task_id=" + newTaskID + ")";
            String insertKucun = "insert into history_kucun_table(task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name,cang_ku_id) select -110,spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name,? from kucun_table where task_id=" + newTaskID;
            // Only task_id, syscode, qty, new_mark and scan_time are archived for scans;
            // only_one_code and group_id are not copied here.
            String insertScan = "insert into history_scan_table(task_id,syscode,qty,new_mark,scan_time) select task_id,syscode,qty,new_mark,scan_time from scan_table where task_id=" + newTaskID;

            sqLiteDatabase.execSQL("create table if not exists history_kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20),cang_ku_id varchar(20))");
            try {
                // A failure of this delete is caught on its own, so the archive insert still runs.
                sqLiteDatabase.execSQL(deleteExistSql, new Object[]{storeID});
            } catch (Exception e) {
                e.printStackTrace();
            }
            sqLiteDatabase.execSQL(insertKucun, new Object[]{storeID});
            sqLiteDatabase.execSQL("create table if not exists history_scan_table(task_id int,syscode varchar(20),qty int,new_mark int," +
                    "scan_time varchar(20))");
            sqLiteDatabase.execSQL(insertScan);

            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The restore runs after the connection is closed and obtains its own manager; its
            // boolean result is not checked.
            copyTempNoSaveTaskWithTaskID(newTaskID, storeID, storeName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /***
     * 将临时编号的上次盘点 资料修改为原编号
     * @param tempID
     * @return
     */
    public boolean copyTempNoSaveTaskWithTaskID(int tempID, String storeID, String storeName) {
        // Empties kucun_table and scan_table and refills them: the store's archived stock (task_id
        // -110, cang_ku_id = storeID) under tempID, and the scan rows archived under tempID.
        // Unlike copyTempTaskWithTaskID, current scans are not archived first, and only the five
        // basic scan columns are restored.
        MyLog.e(MyLog.isDebug() ? "copyTempNoSaveTaskWithTaskID:" + tempID : "");

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();

            String insertKucun = "insert into kucun_table(task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name) select " + tempID + ",spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode,sto_id,sto_name from history_kucun_table where task_id=-110 and cang_ku_id=?" +
                    " and NOT EXISTS(SELECT 1 FROM kucun_table)";
            String insertScan = "insert into scan_table(task_id,syscode,qty,new_mark,scan_time) select task_id,syscode,qty,new_mark,scan_time " +
                    "from history_scan_table where task_id=" + tempID + " and NOT EXISTS(SELECT 1 FROM scan_table)";

            sqLiteDatabase.execSQL("create table if not exists kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20))");
            sqLiteDatabase.execSQL("delete from kucun_table");
            sqLiteDatabase.execSQL(insertKucun, new Object[]{storeID});

            sqLiteDatabase.execSQL("create table if not exists scan_table(task_id int,syscode varchar(20),qty int,new_mark int," +
                    "scan_time varchar(20))");
            sqLiteDatabase.execSQL("delete from scan_table");
            sqLiteDatabase.execSQL(insertScan);

            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /***
     * 临时数据获取下载数据后添加先期库存。
     * @param tempID
     */
    public TaskItem initTaskTable(int tempID, String storeID, String storeName) {
        // Sets the task's download counters from its own stock rows plus the store's archived
        // stock rows whose syscode the task does not already have. It returns the updated task
        // row, or null when none is found or an exception is thrown.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            // UNION also drops duplicate (syscode, qty) pairs. For example, task stock A qty 5 and
            // archive rows A qty 5 and B qty 3 give count 2 and sum 8, because A is excluded from
            // the archive side.
            Cursor cursor = db.execQuery(bindSql("select count(*),sum(a.qty) from(select syscode,qty from kucun_table where task_id=" + tempID +
                    " union select syscode,qty from history_kucun_table where task_id=-110 and cang_ku_id=? and syscode not in" +
                    "(select syscode from kucun_table where task_id=" + tempID + ")) as a", storeID));
            List<TaskItem> lastList = null;

            if (cursor != null) {
                cursor.moveToNext();
                // sum comes from the double qty column and is read with getInt, so fractional
                // totals are truncated before being stored as download_qty.
                int allQty = cursor.getInt(1);
                int syscodeCount = cursor.getInt(0);

                MyLog.e(MyLog.isDebug() ? "initTaskTable:" + cursor.getCount() + "|" + allQty + "|" + syscodeCount : "");
                db.update(TaskItem.class, WhereBuilder.b().and("id", "=", tempID),
                        new KeyValue("download_qty", allQty),
                        new KeyValue("download_style_qty", syscodeCount));
                cursor.close();

                lastList = db.selector(TaskItem.class).where("id", "=", tempID).findAll();
                db.close();
            } else {
                lastList = new ArrayList<>();
            }
            if (lastList.size() != 0)
                return lastList.get(0);
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "dbException:" + e.getMessage() : "");
            return null;
        }
    }

    /**
     * Same download counters as the other initTaskTable, with the store id taken from the bean and
     * the bean's note written to task_note. Instead of null it returns a placeholder task with id
     * -1 when the row is missing or an exception occurs.
     */
    public TaskItem initTaskTable(int tempID, InventoryByWeightBillBean bean) {
        TaskItem taskItem;
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            Cursor cursor = db.execQuery(bindSql("select count(*),sum(a.qty) from(select syscode,qty from kucun_table where task_id=" + tempID +
                    " union select syscode,qty from history_kucun_table where task_id=-110 and cang_ku_id=? and syscode not in" +
                    "(select syscode from kucun_table where task_id=" + tempID + ")) as a", bean.getStoreID()));
            List<TaskItem> lastList;

            if (cursor != null) {
                cursor.moveToNext();
                int allQty = cursor.getInt(1);
                int syscodeCount = cursor.getInt(0);

                MyLog.e(MyLog.isDebug() ? "initTaskTable:" + cursor.getCount() + "|" + allQty + "|" + syscodeCount : "");
                db.update(TaskItem.class, WhereBuilder.b().and("id", "=", tempID),
                        new KeyValue("download_qty", allQty),
                        new KeyValue("download_style_qty", syscodeCount),
                        new KeyValue("task_note", bean.getNote()));

                cursor.close();

                lastList = db.selector(TaskItem.class).where("id", "=", tempID).findAll();

                db.close();
            } else {
                lastList = new ArrayList<>();
            }
            if (lastList.size() > 0)
                taskItem = lastList.get(0);
            else
                taskItem = new TaskItem(-1, "-1", GetCurrentTime.getCurrentTime(false), null, "-1", "-1", 0, 0, 0, 0, 0, "", 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "dbException:" + e.getMessage() : "");
            taskItem = new TaskItem(-1, "-1", GetCurrentTime.getCurrentTime(false), null, "-1", "-1", 0, 0, 0, 0, 0, "", 0, 0);
        }
        return taskItem;
    }

    /**
     * Runs the delete and the history insert for the task's scan rows in that order, on the raw
     * SQLiteDatabase. It returns true unless an exception is thrown.
     */
    public boolean updateScanTableWithTaskID(int tempID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();

            String deleteSql = "delete from scan_table where task_id=" + tempID;
            String insertSql = "insert into history_scan_table(task_id,syscode,qty,new_mark,scan_time) select task_id,syscode,qty,new_mark,scan_time " +
                    "from scan_table where task_id=" + tempID;

            sqLiteDatabase.execSQL("create table if not exists history_scan_table(task_id int,syscode varchar(20),qty int,new_mark int," +
                    "scan_time varchar(20))");
            sqLiteDatabase.execSQL(deleteSql);
            sqLiteDatabase.execSQL(insertSql);


            // Debug builds log the row counts of the four scan and stock tables after the change.
            if (MyLog.isDebug()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select *from scan_table", null);
                MyLog.e(cursor != null ? "stlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from history_scan_table", null);
                MyLog.e(cursor != null ? "hstlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from history_kucun_table", null);
                MyLog.e(cursor != null ? "hktlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from kucun_table", null);
                MyLog.e(cursor != null ? "ktlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();
            }
            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /***
     *查询盘点记录，有任务编号，完成状态和日期
     * @param completeMark
     * @param startDate
     * @param endDate
     * @return
     */
    public List<TaskItem> queryInventoryRecord(int completeMark, String startDate, String endDate, String canKuId) {
        // Lists tasks of one warehouse with the given complete_mark, newest first as returned by
        // the reversal below. For marks 1, 3 and 5 the list is also limited to complete_time
        // between startDate and endDate.
        List<TaskItem> lastList = new ArrayList<>();
        List<TaskItem> datas = new ArrayList<>();

        MyLog.e(endDate + "|" + endDate);

        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        // An empty endDate replaces both bounds with "0" and "99999999999999", so every
        // complete_time passes. The comparison is done on the stored text values.
        if (endDate.length() == 0) {
            startDate = "0";
            endDate = "99999999999999";
        }

        MyLog.e("date:" + startDate + "|" + endDate);

        try {
            if (completeMark == 1 || completeMark == 3 || completeMark == 5) {
                lastList = db.selector(TaskItem.class).where(WhereBuilder.b().
                        and("complete_mark", "=", completeMark).
                        and("complete_time", ">=", startDate).
                        and("complete_time", "<=", endDate).
                        and("canku_id", "=", canKuId)).findAll();
                MyLog.e(MyLog.isDebug() ? "queryInventoryRecord:" + completeMark + "||" + startDate + "|" + endDate + "|" + canKuId : "");
            } else
                lastList = db.selector(TaskItem.class).where(WhereBuilder.b().
                        and("complete_mark", "=", completeMark)
                        .and("canku_id", "=", canKuId)).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
        }

        if (lastList != null)
            for (int i = lastList.size() - 1; i >= 0; i--) {
                datas.add(lastList.get(i));
            }

        return datas;
    }

    /***
     * 将盘点记录转入历史盘点资料表中
     * @param ifsave 为true时先清空之前的历史记录
     * @return
     */
    public boolean queryAndTransferInventoryRecord(boolean ifsave) {
        // Runs only when at least one task row exists. It copies kucun_table into
        // history_kucun_table when the history table is empty or cannot be read, and does the same
        // for scan_table into history_scan_table. A history table that already has rows is left as
        // it is.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {

            SQLiteDatabase sqLiteDatabase = db.getDatabase();

            List<TaskItem> lastList = db.selector(TaskItem.class).findAll();
            Cursor cursor = null;
            if (lastList != null && lastList.size() != 0) {
                MyLog.e(MyLog.isDebug() ? "queryAndTransferInventoryRecordCount:" + lastList.size() : "");

                String delKcSql = "delete from history_kucun_table";
                String delsql = "delete from history_scan_table";
                try {
                    cursor = sqLiteDatabase.rawQuery("SELECT *FROM history_kucun_table", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cursor == null || cursor.getCount() == 0) {
                    String sql = "create table if not exists history_kucun_table(task_id int,spys varchar(20)," +
                            "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                            "product_id varchar(20),spcm varchar(20),syscode varchar(20),cang_ku_id varchar(25))";
                    sqLiteDatabase.execSQL(sql);
                    // This statement runs only inside the empty-history branch, where ifsave
                    // selects between the delete and an empty statement.
                    sqLiteDatabase.execSQL(!ifsave ? "" : delKcSql);
                    // Only the base stock columns are copied; the store columns and cang_ku_id are
                    // left NULL in history.
                    sqLiteDatabase.execSQL("insert into history_kucun_table(task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                            "product_id,spcm,syscode) select task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                            "product_id,spcm,syscode from kucun_table");
                }

                if (cursor != null)
                    cursor.close();
                try {
                    cursor = sqLiteDatabase.rawQuery("SELECT *FROM history_scan_table", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor == null || cursor.getCount() == 0) {
                    String sql2 = "create table if not exists history_scan_table(task_id int,syscode varchar(20),qty int,new_mark int," +
                            "scan_time varchar(20))";
                    sqLiteDatabase.execSQL(sql2);
                    sqLiteDatabase.execSQL(!ifsave ? "" : delsql);

                    sqLiteDatabase.execSQL("insert into history_scan_table(task_id,syscode,qty,new_mark,scan_time) select task_id,syscode,qty,new_mark,scan_time from scan_table");
                }
                if (cursor != null)
                    cursor.close();
            }

            if (MyLog.isDebug()) {
                cursor = sqLiteDatabase.rawQuery("select *from scan_table", null);
                MyLog.e(cursor != null ? "stlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from history_scan_table", null);
                MyLog.e(cursor != null ? "hstlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from history_kucun_table", null);
                MyLog.e(cursor != null ? "hktlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();

                cursor = sqLiteDatabase.rawQuery("select *from kucun_table", null);
                MyLog.e(cursor != null ? "ktlog:" + cursor.getCount() : "");
                if (cursor != null)
                    cursor.close();
            }

            try {
                sqLiteDatabase.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("DbException:" + e.getMessage());
            return false;
        }
    }

    /**
     * Deletes the last scan row that findAll returns for the task and recomputes the task totals.
     * It expects at least one scan row, because the index is count minus one.
     */
    public void deleteOne(int currentTaskID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            Selector<ScanItem> result = db.selector(ScanItem.class).where("task_id", "=", currentTaskID);
            long allDataCount = result.count();

            // The query runs twice, once for count and once for findAll, and the index assumes
            // both see the same rows.
            ScanItem deleteItem = result.findAll().get((int) (allDataCount - 1));
            db.delete(ScanItem.class, WhereBuilder.b().and("id", "=", deleteItem.getId()));

            updateTaskTable(currentTaskID);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one scan row by id and recomputes the totals of the given task. The id is not
     * checked against that task.
     */
    public void deleteOneWithID(int myScanItemID, int currentTaskID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.delete(ScanItem.class, WhereBuilder.b().and("id", "=", myScanItemID));
            updateTaskTable(currentTaskID);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every scan row of the syscode in the task. This matching is case-sensitive, unlike
     * the NOCASE stock lookups.
     */
    public void deleteWithSyscode(String syscode, int currentTaskID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.delete(ScanItem.class, WhereBuilder.b().and("syscode", "=", syscode).and("task_id", "=", currentTaskID));

            updateTaskTable(currentTaskID);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the task's scan rows for the syscode, adding one blank ScanItem when there are none,
     * so element 0 always exists to carry product details. Name, colour, size and price come from
     * the first stock entity; without one, the name is the syscode itself and the price is 0.
     */
    public List<ScanItem> searchListWithSN(int currentTaskID, String sysCode) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<ScanItem> datas = new ArrayList<>();
        List<InvertoryItem> infoItems = new ArrayList<>();
        try {
            datas = db.selector(ScanItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", sysCode).findAll();
            InvertoryItem item = db.selector(InvertoryItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", sysCode).findFirst();
            if (datas.size() == 0)
                datas.add(new ScanItem());

            if (item != null) {
                // Only the first element receives the product fields; the other scan rows keep
                // whatever they were loaded with.
                datas.get(0).setSpName(item.getSpName());
                datas.get(0).setSpys(item.getSpys());
                datas.get(0).setSpcm(item.getSpcm());
                datas.get(0).setSpPrice(item.getPrice());
            } else {
                datas.get(0).setSpName(sysCode);
                datas.get(0).setSpys("");
                datas.get(0).setSpcm("");
                datas.get(0).setSpPrice(0);
            }

        } catch (DbException e) {
            e.printStackTrace();

            MyLog.e("msg" + e.getMessage());
        }
        return datas;
    }

    /***
     * 根据任务编号复制整个任务
     * @param loginId
     * @param oldTaskID
     * @return
     */
    public int copyNewWithTaskNo(String loginId, int oldTaskID, String newBillNo) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {

            // Copies the old task row into a new row. The following steps reset its identity
            // fields and copy its stock and scan rows under the new id. The result is the new id,
            // or -1 on a DbException.
            String taskSql = "insert into task_table(task_no,create_time,complete_time,somebody,canku_id," +
                    "download_style_qty,download_qty,scan_qty,scan_style_qty,complete_mark,canku_name,new_commodity_qty,new_commodity_style_qty) " +
                    "select task_no,create_time,complete_time,somebody,canku_id," +
                    "download_style_qty,download_qty,scan_qty,scan_style_qty,complete_mark,canku_name,new_commodity_qty,new_commodity_style_qty from task_table where id='" + oldTaskID + "'";
            db.executeUpdateDelete(taskSql);

            // last_insert_rowid gives the id of the copied row. If it cannot be read, the id of
            // the last task entity from findAll is used, and if there is none the default 1 stays.
            Cursor cursor = db.getDatabase().rawQuery("select last_insert_rowid()", null);
            int newTaskId = 1;
            if (cursor != null && cursor.moveToNext()) {
                newTaskId = cursor.getInt(0);
                if (MyLog.isDebug())
                    MyLog.e("cursorcp:" + cursor.getCount() + "|" + newTaskId);
                cursor.close();
            } else {

                List<TaskItem> datas = db.findAll(TaskItem.class);
                if (datas != null && datas.size() != 0) {
                    newTaskId = datas.get(datas.size() - 1).getId();
                }
            }


            if (MyLog.isDebug())
                MyLog.e(newBillNo);
            // The copy becomes a fresh task: new number and operator (both bound), creation time
            // now, empty complete_time and complete_mark '0'.
            taskSql = "update task_table set task_no=?,create_time='" +
                    GetCurrentTime.getCurrentTime(false) + "',complete_time='',somebody=?,complete_mark='0' where id=" + newTaskId;

            db.executeUpdateDelete(bindSql(taskSql, newBillNo, loginId));

            // Only the base stock columns are copied; store fields, cang_ku_id and other extra
            // columns are not carried to the new task.
            taskSql = "insert into kucun_table(task_id,spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode)select " + newTaskId + ",spys,price,qty,pic_id,kuan,spname,spxxid," +
                    "product_id,spcm,syscode from kucun_table where task_id=" + oldTaskID;

            db.executeUpdateDelete(taskSql);

            // Scan rows are copied with their original scan_time; ids are assigned fresh, and
            // only_one_code and group_id are not copied.
            taskSql = "insert into scan_table(task_id,syscode,qty,new_mark,scan_time)select " + newTaskId + ",syscode,qty,new_mark," +
                    "scan_time from scan_table where task_id=" + oldTaskID;

            db.executeUpdateDelete(taskSql);

            return newTaskId;
        } catch (DbException e) {
            e.printStackTrace();
            MyLog.e(e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the first scan row of the syscode in the task, matching case-sensitively, or null
     * when there is none or on error.
     */
    public ScanItem queryOneOnScanTable(int currentTaskID, String sysCode) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            return db.selector(ScanItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", sysCode).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first stock entity of the task whose syscode matches ignoring case, or null. The
     * filter is built as raw SQL text with single quotes doubled. A null syscode becomes the text
     * "null" through String.valueOf.
     */
    public InvertoryItem queryOneOnKCTable(int currentTaskID, String syscode) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            MyLog.e(MyLog.isDebug() ? "queryOneOnKCTable_syscode:" + currentTaskID + " | |" + syscode + "|" : "");

            tempSql = "task_id=" + currentTaskID + " and syscode='" + String.valueOf(syscode).replace("'", "''") + "' COLLATE NOCASE";

            MyLog.e(MyLog.isDebug() ? "queryOneOnKCTable_tempSql:" + tempSql : "");

            return db.selector(InvertoryItem.class).expr(tempSql).findFirst();

        } catch (Exception e) {
            e.printStackTrace();

            MyLog.e(MyLog.isDebug() ? "queryOneOnKCTable_DbException:" + e.getMessage() : "");

        }
        return null;
    }

    /**
     * Counts scan rows across all tasks, not just the current one, and returns 0 on a DbException.
     */
    public int checkAllScanCount() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            Cursor cursor = db.execQuery("select count(*) from scan_table");
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (DbException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes every stock, scan and task entity in that order. The result is true only when all
     * three deletes succeed; deletes that finished before a failure are not undone.
     */
    public boolean deleteAll(){
        boolean result;
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.delete(InvertoryItem.class);
            db.delete(ScanItem.class);
            db.delete(TaskItem.class);
            result=true;
        } catch (DbException e) {
            e.printStackTrace();
            result=false;
        }
        return result;
    }

    /**
     * Deletes the given scan entity and recomputes the totals of the given task.
     */
    public void deleteOne(int currentTaskID, ScanItem item) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.delete(item);
            updateTaskTable(currentTaskID);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Updates the store id and name on every stock row and archived stock row with this syscode,
     * across all tasks and stores, with exact-case matching.
     */
    public void changStoWithSyscode(String syscode, String storeID, String storeName) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            SQLiteDatabase sqLiteDatabase = db.getDatabase();
            String sql = "UPDATE kucun_table SET sto_id=?,sto_name=? WHERE syscode=?";
            String sql1 = "UPDATE history_kucun_table SET sto_id=?,sto_name=? WHERE syscode=?";

            MyLog.e(MyLog.isDebug() ? sql : "");
            MyLog.e(MyLog.isDebug() ? sql1 : "");

            sqLiteDatabase.execSQL(sql, new Object[]{storeID, storeName, syscode});
            sqLiteDatabase.execSQL(sql1, new Object[]{storeID, storeName, syscode});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改任务单号
     *
     * @param taskID
     * @param newTaskNo
     * @return 返回修改结果；
     * 1-修改成功；
     * -1-修改失败；
     * -2-无需修改
     */
    public int alterBillNo(int taskID, String newTaskNo) {
        // Returns 1 when the task number changed. It returns -2 when the new number equals the
        // stored one, and -1 when the task is missing, its number is NULL, or a DbException
        // occurs.
        int result = -1;
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            Cursor cursor = db.execQuery("select task_no from task_table where id=" + taskID);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String bfTaskNo = cursor.getString(0);

                    if (bfTaskNo != null) {
                        if (!bfTaskNo.equals(newTaskNo)) {
                            db.executeUpdateDelete(bindSql("Update task_table Set task_no=? Where id=" + taskID, newTaskNo));
                            result = 1;
                        } else
                            result = -2;
                    }
                }
            }

            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes the store's archived stock rows (task_id -110, cang_ku_id = storeID) and the current
     * task's stock rows; other tasks' stock stays. storeName is not used.
     */
    public boolean deleteKucunTableWithTaskID(int tempID, String storeID, String storeName) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.executeUpdateDelete(bindSql("delete from history_kucun_table where task_id=-110 and cang_ku_id=?", storeID));
            db.executeUpdateDelete("delete from kucun_table where task_id=" + tempID);

            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes the store's archived stock rows and every row of kucun_table regardless of task.
     */
    public boolean deleteKucunTable(String storeID, String storeName) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            db.executeUpdateDelete(bindSql("delete from history_kucun_table where task_id=-110 and cang_ku_id=?", storeID));
            db.executeUpdateDelete("delete from kucun_table");

            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates a task row from the logged-in user and warehouse with all counters at 0 and
     * transferMark as complete_mark. It returns the highest id in task_table afterwards, or 0 when
     * an exception occurs.
     */
    public int generateTaskID(LoginUserInfo loginUserInfo, int transferMark, String billNo) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        int id = 0;
        try {
            String taskNo = billNo;
            String creatTime = GetCurrentTime.getCurrentTime(false);
            String complateTime = null;
            String somebody = loginUserInfo.getLoginID();
            String cankuId = loginUserInfo.getLoginCK().getWarehouseID();
            int scanQty = 0;
            int scanStyleQty = 0;
            int downloadQty = 0;
            int downloadStyleQty = 0;
            String cankuName = loginUserInfo.getLoginCK().getWarehouseName();
            int newCommodityStyleQty = 0;
            int newCommodityQty = 0;

            db.save(new TaskItem(-1, taskNo, creatTime, complateTime, somebody, cankuId, scanQty,
                    scanStyleQty, downloadQty, downloadStyleQty, transferMark, cankuName, newCommodityStyleQty, newCommodityQty));
            // max(id) is taken as the new task's id; this assumes the row just saved has the
            // largest id.
            Cursor cursor = db.getDatabase().rawQuery("select max(id) from task_table", null);
            if (cursor != null && cursor.moveToNext()) {
                id = cursor.getInt(0);
                cursor.close();
            }
            MyLog.e(MyLog.isDebug() ? "taskID:" + id : "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return id;
    }

    /**
     * Like the other generateTaskID, but operator, store and download counters come from the bill
     * bean. The bill and main-bill ids and numbers and the operator name are also set on the row
     * before it is saved.
     */
    public int generateTaskID(int transferMark, InventoryByWeightBillBean item) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        int id = 0;
        try {
            String taskNo = item.getBillNO();
            String creatTime = GetCurrentTime.getCurrentTime(false);
            String complateTime = null;
            String somebody = item.getOperatorID();
            String cankuId = item.getStoreID();
            int scanQty = 0;
            int scanStyleQty = 0;
            int downloadQty = item.getAllInventoryQty();
            int downloadStyleQty = item.getAllStyleQty();
            String cankuName = item.getStoreName();
            int newCommodityStyleQty = 0;
            int newCommodityQty = 0;

            TaskItem taskItem = new TaskItem(-1, taskNo, creatTime, complateTime, somebody, cankuId, scanQty,
                    scanStyleQty, downloadQty, downloadStyleQty, transferMark, cankuName, newCommodityStyleQty, newCommodityQty);
            taskItem.setBill_id(item.getBillID());
            taskItem.setOperator_name(item.getOperatorName());
            taskItem.setMain_id(item.getMainBillID());
            taskItem.setMain_no(item.getMainBillNo());

            db.save(taskItem);

            Cursor cursor = db.getDatabase().rawQuery("select max(id) from task_table", null);
            if (cursor != null && cursor.moveToNext()) {
                id = cursor.getInt(0);
                cursor.close();
            }
            MyLog.e(MyLog.isDebug() ? "taskID:" + id : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /***
     * 返回上次下载资料的保存情况
     * @param storeID
     * @param port
     * @return
     */
    public HistoryDowloadBean getHistoryDowload(String storeID, String port) {
        // Returns the saved download record for this store and port, or null when there is none or
        // on a DbException.
        DbManager dbManager = x.getDb(XutilsConfig.getDaoConfig());
        try {
            MyLog.e(MyLog.isDebug() ? "getHistoryDowload:" : "");
            HistoryDowloadBean historyDowloadBean = dbManager.selector(HistoryDowloadBean.class).where("cang_ku_id", "=", storeID).and("port", "=", port).findFirst();
            try {
                dbManager.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (historyDowloadBean != null)
                return historyDowloadBean;
            else
                return null;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the record for this store and port if missing and stores the timestamp kept in
     * SystemPreferences under STORE_DOWLOAD_TIME_STAMP, or an empty string when that key is
     * absent.
     */
    public void saveOrUpdateDowloadedInfos(String storeID, String port) {
        HistoryDowloadBean bean = getHistoryDowload(storeID, port);
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            if (bean == null) {
                bean = new HistoryDowloadBean();
                bean.setCangKuID(storeID);
                bean.setPort(port);
            }
            bean.setLastModifyTimeStamp(SystemPreferences.getString("STORE_DOWLOAD_TIME_STAMP", ""));
            db.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the record if missing and clears its timestamp to an empty string.
     */
    public void initDowloadedInfos(String storeID, String port) {
        HistoryDowloadBean bean = getHistoryDowload(storeID, port);
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            if (bean == null) {
                bean = new HistoryDowloadBean();
                bean.setCangKuID(storeID);
                bean.setPort(port);
            }
            bean.setLastModifyTimeStamp("");
            db.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes one manager to the checkColumn method of the stock, archived stock, scan and archived
     * scan entity classes, and then closes it.
     */
    public void checkUpdateColumn() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        InvertoryItem.checkColumn(db);
        HistoryInventroryItem.checkColumn(db);

        ScanItem.checkColumn(db);
        HistoryScanItem.checkColumn(db);

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one column to the table of the given entity class through the manager; failures are
     * only printed, so a call for a column that already exists does not stop the caller.
     */
    private void addColumn(DbManager manager, Class column, String columnName) {
        try {
            manager.addColumn(column, columnName);
            MyLog.e(MyLog.isDebug() ? "addColumn-" + columnName : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a ScanCodeBean and closes the manager; a failed save is logged and not reported to the
     * caller.
     */
    public void insertScanCode(ScanCodeBean bean) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.save(bean);
        } catch (DbException e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "insertScanCodeE1:" + e.getMessage() : "");
        }
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "insertScanCodeE2:" + e.getMessage() : "");
        }
        return;
    }

    /**
     * Looks up the ScanCodeBean for the task, syscode and only_one_code; the result is null when
     * none exists or the query fails.
     */
    public ScanCodeBean queryOnlyOneScanCode(int currentTaskID, String syscode, String onlyOneCode) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        ScanCodeBean scanCodeBean = null;
        try {
            scanCodeBean = db.selector(ScanCodeBean.class).where("task_id", "=", currentTaskID).
                    and("only_one_code", "=", onlyOneCode).and("syscode", "=", syscode).findFirst();
            MyLog.e(MyLog.isDebug() ? "queryOnlyOneScanCode:" + currentTaskID + "|" + syscode + "|" + onlyOneCode : "");

        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "queryOnlyOneScanCodeE2:" + e.getMessage() : "");
        }
        return scanCodeBean;
    }

    /**
     * Deletes the ScanCodeBean rows matching task, syscode and only_one_code, then closes the
     * manager.
     */
    public void deleteoneOnlyScanCode(int currentTaskID, String syscode, String onlyOneCode) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            db.delete(ScanCodeBean.class, WhereBuilder.b().and("task_id", "=", currentTaskID).and("only_one_code", "=", onlyOneCode).
                    and("syscode", "=", syscode));

            MyLog.e(MyLog.isDebug() ? "deleteoneOnlyScanCode:" + currentTaskID + "|" + syscode + "|" + onlyOneCode : "");


        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "deleteoneOnlyScanCodeE2:" + e.getMessage() : "");
        }
        return;
    }

    /**
     * Deletes every ScanCodeBean row of the task.
     */
    public void deleteScanCodeWithTaskID(int currentTaskID) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            db.delete(ScanCodeBean.class, WhereBuilder.b().and("task_id", "=", currentTaskID));
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "deleteScanCodeWithTaskID2:" + e.getMessage() : "");
        }
        return;
    }

    /***
     * 查询本商品该批次的扫描流水
     * @param currentTaskID
     * @param syscode
     * @param groupID
     * @return
     */
    public List<ScanItem> queryScanItemsWithSyscode(int currentTaskID, String syscode, int groupID) {
        // Returns the scan rows of one syscode and batch in the task. orderBy's false flag sorts
        // them by ascending scan_time. The list is empty when nothing matches or the query fails.
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        List<ScanItem> list = new ArrayList<>();
        try {

            MyLog.e(MyLog.isDebug() ? "queryScanItemsWithSyscode_start" : "");

            list = db.selector(ScanItem.class).where("task_id", "=", currentTaskID).
                    and("syscode", "=", syscode).and("group_id", "=", groupID).orderBy("scan_time", false).findAll();
            MyLog.e(MyLog.isDebug() ? "queryScanItemsWithSyscode_end" : "");
        } catch (DbException e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "queryScanItemsWithSyscode_exception:" + e.getMessage() : "");
        }
        return list;
    }

    /**
     * Same order as checkTableAndColumn: stock tables first, then scan tables; these variants also
     * run the entity classes' checkColumn.
     */
    public void checkTC() {
        checkTCWithKCT();
        checkTCWithSCT();
    }

    public void checkTCWithKCT() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            // This definition of history_kucun_table also includes a port column. Whichever
            // creation method runs first on a fresh database fixes the table's initial columns,
            // because later CREATE IF NOT EXISTS calls do nothing.
            db.executeUpdateDelete("create table if not exists history_kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20),sto_name varchar(25),sto_id varchar(25),port varchar(20),cang_ku_id varchar(20))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.executeUpdateDelete("create table if not exists kucun_table(task_id int,spys varchar(20)," +
                    "price double,qty double,pic_id varchar(50),kuan varchar(20),spname varchar(20),spxxid varchar(20)," +
                    "product_id varchar(20),spcm varchar(20),syscode varchar(20),sto_name varchar(25),sto_id varchar(25))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        HistoryInventroryItem.checkColumn(db);
        InvertoryItem.checkColumn(db);

        try {
            db.executeUpdateDelete("CREATE INDEX if not exists kucun_table_idx1 ON kucun_table (syscode,task_id)");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkTCWithSCT() {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());

        try {
            // These scan table definitions have no group_id column, unlike addColumnWithSCT.
            // Whichever runs first on a fresh database sets the initial columns, and the
            // checkColumn calls below then run on the same manager.
            db.executeUpdateDelete(
                    "create table if not exists history_scan_table(id INTEGER PRIMARY KEY AUTOINCREMENT,task_id int,syscode varchar(20),qty int,new_mark int,scan_time varchar(20),sto_name varchar(25),sto_id varchar(25))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            db.executeUpdateDelete(
                    "create table if not exists scan_table(id INTEGER PRIMARY KEY AUTOINCREMENT,task_id int,syscode varchar(20),qty int,new_mark int,scan_time varchar(20),sto_name varchar(25),sto_id varchar(25))");
        } catch (DbException e) {
            e.printStackTrace();
        }

        HistoryScanItem.checkColumn(db);
        ScanItem.checkColumn(db);

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves all given scan entities in one call. The task counters are not recomputed here, so
     * callers that need fresh totals must call updateTaskTable themselves.
     */
    public void insertScanitems(List<ScanItem> list) {
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        try {
            db.save(list);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return;
    }

    /***
     * 根据编号和批次删除该批次分组
     * @param currentTaskID
     * @param syscode
     * @param groupID
     */
    public void deleteWithGroupID(int currentTaskID, String syscode, int groupID) {
        // Deletes all scan rows of one syscode and batch in the task, with the syscode bound and
        // the numbers concatenated. Task counters are not recomputed here.
        try {
            DbManager db = x.getDb(XutilsConfig.getDaoConfig());
            SQLiteDatabase sqLiteDatabase = db.getDatabase();
            String deleteSql = "DELETE FROM scan_table WHERE task_id=" + currentTaskID + " AND group_id=" + groupID + " AND syscode=?";
            sqLiteDatabase.execSQL(deleteSql, new Object[]{syscode});

            MyLog.e(MyLog.isDebug() ? "deleteWithGroupID：" + deleteSql : "");

            sqLiteDatabase.close();
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 新增商品流水并更新当前批次qty及累计qty。
     * @param currentTaskID
     * @param groupItem
     * @param scanItem
     */
    public void updateScanItem(int currentTaskID, ScanGroupItem groupItem, ScanItem scanItem) {
        // Saves or updates one scan row and then refreshes the group item's quantities from
        // scan_table. The group quantity becomes the sum over this syscode and batch, and the
        // cumulative quantity becomes the sum over every batch of the syscode.
        try {
            DbManager db = x.getDb(XutilsConfig.getDaoConfig());
            db.saveOrUpdate(scanItem);

            // The syscode is bound twice, once for the subquery and once for the outer filter,
            // which is why bindSql receives it two times.
            String sql = "SELECT sum(qty) groupQty,(SELECT sum(qty) FROM scan_table WHERE task_id=" + currentTaskID + " AND syscode=?) allScanQty from scan_table " +
                    "WHERE task_id=" + currentTaskID + " AND group_id=" + scanItem.getGroupID() + " AND syscode=?";
            Cursor cursor = db.execQuery(bindSql(sql, scanItem.getSyscode(), scanItem.getSyscode()));
            // The query yields a single aggregate row. For example, batch rows 2 and 3 plus
            // another batch of 4 give groupQty 5 and cumulative 9. Unlike generateScanGroupItems,
            // later batches are also counted in that total.
            while (cursor != null && cursor.moveToNext()) {
                try {
                    groupItem.setGroupQty(cursor.getInt(0));
                    groupItem.setCumulativeQty(cursor.getInt(1));
                } catch (Exception e) {
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 更新批次的数量，该批次扫描流水count应该为1
     * @param currentTaskID
     * @param groupItem
     */
    public ScanGroupItem updateScanGroupItem(int currentTaskID, ScanGroupItem groupItem) {
        // Collapses a batch into a single scan row whose quantity is the group item's groupQty.
        // The batch's rows are deleted and one representative row is saved again with that
        // quantity. The scan list is reloaded only if it was already loaded.
        try {
            DbManager db = x.getDb(XutilsConfig.getDaoConfig());
            ScanItem scanItem;
            // When scanItems is loaded it must be non-empty, because its first element is used as
            // the representative row.
            if (groupItem.getScanItems() != null)//防止未加载scanItems而取不到相关ScanItem。
                scanItem = groupItem.getScanItems().get(0);
            else
                scanItem = db.selector(ScanItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", groupItem.getSpCode()).and("group_id", "=", groupItem.getGroupID()).findFirst();

            // All scan rows of the batch are removed before the representative is saved again, so
            // the batch ends with exactly one row.
            db.executeUpdateDelete(bindSql("DELETE FROM scan_table WHERE task_id=" + currentTaskID + " AND syscode=? AND group_id='" + groupItem.getGroupID() + "'", groupItem.getSpCode()));
            // Setting the id to -1 makes save insert the representative as a new row instead of
            // reusing the deleted row's id. For example, a batch with rows 2 and 3 and groupQty 7
            // becomes one row with qty 7.
            scanItem.setId(-1);
            scanItem.setQty(groupItem.getGroupQty());
            db.save(scanItem);

            if (groupItem.getScanItems() != null) {
                List<ScanItem> scanItems = db.selector(ScanItem.class).where("task_id", "=", currentTaskID).and("syscode", "=", groupItem.getSpCode()).and("group_id", "=", groupItem.getGroupID()).findAll();
                groupItem.setScanItems(scanItems);
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupItem;
    }

}
