/*
 * Drives one task's scan screen through InventoryByWeightDetailPImp. Scanner, camera and typed
 * input all go through saveCode, which hands the trimmed code to the presenter. The model's
 * answers come back through the ...Resp callbacks, which either rebuild the adapter's list or
 * patch a single row. A row is found by group ID together with spCode, so one code can fill
 * several rows. taskID, scanID and inType are read once from the launching intent, and taskItem
 * holds the latest totals that decide whether next_step goes on.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.config.ScanConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.InventoryByWeightDetailConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.adpter.InventoryByWeightDetailListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.presenter.InventoryByWeightDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.presenter.InventoryByWeightDetailPImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view.InventoryByWeightSubmitActivity;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * Scanning screen of a weighted stock-take task. Codes come from the PDA scanner, the camera or
 * typed input and are stored in the local task by InventoryByWeightDetailMImp; the list shows one
 * row per code and batch, the header the totals. In check mode the task is only shown. next_step
 * goes on to InventoryByWeightSubmitActivity. Registered under group -10 so a submit closes it.
 */
public class InventoryByWeightDetailActivity extends BaseActivity implements InventoryByWeightDetailVI, View.OnClickListener {
    /**
     * The camera scan is started with this code, and onActivityResult accepts only results that
     * carry it.
     */
    private static final int CAMERA_SCAN_REQ_CODE = 21;

