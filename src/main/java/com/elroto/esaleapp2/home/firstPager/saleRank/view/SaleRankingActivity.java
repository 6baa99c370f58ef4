/*
 * Shows a sales ranking screen: a paged list of sales figures grouped by store, clerk, category or
 * another dimension, over a date range and warehouse the user picks, plus a top-ten bar chart.
 * Every filter change (date preset, custom range from the two date pickers, grouping, warehouse,
 * sort column) is written into one shared SaleRankingRequestBean and followed by
 * refreshLayout.autoRefresh(). onRefresh resets the page to 1 and onLoadMore advances it, and both
 * hand that same bean to the presenter. responseData takes each page, replaces or appends the
 * adapter rows, rebuilds the chart axis lists and decides whether more pages exist. The presenter
 * is created and attached in onBResume, and date presets are worked out from the year, month and
 * day captured when the screen is created.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.codbking.widget.OnChangeLisener;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.saleRank.adapter.SaleRankingListAdapter;
import com.elroto.esaleapp2.home.firstPager.saleRank.presenter.SaleRankingPI;
import com.elroto.esaleapp2.home.firstPager.saleRank.presenter.SaleRankingPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.BarChartDialog;
import com.elroto.esaleapp2.tools.DateBeen;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SaleRankingBean;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;
import com.elroto.esaleapp2.tools.SaleRankingRequestBean;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.barChart.BarChartSetting;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for its own list dialogs (onItemClick), for both date pickers
 * (onTimeSelect) and for the bound click views; refreshLayout is inherited, and the responseData,
 * onRefresh and onLoadMore overrides here each call through to the superclass version.
 */
