/*
 * Handles barcode scans and data requests for one inventory-by-weight task: each request is queued
 * on a single worker thread that reads and writes InventroryDB, and results come back as Handler
 * messages that handleMessage passes to the attached presenter. initData(activity, taskId) must
 * run before any other call, since it sets the task ID, the executor, the vibrator and the sound
 * pool, reads scan options from preferences and asks for the first group list. A scan goes from
 * saveScanData into handlerData, which reshapes the code, applies the unique-code and cut-code
 * options, checks the stock table, stores the scan and reports task totals and the current group.
 * Fields such as beforSN, groupID, scanGroupItem and isUpdateItem are shared between queued tasks,
 * and the one-thread executor runs those tasks one at a time in the order they were submitted.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.model;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanCodeBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.presenter.InventoryByWeightDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools.StringHandlerTools;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends Handler so that background database work can hand results back through messages.
 * Each message carries the values it reports as they were when it was sent, since later work on
 * the worker overwrites the shared fields before handleMessage runs.
 */
public class InventoryByWeightDetailMImp extends Handler implements InventoryByWeightDetailMI {

    private SharedPreferences sp;
    /**
     * 声音实例
     */
    private SoundPool soundpool;
    /**
     * 声音ID
     */
    private int soundid;
    /**
     * 声音ID
     */
    private int newSoundid;
    /**
     * 声音ID
     */
    private int errorSoundid;
    /**
     * 震动
     */
    private Vibrator mVibrator;

    /**
     * Message what codes. handleMessage maps each of them to one presenter callback.
     */
    private final int SCAN_GROUP_ITEMS_REQ = 0;

    private final int SCAN_GROUP_ITEM_REQ = 1;

    private final int TASK_ITEM_REQ = 2;

    private final int CHANG_SCAN_ITEM_REQ = 3;

    private final int INIT_BY_GROUP_ID_REQ = 4;

    private final int CHANGE_GROUP_QTY_REQ = 5;

    private InventoryByWeightDetailPI inventoryByWeightDetailPI;

    private Activity activity;

    /**
     * Set by initData and used by every database call except the one in scanOverviewReq, which
     * takes its own task ID as a parameter.
     */
    private int taskID = 0;

    private List<ScanGroupItem> scanGroupItems;

    private ScanGroupItem scanGroupItem;

    private TaskItem taskItem;

    private ExecutorService executorService;

    /**
     * 新商品
     */
    private boolean allowNew;
    /**
     * 唯一码
     */
    private boolean onlyOne;
    /**
     * 别的设备
     */
    private boolean otherEquipment;
    /**
     * 盲盘
     */
    private boolean blindInventrory;

    /**
     * The code being processed. handlerData rewrites it in place as it splits and cuts it, so
     * later steps see only the final form.
     */
    protected String barcodeStr;

    private List<ScanItem> scanItems = new ArrayList<>();

    /**
     * Code of the last accepted scan, or after a list load the spCode of the last group. A scan
     * equal to it keeps the current groupID instead of asking the database for one.
     */
    private String beforSN = "";

    /**
     * Carried across scans: consecutive scans of the same code are inserted under the same group.
     */
    private int groupID = 0;

    /**
     * Cut-code window. beginCutCode is a 1-based start and endCutCode an inclusive end, both
     * clamped to the code length in handlerData.
     */
    private boolean openCutCode;
    private int beginCutCode = 0;
    private int endCutCode = 0;

    private boolean isOtherCase = false;
    private String onlyOneCode = "";
    private String tempStr[];

    /**
     * Sent to the presenter as arg1: 1 when a scan repeats beforSN, 0 when a new code started a
     * group lookup.
     */
    private boolean isUpdateItem = true;

    @Override
    public void saveScanData(String barcodeStr) {
        // Vibration happens at once on the caller's thread, while the database work only waits in
        // the executor queue.
        mVibrator.vibrate(100); // 震动
        handlerData(barcodeStr);
    }

