/*
 * Shows sales totals and a row list for one day and one warehouse. The pager, the date dialog and
 * the step buttons choose the day, and a list dialog or a tap on a row chooses the warehouse. Each
 * choice writes the shared DateSaleRequestBean and calls autoRefresh, and onRefresh sends that
 * bean to the presenter from page 1. The reply reaches responseData, which fills the totals and
 * the adapter and decides whether onLoadMore may request the next page. The fields year,
 * monthOfYear and dayOfMonth hold the chosen day and are kept in step with the pager titles.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.elroto.esaleapp2.home.firstPager.dateSale.adapter.DateSaleMainAdapter;
import com.elroto.esaleapp2.home.firstPager.dateSale.adapter.DateViewPagerAdapter;
import com.elroto.esaleapp2.home.firstPager.dateSale.presenter.DateSalePI;
import com.elroto.esaleapp2.home.firstPager.dateSale.presenter.DateSalePImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateBeen;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.DateSaleMainBean;
import com.elroto.esaleapp2.tools.DateSaleRequestBean;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyViewPager;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for the date-sale presenter and as the listener for the pager, both dialogs
 * and the adapter's warehouse taps.
 */
public class DateSaleActivity1 extends DateSaleVImp1
        implements View.OnClickListener, ViewPager.OnPageChangeListener, ListDialog.OnListClickListener, OnChangeLisener
        , OnSureLisener, DateSaleMainAdapter.OnCKClickListener {


    /**
     * Holds one TextView per day page, given to DateViewPagerAdapter together with titles.
     */
    List<TextView> textViewList;
    DateViewPagerAdapter adapter;
    /**
     * Holds one DateBeen per day of the shown month, so index i-1 holds day i; onPageSelected
     * reads the chosen date from here.
     */
    List<DateBeen> titles;
    /**
     * Zero-based pager position of dayOfMonth, for example 16 when dayOfMonth is 17.
     */
    int currentDateIndex;
    TextView textView;
    DateSaleMainAdapter dmAdapter;
    LoginUserInfo loginUserInfo;
    /**
     * The warehouse chosen in the list dialog or set at creation; onBackPressed returns to it
     * after a row tap switched the list to another warehouse.
     */
    private String currentCKID = "", currentCKName = "";
    public static boolean isNeedRefreshing = false; //静态刷新变量

    /**
     * The selected date; monthOfYear runs from 1 to 12, one more than Calendar.MONTH.
     */
    int year, dayOfMonth, monthOfYear;

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.date_picker_button)
    LinearLayout datePickerButton;
    @BindView(R.id.cangku_name)
    TextView cangkuName;
    @BindView(R.id.cangku_choice_layout)
    RelativeLayout cangkuChoiceLayout;
    @BindView(R.id.date_sale_count_tips)
    TextView date_sale_count_tips;
    @BindView(R.id.date_sale_count)
    TextView dateSaleCount;
    @BindView(R.id.date_sale_money_tips)
    TextView date_sale_money_tips;
    @BindView(R.id.date_sale_money)
    TextView dateSaleMoney;
    @BindView(R.id.left_button)
    LinearLayout leftButton;
    @BindView(R.id.right_button)
    LinearLayout rightButton;
    @BindView(R.id.date_tips)
    TextView dateTips;
    @BindView(R.id.date_choice_layout)
    RelativeLayout dateChoiceLayout;
    @BindView(R.id.date_view_pager)
    MyViewPager dateViewPager;
    @BindView(R.id.sale_commodity_list)
    RecyclerView saleCommodityList;
    @BindView(R.id.sale_other_infos)
    TextView sale_other_infos;

    /**
     * Reads the warehouse list only to log each name when debug logging is on; nothing is stored.
     */
    @Override
    public void canHandlerCKRespone(List<WarehouseInfo> WarehouseInfos) {
        for (WarehouseInfo WarehouseInfo : WarehouseInfos) {
            if (MyLog.isDebug())
                MyLog.e("house:" + WarehouseInfo.getWarehouseName());
        }
    }

    /**
     * Uses strings[0] as the warehouse ID and strings[2] as its name, so fewer than three strings
     * throw ArrayIndexOutOfBoundsException; index 1 is not read.
     */
    @Override
    public void onItemClick(int position, String... strings) {
        if (MyLog.isDebug())
            MyLog.e("my:" + strings[2]);
        currentCKID = strings[0];
        currentCKName = strings[2];
        // Writes the choice both to the static MyConfig.CURRENT_CK_ID and to the request bean
        // before refreshing.
        MyConfig.CURRENT_CK_ID = currentCKID;
        dateSaleRequestBean.setCangkuID(currentCKID);
        // autoRefresh starts the pull-to-refresh, which reaches onRefresh; onRefresh resets to
        // page 1 and sends the updated bean.
        refreshLayout.autoRefresh();
        cangkuName.setText(currentCKName);
    }

    @Override
    public void onChanged(Date startDate) {

    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; picking a day in March gives choiceMonth 3.
     */
    @Override
    public void onSure(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        choiceDate = calendar.get(Calendar.DAY_OF_MONTH);
        choiceMonth = calendar.get(Calendar.MONTH) + 1;
        choiceYear = calendar.get(Calendar.YEAR);
        dateTime = choiceYear + "-" + DateUnit.getStringFormat(choiceMonth)
                + "-" + DateUnit.getStringFormat(choiceDate);
        dateTips.setText(dateTime);


        // The dashed form goes to the sale date, and the other two date fields get the same parts
        // without dashes, so both hold one identical value.
        dateSaleRequestBean.setSaleDate(choiceYear + "-" + DateUnit.getStringFormat(choiceMonth)
                + "-" + DateUnit.getStringFormat(choiceDate));
        dateSaleRequestBean.setbSaleDate(choiceYear + DateUnit.getStringFormat(choiceMonth)
                + DateUnit.getStringFormat(choiceDate));
        dateSaleRequestBean.seteSaleDate(choiceYear + DateUnit.getStringFormat(choiceMonth)
                + DateUnit.getStringFormat(choiceDate));
        refreshLayout.autoRefresh();

        // These fields must be set before updateViewPager, which reads them to rebuild the pages
        // and to pick the position. If the position changes, the pager can also fire
        // onPageSelected, which rewrites the bean from titles.
        dayOfMonth = choiceDate;
        monthOfYear = choiceMonth;
        year = choiceYear;

        updateViewPager();
    }

    /**
     * While isLastStep is false, a row tap has switched to another warehouse. The first back press
     * restores currentCKID and refreshes, and only a second press leaves.
     */
    @Override
    public void onBackPressed() {
        // When debug is off, an empty string is still passed to MyLog.e.
        MyLog.e(MyLog.isDebug() ? "onBackPressed:" + isLastStep : "");
        if (!isLastStep) {
            MyConfig.CURRENT_CK_ID = currentCKID;
            dateSaleRequestBean.setCangkuID(currentCKID);
            refreshLayout.autoRefresh();
            cangkuName.setText(currentCKName);
            isLastStep = true;
        } else
            super.onBackPressed();
    }

    /**
     * Switches the request to the tapped row's warehouse without changing currentCKID, so the back
     * button can return to the earlier choice.
     */
    @Override
    public void onCKClick(DateSaleMainBean dateSaleMainBean) {
        MyConfig.CURRENT_CK_ID = dateSaleMainBean.getCANGKUID();
        dateSaleRequestBean.setCangkuID(MyConfig.CURRENT_CK_ID);
        refreshLayout.autoRefresh();
        cangkuName.setText(dateSaleMainBean.getCKNAME());
        isLastStep = false;
    }

    /**
     * Fills year, monthOfYear and dayOfMonth with today's date; onBCreate calls it first because
     * its page loop needs these fields.
     */
    private void initTimeTaget() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR); //获取当前年月日
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear)
                + "-" + DateUnit.getStringFormat(dayOfMonth);
        dateTips.setText(dateTime);
        // The dialog is built once here and shown again by each date button in onClick.
        timeDialog = new DatePickDialog(context);
        // Reused by onClick, which overwrites its fields with the selected date before showing the
        // dialog.
        date = new Date();
        //设置年份范围
        timeDialog.setYearLimt(5);
        //设置标题
        timeDialog.setTitle("选择时间");
        //设置类型
        timeDialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        timeDialog.setOnChangeLisener(this);
        //设置点击确定按钮回调
        timeDialog.setOnSureLisener(this);
    }

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        // The order matters: date fields first, then the pages, then the warehouse, and the
        // request bean last, because it copies both date and warehouse.
        super.onBCreate(savedInstanceState);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        initTimeTaget();
        textViewList = new ArrayList<>();
        titles = new ArrayList<>();
        // Builds one page per day of the current month, from day 1 to the month's last day.
        lastDateOfMonth = DateUnit.getLastDayOfMonth(year, monthOfYear);
        for (int i = 1; i <= lastDateOfMonth; i++) {
            textView = new TextView(context);
            textViewList.add(textView);
            titles.add(new DateBeen(year, monthOfYear, i));
            // If today is the 17th, the loop stops here at size 17 and currentDateIndex becomes
            // 16.
            if (i == dayOfMonth)
                currentDateIndex = titles.size() - 1;
        }
        if (MyConfig.loginVersion == 0) {
            date_sale_count_tips.setText("单");
        }
        date_sale_money_tips.setText(MyConfig.CURRENCY_SYMBOLS + " ");
        adapter = new DateViewPagerAdapter(textViewList, titles);
        dateViewPager.setAdapter(adapter);
        dateViewPager.setCurrentItem(currentDateIndex);
        dateViewPager.addOnPageChangeListener(this);
        lm = new LinearLayoutManager(context);
        dmAdapter = new DateSaleMainAdapter(context, loginUserInfo, this);
        saleCommodityList.setLayoutManager(lm);
        saleCommodityList.setAdapter(dmAdapter);
        // Login version 0 starts on the user's login warehouse; any other version uses the ID "-3"
        // with the label for all warehouses.
        if (MyConfig.loginVersion == 0) {
            currentCKID = loginUserInfo.getLoginCK().getWarehouseID();
            currentCKName = loginUserInfo.getLoginCK().getWarehouseName();
        } else {
            currentCKID = -3 + "";
            currentCKName = "所有仓库";
        }
        MyConfig.CURRENT_CK_ID = currentCKID;
        cangkuName.setText(currentCKName);

        dateSaleRequestBean = new DateSaleRequestBean();
        dateSaleRequestBean.setSaleDate(year + "-" + DateUnit.getStringFormat(monthOfYear)
                + "-" + DateUnit.getStringFormat(dayOfMonth));
        dateSaleRequestBean.setbSaleDate(year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth));
        dateSaleRequestBean.seteSaleDate(year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth));
        dateSaleRequestBean.setCangkuID(currentCKID);
        dateSaleRequestBean.setPageIndex(1);
        dateSaleRequestBean.setKhID(loginUserInfo.getLoginID());

        // The first load starts 500 ms later, through onRefresh.
        refreshLayout.autoRefresh(500);

    }

    /**
     * Stays null until the first onStart; onRefresh only finishes the refresh while it is null.
     */
    protected DateSalePI dateSalePI = null;
    private View parentLayout;

    @Override
    public void onStart() {
        super.onStart();
        // A new presenter is attached on every start and detached on stop, so responses are not
        // sent to this view while it is stopped, and a refresh still running here asks again.
        dateSalePI = new DateSalePImp();
        dateSalePI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        if (MyLog.isDebug())
            MyLog.e("start");
    }

    @Override
    public void onStop() {
        // After detachView the presenter object is kept, so a later onStart replaces it with a
        // fresh one.
        super.onStop();
        if (dateSalePI != null)
            dateSalePI.detachView();
    }

    /**
     * The last formatted date shown in dateTips.
     */
    private String dateTime;

    /**
     * isLastPager is set by responseData when a page returns fewer than 10 rows, and it blocks
     * onLoadMore. isLastStep is true while the list shows the warehouse in currentCKID.
     */
    private boolean isLastPager = false, isLastStep = true;

    @OnClick({R.id.back_button, R.id.date_picker_button, R.id.cangku_choice_layout,
            R.id.right_button, R.id.date_tips,
            R.id.date_choice_layout, R.id.btn_dateSale_return})
    @Override
    public void onClick(View view) {
        // Every click is ignored while MyConfig.isRefreshing is set, so the date or warehouse
        // cannot change during a load.
        if (!MyConfig.isRefreshing) {
            if (view.getId() == backButton.getId()) {
                onBackPressed();
            } else if (view.getId() == datePickerButton.getId()) {
                // The legacy Date setters take years since 1900 and a zero-based month: 2024, 3, 5
                // becomes setYear(124), setMonth(2), setDate(5).
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if (MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            } else if (view.getId() == cangkuChoiceLayout.getId()) {
                if (MyConfig.loginVersion == 0) {
                    new ListDialog(DateSaleActivity1.this
                            , 0,
                            "仓库列表",
                            loginUserInfo.getStringArrayCanLoginWarehouse(false))
                            .setIsHaveSearch(true).setDissplayID(false)
                            .setOnListClickListener(this).show();
                } else
                    new ListDialog(DateSaleActivity1.this
                            , 0,
                            "仓库列表",
                            loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true, true, true))
                            .setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
            } else if (view.getId() == rightButton.getId()) {
                // Steps one day forward with rollover. 31 January becomes 1 February, and 31
                // December 2024 becomes 1 January 2025, because the month wraps to 1 and the year
                // grows.
                int day = DateUnit.getLastDayOfMonth(year, monthOfYear);
                if (dayOfMonth == day) {
                    if (monthOfYear != 12)
                        monthOfYear++;
                    else {
                        monthOfYear = 1;
                        year++;
                    }
                    dayOfMonth = 1;
                } else {
                    dayOfMonth++;
                }
                dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear)
                        + "-" + DateUnit.getStringFormat(dayOfMonth);
                dateTips.setText(dateTime);
                dateSaleRequestBean.setSaleDate(dateTime);
                dateSaleRequestBean.setbSaleDate(dateTime);
                dateSaleRequestBean.seteSaleDate(dateTime);
                refreshLayout.autoRefresh();
            } else if (view.getId() == dateTips.getId()) {
                // Opens the same dialog as the date picker button, seeded with the selected date.
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if (MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            } else if (view.getId() == dateChoiceLayout.getId()) {
                // Opens the same dialog as the date picker button, seeded with the selected date.
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if (MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            }
        }
    }

    /**
     * Set to 1 when the reply's parameter1 is "-1" and 0 otherwise; the adapter is rebuilt when it
     * differs.
     */
    private int currentItemType = 0;

    DatePickDialog timeDialog;
    Date date;


    /**
     * Resizes the day pages to the month in year/monthOfYear, rewrites them for that month and
     * moves the pager to dayOfMonth.
     */
    public void updateViewPager() {
        lastDateOfMonth = DateUnit.getLastDayOfMonth(year, monthOfYear);
        // The adapter is resized before the loop, which then writes each page's year, month and
        // day in place.
        adapter.setDayCount(context, lastDateOfMonth, year, monthOfYear);
        for (int i = 1; i <= lastDateOfMonth; i++) {
            titles.get(i - 1).setYear(year);
            titles.get(i - 1).setMoth(monthOfYear);
            titles.get(i - 1).setDate(i);
            if (i == dayOfMonth)
                currentDateIndex = i - 1;
        }
        // notifyDataSetChanged is needed because the titles were changed in place, and the pager
        // would otherwise keep its old pages.
        adapter.notifyDataSetChanged();
        dateViewPager.setCurrentItem(currentDateIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe takes the date from the page's DateBeen; position 4 gives day 5 of that page's
        // month.
        if (MyLog.isDebug())
            MyLog.e("onPageSelected");
        year = titles.get(position).getYear();
        monthOfYear = titles.get(position).getMoth();
        dayOfMonth = titles.get(position).getDate();
        dateSaleRequestBean.setSaleDate(year + "-" + DateUnit.getStringFormat(monthOfYear)
                + "-" + DateUnit.getStringFormat(dayOfMonth));
        dateSaleRequestBean.setbSaleDate(year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth));
        dateSaleRequestBean.seteSaleDate(year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth));
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private DateSaleBeen dateSaleBeen;
    private List<DateSaleMainBean> dateSaleMainBeans;

    private int choiceDate = 0, choiceMonth = 0, choiceYear = 0;
    int lastDateOfMonth = 0;
    DateSaleRequestBean dateSaleRequestBean;
    LinearLayoutManager lm;

    @Override
    public void responseData(DateSaleBeen dateSaleBeen) {
        // A null list becomes empty, so the empty-first-page case below handles it.
        dateSaleMainBeans = dateSaleBeen.getDateSaleMainBeans();
        if (dateSaleMainBeans == null)
            dateSaleMainBeans = new ArrayList<>();

        // An empty first page clears the list and marks the last page, but the totals below are
        // still updated from the reply.
        if (dateSaleRequestBean.getPageIndex() == 1 && (dateSaleMainBeans == null || dateSaleMainBeans.size() == 0)) {
            dmAdapter.getDateSaleMainBeans().clear();
            isLastPager = true;
            dateSaleBeen.setLastDate(false);
        } else {
            if (MyLog.isDebug())
                MyLog.e("dateSaleMainBeans:" + dateSaleMainBeans.size());
            // Pages hold up to 10 rows. Seven rows mean the end and stop load-more, while exactly
            // 10 mean another page may follow.
            if (dateSaleMainBeans.size() < 10) {
                isLastPager = true;
                dateSaleBeen.setLastDate(false);
            } else {
                if (isLastPager)
                    isLastPager = false;
                dateSaleBeen.setLastDate(true);
            }
            if (dateSaleBeen.getParameter1() != null && dateSaleBeen.getParameter1().equals("-1")) {
                currentItemType = 1;
            } else {
                currentItemType = 0;
            }
            // The item type is set on a new adapter, which replaces the old one in the
            // RecyclerView whenever the type changes.
            if (dmAdapter.getItemType() != currentItemType) {
                dmAdapter = new DateSaleMainAdapter(this, loginUserInfo, this);
                dmAdapter.setItemType(currentItemType);
                saleCommodityList.setAdapter(dmAdapter);
            }
            // Page 1 replaces the rows, and later pages append to them.
            if (dateSaleRequestBean.getPageIndex() == 1) {
                dmAdapter.getDateSaleMainBeans().clear();
                dmAdapter.setDateSaleMainBeans(dateSaleMainBeans);
            } else
                dmAdapter.addDateSaleMainBeans(dateSaleMainBeans);
        }
        if (MyLog.isDebug())
            MyLog.e(dateSaleBeen.getXsCount() + "|" + dateSaleBeen.getXsTotalCX());
        dateSaleCount.setText("" + NumberUtils.getIntIfNoDouble(dateSaleBeen.getXsCount()));
        dateSaleMoney.setText("" + dateSaleBeen.getXsTotalCX());
        // "---" in the gross income hides the extra line; any other value shows gross income,
        // goods income and recharge with the currency symbol.
        if (!dateSaleBeen.getGross_Income().equals("---")) {
            if (sale_other_infos.getVisibility() == View.GONE)
                sale_other_infos.setVisibility(View.VISIBLE);
            sale_other_infos.setText(
                    "总收入:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getGross_Income() + "  " +
                            "商品:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getXS_Income() + "  " +
                            "充值:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getRecharge()
            );
        } else {
            if (sale_other_infos.getVisibility() == View.VISIBLE)
                sale_other_infos.setVisibility(View.GONE);
        }

        dmAdapter.notifyDataSetChanged();
        // A message ID other than 1 shows the reply's message as a toast.
        if (dateSaleBeen.getMessgeID() != 1) {
            if (MyLog.isDebug())
                MyLog.e("resultmsg:" + dateSaleBeen.getMessgeStr());
            ToastUtil.getToastUtil().showToast(context, dateSaleBeen.getMessgeStr());
        }
        super.responseData(dateSaleBeen);
        // Re-enables the pager arrows that onRefresh turned off, so the day cannot change while a
        // request is running.
        dateViewPager.setArrowScroll(true);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (MyLog.isDebug())
            MyLog.e("onRefresh");
        if (dateSalePI != null) {
            dateViewPager.setArrowScroll(false);
            // Each refresh starts again from page 1, whatever page was loaded before.
            dateSaleRequestBean.setPageIndex(1);

            dateSalePI.requestData(dateSaleRequestBean);
        } else
            refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Login version 1 never loads more pages; finishLoadMore(500, true, false) ends the
        // spinner after 500 ms as a success, without the no-more-data state.
        if (MyConfig.loginVersion == 1) {
            refreshlayout.finishLoadMore(500, true, false);
            return;
        }
        if (MyLog.isDebug())
            MyLog.e("onLoadMore");
        if (!isLastPager) {
            // The page index is raised before the request, for example from 1 to 2, and
            // responseData appends that page.
            dateSaleRequestBean.setPageIndex(dateSaleRequestBean.getPageIndex() + 1);
            dateSalePI.requestData(dateSaleRequestBean);
        } else {
            if (MyLog.isDebug())
                MyLog.e("noonLoadMore");
            refreshlayout.finishLoadMore(500, true, false);
        }
    }
}