public class SaleRankingActivity extends SaleRankingVImp implements View.OnClickListener, ListDialog.OnListClickListener, OnChangeLisener, TimePickerView.OnTimeSelectListener {
    @BindView(R.id.screen_cangku_icon)
    ImageView screenCangkuIcon;
    @BindView(R.id.screen_cangku)
    RelativeLayout screenCangku;
    @BindView(R.id.screen_cangku_tips)
    TextView screenCangkuTips;
    @BindView(R.id.cangku_name)
    TextView cangKuNameTips;
    @BindView(R.id.cangku_choice_layout)
    RelativeLayout cangkuChoiceLayout;
    @BindView(R.id.currency_symbol)
    TextView currency_symbol;
    @BindView(R.id.date_sale_money)
    TextView dateSaleMoney;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.bar_chart_button)
    LinearLayout barChartButton;
    @BindView(R.id.date_picker_button)
    LinearLayout datePickerButton;
    @BindView(R.id.sale_ranking_list)
    RecyclerView saleRankingList;
    @BindView(R.id.laster_week_tips)
    TextView lasterWeekTips;
    @BindView(R.id.laster_week_down_icon)
    ImageView lasterWeekDownIcon;
    @BindView(R.id.laster_seven_day)
    RelativeLayout lasterSevenDay;
    @BindView(R.id.store_name_order_icon)
    ImageView storeNameOrderIcon;
    @BindView(R.id.store_name_tips_layout)
    LinearLayout storeNameTipsLayout;
    @BindView(R.id.sale_qty_tips)
    TextView saleQtyTips;
    @BindView(R.id.sale_qty_order_icon)
    ImageView saleQtyOrderIcon;
    @BindView(R.id.sale_qty_tips_layout)
    LinearLayout saleQtyTipsLayout;
    @BindView(R.id.sale_monney_tips)
    TextView saleMonneyTips;
    @BindView(R.id.sale_monney_order_icon)
    ImageView saleMonneyOrderIcon;
    @BindView(R.id.sale_monney_tips_layout)
    LinearLayout saleMonneTipsLayout;
    @BindView(R.id.store_name_tips)
    TextView styleNameTips;
    @BindView(R.id.sale_ranking_bar_chart)
    BarChart barChart;

    @BindView(R.id.close_check_times_layout)
    LinearLayout closeCheckTimesLayout;
    @BindView(R.id.check_times)
    TextView checkTimes;

    @BindView(R.id.check_times_tips_layout)
    LinearLayout checkTimesTipsLayout;


    /**
     * Bar labels and heights for the chart, kept index-aligned; responseData fills them,
     * BarChartSetting draws them inline, and BarChartDialog receives the same lists when the chart
     * button is clicked.
     */
    List<String> xAxisValue = new ArrayList<>();
    List<Float> yAxisValue = new ArrayList<>();
    String title = "销售数据图表对比";
    /**
     * Axis label size; responseData sets it to 12 when a page has fewer than 6 rows and to 6
     * otherwise.
     */
    float xAxisTextSize = 6f;
    /**
     * Replaced in onBCreate by a color resource, so it is 0 only until then.
     */
    Integer barColor = 0;

    LoginUserInfo loginUserInfo = null;
    /**
     * The styleList entry for the current grouping, as {report type, column header, label}; it
     * starts as the by-store entry and is handed to the adapter on every response.
     */
    private String[] currentStyle;
    SaleRankingPI saleRankingPI;
    private TimePickerView startDatePV;
    private TimePickerView endDatePv;
    /**
     * Date presets as {preset code, "-1", label}; onItemClick matches on index 0 and shows index
     * 2.
     */
    private List<String[]> mainDates;
    private List<String[]> styleList;
    private List<SaleRankingBean> saleRankingBeans;
    /**
     * Range ends used by the presets; their year, month and day strings are joined into the
     * request's begin and end dates.
     */
    DateBeen endDateBeen;
    DateBeen startDateBeen;
    SaleRankingRequestBean saleRankingRequestBean = null;//请求数据的整理完毕的实体类
    /**
     * Set when a page comes back empty or shorter than pagerCount; onLoadMore then sends no
     * request.
     */
    private boolean isLastPager = false;//是否是最后一页
    /**
     * Only read for loginVersion 0: false while grouping by store (report type 0), true after any
     * other grouping is chosen.
     */
    private boolean isCanChoiceCangku = false;//按仓库统计时，仓库是否可选
    /**
     * 最后一页的判断条件 当前数量 小于总数量，则认为是最后一页
     * 如果是仓库登录，需要统计总条数
     */
    private int pagerCount = 10;
    /**
     * Holds the login warehouse for loginVersion 0, otherwise -3 with the all-warehouses label; it
     * is sent as the request's warehouse ID.
     */
    private String cangKuID = "";
    private String cangKuName = "";
    LinearLayoutManager lm;
    SaleRankingListAdapter sAdapter;
    private Calendar dayCalendar;
    /**
     * Today's year, 1-based month and day, captured once in initTimeTaget; every preset in
     * onItemClick is relative to these, so they do not move if the screen stays open past
     * midnight.
     */
    int year;
    int monthOfYear;
    int dayOfMonth;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        barColor = getResources().getColor(R.color.taget_background_blue);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // Must run before the DateBeen objects are built below, because it sets year, monthOfYear
        // and dayOfMonth, which are 0 until then.
        initTimeTaget();
        currency_symbol.setText(MyConfig.CURRENCY_SYMBOLS+" ");

        //左边时间
        startDateBeen = new DateBeen(year, monthOfYear, dayOfMonth);

        //右边时间
        endDateBeen = new DateBeen(year, monthOfYear, dayOfMonth);


        //请求的相关数据
        saleRankingRequestBean = new SaleRankingRequestBean();

        // Both DateBeen objects start at today, so the first request covers one day. It asks for
        // page 1, order type 21 (the second state of the quantity column, see onClick) and report
        // type 0, which matches the initial currentStyle and isCanChoiceCangku.
        startDateBeen.setDate(dayOfMonth);
        startDateBeen.setMoth(monthOfYear);
        startDateBeen.setYear(year);
        endDateBeen.setYear(year);
        endDateBeen.setMoth(monthOfYear);
        endDateBeen.setDate(dayOfMonth);

        //开始日期
        saleRankingRequestBean.setbSaleDate(startDateBeen.getYear() + startDateBeen.getStringMouth() + startDateBeen.getStringDate());
        //结束日期
        saleRankingRequestBean.seteSaleDate(endDateBeen.getYear() + endDateBeen.getStringMouth() + endDateBeen.getStringDate());
        //当前页数
        saleRankingRequestBean.setPagerIndex("1");
        //操作员ID
        saleRankingRequestBean.setLoginID(loginUserInfo.getLoginID());
        //排序类型
        saleRankingRequestBean.setOrderType("21");

        //统计类型 0 按门店 1 按营业员
        saleRankingRequestBean.setReportType("0");

        /*************************************初始化页面数据****************************************/
        mainDates = new ArrayList<>();
        // Preset codes are not in list order: code 7 is yesterday and 6 is today, and onItemClick
        // matches on the code, not the position.
        mainDates.add(new String[]{"7", "-1", "昨天"});
        mainDates.add(new String[]{"6", "-1", "今天"});
        mainDates.add(new String[]{"0", "-1", "近7天"});
        mainDates.add(new String[]{"1", "-1", "近一个月"});
        mainDates.add(new String[]{"2", "-1", "近三个月"});
        mainDates.add(new String[]{"3", "-1", "本月"});
        mainDates.add(new String[]{"4", "-1", "上一个月"});
        mainDates.add(new String[]{"5", "-1", "本年"});

        styleList = new ArrayList<>();
        // The assignment makes the by-store entry the initial currentStyle.
        styleList.add(currentStyle=new String[]{"0", "门店", "按门店"});
        styleList.add(new String[]{"1", "营业员", "按营业员"});
        styleList.add(new String[]{"2", "类别", "按类别"});
        styleList.add(new String[]{"3", "款色", "按款色"});
        styleList.add(new String[]{"4", "季节", "按季节"});
        styleList.add(new String[]{"5", "品牌", "按品牌"});
        styleList.add(new String[]{"6", "系列", "按系列"});
        // The two extra category levels are offered only for loginVersion 1.
        if (MyConfig.loginVersion == 1) {
            styleList.add(new String[]{"7", "一级类别", "按一级类别"});
            styleList.add(new String[]{"8", "二级类别", "按二级类别"});
        }

        lm = new LinearLayoutManager(this);
        sAdapter = new SaleRankingListAdapter(this);
        saleRankingList.setLayoutManager(lm);
        saleRankingList.setAdapter(sAdapter);

        // loginVersion 0 is tied to the login warehouse. It starts there, pages hold 40 rows
        // instead of 10, and the sort icons are hidden, though header clicks still change the
        // order type.
        if (MyConfig.loginVersion == 0) {
            cangKuName = loginUserInfo.getLoginCK().getWarehouseName();
            cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
            pagerCount = 40;
            saleMonneyOrderIcon.setVisibility(View.GONE);
            saleQtyOrderIcon.setVisibility(View.GONE);
            storeNameOrderIcon.setVisibility(View.GONE);
        } else {
            cangKuName = "所有仓库";
            // -3 is the warehouse ID sent for the all-warehouses choice; gray4 is the same color
            // used when the warehouse becomes selectable in the loginVersion 0 case.
            cangKuID = "-3";
            cangKuNameTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
        }
        cangKuNameTips.setText(cangKuName);
        saleRankingRequestBean.setCangkuID(cangKuID);
    }

    private void initTimeTaget() {

        // monthOfYear adds 1 because Calendar.MONTH counts from 0. The pickers are built only once
        // (null checks), and both are then pointed at today.
        dayCalendar = Calendar.getInstance();
        year = dayCalendar.get(Calendar.YEAR);
        monthOfYear = (dayCalendar.get(Calendar.MONTH) + 1);
        dayOfMonth = dayCalendar.get(Calendar.DAY_OF_MONTH);
        if (startDatePV == null) {
            // Both pickers report to this activity's onTimeSelect, and the firstChoice flag, not
            // the picker instance, tells a start pick from an end pick. Only the year, month and
            // day wheels show, spanning 20 years either side of the current year, and a tap
            // outside does not dismiss them.
            startDatePV = new TimePickerView.Builder(this, this)
                    .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(18)
                    .setTitleText("请选择开始日期")
                    .setOutSideCancelable(false)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setRange(dayCalendar.get(Calendar.YEAR) - 20, dayCalendar.get(Calendar.YEAR) + 20)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
        }
        if (endDatePv == null) {
            endDatePv = new TimePickerView.Builder(this, this)
                    .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(18)
                    .setTitleText("请选择结束日期")
                    .setOutSideCancelable(false)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setRange(dayCalendar.get(Calendar.YEAR) - 20, dayCalendar.get(Calendar.YEAR) + 20)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
        }
        // dayCalendar is later overwritten by onTimeSelect with the picked date; year, monthOfYear
        // and dayOfMonth are not.
        startDatePV.setDate(dayCalendar);
        endDatePv.setDate(dayCalendar);
    }


    @Override
    protected void onBResume() {
        super.onBResume();

        // A new presenter is created and attached on every resume, and a refresh is started, so
        // returning to the screen reloads with the current filters.
        saleRankingPI = new SaleRankingPImp();
        saleRankingPI.attachView(this);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.date_picker_button,R.id.cangku_choice_layout,
            R.id.screen_cangku, R.id.back_button,R.id.close_check_times_layout, R.id.laster_seven_day,
            R.id.store_name_tips_layout, R.id.sale_qty_tips_layout, R.id.sale_monney_tips_layout, R.id.bar_chart_button})
    public void onClick(View view) {
        // Every bound click is ignored while MyConfig.isRefreshing is true, so filters cannot
        // change while a load is under way.
        if (MyConfig.isRefreshing) return;
        if (view.getId() == backButton.getId()) {//退出页面
            finish();
        } else if (view.getId() == screenCangku.getId()) {//选择数据显示的类型
            // Dialog code 2 here, 1 for date presets and 0 for warehouses are the codes
            // onItemClick branches on.
            ListDialog typeListDialog = new ListDialog(this, 2, "统计列表", styleList);
            typeListDialog.setDissplayID(false)
                    .setOnListClickListener(this)
                    .show();
        } else if (view.getId() == datePickerButton.getId()) {//选择日期
            // Restarts the two-step pick so the next onTimeSelect is read as a start date, even if
            // an earlier end pick was cancelled.
            firstChoice = true;
            startDatePV.show();
        } else if (view.getId() == cangkuChoiceLayout.getId()) {//切换仓库
            // For loginVersion 0 the warehouse list opens only after a grouping other than by
            // store is chosen; other versions always get the list built with the five true flags.
            if (MyConfig.loginVersion == 0) {//仓库版本按门店统计时不可用
                if (isCanChoiceCangku) {
                    new ListDialog(this, 0, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(false))
                            .setIsHaveSearch(true)
                            .setDissplayID(false)
                            .setOnListClickListener(this)
                            .show();
                } else {
                    ToastUtil.getToastUtil().showToast(this, "按门店统计时，门店不可选");
                }
            } else {
                new ListDialog(this, 0, "仓库列表",
                        loginUserInfo
                                .getStringArrayCanLoginWarehouse(true,
                                        true,
                                        true,
                                        true,
                                        true)
                )
                        .setIsHaveSearch(true)
                        .setDissplayID(false)
                        .setOnListClickListener(this)
                        .show();
            }
        } else if (view.getId() == lasterSevenDay.getId()) {//选择日期类型
            new ListDialog(this, 1, "日期分类", mainDates)
                    .setDissplayID(false)
                    .setOnListClickListener(this)
                    .show();
        } else if (view.getId() == storeNameTipsLayout.getId()) {
            // Each header toggles between two order codes: store name 30/31, quantity 20/21,
            // amount 40/41. A click when the header's first code is not active sets that first
            // code with the up icon, and a click on the first code switches to the second code
            // with the down icon; the other two icons return to neutral. Since the default is 21,
            // the first quantity click gives 20.
            saleMonneyOrderIcon.setImageResource(R.mipmap.sort);
            saleQtyOrderIcon.setImageResource(R.mipmap.sort);

            // getOrderType yields a number while setOrderType takes a string, so this comparison
            // is numeric.
            if (saleRankingRequestBean.getOrderType() == 30) {
                saleRankingRequestBean.setOrderType("31");
                storeNameOrderIcon.setImageResource(R.mipmap.sort_down);
            } else {
                saleRankingRequestBean.setOrderType("30");
                storeNameOrderIcon.setImageResource(R.mipmap.sort_up);
            }
            refreshLayout.autoRefresh();
        } else if (view.getId() == saleQtyTipsLayout.getId()) {
            saleMonneyOrderIcon.setImageResource(R.mipmap.sort);
            storeNameOrderIcon.setImageResource(R.mipmap.sort);

            if (saleRankingRequestBean.getOrderType() == 20) {
                saleRankingRequestBean.setOrderType("21");
                saleQtyOrderIcon.setImageResource(R.mipmap.sort_down);
            } else {
                saleRankingRequestBean.setOrderType("20");
                saleQtyOrderIcon.setImageResource(R.mipmap.sort_up);
            }
            refreshLayout.autoRefresh();
        } else if (view.getId() == saleMonneTipsLayout.getId()) {
            saleQtyOrderIcon.setImageResource(R.mipmap.sort);
            storeNameOrderIcon.setImageResource(R.mipmap.sort);

            if (saleRankingRequestBean.getOrderType() == 40) {
                saleRankingRequestBean.setOrderType("41");
                saleMonneyOrderIcon.setImageResource(R.mipmap.sort_down);
            } else {
                saleRankingRequestBean.setOrderType("40");
                saleMonneyOrderIcon.setImageResource(R.mipmap.sort_up);
            }
            refreshLayout.autoRefresh();
        }else if(view.getId()==closeCheckTimesLayout.getId()){
            // Closing the custom range hides its banner and falls back to the today preset,
            // through the same path as picking it from the date list.
            checkTimesTipsLayout.setVisibility(View.GONE);
            onItemClick(1, "6", "-1", "今天");
        } else if (view.getId() == barChartButton.getId()) {
            // The dialog gets the same axis lists as the inline chart, so it shows whatever the
            // last response left in them.
            BarChartDialog barChartDialog = new BarChartDialog(this, xAxisValue, yAxisValue,
                    title, "默认显示前十名", xAxisTextSize, barColor);
            barChartDialog.show();
        }
    }

    /**
     * 设置为近一个月
     */
    private void setMounthDate() {
        // The range starts on the same day one month back, clamped to that month's last day. For
        // example, day 31 of month 3 with a 28-day month 2 starts on day 28 of month 2. In month 1
        // the start wraps to month 12 of the previous year, and the end is always today.
        if (monthOfYear == 1) {
            startDateBeen.setDate(dayOfMonth > DateUnit.getLastDayOfMonth(year - 1, 12) ? DateUnit.getLastDayOfMonth(year - 1, 12) : dayOfMonth);
            startDateBeen.setMoth(12);
            startDateBeen.setYear(year - 1);
            endDateBeen.setYear(year);
            endDateBeen.setMoth(monthOfYear);
            endDateBeen.setDate(dayOfMonth);
        } else {
            startDateBeen.setDate(dayOfMonth > DateUnit.getLastDayOfMonth(year, monthOfYear - 1) ? DateUnit.getLastDayOfMonth(year, monthOfYear - 1) : dayOfMonth);
            startDateBeen.setMoth(monthOfYear - 1);
            startDateBeen.setYear(year);
            endDateBeen.setYear(year);
            endDateBeen.setMoth(monthOfYear);
            endDateBeen.setDate(dayOfMonth);
        }
    }

    /**
     * 设置为近七天
     */
    private void setLeft7Date() {
        // Seven days including today, so the start is six days back. Before day 7 it falls in the
        // previous month: on day 3 with a 28-day previous month the start is 28 - (6 - 3) = 25,
        // covering days 25 to 28 and then 1 to 3.
        if (dayOfMonth < 7) {//开始日期跨到上个月
            if (monthOfYear == 1) {
                startDateBeen.setDate(DateUnit.getLastDayOfMonth(year - 1, 12) - (6 - dayOfMonth));
                startDateBeen.setMoth(12);
                startDateBeen.setYear(year - 1);
                endDateBeen.setYear(year);
                endDateBeen.setMoth(monthOfYear);
                endDateBeen.setDate(dayOfMonth);
            } else {
                startDateBeen.setDate(DateUnit.getLastDayOfMonth(year, monthOfYear - 1) - (6 - dayOfMonth));
                startDateBeen.setMoth(monthOfYear - 1);
                startDateBeen.setYear(year);
                endDateBeen.setYear(year);
                endDateBeen.setMoth(monthOfYear);
                endDateBeen.setDate(dayOfMonth);
            }
        } else {//正规日期6天减的情况,没有跨月
            startDateBeen.setDate(dayOfMonth - 6);
            startDateBeen.setMoth(monthOfYear);
            startDateBeen.setYear(year);
            endDateBeen.setYear(year);
            endDateBeen.setMoth(monthOfYear);
            endDateBeen.setDate(dayOfMonth);
        }
    }

    @Override//列表选择的接口
    public void onItemClick(int type, String... stringArray) {
        // Type 0 is a warehouse pick as {ID, group ID, name}. The choice is also written into the
        // warehouse object of the login info taken from HomePackageHandler, not only into
        // cangKuID.
        if (type == 0) {
            loginUserInfo.getLoginCK()
                    .setGroupID(stringArray[1])
                    .setWarehouseID(stringArray[0])
                    .setWarehouseName(stringArray[2]);

            cangKuID = stringArray[0];
            cangKuName = stringArray[2];
            cangKuNameTips.setText(cangKuName);
            saleRankingRequestBean.setCangkuID(cangKuID);
            refreshLayout.autoRefresh();
        } else if (type == 1) {
            if (stringArray[0].equals("0")) {//近7天
                setLeft7Date();
            } else if (stringArray[0].equals("1")) {//近一个月
                setMounthDate();
            } else if (stringArray[0].equals("2")) {//近三个月
                // Months 1 to 3 wrap into the previous year: three months back from 3 is 12, from
                // 2 is 11 and from 1 is 10. No clamping is done there, because any day of month 1
                // or 3 exists in month 10 or 12, and any day of month 2 exists in month 11.
                if (monthOfYear == 3) {
                    startDateBeen.setDate(dayOfMonth);
                    startDateBeen.setMoth(12);
                    startDateBeen.setYear(year - 1);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear);
                    endDateBeen.setDate(dayOfMonth);
                } else if (monthOfYear == 2) {
                    startDateBeen.setDate(dayOfMonth);
                    startDateBeen.setMoth(11);
                    startDateBeen.setYear(year - 1);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear);
                    endDateBeen.setDate(dayOfMonth);
                } else if (monthOfYear == 1) {
                    startDateBeen.setDate(dayOfMonth);
                    startDateBeen.setMoth(10);
                    startDateBeen.setYear(year - 1);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear);
                    endDateBeen.setDate(dayOfMonth);
                } else {
                    // In other months the start is three months back in the same year with the day
                    // clamped; for example, day 31 of month 7 starts on day 30 of month 4.
                    startDateBeen.setDate(dayOfMonth > DateUnit.getLastDayOfMonth(year, monthOfYear - 3) ? DateUnit.getLastDayOfMonth(year, monthOfYear - 3) : dayOfMonth);
                    startDateBeen.setMoth(monthOfYear - 3);
                    startDateBeen.setYear(year);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear);
                    endDateBeen.setDate(dayOfMonth);
                }
            } else if (stringArray[0].equals("3")) {//本月
                // This month runs from day 1 to today.
                startDateBeen.setDate(1);
                startDateBeen.setMoth(monthOfYear);
                startDateBeen.setYear(year);
                endDateBeen.setYear(year);
                endDateBeen.setMoth(monthOfYear);
                endDateBeen.setDate(dayOfMonth);
            } else if (stringArray[0].equals("4")) {//上一个月
                // Last month spans day 1 to its last day; in month 1 that is month 12 of the
                // previous year.
                if (monthOfYear == 1) {
                    startDateBeen.setDate(1);
                    startDateBeen.setMoth(12);
                    startDateBeen.setYear(year - 1);
                    endDateBeen.setYear(year - 1);
                    endDateBeen.setMoth(12);
                    endDateBeen.setDate(DateUnit.getLastDayOfMonth(year, 12));
                } else {
                    startDateBeen.setDate(1);
                    startDateBeen.setMoth(monthOfYear - 1);
                    startDateBeen.setYear(year);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear - 1);
                    endDateBeen.setDate(DateUnit.getLastDayOfMonth(year, monthOfYear - 1));
                }
            } else if (stringArray[0].equals("5")) {//本年
                startDateBeen.setDate(1);
                startDateBeen.setMoth(1);
                startDateBeen.setYear(year);
                endDateBeen.setYear(year);
                endDateBeen.setMoth(monthOfYear);
                endDateBeen.setDate(dayOfMonth);
            }else if(stringArray[0].equals("6")){//今天
                startDateBeen.setDate(dayOfMonth);
                startDateBeen.setMoth(monthOfYear);
                startDateBeen.setYear(year);
                endDateBeen.setYear(year);
                endDateBeen.setMoth(monthOfYear);
                endDateBeen.setDate(dayOfMonth);
            } else if (stringArray[0].equals("7")) {//昨天

                MyLog.e("stringArray:" + stringArray[0]);
                // Yesterday is a one-day range. On day 1 it is the previous month's last day, and
                // in month 1 it is month 12 of the previous year.
                if (dayOfMonth == 1) {
                    if (monthOfYear == 1) {
                        startDateBeen.setDate(DateUnit.getLastDayOfMonth(year - 1, 12));
                        startDateBeen.setMoth(12);
                        startDateBeen.setYear(year - 1);
                        endDateBeen.setYear(year - 1);
                        endDateBeen.setMoth(12);
                        endDateBeen.setDate(DateUnit.getLastDayOfMonth(year - 1, 12));
                    } else {
                        startDateBeen.setDate(DateUnit.getLastDayOfMonth(year, monthOfYear - 1));
                        startDateBeen.setMoth(monthOfYear - 1);
                        startDateBeen.setYear(year);
                        endDateBeen.setYear(year);
                        endDateBeen.setMoth(monthOfYear - 1);
                        endDateBeen.setDate(DateUnit.getLastDayOfMonth(year, monthOfYear - 1));
                    }
                } else {
                    startDateBeen.setDate(dayOfMonth - 1);
                    startDateBeen.setMoth(monthOfYear);
                    startDateBeen.setYear(year);
                    endDateBeen.setYear(year);
                    endDateBeen.setMoth(monthOfYear);
                    endDateBeen.setDate(dayOfMonth - 1);
                }
            }
            //开始日期
            saleRankingRequestBean.setbSaleDate(startDateBeen.getYear() + startDateBeen.getStringMouth() + startDateBeen.getStringDate());
            //结束日期
            saleRankingRequestBean.seteSaleDate(endDateBeen.getYear() + endDateBeen.getStringMouth() + endDateBeen.getStringDate());
            // Refreshes with the two dates just rebuilt from the DateBeen objects, then shows the
            // preset's label (index 2) in the date header.
            refreshLayout.autoRefresh();
            lasterWeekTips.setText(stringArray[2]);
        } else if (type == 2) {
            // For loginVersion 0, grouping by store (code 0) locks the warehouse and grays its
            // label, and any other grouping unlocks it; other versions skip this.
            if (stringArray[0].equals("0")) {//营业员按门店统计时 仓库不可用
                if (MyConfig.loginVersion == 0) {
                    cangKuNameTips.setTextColor(getResources().getColor(R.color.text_color_gray3));
                    isCanChoiceCangku = false;
                }
            } else {
                if (MyConfig.loginVersion == 0) {
                    cangKuNameTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
                    isCanChoiceCangku = true;
                }
            }
            // The chosen entry becomes currentStyle: its header (index 1) labels the name column
            // and its code (index 0) becomes the report type.
            this.currentStyle = stringArray;
            screenCangkuTips.setText(stringArray[2]);
            styleNameTips.setText(stringArray[1]);
            saleRankingRequestBean.setReportType(stringArray[0]);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void responseData(SaleRankingMainBean saleRankingMainBean) {
        // A null response changes nothing, and the superclass handling below is skipped as well.
        if (saleRankingMainBean != null) {
            // The total is shown as returned, next to the currency symbol set in onBCreate.
            dateSaleMoney.setText("" + saleRankingMainBean.getTotalSellOfThisMonth());
            saleRankingBeans = saleRankingMainBean.getSaleRankingBeans();
            // On an empty page the chart is reset to one blank bar at 0, but only when the list is
            // already empty or this is page 1. This keeps the chart from being given empty axis lists. On page 1 the
            // list is also cleared, so old rows do not stay after a filter change.
            if (saleRankingBeans == null || saleRankingBeans.size() == 0) {
                if (sAdapter.getSaleRankingBeans().size() == 0 || saleRankingRequestBean.getPagerIndex() == 1) {
                    xAxisValue.clear();
                    yAxisValue.clear();
                    xAxisValue.add("");
                    yAxisValue.add((float) 0);
                }
                // An empty page always ends paging, and setLastDate(false) is set on the response
                // before the superclass sees it.
                isLastPager = true;
                saleRankingMainBean.setLastDate(false);
                if (saleRankingRequestBean.getPagerIndex() == 1) {
                    if (saleRankingBeans == null || saleRankingBeans.size() == 0) {
                        sAdapter.getSaleRankingBeans().clear();
                        sAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Fewer than 6 bars get the larger font: 5 rows give 12, 6 or more give 6.
                if (saleRankingBeans.size() < 6) {
                    xAxisTextSize = 12f;
                } else {
                    xAxisTextSize = 6f;
                }
                // A page shorter than pagerCount is the last one. With the default of 10, a 7-row
                // page stops paging while a 10-row page does not.
                if (saleRankingBeans.size() < pagerCount) {
                    isLastPager = true;
                    saleRankingMainBean.setLastDate(false);
                } else {
                    if (isLastPager) isLastPager = false;
                }
                // Page 1 replaces the list and restarts the chart axes; later pages are appended
                // to the list, and their bars are added after those already in the chart.
                if (saleRankingRequestBean.getPagerIndex() == 1) {
                    sAdapter.getSaleRankingBeans().clear();
                    sAdapter.setSaleRankingBeans(saleRankingBeans);
                    xAxisValue.clear();
                    yAxisValue.clear();
                } else {
                    sAdapter.addSaleRankingBeans(saleRankingBeans);
                }

                // Only the first ten rows of each page become bars, with the row name as label and
                // its sales as height.
                for (int x = 0; x < saleRankingBeans.size(); x++) {
                    if (x < 10) {
                        SaleRankingBean saleRankingBean = saleRankingBeans.get(x);
                        xAxisValue.add(saleRankingBean.getName());
                        yAxisValue.add(Float.valueOf(saleRankingBean.getSales()));
                    }
                }
            }
            // The chart and adapter are redrawn for empty and non-empty pages alike, and the
            // adapter is given the current grouping.
            BarChartSetting.setBarChart(barChart, xAxisValue, yAxisValue, title, xAxisTextSize, barColor);
            sAdapter.setCurrentStyle(currentStyle);
            sAdapter.notifyDataSetChanged();
            super.responseData(saleRankingMainBean);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Every refresh restarts at page 1, so a filter change never continues an earlier page
        // count.
        saleRankingRequestBean.setPagerIndex("1");
        saleRankingPI.requestData(saleRankingRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        // The page index is read as a number and written back as a string, so after page 1 the
        // bean carries "2". When isLastPager is set, no request is sent and the load-more gesture
        // is closed after 500 ms.
        if (!isLastPager) {
            saleRankingRequestBean.setPagerIndex("" + (saleRankingRequestBean.getPagerIndex() + 1));
            saleRankingPI.requestData(saleRankingRequestBean);
        } else {
            MyLog.e("noonLoadMore");
            refreshLayout.finishLoadMore(500, true, false);
        }
    }

    /**
     * State for the two-step custom range: the first onTimeSelect stores the start, and the second
     * checks the end and applies both.
     */
    private int choiceDate = 0, choiceMonth = 0, choiceYear = 0;
    private boolean firstChoice = true;
    private String startDateStr = "";//请求数据的起始日期
    int startYear =0;
    int startMounth =0;
    int startDate=0;
    @Override
    public void onTimeSelect(Date date, View v) {
        // The range banner is shown on each pick and the date header switches to the time-range
        // label; the banner is hidden again only on an invalid end or when closed.
        checkTimesTipsLayout.setVisibility(View.VISIBLE);
        lasterWeekTips.setText("按时间段");
        dayCalendar.setTime(date);
        choiceDate = dayCalendar.get(Calendar.DAY_OF_MONTH);
        choiceMonth = dayCalendar.get(Calendar.MONTH) + 1;
        choiceYear = dayCalendar.get(Calendar.YEAR);
        // First pick: remember the start, show it followed by the "to" marker, and open the end
        // picker set to the chosen day.
        if (firstChoice) {//按照选择的日期来进行更换起始时间
            startDateStr = choiceYear + DateUnit.getStringFormat(choiceMonth) + DateUnit.getStringFormat(choiceDate);
            firstChoice = false;
            checkTimes.setText(choiceYear+"/"+DateUnit.getStringFormat(choiceMonth)+"/"+DateUnit.getStringFormat(choiceDate)+"至");

            startYear = choiceYear;
            startMounth = choiceMonth;
            startDate = choiceDate;

            endDatePv.setDate(dayCalendar);
            endDatePv.show();
        } else {
            //判断日期是否为正确的日期
            boolean isRigth =  (startYear<choiceYear||(startYear==choiceYear&&
                    (startMounth<choiceMonth||(startMounth==choiceMonth&&startDate<=choiceDate))));

            // The end must not be before the start, compared by year, then month, then day; equal
            // dates pass and give a one-day range. An invalid end hides the banner and leaves the
            // request dates unchanged.
            if(isRigth){
                saleRankingRequestBean.setbSaleDate(startDateStr);
                saleRankingRequestBean.seteSaleDate(choiceYear + DateUnit.getStringFormat(choiceMonth) + DateUnit.getStringFormat(choiceDate));
                refreshLayout.autoRefresh();
                checkTimes.setText(startYear+"/"+startMounth+"/"+startDate+"至"+
                        choiceYear+"/"+DateUnit.getStringFormat(choiceMonth)+"/"+DateUnit.getStringFormat(choiceDate));
            }else{
                checkTimesTipsLayout.setVisibility(View.GONE);
                Toast.makeText(this,"结束日期不能小于开始日期",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needed for OnChangeLisener but does nothing; only confirmed picks through onTimeSelect
     * change the range.
     */
    @Override
    public void onChanged(Date date) {

    }
}
