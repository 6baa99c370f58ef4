/*
 * Runs the model side of inventory by weight. Server requests go through NetRequest, while local
 * task lookup and deletion run on one background thread against InventroryDB. Each path stores its
 * result in a field and posts an empty message to itself. handleMessage then forwards that field
 * to the attached presenter on the thread whose Looper this Handler was created on. attachP must
 * run before checkLocalTask or deleteLocalTaskReq because it creates the executor, and detachP
 * shuts the executor down.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.presenter.InventoryByWeightPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InventoryByWeightMImp extends Handler implements InventoryByWeightMI, NetRequest.OnNetResponseListener {
    private InventoryByWeightPI inventoryByWeightPI;
    /**
     * Message codes for the three result kinds. handleMessage picks the presenter callback by
     * comparing msg.what against them.
     */
    private int CHECK_LOCAL_TASK = 0;
    private int INVENTORY_BY_WEIGHT_REQ = 1;
    private int DELETE_TASK_REQ = 2;
    private ExecutorService executorService;
    /**
     * Written on the executor thread before CHECK_LOCAL_TASK is posted and read later in
     * handleMessage. The posted message carries no data of its own.
     */
    private boolean haveLocalTask = false;
    /**
     * Keeps its previous value when a lookup finds nothing, so only haveLocalTask tells whether it
     * belongs to the latest lookup.
     */
    private TaskItem taskItem;
    private InventoryByWeightRespBean inventoryByWeightRespBean;
    /**
     * Passed unchanged as the first filter argument of queryInventoryRecord.
     */
    private int completeMark = 6;

    @Override
    public void attachP(PresenterI presenterI) {
        inventoryByWeightPI = (InventoryByWeightPI) presenterI;

        // One thread runs the database tasks in the order they were submitted, so a delete queued
        // after a check never overtakes it.
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void detachP() {
        inventoryByWeightPI = null;

        // After shutdown, tasks already queued still finish, but their results are dropped in
        // handleMessage because the presenter is null. New tasks are rejected.
        executorService.shutdown();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (null != inventoryByWeightPI) {
            if (msg.what == CHECK_LOCAL_TASK) {
                inventoryByWeightPI.checkLocalTaskResp(haveLocalTask, taskItem);
            } else if (msg.what == INVENTORY_BY_WEIGHT_REQ) {
                inventoryByWeightPI.responseData(inventoryByWeightRespBean);
            } else if (msg.what == DELETE_TASK_REQ) {
                // Deletion is always reported as successful, since no result from the database
                // calls is checked.
                inventoryByWeightPI.deleteLocalTaskResp(true);
            }
        }
    }

    @Override
    public void requestData(InventoryByWeightReqBean inventoryByWeightReqBean) {
        // The reply comes back through onResponse, because this object is registered as the
        // listener.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(inventoryByWeightReqBean.getInventoryByWeightReqJson());
    }

    @Override
    public void checkLocalTask(String warehouseID) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Filters by completeMark and warehouseID, with two empty string filters. Only the
                // first returned record is kept as the local task.
                List<TaskItem> taskItems = InventroryDB.getInstant().queryInventoryRecord(completeMark, "", "", warehouseID);
                MyLog.e(MyLog.isDebug() ? "taskItems.size:" + (taskItems != null ? taskItems.size() : "00") : "");
                if (null != taskItems && taskItems.size() > 0) {
                    taskItem = taskItems.get(0);
                    haveLocalTask = true;
                } else {
                    haveLocalTask = false;
                }

                sendEmptyMessage(CHECK_LOCAL_TASK);
            }
        });
    }

    @Override
    public void deleteLocalTaskReq(final int taskID) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Removes the task's history rows and then its current rows, both on the executor
                // thread, before the presenter is told.
                InventroryDB.getInstant().deleteHistoryAlltableWithTaskID(taskID);
                InventroryDB.getInstant().deleteAlltableWithTaskID(taskID);

                sendEmptyMessage(DELETE_TASK_REQ);
            }
        });
    }

    @Override
    public void onResponse(String response) {
        // The parsed bean is kept in a field and handed over through the Handler, so the presenter
        // receives it on the Looper thread.
        inventoryByWeightRespBean = InventoryByWeightRespBean.parseInventoryByWeightRespBean(response);
        sendEmptyMessage(INVENTORY_BY_WEIGHT_REQ);
    }
}
