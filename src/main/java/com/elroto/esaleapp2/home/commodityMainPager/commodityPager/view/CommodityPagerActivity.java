/*
 * Shows a paged commodity list whose filters (warehouse, keyword, stock quantity range, category,
 * sort order) all live in one request bean, sends that bean through a presenter, and takes each
 * returned page in responseData. startAction stores an entrance mode in shared static config
 * before the screen opens. onBCreate reads that mode and saved preferences to build the first
 * request, then starts a refresh, which leads to onRefresh and the presenter. Filter dialogs,
 * search, scanning and category picks each change the bean and refresh again. A running quantity
 * and total of picked goods is read from shared static state and shown in an overlay and a
 * snackbar.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.badgeview.BadgeView;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.SearchHistoryActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view.ClothingClassManagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.adapter.CommodityPagerListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.presenter.CommodityPagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.presenter.CommodityPagerPImp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.AddCommodityListener;
import com.elroto.esaleapp2.tools.AllClassButtomDialog;
import com.elroto.esaleapp2.tools.AllClassInfoMainBean;
import com.elroto.esaleapp2.tools.CommodityButtomDialog;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyBottomSheetDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.expandableListView.DemandClassifyActivity;
import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the list through the presenter and reacts to the refresh layout, the swipe menu, the list
 * dialogs, the filter sheets, the adapter's add events and the scanner. Two flags, isRefreshing
 * and openAutoRefresh, gate clicks while a request is pending.
 */
