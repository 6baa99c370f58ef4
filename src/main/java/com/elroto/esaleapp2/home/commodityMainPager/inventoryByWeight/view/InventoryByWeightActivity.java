/*
 * Loads the weighted stock-take bills of the login warehouse through the presenter and shows them
 * in a pull-to-refresh list, reloading whenever the screen comes back into view. Opening a count
 * takes two steps: the NewInventoryByWeightActivity intent is built and parked in pendingIntent,
 * then a local task check is sent to the presenter. Its reply either starts the parked intent, or
 * asks the user to continue the unfinished local task in InventoryByWeightDetailActivity or delete
 * it first. pendingIntent is the only state these callbacks share, and it is cleared whenever it
 * is started or given up. A separate button runs DownloadActivity to download stock.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.DownloadActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.config.DownloadConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.adapter.InventoryByWeightAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightChildItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightMainItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.config.ScanConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.InventoryByWeightDetailConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view.InventoryByWeightDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.NewInventoryByWeightConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view.NewInventoryByWeightActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.presenter.InventoryByWeightPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.presenter.InventoryByWeightPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 分量盘点: lists the weighted stock-take bills (PD_FL_GetMain) of the login warehouse, each with
 * its sub-bills. The add button of a bill starts a new sub-bill, a tap on a sub-bill opens it for
 * continuing or viewing; both go through NewInventoryByWeightActivity. Before a count is opened the
 * local database is checked for an unfinished task, which the user can continue or delete.
 */
