/*
 * Shows one store requisition bill and lets the user create, edit, submit, save as draft or delete
 * it, depending on the global MyConfig.CURRENT_MODE: 6 starts a new bill, 4 edits an existing one
 * and 5 shows it read-only. onBCreate reads the warehouse list, the bill and the item list from
 * MyConfig; for an existing bill it then starts an automatic refresh, whose presenter reply in
 * responseData fills the adapter and the quantity total. Row edits come back through onQtyChange.
 * Confirm, draft and delete go through a TipsDialog whose callback builds an add, update or delete
 * request for the presenter. The add, update and delete reply handlers hide the progress toast and
 * close the screen on success.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.adapter.StoreRGDetailListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.presenter.StoreRGDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.presenter.StoreRGDetailPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.KeboardHandler;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for its own swipe menu, buttons, warehouse list
 * dialog, confirmation dialogs and row quantity changes, so every callback below runs on this one
 * instance and reads the same fields: the item list, the chosen delivering warehouse ID and the
 * running total.
 */
public class StoreRGDetailActivity extends StoreRGDetailVImp implements SwipeMenuCreator,SwipeMenuItemClickListener,View.OnClickListener,ListDialog.OnListClickListener,TipsDialog.MyDialogClickListener,
        StoreRGDetailListAdapter.OnParamsChangeListener{
    @BindView(R.id.scan_commodity_button)
    TextView scanCommodityButton;
    @BindView(R.id.add_commodity_button)
    TextView addCommodityButton;
    @BindView(R.id.delete_commodity_button)
    TextView deleteCommodityButton;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.store_rg_detail_tittle)
    TextView storeRGDetailTittle;
    @BindView(R.id.peihuo_cangku_view)
    TextView peihuoCangkuView;
    @BindView(R.id.yaohuo_cangku_view)
    TextView yaohuoCangkuView;
    @BindView(R.id.confirm_button)
    TextView confirm_button;
    @BindView(R.id.save_draft_button)
    TextView save_draft_button;
    @BindView(R.id.store_rg_detail_list)
    SwipeMenuRecyclerView storeRGDetailList;
    @BindView(R.id.note_edit)
    EditText noteEdit;
    @BindView(R.id.confirm_view)
    TextView confirmView;
    /**
     * Opens the delivering-warehouse ListDialog; it is disabled in mode 5.
     */
    @BindView(R.id.peihuo_cangku_button)
    RelativeLayout peihuoCangkuButton;
    /**
     * Displays myAllQty after each load or quantity change.
     */
    @BindView(R.id.all_qty)
    TextView all_qty;

    private int year;//整型变量year存放实例年
    private int monthOfYear;//整型变量monthOfYear存放实例月
    private int dayOfMonth;//整型变量dayOfMonth存放实例日
    private int hour;//整型变量hour存放实例小时（24小时制）
    private int minute;//整型变量minute存放实例分钟
    private int second;//整型变量second存放实例秒数

    /**
     * Created and attached in onBCreate before any request is sent; every add, update, delete,
     * query and scan request goes through it.
     */
    private StoreRGDetailPI storeRGDetailPI;
    /**
     * Read once from HomePackageHandler; its getLoginCK warehouse is always used as the requesting
     * warehouse, and its login ID fills the user fields of every request.
     */
    private LoginUserInfo loginUserInfo;
    private List<WarehouseInfo> outWarehouseInfos;//配货仓库列表
    /**
     * An empty ID means no delivering warehouse is chosen; submitting a new bill rejects that only
     * when loginVersion is 1.
     */
    private String peihuoCangkuID = "";//配货仓库ID
    private String peihuoCangkuName = "";//配货仓库Name
    /**
     * Kept as a running sum by onQtyChange and reset from the server's parameter1 in responseData.
     */
    private double myAllQty = 0;//商品总数量
    private LinearLayoutManager lm;
    private StoreRGDetailListAdapter storeRGDetailListAdapter;
    /**
     * Built once in initTimeTaget when the screen opens; every time field sent in add and update
     * requests uses this same value.
     */
    private String dateTime;
    /**
     * Set only outside mode 6, from MyConfig.STORE_RG_BILL_BEAN; update and delete requests copy
     * its ID and stored fields.
     */
    private StoreRGBillBean storeRGBillBean;//单据信息
    /**
     * Created only outside mode 6, with MID set to the bill ID; onRefresh and a successful scan
     * query send it to reload the items.
     */
    private StoreRGDetailReqBean storeRGDetailReqBean;
    private StoreRGDetailRespBean storeRGDetailRespBean;
    /**
     * Starts as the list held in MyConfig under STORE_RG_COMMODITYS and is replaced by the
     * server's list in responseData; swipe removal, quantity edits and submit requests act on
     * whichever list it holds at that moment.
     */
    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;//商品信息
    private StoreRGDetailAddReqBean storeRGDetailAddReqBean;
    private StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean;
    private StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean;

    private CommodityPagerRequestBean commodityPagerRequestBean;
    /**
     * Stays null when MyConfig has no entry or the cast fails; the warehouse dialog takes its
     * entries from this bean.
     */
    private StoreRGCangkuRespBean storeRGCangkuRespBean = null;//仓库

    //初始化
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        storeRGDetailPI = new StoreRGDetailPImp();
        // The view is attached before the automatic refresh below can send the first request.
        storeRGDetailPI.attachView(this);

        loginUserInfo = HomePackageHandler.loginUserInfo;
        lm = new LinearLayoutManager(this);
        storeRGDetailListAdapter = new StoreRGDetailListAdapter(this);
        // Quantity edits made in the rows come back to onQtyChange through this listener.
        storeRGDetailListAdapter.setOnParamsChangeListener(this);

        // Fixes dateTime now, so a bill opened at 09:05 and submitted at 09:40 is sent with 09:05.
        initTimeTaget();

        try {
            // A value of another type in the map throws ClassCastException here, which is caught
            // and leaves outWarehouseInfos null, the same as a missing entry.
            storeRGCangkuRespBean = (StoreRGCangkuRespBean) MyConfig.getmHashMap().get(MyConfig.STORE_RG_CANGKUS);
            if (storeRGCangkuRespBean != null) {
                if (storeRGCangkuRespBean.getResponseList() != null) {
                    // An empty list is treated like a missing one: outWarehouseInfos stays null.
                    if (storeRGCangkuRespBean.getResponseList().size() != 0) {
                        outWarehouseInfos = storeRGCangkuRespBean.getResponseList();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clear empties the list object stored in the global map itself, not a copy, so items left
        // there by an earlier screen do not carry into this bill.
        storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
        if (storeRGDetailItemBeans != null)
            storeRGDetailItemBeans.clear();
        if (MyConfig.CURRENT_MODE == 6) {//新增
            // A new bill always requests goods into the login warehouse.
            yaohuoCangkuView.setText(loginUserInfo.getLoginCK().getWarehouseName());
            // The first listed warehouse is preselected, e.g. a list of A and B shows A until the
            // user picks another.
            if (outWarehouseInfos != null && outWarehouseInfos.size() > 0) {
                peihuoCangkuID = outWarehouseInfos.get(0).getWarehouseID();
                peihuoCangkuName = outWarehouseInfos.get(0).getWarehouseName();
            } else {
                // Without a list the ID stays empty: loginVersion 0 shows a placeholder name and
                // may still submit, while loginVersion 1 shows nothing and the submit checks stop
                // it.
                if (MyConfig.loginVersion == 0) {
                    peihuoCangkuName = "默认配货仓库";
                } else {
                    peihuoCangkuName = "";
                }
            }
            peihuoCangkuView.setText(peihuoCangkuName + "");
            storeRGDetailAddReqBean = new StoreRGDetailAddReqBean();
            storeRGDetailTittle.setText("新增要货");
            // Swipe-to-delete rows are enabled only in modes 6 and 4.
            storeRGDetailList.setSwipeMenuCreator(this);//侧滑删除
            storeRGDetailList.setSwipeMenuItemClickListener(this);
        } else {//要货单详情
            // MyConfig.STORE_RG_BILL_BEAN must be set before this screen opens in any mode other
            // than 6, because its getters are called right away.
            storeRGBillBean = MyConfig.STORE_RG_BILL_BEAN;
            storeRGDetailTittle.setText("要货单详情");
            peihuoCangkuID = storeRGBillBean.getOutCangKuID();
            storeRGDetailReqBean = new StoreRGDetailReqBean();
            // MID keys the item query to this bill.
            storeRGDetailReqBean.setMID(storeRGBillBean.getID());
            peihuoCangkuView.setText(storeRGBillBean.getOutCangkuName());
            yaohuoCangkuView.setText(storeRGBillBean.getInCangkuName());
            noteEdit.setText(storeRGBillBean.getNOTE() + "");
            if (MyConfig.CURRENT_MODE == 4) {
                storeRGDetailList.setSwipeMenuCreator(this);//侧滑删除
                storeRGDetailList.setSwipeMenuItemClickListener(this);
            } else if (MyConfig.CURRENT_MODE == 5) {//界面不可编辑
                deleteCommodityButton.setVisibility(View.GONE);
                addCommodityButton.setVisibility(View.GONE);
                scanCommodityButton.setVisibility(View.GONE);
                peihuoCangkuButton.setEnabled(false);
                noteEdit.setEnabled(false);

                confirm_button.setVisibility(View.GONE);
                save_draft_button.setVisibility(View.GONE);
            }
            // After a 500 ms delay the refresh layout calls onRefresh, which loads the bill's
            // items; mode 6 skips this because there is no saved bill yet.
            refreshLayout.autoRefresh(500);
        }
        // Layout manager and adapter are set after the mode branch, so every mode gets the same
        // list setup.
        storeRGDetailList.setLayoutManager(lm);
        storeRGDetailList.setAdapter(storeRGDetailListAdapter);
        // Keeps the keyboard closed on opening even though the note field can take focus.
        KeboardHandler.hideSoftInput(this, noteEdit);
    }

    /**
     * Reads the clock once and formats dateTime as year-month-day hour:minute; seconds are read
     * but not put into the text.
     */
    private void initTimeTaget() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and the + 1 turns it into 1.
        monthOfYear = c.get(Calendar.MONTH) + 1;
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth) + " " + DateUnit.getStringFormat(hour) + ":" + DateUnit.getStringFormat(minute);
        MyLog.e("dateTime:" + dateTime);
    }
    @Override
    protected void onBResume() {
        super.onBResume();
        // The flag is set to 1 only when onClick opens the add-commodity screen, so returning from
        // it reloads the items from the server.
        if (MyConfig.STOCK_ENTRANCE_MODE == 1) {//从添加商品界面返回，刷新列表
            refreshLayout.autoRefresh(500);
            // Reset so that later resumes, e.g. after the scanner closes, do not reload again.
            MyConfig.STOCK_ENTRANCE_MODE = -1;
        }
    }
    /**
     * 创建侧滑菜单
     *
     * @param leftMenu  左侧菜单。
     * @param rightMenu 右侧菜单。
     * @param position  当前Item的position。
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        MyLog.e("onCreateMenu");
        // The position is ignored, so every row gets the same single red delete item, dp_80 wide
        // and full row height; the left menu stays empty.
        rightMenu.addMenuItem(new SwipeMenuItem(this)// 添加一个按钮到右侧侧菜单。
                .setBackgroundColor(getResources().getColor(android.R.color.holo_red_light))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setImage(getResources().getDrawable(R.mipmap.icon_delete))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 侧滑菜单的每个Item的点击事件。
     *
     * @param menuBridge
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        // getAdapterPosition is used as the index into storeRGDetailItemBeans, so the list and the
        // displayed rows must stay in the same order; the whole list is then redrawn.
        storeRGDetailItemBeans.remove(menuBridge.getAdapterPosition());
        storeRGDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void storeRGDetailAddResp(StoreRGDetailAddRespBean data) {
        super.storeRGDetailAddResp(data);
        MyConfig.hideProgressToast();
        // A messgeID of 1 means success; any other value leaves the screen open with its inputs
        // intact and shows the server's message so the user can retry.
        if (data.getMessgeID() == 1) {
            finish();
            ToastUtil.getToastUtil().showToast(this, "要货单新增成功");
        } else {
            ToastUtil.getToastUtil().showToast(this, data.getMessgeStr());
        }
    }

    @Override
    public void storeRGDetailUpdateResp(StoreRGDetailUpdateRespBean data) {
        super.storeRGDetailUpdateResp(data);
        MyConfig.hideProgressToast();
        // Same result rule as the add reply: 1 closes the screen, anything else keeps the edits
        // and shows the server's text.
        if (data.getMessgeID() == 1) {
            finish();
            ToastUtil.getToastUtil().showToast(this, "要货单修改成功");
        } else {
            ToastUtil.getToastUtil().showToast(this, data.getMessgeStr());
        }
    }

    @Override
    public void storeRGDetailDeleteResp(StoreRGDetailDeleteRespBean data) {
        super.storeRGDetailDeleteResp(data);
        MyConfig.hideProgressToast();
        // On success the screen closes because the bill no longer exists; on failure it stays
        // open.
        if (data.getMessgeID() == 1) {
            finish();
            ToastUtil.getToastUtil().showToast(this, "要货单删除成功");
        } else {
            ToastUtil.getToastUtil().showToast(this, data.getMessgeStr());
        }
    }
    @Override
    public void responseData(StoreRGDetailRespBean data) {
        // Only a messgeID of 1 updates the list; failure and an empty list both reset the total to
        // 0.
        if (data.getMessgeID() == 1) {
            // The field now points at the server's list, so later swipe removals, quantity edits
            // and submits act on it.
            storeRGDetailItemBeans = data.getResponseList();
            // In this case the adapter is not given the empty list, so it keeps the rows it
            // already holds.
            if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {
                myAllQty = 0;
                all_qty.setText("0");
            } else {
                storeRGDetailListAdapter.setStoreRGDetailItemBeans(storeRGDetailItemBeans);
                storeRGDetailListAdapter.notifyDataSetChanged();
                // parameter1 carries the total quantity as text, e.g. "7.5" gives 7.5, while text
                // that is not a number gives 0.
                if (NumberUtils.isNumber(data.getParameter1(), false))
                    myAllQty = Double.parseDouble(data.getParameter1());
                else
                    myAllQty = 0;
                all_qty.setText(NumberUtils.getIntIfNoDouble(myAllQty + ""));
            }
        } else {
            ToastUtil.getToastUtil().showToast(this, data.getMessgeStr());
            myAllQty = 0;
            all_qty.setText("0");
        }
        // Hides the toast both for the first load and for the reload started by a successful scan
        // query.
        MyConfig.hideProgressToast();
        super.responseData(data);
    }

    //刷新数据
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Each pull or automatic refresh reloads the bill's full item list in one request.
        storeRGDetailPI.requestData(storeRGDetailReqBean);
    }

    //加载更多数据
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No further page is requested; the detail arrives in one response.
        super.onLoadMore(refreshLayout);
    }

    /**
     * All seven bound buttons land here and are told apart by comparing view IDs.
     */
    @Override
    @OnClick({R.id.back_button, R.id.scan_commodity_button, R.id.add_commodity_button, R.id.delete_commodity_button, R.id.confirm_button, R.id.save_draft_button, R.id.peihuo_cangku_button})
    public void onClick(View v) {
        // While a refresh runs, every button is ignored, so a submit cannot be built from a list
        // that is about to be replaced.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (v.getId() == backButton.getId()) {//返回按钮
            finish();
        } else if (v.getId() == peihuoCangkuButton.getId()) {//选择配货仓库
            // With no warehouses, only loginVersion 1 shows a message; otherwise the tap does
            // nothing. When a list exists the dialog opens with ID 0, matching the dialog == 0
            // branch of onItemClick.
            if (outWarehouseInfos == null || outWarehouseInfos.size() == 0) {
                if (MyConfig.loginVersion == 1)
                    ToastUtil.getToastUtil().showToast(this, "暂时没有可选仓库");
            } else
                new ListDialog(this, 0, "配货仓库选择", storeRGCangkuRespBean.getStringArrayCanLoginWarehouse()).setIsHaveSearch(true)
                        .setDissplayID(false)
                        .setOnListClickListener(this)
                        .show();

        } else if (v.getId() == scanCommodityButton.getId()) {//扫码界面
            // Request code 0 matches the case 0 branch of onActivityResult.
            HandlerActivity.setIntent(new Intent(this, CaptureActivity.class));
            HandlerActivity.startActivityForResult(this, CaptureActivity.class, 0);
        } else if (v.getId() == addCommodityButton.getId()) {//添加商品
            // This flag makes onBResume reload the list when the user comes back.
            MyConfig.STOCK_ENTRANCE_MODE = 1;
            HandlerActivity.startActivity(StoreRGDetailActivity.this, CommodityPagerActivity.class);
        } else if (v.getId() == deleteCommodityButton.getId()) {//删除单据
            // The dialog ID is the button's view ID, which onTipsDialogClick compares to tell
            // delete, draft and confirm apart.
            new TipsDialog(this, deleteCommodityButton.getId(), "删除提示", "确认把当前单据及所有商品删除？")
                    .setMyDialogClickListener(this)
                    .show();
        } else if (v.getId() == save_draft_button.getId()) {//保存草稿
            // The draft dialog carries the draft button's ID, which onTipsDialogClick maps to
            // state "0".
            new TipsDialog(this, save_draft_button.getId(), "保存草稿", "确认把当前单据保存为草稿？")
                    .setMyDialogClickListener(this)
                    .show();
        } else if (v.getId() == confirm_button.getId() || v.getId() == save_draft_button.getId()) {//确认要货
            // The confirm dialog carries the confirm button's ID, which onTipsDialogClick maps to
            // state "1".
            new TipsDialog(this, confirm_button.getId(), "确认要货单", "确认建立要货单？")
                    .setMyDialogClickListener(this)
                    .show();
        }
    }

    @Override
    public void onItemClick(int dialog, String... dataStr) {
        // For the warehouse dialog, dataStr[0] holds the warehouse ID and dataStr[2] the name
        // shown on screen.
        if (dialog == 0) {//仓库选择
            peihuoCangkuID = dataStr[0];
            peihuoCangkuView.setText(dataStr[2]);
        }else if (dialog == 1) {//确定操作，添加、保存草稿状态；更新、保存草稿状态
            // A new bill needs at least one item, and in loginVersion 1 a delivering warehouse,
            // before anything is sent.
            if (MyConfig.CURRENT_MODE == 6) {
                if (peihuoCangkuID.equals("") && MyConfig.loginVersion == 1) {
                    ToastUtil.getToastUtil().showToast(this, "请选择配货仓库");
                    return;
                } else if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请添加商品");
                    return;
                }
                MyConfig.showProgressToast(this, "正建立单据，请稍候");
                storeRGDetailAddReqBean = new StoreRGDetailAddReqBean();
                // The codes are inverted: "0" gives state "1", as the confirm button does, and "1"
                // gives state "0", as the draft button does.
                if (dataStr[0].equals("0")) {
                    storeRGDetailAddReqBean.setState("1");
                    storeRGDetailAddReqBean.setStateID("1");
                } else if (dataStr[0].equals("1")) {
                    storeRGDetailAddReqBean.setState("0");
                    storeRGDetailAddReqBean.setStateID("0");
                }
                // loginVersion 1 sends the full field set: the login user fills every user field,
                // dateTime fills every time field, and new-bill IDs are the fixed "-1".
                if (MyConfig.loginVersion == 1) {
                    storeRGDetailAddReqBean.setID("-1");
                    storeRGDetailAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setAccountID(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setBillID("");

                    storeRGDetailAddReqBean.setCreaterID(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setCreatTime(dateTime);
                    storeRGDetailAddReqBean.setAuditerID(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setAuditerTime(dateTime);

                    storeRGDetailAddReqBean.setOutCangKuID(peihuoCangkuID);
                    storeRGDetailAddReqBean.setInCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                    storeRGDetailAddReqBean.setApplyerID(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setApplyerTime(dateTime);
                    storeRGDetailAddReqBean.setNOTE(noteEdit.getText().toString() + "");

                    storeRGDetailAddReqBean.setLastModifyDate(dateTime);
                    storeRGDetailAddReqBean.setLastModifyUser(loginUserInfo.getLoginID());
                    storeRGDetailAddReqBean.setPHMID("-1");
                    storeRGDetailAddReqBean.setPHJMID("-1");
                    storeRGDetailAddReqBean.setBillType("2");

                    storeRGDetailAddReqBean.setIsClose("0");

                } else {
                    // Other login versions send only the ID and the YH_ fields: both warehouses,
                    // the note and the creator.
                    storeRGDetailAddReqBean.setID("-1");
                    storeRGDetailAddReqBean.setYH_CangKu(loginUserInfo.getLoginCK().getWarehouseID());
                    storeRGDetailAddReqBean.setYH_GetCangKu(peihuoCangkuID);
                    storeRGDetailAddReqBean.setYH_BZ(noteEdit.getText().toString() + "");
                    storeRGDetailAddReqBean.setYH_Creater(loginUserInfo.getLoginID());
                }
                // The list is attached as it stands, including quantities edited through
                // onQtyChange.
                storeRGDetailAddReqBean.setStoreRGDetailItemBeans(storeRGDetailItemBeans);
                storeRGDetailPI.storeRGDetailAddReq(storeRGDetailAddReqBean);
            } else if (MyConfig.CURRENT_MODE == 4) {
                MyConfig.showProgressToast(this, "正建立单据，请稍候");
                // In edit mode the code "2" deletes the bill; any other code updates it.
                if (dataStr[0].equals("2")) {
                    storeRGDetailDeleteReqBean = new StoreRGDetailDeleteReqBean();
                    storeRGDetailDeleteReqBean.setID(storeRGBillBean.getID());
                    storeRGDetailDeleteReqBean.setaOprUserID(loginUserInfo.getLoginID());
                    storeRGDetailPI.storeRGDetailDeleteReq(storeRGDetailDeleteReqBean);
                } else {
                    storeRGDetailUpdateReqBean = new StoreRGDetailUpdateReqBean();
                    if (dataStr[0].equals("0")) {
                        storeRGDetailUpdateReqBean.setState("1");
                        storeRGDetailUpdateReqBean.setStateID("1");
                    } else if (dataStr[0].equals("1")) {
                        storeRGDetailUpdateReqBean.setState("0");
                        storeRGDetailUpdateReqBean.setStateID("0");
                    }
                    if (MyConfig.loginVersion == 1) {
                        storeRGDetailUpdateReqBean.setID(storeRGBillBean.getID());
                        storeRGDetailUpdateReqBean.setaAuditerID(loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setaOprUserID(loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setAccountID(loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setBillID(storeRGBillBean.getBillID());

                        storeRGDetailUpdateReqBean.setCreaterID(storeRGBillBean.getCreaterID());
                        storeRGDetailUpdateReqBean.setCreatTime(storeRGBillBean.getCreatTime());
                        storeRGDetailUpdateReqBean.setOutCangKuID(peihuoCangkuID);
                        storeRGDetailUpdateReqBean.setInCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                        storeRGDetailUpdateReqBean.setApplyerID(!storeRGBillBean.getApplyerID().equals("") ? storeRGBillBean.getApplyerID() : loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setApplyerTime(!storeRGBillBean.getApplyTime().equals("") ? storeRGBillBean.getApplyTime() : dateTime);

                        storeRGDetailUpdateReqBean.setAuditerID(loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setAuditerTime(dateTime);
                        if (noteEdit.getText().toString().length() == 0) {
                            storeRGDetailUpdateReqBean.setNOTE("" + storeRGBillBean.getNOTE());
                        } else {
                            storeRGDetailUpdateReqBean.setNOTE("" + noteEdit.getText().toString());
                        }

                        storeRGDetailUpdateReqBean.setLastModifyDate(dateTime);
                        storeRGDetailUpdateReqBean.setLastModifyUser(loginUserInfo.getLoginID());
                        storeRGDetailUpdateReqBean.setPHMID(storeRGBillBean.getPHMID());
                        storeRGDetailUpdateReqBean.setPHJMID(storeRGBillBean.getPHJHID());
                        storeRGDetailUpdateReqBean.setBillType(storeRGBillBean.getBillType());

                        storeRGDetailUpdateReqBean.setIsClose("0");
                    } else {
                        storeRGDetailUpdateReqBean.setID(storeRGBillBean.getID());
                        storeRGDetailUpdateReqBean.setYH_CangKu(loginUserInfo.getLoginCK().getWarehouseID());
                        storeRGDetailUpdateReqBean.setYH_GetCangKu(peihuoCangkuID);
                        // This branch sends the edited text and only uses the stored note when
                        // the note box is empty, the same order as the loginVersion 1 branch.
                        storeRGDetailUpdateReqBean.setYH_BZ(noteEdit.getText().toString().length() == 0 ? storeRGBillBean.getNOTE() : noteEdit.getText().toString());
                        storeRGDetailUpdateReqBean.setYH_Creater(storeRGBillBean.getCreaterID());
                    }
                    storeRGDetailUpdateReqBean.setStoreRGDetailItemBeans(storeRGDetailItemBeans);
                    storeRGDetailPI.storeRGDetailUpdateReq(storeRGDetailUpdateReqBean);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                String result = "";
                // RESULT_CANCELED is 0, so backing out of the scanner sends no query and logs an
                // empty result.
                if (resultCode != 0) {
                    // The scanner returns the scanned code in the "result" extra.
                    result = data.getExtras().getString("result");
                    //按扫码结果查询商品
                    MyConfig.showProgressToast(this, "正在获取商品信息");
                    // The query always asks for page 1, prices from 0 to 9999 and the login
                    // warehouse, with the scanned code as the match value.
                    commodityPagerRequestBean = new CommodityPagerRequestBean();
                    commodityPagerRequestBean.setLoginID(loginUserInfo.getLoginID());
                    commodityPagerRequestBean.setMaxprice("9999");//最高价格
                    commodityPagerRequestBean.setLikeEqual("0");
                    commodityPagerRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
                    commodityPagerRequestBean.setLikeEqulVal(result);
                    commodityPagerRequestBean.setPageID("1");
                    commodityPagerRequestBean.setOrderidx("0");
                    commodityPagerRequestBean.setOnly3Month("0");
                    commodityPagerRequestBean.setMinprice("0");//最低价格
                    commodityPagerRequestBean.setPicMode("0");
                    commodityPagerRequestBean.setKhID(loginUserInfo.getLoginID());
                    storeRGDetailPI.purchaseInOutCommodityQueryReq(commodityPagerRequestBean);
                }
                MyLog.e(result);
                break;
        }
    }
    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean) {
        super.purchaseInOutCommodityQueryResp(commodityPagerMainBean);
        // On success the bill's items are requested again instead of adding the scanned item here;
        // the progress toast stays up until responseData hides it.
        if (commodityPagerMainBean.getMessgeID() == 1) {
            storeRGDetailPI.requestData(storeRGDetailReqBean);
        } else {
            MyConfig.hideProgressToast();
            ToastUtil.getToastUtil().showToast(this, commodityPagerMainBean.getMessgeStr());
        }
    }


    @Override
    public void onTipsDialogClick(int dialog, int style) {
        // Only style 1 acts; any other style closes the dialog with no request.
        if (style == 1) {
            // These are the three IDs given to TipsDialog in onClick.
            if (dialog == confirm_button.getId() || dialog == save_draft_button.getId() || dialog == deleteCommodityButton.getId()) {
                // A new bill is checked the same way as in onItemClick: items always required, a
                // delivering warehouse only in loginVersion 1.
                if (MyConfig.CURRENT_MODE == 6) {
                    if (peihuoCangkuID.equals("") && MyConfig.loginVersion == 1) {
                        ToastUtil.getToastUtil().showToast(this, "请选择配货仓库");
                        return;
                    } else if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {
                        ToastUtil.getToastUtil().showToast(this, "请添加商品");
                        return;
                    }
                    MyConfig.showProgressToast(this, "正建立单据，请稍候");
                    storeRGDetailAddReqBean = new StoreRGDetailAddReqBean();
                    // Confirm gives state "1" and draft gives state "0".
                    if (dialog == confirm_button.getId()) {
                        storeRGDetailAddReqBean.setState("1");
                        storeRGDetailAddReqBean.setStateID("1");
                    } else if (dialog == save_draft_button.getId()) {
                        storeRGDetailAddReqBean.setState("0");
                        storeRGDetailAddReqBean.setStateID("0");
                    }
                    // loginVersion 1 sends the full field set with "-1" IDs; other versions send
                    // only the YH_ fields.
                    if (MyConfig.loginVersion == 1) {
                        storeRGDetailAddReqBean.setID("-1");
                        storeRGDetailAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setAccountID(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setBillID("");

                        storeRGDetailAddReqBean.setCreaterID(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setCreatTime(dateTime);
                        storeRGDetailAddReqBean.setAuditerID(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setAuditerTime(dateTime);

                        storeRGDetailAddReqBean.setOutCangKuID(peihuoCangkuID);
                        storeRGDetailAddReqBean.setInCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                        storeRGDetailAddReqBean.setApplyerID(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setApplyerTime(dateTime);
                        storeRGDetailAddReqBean.setNOTE(noteEdit.getText().toString() + "");

                        storeRGDetailAddReqBean.setLastModifyDate(dateTime);
                        storeRGDetailAddReqBean.setLastModifyUser(loginUserInfo.getLoginID());
                        storeRGDetailAddReqBean.setPHMID("-1");
                        storeRGDetailAddReqBean.setPHJMID("-1");
                        storeRGDetailAddReqBean.setBillType("2");

                        storeRGDetailAddReqBean.setIsClose("0");

                    } else {
                        storeRGDetailAddReqBean.setID("-1");
                        storeRGDetailAddReqBean.setYH_CangKu(loginUserInfo.getLoginCK().getWarehouseID());
                        storeRGDetailAddReqBean.setYH_GetCangKu(peihuoCangkuID);
                        storeRGDetailAddReqBean.setYH_BZ(noteEdit.getText().toString() + "");
                        storeRGDetailAddReqBean.setYH_Creater(loginUserInfo.getLoginID());
                    }
                    storeRGDetailAddReqBean.setStoreRGDetailItemBeans(storeRGDetailItemBeans);
                    storeRGDetailPI.storeRGDetailAddReq(storeRGDetailAddReqBean);
                } else if (MyConfig.CURRENT_MODE == 4) {
                    MyConfig.showProgressToast(this, "正在处理单据，请稍候");
                    // Deleting needs only the bill ID and the operator's login ID.
                    if (dialog == deleteCommodityButton.getId()) {
                        storeRGDetailDeleteReqBean = new StoreRGDetailDeleteReqBean();
                        storeRGDetailDeleteReqBean.setID(storeRGBillBean.getID());
                        storeRGDetailDeleteReqBean.setaOprUserID(loginUserInfo.getLoginID());
                        storeRGDetailPI.storeRGDetailDeleteReq(storeRGDetailDeleteReqBean);
                    } else {
                        storeRGDetailUpdateReqBean = new StoreRGDetailUpdateReqBean();
                        if (confirm_button.getId() == dialog) {
                            storeRGDetailUpdateReqBean.setState("1");
                            storeRGDetailUpdateReqBean.setStateID("1");
                        } else if (save_draft_button.getId() == dialog) {
                            storeRGDetailUpdateReqBean.setState("0");
                            storeRGDetailUpdateReqBean.setStateID("0");
                        }
                        if (MyConfig.loginVersion == 1) {
                            // Creator fields are copied from the stored bill, while auditer and
                            // last-modify fields take the current login user and dateTime.
                            storeRGDetailUpdateReqBean.setID(storeRGBillBean.getID());
                            storeRGDetailUpdateReqBean.setaAuditerID(loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setaOprUserID(loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setAccountID(loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setBillID(storeRGBillBean.getBillID());

                            storeRGDetailUpdateReqBean.setCreaterID(storeRGBillBean.getCreaterID());
                            storeRGDetailUpdateReqBean.setCreatTime(storeRGBillBean.getCreatTime());
                            storeRGDetailUpdateReqBean.setOutCangKuID(peihuoCangkuID);
                            storeRGDetailUpdateReqBean.setInCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                            // An empty stored applyer falls back to the login user, and an empty
                            // apply time to dateTime.
                            storeRGDetailUpdateReqBean.setApplyerID(!storeRGBillBean.getApplyerID().equals("") ? storeRGBillBean.getApplyerID() : loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setApplyerTime(!storeRGBillBean.getApplyTime().equals("") ? storeRGBillBean.getApplyTime() : dateTime);

                            storeRGDetailUpdateReqBean.setAuditerID(loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setAuditerTime(dateTime);
                            // An empty note box keeps the stored note, so clearing the box cannot
                            // erase a note.
                            if (noteEdit.getText().toString().length() == 0) {
                                storeRGDetailUpdateReqBean.setNOTE("" + storeRGBillBean.getNOTE());
                            } else {
                                storeRGDetailUpdateReqBean.setNOTE("" + noteEdit.getText().toString());
                            }

                            storeRGDetailUpdateReqBean.setLastModifyDate(dateTime);
                            storeRGDetailUpdateReqBean.setLastModifyUser(loginUserInfo.getLoginID());
                            storeRGDetailUpdateReqBean.setPHMID(storeRGBillBean.getPHMID());
                            storeRGDetailUpdateReqBean.setPHJMID(storeRGBillBean.getPHJHID());
                            storeRGDetailUpdateReqBean.setBillType(storeRGBillBean.getBillType());

                            storeRGDetailUpdateReqBean.setIsClose("0");
                        } else {
                            storeRGDetailUpdateReqBean.setID(storeRGBillBean.getID());
                            storeRGDetailUpdateReqBean.setYH_CangKu(loginUserInfo.getLoginCK().getWarehouseID());
                            storeRGDetailUpdateReqBean.setYH_GetCangKu(peihuoCangkuID);
                            // The edited text wins here whenever it is non-empty, as in the
                            // loginVersion 1 branch above.
                            storeRGDetailUpdateReqBean.setYH_BZ(noteEdit.getText().toString().length() == 0 ? storeRGBillBean.getNOTE() : noteEdit.getText().toString());
                            storeRGDetailUpdateReqBean.setYH_Creater(storeRGBillBean.getCreaterID());
                        }
                        // The current list is sent whole, so rows removed by swiping are left out
                        // of the update.
                        storeRGDetailUpdateReqBean.setStoreRGDetailItemBeans(storeRGDetailItemBeans);
                        storeRGDetailPI.storeRGDetailUpdateReq(storeRGDetailUpdateReqBean);
                    }
                }
            }
        }
    }
    @Override
    public void onQtyChange(int qtyType, int index, double qty) {
        // For typed input, qty is the new value for that row: with a total of 10, a row of 3 typed
        // to 5 gives 10 - 3 + 5 = 12.
        if (qtyType == StoreRGDetailListAdapter.QTY_INPUT) {
            // The string is built only when debug logging is on; otherwise an empty string is
            // passed.
            MyLog.e(MyLog.isDebug() ? myAllQty + "/" + storeRGDetailItemBeans.get(index).getDoubleQty() : "");
            myAllQty -= storeRGDetailItemBeans.get(index).getDoubleQty();
            MyLog.e(MyLog.isDebug() ? myAllQty + "" : "");
            // The row stores the new quantity as text, e.g. 5.0 becomes "5.0".
            storeRGDetailItemBeans.get(index).setQty(qty + "");
            myAllQty += qty;
        } else {
            // Any other change type treats qty as a difference: a total of 12 with qty -1 becomes
            // 11.
            myAllQty += qty;
        }
        all_qty.setText(NumberUtils.getIntIfNoDouble(myAllQty + ""));
    }
    @Override
    public void onItemClick(int index, StoreRGDetailItemBean item) {
        // The extras pass the row's syscode and the login warehouse ID, with likeEqual "1";
        // HandlerActivity.setIntent must be called before startActivity so the detail screen gets
        // them.
        Intent intent = new Intent();
        intent.putExtra("likeEqual", "1");
        intent.putExtra("syscode", item.getSyscode());
        intent.putExtra("storeID", loginUserInfo.getLoginCK().getWarehouseID() + "");
        HandlerActivity.setIntent(intent);
        HandlerActivity.startActivity(this, CommodityContentPagerActivity.class);
    }
}