    @Override
    public void scanGroupItemsReq() {
        MyLog.e(MyLog.isDebug() ? "scanGroupItemsReq_scanGroupItems_start" : "");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The last group of the loaded list sets beforSN, so the next scan of that code
                // continues that group.
                scanGroupItems = InventroryDB.getInstant().generateScanGroupItems(taskID, "", -1, -1,"");
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                if (scanGroupItems != null && scanGroupItems.size() > 0) {
                    beforSN = scanGroupItems.get(scanGroupItems.size() - 1).getSpCode();
                }
                // Totals are sent before the list, so the presenter gets scanOverviewResp before
                // scanGroupItemsResp.
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
                MyLog.e(MyLog.isDebug() ? "initData_scanGroupItems:" + scanGroupItems.size() : "");
                obtainMessage(SCAN_GROUP_ITEMS_REQ, scanGroupItems).sendToTarget();
            }
        });
    }

    @Override
    public void scanGroupItemReq(final String brcode, final int groupID) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // checkScanGroupItem never clears this flag, so this request always answers with
                // arg1 = 1.
                isUpdateItem = true;
                checkScanGroupItem(brcode, groupID);
                obtainMessage(SCAN_GROUP_ITEM_REQ, isUpdateItem ? 1 : 0, 0, scanGroupItem).sendToTarget();
            }
        });
    }

    @Override
    public void scanOverviewReq(final int taskID) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The taskID here is the parameter, which shadows the field, so a caller can
                // refresh totals for another task.
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
            }
        });
    }

    @Override
    public void changScanItemReq(final ScanGroupItem scanGroupItem, final ScanItem scanItem) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                InventroryDB.getInstant().
                        updateScanItem(taskID, scanGroupItem, scanItem);
                // The change is acknowledged before the totals are recomputed, so
                // changScanItemResp reaches the presenter ahead of scanOverviewResp.
                sendEmptyMessage(CHANG_SCAN_ITEM_REQ);
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
            }
        });
    }

    @Override
    public void initByGroupIDReq(final int lastGroupID, final String lastScanSKU) {
        MyLog.e(MyLog.isDebug() ? "initByGroupIDReq_scanGroupItems_start" : "");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Same steps as scanGroupItemsReq, but passes lastGroupID and lastScanSKU to the
                // query and replies with INIT_BY_GROUP_ID_REQ.
                scanGroupItems = InventroryDB.getInstant().generateScanGroupItems(taskID, "", -1, lastGroupID,lastScanSKU);
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                if (scanGroupItems != null && scanGroupItems.size() > 0) {
                    beforSN = scanGroupItems.get(scanGroupItems.size() - 1).getSpCode();
                }
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
                MyLog.e(MyLog.isDebug() ? "initByGroupIDReq_initData_scanGroupItems:" + scanGroupItems.size() : "");
                obtainMessage(INIT_BY_GROUP_ID_REQ, scanGroupItems).sendToTarget();
            }
        });
    }

    @Override
    public void changeGroupQtyrReq(final ScanGroupItem mScanGroupItem) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The updated group replaces the shared scanGroupItem and is sent before the
                // refreshed totals.
                scanGroupItem = InventroryDB.getInstant().updateScanGroupItem(taskID, mScanGroupItem);
                obtainMessage(CHANGE_GROUP_QTY_REQ, scanGroupItem).sendToTarget();
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
            }
        });
    }

    private void handlerData(final String scanned) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Reset on every scan, and cleared further down only when the code differs from
                // beforSN.
                isUpdateItem = true;
                barcodeStr = StringHandlerTools.toUppercase(StringHandlerTools.removeBlank(scanned));
                // Cleared so that a unique part from an earlier scan is never stored with this
                // one.
                onlyOneCode = "";
                if (onlyOne) {
                    // For example "ABC###X1" becomes barcodeStr "ABC" and onlyOneCode "X1". A code
                    // without "###" keeps onlyOneCode empty, which skips both the duplicate check
                    // and the insertScanCode step.
                    tempStr = barcodeStr.split("###");
                    if (tempStr.length > 1) {
                        barcodeStr = tempStr[0];
                        onlyOneCode = tempStr[1];
                    }
                    if (!TextUtils.isEmpty(onlyOneCode)) {
                        // A non-null result means this code and unique part were already recorded
                        // for the task. The error sound plays, and the scan is dropped with no row
                        // stored and no message sent.
                        if (InventroryDB.getInstant().queryOnlyOneScanCode(taskID, barcodeStr, onlyOneCode) != null) {
                            alertSound();
                            if (MyLog.isDebug()) {
                                MyLog.e("唯一码重复了！");
                            }
                            hideProgressToast();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "数据重复！", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    }
                }
                if (openCutCode && barcodeStr != null && barcodeStr.length() > 0) {
                    // The clamp works on copies, so a short barcode leaves the limits of later
                    // scans as they are.
                    int begin = beginCutCode;
                    int end = endCutCode;
                    if (end > barcodeStr.length()) {
                        end = barcodeStr.length();
                    }
                    if (begin > barcodeStr.length()) {
                        begin = barcodeStr.length();
                    }
                    // Worked example: begin 3, end 6 on "ABCDEFGH" gives substring(2, 6) = "CDEF".
                    // With the defaults 1 and Integer.MAX_VALUE, end clamps to the length and the
                    // whole code stays.
                    barcodeStr = barcodeStr.substring(begin - 1, end);
                    if (MyLog.isDebug()) {
                        MyLog.e("INDEX:" + begin + "|" + end);
                        MyLog.e(barcodeStr);
                    }
                }

                // A null stock-table result marks an unknown code. It is rejected with the error
                // sound when new items are off, and otherwise accepted with the new-item sound.
                if (InventroryDB.getInstant().queryOneOnKCTable(taskID, barcodeStr) == null) {
                    if (!allowNew) {
                        alertSound();
                        if (MyLog.isDebug()) {
                            MyLog.e("不允许新品！");
                        }
                        hideProgressToast();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "不允许新品！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    } else {
                        newCommoditySound();
                    }
                } else {
                    normalSound();
                }
                if (onlyOne && !TextUtils.isEmpty(onlyOneCode)) {
                    // The unique part is recorded only after the new-item check passes, so a
                    // rejected scan cannot make a later scan of the same pair look like a
                    // duplicate.
                    InventroryDB.getInstant().insertScanCode(new ScanCodeBean(-1, taskID + "", barcodeStr, onlyOneCode));
                }
                if(!barcodeStr.equals(beforSN)){
                    isUpdateItem = false;
                    // Only a code that differs from the previous scan asks the database for its
                    // group. A repeated code reuses groupID and leaves isUpdateItem at true.
                    groupID = InventroryDB.getInstant().queryScanGroupID(taskID, barcodeStr);
                }
                // Each accepted scan inserts one scan row under groupID, stamped with the current
                // time.
                InventroryDB.getInstant().insertScanTable(new ScanItem(-1, taskID,
                        barcodeStr, onlyOneCode, 1, 1, GetCurrentTime.getCurrentTime(true), groupID));
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                // Totals are sent before the group, and beforSN is updated only after the insert,
                // so the next scan compares against this code.
                obtainMessage(TASK_ITEM_REQ, taskItem).sendToTarget();
                beforSN = barcodeStr;
                checkScanGroupItem(barcodeStr, groupID);
                obtainMessage(SCAN_GROUP_ITEM_REQ, isUpdateItem ? 1 : 0, 0, scanGroupItem).sendToTarget();
            }
        });
    }

    /**
     * Reloads the groups matching the code and group, takes the last one, marks it expanded and
     * fills it with its scan rows. If the query returns an empty list, scanGroupItem keeps
     * whatever it held before and that object is what the caller sends.
     */
    private void checkScanGroupItem(String barcode, int groupId) {
        MyLog.e(MyLog.isDebug() ? "checkScanGroupItem" : "");
        scanGroupItems = InventroryDB.getInstant().generateScanGroupItems(taskID, barcode, groupId, -1,"");
        if (scanGroupItems.size() > 0) {
            MyLog.e(MyLog.isDebug() ? "checkScanGroupItem:scanGroupItems.size() > 0:" + scanGroupItems.size() : "");
            scanGroupItem = scanGroupItems.get(scanGroupItems.size() - 1);
            scanGroupItem.setExpand(true);
            scanGroupItem.setScanItems(InventroryDB.getInstant().queryScanItemsWithSyscode(taskID, barcode, groupId));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(final Message msg) {
        // Runs on the looper of the thread that created this Handler, so presenter callbacks never
        // run on the executor's worker.
        super.handleMessage(msg);
        MyLog.e(MyLog.isDebug() ? "InventoryByWeightDetailMImp_handleMessage" : "");
        // Messages that arrive after detachP are dropped, because the worker keeps sending them
        // whether or not a presenter is attached.
        if (inventoryByWeightDetailPI != null) {
            if (msg.what == SCAN_GROUP_ITEM_REQ) {
                MyLog.e(MyLog.isDebug() ? "SCAN_GROUP_ITEM_REQ" : "");
                inventoryByWeightDetailPI.scanGroupItemResp(msg.arg1 == 1, (ScanGroupItem) msg.obj);
            } else if (msg.what == SCAN_GROUP_ITEMS_REQ) {
                inventoryByWeightDetailPI.scanGroupItemsResp((List<ScanGroupItem>) msg.obj);
            } else if (msg.what == TASK_ITEM_REQ) {
                inventoryByWeightDetailPI.scanOverviewResp((TaskItem) msg.obj);
            } else if (msg.what == CHANG_SCAN_ITEM_REQ) {
                inventoryByWeightDetailPI.changScanItemResp();
            } else if (msg.what == INIT_BY_GROUP_ID_REQ) {
                inventoryByWeightDetailPI.initByGroupIDResp((List<ScanGroupItem>) msg.obj);
            } else if (msg.what == CHANGE_GROUP_QTY_REQ) {
                inventoryByWeightDetailPI.changeGroupQtyrResp((ScanGroupItem) msg.obj);
            }
        }
    }

    /**
     * 第一次初始化数据
     */
    @Override
    public void initData(final Activity activity, final int taskId) {
        this.activity = activity;
        this.taskID = taskId;
        // A new single-thread executor is made on each call. That one worker is what keeps scans
        // and requests in submission order.
        this.executorService = Executors.newSingleThreadExecutor();
        MyLog.e(MyLog.isDebug() ? "initData_start" : "");
        initData();
        initSound();
        MyLog.e(MyLog.isDebug() ? "initData_end" : "");
    }

    /**
     * Called from the worker thread, so the progress toast is hidden through runOnUiThread.
     */
    public void hideProgressToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyConfig.hideProgressToast();
            }
        });
    }

    /**
     * 初始化基本数据
     */
    private void initData() {
        // These preference keys hold the scan options read below; allowNew is the 我的 tab's switch,
        // kept in the app's preferences. The defaults allow new items and turn off unique-code,
        // cut-code, other-device and blind modes.
        sp = activity.getSharedPreferences("inventrory", activity.MODE_PRIVATE); // 存放数据
        mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Allows one stream at a time on the notification stream, so a new scan sound cuts off one
        // that is still playing.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);  //主要用于控制声音的播放类
        allowNew = SystemPreferences.getBoolean(MyConfig.ALLOW_NEW, true);
        onlyOne = sp.getBoolean("onlyOne", false);
        openCutCode = sp.getBoolean("openCutCode", false);
        beginCutCode = sp.getInt("beginCutCode", 1);
        // The defaults 1 and Integer.MAX_VALUE make the cut-code step keep the whole code.
        endCutCode = sp.getInt("endCutCode", Integer.MAX_VALUE);
        otherEquipment = sp.getBoolean("otherEquipment", false);
        blindInventrory = sp.getBoolean("blindInventrory", false);
        scanGroupItemsReq();
    }

    private void initSound() {
        // Needs the soundpool that initData created, which is why initData(activity, taskId) calls
        // initData() before initSound().
        soundid = soundpool.load(activity, R.raw.scan_new_b, 1); // 在初始化时调入
        newSoundid = soundpool.load(activity, R.raw.scan_new_commodity_b, 1); // 在初始化时调入
        errorSoundid = soundpool.load(activity, R.raw.error, 1); // 在初始化时调入
    }

    public void normalSound() {
        // play(播放的声音ID,左声道音量,右声道音量,优先级,是否循环, 回放速度：0.5（低）-2.0（高）)
        soundpool.play(soundid, 1, 1, 0, 0, 1);
    }

    public void newCommoditySound() {
        soundpool.play(newSoundid, 1, 1, 0, 0, 1);
    }

    /**
     * Plays for a duplicate unique code and for a rejected new item. Both cases return before
     * anything is stored.
     */
    public void alertSound() {
        soundpool.play(errorSoundid, 1, 1, 0, 0, 1);
    }

    @Override
    public void attachP(PresenterI presenterI) {
        // The presenter must be an InventoryByWeightDetailPI, or this cast throws a
        // ClassCastException.
        this.inventoryByWeightDetailPI = (InventoryByWeightDetailPI) presenterI;
    }

    @Override
    public void detachP() {
        inventoryByWeightDetailPI = null;
    }

    /**
     * Does nothing. Every request goes through the dedicated methods above.
     */
    @Override
    public void requestData(Object o) {

    }
}
