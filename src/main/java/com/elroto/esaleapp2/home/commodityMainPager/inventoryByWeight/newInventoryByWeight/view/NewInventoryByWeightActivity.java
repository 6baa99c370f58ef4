/*
 * Shows the header of a weight-based inventory bill and lets the user start, view or continue it,
 * then opens the detail screen. The entry mode and the bill come from the starting Intent and
 * decide which widgets show. Each action button sets completeMark and choiceType, then
 * inventoryUpdate asks DownloadCheck whether a download is needed. If it is, DownloadActivity runs
 * first, and its RESULT_OK sets isDowloaded, which onResume turns into the request. The request
 * goes through the presenter, attached in onBStart and detached in onBStop, and responseData
 * either opens InventoryByWeightDetailActivity or shows the returned message.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.DownloadActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadCheckResultBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.config.ScanConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.InventoryByWeightDetailConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view.InventoryByWeightDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.NewInventoryByWeightConfig;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.presenter.NewInventoryByWeightPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.presenter.NewInventoryByWeightPImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools.DownloadCheck;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;

public class NewInventoryByWeightActivity extends BaseActivity implements NewInventoryByWeightVI,View.OnClickListener{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_button)
    LinearLayout back_button;
    @BindView(R.id.warehouse_name)
    TextView warehouse_name;
    @BindView(R.id.bill_main_no)
    TextView bill_main_no;
    @BindView(R.id.bill_no)
    TextView bill_no;
    @BindView(R.id.operator_name)
    TextView operator_name;
    @BindView(R.id.inventory_all_qty)
    TextView inventory_all_qty;
    @BindView(R.id.inventory_date)
    TextView inventory_date;
    @BindView(R.id.warnning_tips)
    TextView warnning_tips;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.inventory_event_layout)
    LinearLayout inventory_event_layout;
    @BindView(R.id.check_detail)
    TextView check_detail;
    @BindView(R.id.continue_inventory)
    TextView continue_inventory;


    /**
     * Entry mode read from the Intent, defaulting to the new-bill mode; it picks the layout in
     * initViewState and is also sent with every request.
     */
    private int inType=NewInventoryByWeightConfig.IN_TYPE_NEW;
    private InventoryByWeightBillBean inventoryByWeightBillBean;
    private NewInventoryByWeightPI newInventoryByWeightPI;
    private NewInventoryByWeightReqBean newInventoryByWeightReqBean;
    private LoginUserInfo loginUserInfo;
    /**
     * Mode handed to the detail screen, set by whichever button was clicked; it holds
     * InventoryByWeightDetailConfig constants, not the NewInventoryByWeightConfig ones kept in
     * inType.
     */
    private int choiceType=InventoryByWeightDetailConfig.IN_TYPE_CHECK;
    private int taskID;
    /**
     * Created on first use in inventoryUpdate and reused for every later click.
     */
    private DownloadCheck downloadCheck;
    /**
     * Sent as the request's completeMark: 7 after check_detail, 6 after next_step or
     * continue_inventory.
     */
    private int completeMark=6;
    /**
     * Set by onActivityResult after a finished download and cleared by onResume, which then sends
     * the request; the work is handed to onResume because Android delivers onActivityResult before
     * the activity resumes.
     */
    private boolean isDowloaded=false;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.new_inventory_by_weight_layout);
        MyApplication.addActivity(this,"NewInventoryByWeightActivity",-10);
        // Must come after setContentView, since it looks the views up in that layout, and before
        // initViewState, which writes to them.
        ButterKnife.bind(this);
        newInventoryByWeightPI=new NewInventoryByWeightPImp();
        loginUserInfo =HomePackageHandler.loginUserInfo;
        Intent intent=getIntent();
        inType=intent.getIntExtra(NewInventoryByWeightConfig.IN_TYPE_KEY,NewInventoryByWeightConfig.IN_TYPE_NEW);
        // The key must match the one the starting screen used; a missing bill is replaced by an
        // empty one, so initViewState can still call its getters.
        inventoryByWeightBillBean=intent.getParcelableExtra("INVENTRORY_BY_WEIGHT_BILL");
        if (inventoryByWeightBillBean==null){
            MyLog.e(MyLog.isDebug() ? "inventoryByWeightBillBean == null" : "");
            inventoryByWeightBillBean=new InventoryByWeightBillBean();
        }
        initViewState();
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        newInventoryByWeightPI.detachView();
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // The presenter reaches this view only between this call and detachView in onBStop; each
        // attach also creates a new model.
        newInventoryByWeightPI.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before the request means one finished download sends one request, even
        // if the activity resumes again later.
        if (isDowloaded){
            isDowloaded=false;
            startInventoryByWeightDetail();
        }
    }

    private void initViewState(){
        // New-bill mode shows only next_step and the warning; the event layout, total quantity and
        // date stay hidden.
        if (inType==NewInventoryByWeightConfig.IN_TYPE_NEW){//此处为新进入的入口
            inventory_event_layout.setVisibility(View.GONE);
            next_step.setVisibility(View.VISIBLE);
            warnning_tips.setVisibility(View.VISIBLE);
            inventory_all_qty.setVisibility(View.GONE);
            inventory_date.setVisibility(View.GONE);
            title.setText("新增分量盘点");
        }else {
            // In any other mode the total and date come from the bill, e.g. a total of 12 shows as
            // 盘点总数：12 件; check mode also hides continue_inventory.
            if (inType==NewInventoryByWeightConfig.IN_TYPE_CHECK){
                continue_inventory.setVisibility(View.GONE);
            }
            inventory_all_qty.setText("盘点总数："+inventoryByWeightBillBean.getAllInventoryQty()+" 件");
            inventory_date.setText(inventoryByWeightBillBean.getDateTime());
        }
        // These header fields are filled from the bill in every mode, including the empty
        // substitute bill.
        warehouse_name.setText(inventoryByWeightBillBean.getStoreName());//不管什么类型都去这参数
        bill_main_no.setText(inventoryByWeightBillBean.getMainBillNo());
        bill_no.setText(inventoryByWeightBillBean.getBillNO());
        operator_name.setText(inventoryByWeightBillBean.getOperatorName());
    }

    private void inventoryUpdate(){
        // The listener is bound only once; each later call refreshes the login info and timestamp
        // before checking again.
        if (downloadCheck==null){
            downloadCheck=new DownloadCheck(new DownloadCheck.OnDowloadCheckListenner() {
                @Override
                public void onDowloadCheckResult(DownloadCheckResultBean resultBean) {
                    // When a download is pending, the progress toast is hidden and
                    // DownloadActivity starts with request code 0, which onActivityResult matches.
                    // Otherwise the request goes out at once, with the toast still shown.
                    if (resultBean.isHaveDowload()){
                        MyConfig.hideProgressToast();
                        Intent intent=new Intent(NewInventoryByWeightActivity.this,DownloadActivity.class);
                        intent.putExtra("TASK_TYPE",2);
                        intent.putExtra("IS_DOWLOAD_MODE",true);
                        intent.putExtra("TEMP_TASK_ID",-1);
                        startActivityForResult(intent,0);
                    }else {
                        startInventoryByWeightDetail();
                    }
                }
            });
        }
        downloadCheck.setLoginUserInfo(loginUserInfo);
        downloadCheck.setLastModifyTimeStamp(SystemPreferences.getString("STORE_DOWLOAD_TIME_STAMP",""));
        // Shown before the check; the callback hides it on the download path, and responseData
        // hides it on the other.
        MyConfig.showProgressToast(this,"");
        downloadCheck.checkDowload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(MyLog.isDebug() ? "NewInventoryByWeightActivity_onActivityResult" : "");
        // Any other result, such as a cancelled download, leaves isDowloaded false, so no request
        // is sent and the user stays on this screen.
        if (requestCode==0&&resultCode==RESULT_OK){
            MyLog.e(MyLog.isDebug() ? "requestCode == 0 && resultCode == RESULT_OK" : "");
            isDowloaded=true;
        }
    }

    @OnClick({R.id.back_button,R.id.next_step,R.id.check_detail,R.id.continue_inventory})
    @Override
    public void onClick(View view) {
        // Buttons are matched by id, and each action records completeMark and choiceType before
        // inventoryUpdate. They are read later, when the request is built and when responseData
        // builds the detail Intent.
        if (view.getId()==back_button.getId()){
            finish();
        }else if (view.getId()==next_step.getId()){
            completeMark=6;
            choiceType=InventoryByWeightDetailConfig.IN_TYPE_NEW;
            inventoryUpdate();
        }else if (view.getId()==check_detail.getId()){
            completeMark=7;
            choiceType=InventoryByWeightDetailConfig.IN_TYPE_CHECK;
            inventoryUpdate();
        }else if (view.getId()==continue_inventory.getId()){
            completeMark=6;
            choiceType=InventoryByWeightDetailConfig.IN_TYPE_CONTINUE;
            inventoryUpdate();
        }
    }

    private void startInventoryByWeightDetail(){
        // Shown again for the request; responseData hides it on both outcomes.
        MyConfig.showProgressToast(this,"");
        // A fresh request bean is built on each call from the current completeMark, inType and
        // bill.
        newInventoryByWeightReqBean=new NewInventoryByWeightReqBean();
        newInventoryByWeightReqBean.setCompleteMark(completeMark);
        newInventoryByWeightReqBean.setInType(inType);
        newInventoryByWeightReqBean.setInventoryByWeightBillBean(inventoryByWeightBillBean);
        newInventoryByWeightPI.requestData(newInventoryByWeightReqBean);
    }

    @Override
    public void responseData(NewInventoryByWeightRespBean responseBean) {
        MyLog.e(MyLog.isDebug() ? "responseData" : "");
        // A messgeID of 1 is the only case that opens the detail screen, passing the returned task
        // id and scan number plus the choiceType from the last click. Any other ID shows
        // getMessgeStr as a short toast and stays here.
        if (responseBean.getMessgeID()==1){
            MyLog.e(MyLog.isDebug() ? "responseData_responseBean.getMessgeID() == 1" : "");
            Intent intent=new Intent(this, InventoryByWeightDetailActivity.class);
            intent.putExtra(ScanConfig.TASK_ID_KEY,responseBean.getTaskID());
            intent.putExtra(ScanConfig.SCAN_ID_KEY,responseBean.getScanNo());
            intent.putExtra(InventoryByWeightDetailConfig.IN_TYPE_KEY,choiceType);
            MyConfig.hideProgressToast();
            startActivity(intent);
        }else {
            MyLog.e(MyLog.isDebug() ? "responseData_responseBean.getMessgeID() != 1" : "");
            MyConfig.hideProgressToast();
            Toast.makeText(this,responseBean.getMessgeStr(),Toast.LENGTH_SHORT).show();
        }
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
    public void warning(String warnningMessage) {

    }

    @Override
    public void error(String errorMessage) {

    }
}
