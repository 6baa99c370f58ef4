package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view;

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

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.PurchaseInItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.adapter.PurchaseInOutDetailAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.presenter.PurchaseInOutDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.presenter.PurchaseInOutDetailPImp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view.PurchaseInOutActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 进货单与退货单详情页
 */

public class PurchaseInOutDetailActivity extends PurchaseInOutDetailVImp implements View.OnClickListener, OnChangeLisener, OnSureLisener, ListDialog.OnListClickListener, SwipeMenuCreator, SwipeMenuItemClickListener, TipsDialog.MyDialogClickListener, PurchaseInOutDetailAdapter.OnParamsChangeListener {


    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.cangku_choice_button)
    RelativeLayout cangkuChoiceButton;
    @BindView(R.id.cangku_tips)
    TextView cangkuTips;
    @BindView(R.id.cangku_view)
    TextView cangkuView;
    @BindView(R.id.date_choice_button)
    RelativeLayout dateChoiceButton;
    @BindView(R.id.date_view)
    TextView dateView;
    /**
     * Summary shown as quantity, " / ", currency symbol and cost; responseData, swipe deletion,
     * onQtyChange and onPriceChange each rebuild this text from allQtyD and costPriceStr.
     */
    @BindView(R.id.all_qty)
    TextView allQty;
    @BindView(R.id.add_commodity_button)
    TextView addCommodityButton;
    @BindView(R.id.delete_commodity_button)
    TextView deleteCommodityButton;
    @BindView(R.id.scan_commodity_button)
    TextView scanCommodityButton;
    @BindView(R.id.purchase_confirm_view)
    TextView purchaseConfirmView;
    @BindView(R.id.purchase_confirm_layout)
    LinearLayout purchaseConfirmLayout;
    @BindView(R.id.purchase_detail_tittle)
    TextView purchaseDetailTittle;
    @BindView(R.id.purchase_tips)
    TextView purchaseTips;
    @BindView(R.id.note_edit)
    EditText noteEdit;
    @BindView(R.id.save_draft_button)
    TextView saveDraftButton;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    /**
     * Taken from HomePackageHandler when the page is created; supplies the login ID placed in the
     * add, delete and scan requests and the warehouse list for the picker.
     */
    private LoginUserInfo loginUserInfo;
    /**
     * Rebuilt for each scanned code in onActivityResult.
     */
    private CommodityPagerRequestBean commodityPagerRequestBean;
    /**
     * Replaced by a new instance before each add request, so no field from an earlier attempt is
     * carried into the next one.
     */
    private PurchaseInAddReqBean purchaseInAddReqBean;
    /**
     * Built fresh for each delete; the onClick path fills it with the bill's BillID, the list-menu
     * and clear-list paths with its ID.
     */
    private PurchaseInDelReqBean purchaseInDelReqBean;
    private PurchaseInUPdateReqBean purchaseInUPdateReqBean;

    /**
     * Empty means no warehouse chosen; each add path in onClick and the list-menu path stops with
     * a toast while it is null or empty. It is set from the stored bill in onBCreate or from the
     * warehouse picker.
     */
    private String toCangKuID = "";
    private LinearLayoutManager lm;//垂直线性布局管理
    /**
     * The bill chosen on the list screen, read from the shared map only when CURRENT_MODE is not
     * 2; it stays null for a new bill, so reads of it belong in the edit and view branches.
     */
    private PurchaseInItemBean purchaseInItemBean;
    @BindView(R.id.purchase_detail_list)
    SwipeMenuRecyclerView purchaseDetailList;
    @BindView(R.id.supplier_button)
    RelativeLayout supplierButton;
    @BindView(R.id.supplier_view)
    TextView supplierView;
    private PurchaseInOutDetailAdapter purchaseInOutDetailAdapter;
    /**
     * Loaded from the shared map on the first supplier-button tap and reused on later taps.
     */
    private ProviderInfoResp providerInfoResp;

    /**
     * Carries each network request of this page; its answers come back through the overridden view
     * callbacks below.
     */
    private PurchaseInOutDetailPI purchaseInOutDetailPI;

    /**
     * Supplier ID from the picker or from the stored bill; requests send it as text built with ""
     * + supplierID.
     */
    private String supplierID = "";
    //重新查询入库单
    private PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean;

    /**
     * Lines of the bill from the last successful query that had any; swipe deletion, price edits
     * and clearing change this list in place and then refresh the adapter it was handed.
     */
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans;

    /**
     * Order matters here: the presenter and the query bean must exist before initTagetInfo,
     * because its autoRefresh leads to onRefresh, which hands purchaseInInfoQueryReqBean to the
     * presenter.
     */
    @Override
    protected void onBCreate(@Nullable Bundle saveInstanceState) {
        super.onBCreate(saveInstanceState);

        loginUserInfo = HomePackageHandler.loginUserInfo;

        // Attaching this activity lets the presenter's answers come back to the view callbacks
        // overridden in this class.
        purchaseInOutDetailPI = new PurchaseInOutDetailPImp();
        purchaseInOutDetailPI.attachView(this);

        // The activity is passed for both parameters; it implements
        // PurchaseInOutDetailAdapter.OnParamsChangeListener.
        purchaseInOutDetailAdapter = new PurchaseInOutDetailAdapter(this, this);
        lm = new LinearLayoutManager(this);

        // A new bill (mode 2) has no stored bill, so the item bean and the query bean stay null
        // and the warehouse and supplier IDs stay empty.
        if (MyConfig.CURRENT_MODE != 2) {
            purchaseInItemBean = (PurchaseInItemBean) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_ITEM);
            purchaseInInfoQueryReqBean = new PurchaseInInfoQueryReqBean();
            // The bill's warehouse and supplier are preset here so that the empty-warehouse checks
            // pass and a save keeps them without picking them again.
            toCangKuID = purchaseInItemBean.getCangKuID();
            supplierID = purchaseInItemBean.getProviderID();

            // With loginVersion 1 the lines are queried by the bill's ID, first page of 20;
            // otherwise by its BillID with no paging fields set.
            if (MyConfig.loginVersion == 1) {

                purchaseInInfoQueryReqBean.setMID(purchaseInItemBean.getID());
                purchaseInInfoQueryReqBean.setPageCount("20");
                purchaseInInfoQueryReqBean.setPageIndex("1");
            } else {
                purchaseInInfoQueryReqBean.setMID(purchaseInItemBean.getBillID());
            }


        }

        // Swipe-to-delete is wired only for the editable modes 2 and 3, so rows in view mode 4
        // cannot be swiped away.
        if (MyConfig.CURRENT_MODE == 2 || MyConfig.CURRENT_MODE == 3) {
            //单击菜单滑动事件适配器
            purchaseDetailList.setSwipeMenuCreator(PurchaseInOutDetailActivity.this);
            //菜单单击事件监听器
            purchaseDetailList.setSwipeMenuItemClickListener(PurchaseInOutDetailActivity.this);
        }
        purchaseDetailList.setLayoutManager(lm);
        purchaseDetailList.setAdapter(purchaseInOutDetailAdapter);

        // Sets titles and buttons for the current mode and, in modes 3 and 4, starts the first
        // load after 500 ms.
        initTagetInfo();

        // Sets dateTime to today's date and writes it to dateView, so a submit sends today unless
        // the user picks another day.
        initTimeTaget();

    }

    /**
     * Builds one red "删除" item with an icon, 80dp wide and full row height, on the right side;
     * viewType is ignored, so each row gets the same menu.
     */
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        MyLog.e("onCreateMenu");
        SwipeMenuItem item1 = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(android.R.color.holo_red_light))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setImage(getResources().getDrawable(R.mipmap.icon_delete))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(item1);
    }

    /**
     * Totals are reduced before the row is removed because the removal shifts later rows into this
     * position. Example: totals 10 and 250, swiped row with qty "3" and total 75, result 7 and
     * 175.0. Qty is a string parsed with Double.parseDouble, which throws NumberFormatException on
     * non-numeric text.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        //执行删除Item操作
        //关闭菜单
        menuBridge.closeMenu();
        //从当前适配器中移除某个删除的条目
        allQtyD -= Double.parseDouble(purchaseInCommodityBeans.get(menuBridge.getAdapterPosition()).getQty());
        allTotal -= purchaseInCommodityBeans.get(menuBridge.getAdapterPosition()).getDoubleTotal();

        // allTotal is updated either way; only the shown text depends on the cost-view permission,
        // which shows "--" when it is off.
        if (MyConfig.userPermission.isCostView()) {
            costPriceStr = "" + allTotal;
        } else {
            costPriceStr = "--";
        }

        // "" + allTotal gives Java's double text, such as 175.0, while the quantity goes through
        // NumberUtils.getIntIfNoDouble.
        allQty.setText(NumberUtils.getIntIfNoDouble("" + allQtyD) + " / " + MyConfig.CURRENCY_SYMBOLS + costPriceStr);
        purchaseInCommodityBeans.remove(menuBridge.getAdapterPosition());
        purchaseInOutDetailAdapter.notifyDataSetChanged();
    }


    /**
     * Parts of the chosen date; monthOfYear is 1-based, and only year, month and day reach
     * dateTime.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hour;
    private int minute;
    private int second;
    /**
     * The year-month-day text that the add requests send in their date fields.
     */
    private String dateTime;
    /**
     * Date picker built once in initTimeTaget and shown by the date button.
     */
    private DatePickDialog timeDialog;
    private Date date;

    /**
     * 初始化系统时间及时间框选择器
     */
    private void initTimeTaget() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and is stored as 1.
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        // Month and day each go through DateUnit.getStringFormat before joining with "-"; hours,
        // minutes and seconds are left out.
        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);
        if (MyLog.isDebug()) {
            MyLog.e("dateTime:" + dateTime);
        }
        dateView.setText(dateTime);
        //日期选择器
        timeDialog = new DatePickDialog(this);
        date = new Date();
        timeDialog.setYearLimt(5);
        timeDialog.setTitle("选择时间");
        // Year-month-day selection; the chosen Date comes back in onSure.
        timeDialog.setType(DateType.TYPE_YMD);
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        // onChanged is empty, so moving the wheels changes nothing; only confirming, in onSure,
        // updates the fields.
        timeDialog.setOnChangeLisener(this);
        timeDialog.setOnSureLisener(this);
    }

    @Override
    public void onChanged(Date date) {

    }

    @Override
    public void onSure(Date date) {
        // Takes the picked Date apart the same way initTimeTaget reads the clock, so dateTime and
        // dateView follow the picked day; e.g. Calendar.MONTH 2 becomes monthOfYear 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);
        dateView.setText(dateTime);
    }

    /******************
     * 标题数据
     *******************/

    /**
     * 根据不同类型进入此页，进行不同的标题初始化
     */
    private void initTagetInfo() {
        // The outer test picks purchase (0) or return (1), the inner test the page mode; a
        // combination not listed here keeps the layout's own texts and visibility.
        if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
            if (MyConfig.CURRENT_MODE == 2 || MyConfig.CURRENT_MODE == 3) {
                //新增采购单或编辑采购单
                purchaseConfirmLayout.setVisibility(View.GONE);
                purchaseTips.setText("入库明细");

                // With loginVersion 0 only the confirm button is offered; other versions also get
                // the draft button.
                if (MyConfig.loginVersion == 0) {
                    saveDraftButton.setVisibility(View.GONE);
                    confirmButton.setText("确认入库");
                } else {
                    confirmButton.setText("确认入库");
                    saveDraftButton.setText("保存为草稿");
                }
                cangkuTips.setText("入库仓库");

                if (MyConfig.CURRENT_MODE == 3) {
                    //编辑
                    purchaseDetailTittle.setText("采购单详情");
                    cangkuView.setText(purchaseInItemBean.getCankuName());
                    dateView.setText(purchaseInItemBean.getStockDate());
                    noteEdit.setText(purchaseInItemBean.getNot());
                    supplierView.setText(purchaseInItemBean.getProviderName());
                    //自动刷新
                    refreshLayout.autoRefresh(500);
                } else {
                    purchaseDetailTittle.setText("新增采购单");
                }
            } else if (MyConfig.CURRENT_MODE == 4) {
                //查看采购单详情
                purchaseConfirmLayout.setVisibility(View.GONE);
                // View mode hides each action button and disables the pickers and the note, so
                // nothing on the bill can be changed, but its lines are still loaded.
                purchaseDetailTittle.setText("采购单详情");
                purchaseTips.setText("入库明细");
                cangkuTips.setText("入库仓库");

                saveDraftButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);

                addCommodityButton.setVisibility(View.GONE);
                deleteCommodityButton.setVisibility(View.GONE);
                scanCommodityButton.setVisibility(View.GONE);

                cangkuChoiceButton.setEnabled(false);
                dateChoiceButton.setEnabled(false);
                supplierButton.setEnabled(false);
                noteEdit.setEnabled(false);

                cangkuView.setText(purchaseInItemBean.getCankuName());
                dateView.setText(purchaseInItemBean.getStockDate());
                noteEdit.setText(purchaseInItemBean.getNot());
                supplierView.setText(purchaseInItemBean.getProviderName());
                //自动刷新
                refreshLayout.autoRefresh(500);
            }
        } else if (MyConfig.CURRENT_PURCHASE_MODE == 1) {
            // Return bills repeat the purchase branch with return wording.
            if (MyConfig.CURRENT_MODE == 2 || MyConfig.CURRENT_MODE == 3) {
                //退货单
                purchaseTips.setText("退货明细");
                purchaseConfirmLayout.setVisibility(View.GONE);

                if (MyConfig.loginVersion == 0) {
                    confirmButton.setText("确认退货");
                    saveDraftButton.setVisibility(View.GONE);
                } else {
                    confirmButton.setText("确认退货");
                    saveDraftButton.setText("保存为草稿");
                }
                cangkuTips.setText("退货仓库");

                if (MyConfig.CURRENT_MODE == 3) {
                    purchaseDetailTittle.setText("退货单详情");
                    cangkuView.setText(purchaseInItemBean.getCankuName());
                    dateView.setText(purchaseInItemBean.getStockDate());
                    noteEdit.setText(purchaseInItemBean.getNot());
                    supplierView.setText(purchaseInItemBean.getProviderName());
                    //自动刷新
                    refreshLayout.autoRefresh(500);
                } else {
                    purchaseDetailTittle.setText("新增退货单");
                }
            } else if (MyConfig.CURRENT_MODE == 4) {
                //查看退货单详情
                purchaseConfirmLayout.setVisibility(View.GONE);
                purchaseDetailTittle.setText("退货单详情");
                purchaseTips.setText("退货明细");
                cangkuTips.setText("退货仓库");

                saveDraftButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);

                addCommodityButton.setVisibility(View.GONE);
                deleteCommodityButton.setVisibility(View.GONE);
                scanCommodityButton.setVisibility(View.GONE);

                cangkuChoiceButton.setEnabled(false);
                dateChoiceButton.setEnabled(false);
                supplierButton.setEnabled(false);
                noteEdit.setEnabled(false);

                cangkuView.setText(purchaseInItemBean.getCankuName());
                dateView.setText(purchaseInItemBean.getStockDate());
                noteEdit.setText(purchaseInItemBean.getNot());
                supplierView.setText(purchaseInItemBean.getProviderName());
                //自动刷新
                refreshLayout.autoRefresh(500);
            }
        }


    }


    @Override
    protected void onBResume() {
        super.onBResume();
        // The add-commodity button sets STOCK_ENTRANCE_MODE to 1 before opening the commodity
        // list; the first resume after that reloads the lines, and the flag goes back to -1 so
        // later resumes do not reload again.
        if (MyConfig.STOCK_ENTRANCE_MODE == 1) {
            //进入商品列表添加商品
            refreshLayout.autoRefresh(500);
            MyConfig.STOCK_ENTRANCE_MODE = -1;
        }
    }

    /**
     * Takes the line list stored in the shared map under PURCHASE_IN_COMMODITYS and empties it, so
     * the next detail page does not start with these lines; a null or empty list is left as it is.
     */
    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        //界面销毁时及时清空列表
        purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
        if (purchaseInCommodityBeans != null && purchaseInCommodityBeans.size() != 0) {
            purchaseInCommodityBeans.clear();
        }
    }

    @Override
    @OnClick({R.id.back_button, R.id.cangku_choice_button, R.id.date_choice_button, R.id.add_commodity_button, R.id.delete_commodity_button, R.id.scan_commodity_button, R.id.supplier_button, R.id.purchase_confirm_layout, R.id.confirm_button, R.id.save_draft_button})
    public void onClick(View view) {
        // While MyConfig.isRefreshing is true, every tap on these controls is ignored.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (view.getId() == backButton.getId()) {//返回按钮
            finish();
        } else if (view.getId() == purchaseConfirmLayout.getId()) {//确认单据操作按钮
            // With loginVersion 1 the layout opens a ListDialog of type 2 whose rows are {code,
            // "-1", label}; code "0" confirms and "1" saves a draft, and the choice comes back in
            // onItemClick(int, String...). A new bill (mode 2) is offered only the draft.
            if (MyConfig.loginVersion == 1) {
                //老版客户端
                List<String[]> menueItems = new ArrayList<>();

                MyLog.e("allocationUpload");

                if (MyConfig.CURRENT_MODE == 2) {
                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        //采购单
                        menueItems.add(new String[]{"1", "-1", "保存为草稿"});
                    } else {
                        //退货单
                        menueItems.add(new String[]{"1", "-1", "保存为草稿"});
                    }
                } else if (MyConfig.CURRENT_MODE == 3) {
                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        //采购单
                        menueItems.add(new String[]{"0", "-1", "确认入库"});
                        menueItems.add(new String[]{"1", "-1", "保存为草稿"});
                    } else {
                        //退货单
                        menueItems.add(new String[]{"0", "-1", "确认退货"});
                        menueItems.add(new String[]{"1", "-1", "保存为草稿"});
                    }
                }

                new ListDialog(this, 2, "单据操作", menueItems).setOnListClickListener(this).setDissplayID(false).show();
            } else {

                // In other versions this layout deletes an edited bill by its BillID, or in any
                // other mode sends the short add request at once, without a TipsDialog.
                if (MyConfig.CURRENT_MODE == 3) {
                    //新版/删除单据
                    MyConfig.showProgressToast(this, "正在删除单据，请稍候");
                    purchaseInDelReqBean = new PurchaseInDelReqBean();
                    purchaseInDelReqBean.setaOprUserID(loginUserInfo.getLoginID());
                    purchaseInDelReqBean.setID(purchaseInItemBean.getBillID());
                    purchaseInOutDetailPI.purchaseInDelReq(purchaseInDelReqBean);
                } else {
                    //新增并入库
                    if (toCangKuID == null || toCangKuID.length() == 0) {
                        if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                            ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择入库仓库");
                        } else {
                            ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择退货仓库");
                        }

                        return;
                    }
                    if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {
                        if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                            ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要入库的商品");
                        } else {
                            ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要退货的商品");
                        }
                        return;
                    }

                    MyConfig.showProgressToast(this, "正在处理数据，请稍候");
                    purchaseInAddReqBean = new PurchaseInAddReqBean();
                    purchaseInAddReqBean.setCangku(toCangKuID);
                    purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                    purchaseInAddReqBean.setMyMemo("" + noteEdit.getText().toString());
                    purchaseInAddReqBean.setPdate(dateTime);
                    purchaseInAddReqBean.setProvider("" + supplierID);
                    purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);

                    purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);
                    MyLog.e("purchaseConfirmLayout");
                }
            }

        } else if (view.getId() == cangkuChoiceButton.getId()) {//仓库选择按钮
            // ListDialog type codes route the pick: 0 supplier, 1 warehouse, 2 bill operation, all
            // handled in onItemClick(int, String...).
            new ListDialog(this, 1, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(false)).setIsHaveSearch(true).setOnListClickListener(this).show();
        } else if (view.getId() == supplierButton.getId()) {
            //供应商列表
            if (providerInfoResp == null) {
                providerInfoResp = (ProviderInfoResp) MyConfig.getmHashMap().get(MyConfig.PROVIDER_INFOS);
            }

            // A null or empty supplier list shows a toast instead of an empty dialog.
            if (providerInfoResp.getProviderStrArr() == null || providerInfoResp.getProviderStrArr().size() == 0) {
                ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "暂未没查询到供应商信息");
            } else {
                new ListDialog(this, 0, "供应商列表", providerInfoResp.getProviderStrArr()).setIsHaveSearch(true).setOnListClickListener(this).show();
            }
        } else if (view.getId() == dateChoiceButton.getId()) {//日期选择器
            timeDialog.show();
        } else if (view.getId() == addCommodityButton.getId()) {//添加商品按钮
            // Set before leaving, so onBResume reloads the lines when the user comes back.
            MyConfig.STOCK_ENTRANCE_MODE = 1;
            HandlerActivity.startActivity(this, CommodityPagerActivity.class);
        } else if (view.getId() == deleteCommodityButton.getId()) {//删除商品按钮
            // Each TipsDialog gets the id of the button that opened it as its type, which is how
            // onTipsDialogClick tells the dialogs apart.
            new TipsDialog(this, deleteCommodityButton.getId(), "确认清空列表", "确认清空列表所有商品？").setButtonText(true, "取消操作", "确认清空").setMyDialogClickListener(PurchaseInOutDetailActivity.this).show();
        } else if (view.getId() == scanCommodityButton.getId()) {//扫描添加商品
            Intent intent1 = new Intent(this, CaptureActivity.class);
            HandlerActivity.setIntent(intent1);
            // Request code 0 is the one onActivityResult checks for a scan result.
            HandlerActivity.startActivityForResult(this, CaptureActivity.class, 0);
        } else if (view.getId() == confirmButton.getId()) {//确认入库/退货
            //仓库不非空
            if (toCangKuID == null || toCangKuID.length() == 0) {
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择入库仓库");
                } else {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择退货仓库");
                }

                return;
            }
            if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要入库的商品");
                } else {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要退货的商品");
                }

                return;
            }

            // Both checks passed; the request itself is built only after the user accepts this
            // dialog, in onTipsDialogClick.
            if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                //采购单
                new TipsDialog(this, confirmButton.getId(), "确认入库", "确认将列表所有商品入库？").setButtonText(true, "取消操作", "确认入库").setMyDialogClickListener(PurchaseInOutDetailActivity.this).show();
            } else {
                //退货单
                new TipsDialog(this, confirmButton.getId(), "确认退货", "确认将列表所有商品退货？").setButtonText(true, "取消操作", "确认退货").setMyDialogClickListener(PurchaseInOutDetailActivity.this).show();
            }

        } else if (view.getId() == saveDraftButton.getId()) {//保存为草稿
            if (toCangKuID == null || toCangKuID.length() == 0) {
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择入库仓库");
                } else {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择退货仓库");
                }

                return;
            }
            if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要入库的商品");
                } else {
                    ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要退货的商品");
                }

                return;
            }
            // Purchase and return show the same draft dialog; with loginVersion 1
            // onTipsDialogClick fills a stock date for purchases and a back date for returns.
            if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                //采购单
                new TipsDialog(this, saveDraftButton.getId(), "保存为草稿", "确认将列表所有商品保存为草稿？").setButtonText(true, "取消操作", "存为草稿").setMyDialogClickListener(PurchaseInOutDetailActivity.this).show();
            } else {
                //退货单
                new TipsDialog(this, saveDraftButton.getId(), "保存为草稿", "确认将列表所有商品保存为草稿？").setButtonText(true, "取消操作", "存为草稿").setMyDialogClickListener(PurchaseInOutDetailActivity.this).show();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the scanner started from onClick, is handled; a cancelled scan
        // sends no query.
        if (requestCode == 0) {
            //扫码返回
            String result = "";
            if (resultCode != RESULT_CANCELED) {
                // The scanner returns the code in the "result" extra.
                result = data.getExtras().getString("result");

                //根据条码查询相关商品
                MyConfig.showProgressToast(this, "正在获取商品信息");
                // The scanned code becomes the search value of a commodity query against the login
                // warehouse, page 1, with the other filters given as fixed literals.
                commodityPagerRequestBean = new CommodityPagerRequestBean();
                commodityPagerRequestBean.setLoginID(loginUserInfo.getLoginID());
                commodityPagerRequestBean.setMaxprice("9999");
                commodityPagerRequestBean.setLikeEqual("0");
                commodityPagerRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
                commodityPagerRequestBean.setLikeEqulVal(result);
                commodityPagerRequestBean.setPageID("1");
                commodityPagerRequestBean.setOrderidx("0");
                commodityPagerRequestBean.setOnly3Month("0");
                commodityPagerRequestBean.setMinprice("0");
                commodityPagerRequestBean.setPicMode("0");
                commodityPagerRequestBean.setKhID(loginUserInfo.getLoginID());
                purchaseInOutDetailPI.purchaseInOutCommodityQueryReq(commodityPagerRequestBean);
            }

            // Logged only in debug builds; empty when the scan was cancelled.
            if (MyLog.isDebug()) {
                MyLog.e(result);
            }
        }
    }


    //扫码获取到商品信息进行后续处理
    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean) {
        super.purchaseInOutCommodityQueryResp(commodityPagerMainBean);
        // On success the bill's lines are queried again rather than the found commodity being
        // added here, and the progress toast stays up until responseData hides it; on failure it
        // is hidden now and the server message shown.
        if (commodityPagerMainBean.getMessgeID() == 1) {
            purchaseInOutDetailPI.requestData(purchaseInInfoQueryReqBean);
        } else {
            MyConfig.hideProgressToast();
            ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, commodityPagerMainBean.getMessgeStr());
        }


    }

    //确认入库、退货&保存草稿成功
    @Override
    public void purchaseInAddResp(PurchaseInAddRespBean respBean) {
        super.purchaseInAddResp(respBean);
        MyConfig.hideProgressToast();
        // On success the list screen is flagged to reload and this page closes; on failure the
        // page stays open with the server message so the user can try again.
        if (respBean.getMessgeID() == 1) {
            PurchaseInOutActivity.isNeedRefreshing = true;
            finish();
        } else {
            ToastUtil.getToastUtil().showToast(this, respBean.getMessgeStr());
        }

    }

    //删除采购退货单据成功
    @Override
    public void purchaseInDelResp(PurchaseInDelRespBean respBean) {
        super.purchaseInDelResp(respBean);
        MyConfig.hideProgressToast();
        // Same handling for a deleted bill.
        if (respBean.getMessgeID() == 1) {
            PurchaseInOutActivity.isNeedRefreshing = true;
            finish();
        } else {
            ToastUtil.getToastUtil().showToast(this, respBean.getMessgeStr());
        }

    }


    /**************
     * 统一列表点击处理
     **********************/

    @Override
    public void onItemClick(int type, final String... strings) {

        // Rows arrive as strings: strings[0] is the ID and strings[2] the shown name for suppliers
        // and warehouses; for type 2, strings[0] is the operation code from the menu built in
        // onClick.
        if (type == 0) {
            //供应商列表
            supplierID = strings[0];
            supplierView.setText(strings[2]);
        } else if (type == 1) {
            //仓库列表
            toCangKuID = strings[0];
            cangkuView.setText(strings[2]);
        } else if (type == 2) {
            //单据操作
            if (strings[0].equals("2")) {
                //删除入库/退货单据
                MyConfig.showProgressToast(this, "正在删除单据，请稍候");
                // Code "2" deletes by the bill's ID, the field the loginVersion 1 requests use,
                // not its BillID.
                purchaseInDelReqBean = new PurchaseInDelReqBean();
                purchaseInDelReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInDelReqBean.setID(purchaseInItemBean.getID());
                purchaseInOutDetailPI.purchaseInDelReq(purchaseInDelReqBean);
            } else {

                //仓库不非空
                if (toCangKuID == null || toCangKuID.length() == 0) {
                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择入库仓库");
                    } else {
                        ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请选择退货仓库");
                    }

                    return;
                }
                if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {
                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要入库的商品");
                    } else {
                        ToastUtil.getToastUtil().showToast(PurchaseInOutDetailActivity.this, "请添加需要退货的商品");
                    }

                    return;
                }


                // The warehouse and line checks above repeat those in onClick because this path
                // submits straight away, without a TipsDialog.
                MyConfig.showProgressToast(this, "正在处理数据，请稍候");
                purchaseInAddReqBean = new PurchaseInAddReqBean();
                // Editing sends the existing bill's ID; a new bill sends "-1".
                if (MyConfig.CURRENT_MODE == 3) {
                    purchaseInAddReqBean.setID(purchaseInItemBean.getID());
                } else {
                    purchaseInAddReqBean.setID("-1");
                }
                purchaseInAddReqBean.setCangKuID(toCangKuID);
                purchaseInAddReqBean.setAccountID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setCreaterID(loginUserInfo.getLoginID());
                // dateTime serves as the creation, audit and last-modify time alike.
                purchaseInAddReqBean.setCreatTime(dateTime);

                purchaseInAddReqBean.setAuditTime(dateTime);
                purchaseInAddReqBean.setLastModifyDate(dateTime);
                purchaseInAddReqBean.setLastModifyUser(loginUserInfo.getLoginID());

                purchaseInAddReqBean.setNOTE("" + noteEdit.getText().toString());
                purchaseInAddReqBean.setProviderID("" + supplierID);
                // IsAudit is "false" in both variants; confirm and draft differ in State and in
                // AutoAudit or aIsAudit below.
                purchaseInAddReqBean.setIsAudit("false");
                purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);


                // Code "0" confirms with State "false" and audit flag "1"; code "1" saves a draft
                // with State "true" and flag "2". Purchases send StockDate and AutoAudit, returns
                // send BackDate, aIsAudit and ISUSELG "false".
                if (strings[0].equals("0")) {
                    //确认入库/退货
                    purchaseInAddReqBean.setState("false");


                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        //入库
                        purchaseInAddReqBean.setStockDate(dateTime);
                        purchaseInAddReqBean.setAutoAudit("1");
                    } else {
                        //退货
                        purchaseInAddReqBean.setaIsAudit("1");
                        purchaseInAddReqBean.setISUSELG("false");
                        purchaseInAddReqBean.setBackDate(dateTime);
                    }
                } else if (strings[0].equals("1")) {
                    //保存为草稿
                    purchaseInAddReqBean.setState("true");

                    if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                        //入库
                        purchaseInAddReqBean.setStockDate(dateTime);
                        purchaseInAddReqBean.setAutoAudit("2");
                    } else {
                        //退货
                        purchaseInAddReqBean.setaIsAudit("2");
                        purchaseInAddReqBean.setISUSELG("false");
                        purchaseInAddReqBean.setBackDate(dateTime);
                    }
                }

                purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);

            }
        }
    }

    /**************
     * 数据请求
     **********************/


    private double allQtyD = 0.0;
    /**
     * Running totals behind the summary: allQtyD sums quantities and allTotal sums line totals.
     * responseData sets both from the server, and swipe deletion, onQtyChange and onPriceChange
     * adjust them in place.
     */
    private double allTotal = 0.0;
    /**
     * Shown cost text: allTotal as text, or "--" without the cost-view permission.
     */
    private String costPriceStr = "";

    @Override
    public void responseData(PurchaseInInfoQueryRespBean bean) {
        // On success the list and both totals are replaced from the response; Parameter1 and
        // Parameter2 are parsed with Double.parseDouble, so non-numeric text there throws
        // NumberFormatException.
        if (bean.getMessgeID() == 1) {

            purchaseInCommodityBeans = bean.getResponseList();
            if (purchaseInCommodityBeans != null && purchaseInCommodityBeans.size() != 0) {

                allQtyD = Double.parseDouble(bean.getParameter1());
                allTotal = Double.parseDouble(bean.getParameter2());

                if (MyConfig.userPermission.isCostView()) {
                    costPriceStr = "" + allTotal;
                } else {
                    costPriceStr = "--";
                }

                allQty.setText(NumberUtils.getIntIfNoDouble("" + allQtyD) + " / " + MyConfig.CURRENCY_SYMBOLS + costPriceStr);
                // The adapter gets the new list before notifyDataSetChanged so it redraws with
                // these rows.
                purchaseInOutDetailAdapter.setPurchaseInCommodityBeans(purchaseInCommodityBeans);
                purchaseInOutDetailAdapter.notifyDataSetChanged();
            } else {
                // An empty or null list only writes zero into the summary text.
                allQty.setText("0" + " / " + MyConfig.CURRENCY_SYMBOLS + "0");
            }

        } else {
            ToastUtil.getToastUtil().showToast(this, bean.getMessgeStr());
        }
        // The progress toast is hidden whatever the outcome, and super.responseData runs after the
        // view is updated.
        MyConfig.hideProgressToast();
        super.responseData(bean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Each refresh, pulled or automatic, reloads the whole bill with the same query bean; the
        // answer comes back in responseData.
        purchaseInOutDetailPI.requestData(purchaseInInfoQueryReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more ends at once without a request, so no page after the first is asked for here.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onTipsDialogClick(int dialogType, int which) {
        // dialogType is the id of the button that opened the dialog; which is not consulted here.
        if (dialogType == confirmButton.getId()) {
            //无论是入库还是退货都是确认操作
            //按钮两种模式
            MyConfig.showProgressToast(this, "正在处理数据，请稍候");
            // loginVersion 1 sends the full bean, the same as menu code "0" in onItemClick; other
            // versions send only warehouse, operator, memo, date, supplier and lines.
            if (MyConfig.loginVersion == 1) {
                //老版本

                purchaseInAddReqBean = new PurchaseInAddReqBean();
                if (MyConfig.CURRENT_MODE == 3) {
                    purchaseInAddReqBean.setID(purchaseInItemBean.getID());
                } else {
                    purchaseInAddReqBean.setID("-1");
                }
                purchaseInAddReqBean.setCangKuID(toCangKuID);
                purchaseInAddReqBean.setAccountID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setCreaterID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setCreatTime(dateTime);

                purchaseInAddReqBean.setAuditTime(dateTime);
                purchaseInAddReqBean.setLastModifyDate(dateTime);
                purchaseInAddReqBean.setLastModifyUser(loginUserInfo.getLoginID());

                purchaseInAddReqBean.setNOTE("" + noteEdit.getText().toString());
                purchaseInAddReqBean.setProviderID("" + supplierID);
                purchaseInAddReqBean.setIsAudit("false");
                purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);

                // State "false" with audit flag "1" is the confirm variant; the draft branch below
                // sends "true" and "2".
                purchaseInAddReqBean.setState("false");
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    //入库
                    purchaseInAddReqBean.setStockDate(dateTime);
                    purchaseInAddReqBean.setAutoAudit("1");
                } else {
                    //退货
                    purchaseInAddReqBean.setaIsAudit("1");
                    purchaseInAddReqBean.setISUSELG("false");
                    purchaseInAddReqBean.setBackDate(dateTime);
                }
                purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);
            } else {
                //新版本

                purchaseInAddReqBean = new PurchaseInAddReqBean();
                purchaseInAddReqBean.setCangku(toCangKuID);
                purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setMyMemo("" + noteEdit.getText().toString());
                purchaseInAddReqBean.setPdate(dateTime);
                purchaseInAddReqBean.setProvider("" + supplierID);
                purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);

                purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);
            }


        } else if (dialogType == saveDraftButton.getId()) {
            //无论是入库还是退货都是存草稿操作
            //按钮两种模式
            if (MyConfig.loginVersion == 1) {
                //老版本
                purchaseInAddReqBean = new PurchaseInAddReqBean();
                if (MyConfig.CURRENT_MODE == 3) {
                    purchaseInAddReqBean.setID(purchaseInItemBean.getID());
                } else {
                    purchaseInAddReqBean.setID("-1");
                }
                purchaseInAddReqBean.setCangKuID(toCangKuID);
                purchaseInAddReqBean.setAccountID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setCreaterID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setCreatTime(dateTime);

                purchaseInAddReqBean.setAuditTime(dateTime);
                purchaseInAddReqBean.setLastModifyDate(dateTime);
                purchaseInAddReqBean.setLastModifyUser(loginUserInfo.getLoginID());

                purchaseInAddReqBean.setNOTE("" + noteEdit.getText().toString());
                purchaseInAddReqBean.setProviderID("" + supplierID);
                purchaseInAddReqBean.setIsAudit("false");
                purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);

                //保存为草稿
                purchaseInAddReqBean.setState("true");
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    //入库
                    purchaseInAddReqBean.setStockDate(dateTime);
                    purchaseInAddReqBean.setAutoAudit("2");
                } else {
                    //退货
                    purchaseInAddReqBean.setaIsAudit("2");
                    purchaseInAddReqBean.setISUSELG("false");
                    purchaseInAddReqBean.setBackDate(dateTime);
                }
                purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);
            } else {
                //新版本
                purchaseInAddReqBean = new PurchaseInAddReqBean();
                purchaseInAddReqBean.setCangku(toCangKuID);
                purchaseInAddReqBean.setaOprUserID(loginUserInfo.getLoginID());
                purchaseInAddReqBean.setMyMemo("" + noteEdit.getText().toString());
                purchaseInAddReqBean.setPdate(dateTime);
                purchaseInAddReqBean.setProvider("" + supplierID);
                purchaseInAddReqBean.setPurchaseInCommodityBeans(purchaseInCommodityBeans);

                purchaseInOutDetailPI.purchaseInAddReq(purchaseInAddReqBean);
            }

        } else if (dialogType == deleteCommodityButton.getId()) {
            //清空列表
            if (purchaseInCommodityBeans != null && purchaseInCommodityBeans.size() != 0) {
                // With loginVersion 0, or a new bill in other versions, the lines are only cleared
                // locally; when editing in another version the whole bill is deleted on the server
                // by its ID, and the page closes once purchaseInDelResp reports success.
                if (MyConfig.loginVersion == 0) {
                    purchaseInCommodityBeans.clear();
                    purchaseInOutDetailAdapter.notifyDataSetChanged();
                } else {
                    if (MyConfig.CURRENT_MODE == 2) {
                        //新增单据
                        purchaseInCommodityBeans.clear();
                        purchaseInOutDetailAdapter.notifyDataSetChanged();
                    } else {
                        //删除单据
                        MyConfig.showProgressToast(this, "正在删除单据，请稍候");
                        purchaseInDelReqBean = new PurchaseInDelReqBean();
                        purchaseInDelReqBean.setaOprUserID(loginUserInfo.getLoginID());
                        purchaseInDelReqBean.setID(purchaseInItemBean.getID());
                        purchaseInOutDetailPI.purchaseInDelReq(purchaseInDelReqBean);
                        purchaseInAddReqBean = new PurchaseInAddReqBean();
                    }
                }
            }
        }
    }


    /**
     * 采购/退货商品数量变化
     */
    @Override
    public void onQtyChange(int type, int position, double allQty) {
        // The allQty parameter is added to allQtyD, so it is a change in quantity, and it hides
        // the TextView field, hence this.allQty below. Example: a change of 2 on a row with cost
        // price 12.5 adds 25 to allTotal and 2 to allQtyD. Without the cost-view permission
        // allTotal is left as it is.
        if (MyConfig.userPermission.isCostView()) {
            allTotal += (purchaseInCommodityBeans.get(position).getDoubleCostPrice() * allQty);
            costPriceStr = "" + allTotal;
        } else {
            costPriceStr = "--";
        }
        allQtyD += allQty;
        this.allQty.setText(NumberUtils.getIntIfNoDouble("" + allQtyD) + " / " + MyConfig.CURRENCY_SYMBOLS + costPriceStr);

    }


    //用来在修改某一商品成本价的时候，作为临时变量存储
    private PurchaseInCommodityBean tempPurchaseInCommodityBean;

    /**
     * The line's old total is taken out, the new price stored and the total recomputed by
     * updateTotal, then added back. Example: allTotal 100 with this line at 30; if updateTotal
     * gives 36 for the new price, allTotal becomes 106. Quantities do not change, so allQtyD is
     * only shown again.
     */
    @Override
    public void onPriceChange(int position, double changePrice) {
        MyLog.e(MyLog.isDebug() ? "allTotal:" + allTotal + " changePrice:" + changePrice : "");
        // The line is changed in place in the list; the field only holds it during this update.
        tempPurchaseInCommodityBean = purchaseInCommodityBeans.get(position);

        allTotal -= tempPurchaseInCommodityBean.getDoubleTotal();
        tempPurchaseInCommodityBean.setCostPrice("" + changePrice);
        tempPurchaseInCommodityBean.updateTotal();
        allTotal += tempPurchaseInCommodityBean.getDoubleTotal();

        if (MyConfig.userPermission.isCostView()) {
            costPriceStr = "" + allTotal;
        } else {
            costPriceStr = "--";
        }

        allQty.setText(NumberUtils.getIntIfNoDouble("" + allQtyD) + " / " + MyConfig.CURRENCY_SYMBOLS + costPriceStr);
    }


    /**
     * 商品列表列表店摸事件
     */
    @Override
    public void onItemClick(int position, PurchaseInCommodityBean purchaseInCommodityBean) {
        // Opens commodity details for the tapped line, passing its syscode, likeEqual "1" and the
        // login warehouse as storeID; the intent is handed over with HandlerActivity.setIntent
        // before the activity is started.
        Intent intent = new Intent();
        intent.putExtra("likeEqual", "1");
        intent.putExtra("syscode", purchaseInCommodityBean.getSyscode());
        intent.putExtra("storeID", "" + loginUserInfo.getLoginCK().getWarehouseID());
        HandlerActivity.setIntent(intent);
        HandlerActivity.startActivity(this, CommodityContentPagerActivity.class);
    }
}
