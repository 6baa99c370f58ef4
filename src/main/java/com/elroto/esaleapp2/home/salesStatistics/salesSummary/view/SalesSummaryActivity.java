/*
 * Shows a sales summary table for a chosen day or month, with one row per returned item and six
 * columns, and lets the user switch which four figures fill the middle columns. onBCreate sets up
 * the choice bar and the table, then starts an automatic refresh. onRefresh sends the request with
 * the current date string, and responseData stores the returned items, rebuilds headers, rows and
 * cells in generateReportData, and redraws the panel. tempDataStr is shared state: initDateList
 * and onTimeSelect write it, while the request, the header text and the detail launch read it. A
 * column-set change reuses the cached items when any are held, and the presenter is attached only
 * between onBStart and onBStop.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.custom.popmenu.DropPopMenu;
import com.elroto.esaleapp2.custom.popmenu.MenuItem;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.adapter.DateListAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.adapter.SalesSummaryAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.adapter.ScrollablePanelAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.DateInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.OrderInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.RoomInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryItemBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.presenter.SalesSummaryPI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.presenter.SalesSummaryPImp;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view.SalesSummaryDetailActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 销售汇总
 */
public class SalesSummaryActivity extends SalesSummaryVImp implements DateListAdapter.OnDateChoiceListener, View.OnClickListener, DropPopMenu.OnItemClickListener, TimePickerView.OnTimeSelectListener,ScrollablePanelAdapter.OnTableClickListenner {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date_choice)
    LinearLayout date_choice;
    @BindView(R.id.date_tips)
    TextView date_tips;
    @BindView(R.id.top_bar)
    RecyclerView top_bar;
    @BindView(R.id.sales_summary_list)
    ScrollablePanel sales_summary_list;
    private LoginUserInfo loginUserInfo;
    private SalesSummaryPI salesSummaryPI;
    private LinearLayoutManager dateLM;
    private DateListAdapter dateListAdapter;
    /**
     * Entries for the top choice bar, each three strings; onDateChoice reads only the third, which
     * becomes ListType, and the first two are left to DateListAdapter.
     */
    private List<String[]> dateList;
    /**
     * Period sent to the server, as "yyyy-MM-dd" for a day or "yyyy-MM" for a month; it starts as
     * today's date and is also shown in date_tips and passed to the detail screen.
     */
    private String tempDataStr = "";
    private List<MenuItem> menuItems;
    private TimePickerView datePV;
    /**
     * Items of the last reply with message ID 1, each becoming one table row; a reply with any
     * other ID empties it.
     */
    private List<SalesSummaryItemBean> salesSummaryItemBeans;
    private SalesSummaryAdapter salesSummaryAdapter;
    private ScrollablePanelAdapter scrollablePanelAdapter;
    private int scrollPosition = -1;
    /**
     * Selects the column set in generateReportData: 0 sales, 1 average price, 2 profit, anything
     * else target. It is set from the third element of the tapped date-list entry.
     */
    private int ListType = 0;
    /**
     * initDateList assigns both calendars the same instance, so a time set through either one is
     * seen through the other; the pickers open on it and take their year range from it.
     */
    private Calendar dayCalendar;
    private Calendar monthCalendar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * 0 when the day picker was opened, 1 for the month picker; onTimeSelect uses it to choose the
     * format for tempDataStr.
     */
    private int dateType = 0;
    private SalesSummaryReqBean salesSummaryReqBean;
    private TimePickerView mouthPV;

    public static void startAction(Context context) {
        HandlerActivity.startActivity(context, SalesSummaryActivity.class);
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the base call sets the layout and binds the views, so every @BindView
        // field and refreshLayout is null before it.
        super.onBCreate(savedInstanceState);
        salesSummaryPI = new SalesSummaryPImp();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // Fills tempDataStr with today's date before it is shown below and copied into the
        // request.
        initDateList();
        date_tips.setText("" + tempDataStr);
        dateLM = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateListAdapter = new DateListAdapter(this);
        top_bar.setLayoutManager(dateLM);
        dateListAdapter.setDateList(dateList);
        dateListAdapter.setOnDateChoiceListener(this);
        top_bar.setAdapter(dateListAdapter);
        try {
            top_bar.scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        salesSummaryAdapter = new SalesSummaryAdapter(this);
        scrollablePanelAdapter = new ScrollablePanelAdapter();
        scrollablePanelAdapter.setOnTableClickListenner(this);
        sales_summary_list.setPanelAdapter(scrollablePanelAdapter);
        // The request must exist before the automatic refresh, because onRefresh writes the date
        // into it and hands it to the presenter.
        salesSummaryReqBean = new SalesSummaryReqBean();
        salesSummaryReqBean.setLoginID(loginUserInfo.getLoginID());
        salesSummaryReqBean.setDatestr(tempDataStr);
        // Starts the pull-to-refresh after 400 ms, which calls onRefresh and so sends the first
        // request.
        refreshLayout.autoRefresh(400);
    }


    /**
     * Rebuilds the panel's three lists from salesSummaryItemBeans and ListType: row headers,
     * column headers and a grid of cells. A null or empty item list gives zero rows but still sets
     * the six column headers. The caller must call notifyDataSetChanged on the panel afterwards
     * for the change to show.
     */
    private void generateReportData(ScrollablePanelAdapter scrollablePanelAdapter) {
        List<RoomInfo> roomInfoList = new ArrayList<>();
        int khnum = 0;
        if (salesSummaryItemBeans != null && salesSummaryItemBeans.size() > 0) {
            khnum = salesSummaryItemBeans.size();
        }

        // Row types are numbered from 1 while ids start at 0, so the third item gets type "3" and
        // id 2.
        for (int i = 0; i < khnum; i++) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomType("" + (i + 1));
            roomInfo.setRoomId(i);
            roomInfo.setRoomName("");
            roomInfoList.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        List<DateInfo> dateInfoList = new ArrayList<>();
        // Every branch yields six headers: this first column, four figures chosen by ListType and
        // a blank one, matching the six cells built per row below.
        dateInfoList.add(new DateInfo("分公司",""));
        if (ListType == 0) {
            dateInfoList.add(new DateInfo("店铺数量",""));
            dateInfoList.add(new DateInfo("总销量",""));
            dateInfoList.add(new DateInfo("销售额",""));
            dateInfoList.add(new DateInfo("连单率",""));
            dateInfoList.add(new DateInfo("",""));
        } else if (ListType == 1)  {
            dateInfoList.add(new DateInfo("销售额",""));
            dateInfoList.add(new DateInfo("均价",""));
            dateInfoList.add(new DateInfo("店均销量",""));
            dateInfoList.add(new DateInfo("店均销额",""));
            dateInfoList.add(new DateInfo("",""));
        } else if (ListType == 2)  {
            dateInfoList.add(new DateInfo("销售额",""));
            dateInfoList.add(new DateInfo("毛利率",""));
            dateInfoList.add(new DateInfo("毛利润",""));
            dateInfoList.add(new DateInfo("货品成本",""));
            dateInfoList.add(new DateInfo("",""));
        } else {
            dateInfoList.add(new DateInfo("总销量",""));
            dateInfoList.add(new DateInfo("销售额",""));
            dateInfoList.add(new DateInfo("目标",""));
            dateInfoList.add(new DateInfo("完成率",""));
            dateInfoList.add(new DateInfo("",""));
        }
        MyLog.e(MyLog.isDebug() ? "dateInfoList.size:"+dateInfoList.size() : "");
        scrollablePanelAdapter.setDateInfoList(dateInfoList);

        OrderInfo orderInfo;
        List<List<OrderInfo>> ordersList = new ArrayList<>();
        for (int i = 0; i < khnum; i++) {
            List<OrderInfo> orderInfoList = new ArrayList<>();
            SalesSummaryItemBean summaryItemBean;
            // Each cell of a row holds the same item, so onTableClick gets that row's item
            // whichever column is tapped.
            for (int j = 0; j < 6; j++) {
                summaryItemBean = salesSummaryItemBeans.get(i);
                MyLog.e(MyLog.isDebug() ? "CorderInfo:"+j : "");
                orderInfo = new OrderInfo();
                orderInfo.setSalesSummaryItemBean(summaryItemBean);
                orderInfo.setBegin(false);
                orderInfo.setStatus(OrderInfo.Status.BLANK);
                // Column 0 is the item's name, and columns 1 to 3 use the getter for ListType; for
                // example, ListType 1 with j of 2 reads getPjprice. A j of 4 or 5 takes the last
                // branch in both cases, so the cell under the blank header repeats the fifth
                // column's value.
                orderInfo.setGuestName(j == 0 ? summaryItemBean.getKhname() : j == 1 ? (ListType == 0 ? summaryItemBean.getCangkucount() : ListType == 1 || ListType == 2 ? summaryItemBean.getSelltotal() : summaryItemBean.getQty()) : j == 2 ? (ListType == 0 ? summaryItemBean.getQty() : ListType == 1 ? summaryItemBean.getPjprice() : ListType == 2 ? summaryItemBean.getLirunlv() : summaryItemBean.getSelltotal()) : j == 3 ? (ListType == 0 ? summaryItemBean.getSelltotal() : ListType == 1 ? summaryItemBean.getDppjqty() : ListType == 2 ? summaryItemBean.getLirun() : summaryItemBean.getMubiao()) : (ListType == 0 ? summaryItemBean.getLdlv() : ListType == 1 ? summaryItemBean.getDppjtotal() : ListType == 2 ? summaryItemBean.getCosttotal() : summaryItemBean.getWanchenglv()));
                orderInfoList.add(orderInfo);
            }
            ordersList.add(orderInfoList);
        }
        scrollablePanelAdapter.setOrdersList(ordersList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDateList() {
        dayCalendar = monthCalendar = Calendar.getInstance();
        tempDataStr = dateFormat.format(dayCalendar.getTime());

        dateList = new ArrayList<>();
        dateList.add(new String[]{"1", "销售额","0"});
        dateList.add(new String[]{"0", "均价","1"});
        dateList.add(new String[]{"0", "利润","2"});
        dateList.add(new String[]{"0", "目标","3"});
    }

    @OnClick({R.id.back_button, R.id.date_choice})
    public void onClick(View view) {
        // Taps on both buttons are ignored while MyConfig.isRefreshing is set.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.date_choice) {
            // The menu is built once and reused; onItemClick checks the item ids 0 and 1 to open
            // the day or the month picker.
            if (menuItems == null) {
                menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(0, "按日期统计"));
                menuItems.add(new MenuItem(1, "按月份统计"));
            }
            DropPopMenu.showDropPopMenuOnListenner(this, view, menuItems, this);
            MyLog.e(MyLog.isDebug() ? "date_choice" : "");
        }
    }


    @Override
    protected void onBStart() {
        super.onBStart();
        // The presenter is attached before the re-request below, so the reply has a view to reach.
        salesSummaryPI.attachView(this);
        // A reply that came while stopped was dropped, so a refresh still running asks again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        salesSummaryPI.detachView();
    }


    @Override
    public void onDateChoice(String[] dateStr) {
        MyLog.e(MyLog.isDebug() ? "onDateChoice:" + dateStr[2] : "");
        // The third element must be an integer string, or parseInt throws.
        ListType = Integer.parseInt(dateStr[2]);
        // With items held, only the columns change, so the table is rebuilt locally. With none, an
        // automatic refresh after 500 ms fetches data that responseData lays out with the new
        // ListType.
        if (salesSummaryItemBeans != null && salesSummaryItemBeans.size() > 0) {
            generateReportData(scrollablePanelAdapter);
            sales_summary_list.notifyDataSetChanged();
        } else {
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        MyLog.e(MyLog.isDebug() ? "onRefresh:" + tempDataStr : "");
        // The date is copied in on every refresh, so a date picked after onCreate reaches the
        // request.
        salesSummaryReqBean.setDatestr(tempDataStr);
        salesSummaryPI.requestData(salesSummaryReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // No paging is done here: the load-more gesture only ends its animation after 400 ms.
        refreshLayout.finishLoadMore(400);
    }

    @Override
    public void responseData(SalesSummaryRespBean salesSummaryRespBean) {
        super.responseData(salesSummaryRespBean);
        // Message ID 1 replaces the items. Any other ID empties the current list and shows the
        // reply's message, so the table ends with zero rows.
        if (salesSummaryRespBean.getMessgeID() == 1) {
            salesSummaryItemBeans = salesSummaryRespBean.getResponseList();
            MyLog.e(MyLog.isDebug() ? "1salesSummaryItemBeans.size():" + salesSummaryItemBeans.size() : "");
        } else {
            if (ObjectUtils.isNotNull(salesSummaryItemBeans)) {
                salesSummaryItemBeans.clear();
            }
            Toast.makeText(this, salesSummaryRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        // The table is rebuilt and the refresh is closed on both paths, so a failed reply still
        // ends the refresh animation.
        generateReportData(scrollablePanelAdapter);
        sales_summary_list.notifyDataSetChanged();
        refreshLayout.finishRefresh(400);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            dateType = 0;
            if (datePV == null) {
                // Each picker is built on first use and then reused. Its year range is fixed from
                // the calendar at build time, so a calendar in year Y gives Y-20 to Y+20.
                datePV = new TimePickerView.Builder(this, this)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(18)
                        .setTitleText("请选择日期")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setRange(dayCalendar.get(Calendar.YEAR) - 20, dayCalendar.get(Calendar.YEAR) + 20)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
            }
            // Setting the date before each show opens the picker at the calendar's current value.
            datePV.setDate(dayCalendar);
            datePV.show();
        } else {
            dateType = 1;
            if (mouthPV == null) {
                // The month picker shows only year and month columns, which matches the "yyyy-MM"
                // string onTimeSelect builds for it.
                mouthPV = new TimePickerView.Builder(this, this)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(18)
                        .setTitleText("请选择月份")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setRange(monthCalendar.get(Calendar.YEAR) - 20, monthCalendar.get(Calendar.YEAR) + 20)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
            }
            mouthPV.setDate(monthCalendar);
            mouthPV.show();
        }

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A choice from the day picker yields a "yyyy-MM-dd" string and one from the month picker
        // only "yyyy-MM"; either way the automatic refresh below sends the new string.
        if (dateType == 0) {
            dayCalendar.setTime(date);
            tempDataStr = dateFormat.format(date);
        } else {
            monthCalendar.setTime(date);
            tempDataStr = monthFormat.format(date);
        }
        date_tips.setText("" + tempDataStr);
        refreshLayout.autoRefresh(400);
    }

    @Override
    public void onTableClick(int rowPosition, int columnPosition, OrderInfo orderInfo) {
        MyLog.e(MyLog.isDebug() ? "onTableClick:" + rowPosition + " | " + columnPosition + " | " + orderInfo.getSalesSummaryItemBean().getKhname() : "");
        // Opens the detail screen for the tapped row's item id with the same period string used
        // for this summary.
        SalesSummaryDetailActivity.startAction(this, orderInfo.getSalesSummaryItemBean().getKhid(), tempDataStr);
    }
}
