/*
 * Shows a weight-based inventory count task that is about to be submitted, and lets the user edit
 * its note, submit it or discard it. On each start the activity attaches to its presenter and asks
 * for the task by the ID passed in the intent. responseData fills the labels and stores the
 * TaskItem that submitting later needs. Submit and discard each go through a confirmation dialog,
 * show a progress toast, and send a request whose result comes back through
 * inventoryByWeightSubmitResp or deleteLocalTaskResp. Either success ends in
 * finishBusinessActivity.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.config.ScanConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.InventoryByWeightDetailConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.presenter.InventoryByWeightSubmitPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.presenter.InventoryByWeightSubmitPImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.NewInventoryByWeightConfig;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.views.CCAlterDialog;

public class InventoryByWeightSubmitActivity extends BaseActivity implements InventoryByWeightSubmitVI, View.OnClickListener {

    private LoginUserInfo loginUserInfo;
    /**
     * Stays null until responseData delivers a task; submitting reads its bill ID, main number and
     * ID from it.
     */
    private TaskItem taskItem;

    @BindView(R.id.bill_main_no)
    TextView bill_main_no;

    @BindView(R.id.bill_no)
    TextView bill_no;

    @BindView(R.id.inventory_all_count)
    TextView inventory_all_count;

    @BindView(R.id.inventory_all_qty)
    TextView inventory_all_qty;

    @BindView(R.id.submit_note)
    TextView submit_note;

    @BindView(R.id.delete_inventory)
    TextView delete_inventory;

    @BindView(R.id.submit)
    TextView submit;

    private InventoryByWeightSubmitPI inventoryByWeightSubmitPI;

    /**
     * Both dialogs are built on the first click and reused afterwards, so their listeners read
     * taskID and taskItem at confirm time rather than at creation.
     */
    private CCAlterDialog submitDialog;
    private CCAlterDialog deleteDialog;

    /**
     * One request bean lives for the whole activity: warehouse and user are set in onBCreate, the
     * note is edited in place, and the ID fields are filled just before each submit.
     */
    private InventoryByWeightSubmitReqBean inventoryByWeightSubmitReqBean;

    /**
     * Stays -1 when the intent carries no task ID, and that value is still passed to requestData
     * and deleteLocalTaskReq.
     */
    private int taskID = -1;//盘点单ID


    private Intent currentIntent;
    private String scanID;//扫描到的ID

    /**
     * Overwritten in onBCreate from the intent, which falls back to IN_TYPE_NEW; only
     * IN_TYPE_CONTINUE changes which ID is submitted.
     */
    int inType = NewInventoryByWeightConfig.IN_TYPE_NEW;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.inventory_by_weight_submit_layout);
        ButterKnife.bind(this);
        // The -10 given here is the same value finishBusinessActivity passes to
        // finishBeforActivity.
        MyApplication.addActivity(this,"InventoryByWeightSubmitActivity",-10);
        inventoryByWeightSubmitPI = new InventoryByWeightSubmitPImp();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        currentIntent = getIntent();
        inType = currentIntent.getIntExtra(InventoryByWeightDetailConfig.IN_TYPE_KEY,InventoryByWeightDetailConfig.IN_TYPE_NEW);
        taskID = currentIntent.getIntExtra(ScanConfig.TASK_ID_KEY,-1);
        inventoryByWeightSubmitReqBean = new InventoryByWeightSubmitReqBean();
        // Starts empty so the note dialog shows its prompt until responseData or the user supplies
        // a note.
        inventoryByWeightSubmitReqBean.setNote("");
        // loginUserInfo and its warehouse must already be set in HomePackageHandler, since both
        // are dereferenced here.
        inventoryByWeightSubmitReqBean.setCkid(loginUserInfo.getLoginCK().getWarehouseID());
        inventoryByWeightSubmitReqBean.setUserid(loginUserInfo.getLoginID());
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // Attaching here and detaching in onBStop means the task is requested again on every
        // return to the screen; the progress toast is hidden in responseData.
        inventoryByWeightSubmitPI.attachView(this);
        MyConfig.showProgressToast(InventoryByWeightSubmitActivity.this,"");
        inventoryByWeightSubmitPI.requestData(taskID);
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        inventoryByWeightSubmitPI.detachView();
    }

    @Override
    @OnClick({R.id.back_button,R.id.submit_note,R.id.delete_inventory,R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.delete_inventory:
                if(deleteDialog == null){
                    deleteDialog = new CCAlterDialog(this,"是否放弃盘点","取消","放弃");
                    deleteDialog.initStrContent("","该单据放弃后不再保存");
                    deleteDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                            // The dialog closes before the request, and the progress toast stays
                            // up until deleteLocalTaskResp hides it.
                            MyConfig.showProgressToast(InventoryByWeightSubmitActivity.this,"正在删除单据，请稍候！");
                            inventoryByWeightSubmitPI.deleteLocalTaskReq(taskID);
                        }
                    });
                }
                deleteDialog.show();

                break;
            case R.id.submit_note:
                // The dialog is pre-filled with the current note, or with the prompt text when the
                // note is empty or null.
                InputDialog mInputDialog = new InputDialog(this,"请输入备注",TextUtils.isEmpty(inventoryByWeightSubmitReqBean.getNote())?"请输入备注":inventoryByWeightSubmitReqBean.getNote(),0,1);
                mInputDialog.setMyDialogClickListener(new InputDialog.MyDialogClickListener() {
                    @Override
                    public void onInputDialogClick(String input, int actionType) {
                        // Empty input clears the note to an empty string and resets the label to
                        // its placeholder, rather than leaving the old text.
                        if(!TextUtils.isEmpty(input)){
                            submit_note.setText(input);
                            inventoryByWeightSubmitReqBean.setNote(input);
                        }else{
                            inventoryByWeightSubmitReqBean.setNote("");
                            submit_note.setText("请填写");
                        }
                    }
                }).show();
                break;
            // taskItem is only set by responseData. Confirming before the data has loaded, or
            // after it came back null, only closes the dialog.
            case R.id.submit:
                if(submitDialog == null){
                    submitDialog = new CCAlterDialog(this,"确认提交单据","取消","继续提交");
                    submitDialog.initStrContent("","该单据提交后不可修改");
                    submitDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitDialog.dismiss();
                        }
                    });
                    submitDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitDialog.dismiss();
                            if(taskItem == null){
                                return;
                            }
                            MyConfig.showProgressToast(InventoryByWeightSubmitActivity.this,"正在提交数据，请稍候");
                            // Continuing an existing bill submits its bill ID as text, so bill_id
                            // 42 becomes "42"; a new count submits "-1".
                            if(inType == InventoryByWeightDetailConfig.IN_TYPE_CONTINUE){
                                inventoryByWeightSubmitReqBean.setId(""+taskItem.getBill_id());
                            }else{
                                inventoryByWeightSubmitReqBean.setId("-1");
                            }
                            // pdmid and taskID are read from the loaded task on each confirm, so a
                            // task reloaded on a later start is what gets submitted.
                            inventoryByWeightSubmitReqBean.setPdmid(taskItem.getMain_no());
                            inventoryByWeightSubmitReqBean.setTaskID(taskItem.getId());
                            inventoryByWeightSubmitPI.inventoryByWeightSubmitReq(inventoryByWeightSubmitReqBean);
                        }
                    });
                }
                submitDialog.show();
                break;
        }
    }

    @Override
    public void inventoryByWeightSubmitResp(InventoryByWeightSubmitRespBean inventoryByWeightSubmitRespBean) {
        MyConfig.hideProgressToast();
        // A message ID of 1 counts as success; any other value shows the response's message text
        // and keeps the screen open so the user can try again.
        if(inventoryByWeightSubmitRespBean.getMessgeID() == 1){
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finishBusinessActivity();
        }else{
            Toast.makeText(this, inventoryByWeightSubmitRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteLocalTaskResp(boolean isSuccess) {
        MyConfig.hideProgressToast();
        // A failed delete only hides the progress toast; no message is shown and the screen stays.
        if (isSuccess) {
            finishBusinessActivity();
        }
    }

    private void finishBusinessActivity() {
        MyApplication.finishBeforActivity(-10);
    }

    /**
     * The loading hooks are left empty, because progress is shown and hidden through MyConfig
     * directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadContent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void responseData(TaskItem taskItem) {
        // A null task is still stored. This leaves the labels unchanged and makes a later submit
        // confirm do nothing.
        this.taskItem = taskItem;
        if(this.taskItem != null){
            bill_main_no.setText("主单："+this.taskItem.getMain_no());
            bill_no.setText("单号："+this.taskItem.getTaskNo());
            inventory_all_count.setText("已盘点："+this.taskItem.getScanStyleQty()+" 种");
            inventory_all_qty.setText("累计："+this.taskItem.getScanQty()+" 件");
            // The task's saved note replaces whatever was typed before this load, because
            // responseData runs again on each start.
            inventoryByWeightSubmitReqBean.setNote(this.taskItem.getTask_note());
            submit_note.setText(TextUtils.isEmpty(this.taskItem.getTask_note())?"请填写":this.taskItem.getTask_note());
        }
        // Hidden whether or not a task came back, which ends the toast shown in onBStart.
        MyConfig.hideProgressToast();
    }

    /**
     * error and warning do nothing, so failures reported through them show nothing on screen.
     */
    @Override
    public void error(String errorContent) {

    }

    @Override
    public void warning(String messageContent) {

    }
}
