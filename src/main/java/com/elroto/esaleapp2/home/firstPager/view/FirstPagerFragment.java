/*
 * Shows the home dashboard for the selected warehouse: sales totals, VIP counts, transfer counts
 * and best sellers, plus inventory totals for login version 1 and an auto-scrolling pager of app
 * products. onCreateView builds a request from the logged-in user and starts a pull-to-refresh.
 * onRefresh then asks the presenter for dashboard data, the product list and configuration, and
 * the results come back through responseData and appProductResp. The presenter is attached in
 * onResume and detached in onPause, and the product carousel is started and stopped around those
 * calls and around each refresh. Picking a warehouse in the dialog rewrites the request and
 * refreshes again, and the other buttons open detail screens.
 */
package com.elroto.esaleapp2.home.firstPager.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view.CommoditySaleRankingActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view.InventoryClassificationActivity;
import com.elroto.esaleapp2.home.firstPager.adapter.AppProductListAdapter;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductItemBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.home.firstPager.dateSale.view.DateSaleActivity1;
import com.elroto.esaleapp2.home.firstPager.hot.HotActivity;
import com.elroto.esaleapp2.home.firstPager.presenter.FirstPagerPI;
import com.elroto.esaleapp2.home.firstPager.presenter.FirstPagerPImp;
import com.elroto.esaleapp2.home.firstPager.saleRank.view.SaleRankingActivity;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.view.SalesAchievementActivity;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareActivity;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view.PurchaseAndSaleActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.AutoPollRecyclerView;
import com.elroto.esaleapp2.tools.FirstPagerBean;
import com.elroto.esaleapp2.tools.FirstPagerRequestBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FirstPagerFragment extends FirstPagerVImp implements View.OnClickListener, ListDialog.OnListClickListener {

    /**
     * Set by other screens to request a reload. It is consumed and reset to false the next time
     * this fragment becomes visible to the user.
     */
    public static boolean isNeedRefreshing;
    private View parentLayout;
    private LoginUserInfo loginUserInfo;
    private TextView kc_total, kc_total_qty, weekdays;
    private TextView currency_symbol1, currency_symbol2, currency_symbol3, currency_symbol4;
    private PercentRelativeLayout sales_content_layout0;

    private LinearLayout cangkuChoiceLayout, dateSaleButton,
            saleRankingButton, storeSaleButton,
            salesAchievementButton, zhinengbuhuoButton,
            changxiaoShangpingButton, commodityListButton,
            inSaleButton, vipButton, kucunTongjiButton,vip_check_button;
    private FirstPagerPI firstPagerPI;
    private FirstPagerBean firstPagerBean;
    private FirstPagerRequestBean firstPagerRequestBean;
    private ConfigureReqBean configureReqBean;
    /**
     * Holds the last span built by getMoneySpannable, and each call replaces it.
     */
    private Spannable textSpan;

    private TextView cangkuName, yesterdaySale, todaySale, monthSale,
            yesterdaySaleQty, todaySaleQty, monthSaleQty,
            vipCount, todayAddVipCount, moveInCount, moveOutCount, todayBestName,
            monthBestName, todayBestStoreName, monthBestStoreName;
    private AutoPollRecyclerView appProductLlst;
    private TextView app_product_more;
    private LinearLayoutManager lm;
    private AppProductListAdapter appProductListAdapter;
    private ViewPager appProductPager;
    /**
     * Cached by getContext(), so it only holds a value once getContext() has been called. onClick
     * uses it for the web intents and for the activity cast.
     */
    private Context context;

    @Override
    public Context getContext() {
        // Returns the superclass context and, as a side effect, stores it in the context field.
        return context = super.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates the layout, and the refreshLayout used below is inherited from
        // it as well.
        parentLayout = super.onCreateView(inflater, container, savedInstanceState);
        // The request starts on the login user's current warehouse, login ID and group.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        MyLog.e(MyLog.isDebug() ? loginUserInfo.getLoginCK().getWarehouseName() : "");
        firstPagerRequestBean = new FirstPagerRequestBean();
        firstPagerRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        firstPagerRequestBean.setLoginID(loginUserInfo.getLoginID());
        firstPagerRequestBean.setGouID(loginUserInfo.getGouID());
        firstPagerRequestBean.setActivity(getActivity());

        configureReqBean = new ConfigureReqBean();
        firstPagerPI = new FirstPagerPImp();
        // Views must be bound before cangkuName is set on the next line.
        initTarget();
        cangkuName.setText(loginUserInfo.getLoginCK().getWarehouseName());
        // Starts a refresh after 500 ms. That refresh calls onRefresh, which issues the first data
        // requests.
        refreshLayout.autoRefresh(500);
        return parentLayout;
    }

    /**
     * Binds every view used by updateUI and onClick, and routes all button clicks to this
     * fragment's onClick.
     */
    public void initTarget() {
        cangkuChoiceLayout = parentLayout.findViewById(R.id.cangku_choice_layout);
        dateSaleButton = parentLayout.findViewById(R.id.date_sale_button);
        saleRankingButton = parentLayout.findViewById(R.id.sale_ranking_button);
        storeSaleButton = parentLayout.findViewById(R.id.store_sale_button);
        salesAchievementButton = parentLayout.findViewById(R.id.sales_achievement_button);
        zhinengbuhuoButton = parentLayout.findViewById(R.id.zhinengbuhuo_button);
        changxiaoShangpingButton = parentLayout.findViewById(R.id.changxiao_shangping_button);
        commodityListButton = parentLayout.findViewById(R.id.commodity_list_button);
        kucunTongjiButton = parentLayout.findViewById(R.id.kucun_tongji_button);
        vip_check_button = parentLayout.findViewById(R.id.vip_check_button);
        inSaleButton = parentLayout.findViewById(R.id.in_sale_button);
        vipButton = parentLayout.findViewById(R.id.vip_button);

        cangkuName = parentLayout.findViewById(R.id.cangku_name);
        yesterdaySale = parentLayout.findViewById(R.id.yesterday_sale);
        todaySale = parentLayout.findViewById(R.id.today_sale);
        monthSale = parentLayout.findViewById(R.id.month_sale);
        yesterdaySaleQty = parentLayout.findViewById(R.id.yesterday_sale_qty);
        todaySaleQty = parentLayout.findViewById(R.id.today_sale_qty);
        monthSaleQty = parentLayout.findViewById(R.id.month_sale_qty);
        vipCount = parentLayout.findViewById(R.id.vip_count);
        todayAddVipCount = parentLayout.findViewById(R.id.today_add_vip_count);
        moveInCount = parentLayout.findViewById(R.id.move_in_count);
        moveOutCount = parentLayout.findViewById(R.id.move_out_count);
        todayBestName = parentLayout.findViewById(R.id.today_best_name);
        monthBestName = parentLayout.findViewById(R.id.month_best_name);
        todayBestStoreName = parentLayout.findViewById(R.id.today_best_store_name);
        monthBestStoreName = parentLayout.findViewById(R.id.month_best_store_name);
        appProductLlst = parentLayout.findViewById(R.id.appProductLlst);
        app_product_more = parentLayout.findViewById(R.id.app_product_more);
        appProductPager = parentLayout.findViewById(R.id.appProductPager);
        sales_content_layout0 = parentLayout.findViewById(R.id.sales_content_layout0);
        kc_total_qty = parentLayout.findViewById(R.id.kc_total_qty);
        kc_total = parentLayout.findViewById(R.id.kc_total);
        weekdays = parentLayout.findViewById(R.id.weekdays);

        currency_symbol1 = parentLayout.findViewById(R.id.currency_symbol1);
        currency_symbol2 = parentLayout.findViewById(R.id.currency_symbol2);
        currency_symbol3 = parentLayout.findViewById(R.id.currency_symbol3);
        currency_symbol4 = parentLayout.findViewById(R.id.currency_symbol4);
        // Each label carries MyConfig.CURRENCY_SYMBOLS, so the amounts beside it read in the
        // configured currency.
        currency_symbol1.setText("本日最佳(" + MyConfig.CURRENCY_SYMBOLS + "):");
        currency_symbol2.setText("本月最佳(" + MyConfig.CURRENCY_SYMBOLS + "):");
        currency_symbol3.setText("本日排名(" + MyConfig.CURRENCY_SYMBOLS + "):");
        currency_symbol4.setText("本月最佳门店(" + MyConfig.CURRENCY_SYMBOLS + "):");
        cangkuChoiceLayout.setOnClickListener(this);
        dateSaleButton.setOnClickListener(this);
        saleRankingButton.setOnClickListener(this);
        storeSaleButton.setOnClickListener(this);
        salesAchievementButton.setOnClickListener(this);
        zhinengbuhuoButton.setOnClickListener(this);
        changxiaoShangpingButton.setOnClickListener(this);
        kucunTongjiButton.setOnClickListener(this);
        commodityListButton.setOnClickListener(this);
        inSaleButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        app_product_more.setOnClickListener(this);

        vip_check_button.setOnClickListener(this);
    }

    /**
     * Copies the latest FirstPagerBean into the text views. Money values go through
     * getMoneySpannable, while counts and names are set as plain text. It is called only from
     * responseData after a successful response, so firstPagerBean is non-null here.
     */
    private void updateUI() {
        yesterdaySale.setText(getMoneySpannable(firstPagerBean.getYesterdaySale()));
        todaySale.setText(getMoneySpannable(firstPagerBean.getTodaySale()));
        monthSale.setText(getMoneySpannable(firstPagerBean.getMothSale()));
        yesterdaySaleQty.setText(firstPagerBean.getYesterdaySaleQty());
        todaySaleQty.setText(firstPagerBean.getTodaySaleQty());
        monthSaleQty.setText(firstPagerBean.getMothSaleQty());
        vipCount.setText(firstPagerBean.getVipTotal());
        todayAddVipCount.setText(firstPagerBean.getVipIncreasedToday());
        moveInCount.setText(firstPagerBean.getDbrk());
        moveOutCount.setText(firstPagerBean.getDbck());
        todayBestName.setText(firstPagerBean.getBestSalesToday());
        monthBestName.setText(firstPagerBean.getBestSalesThisMonth());
        todayBestStoreName.setText(firstPagerBean.getRankNum());
        monthBestStoreName.setText(firstPagerBean.getBestCkName());

        // The inventory block (total quantity, total amount and weekdays) is shown only for login
        // version 1, and every other version hides it.
        if (MyConfig.loginVersion == 1) {
            // A total quantity of "----" means there is no inventory data. The block is then
            // hidden and the method returns before writing the inventory fields.
            if (firstPagerBean.getKctotalqty().equals("----")) {

                // Visibility is changed only when it differs from the current state.
                if (sales_content_layout0.getVisibility() == View.VISIBLE) {
                    sales_content_layout0.setVisibility(View.GONE);
                }
                return;
            } else {
                if (sales_content_layout0.getVisibility() == View.GONE) {
                    sales_content_layout0.setVisibility(View.VISIBLE);
                }
            }
            kc_total_qty.setText(firstPagerBean.getKctotalqty());
            kc_total.setText(getMoneySpannable(firstPagerBean.getKctotal()));
            weekdays.setText(firstPagerBean.getZtqty());
        } else {
            if (sales_content_layout0.getVisibility() == View.VISIBLE) {
                sales_content_layout0.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the currency symbol, a space and the amount, with the first two characters at
     * text_size_fifth_size and the rest at sp_16. For example, with symbol "¥" and money
     * "1234.50", temp is "¥ 1234.50". The first span covers indices 0 to 2 ("¥ "), and the second
     * starts at indexOf("¥") + 2 = 2 and runs to length 9, covering "1234.50".
     */
    private Spannable getMoneySpannable(String money) {
        String temp = MyConfig.CURRENCY_SYMBOLS + " " + money;
        textSpan = new SpannableStringBuilder(temp);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_size_fifth_size));
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_16));
        textSpan.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textSpan.setSpan(absoluteSizeSpan1, temp.indexOf(MyConfig.CURRENCY_SYMBOLS) + 2, temp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.e(MyLog.isDebug() ? "onResume" : "");
        // Re-attaches the presenter so responses can reach this view, then restarts the carousel
        // if the product list is already loaded.
        firstPagerPI.attachView(this);
        stopOrStartHB(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops responses from reaching a paused view. The open refresh header is also
        // closed and the carousel timer stopped so the timer does not keep ticking.
        if (firstPagerPI != null) {
            firstPagerPI.detachView();
        }
        if (MyLog.isDebug()) {
            MyLog.e("onPause");
        }
        refreshLayout.closeHeaderOrFooter();
        stopOrStartHB(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment becomes visible and another screen has set
        // isNeedRefreshing. The flag is cleared first, so the reload happens once.
        if (isVisibleToUser) {
            if (isNeedRefreshing) {
                isNeedRefreshing = false;
                // refreshLayout can still be null if this is called before onCreateView.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh(500);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While MyConfig.isRefreshing is set, every click is dropped, so no dialog or screen opens
        // mid-refresh.
        if (MyConfig.isRefreshing) {
            // clicks are ignored while refreshing
        } else {
            if (v.getId() == cangkuChoiceLayout.getId()) {
                // Back-stage mode applies only to login version 1 with permissions loaded.
                // Otherwise the dialog lists warehouses with the flag false.
                boolean isBackStage = false;
                if (MyConfig.loginVersion == 1) {//判断登录系统版本
                    if (MyConfig.userPermission != null) {
                        isBackStage = MyConfig.userPermission.isBackStageUser();
                    }
                }
                // The chosen row comes back through onItemClick.
                new ListDialog(getContext(), 0, "门店列表", loginUserInfo
                        .getStringArrayCanLoginWarehouse(isBackStage))
                        .setDissplayID(false)
                        .setOnListClickListener(this)
                        .show();
            } else if (v.getId() == dateSaleButton.getId()) {
                // no action
            } else if (v.getId() == saleRankingButton.getId()) {
                HandlerActivity.startActivity(getContext(), SaleRankingActivity.class);
            } else if (v.getId() == salesAchievementButton.getId()) {
                HandlerActivity.startActivity(getContext(), SalesAchievementActivity.class);
            } else if (v.getId() == storeSaleButton.getId()) {
                HandlerActivity.startActivity(getContext(), StoreSaleCompareActivity.class);
            } else if (v.getId() == kucunTongjiButton.getId()) {
                HandlerActivity.startActivity(getContext(), InventoryClassificationActivity.class);
            } else if (v.getId() == zhinengbuhuoButton.getId()) {//VIP分析
                LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

                // Opens the VIP analysis web page. The query appends the target IP, port, login ID
                // and current warehouse ID to MyUrl.h5_VipMingXi. It uses the context field, which
                // holds a value only after getContext() has been called.
                Intent intent = new Intent(context, StatisticsWebActivity.class);
                intent.putExtra("title", "VIP消费分析");
                intent.putExtra("url", MyUrl.h5_VipMingXi + "&getIp=" + loginUserInfo.getTargetIP()
                        + "&getPort=" + loginUserInfo.getTargetPort() + "&KhID=" + loginUserInfo.getLoginID()
                        + "&CangkuID=" + loginUserInfo.getLoginCK().getWarehouseID());
                // The intent is both stored on HandlerActivity and passed to setIntentAndStart.
                HandlerActivity.setIntent(intent);
                HandlerActivity.setIntentAndStart(getContext(), intent);
            } else if (v.getId() == changxiaoShangpingButton.getId()) {
                HandlerActivity.startActivity(getContext(), CommoditySaleRankingActivity.class);
            } else if (v.getId() == commodityListButton.getId()) {
                // Sets the global entry mode to -1 before CommodityPagerActivity starts.
                MyConfig.STOCK_ENTRANCE_MODE = -1;
                HandlerActivity.startActivity(getContext(), CommodityPagerActivity.class);
            } else if (v.getId() == inSaleButton.getId()) {
                HandlerActivity.startActivity(getContext(), PurchaseAndSaleActivity.class);
            } else if (v.getId() == vipButton.getId()) {
                LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

                // Matches the zhinengbuhuo branch above, except that the base URL is
                // MyUrl.h5_VipMingXi2.
                Intent intent = new Intent(context, StatisticsWebActivity.class);
                intent.putExtra("title", "VIP消费分析");
                intent.putExtra("url", MyUrl.h5_VipMingXi2 + "&getIp=" + loginUserInfo.getTargetIP()
                        + "&getPort=" + loginUserInfo.getTargetPort() + "&KhID=" + loginUserInfo.getLoginID()
                        + "&CangkuID=" + loginUserInfo.getLoginCK().getWarehouseID());
                HandlerActivity.setIntent(intent);
                HandlerActivity.setIntentAndStart(getContext(), intent);
            } else if (v.getId() == app_product_more.getId()) {
                HandlerActivity.startActivity(getContext(), HotActivity.class);
            }else if (v.getId() == vip_check_button.getId()) {
                //会员查询
                VipPerpsonActivity.startAction((Activity) context);
            }
        }
    }

    /**
     * Receives the warehouse picked in the dialog. As the setters below use them, strings[0] is
     * the warehouse ID, strings[1] the group ID, strings[2] the warehouse name and strings[3] the
     * group name.
     */
    @Override
    public void onItemClick(int positon, String... strings) {
        cangkuName.setText(strings[2]);
        // ID "-3" still changes the displayed name and the request, but leaves the login user's
        // warehouse unchanged.
        if (!strings[0].equals("-3")) {
            loginUserInfo.getLoginCK().setWarehouseName(strings[2]).setWarehouseID(strings[0])
                    .setGroupID(strings[1]).setGroupName(strings[3]);
        }

        firstPagerRequestBean.setGouID(strings[1]);
        firstPagerRequestBean.setCangkuID(strings[0]);

        // Marks the date-sale screen for reload, then re-queries this dashboard with the new
        // warehouse and group.
        DateSaleActivity1.isNeedRefreshing = true;
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void responseData(FirstPagerBean firstPagerBean) {
        // Only messge ID 1 stores the bean and updates the screen. Any other non-null response
        // still goes to the superclass handler, while a null response is ignored entirely.
        if (firstPagerBean != null) {
            if (firstPagerBean.getMessgeID() == 1) {
                this.firstPagerBean = firstPagerBean;
                if (MyLog.isDebug()) {
                    MyLog.e("FirstPagerBean:" + this.firstPagerBean.getCkname());
                }
                updateUI();

            }
            super.responseData(firstPagerBean);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The carousel is stopped for the refresh and restarted by appProductResp when the product
        // request succeeds.
        stopOrStartHB(false);
        if (firstPagerPI != null) {
            // Sends three independent requests, whose answers come back through responseData,
            // appProductResp and configuresResp.
            firstPagerPI.requestData(firstPagerRequestBean);
            firstPagerPI.appProductReq(new AppProductReqBean());
            firstPagerPI.configuresReq(configureReqBean);
        } else {
            // With no presenter there is nothing to wait for, so the refresh ends at once.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Products shown in the carousel. The list stays null until the first successful product
     * response, which keeps stopOrStartHB(true) from building the pager.
     */
    List<AppProductItemBean> appProductItemBeans;

    @Override
    public void appProductResp(AppProductRespBean appProductRespBean) {
        super.appProductResp(appProductRespBean);
        if (MyLog.isDebug()) {
            MyLog.e("appProductRespBean:" + appProductRespBean.getMessgeID());
        }
        if (appProductRespBean.getMessgeID() == 1) {
            // The product list is published to MyConfig, and the response list is kept here for
            // the carousel.
            MyConfig.APP_PRODUCT_LIST = appProductRespBean.getAppSPListBeans();
            appProductItemBeans = appProductRespBean.getResponseList();
            stopOrStartHB(true);
        }
    }

    @Override
    public void configuresResp(ConfigureRespBean configureRespBean) {

    }

    /**
     * Starts or stops the product carousel. Starting rebuilds the pager only when products are
     * loaded. Stopping clears the pager's views, cancels the pending tick and sets handler to
     * null, which also stops TimerRunnable from rescheduling itself. Any exception is swallowed.
     */
    private void stopOrStartHB(boolean isStart) {
        try {
            if (isStart) {
                if (appProductItemBeans != null) {
                    initViewPager();
                }
            } else {
                if (appProductPager != null) {
                    appProductPager.removeAllViews();
                }
                if (handler != null) {
                    handler.removeCallbacks(timerRunnable);
                    handler = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Non-null only while the carousel runs. TimerRunnable checks it to decide whether to post
     * again.
     */
    Handler handler;
    TimerRunnable timerRunnable;

    /**
     * Advances the pager by one page and reposts itself every 2000 ms while handler is non-null.
     */
    class TimerRunnable implements Runnable {

        @Override
        public void run() {
            try {
                int currentItem = appProductPager.getCurrentItem();
                appProductPager.setCurrentItem(currentItem + 1);
            } catch (Exception e) {
            }
            if (handler != null) {
                handler.postDelayed(this, 2000);
            }
        }
    }

    /**
     * Installs a fresh adapter and starts a new timer whose first tick fires after 2000 ms.
     */
    private void initViewPager() {
        appProductPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A fixed count of 10000 pages lets the pager keep advancing, and instantiateItem
                // maps each position back onto the product list.
                return 10000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View root = View.inflate(getContext(), R.layout.app_product_main_item, null);
                try {
                    ImageView appImg = root.findViewById(R.id.app_img);
                    TextView title = root.findViewById(R.id.title);
                    TextView product_content = root.findViewById(R.id.product_content);
                    // The modulo wraps positions around the list, so position 9 with 4 products
                    // shows product 9 % 4 = 1.
                    AppProductItemBean currentBean = appProductItemBeans.get(position % appProductItemBeans.size());
                    // Items with no image URL show the no_pic image. Items with a URL show no_pic
                    // while the image loads.
                    if (!TextUtils.isEmpty(currentBean.getSpImg())) {
                        MyLog.e("url:" + currentBean.getSpImg());
                        Glide.with(getContext()).load(currentBean.getSpImg()).placeholder(R.mipmap.no_pic).into(appImg);
                    } else {
                        Glide.with(getContext()).load(R.mipmap.no_pic).into(appImg);
                    }
                    product_content.setText(currentBean.getDescribe());
                    title.setText(currentBean.getSpName());
                    // The view is added to the container only if every step above succeeded, but
                    // it is returned either way.
                    container.addView(root);
                } catch (Exception e) {
                }
                return root;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        handler = new Handler();
        timerRunnable = new TimerRunnable();
        handler.postDelayed(timerRunnable, 2000);
    }
}
