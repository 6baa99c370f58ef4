/*
 * Shows, edits and submits a stock transfer bill between warehouses, with the screen's mode read
 * from the static MyConfig.CURRENT_MODE: 0 is the receiving side, where only confirmation is
 * allowed; 1 is an existing outgoing bill that can be edited; 10 and 20 are read-only; -1 is a new
 * bill. Bill lines come from the presenter through requestData and arrive in responseData, which
 * fills the adapter and the running quantity total. A barcode from the hardware scanner or the
 * camera is posted to the server, turned into a line that is merged into the shared list held in
 * MyConfig's map, and followed by a new data request. Every action button first opens a TipsDialog
 * and records which button it was in currentClick; the dialog's answer then reaches
 * billHandlerClick, which builds an update or confirm request for the presenter. A successful
 * response sets the refresh flags on the bill list screens and finishes the activity.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.CommodityData;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.JsonUtils;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.adapter.AllocationDetailListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.precenter.AllocationDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.precenter.AllocationDetailPImp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean.AllocationDetailUpdateBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.firstPager.view.FirstPagerFragment;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each interface maps to one callback: ListDialog answers arrive in onItemClick(int, String...),
 * with list id 0 for bill operations and 1 for the warehouse list; the date picker reports through
 * onChanged and onSure; swipe rows use onCreateMenu and onItemClick(SwipeMenuBridge); TipsDialog
 * answers arrive in onTipsDialogClick; the adapter reports quantity edits through onQtyChange;
 * Runnable rebinds the list in run().
 */
public class AllocationDetailActivity extends AllocationDetailVImp implements View.OnClickListener,ListDialog.OnListClickListener ,OnChangeLisener,OnSureLisener ,Runnable, SwipeMenuCreator, SwipeMenuItemClickListener, TipsDialog.MyDialogClickListener, AllocationDetailListAdapter.OnParamsChangeListener {
    private AllocationDetailListAdapter allocationDetailListAdapter;
    private RelativeLayout cangkuChoiceButton;
    private RelativeLayout dateChoiceButton;
    private TextView dateView;
    private EditText noteEdit;
    private ImageView addCommodityButton;
    private TextView deleteCommodityButton;
    private TextView confirmView;
    private TextView saveDraftButton;
    private TextView confirmButton;
    LinearLayout backButton;


    /**
     * The bill lines this screen works on. responseData, onBCreate and insertOrUpdateCommodity all
     * reassign it, and swipe deletes index into it by adapter position, so it has to be the same
     * list the adapter is showing.
     */
    private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;
    private LoginUserInfo loginUserInfo;
    /**
     * Parts of the chosen date and time, filled by initTimeTaget and onSure, and used only to
     * build dateTime.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hour;
    private int minute;
    private int second;
    /**
     * Created once per activity instance in onBCreate, and its string form is sent as uuidStr with
     * every update bean, so repeated saves from this screen carry the same value.
     */
    private UUID uuid;
    private String uuidStr;
    private DatePickDialog timeDialog;
    @SuppressWarnings("FieldCanBeLocal")
    private String dateTime,toCangKuID,toCangkuName;
    private Date date;

    private TextView cangkuView;
    /**
     * The bill picked on the previous screen, read from MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN
     * in every mode except -1.
     */
    private AllocationCheckResBillBean allocationCheckResBillBean;
    private AllocationDetailPI allocationDetailPI;
    /**
     * Holds the bill code, bill ID and IVtype; the same instance is sent on every refresh, so
     * changing it changes every later data request.
     */
    private AllocationDetailReqBean allocationDetailReqBean;


    /**
     * Records which action started the open TipsDialog: 0 save draft, 1 confirm, 2 clear all
     * lines, -1 none yet. All tips dialogs share one listener, and onTipsDialogClick branches on
     * this value.
     */
    private int currentClick=-1;


    private ConfirmBillStateReqBean confirmBillStateReqBean;

    private Intent currentIntent;

    /**
     * Running total quantity shown in allQty. responseData sets it from the server and onQtyChange
     * adjusts it on each edit.
     */
    private double myAllQty=0;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Generated once here, so every save made during this visit shares the identifier.
        uuid = UUID.randomUUID();
        uuidStr =uuid.toString();
        MyLog.e((MyLog.isDebug() ? "UUIDSTR:"+uuidStr : ""));

        backButton = findViewById(R.id.back_button);
        loginUserInfo= HomePackageHandler.loginUserInfo;
        cangkuChoiceButton=findViewById(R.id.cangku_choice_button);
        cangkuView=findViewById(R.id.cangku_view);
        dateChoiceButton=findViewById(R.id.date_choice_button);
        dateView=findViewById(R.id.date_view);
        noteEdit=findViewById(R.id.note_edit);
        addCommodityButton=findViewById(R.id.add_commodity_button);
        deleteCommodityButton=findViewById(R.id.delete_commodity_button);
        confirmView=findViewById(R.id.confirm_view);
        allocationDetailList=findViewById(R.id.allocation_detail_list);
        allocationDetailTittle=findViewById(R.id.allocation_detail_tittle);
        saveDraftButton=findViewById(R.id.save_draft_button);
        confirmButton=findViewById(R.id.confirm_button);
        allQty=findViewById(R.id.all_qty);
        scan_add=findViewById(R.id.scan_add);


        saveDraftButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateChoiceButton.setOnClickListener(this);
        cangkuChoiceButton.setOnClickListener(this);
        addCommodityButton.setOnClickListener(this);
        deleteCommodityButton.setOnClickListener(this);
        scan_add.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // The presenter holds this view until onBDestroy detaches it; every network action on this
        // screen goes through it.
        allocationDetailPI = new AllocationDetailPImp();
        allocationDetailPI.attachView(this);

        initTimeTaget();
        allocationDetailReqBean =new AllocationDetailReqBean();
        allocationDetailListAdapter =new AllocationDetailListAdapter(this);
        allocationDetailListAdapter.setOnParamsChangeListener(this);
        lm = new LinearLayoutManager(this);
        currentIntent=getIntent();