public class CommodityPagerActivity extends CommodityPagerVImp implements View.OnClickListener, ListDialog.OnListClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, MyBottomSheetDialog.OnScreenResultListener, AllClassButtomDialog.OnChoiceClassResultListener, AddCommodityListener, SwipeMenuCreator, SwipeMenuItemClickListener, OnScanListener {
    /**
     * Public static flag that onBResume consumes once: it clears the flag and then starts one
     * reload.
     */
    public static boolean isNeedRefreshing;
    /**
     * The page last received in responseData; on page 1 it becomes the adapter's list, on later
     * pages it is appended.
     */
    List<CommodityPagerBean> commodityPagerBeans;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.current_search_keyword)
    TextView currentSearchKeyword;
    @BindView(R.id.close_current_search_layout)
    LinearLayout closeCurrentSearchLayout;
    @BindView(R.id.current_search_layout)
    LinearLayout currentSearchLayout;
    @BindView(R.id.add_over_view_layout)
    RelativeLayout addOverViewLayout;
    @BindView(R.id.all_sort_tips_layout)
    RelativeLayout allSortTipsLayout;
    @BindView(R.id.add_over_view)
    TextView addOverView;
    @BindView(R.id.shop_cart)
    FloatingActionButton fab;
    @BindView(R.id.complete_choice)
    FloatingActionButton completeChoice;
    @BindView(R.id.commodity_list)
    SwipeMenuRecyclerView commodityList;
    @BindView(R.id.sort_tips_icon)
    ImageView sortTipsIcon;
    @BindView(R.id.all_sort_tips)
    TextView allSortTips;
    @BindView(R.id.commodity_code_tips_icon)
    ImageView commodityCodeTipsIcon;
    @BindView(R.id.commodity_code_tips_layout)
    RelativeLayout commodityCodeTipsLayout;
    @BindView(R.id.commodity_code_tips)
    TextView commodityCodeTips;
    @BindView(R.id.cangku_tips)
    TextView cangkuTips;
    @BindView(R.id.cangku_tips_layout)
    RelativeLayout cangkuTipsLayout;
    @BindView(R.id.screen_tips_icon)
    ImageView screenTipsIcon;
    @BindView(R.id.screen_tips_layout)
    RelativeLayout screenTipsLayout;
    @BindView(R.id.add_commodity_button)
    LinearLayout addCommodityButton;
    @BindView(R.id.search_button)
    LinearLayout searchButton;
    @BindView(R.id.scan_button)
    LinearLayout scanButton;
    @BindView(R.id.cangku_tips_icon)
    ImageView cangkuTipsIcon;

    /**
     * Single holder of every list filter and of the page number; dialogs and results edit it, and
     * each refresh sends it as a whole.
     */
    private CommodityPagerRequestBean commodityPagerRequestBean = null;
    private CommodityPagerPI commodityPagerPI;
    /**
     * True once a page came back shorter than 50 rows or empty; onLoadMore then stops asking for
     * more.
     */
    private boolean isLastPager = false;
    /**
     * Set true when a page request is sent and false when responseData handles the reply; onClick
     * ignores every button but back while it is true.
     */
    private boolean isRefreshing = false;
    private CommodityPagerListAdapter commodityPagerListAdapter;
    private LinearLayoutManager lm;
    private MyBottomSheetDialog screenDialog;
    private AllClassButtomDialog allClassButtomDialog;
    /**
     * Category tree cached from the first successful category reply, so later taps on the category
     * tip open the picker without asking the server again.
     */
    private List<AllClassInfoMainBean> allClassInfoMainBeans;
    private List<String[]> orderNameList;
    private AllClassInfosReqBean allClassInfosReqBean;
    private BadgeView badgeView;
    private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;
    private LoginUserInfo loginUserInfo;
    private PurchaseInCommodityBean tempPurchaseInCommodityBean;
    private AllocationDetailCommodityBean tempAllocationDetailCommodityBean;
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans;
    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;
    private StoreRGDetailItemBean tempStoreRGDetailItemBean;
    private SnackbarOnclicklistener snackbarOnclicklistener;
    /**
     * Kept so onClick can dismiss a visible snackbar before handling any tap, and so the cart
     * button toggles it.
     */
    private Snackbar snackbar;

    /**
     * The mode goes into shared static config before the activity starts because onBCreate reads
     * it to choose the keyword match value and whether adding and swipe editing are offered.
     */
    public static void startAction(Context context, int entranceMode) {
        MyConfig.STOCK_ENTRANCE_MODE = entranceMode;
        context.startActivity(new Intent(context, CommodityPagerActivity.class));
    }

    /**
     * Both sheets report back to this activity through onScreenResult and onChoiceClassResult,
     * each passing a request bean that replaces the current one.
     */
    private void initScreenView() {
        screenDialog = new MyBottomSheetDialog(this);
        screenDialog.setOnScreenResultListener(this);
        allClassButtomDialog = new AllClassButtomDialog(this, true, false,false);
        allClassButtomDialog.setOnChoiceClassResultListener(this);
    }


    /**
     * Builds the starting request bean in order: login and warehouse fields, page 1 and default
     * price and picture values, then the match value for the entrance mode, then the stock filter
     * from preferences. Only after that is the list wired and the first refresh started.
     */
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        initScreenView();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        commodityPagerPI = new CommodityPagerPImp();
        lm = new LinearLayoutManager(this);
        commodityPagerListAdapter = new CommodityPagerListAdapter(this);
        snackbarOnclicklistener = new SnackbarOnclicklistener();
        commodityPagerListAdapter.setAddCommodityListener(this);

        // The login ID is used both as the login and as the customer ID of the request.
        commodityPagerRequestBean = new CommodityPagerRequestBean();
        commodityPagerRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        commodityPagerRequestBean.setLoginID(loginUserInfo.getLoginID());
        commodityPagerRequestBean.setKhID(loginUserInfo.getLoginID());
        commodityPagerRequestBean.setPageID("1");
        commodityPagerRequestBean.setPicMode("0");
        commodityPagerRequestBean.setMinprice("0");
        commodityPagerRequestBean.setMaxprice("0");
        commodityPagerRequestBean.setOnly3Month("0");

        // The chosen warehouse is also stored in shared config; onItemClick updates it again when
        // the user picks another warehouse.
        MyConfig.CURRENT_CK_ID = loginUserInfo.getLoginCK().getWarehouseID();

        // Entrance modes 1 and -2 show the add button and give each row a right-side swipe item;
        // other modes hide the button and use a match value of "0".
        if (MyConfig.STOCK_ENTRANCE_MODE == 1 || MyConfig.STOCK_ENTRANCE_MODE == -2) {
            if (MyConfig.loginVersion == 1) {
                commodityPagerRequestBean.setLikeEqual("7");
            } else {
                commodityPagerRequestBean.setLikeEqual("5");
            }
            addCommodityButton.setVisibility(View.VISIBLE);
            commodityList.setSwipeMenuCreator(this);

            commodityList.setSwipeMenuItemClickListener(this);


        } else {
            addCommodityButton.setVisibility(View.GONE);
            commodityPagerRequestBean.setLikeEqual("0");
        }
        // Saved stock filter choice, default 0. Values 1 to 4 add a stock condition; 0 or any
        // other value adds none.
        int mode = SystemPreferences.getInt("COMMODITY_COUNT_MODE", 0);
        commodityPagerRequestBean.setKCSelection(mode);

        // Two request formats: when loginVersion is not 1 the choice maps to a KCType code (plus a
        // range clause for 4); when it is 1 it becomes a raw SQL fragment that starts with "and".
        if (MyConfig.loginVersion != 1) {
            if (mode == 1) {
                commodityPagerRequestBean.setKCType("3");
            } else if (mode == 2) {
                commodityPagerRequestBean.setKCType("4");
            } else if (mode == 3) {
                commodityPagerRequestBean.setKCType("5");
            } else if (mode == 4) {
                // Mode 4 reads a saved "min,max" range and turns it into aWhereStr.
                commodityPagerRequestBean.setKCType("7");
                //当前开启了范围筛选设置，他就需要去 读取范围设置项
                String aWhereStr = "";

                // An empty or missing range leaves aWhereStr empty, so no range clause is sent.
                String countModeStr = SystemPreferences.getString("COMMODITY_COUNT_MODE_STR", "");
                if (countModeStr == null || countModeStr.equals("")) {

                } else {

                    // String.split drops trailing empty parts, so "10," yields one element and
                    // fails the length check, leaving aWhereStr empty, while ",50" yields {"",
                    // "50"} and passes.
                    String[] countModes = countModeStr.split(",");
                    if (countModes.length > 1) {
                        // Slots 0, 2 and 4 hold the brackets and joiner; slots 1 and 3 receive the
                        // lower and upper bounds.
                        String[] resultStr = new String[]{"(", "", " and ", "", ")"};
                        boolean usingSingle1 = false;
                        boolean usingSingle2 = false;
                        if (countModes[0].length() != 0) {
                            resultStr[1] = "amount>=" + countModes[0];
                            usingSingle1 = true;
                        }
                        if (countModes[1].length() != 0) {
                            resultStr[3] = "amount<=" + countModes[1];
                            usingSingle2 = true;
                        }
                        // With one bound only, that bound is used bare. Example: "10,50" gives
                        // "(amount>=10 and amount<=50)", while ",50" gives "amount<=50".
                        if (!usingSingle1 || !usingSingle2) {
                            if (usingSingle1) {
                                aWhereStr = resultStr[1];
                            }
                            if (usingSingle2) {
                                aWhereStr = resultStr[3];
                            }
                        } else {
                            aWhereStr = resultStr[0] + resultStr[1] + resultStr[2] + resultStr[3] + resultStr[4];
                        }
                    }
                }
                commodityPagerRequestBean.setaWhereStr(aWhereStr);
            } else {
                commodityPagerRequestBean.setKCType("");
            }
        } else {
            // Fixed fragments for modes 1 to 3 compare Qty with zero; each begins with "and" so it
            // can be appended to a larger condition.
            String aWhereStr = "";
            if (mode == 1) {
                aWhereStr = "and Qty>0";
            } else if (mode == 2) {
                aWhereStr = "and Qty<0";
            } else if (mode == 3) {
                aWhereStr = "and Qty=0";
            } else if (mode == 4) {
                //当前开启了范围筛选设置，他就需要去 读取范围设置项

                String countModeStr = SystemPreferences.getString("COMMODITY_COUNT_MODE_STR", "");
                if (countModeStr == null || countModeStr.equals("")) {

                } else {

                    String[] countModes = countModeStr.split(",");
                    if (countModes.length > 1) {
                        // The range here selects quantities outside the two bounds, joined by "or"
                        // and led by "and".
                        String[] resultStr = new String[]{"and ", "(", "", " or ", "", ")"};
                        boolean usingSingle1 = false;
                        boolean usingSingle2 = false;
                        if (countModes[0].length() != 0) {
                            resultStr[2] = "Qty<" + countModes[0];
                            usingSingle1 = true;
                        }
                        if (countModes[1].length() != 0) {
                            resultStr[4] = "Qty>" + countModes[1];
                            usingSingle2 = true;
                        }
                        // Example: "10,50" gives "and (Qty<10 or Qty>50)"; "10" alone before the
                        // comma with a non-empty second part missing cannot reach here, and ",50"
                        // gives "and Qty>50".
                        if (!usingSingle1 || !usingSingle2) {
                            if (usingSingle1) {
                                aWhereStr = resultStr[0] + resultStr[2];
                            }
                            if (usingSingle2) {
                                aWhereStr = resultStr[0] + resultStr[4];
                            }
                        } else {
                            aWhereStr = resultStr[0] + resultStr[1] + resultStr[2] + resultStr[3] + resultStr[4] + resultStr[5];
                        }
                    }
                }
            }
            commodityPagerRequestBean.setaWhereStr(aWhereStr);
        }

        // Sort index "0" is the first entry built by getOrderOption, matching the sort tip's
        // starting choice.
        commodityPagerRequestBean.setOrderidx("0");
        commodityList.setLayoutManager(lm);
        commodityList.setAdapter(commodityPagerListAdapter);

        // Category request bean is prepared once; onClick adds its type before sending it.
        allClassInfosReqBean = new AllClassInfosReqBean();
        allClassInfosReqBean.setUserid(loginUserInfo.getLoginID());

        cangkuTips.setText(loginUserInfo.getLoginCK().getWarehouseName());

        //首次加载，自动刷新数据
        autoRefresh();
    }

    //添加隐藏按钮的菜单项
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Adds one red, full-height item 80dp wide on the right of each row; it is only registered
        // for entrance modes 1 and -2.
        if (MyLog.isDebug()) {
            MyLog.e("onCreateMenu");
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(android.R.color.holo_red_light))
                .setText("编辑")
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    //隐藏菜单项的点击事件
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {

        //判断当前用户是否有商品基本信息的新增权限和修改权限,没有权限就直接提示并结束

        if (MyConfig.userPermission.isAlterCommodityInfo()) {
            // The adapter position of the swiped row picks the commodity whose KuanID is handed to
            // the manager screen through shared config; IS_ALTER_KUAN_INFO is set true here and
            // false on the add button path before the same screen opens.
            MyConfig.KUAN_ID = commodityPagerListAdapter.getCommodityPagerBeans().get(menuBridge.getAdapterPosition()).getKuanID();
            MyConfig.IS_ALTER_KUAN_INFO = true;
            HandlerActivity.startActivity(CommodityPagerActivity.this, ClothingClassManagerActivity.class);
        } else {
            // Without permission, loginVersion 0 gets one fixed message and stops; other versions
            // get a message chosen by whether the user is a back-office user.
            if (MyConfig.loginVersion == 0) {
                ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "您没有增加商品信息的权限,ID:113");
                return;
            }
            if (MyConfig.IS_BACK_STAGE_USER) {
                ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "您没有增加商品信息的权限,ID:1050704");
            } else {
                ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "前台用户没有增加商品信息的权限");
            }
        }

    }

    /**
     * Called by the adapter after a commodity is added; judge true also redraws every row.
     */
    @Override
    public void onAdd(boolean judge) {
        updateShopCart();
        //如果等于true就全体刷新
        if (judge) {
            commodityPagerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes addQty, addTotal and shopCartContent, then shows or hides the quantity and total
     * overlay. Entrance mode 1 sums the receiving lists held in shared config; every other mode
     * asks OtherPackgeHandler, using the wholesale cart when OUT_MODE is 1.
     */
    public void updateShopCart() {
        String[] strings = null;

        //判断当前进入收货模式是否是调拨收货
        if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
            // Element 0 of the returned array is parsed as the quantity and element 1 as the
            // total; a null or empty array leaves the previous numbers in place.
            strings = OtherPackgeHandler.getShopCartQtyAndTotal();
            if (MyConfig.OUT_MODE == 1) {
                strings = OtherPackgeHandler.getPifaShopCartQtyAndTotal();
            } else {
                strings = OtherPackgeHandler.getShopCartQtyAndTotal();
            }
            if (strings != null && strings.length != 0) {
                addQty = Double.parseDouble(strings[0]);
                addTotal = Double.parseDouble(strings[1]);
                MyLog.e("strings:" + addQty + "|" + addTotal);
            }
            shopCartContent = strings;
        } else {
            // getShopCartQtyAndTotal always returns two parsable numbers, so both elements are
            // parsed without checks.
            strings = getShopCartQtyAndTotal();
            shopCartContent = strings;
            addQty = Double.parseDouble(strings[0]);
            addTotal = Double.parseDouble(strings[1]);
        }
        // The overlay appears only when something is added and the entrance mode is 1 or -2;
        // otherwise it is hidden and its text reset to zero.
        if (addQty > 0) {
            if (MyConfig.STOCK_ENTRANCE_MODE == 1 || MyConfig.STOCK_ENTRANCE_MODE == -2) {
                addOverViewLayout.setVisibility(View.VISIBLE);
                addOverView.setText(NumberUtils.getIntIfNoDouble(addQty + "") + " / " + MyConfig.CURRENCY_SYMBOLS + addTotal);
            } else {
                addOverViewLayout.setVisibility(View.GONE);
            }
        } else {
            addOverViewLayout.setVisibility(View.GONE);
            addOverView.setText("0 / " + MyConfig.CURRENCY_SYMBOLS + 0.0);

        }

    }

    /**
     * Running totals shown in the overlay and snackbar; they start at zero until updateShopCart
     * runs from onBResume or onAdd.
     */
    private double addQty = 0;
    private double addTotal = 0;
    /**
     * Last array from updateShopCart; the complete button treats a first element of "0" as an
     * empty cart.
     */
    private String[] shopCartContent = new String[]{"0", "0"};

    /**
     * Sums quantity and total strings of the list in shared config chosen by CURRENT_MODE: 0, 1
     * and -1 read allocation items, 2 reads purchase-in items, 4 and 6 read store items. Example:
     * two items with quantities "2" and "3" and totals "20.5" and "30" give {"5.0", "50.5"}; any
     * other mode, or a missing or empty list, gives {"0.0", "0.0"}.
     */
    public String[] getShopCartQtyAndTotal() {
        double qty = 0;
        double total = 0;
        if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 ||
                MyConfig.CURRENT_MODE == -1) {
            allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);

            if (allocationDetailCommodityBeans != null) {
                int size = allocationDetailCommodityBeans.size();
                if (size == 0) {

                } else {
                    for (int i = 0; i < size; i++) {
                        tempAllocationDetailCommodityBean = allocationDetailCommodityBeans.get(i);
                        qty += Double.parseDouble(tempAllocationDetailCommodityBean.getQty());
                        total += Double.parseDouble(tempAllocationDetailCommodityBean.getTotal());
                    }
                }
            }
        } else if (MyConfig.CURRENT_MODE == 2) {
            purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
            if (purchaseInCommodityBeans == null) {

            } else {
                int size = purchaseInCommodityBeans.size();
                if (size == 0) {

                } else {
                    for (int i = 0; i < size; i++) {
                        tempPurchaseInCommodityBean = purchaseInCommodityBeans.get(i);
                        qty += Double.parseDouble(tempPurchaseInCommodityBean.getQty());
                        total += Double.parseDouble(tempPurchaseInCommodityBean.getTotal());
                    }
                }
            }
        } else if (MyConfig.CURRENT_MODE == 6 ||
                MyConfig.CURRENT_MODE == 4) {
            storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
            if (storeRGDetailItemBeans == null) {

            } else {
                int size = storeRGDetailItemBeans.size();
                if (size == 0) {

                } else {
                    for (int i = 0; i < size; i++) {
                        tempStoreRGDetailItemBean = storeRGDetailItemBeans.get(i);
                        qty += Double.parseDouble(tempStoreRGDetailItemBean.getQty());
                        total += Double.parseDouble(tempStoreRGDetailItemBean.getTotal());
                    }
                }
            }
        }

        return new String[]{qty + "", total + ""};
    }

    /**
     * True from autoRefresh until onRefresh runs; during that gap the search, scan and add buttons
     * do nothing.
     */
    private boolean openAutoRefresh = false;

    @Override
    protected void onBResume() {
        super.onBResume();
        updateShopCart();
        // The presenter is attached on resume and detached on pause, so its replies reach this
        // view only while it is in the foreground, and a refresh still running here asks again.
        commodityPagerPI.attachView(this);
        // A refresh left running while the view was detached has no reply coming back, so the
        // request is sent again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        // Checked after attaching the presenter so the reload's reply can reach this view.
        if (isNeedRefreshing) {
            isNeedRefreshing = false;
            autoRefresh();
        }
        ScannerUtils.getInstance().onResume(this);
    }

    /**
     * The flag is set before the delayed refresh so the button guards in onClick already see it.
     */
    private void autoRefresh() {
        openAutoRefresh = true;
        refreshLayout.autoRefresh(500);//延迟500ms执行刷新动画
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The null check covers a pause before the presenter was created.
     */
    @Override
    protected void onBPause() {
        super.onBPause();
        if (commodityPagerPI != null) {
            commodityPagerPI.detachView();
        }
        ScannerUtils.getInstance().onPause();
    }

    /**
     * Called before leaving for search, scan or add, so no refresh or load-more animation stays
     * running under the next screen.
     */
    public void finishRefreshLayout(){
        // 判断当前刷新动画处于头部还是尾部，并结束对应动画
        if (refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh(1,true);
        }else if (refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore(1,true,false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any tap first hides a visible snackbar. Back always finishes; every other button is ignored
     * while a page request is pending.
     */
    @Override
    @OnClick({R.id.cangku_tips_layout, R.id.commodity_code_tips_layout, R.id.screen_tips_layout,
            R.id.all_sort_tips_layout, R.id.shop_cart, R.id.add_over_view_layout,
            R.id.complete_choice, R.id.close_current_search_layout, R.id.add_commodity_button,R.id.back_button,R.id.search_button,R.id.scan_button})
    public void onClick(View view) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (view.getId() == backButton.getId()){
            finish();
        }
        if (!isRefreshing) {
            if (view.getId() == searchButton.getId()){
                // Search, scan and add also wait out the delay between autoRefresh and onRefresh.
                if (openAutoRefresh){
                    return;
                }
                finishRefreshLayout();
                Intent intent = new Intent(this, SearchHistoryActivity.class);
                startActivityForResult(intent, 1);
            }else if (view.getId() == scanButton.getId()){
                if (openAutoRefresh){
                    return;
                }
                finishRefreshLayout();
                // From Android 6.0 the camera permission is checked at run time; if missing it is
                // requested with code 100 and the scanner opens from onRequestPermissionsResult
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //获取拍照权限
                    int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        return;
                    }
                }
                // Request code 0 sends the scanner's reply to the first branch of
                // onActivityResult.
                HandlerActivity.setIntent(new Intent(this,CaptureActivity.class));
                HandlerActivity.startActivityForResult(this,CaptureActivity.class,0);

            } else if (view.getId() == screenTipsLayout.getId()) {
                // The sheet is given the current bean and hands back its edited form through
                // onScreenResult.
                MyLog.e("pic:" + commodityPagerRequestBean.getLikeEqulVal());
                screenDialog.setCommodityPagerRequestBean(commodityPagerRequestBean);
                screenDialog.show();
            } else if (view.getId() == commodityCodeTipsLayout.getId()) {
                // Dialog ID 1 marks sort choices, which onItemClick tells apart from warehouse
                // choices (ID 0).
                new ListDialog(this, 1, "查询类型选择", getOrderOption())
                        .setOnListClickListener(this).setDissplayID(false).show();

            } else if (view.getId() == cangkuTipsLayout.getId()) {
                new ListDialog(this, 0, "仓库列表",
                        loginUserInfo.getStringArrayCanLoginWarehouse(true)).setIsHaveSearch(true)
                        .setDissplayID(false)
                        .setOnListClickListener(this)
                        .show();
            } else if (view.getId() == closeCurrentSearchLayout.getId()) {
                // Closing the keyword tip restores the match value used for searches in this
                // entrance mode, clears the keyword and reloads.
                currentSearchLayout.setVisibility(View.GONE);
                if (MyConfig.STOCK_ENTRANCE_MODE == -1) {
                    commodityPagerRequestBean.setLikeEqual("0");
                } else {
                    if (MyConfig.loginVersion == 1) {
                        commodityPagerRequestBean.setLikeEqual("7");
                    } else {
                        commodityPagerRequestBean.setLikeEqual("5");
                    }
                }
                commodityPagerRequestBean.setLikeEqulVal("");
                autoRefresh();
            } else if (allSortTipsLayout.getId() == view.getId()) {

                // The first tap fetches categories and the picker opens from allClassInfoResp;
                // once cached, the picker opens at once with request code 2.
                if (allClassInfoMainBeans == null || allClassInfoMainBeans.size() == 0) {
                    allClassInfosReqBean.setaType("7");
                    commodityPagerPI.allClassInfoReq(allClassInfosReqBean);
                } else {
                    HandlerActivity.startActivityForResult(this, DemandClassifyActivity.class, 2);
                }

            } else if (fab.getId() == view.getId()) {
                // A second tap on the cart button while its snackbar shows only hides it.
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    return;
                }

                // Both texts show addQty and addTotal from the last updateShopCart; only the
                // leading label depends on the entrance mode.
                if (MyConfig.STOCK_ENTRANCE_MODE == 1) {
                    snackbar = Snackbar.make(fab, "选择总数量:" + addQty + ",总金额:" + MyConfig.CURRENCY_SYMBOLS + addTotal, Snackbar.LENGTH_SHORT).setAction("详情", snackbarOnclicklistener);
                } else {
                    snackbar = Snackbar.make(fab, "购物车总数量:" + addQty + ",总金额:" + MyConfig.CURRENCY_SYMBOLS + addTotal, Snackbar.LENGTH_SHORT).setAction("详情", snackbarOnclicklistener);
                }
                snackbar.show();

            } else if (view.getId() == completeChoice.getId()) {
                MyLog.e("ID:" + view.getId());
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                // Entrance mode 1 finishes at once; other modes refuse an empty cart, and
                // otherwise set IS_SELECT_COMMODITY before finishing.
                if (MyConfig.STOCK_ENTRANCE_MODE == 1) {
                    finish();
                } else {
                    if (shopCartContent[0].equals("0")) {
                        Toast.makeText(getContext(), "购物车没有商品，请先添加商品！", Toast.LENGTH_LONG).show();
                    } else {
                        MyConfig.IS_SELECT_COMMODITY = true;
                        finish();
                    }
                }

            } else if (view.getId() == addOverViewLayout.getId()) {
                // Lists added goods: the shared shop cart outside entrance mode 1, or the
                // receiving list for CURRENT_MODE in mode 1. An empty or missing list opens
                // nothing.
                if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                    ArrayList shopPros = ShopCart.getInstance().seleteAll("0");
                    new CommodityButtomDialog<>(getContext(), "已添加商品详情", shopPros).show();
                } else {
                    //判断当前进入收货模式是否是调拨收货
                    if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 ||
                            MyConfig.CURRENT_MODE == -1) {
                        allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);
                        if (allocationDetailCommodityBeans == null || allocationDetailCommodityBeans.size() == 0) {

                        } else {
                            new CommodityButtomDialog<AllocationDetailCommodityBean>(getContext(), "已添加商品详情", allocationDetailCommodityBeans).show();
                        }
                    } else if (MyConfig.CURRENT_MODE == 2) {
                        purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
                        if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {

                        } else {
                            new CommodityButtomDialog<PurchaseInCommodityBean>(getContext(), "已添加商品详情", purchaseInCommodityBeans).show();
                        }
                    } else if (MyConfig.CURRENT_MODE == 6 ||
                            MyConfig.CURRENT_MODE == 4) {
                        storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
                        if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {

                        } else {
                            new CommodityButtomDialog<StoreRGDetailItemBean>(getContext(), "已添加商品详情", storeRGDetailItemBeans).show();
                        }
                    }
                }

            } else if (view.getId() == addCommodityButton.getId()) {
                if (openAutoRefresh){
                    return;
                }
                finishRefreshLayout();

                // Soft type "1" shows a tip dialog and stops before the permission check.
                if (MyConfig.loginSoftType.equals("1")){
                    TipsDialog tipsDialog = new TipsDialog(this,"提示","该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！", 0);
                    tipsDialog.show();
                    return;
                }
                //判断当前用户是否有商品基本信息的新增权限和修改权限,没有权限就直接提示并结束
                if (MyConfig.userPermission.isAlterCommodityInfo()) {
                    MyConfig.IS_ALTER_KUAN_INFO = false;
                    HandlerActivity.startActivity(CommodityPagerActivity.this, ClothingClassManagerActivity.class);
                } else {
                    if (MyConfig.loginVersion == 0) {
                        ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "您没有增加商品信息的权限,ID:113");
                        return;
                    }
                    if (MyConfig.IS_BACK_STAGE_USER) {
                        ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "您没有增加商品信息的权限,ID:1050704");
                    } else {
                        ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "前台用户没有增加商品信息的权限");
                    }
                }
            }
        }
    }

    /**
     * A message ID of 1 with a non-empty list caches the categories locally and in shared config
     * and opens the picker; an empty list or any other ID only shows a toast.
     */
    @Override
    public void allClassInfoResp(AllClassInfosRespBean allClassInfosRespBean) {
        super.allClassInfoResp(allClassInfosRespBean);
        if (allClassInfosRespBean.getMessgeID() == 1) {
            if (allClassInfosRespBean.getResponseList() == null || allClassInfosRespBean.getResponseList().size() == 0) {
                ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "类别数据为空");
            } else {
                allClassInfoMainBeans = allClassInfosRespBean.getResponseList();
                MyConfig.ALL_CLASS_INFO_MAIN_BEAN = allClassInfoMainBeans;
                HandlerActivity.startActivityForResult(this, DemandClassifyActivity.class, 2);

            }
        } else {
            ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, allClassInfosRespBean.getMessgeStr());
        }
    }

    /**
     * An empty result array means the request was cut short, so nothing is opened or shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null || grantResults.length == 0){
            return;
        }
        // Only request code 100 with a granted first result opens the scanner; anything else shows
        // the no-camera message.
        if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HandlerActivity.setIntent(new Intent(this,CaptureActivity.class));
            HandlerActivity.startActivityForResult(this,CaptureActivity.class,0);
        } else {
            ToastUtil.getToastUtil().showToast(CommodityPagerActivity.this, "移动助手没有分配拍照权限，不能扫码！");
        }
    }

    /**
     * Scanner results from ScannerUtils take the same keyword path as the camera scan.
     */
    @Override
    public void onScanResult(String result, Intent data) {
        onSearch(result);
    }

    /**
     * Sets the scanned or typed text as the keyword, resets to page 1, shows the keyword tip and
     * reloads.
     */
    private void onSearch(String result) {
        MyLog.e(MyLog.isDebug() ? "onActivityResult:" + result : "");
        // Entrance mode -1 uses "0"; others use "7" when loginVersion is 1 and "5" otherwise, the
        // same choice made when the keyword tip is closed.
        if (MyConfig.STOCK_ENTRANCE_MODE == -1) {
            commodityPagerRequestBean.setLikeEqual("0");
        } else {
            if (MyConfig.loginVersion == 1) {
                commodityPagerRequestBean.setLikeEqual("7");
            } else {
                commodityPagerRequestBean.setLikeEqual("5");
            }
        }

        commodityPagerRequestBean.setLikeEqulVal(result);
        commodityPagerRequestBean.setPageID("1");
        currentSearchLayout.setVisibility(View.VISIBLE);
        currentSearchKeyword.setText(result);
        autoRefresh();
    }

    /**
     * Request codes: 0 is the camera scanner, 1 is search history, 2 is the category picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.e("requestCode:" + requestCode);

        if (requestCode == 0) {
            //处理扫描结果（在界面上显示）
            String result = "";
            // Any result other than cancelled is read from the "result" extra and searched.
            if (resultCode != RESULT_CANCELED) {
               result = data.getExtras().getString("result");
               onSearch(result);
            }
            if (MyLog.isDebug()){
                MyLog.e(result);
            }
        } else if (requestCode == 1) {
            // A missing Intent on an OK result is ignored so the current filters stay.
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Same keyword steps as onSearch, reading the "SEARCH_STO_KEY" extra.
                String result = data.getStringExtra("SEARCH_STO_KEY");
                if (MyLog.isDebug()) {
                    MyLog.e("inputred:" + result);
                }
                commodityPagerRequestBean.setPageID("1");
                if (MyConfig.STOCK_ENTRANCE_MODE == -1) {
                    commodityPagerRequestBean.setLikeEqual("0");
                } else {
                    if (MyConfig.loginVersion == 1) {
                        commodityPagerRequestBean.setLikeEqual("7");
                    } else {
                        commodityPagerRequestBean.setLikeEqual("5");
                    }
                }
                commodityPagerRequestBean.setLikeEqulVal(result);
                currentSearchLayout.setVisibility(View.VISIBLE);
                currentSearchKeyword.setText(result);
                autoRefresh();
            }
        } else if (requestCode == 2) {
            if (MyLog.isDebug()) {
                MyLog.e("LB:" + commodityPagerRequestBean.getLBName());
            }
            // Choosing a category clears the keyword, season ID and range clause, so the list
            // shows the category alone.
            if (resultCode == RESULT_OK) {
                commodityPagerRequestBean.setLikeEqual("0");
                commodityPagerRequestBean.setLikeEqulVal("");
                commodityPagerRequestBean.setLBID(data.getStringExtra("id"));
                commodityPagerRequestBean.setLBName(data.getStringExtra("name"));
                commodityPagerRequestBean.setJijieID("");
                commodityPagerRequestBean.setaWhereStr("");
                allSortTips.setText(commodityPagerRequestBean.getLBName());
                autoRefresh();
            }
        }
    }

    /**
     * Row arrays: sort rows are {index, "-1", label}; warehouse rows are read as {warehouseID,
     * groupID, name}. Example: the third sort row {"2", "-1", ...} sets orderidx to "2".
     */
    @Override
    public void onItemClick(int positionID, String... stringArray) {
        if (positionID == 1) {
            commodityCodeTips.setText(stringArray[2]);
            commodityPagerRequestBean.setOrderidx(stringArray[0]);
            MyLog.e("stringArray[1]:" + stringArray[0]);
        } else if (positionID == 0) {
            // The login's current warehouse object is changed in place, then copied to the request
            // and to shared config.
            loginUserInfo.getLoginCK()
                    .setGroupID(stringArray[1])
                    .setWarehouseID(stringArray[0])
                    .setWarehouseName(stringArray[2]);
            commodityPagerRequestBean.setCangkuID(stringArray[0]);
            MyConfig.CURRENT_CK_ID = loginUserInfo.getLoginCK().getWarehouseID();
            cangkuTips.setText(stringArray[2]);
        }
        // Both choices restart from page 1 so the new order or warehouse does not append to old
        // rows.
        commodityPagerRequestBean.setPageID("1");
        autoRefresh();
    }

    /**
     * 用于响应最后请求数据后的业务处理
     */
    @Override
    public void responseData(CommodityPagerMainBean bean) {
        MyLog.e("responseCommodityList:");
        // Pages hold up to 50 rows, so a shorter page is taken as the last one. A full page clears
        // the flag in case filters changed. Page 1 replaces the list and later pages append to it.
        // An empty reply on page 1 clears the list.
        commodityPagerBeans = bean.getCommodityPagerBeans();
        // Example: 30 rows mark the last page and 50 rows clear the flag; a page-1 reply of 30
        // rows replaces the list, a page-3 reply appends.
        if (commodityPagerBeans != null && commodityPagerBeans.size() != 0) {
            if (commodityPagerBeans.size()<50){//当数据不足50条即使数据没有排为0，那么就把他当为最后一页
                isLastPager = true;
                bean.setLastDate(false);
                MyLog.e("responseCommodityList:" + commodityPagerBeans.size());
            }else {
                if (isLastPager) {
                    isLastPager = false;
                }
            }
            if (commodityPagerRequestBean.getPageID() == 1) {
                commodityPagerListAdapter.getCommodityPagerBeans().clear();
                commodityPagerListAdapter.setCommodityPagerBeans(commodityPagerBeans);
            } else {
                commodityPagerListAdapter.addCommodityPagerBeans(commodityPagerBeans);
            }
        } else {
            if (commodityPagerRequestBean.getPageID() == 1) {
                commodityPagerListAdapter.getCommodityPagerBeans().clear();
            }
            isLastPager = true;
            bean.setLastDate(false);
        }
        // Redrawn in every case, so an emptied page 1 also clears the screen.
        commodityPagerListAdapter.notifyDataSetChanged();
        //这里是进行请求完成了
        super.responseData(bean);
        // Cleared after the base handling so button taps wait until the reply is fully applied.
        isRefreshing = false;
    }

    /**
     * Builds a fresh list on each call; the first element of each row becomes orderidx when
     * chosen.
     */
    private List<String[]> getOrderOption() {
        orderNameList = new ArrayList<>();
        orderNameList.add(new String[]{"0", "-1", "商品编码"});
        orderNameList.add(new String[]{"1", "-1", "销量优先"});
        orderNameList.add(new String[]{"2", "-1", "上架时间"});
        orderNameList.add(new String[]{"3", "-1", "库存数量"});
        orderNameList.add(new String[]{"4", "-1", "商品价格"});
        orderNameList.add(new String[]{"5", "-1", "商品品牌"});
        return orderNameList;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Pull-down and autoRefresh both end here: the delay flag is cleared, requests are gated, and
     * page 1 is fetched.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        openAutoRefresh = false;
        isRefreshing = true;
        commodityPagerRequestBean.setPageID("" + 1);
        commodityPagerPI.requestData(commodityPagerRequestBean);
    }

    /**
     * Asks for the next page only while more may remain; otherwise ends the footer animation after
     * 1000 ms without a request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (!isLastPager) {
            isRefreshing = true;
            // Example: with page 2 loaded the request goes out with page "3".
            commodityPagerRequestBean.setPageID("" + (commodityPagerRequestBean.getPageID() + 1));
            commodityPagerPI.requestData(commodityPagerRequestBean);
        } else {
            refreshLayout.finishLoadMore(1000, false, false);
        }
    }


    /**
     * Registered listener with no action.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    /**
     * Registered listener with no action.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * 筛选回调
     */
    @Override
    public void onScreenResult(CommodityPagerRequestBean commodityPagerRequestBean) {
        // The sheet's bean becomes the current request as is, including its page number, then the
        // list reloads.
        this.commodityPagerRequestBean = commodityPagerRequestBean;
        MyLog.e("pic:" + commodityPagerRequestBean.getLikeEqulVal());
        autoRefresh();
    }

    /**
     * Replaces the request with the sheet's bean and reloads; an empty category name shows the
     * all-categories label on the tip.
     */
    @Override
    public void onChoiceClassResult(CommodityPagerRequestBean commodityPagerRequestBean) {
        this.commodityPagerRequestBean = commodityPagerRequestBean;
        MyLog.e("pic:" + commodityPagerRequestBean.getLBName());
        autoRefresh();
        if (!commodityPagerRequestBean.getLBName().equals("")) {
            allSortTips.setText(commodityPagerRequestBean.getLBName());
        } else {
            allSortTips.setText("全部类别");
        }
    }

    /**
     * Snackbar action that lists the same added goods as the overlay tap in onClick, chosen by
     * entrance mode and CURRENT_MODE.
     */
    class SnackbarOnclicklistener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Outside entrance mode 1 the shared shop cart is listed; in mode 1 the list is taken
            // from shared config by CURRENT_MODE, and nothing opens when it is missing or empty.
            if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                ArrayList shopPros = ShopCart.getInstance().seleteAll("0");
                new CommodityButtomDialog<>(getContext(), "已添加商品详情", shopPros).show();
            } else {
                //判断当前进入收货模式是否是调拨收货
                if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 ||
                        MyConfig.CURRENT_MODE == -1) {
                    allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);
                    if (allocationDetailCommodityBeans == null || allocationDetailCommodityBeans.size() == 0) {

                    } else {
                        new CommodityButtomDialog<AllocationDetailCommodityBean>(getContext(), "已添加商品详情", allocationDetailCommodityBeans).show();
                    }
                } else if (MyConfig.CURRENT_MODE == 2) {
                    purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
                    if (purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0) {

                    } else {
                        new CommodityButtomDialog<PurchaseInCommodityBean>(getContext(), "已添加商品详情", purchaseInCommodityBeans).show();
                    }
                } else if (MyConfig.CURRENT_MODE == 6 ||
                        MyConfig.CURRENT_MODE == 4) {
                    storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
                    if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {

                    } else {
                        new CommodityButtomDialog<StoreRGDetailItemBean>(getContext(), "已添加商品详情", storeRGDetailItemBeans).show();
                    }
                }
            }
        }
    }
}
