/*
 * Creates or loads the local inventory task for a bill and reports it to the presenter. In new
 * mode, a background thread creates the task in InventroryDB and calls copyTempTaskWithTaskID. In
 * any other mode, the bill's detail lines are fetched from the server, stamped with the task ID
 * and stored before the same copy. Both paths leave their result in newInventoryByWeightRespBean
 * and post one message, which handleMessage passes to the presenter on this Handler's Looper
 * thread. taskID is kept across calls, so later requests on the same object reuse the task.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.NewInventoryByWeightConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.presenter.NewInventoryByWeightPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import java.util.List;

public class NewInventoryByWeightMImp extends Handler implements NewInventoryByWeightMI, NetRequest.OnNetResponseListener {
    private NewInventoryByWeightPI newInventoryByWeightPI;
    private NewInventoryByWeightRespBean newInventoryByWeightRespBean;
    private final int NEW_INVENTORY_BY_WEIGHT_DETAIL_REQ = 0;
    /**
     * -1 means no task exists yet. Once a task is generated, later requests skip generation and
     * reuse it.
     */
    private int taskID = -1;
    private List<ScanItem> scanItems;
    /**
     * requestData copies this and the bill bean from the request, and onResponse reads them later,
     * so requestData must run before any reply arrives.
     */
    private int completeMark;
    private InventoryByWeightBillBean inventoryByWeightBillBean;

    @Override
    public void attachP(PresenterI presenterI) {
        newInventoryByWeightPI = (NewInventoryByWeightPI) presenterI;
    }

    @Override
    public void detachP() {
        newInventoryByWeightPI = null;
    }

    @Override
    public void requestData(NewInventoryByWeightReqBean requestBean) {
        completeMark = requestBean.getCompleteMark();

        inventoryByWeightBillBean = requestBean.getInventoryByWeightBillBean();

        if (requestBean.getInType() == NewInventoryByWeightConfig.IN_TYPE_NEW) {
            MyLog.e(MyLog.isDebug() ? "requestData_requestBean.getInType() == NewInventoryByWeightConfig.IN_TYPE_NEW" : "");

            // Each call starts a new thread. The database work and the write to the result field
            // happen there, and only the message returns to the Looper thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    newInventoryByWeightRespBean = new NewInventoryByWeightRespBean();

                    // Generates and initialises a task only once per object. For example, if a
                    // first call stores task 42, a second call goes straight to the copy step with
                    // 42.
                    if (taskID == -1) {
                        taskID = InventroryDB.getInstant().generateTaskID(completeMark, inventoryByWeightBillBean);

                        InventroryDB.getInstant().initTaskTable(taskID, inventoryByWeightBillBean);
                    }

                    // If taskID is still -1 after generation, the reply reports a creation failure
                    // with status -1.
                    if (taskID != -1) {
                        MyLog.e(MyLog.isDebug() ? "requestData_taskID != -1" : "");

                        // The bill's store ID and an empty third argument select the data copied
                        // into the task.
                        InventroryDB.getInstant().copyTempTaskWithTaskID(taskID, inventoryByWeightBillBean.getStoreID(), "");

                        newInventoryByWeightRespBean.setTaskID(taskID);
                        newInventoryByWeightRespBean.setScanNo(inventoryByWeightBillBean.getBillNO());

                        newInventoryByWeightRespBean.setMessgeID(1);
                        newInventoryByWeightRespBean.setMessgeStr("创建任务成功！");
                    } else {
                        MyLog.e(MyLog.isDebug() ? "requestData_taskID == -1" : "");

                        newInventoryByWeightRespBean.setMessgeID(-1);
                        newInventoryByWeightRespBean.setMessgeStr("创建任务失败！");
                    }

                    sendEmptyMessage(NEW_INVENTORY_BY_WEIGHT_DETAIL_REQ);
                }
            }).start();
        } else {
            MyLog.e(MyLog.isDebug() ? "requestBean.getInType() != NewInventoryByWeightConfig.IN_TYPE_NEW" : "");

            // The server's detail lines arrive in onResponse.
            NetRequest.getInstance(this, MyUrl.SERVER_URL).request(requestBean.getNewInventoryByWeightReqJson());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        MyLog.e(MyLog.isDebug() ? "handleMessage" : "");

        if (null != newInventoryByWeightPI) {
            MyLog.e(MyLog.isDebug() ? "handleMessage_newInventoryByWeightPI != null" : "");

            if (msg.what == NEW_INVENTORY_BY_WEIGHT_DETAIL_REQ) {
                MyLog.e(MyLog.isDebug() ? "handleMessage_msg.what == NEW_INVENTORY_BY_WEIGHT_DETAIL_REQ" : "");

                newInventoryByWeightPI.responseData(newInventoryByWeightRespBean);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        newInventoryByWeightRespBean = NewInventoryByWeightRespBean.parseNewInventoryByWeightRespBean(response);

        // A parsed success is first downgraded to a failure with a retry message. It is set back
        // to 1 only once the lines are saved under a valid task. Parse statuses of -1 and -2 pass
        // through as parsed. For example, with three parsed lines and taskID -1, a task is
        // generated, all three lines get its ID, and the status returns to 1.
        if (newInventoryByWeightRespBean.getMessgeID() == 1) {
            newInventoryByWeightRespBean.setMessgeID(-1);
            newInventoryByWeightRespBean.setMessgeStr("新增任务失败，请重试！");

            scanItems = newInventoryByWeightRespBean.getResponseList();

            if (null != scanItems && scanItems.size() > 0) {
                MyLog.e(MyLog.isDebug() ? "NewInventoryByWeightResp_scanItems != null && scanItems.size() > 0:" + scanItems.size() : "");

                // Same once-per-object task creation as the local path.
                if (taskID == -1) {
                    taskID = InventroryDB.getInstant().generateTaskID(completeMark, inventoryByWeightBillBean);

                    InventroryDB.getInstant().initTaskTable(taskID, inventoryByWeightBillBean);
                }

                if (taskID != -1) {
                    MyLog.e(MyLog.isDebug() ? "NewInventoryByWeightResp_taskID != -1:" + taskID : "");

                    // Each line is stamped with the task ID before insertion, so the stored rows
                    // belong to this task.
                    for (ScanItem scanItem : scanItems) {
                        scanItem.setTaskId(taskID);
                    }

                    // saveLastScanRecord runs before the new lines are inserted and before
                    // copyTempTaskWithTaskID.
                    InventroryDB.getInstant().saveLastScanRecord(taskID);

                    InventroryDB.getInstant().insertScanitems(scanItems);
                    InventroryDB.getInstant().copyTempTaskWithTaskID(taskID, inventoryByWeightBillBean.getStoreID(), "");

                    newInventoryByWeightRespBean.setTaskID(taskID);
                    newInventoryByWeightRespBean.setScanNo(inventoryByWeightBillBean.getBillNO());

                    newInventoryByWeightRespBean.setMessgeID(1);
                    // On success the message text is cleared, so the presenter gets status 1 with
                    // no text.
                    newInventoryByWeightRespBean.setMessgeStr("");
                } else {
                    MyLog.e(MyLog.isDebug() ? "NewInventoryByWeightResp_taskID == -1" : "");
                }
            }
        }

        // Posted on every outcome, so an attached presenter always gets a reply, success or
        // failure.
        sendEmptyMessage(NEW_INVENTORY_BY_WEIGHT_DETAIL_REQ);
    }
}