        // IVtype comes from the launching intent and stays null if the caller did not put the
        // extra.
        allocationDetailReqBean.setIVtype(currentIntent.getStringExtra("IVtype"));

        MyLog.e("CURRENT_MODE:"+MyConfig.CURRENT_MODE);

         // Receiving mode: date, warehouse and note are locked, add, delete and scan are hidden,
         // and no swipe menu is installed, so lines cannot be removed; only the confirm button
         // stays.
         if(MyConfig.CURRENT_MODE==0){
            allocationDetailTittle.setText("调拨收货详情");

            allocationCheckResBillBean=MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN;
            allocationDetailReqBean.setIVCode(allocationCheckResBillBean.getIVCode());
            allocationDetailReqBean.setIVID(allocationCheckResBillBean.getIVID());

            toCangKuID=allocationCheckResBillBean.getIVToCK();
            toCangkuName=allocationCheckResBillBean.getIVToCKname();
            noteEdit.setText(""+allocationCheckResBillBean.getIVNote());
            dateView.setText(""+allocationCheckResBillBean.getIVdate());

             confirmButton.setText("确认调拨");
             saveDraftButton.setVisibility(View.GONE);

             cangkuView.setText(""+toCangkuName);

            dateChoiceButton.setEnabled(false);
            cangkuChoiceButton.setEnabled(false);
            addCommodityButton.setVisibility(View.GONE);

            deleteCommodityButton.setVisibility(View.GONE);
            scan_add.setVisibility(View.GONE);
            noteEdit.setEnabled(false);

        }
        else if(MyConfig.CURRENT_MODE==1){

            // With loginVersion 0, an editable outgoing bill still keeps its date and destination
            // warehouse fixed; with any other version both stay selectable.
            if(MyConfig.loginVersion==0){

                dateChoiceButton.setEnabled(false);
                cangkuChoiceButton.setEnabled(false);
            }

            allocationCheckResBillBean=MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN;
            allocationDetailReqBean.setIVCode(allocationCheckResBillBean.getIVCode());
            allocationDetailReqBean.setIVID(allocationCheckResBillBean.getIVID());

            toCangKuID=allocationCheckResBillBean.getIVToCK();
            toCangkuName=allocationCheckResBillBean.getIVToCKname();
            noteEdit.setText(""+allocationCheckResBillBean.getIVNote());
            dateView.setText(""+allocationCheckResBillBean.getIVdate());
            // Copying the bill's date into dateTime means a save keeps the original date unless
            // the user picks a new one in the date dialog.
            dateTime=""+allocationCheckResBillBean.getIVdate();
            allocationDetailTittle.setText("调拨发货详情");

            saveDraftButton.setText("存为草稿");
            confirmButton.setText("确认调拨");
            cangkuView.setText(""+toCangkuName);

            // Swipe-to-delete is installed only in modes 1 and -1, the two modes that can change
            // lines.
            allocationDetailList.setSwipeMenuCreator(this);
            allocationDetailList.setSwipeMenuItemClickListener(this);
        }
        else if(MyConfig.CURRENT_MODE==10|MyConfig.CURRENT_MODE==20){

            if(MyConfig.CURRENT_MODE==10){
                allocationDetailTittle.setText("已完成单据详情");
            }else{
                allocationDetailTittle.setText("已调出单据详情");
            }


            allocationCheckResBillBean=MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN;
            allocationDetailReqBean.setIVCode(allocationCheckResBillBean.getIVCode());
            allocationDetailReqBean.setIVID(allocationCheckResBillBean.getIVID());

            toCangKuID=allocationCheckResBillBean.getIVToCK();
            toCangkuName=allocationCheckResBillBean.getIVToCKname();
            noteEdit.setText(""+allocationCheckResBillBean.getIVNote());
            dateView.setText(""+allocationCheckResBillBean.getIVdate());

            cangkuView.setText(""+toCangkuName);

            confirmView.setVisibility(View.GONE);

            dateChoiceButton.setEnabled(false);
            cangkuChoiceButton.setEnabled(false);
            addCommodityButton.setVisibility(View.GONE);
            deleteCommodityButton.setVisibility(View.GONE);
            scan_add.setVisibility(View.GONE);
            noteEdit.setEnabled(false);

            saveDraftButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

        }

        else if(MyConfig.CURRENT_MODE==-1){

            // New bill: no source bill is read, so toCangKuID stays null until a warehouse is
            // picked, and saving first asks for one.
            MyLog.e("新建调拨");
            allocationDetailTittle.setText("新建调拨");

            saveDraftButton.setText("存为草稿");
            confirmButton.setText("确认调拨");

            // The bill code is "DB" plus the string from GetCurrentTime; IVID is not set here, and
            // a new bill is later saved with mID "-1".
            allocationDetailReqBean.setIVCode("DB"+GetCurrentTime.getCurrentTime());
            allocationDetailList.setSwipeMenuCreator(this);
            allocationDetailList.setSwipeMenuItemClickListener(this);

        }
        allocationDetailList.setLayoutManager(lm);// 布局管理器。
        allocationDetailList.setAdapter(allocationDetailListAdapter);// 设置Adapter。
        // 自动刷新。
        if(MyConfig.CURRENT_MODE!=-1) {
            refreshLayout.autoRefresh(500);
        }

        // The unchecked cast relies on this key always holding a list of bill lines. The list is
        // cleared, not replaced, so lines left from an earlier screen do not carry over, and the
        // same list object stays in the map for insertOrUpdateCommodity.
        allocationDetailCommodityBeans= (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);

        if(allocationDetailCommodityBeans!=null){
            allocationDetailCommodityBeans.clear();
        }