public class InventoryByWeightActivity extends BaseActivity implements InventoryByWeightVI, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener,
        OnItemClickListener<InventoryByWeightMainItemBean, InventoryByWeightChildItemBean> {
    /**
     * Request code matched in onActivityResult so only this download's result shows the
     * stock-updated toast.
     */
    private static final int DOWNLOAD_REQ_CODE = 0;

    private LinearLayout back_button;
    private TextView title;
    private TextView update_stock_button;
    private TextView warehouse_name;
    private RefreshLayout refreshLayout;
    private RecyclerView inventory_by_weight_list;

    private InventoryByWeightPI inventoryByWeightPI;
    private InventoryByWeightAdapter inventoryByWeightAdapter;
    /**
     * Built once in onBCreate from the login warehouse and user, then sent unchanged on every
     * refresh.
     */
    private InventoryByWeightReqBean inventoryByWeightReqBean;
    private LoginUserInfo loginUserInfo;
    /**
     * The screen to open once the local task check has answered; null when nothing waits.
     */
    private Intent pendingIntent;
    /**
     * The first onBResume follows onBCreate, which already calls autoRefresh; skipping it keeps
     * the list from loading twice at start.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.inventory_by_weight_layout);
        back_button = findViewById(R.id.back_button);
        title = findViewById(R.id.title);
        update_stock_button = findViewById(R.id.update_stock_button);
        warehouse_name = findViewById(R.id.warehouse_name);
        refreshLayout = findViewById(R.id.refresh_layout);
        inventory_by_weight_list = findViewById(R.id.inventory_by_weight_list);
        back_button.setOnClickListener(this);
        update_stock_button.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Must already hold a login user with a login warehouse, since getLoginCK() is read here
        // and again on every count that is opened.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        title.setText("分量盘点");
        warehouse_name.setText("仓库：" + loginUserInfo.getLoginCK().getWarehouseName());

        inventoryByWeightPI = new InventoryByWeightPImp();
        // Attached before the first refresh below can send a request; detached again in
        // onBDestroy.
        inventoryByWeightPI.attachView(this);

        inventoryByWeightReqBean = new InventoryByWeightReqBean();
        inventoryByWeightReqBean.setCkid(loginUserInfo.getLoginCK().getWarehouseID());
        inventoryByWeightReqBean.setLoginID(loginUserInfo.getLoginID());

        inventoryByWeightAdapter = new InventoryByWeightAdapter(this);
        inventoryByWeightAdapter.setOnItemClickListener(this);
        inventory_by_weight_list.setLayoutManager(new LinearLayoutManager(this));
        inventory_by_weight_list.setAdapter(inventoryByWeightAdapter);

        // autoRefresh starts the refresh animation after a 400 ms delay and fires onRefresh, which
        // sends the actual request.
        refreshLayout.autoRefresh(400);
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // Coming back from a count (submitted, deleted or left) reloads the bills.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            refreshLayout.autoRefresh(400);
        }
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Pairs with attachView in onBCreate, so the presenter no longer holds this activity after
        // it is gone.
        inventoryByWeightPI.detachView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == back_button.getId()) {
            finish();
        } else if (v.getId() == update_stock_button.getId()) {
            // Downloads the stock of the login warehouse without creating a task.
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putExtra(DownloadConfig.TASK_TYPE, 2);
            intent.putExtra(DownloadConfig.IS_DOWLOAD_MODE, true);
            intent.putExtra(DownloadConfig.TEMP_TASK_ID, -1);
            startActivityForResult(intent, DOWNLOAD_REQ_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed download returns another result code and shows nothing.
        if (requestCode == DOWNLOAD_REQ_CODE && resultCode == RESULT_OK) {
            Toast.makeText(this, "库存信息已更新", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reply comes back later through responseData, which also ends the refresh animation.
        inventoryByWeightPI.requestData(inventoryByWeightReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // All bills come in one reply; there is nothing more to load.
        refreshLayout.finishLoadMore(400, true, true);
    }

    @Override
    public void responseData(InventoryByWeightRespBean inventoryByWeightRespBean) {
        // MessgeID 1 means success and replaces the list with the reply; any other value empties
        // the list and toasts MessgeStr, so stale bills never stay visible after a failed reload.
        if (inventoryByWeightRespBean.getMessgeID() == 1) {
            inventoryByWeightAdapter.setInventoryByWeightMainItemBeans(inventoryByWeightRespBean.getResponseList());
        } else {
            inventoryByWeightAdapter.setInventoryByWeightMainItemBeans(new ArrayList<InventoryByWeightMainItemBean>());
            Toast.makeText(this, inventoryByWeightRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        inventoryByWeightAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh started by autoRefresh or by the user, after a 400 ms delay.
        refreshLayout.finishRefresh(400);
    }

    /**
     * A tap on the bill row itself does nothing; only sub-bill taps and the add button open a
     * count.
     */
    @Override
    public void onItemClick(int position, InventoryByWeightMainItemBean data) {

    }

    /**
     * A tap on a sub-bill: a finished one (F_State "1") is only viewed, any other is continued.
     */
    @Override
    public void onItemChildClick(int position, InventoryByWeightChildItemBean child) {
        InventoryByWeightBillBean bill = new InventoryByWeightBillBean();
        // A sub-bill without its own warehouse ID falls back to the login warehouse.
        bill.setStoreID(child.getF_CangkuID() != null ? child.getF_CangkuID() : loginUserInfo.getLoginCK().getWarehouseID());
        bill.setStoreName(child.getStoreName());
        bill.setMainBillID(child.getMainID());
        bill.setMainBillNo(child.getMainNo());
        bill.setBillID(child.getDid());
        bill.setBillNO(child.getF_Serno());
        bill.setOperatorName(child.getF_CreateName());
        bill.setOperatorID(child.getF_CreateID());
        bill.setAllInventoryQty(child.getIntPdqty());
        bill.setDateTime(child.getF_CreateTime());
        // A missing note becomes an empty string, so the next screen always gets a non-null note.
        bill.setNote(child.getF_Note() != null ? child.getF_Note() : "");
        // A null or other state fails this test and is continued as unfinished.
        if ("1".equals(child.getF_State())) {
            // Viewing creates no task to continue, so no local check is needed.
            startActivity(newInventoryIntent(NewInventoryByWeightConfig.IN_TYPE_CHECK, bill));
        } else {
            openAfterLocalCheck(newInventoryIntent(NewInventoryByWeightConfig.IN_TYPE_ALTER, bill));
        }
    }

    /**
     * The add button of a bill: a new sub-bill counted by this user in the bill's warehouse.
     */
    @Override
    public void onItemChildViewClick(int position, InventoryByWeightMainItemBean main) {
        InventoryByWeightBillBean bill = new InventoryByWeightBillBean();
        bill.setStoreID(main.getCangkuID());
        bill.setStoreName(main.getCkname());
        // Concatenation turns the bill's ID into the string the bill bean stores.
        bill.setMainBillID("" + main.getID());
        bill.setMainBillNo(main.getBillID());
        // "-1" marks a sub-bill not yet saved on the server; continueLocalTask reads the same "-1"
        // to treat a local task as new.
        bill.setBillID("-1");
        // Number is "FLPD" followed by the current time string from GetCurrentTime.
        bill.setBillNO("FLPD" + GetCurrentTime.getCurrentTime(false));
        bill.setOperatorName(loginUserInfo.getLoginName());
        bill.setOperatorID(loginUserInfo.getLoginID());
        openAfterLocalCheck(newInventoryIntent(NewInventoryByWeightConfig.IN_TYPE_NEW, bill));
    }

    /**
     * Bundles the open mode and the bill, which NewInventoryByWeightActivity reads back under the
     * same keys.
     */
    private Intent newInventoryIntent(int inType, InventoryByWeightBillBean bill) {
        Intent intent = new Intent(this, NewInventoryByWeightActivity.class);
        intent.putExtra(NewInventoryByWeightConfig.IN_TYPE_KEY, inType);
        intent.putExtra(ScanConfig.INVENTRORY_BY_WEIGHT_BILL, bill);
        return intent;
    }

    private void openAfterLocalCheck(Intent intent) {
        // Only one screen can wait at a time; a second tap before the check answers replaces the
        // first.
        pendingIntent = intent;
        // The progress toast stays up until checkLocalTaskResp or deleteLocalTaskResp hides it.
        MyConfig.showProgressToast(this, "");
        inventoryByWeightPI.checkLocalTask(loginUserInfo.getLoginCK().getWarehouseID());
    }

    /**
     * The model passes true here when an unfinished local task (complete mark 6) exists for the
     * warehouse, with that task.
     */
    @Override
    public void checkLocalTaskResp(boolean haveLocalTask, final TaskItem taskItem) {
        MyConfig.hideProgressToast();
        // With no local task, or no task object to show, the parked screen opens at once.
        if (!haveLocalTask || taskItem == null) {
            startPending();
            return;
        }
        new TipsDialog(this, "未完成的盘点",
                "本机有未提交的分量盘点任务：" + taskItem.getTaskNo() + "（已盘 " + taskItem.getScanQty()
                        + " 件），继续该任务还是删除后重新开始？")
                .setButtonText(true, "删除任务", "继续盘点")
                .setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                    @Override
                    public void onTipsDialogClick(int viewID, int statu) {
                        // Confirm drops the parked screen and resumes the local task instead; the
                        // other choice deletes the task first, and the parked screen opens only
                        // once deleteLocalTaskResp reports success.
                        if (statu == TipsDialog.CONFIRM) {
                            pendingIntent = null;
                            continueLocalTask(taskItem);
                        } else {
                            MyConfig.showProgressToast(InventoryByWeightActivity.this, "正在删除任务，请稍候");
                            inventoryByWeightPI.deleteLocalTaskReq(taskItem.getId());
                        }
                    }
                }).show();
    }

    /**
     * A task with a server bill ID continues that sub-bill; one without it is still a new sub-bill.
     */
    private void continueLocalTask(TaskItem taskItem) {
        Intent intent = new Intent(this, InventoryByWeightDetailActivity.class);
        intent.putExtra(ScanConfig.TASK_ID_KEY, taskItem.getId());
        intent.putExtra(ScanConfig.SCAN_ID_KEY, taskItem.getTaskNo());
        // Example: bill_id null or "-1" opens with IN_TYPE_NEW; a server ID such as "123" opens
        // with IN_TYPE_CONTINUE.
        boolean isNew = taskItem.getBill_id() == null || "-1".equals(taskItem.getBill_id());
        intent.putExtra(InventoryByWeightDetailConfig.IN_TYPE_KEY,
                isNew ? InventoryByWeightDetailConfig.IN_TYPE_NEW : InventoryByWeightDetailConfig.IN_TYPE_CONTINUE);
        startActivity(intent);
    }

    @Override
    public void deleteLocalTaskResp(boolean result) {
        MyConfig.hideProgressToast();
        // On success the parked screen opens; on failure it is dropped, so nothing opens and the
        // next tap starts a new check.
        if (result) {
            Toast.makeText(this, "本地任务已删除", Toast.LENGTH_SHORT).show();
            startPending();
        } else {
            pendingIntent = null;
            Toast.makeText(this, "删除任务失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPending() {
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            // Cleared before starting, so a repeated callback cannot open the same screen twice.
            pendingIntent = null;
            // Logs the target component only in debug builds; otherwise an empty string is logged.
            MyLog.e(MyLog.isDebug() ? "InventoryByWeightActivity start:" + intent.getComponent() : "");
            startActivity(intent);
        }
    }

    /**
     * Loading is shown with MyConfig's progress toast from openAfterLocalCheck and the delete
     * dialog instead of here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadMessage) {

    }

    /**
     * Hides the same progress toast that the local task check and delete show.
     */
    @Override
    public void hideLoading() {
        MyConfig.hideProgressToast();
    }

    /**
     * Errors and warnings are both shown as a short toast and do not change the list or
     * pendingIntent.
     */
    @Override
    public void error(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