    @BindView(R.id.back_button)
    LinearLayout back_button;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bill_no)
    TextView bill_no;
    @BindView(R.id.add_manually)
    TextView add_manually;
    @BindView(R.id.scan_add)
    LinearLayout scan_add;
    @BindView(R.id.all_scan_record)
    TextView all_scan_record;
    @BindView(R.id.all_scan_qty)
    TextView all_scan_qty;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.inventrory_detail_list)
    SwipeMenuRecyclerView inventrory_detail_list;

    private InventoryByWeightDetailPI inventoryByWeightDetailPI;
    private InventoryByWeightDetailListAdapter inventoryByWeightDetailListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays -1 when the intent carries no task ID; it is passed on to the model unchanged.
     */
    private int taskID = -1;
    /**
     * Only displayed; a null value shows as an empty number.
     */
    private String scanID;
    private int inType = InventoryByWeightDetailConfig.IN_TYPE_NEW;
    /**
     * Null until the first scanOverviewResp; while it is null, next_step is not blocked.
     */
    private TaskItem taskItem;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.inventory_by_weight_detail_layout);
        ButterKnife.bind(this);
        MyApplication.addActivity(this, "InventoryByWeightDetailActivity", -10);

        Intent intent = getIntent();
        taskID = intent.getIntExtra(ScanConfig.TASK_ID_KEY, -1);
        scanID = intent.getStringExtra(ScanConfig.SCAN_ID_KEY);
        inType = intent.getIntExtra(InventoryByWeightDetailConfig.IN_TYPE_KEY, InventoryByWeightDetailConfig.IN_TYPE_NEW);

        // Check mode hides every input and the next step, and onBResume skips the scanner, so the
        // screen can only be read.
        if (inType == InventoryByWeightDetailConfig.IN_TYPE_CHECK) {
            title.setText("盘点详情");
            scan_add.setVisibility(View.GONE);
            add_manually.setVisibility(View.GONE);
            next_step.setVisibility(View.GONE);
        } else if (inType == InventoryByWeightDetailConfig.IN_TYPE_CONTINUE) {
            title.setText("继续盘点");
        } else {
            title.setText("分量盘点");
        }
        bill_no.setText("单号：" + (scanID == null ? "" : scanID));
        // Placeholders shown until scanOverviewResp delivers the real totals.
        all_scan_record.setText("已盘：0 种");
        all_scan_qty.setText("累计：0 件");

        inventoryByWeightDetailListAdapter = new InventoryByWeightDetailListAdapter(this);
        // These listeners use inventoryByWeightDetailPI, which is assigned only further down; that
        // works because no click can arrive before onBCreate returns.
        inventoryByWeightDetailListAdapter.setOnItemClickListener(new OnItemClickListener<ScanGroupItem, ScanItem>() {
            @Override
            public void onItemClick(int position, ScanGroupItem scanGroupItem) {
                // A collapsed row asks for its scans; the answer comes back expanded.
                inventoryByWeightDetailPI.scanGroupItemReq(scanGroupItem.getSpCode(), scanGroupItem.getGroupID());
            }

            @Override
            public void onItemChildClick(int position, ScanItem scanItem) {

            }

            @Override
            public void onItemChildViewClick(int position, ScanGroupItem scanGroupItem) {
                // The adapter has already put the typed quantity into the group.
                if (isCheckMode()) {
                    // In check mode nothing is saved: all groups are fetched again, and showGroups
                    // replaces the whole list with them.
                    inventoryByWeightDetailPI.scanGroupItemsReq();
                    return;
                }
                inventoryByWeightDetailPI.changeGroupQtyrReq(scanGroupItem);
            }
        });
        inventoryByWeightDetailListAdapter.setOnScanItemClickListener(new InventoryByWeightDetailListAdapter.OnScanItemClickListener() {
            @Override
            public void onScanItemClick(int groupPosition, ScanGroupItem scanGroupItem, int idSub, ScanItem scanItem) {
                if (isCheckMode()) {
                    inventoryByWeightDetailPI.scanGroupItemsReq();
                    return;
                }
                // Outside check mode the tapped scan and its group go to the model to be stored.
                inventoryByWeightDetailPI.changScanItemReq(scanGroupItem, scanItem);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        inventrory_detail_list.setLayoutManager(linearLayoutManager);
        inventrory_detail_list.setAdapter(inventoryByWeightDetailListAdapter);

        inventoryByWeightDetailPI = new InventoryByWeightDetailPImp();
        // Must come before initData, because the presenter creates its model in attachView.
        inventoryByWeightDetailPI.attachView(this);
        // Loads the task's rows and totals from the local database.
        inventoryByWeightDetailPI.initData(this, taskID);
    }

    private boolean isCheckMode() {
        return inType == InventoryByWeightDetailConfig.IN_TYPE_CHECK;
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // In check mode the PDA scanner is never hooked up, so scans cannot add to the task.
        if (isCheckMode()) {
            return;
        }
        // The PDA scanner reaches this screen only while it is in the foreground.
        ScannerUtils.getInstance().onResume(new OnScanListener() {
            @Override
            public void onScanResult(String result, Intent intent) {
                // The scanned code is logged only when MyLog.isDebug() is true.
                MyLog.e(MyLog.isDebug() ? "InventoryByWeightDetail onScanResult:" + result : "");
                saveCode(result);
            }
        });
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        if (!isCheckMode()) {
            // Mirrors onBResume: the scanner is released only if it was hooked up.
            ScannerUtils.getInstance().onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the submit screen (note edited) or elsewhere: refresh the totals.
        if (inventoryByWeightDetailPI != null) {
            // scanOverviewResp then updates the header and taskItem.
            inventoryByWeightDetailPI.scanOverviewReq(taskID);
        }
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Detaches both the view and the model, so the model's later answers no longer reach this
        // presenter.
        inventoryByWeightDetailPI.detachView();
    }

    private void saveCode(String code) {
        // Input that is empty or only whitespace is dropped; for example "  " trims to nothing and
        // returns here.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
            return;
        }
        inventoryByWeightDetailPI.saveScanData(code.trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera scan, or one that returns no data, is ignored; the code is read from
        // the "result" extra.
        if (requestCode == CAMERA_SCAN_REQ_CODE && resultCode == RESULT_OK && data != null) {
            saveCode(data.getStringExtra("result"));
        }
    }

    @OnClick({R.id.back_button, R.id.add_manually, R.id.scan_add, R.id.next_step})
    @Override
    public void onClick(View view) {
        // Compares the clicked view with the bound views by id, so one handler serves all four
        // controls.
        if (view.getId() == back_button.getId()) {
            finish();
        } else if (view.getId() == scan_add.getId()) {
            startActivityForResult(new Intent(this, CaptureActivity.class), CAMERA_SCAN_REQ_CODE);
        } else if (view.getId() == add_manually.getId()) {
            // Typed codes go through the same saveCode path as scanner and camera codes.
            new InputDialog(this, "请输入商品条码", 0, InputType.TYPE_CLASS_TEXT)
                    .setMyDialogClickListener(new InputDialog.MyDialogClickListener() {
                        @Override
                        public void onInputDialogClick(String strInput, int targetID) {
                            saveCode(strInput);
                        }
                    }).show();
        } else if (view.getId() == next_step.getId()) {
            // For example, with totals of 0 pieces a toast is shown and the screen stays; with 3
            // pieces the submit screen opens.
            if (taskItem != null && taskItem.getScanQty() <= 0) {
                Toast.makeText(this, "还没有盘点商品", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, InventoryByWeightSubmitActivity.class);
            // The submit screen receives the same mode and task ID that this screen was opened
            // with.
            intent.putExtra(InventoryByWeightDetailConfig.IN_TYPE_KEY, inType);
            intent.putExtra(ScanConfig.TASK_ID_KEY, taskID);
            startActivity(intent);
        }
    }

    @Override
    public void scanOverviewResp(TaskItem taskItem) {
        // Stored even when null, so a null answer stops next_step from checking the totals.
        this.taskItem = taskItem;
        if (taskItem == null) {
            return;
        }
        // For example, 3 kinds and 12 pieces show as "已盘：3 种" and "累计：12 件".
        all_scan_record.setText("已盘：" + taskItem.getScanStyleQty() + " 种");
        all_scan_qty.setText("累计：" + taskItem.getScanQty() + " 件");
    }

    @Override
    public void scanGroupItemsResp(List<ScanGroupItem> scanGroupItemList) {
        showGroups(scanGroupItemList);
    }

    @Override
    public void initByGroupIDResp(List<ScanGroupItem> scanGroupItemList) {
        showGroups(scanGroupItemList);
    }

    private void showGroups(List<ScanGroupItem> scanGroupItemList) {
        // Replaces the whole list, then scrolls to the last row; a negative index means there is
        // no row to scroll to.
        inventoryByWeightDetailListAdapter.setScanGroupItems(scanGroupItemList);
        inventoryByWeightDetailListAdapter.notifyDataSetChanged();
        int last = inventoryByWeightDetailListAdapter.getLastItemIndex();
        if (last >= 0) {
            inventrory_detail_list.scrollToPosition(last);
        }
    }

    /**
     * The group of a scanned or opened code, expanded with its scans: it replaces the row of the
     * same code and batch, or is appended as a new batch.
     */
    @Override
    public void scanGroupItemResp(boolean needChangeQty, ScanGroupItem scanGroupItem) {
        if (scanGroupItem == null) {
            return;
        }
        // A matching row is replaced in place; otherwise the group is added at the end as a new
        // row.
        int index = indexOf(scanGroupItem);
        if (index >= 0) {
            inventoryByWeightDetailListAdapter.getScanGroupItems().set(index, scanGroupItem);
            inventoryByWeightDetailListAdapter.notifyItemChanged(index);
            inventrory_detail_list.scrollToPosition(index);
        } else {
            inventoryByWeightDetailListAdapter.addScanGroupItem(scanGroupItem);
            // The insert is reported at the new last index, because addScanGroupItem appends to
            // the list.
            inventoryByWeightDetailListAdapter.notifyItemInserted(inventoryByWeightDetailListAdapter.getLastItemIndex());
            inventrory_detail_list.scrollToPosition(inventoryByWeightDetailListAdapter.getLastItemIndex());
        }
    }

    @Override
    public void changeGroupQtyrResp(ScanGroupItem scanGroupItem) {
        if (scanGroupItem == null) {
            return;
        }
        // A group with no matching row is dropped here, and no row is added for it.
        int index = indexOf(scanGroupItem);
        if (index >= 0) {
            inventoryByWeightDetailListAdapter.getScanGroupItems().set(index, scanGroupItem);
            inventoryByWeightDetailListAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void changScanItemResp() {
        // The model has written the new batch and running totals into the group shown.
        inventoryByWeightDetailListAdapter.notifyDataSetChanged();
    }

    /**
     * Searches linearly and returns the first row whose group ID and spCode both match, or -1 if
     * none does.
     */
    private int indexOf(ScanGroupItem scanGroupItem) {
        List<ScanGroupItem> items = inventoryByWeightDetailListAdapter.getScanGroupItems();
        for (int i = 0; i < items.size(); i++) {
            ScanGroupItem item = items.get(i);
            // For example, with group ID 5 and spCode "A1", only a row with both values matches; a
            // row with group ID 5 and spCode "A2" does not.
            if (item.getGroupID() == scanGroupItem.getGroupID()
                    && TextUtils.equals(item.getSpCode(), scanGroupItem.getSpCode())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void responseData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
