/*
 * Runs the submit screen's database and network work on a single background thread and delivers
 * results through this Handler to the attached presenter. attachP must come first because it
 * creates the executor; detachP shuts it down, and later requests are rejected. requestData also
 * stores the task id that a later submission uses to build its item list and to clear local
 * tables. Results pass through the taskItem and inventoryByWeightSubmitRespBean fields: a worker
 * or the network callback writes the field, then sends an empty message whose what value tells
 * handleMessage which presenter method to call.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.presenter.InventoryByWeightSubmitPI;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Built with Handler's no-arg constructor, so it binds to the Looper of the creating thread, and
 * handleMessage runs there.
 */
public class InventoryByWeightSubmitMImp extends Handler implements InventoryByWeightSubmitMI, NetRequest.OnNetResponseListener {

    /**
     * Message what codes; each selects one presenter callback in handleMessage.
     */
    private final int INIT_DATA_REQ = 0;
    private final int DELETE_LOCAL_TASK_REQ = 1;
    private final int INVENTORY_BY_WEIGHT_SUBMIT_REQ = 2;
    private InventoryByWeightSubmitPI inventoryByWeightSubmitPI;
    private TaskItem taskItem;
    private ExecutorService executorService;
    private int taskID;
    private InventoryByWeightSubmitReqBean inventoryByWeightSubmitReqBean;
    private InventoryByWeightSubmitRespBean inventoryByWeightSubmitRespBean;

    @Override
    public void deleteLocalTaskReq(final int taskID) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // History rows go before current rows, and the presenter is notified only after
                // both deletes return.
                InventroryDB.getInstant().deleteHistoryAlltableWithTaskID(taskID);
                InventroryDB.getInstant().deleteAlltableWithTaskID(taskID);
                InventoryByWeightSubmitMImp.this.sendEmptyMessage(DELETE_LOCAL_TASK_REQ);
            }
        });
    }

    @Override
    public void inventoryByWeightSubmitReq(final InventoryByWeightSubmitReqBean inventoryByWeightSubmitReqBean) {
        this.inventoryByWeightSubmitReqBean = inventoryByWeightSubmitReqBean;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The item list comes from the database for the taskID stored by requestData, not
                // from the bean's own taskID. If requestData never ran, taskID is 0.
                inventoryByWeightSubmitReqBean.setPdlist(InventroryDB.getInstant().generateSubmitList(taskID));
                NetRequest.getInstance(InventoryByWeightSubmitMImp.this, MyUrl.SERVER_URL).request(inventoryByWeightSubmitReqBean.getInventoryByWeightSubmitReqJson());
            }
        });
    }

    @Override
    public void requestData(final Integer newTaskID) {
        this.taskID = newTaskID;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The result is kept in taskItem and read on the handler thread when INIT_DATA_REQ
                // arrives.
                taskItem = InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                InventoryByWeightSubmitMImp.this.sendEmptyMessage(INIT_DATA_REQ);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after detachP are dropped, since the presenter reference is null by
        // then.
        if(inventoryByWeightSubmitPI != null){
            if(msg.what == INIT_DATA_REQ){
                inventoryByWeightSubmitPI.responseData(taskItem);
            }else if(msg.what == DELETE_LOCAL_TASK_REQ){
                // The delete result is not checked, so this always reports true.
                inventoryByWeightSubmitPI.deleteLocalTaskResp(true);
            }else if(msg.what == INVENTORY_BY_WEIGHT_SUBMIT_REQ){
                inventoryByWeightSubmitPI.inventoryByWeightSubmitResp(inventoryByWeightSubmitRespBean);
            }
        }
    }

    @Override
    public void attachP(PresenterI p) {
        this.inventoryByWeightSubmitPI = (InventoryByWeightSubmitPI) p;
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void detachP() {
        inventoryByWeightSubmitPI = null;
        // shutdown lets queued tasks finish but rejects new ones, so any request after detachP
        // throws RejectedExecutionException.
        executorService.shutdown();
    }

    @Override
    public void onResponse(String response) {
        inventoryByWeightSubmitRespBean = InventoryByWeightSubmitRespBean.parseInventoryByWeightSubmitRespBean(response);
        //成功后清除taskItem本地数据
        if(inventoryByWeightSubmitRespBean.getMessgeID() == 1){
            InventroryDB.getInstant().deleteAlltableWithTaskID(taskID);
            InventroryDB.getInstant().deleteHistoryAlltableWithTaskID(taskID);
        }
        this.sendEmptyMessage(INVENTORY_BY_WEIGHT_SUBMIT_REQ);
    }
}