        // One stream at a time on the notification stream; load is asynchronous and returns the
        // sound ID that normalSound plays.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load(this, R.raw.scan_new, 1);


    }

    @Override
    protected void onBStart() {
        super.onBStart();
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        // The scanner listener is released here and registered again with a new listener in
        // onBResume, so scans only reach a screen in the foreground.
        ScannerUtils.getInstance().onPause();
    }

    @Override
    protected void onBStop() {
        super.onBStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (MyLog.isDebug()) MyLog.e("文字扫码:" + requestCode + "|" + resultCode);

        if (requestCode == MyConfig.SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                ScanResult = data.getStringExtra("result");

                scanEnd();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays the loaded beep at full left and right volume, priority 0, no loop and normal rate.
     */
    public void normalSound() {

        soundpool.play(soundid, 1, 1, 0, 0, 1);

    }
    /**
     * A null or empty barcode is ignored. Otherwise a progress toast is shown, and every exit path
     * of the lookup hides it again.
     */
    public void scanEnd() {
        if (!TextUtils.isEmpty(ScanResult)) {
            if (MyLog.isDebug()) MyLog.e("扫码的结果_onActivityResult:" + ScanResult);
            MyConfig.showProgressToast(AllocationDetailActivity.this, "正在查询商品信息");
            ShopCarGoodsMessagePostRequestOkHttp();
        }
    }
    /**
     * Posts the barcode and the login warehouse ID to the URL saved in preferences. OkHttp runs
     * both callbacks on a background thread, so toasts are posted through runOnUiThread; a failed
     * request only hides the progress toast and shows no message.
     */
    private void ShopCarGoodsMessagePostRequestOkHttp() {
        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL), JsonUtils.ShopCarGoodsMessagePostJaon(ScanResult,loginUserInfo.getLoginCK().getWarehouseID()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyLog.isDebug()) MyLog.e("商品信息失败:onFailure: ");
                MyConfig.hideProgressToast();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so the string is kept and passed to the
                // parser.
                String result = response.body().string();
                if (MyLog.isDebug()) MyLog.e("商品信息成功_onResponse: " + result);

                // loginVersion 0 parses a commodity list and takes only its first entry; any other
                // version uses the ERP parser with the login warehouse ID. In both cases a null
                // result means the barcode is unknown: the progress toast is hidden, a message is
                // shown and nothing is added.
                if(MyConfig.loginVersion==0){
                    CommodityData commodityData = ParseJSON.parseCommodityData(result);
                    if(commodityData==null){
                        MyConfig.hideProgressToast();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AllocationDetailActivity.this, "系统不存在该条码信息", Toast.LENGTH_SHORT).show();
                            }
                        });

                        return;
                    }
                    insertOrUpdateCommodity(commodityData.getCommodityList().get(0));
                }else{

                    Commodity commodity = ParseJSON.parseCommodityDataERP(result,loginUserInfo.getLoginCK().getWarehouseID());
                    if(commodity==null){
                        MyConfig.hideProgressToast();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AllocationDetailActivity.this, "系统不存在该条码信息", Toast.LENGTH_SHORT).show();
                            }
                        });

                        return;
                    }
                    insertOrUpdateCommodity(commodity);
                }


                // The progress toast is hidden only after the line has been merged and the refresh
                // request queued.
                MyConfig.hideProgressToast();

            }
        });

    }

    /**
     * The line last merged or created by insertOrUpdateCommodity.
     */
    private AllocationDetailCommodityBean localAllocationDetailCommodityBean;
    /**
     * Re-reads the shared list so that lines added on other screens are included. If the list is
     * missing or empty, a blank bean is used as the template; otherwise the first line is, and it
     * supplies the account, MID, relation and note fields copied onto a new line. Only with
     * loginVersion 1 is a scan merged into a line with the same spxxid, raising its quantity by
     * one and setting its total to the new quantity times the retail price: qty "2" at price
     * "99.5" becomes qty "3.0" and total "298.5". In every other case a new line is appended.
     */
    public void insertOrUpdateCommodity(Commodity commodity) {

        allocationDetailCommodityBeans= (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);
        AllocationDetailCommodityBean allocationDetailCommodityBean;
        int localDTCount=0;
        if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
            allocationDetailCommodityBean =new AllocationDetailCommodityBean();
            allocationDetailCommodityBeans=new ArrayList<>();
        }else{
            localDTCount=allocationDetailCommodityBeans.size();
            allocationDetailCommodityBean =allocationDetailCommodityBeans.get(0);
        }

        boolean isBreak=false;

        if(MyConfig.loginVersion==1) {
            // The loop stops at the first matching spxxid, so if two lines share one, only the
            // earlier one is raised.
            if (localDTCount > 0) {
                for (int i = 0; i < localDTCount; i++) {
                    MyLog.e("spxxid1:"+commodity.getGoodid());
                    localAllocationDetailCommodityBean = allocationDetailCommodityBeans.get(i);
                    // Quantities are stored as strings and parsed on each pass, so a line whose
                    // qty is not a number makes parseDouble throw here.
                    double qty = Double.parseDouble(localAllocationDetailCommodityBean.getQty());
                    if (commodity.getSpxxid().equals(localAllocationDetailCommodityBean.getSpxxid())){
                        isBreak=true;
                        localAllocationDetailCommodityBean.setQty("" + (qty + 1.0));
                        localAllocationDetailCommodityBean.setTotal("" + (qty + 1.0) * Double.parseDouble(commodity.getRetailPrice()));
                        break;
                    }
                }
            }
        }


        if(!isBreak) {
            localAllocationDetailCommodityBean = new AllocationDetailCommodityBean();
            // A new line gets opType "0" and childID "-1"; onItemClick(SwipeMenuBridge) treats
            // childID "-1" as a line that exists only on the device and removes it without a
            // server call.
            localAllocationDetailCommodityBean.setOpType("0");
            localAllocationDetailCommodityBean.setAccountID(allocationDetailCommodityBean.getAccountID());
            localAllocationDetailCommodityBean.setInCangKuQty(allocationDetailCommodityBean.getInCangKuQty());
            localAllocationDetailCommodityBean.setNote(allocationDetailCommodityBean.getNote());
            localAllocationDetailCommodityBean.setRowNumber(allocationDetailCommodityBean.getRowNumber());
            localAllocationDetailCommodityBean.setTagID(allocationDetailCommodityBean.getTagID());
            localAllocationDetailCommodityBean.setDjTime(allocationDetailCommodityBean.getDjTime());
            localAllocationDetailCommodityBean.setRelateType(allocationDetailCommodityBean.getRelateType());
            localAllocationDetailCommodityBean.setChildID("-1");
            localAllocationDetailCommodityBean.setRelatedID(allocationDetailCommodityBean.getRelatedID());
            localAllocationDetailCommodityBean.setRelateMID(allocationDetailCommodityBean.getRelateMID());
            localAllocationDetailCommodityBean.setRelateBillID(allocationDetailCommodityBean.getRelateBillID());
            // Outgoing stock quantity comes from the scanned commodity, while quantity starts at
            // "1" and total equals one retail price.
            localAllocationDetailCommodityBean.setOutCangKuQty(commodity.getQty());
            localAllocationDetailCommodityBean.setProviderID(allocationDetailCommodityBean.getProviderID());
            localAllocationDetailCommodityBean.setMID(allocationDetailCommodityBean.getMID());
            localAllocationDetailCommodityBean.setSyscode(commodity.getGoodid());
            localAllocationDetailCommodityBean.setSpxxid(commodity.getSpxxid());
            MyLog.e("spxxid2:"+localAllocationDetailCommodityBean.getSpxxid() );
            localAllocationDetailCommodityBean.setQty("1");
            localAllocationDetailCommodityBean.setTotal(commodity.getRetailPrice());
            localAllocationDetailCommodityBean.setSpcm(commodity.getSizeName());
            localAllocationDetailCommodityBean.setSpys(commodity.getColorName());
            localAllocationDetailCommodityBean.setKuan(commodity.getKuanID());
            localAllocationDetailCommodityBean.setSpName(commodity.getGoodName());
            // Both cost price and unit price are taken from the brand price, not the retail price
            // used for the total.
            localAllocationDetailCommodityBean.setSpCostPrice("" + commodity.getBrandPrice());
            localAllocationDetailCommodityBean.setUnitPrice("" + commodity.getBrandPrice());

            allocationDetailCommodityBeans.add(localAllocationDetailCommodityBean);

        }

        // The updated list goes back into MyConfig's map and to the adapter. The presenter call is
        // posted to the UI thread because this method runs on the OkHttp callback thread.
        MyConfig.setData(MyConfig.ALLOCATION_DETAIL_COMMODITYS, allocationDetailCommodityBeans);

        allocationDetailListAdapter.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                allocationDetailPI.requestData(allocationDetailReqBean);
            }
        });


    }
    /**
     * The last barcode, written by both the hardware scanner listener and onActivityResult before
     * scanEnd reads it.
     */
    private String ScanResult;
    private int soundid;
    private SoundPool soundpool;
    private int errorSoundid;




    private LinearLayoutManager lm;
    SwipeMenuRecyclerView allocationDetailList;
    TextView allocationDetailTittle;
    private TextView allQty;
    LinearLayout scan_add;

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();

        if(MyConfig.loginVersion==0) {

            final AllocationDetailCommodityBean allocationDetailCommodityBean = this.allocationDetailCommodityBeans.get(menuBridge.getAdapterPosition());

            if (!allocationDetailCommodityBean.getChildID().equals("-1")) {
                currentDeletePosition = menuBridge.getAdapterPosition();
                allocationDetailPI.deleteCommodity(allocationDetailCommodityBean.getChildID(), allocationDetailCommodityBean.getMID());
            } else {
                this.allocationDetailCommodityBeans.remove(menuBridge.getAdapterPosition());
                allocationDetailListAdapter.notifyDataSetChanged();
                ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"删除成功");
            }
        }else{
            allocationDetailCommodityBeans.remove(menuBridge.getAdapterPosition());
            allocationDetailListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter position of the line waiting for a server delete; only deleteCommodityResp reads it.
     */
    private int currentDeletePosition = -1;
    @Override
    public void deleteCommodityResp(ResponseBean responseBean) {
        super.deleteCommodityResp(responseBean);
        if (responseBean.getMessgeID() == 1) {
            this.allocationDetailCommodityBeans.remove(currentDeletePosition);
            allocationDetailListAdapter.notifyDataSetChanged();
        }

        ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this, responseBean.getMessgeStr());
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        MyLog.e("onCreateMenu");
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(android.R.color.holo_red_light))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setImage(getResources().getDrawable(R.mipmap.icon_delete))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * Sets dateTime to the current moment in "yyyy-MM-dd HH:mm:ss" layout, passing each part
     * through DateUnit.getStringFormat, and prepares the date dialog without showing it. Calendar
     * months count from 0, so March gives 2 and is stored as 3.
     */
    private void initTimeTaget() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例

        year = ca.get(Calendar.YEAR); //得到年
        monthOfYear = ca.get(Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1
        dayOfMonth = ca.get(Calendar.DAY_OF_MONTH); //得到日
        hour=ca.get(Calendar.HOUR_OF_DAY);//得到时
        minute=ca.get(Calendar.MINUTE);//得到分
        second=ca.get(Calendar.SECOND);//得到秒

        dateTime=year+"-"+ DateUnit.getStringFormat(monthOfYear)+"-"+DateUnit.getStringFormat(dayOfMonth)+" "+ DateUnit.getStringFormat(hour)+":"+DateUnit.getStringFormat(minute)+":"+DateUnit.getStringFormat(second);
        dateView.setText(dateTime);



        timeDialog=new DatePickDialog(this);
        date = new Date();
        // The picker offers five years, shows year, month and day only, and reports to onChanged
        // and onSure on this activity.
        timeDialog.setYearLimt(5);
        timeDialog.setTitle("选择时间");
        timeDialog.setType(DateType.TYPE_YMD);
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm:ss");
        timeDialog.setOnChangeLisener(this);
        timeDialog.setOnSureLisener(this);

    }

    //**********************************Activity复写函数***************************************************//


    @Override
    protected void onBResume() {
        super.onBResume();
        if(MyConfig.STOCK_ENTRANCE_MODE==1){
            refreshLayout.autoRefresh(500);
            MyConfig.STOCK_ENTRANCE_MODE=-1;
        }
        // Each scanner hit stores the code, beeps and then looks it up, the same path as a camera
        // scan but with a sound.
        ScannerUtils.getInstance().onResume(new OnScanListener() {
            @Override
            public void onScanResult(String s, Intent intent) {
                ScanResult = s;
                normalSound();
                MyLog.e((MyLog.isDebug() ? "onReceive:"+ScanResult : ""));
                scanEnd();
            }
        });
        /*----------------------监听扫码枪-----------------------*/
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Detaching pairs with attachView in onBCreate so the presenter stops calling this
        // destroyed view.
        allocationDetailPI.detachView();
    }

    @Override
    public void responseData(AllocationDetailResqBean allocationDetailResqBean) {
         MyLog.e("tostring:"+allocationDetailResqBean.toString());
        this.allocationDetailCommodityBeans=allocationDetailResqBean.getResponseList();
        if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
            allocationDetailListAdapter.getAllocationDetailCommodityBeans().clear();

            allQty.setText("0");
            myAllQty=0.0;
        }else{
            if(NumberUtils.isNumber(allocationDetailResqBean.getParameter1(),false)){
                myAllQty=Double.parseDouble(allocationDetailResqBean.getParameter1());
            }else{
                myAllQty=0.0;
            }
            allQty.setText(NumberUtils.getIntIfNoDouble(""+myAllQty));
            allocationDetailListAdapter.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);

        }
        allocationDetailListAdapter.notifyDataSetChanged();

        super.responseData(allocationDetailResqBean);

        if(allocationDetailResqBean.getMessgeID()!=1){
            ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,allocationDetailResqBean.getMessgeStr());
        }


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        MyLog.e("IVCode:"+allocationDetailReqBean.getIVCode()+"|"+allocationDetailReqBean.getIVID());
        allocationDetailPI.requestData(allocationDetailReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);

    }



    @Override
    public void onClick(View v) {

        if(!MyConfig.isRefreshing){

            if (v.getId() == backButton.getId()) {
                onBackPressed();
            } else if (v.getId() == cangkuChoiceButton.getId()) {

                // The warehouse list is whatever another screen stored under ALLOCATION_CANGKUS.
                // The dialog opened here has id 1, so a pick arrives in onItemClick with currentL
                // 1.
                AllocationCangkusResp allocationCangkusResp = (AllocationCangkusResp) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_CANGKUS);
                if (allocationCangkusResp == null || allocationCangkusResp.getResponseList() == null || allocationCangkusResp.getResponseList().size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "暂时没有可选仓库");
                } else {
                    ListDialog listDialog = new ListDialog(this, 1, "仓库列表", allocationCangkusResp.getStringArrayCanLoginWarehouse());
                    listDialog.setIsHaveSearch(true)
                            .setOnListClickListener(this)
                            .show();
                }
            } else if (v.getId() == dateChoiceButton.getId()) {
                timeDialog.show();
            } else if (v.getId()==addCommodityButton.getId()){
                // The bill code is put in MyConfig.CURRENT_IVCODE so the commodity picker started
                // with 1 can tell which bill it is adding to.
                MyConfig.CURRENT_IVCODE= allocationDetailReqBean.getIVCode();
                CommodityPagerActivity.startAction(this, 1);
            } else if (v.getId()==deleteCommodityButton.getId()){


                // The emptiness check reads the field, which holds the list shown on screen.
                List<AllocationDetailCommodityBean> tempList= allocationDetailCommodityBeans;
                if(tempList==null||tempList.size()==0){
                    ToastUtil.getToastUtil().showToast(this,"列表为空");
                    return;
                }


                // Delete-all only clears the list on this device once confirmed; no server call is
                // made for it.
                currentClick=2;
                TipsDialog tipsDialog =new TipsDialog(this,"确认删除","确认删除列表所有商品？");
                tipsDialog.setButtonText(true,"取消操作","确认删除").setMyDialogClickListener(this).show();
            } else if (v.getId()==confirmButton.getId()){
                // The dialog text says transfer in for mode 0 and transfer out otherwise, but both
                // lead to billHandlerClick with the confirm button's ID.
                currentClick=1;
                if(MyConfig.CURRENT_MODE==0){
                    TipsDialog tipsDialog =new TipsDialog(this,"确认调入","确认调入列表所有商品？");
                    tipsDialog.setButtonText(true,"取消操作","确认调入").setMyDialogClickListener(this).show();
                }else {
                    TipsDialog tipsDialog =new TipsDialog(this,"确认调出","确认调出列表所有商品？");
                    tipsDialog.setButtonText(true,"取消操作","确认调出").setMyDialogClickListener(this).show();
                }
            } else if (v.getId()==saveDraftButton.getId()){
                currentClick=0;
                TipsDialog tipsDialog =new TipsDialog(this,"保存草稿","确认列表所有商品为草稿？");
                tipsDialog.setButtonText(true,"取消操作","存为草稿").setMyDialogClickListener(this).show();
            } else if (v.getId() == confirmView.getId() && MyConfig.CURRENT_MODE == 1) {
                billHandlerClick(confirmView.getId());
            } else if (v.getId() == scan_add.getId()) {
                // The camera result comes back in onActivityResult under SCANNIN_GREQUEST_CODE.
                Intent i = new Intent(AllocationDetailActivity.this, CaptureActivity.class);
                startActivityForResult(i, MyConfig.SCANNIN_GREQUEST_CODE);
            }


        }
    }
     @Override
    public void checkBillDataStateBack(int backState) {
        super.checkBillDataStateBack(backState);

        List<String[]> list = new ArrayList<>();

         if (backState == 0) {
             MyLog.e("backstate:"+backState);

             if (MyConfig.CURRENT_MODE == 0) {
                 list.add(new String[]{"0", "-1", "确认收货"});
             } else  {
                 list.add(new String[]{"0", "-1", "确认发货"});
             }
             list.add(new String[]{"1", "-1", "上传为其他任务"});
         } else {
             list.add(new String[]{"1", "-1", "上传为其他任务"});
         }
         MyConfig.hideProgressToast();
         new ListDialog(this, 0, "单据操作", list)
                .setOnListClickListener(this)
                .setDissplayID(false)
                .show();
     }


     /**
      * Reached from the tips dialog with the save or confirm button's ID, or from confirmView. If
      * the title reads new transfer, CURRENT_MODE is forced back to -1; this is a static value
      * that other screens also read.
      */
     private void billHandlerClick(int choiceId) {

         String currentTitle="";
         if(allocationDetailTittle!=null){
             currentTitle=allocationDetailTittle.getText().toString();
         }

         if(currentTitle.equals("新建调拨")){
             MyLog.e((MyLog.isDebug() ? "allocationDetailTittle:"+currentTitle : ""));
             MyConfig.CURRENT_MODE=-1;
         }


         // In mode 0 only the confirm button's ID does anything: with the confirm-in permission,
         // the bill code and ID are sent to the confirm request together with the user, mode and
         // software ID.
         if(MyConfig.CURRENT_MODE==0){
             if(choiceId==confirmButton.getId()){

                 if(!MyConfig.userPermission.isAllocationConfirmIn()){
                     ToastUtil.getToastUtil().showToast(this,"你没有权限");
                     return;
                 }else{
                     MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                     confirmBillStateReqBean =new ConfirmBillStateReqBean();
                     confirmBillStateReqBean.setUserID(loginUserInfo.getLoginID());
                     confirmBillStateReqBean.setCurrentMode(""+MyConfig.CURRENT_MODE);
                     confirmBillStateReqBean.setSoftID(loginUserInfo.getSoftID());
                     confirmBillStateReqBean.setBillNumber(allocationDetailReqBean.getIVCode());
                     confirmBillStateReqBean.setBillID(allocationDetailReqBean.getIVID());
                     allocationDetailPI.confirmBillStateReq(confirmBillStateReqBean);
                 }

             }
         }else if(MyConfig.CURRENT_MODE==1){
             // In mode 1, confirmView deletes the whole bill once the user has the delete
             // permission, and the method returns before any line checks.
             if(choiceId==confirmView.getId()){

                 if(!MyConfig.userPermission.isAllocationDelete()){
                     ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"你没有权限");
                     return;
                 }else{
                     MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                     allocationDetailPI.deleteAllocation(allocationDetailReqBean.getIVID(),loginUserInfo.getLoginID());
                     return;
                 }

             }
             // A save needs a destination warehouse and at least one line; either check stops
             // before the progress toast is shown.
             if(toCangKuID==null||toCangKuID.equals("")){
                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"调入仓库不能为空！");
                 return;
             }

             if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"请添加商品！");
                 return;
             }


             // The progress toast appears before the permission check below, so the deny path has
             // to hide it again.
             MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
             AllocationDetailUpdateBean allocationDetailUpdateBean =new AllocationDetailUpdateBean();
             allocationDetailUpdateBean.setUuidStr(uuidStr);
             allocationDetailUpdateBean.setaOprUserID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setCreaterID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setAccountID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setCreatTime(dateTime);
             allocationDetailUpdateBean.setBillDate(dateTime);
             allocationDetailUpdateBean.setInCangKuID(toCangKuID);
             // An existing bill is saved under its own ID in mID, so the server updates it instead
             // of creating a new one.
             allocationDetailUpdateBean.setmID(allocationDetailReqBean.getIVID());
             allocationDetailUpdateBean.setBillID(allocationDetailReqBean.getIVCode());
             allocationDetailUpdateBean.setOutCKerID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setOutCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
             allocationDetailUpdateBean.setOutCkTime(dateTime);
             allocationDetailUpdateBean.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
             // The note is sent only when the field is not empty; an empty field leaves the bean's
             // note unset.
             if(!noteEdit.getText().toString().equals("")){
                 allocationDetailUpdateBean.setNote(noteEdit.getText().toString());
             }


             // Confirm sends stateID and ckModel "1" and needs the confirm-out permission; every
             // other choiceId, meaning save draft, sends "0".
             if(choiceId==confirmButton.getId()) {

                 if(!MyConfig.userPermission.isAllocationConfirmOut()){
                     MyConfig.hideProgressToast();
                     ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"你没有权限");
                     return;
                 }else{
                     allocationDetailUpdateBean.setStateID("1");
                     allocationDetailUpdateBean.setCkModel("1");
                 }

             }else {
                 allocationDetailUpdateBean.setStateID("0");
                 allocationDetailUpdateBean.setCkModel("0");
             }

             allocationDetailPI.updateAllocation(allocationDetailUpdateBean);

         }else{

             // The new-bill path repeats the mode 1 checks; it differs in saving with mID "-1"
             // instead of the bill ID.
             if(toCangKuID==null||toCangKuID.equals("")){
                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"调入仓库不能为空！");
                 return;
             }

             if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"请添加商品！");
                 return;
             }


             MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
             AllocationDetailUpdateBean allocationDetailUpdateBean =new AllocationDetailUpdateBean();
             allocationDetailUpdateBean.setUuidStr(uuidStr);
             allocationDetailUpdateBean.setaOprUserID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setCreaterID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setAccountID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setOutCKerID(loginUserInfo.getLoginID());
             allocationDetailUpdateBean.setCreatTime(dateTime);
             allocationDetailUpdateBean.setBillDate(dateTime);
             allocationDetailUpdateBean.setInCangKuID(toCangKuID);
             allocationDetailUpdateBean.setmID("-1");
             allocationDetailUpdateBean.setBillID(allocationDetailReqBean.getIVCode());
             allocationDetailUpdateBean.setOutCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
             allocationDetailUpdateBean.setOutCkTime(dateTime);
             allocationDetailUpdateBean.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
             if(!noteEdit.getText().toString().equals("")){
                 allocationDetailUpdateBean.setNote(noteEdit.getText().toString());
             }


             // New bills check the confirm-out permission before being confirmed.
             if(choiceId==confirmButton.getId()) {
                 if(!MyConfig.userPermission.isAllocationConfirmOut()){
                     MyConfig.hideProgressToast();
                     ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"你没有权限");
                     return;
                 }
                 allocationDetailUpdateBean.setStateID("1");
                 allocationDetailUpdateBean.setCkModel("1");
             }else {
                 allocationDetailUpdateBean.setStateID("0");
                 allocationDetailUpdateBean.setCkModel("0");
             }

             allocationDetailPI.updateAllocation(allocationDetailUpdateBean);

         }
     }
     @Override
    public void onItemClick(int currentL, String... currentChoice) {
         MyLog.e("currentchoice:"+currentChoice[2]);

         if(currentL==0) {

             // In mode 0 only choice "0" is acted on, by sending the confirm-in request; choice
             // "1" falls through the switch and does nothing.
             if (MyConfig.CURRENT_MODE == 0) {

                 switch (currentChoice[0]) {
                     case "0":
                         if(!MyConfig.userPermission.isAllocationConfirmIn()){
                             ToastUtil.getToastUtil().showToast(this,"你没有权限");
                         }else{
                             MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                             confirmBillStateReqBean =new ConfirmBillStateReqBean();
                             confirmBillStateReqBean.setUserID(loginUserInfo.getLoginID());
                             confirmBillStateReqBean.setCurrentMode(""+MyConfig.CURRENT_MODE);
                             confirmBillStateReqBean.setSoftID(loginUserInfo.getSoftID());
                             confirmBillStateReqBean.setBillNumber(allocationDetailReqBean.getIVCode());
                             confirmBillStateReqBean.setBillID(allocationDetailReqBean.getIVID());
                             allocationDetailPI.confirmBillStateReq(confirmBillStateReqBean);

                             MyLog.e("choice:"+currentChoice[2]);
                         }

                         break;

                 }

             } else if(MyConfig.CURRENT_MODE==1){

                 switch (currentChoice[0]) {
                     case "2":


                         // Deleting the bill needs the delete permission; the result arrives in
                         // deleteAllocationResp, which closes the screen.
                         if(!MyConfig.userPermission.isAllocationDelete()){
                             ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"你没有权限");
                         }else{
                             MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                             allocationDetailPI.deleteAllocation(allocationDetailReqBean.getIVID(),loginUserInfo.getLoginID());
                         }

                         break;
                     // Any choice other than "2" saves the bill under its ID: "0" confirms it with
                     // the confirm-out permission, and anything else, such as "1", saves it as a
                     // draft with stateID "0".
                     default:

                         if(toCangKuID==null||toCangKuID.equals("")){
                             ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"调入仓库不能为空！");
                             return;
                         }

                         if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
                             ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"请添加商品！");
                             return;
                         }


                         MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                         AllocationDetailUpdateBean allocationDetailUpdateBean =new AllocationDetailUpdateBean();
                         allocationDetailUpdateBean.setUuidStr(uuidStr);
                         allocationDetailUpdateBean.setaOprUserID(loginUserInfo.getLoginID());
                         allocationDetailUpdateBean.setCreaterID(loginUserInfo.getLoginID());
                         allocationDetailUpdateBean.setAccountID(loginUserInfo.getLoginID());
                         allocationDetailUpdateBean.setCreatTime(dateTime);
                         allocationDetailUpdateBean.setBillDate(dateTime);
                         allocationDetailUpdateBean.setInCangKuID(toCangKuID);
                         allocationDetailUpdateBean.setmID(allocationDetailReqBean.getIVID());
                         allocationDetailUpdateBean.setBillID(allocationDetailReqBean.getIVCode());
                         allocationDetailUpdateBean.setOutCKerID(loginUserInfo.getLoginID());
                         allocationDetailUpdateBean.setOutCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                         allocationDetailUpdateBean.setOutCkTime(dateTime);
                         allocationDetailUpdateBean.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
                         if(!noteEdit.getText().toString().equals("")){
                             allocationDetailUpdateBean.setNote(noteEdit.getText().toString());
                         }

                         if(currentChoice[0].equals("0")) {
                             if(!MyConfig.userPermission.isAllocationConfirmOut()){
                                 MyConfig.hideProgressToast();
                                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"你没有权限");
                                 return;
                             }else{

                                 allocationDetailUpdateBean.setStateID("1");
                                 allocationDetailUpdateBean.setCkModel("1");
                                 MyLog.e("choice:"+currentChoice[2]);
                             }

                         }else {
                             allocationDetailUpdateBean.setStateID("0");
                             allocationDetailUpdateBean.setCkModel("0");
                         }

                         allocationDetailPI.updateAllocation(allocationDetailUpdateBean);

                         break;

                 }

             }else{

                 // Modes other than 0 and 1 save as a new bill with mID "-1"; choice "0" sets
                 // state "1" and any other choice saves a draft.
                 if(toCangKuID==null||toCangKuID.equals("")){
                     ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"调入仓库不能为空！");
                     return;
                 }
                 if(allocationDetailCommodityBeans==null||allocationDetailCommodityBeans.size()==0){
                     ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"请添加商品！");
                     return;
                 }


                 MyConfig.showProgressToast(this, "正在处理单据，请稍候...");
                 AllocationDetailUpdateBean allocationDetailUpdateBean =new AllocationDetailUpdateBean();
                 allocationDetailUpdateBean.setUuidStr(uuidStr);
                 allocationDetailUpdateBean.setaOprUserID(loginUserInfo.getLoginID());
                 allocationDetailUpdateBean.setCreaterID(loginUserInfo.getLoginID());
                 allocationDetailUpdateBean.setAccountID(loginUserInfo.getLoginID());
                 allocationDetailUpdateBean.setOutCKerID(loginUserInfo.getLoginID());
                 allocationDetailUpdateBean.setCreatTime(dateTime);
                 allocationDetailUpdateBean.setBillDate(dateTime);
                 allocationDetailUpdateBean.setInCangKuID(toCangKuID);
                 allocationDetailUpdateBean.setmID("-1");
                 allocationDetailUpdateBean.setBillID(allocationDetailReqBean.getIVCode());
                 allocationDetailUpdateBean.setOutCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                 allocationDetailUpdateBean.setOutCkTime(dateTime);
                 allocationDetailUpdateBean.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
                 if(!noteEdit.getText().toString().equals("")){
                     allocationDetailUpdateBean.setNote(noteEdit.getText().toString());
                 }

                 if(currentChoice[0].equals("0")) {

                     allocationDetailUpdateBean.setStateID("1");
                     allocationDetailUpdateBean.setCkModel("1");
                     MyLog.e("choice:"+currentChoice[2]);
                 }else {
                     allocationDetailUpdateBean.setStateID("0");
                     allocationDetailUpdateBean.setCkModel("0");
                 }

                 allocationDetailPI.updateAllocation(allocationDetailUpdateBean);
             }

        }

         else if (currentL==1) {

             // The destination may not equal the warehouse the user is logged into; a valid pick
             // stores the ID and shows the label from index 2.
             if(loginUserInfo.getLoginCK().getWarehouseID().equals(currentChoice[0])){
                 ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"调入仓库不能与调出仓库一样！");
             }else{
                 toCangKuID=currentChoice[0];
                 cangkuView.setText(currentChoice[2]);
             }

         }

    }

    @Override
    public void deleteAllocationResp(ResponseBean responseBean) {
        super.deleteAllocationResp(responseBean);
        MyConfig.hideProgressToast();

        ToastUtil.getToastUtil().showToast(this,responseBean.getMessgeStr());
        FirstPagerFragment.isNeedRefreshing=true;
        AllocationActivity.isNeedRefreshing=true;
        finish();

    }

    @Override
    public void uploadAllocationResp(ResponseBean responseBean) {
        super.uploadAllocationResp(responseBean);
        MyConfig.hideProgressToast();
        if (responseBean.getMessgeID() == 1) {
            ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this, "新增草稿成功");
            FirstPagerFragment.isNeedRefreshing=true;
            AllocationActivity.isNeedRefreshing=true;
            finish();
        }
    }

    @Override
    public void confirmBillStateResp(ConfirmBillStateRespBean confirmBillStateRespBean) {
        super.confirmBillStateResp(confirmBillStateRespBean);
        if(confirmBillStateRespBean.getMessgeID()==1){
            ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"单据修改成功");
            FirstPagerFragment.isNeedRefreshing=true;
            AllocationActivity.isNeedRefreshing=true;
            finish();
        }else if(confirmBillStateRespBean.getMessgeID()==-30){
            ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"库存不足");
        }
        else{
            ToastUtil.getToastUtil().showToast(AllocationDetailActivity.this,"单据提交失败："+confirmBillStateRespBean.getMessgeStr());
        }

        MyConfig.hideProgressToast();

    }


    @Override
    public void run() {
        allocationDetailListAdapter.setAllocationDetailCommodityBeans(allocationDetailCommodityBeans);
        allocationDetailListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onChanged(Date date) {

    }

    @Override
    public void onSure(Date date) {

        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(date); //设置为选中的时间

        dayOfMonth = ca.get(Calendar.DAY_OF_MONTH); //得到日
        monthOfYear = ca.get(Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1
        year = ca.get(Calendar.YEAR); //得到年
        hour=ca.get(Calendar.HOUR_OF_DAY);//得到时
        minute=ca.get(Calendar.MINUTE);//得到分
        second=ca.get(Calendar.SECOND);//得到秒
        dateTime=year+"-"+ DateUnit.getStringFormat(monthOfYear)+"-"+DateUnit.getStringFormat(dayOfMonth)+" "+ DateUnit.getStringFormat(hour)+":"+DateUnit.getStringFormat(minute);
        dateView.setText(dateTime);

    }

    @Override
    public void onTipsDialogClick(int requestID, int cilckState) {
         if(currentClick==0){

             if(cilckState==1){
                 billHandlerClick(saveDraftButton.getId());
             }

         }else if(currentClick==1){
             if(cilckState==1){
                    billHandlerClick(confirmButton.getId());
             }
         }else if(currentClick==2){

             if(cilckState==1){
                 allocationDetailCommodityBeans.clear();

                 allocationDetailListAdapter.notifyDataSetChanged();
             }

         }
    }

    @Override
    public void onQtyChange(int type, int position, double afterQty) {

        if(type==AllocationDetailListAdapter.QTY_INPUT){

            MyLog.e((MyLog.isDebug() ? ""+myAllQty+"/"+allocationDetailCommodityBeans.get(position).getDoubleQty() : ""));

            myAllQty=myAllQty-allocationDetailCommodityBeans.get(position).getDoubleQty();

            MyLog.e((MyLog.isDebug() ? ""+myAllQty : ""));

            this.allocationDetailCommodityBeans.get(position).setQty(""+afterQty);

            myAllQty=myAllQty+afterQty;

        }else{
            myAllQty=myAllQty+afterQty;
        }

        allQty.setText(NumberUtils.getIntIfNoDouble(""+myAllQty));
    }

    @Override
    public void onItemClick(int position, AllocationDetailCommodityBean commodity) {
        Intent intent=new Intent();
        intent.putExtra("likeEqual","1");
        intent.putExtra("syscode",commodity.getSyscode());
        intent.putExtra("storeID",""+loginUserInfo.getLoginCK().getWarehouseID());
        HandlerActivity.setIntent(intent);
        HandlerActivity.startActivity(this, CommodityContentPagerActivity.class);
    }
}
