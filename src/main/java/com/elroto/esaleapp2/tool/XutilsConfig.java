/*
 * Builds the xUtils database configuration for the logged-in port. The file name includes the
 * CURRENT_LOGIN_PORT preference, or "0000" when it is unset, and the file lives in the
 * "esale_data" directory from FileUtils. Write-ahead logging is enabled on each open, and an
 * upgrade runs each bean's checkColumn. getDaoConfig creates the config lazily and caches it in
 * the static daoConfig, clearDaoConfig drops that cache, and initDatabase replaces it at once.
 */
package com.elroto.esaleapp2.tool;

import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryInventroryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InvertoryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanCodeBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.utils.FileUtils;

import org.xutils.DbManager;

public class XutilsConfig {
    private static DbManager.DaoConfig daoConfig;
    /**
     * Raising this number makes xUtils call onUpgrade the next time it opens a database file whose
     * stored version is lower.
     */
    private static final int DB_V = 16;

    /**
     * The port is read only when the cache is empty, so after a login to another port
     * clearDaoConfig must run first or the old database stays in use. This method names the file
     * with "eszsdb_", while initDatabase uses "esdb_". With port 8001 they give eszsdb_8001.db and
     * esdb_8001.db, so the file opened depends on which method filled the cache last.
     */
    public static DbManager.DaoConfig getDaoConfig() {
        if (null == daoConfig) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("eszsdb_" + SystemPreferences.getString("CURRENT_LOGIN_PORT", "0000") + ".db")
                    .setDbDir(FileUtils.makeSDCardDir("esale_data"))
                    .setDbVersion(DB_V)
                    .setAllowTransaction(true)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            // The debug check keeps version numbers out of release logs by logging
                            // an empty message there. Every upgrade runs all seven checkColumn
                            // calls whatever oldVersion and newVersion are, so each call must cope
                            // with columns that already exist.
                            MyLog.e(MyLog.isDebug() ? "DBV:" + oldVersion + "|" + newVersion : "");
                            // 向Table添加列
                            TaskItem.checkColumn(db);
                            HistoryInventroryItem.checkColumn(db);
                            InvertoryItem.checkColumn(db);
                            HistoryScanItem.checkColumn(db);
                            ScanItem.checkColumn(db);
                            ScanCodeBean.checkColumn(db);
                            Commodity.checkColumn(db);
                        }
                    });
        }
        return daoConfig;
    }

    public static void clearDaoConfig() {
        daoConfig = null;
    }

    public static void initDatabase(){
        MyLog.e(MyLog.isDebug() ? "initDatabase:" + SystemPreferences.getString("CURRENT_LOGIN_PORT", "0000") : "");
        // Overwrites any cached config, so the next getDaoConfig returns this one, built with the
        // port read at this moment.
        daoConfig = new DbManager.DaoConfig()
                .setDbName("esdb_" + SystemPreferences.getString("CURRENT_LOGIN_PORT", "0000") + ".db")
                .setDbDir(FileUtils.makeSDCardDir("esale_data"))
                .setDbVersion(DB_V)
                .setAllowTransaction(true)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        MyLog.e(MyLog.isDebug() ? "DBV:" + oldVersion + "|" + newVersion : "");
                        // 向Table添加列
                        TaskItem.checkColumn(db);
                        HistoryInventroryItem.checkColumn(db);
                        InvertoryItem.checkColumn(db);
                        HistoryScanItem.checkColumn(db);
                        ScanItem.checkColumn(db);
                        ScanCodeBean.checkColumn(db);
                        Commodity.checkColumn(db);
                    }
                });
    }
}
