/*
 * Shows one day's sales for one warehouse: count and money totals, an optional income line and a
 * paged item list. The day changes through the next-day button, the day pager or the date dialog,
 * and the warehouse through a list dialog. Each change edits the one shared dateSaleRequestBean
 * and calls refreshLayout.autoRefresh, which leads to onRefresh, page 1 and the presenter. The
 * reply arrives in responseData, which fills the list and totals and sets isLastPager for
 * onLoadMore. onCreateView must build the bean before the first refresh, and requests go out only
 * once onStart has made a presenter.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 首页 赛选 销售依据日期 展示界面 有滑动选择日期
 */
public class DateSaleActivity extends DateSaleVImp implements View.OnClickListener
,ViewPager.OnPageChangeListener,ListDialog.OnListClickListener,OnChangeLisener,OnSureLisener,DateSaleMainAdapter.OnCKClickListener{
    @BindView(R.id.date_tips)
    TextView dateTips;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.date_picker_button)
    LinearLayout datePickerButton;
    @BindView(R.id.date_view_pager)
    MyViewPager dateViewPager;
    @BindView(R.id.sale_commodity_list)
    RecyclerView saleCommodityList;
    @BindView(R.id.date_sale_count)
    TextView dateSaleCount;
    @BindView(R.id.date_sale_money)
    TextView dateSaleMoney;
    @BindView(R.id.date_sale_money_tips)
    TextView date_sale_money_tips;
    @BindView(R.id.cangku_name)
    TextView cangkuName;
    @BindView(R.id.date_choice_layout)
    RelativeLayout dateChoiceLayout;
    @BindView(R.id.cangku_choice_layout)
    RelativeLayout cangkuChoiceLayout;
    @BindView(R.id.right_button)
    LinearLayout rightButton;
    @BindView(R.id.left_button)
    LinearLayout leftButton;
    /**
     * Shown only while a reply carries a gross income other than "---", and hidden otherwise.
     */
    @BindView(R.id.sale_other_infos)
    TextView sale_other_infos;
    /**
     * Item list of the latest reply; it is null when the reply has no list.
     */
    private List<DateSaleMainBean> dateSaleMainBeans;
    private View parentLayout;
    protected DateSalePI dateSalePI = null;

    /**
     * Static, so one flag covers every instance; when it is true and the screen becomes visible,
     * the warehouse and user are reloaded and a refresh starts, then it is cleared.
     */
    public static boolean isNeedRefreshing = false;
    /**
     * Day, month (1-based) and year last confirmed in the date dialog.
     */
    private int choiceDate = 0;
    private int choiceMonth = 0;
    private int choiceYear = 0;
    /**
     * Zero-based pager index of the selected day, so day 15 is index 14.
     */
    int currentDateIndex;
    DateViewPagerAdapter adapter;
    List<DateBeen> titles;
    TextView textView;
    List<TextView> textViewList;
    LoginUserInfo loginUserInfo;
    /**
     * The selected day; monthOfYear is 1-based and these three build every request date and the
     * dialog start date.
     */
    int dayOfMonth,monthOfYear,year;
    /**
     * Number of day pages, taken from the length of the selected month.
     */
    int lastDateOfMonth = 0;
    @BindView(R.id.date_sale_count_tips)
    TextView date_sale_count_tips;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        parentLayout =  super.onCreateView(inflater,container,savedInstanceState);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // Must run before the page loop, which reads the year, month and day this call seeds from
        // today.
        initTimeTaget();
        textViewList = new ArrayList<>();
        titles = new ArrayList<>();

        // Builds one page per day of the current month, from day 1 to the month's last day.
        // The start page is today's day minus one, so the 15th opens page index 14.
        lastDateOfMonth = DateUnit.getLastDayOfMonth(year,monthOfYear);
        for(int i = 1;i <= lastDateOfMonth;i++){
            textView = new TextView(context);
            textViewList.add(textView);
            DateBeen dateBeen = new DateBeen(year,monthOfYear,i);
            titles.add(dateBeen);
            if(i == dayOfMonth){
                currentDateIndex = titles.size() - 1;
            }
        }
        // For login version 0 the count label reads "单".
        if(MyConfig.loginVersion == 0){
            date_sale_count_tips.setText("单");
        }
        date_sale_money_tips.setText(MyConfig.CURRENCY_SYMBOLS + " ");
        adapter = new DateViewPagerAdapter(textViewList,titles);
        dateViewPager.setAdapter(adapter);
        dateViewPager.setCurrentItem(currentDateIndex);
        dateViewPager.addOnPageChangeListener(this);
       lm = new LinearLayoutManager(context);

        dmAdapter = new DateSaleMainAdapter(context,loginUserInfo,this);
        saleCommodityList.setLayoutManager(lm);
        saleCommodityList.setAdapter(dmAdapter);
        // Sets the shared current warehouse to the login warehouse, the same ID the request uses
        // below.
        MyConfig.CURRENT_CK_ID = loginUserInfo.getLoginCK().getWarehouseID();
        cangkuName.setText(loginUserInfo.getLoginCK().getWarehouseName());
        dateSaleRequestBean = new DateSaleRequestBean();
        // saleDate joins year, month and day with dashes, while the begin and end dates join them
        // with no separator; both are the same day, so the query covers a single day.
        dateSaleRequestBean.setSaleDate((year + "-" + DateUnit.getStringFormat(monthOfYear)
                + "-" + DateUnit.getStringFormat(dayOfMonth)));
        dateSaleRequestBean.setbSaleDate((year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth)));
        dateSaleRequestBean.seteSaleDate((year + DateUnit.getStringFormat(monthOfYear)
                + DateUnit.getStringFormat(dayOfMonth)));
        dateSaleRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        // Page 1 makes responseData replace the list rather than append to it.
        dateSaleRequestBean.setPageIndex(1);
        dateSaleRequestBean.setKhID(loginUserInfo.getLoginID());
        // Starts a refresh after a 500 ms delay, which calls onRefresh and sends the first
        // request.
        refreshLayout.autoRefresh(500);
        return parentLayout;
    }

    LinearLayoutManager lm;

    /**
     * Seeds the selected day from today, shows it in dateTips, and sets up the date dialog
     * (five-year limit, year-month-day type) with this screen as its change and confirm listener.
     */
    private void initTimeTaget(){
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear)
                + "-" + DateUnit.getStringFormat(dayOfMonth);
        dateTips.setText(dateTime);
        timeDialog =  new DatePickDialog(context);
        // One reusable Date whose fields are overwritten before each dialog show to set its start
        // date.
        date = new Date();
        timeDialog.setYearLimt(5);
        timeDialog.setTitle("选择时间");
        timeDialog.setType(DateType.TYPE_YMD);
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        timeDialog.setOnChangeLisener(this);
        timeDialog.setOnSureLisener(this);


    }

    DateSaleMainAdapter dmAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // A new presenter is attached on every start and detached in onStop, so requests only go
        // out between the two, and a refresh still running here, whose reply was dropped, asks
        // again.
        dateSalePI = new DateSalePImp();
        dateSalePI.attachView(this);
        if(refreshLayout.getState() == RefreshState.Refreshing){
            onRefresh(refreshLayout);
        }
        if(MyLog.isDebug())
            MyLog.e("start");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        if(isVisibleToUser){
            if(isNeedRefreshing){
                cangkuName.setText(loginUserInfo.getLoginCK().getWarehouseName());
                dateSaleRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
                dateSaleRequestBean.setKhID(loginUserInfo.getLoginID());
                isNeedRefreshing = false;
                refreshLayout.autoRefresh(500);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dateSalePI != null){
            dateSalePI.detachView();
        }
    }

    /**
     * The single request object; date, warehouse and page changes all edit it in place, and it is
     * passed to requestData each time.
     */
    DateSaleRequestBean dateSaleRequestBean;

    @Override
    @OnClick({R.id.date_choice_layout,R.id.back_button,R.id.cangku_choice_layout
            ,R.id.date_tips,R.id.right_button,R.id.left_button,R.id.date_picker_button})
    public void onClick(View v) {
        // Every click is ignored while the shared MyConfig.isRefreshing flag is set.
        if(!MyConfig.isRefreshing) {
            if (v.getId() == datePickerButton.getId()) {
                // Date.setYear counts from 1900 and setMonth is zero-based, so month 12 is stored
                // as 11 before the dialog opens on the selected day.
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if(MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            } else if (v.getId() == cangkuChoiceLayout.getId()) {
                // Lists the warehouses the user can log in to, with search; a pick comes back
                // through onItemClick.
                new ListDialog(context, 0, "仓库列表"
                        , loginUserInfo
                        .getStringArrayCanLoginWarehouse(false))
                        .setIsHaveSearch(true)
                        .setDissplayID(false)
                        .setOnListClickListener(this)
                        .show();
            } else if (v.getId() == rightButton.getId()) {
                // Advances one day. On the month's last day it moves to day 1 of the next month,
                // and from month 12 to month 1 of the next year; for example day 31 of month 12
                // becomes day 1 of month 1 with year + 1. On any other day only dayOfMonth grows
                // by one.
                int lastDay = DateUnit.getLastDayOfMonth(year, monthOfYear);
                if (dayOfMonth == lastDay) {
                    if (monthOfYear != 12) {
                        monthOfYear += 1;

                    } else {
                        monthOfYear = 1;
                        year += 1;
                    }
                    dayOfMonth = 1;
                } else {
                    dayOfMonth += 1;
                }
                dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear)
                        + "-" + DateUnit.getStringFormat(dayOfMonth);
                dateTips.setText(dateTime);
                dateSaleRequestBean.setSaleDate(dateTime);
                dateSaleRequestBean.setbSaleDate(dateTime);
                dateSaleRequestBean.seteSaleDate(dateTime);
                // The refresh resets the request to page 1 in onRefresh.
                refreshLayout.autoRefresh();
            } else if (v.getId() == dateTips.getId()) {
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if(MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            }else if (v.getId() == dateChoiceLayout.getId()){
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                timeDialog.setStartDate(date);
                if(MyLog.isDebug())
                    MyLog.e(year + "|p");
                timeDialog.show();
            }
        }
    }

    /**
     * Resizes the day pages to the month's length and rewrites them for the new year and month, and recomputes currentDateIndex
     * for dayOfMonth and moves the pager there.
     */
    public void updateViewPager(){
        lastDateOfMonth = DateUnit.getLastDayOfMonth(year,monthOfYear);
        adapter.setDayCount(context,lastDateOfMonth,year,monthOfYear);
        // Indexes titles from 0 to lastDateOfMonth - 1, so titles must hold at least that many
        // entries when this runs.
        for(int i = 1;i <= lastDateOfMonth;i++){
            titles.get(i - 1).setYear(year);
            titles.get(i - 1).setMoth(monthOfYear);
            titles.get(i - 1).setDate(i);
            // If dayOfMonth is beyond the month's last day, currentDateIndex keeps its earlier
            // value.
            if(i == dayOfMonth){
                currentDateIndex = i - 1;
            }
        }
        adapter.notifyDataSetChanged();
        dateViewPager.setCurrentItem(currentDateIndex);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if(MyLog.isDebug())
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
    public void canHandlerCKRespone(List<WarehouseInfo> warehouseInfoList) {
        for(WarehouseInfo warehouseInfo : warehouseInfoList){
            if(MyLog.isDebug())
                MyLog.e("house:" + warehouseInfo.getWarehouseName());
        }
    }

    @Override
    public void onItemClick(int position, String... strings) {
        if(MyLog.isDebug())
        MyLog.e("my:" + strings[2]);
        MyConfig.CURRENT_CK_ID = strings[0];
        dateSaleRequestBean.setCangkuID(strings[0]);
        refreshLayout.autoRefresh();
        cangkuName.setText(strings[2]);
    }

    @Override
    public void responseData(DateSaleBeen dateSaleBeen) {
        dateSaleMainBeans = dateSaleBeen.getDateSaleMainBeans();
        if(dateSaleRequestBean.getPageIndex() == 1 && (dateSaleMainBeans == null || dateSaleMainBeans.size() == 0)){
            dmAdapter.getDateSaleMainBeans().clear();
            isLastPager = true;
            // The bean's last-date flag is always set opposite to isLastPager before the bean goes
            // to super.responseData.
            dateSaleBeen.setLastDate(false);
        }else{
            if(MyLog.isDebug())
                MyLog.e("dateSaleMainBeans:" + dateSaleMainBeans.size());

            if(dateSaleMainBeans.size() < 10){
                isLastPager = true;
                dateSaleBeen.setLastDate(false);
            }else{
                if(isLastPager){
                    isLastPager = false;
                }
                dateSaleBeen.setLastDate(true);
            }
            // Page 1 replaces the adapter's list; later pages are appended to it.
            if(dateSaleRequestBean.getPageIndex() == 1){
                dmAdapter.getDateSaleMainBeans().clear();
                dmAdapter.setDateSaleMainBeans(dateSaleMainBeans);
            }else{
                dmAdapter.addDateSaleMainBeans(dateSaleMainBeans);
            }
        }
        if(MyLog.isDebug())
        MyLog.e(dateSaleBeen.getXsCount() + "|" + dateSaleBeen.getXsTotalCX());

        dateSaleCount.setText(NumberUtils.getIntIfNoDouble(dateSaleBeen.getXsCount()) + "");
        dateSaleMoney.setText(dateSaleBeen.getXsTotalCX() + "");
        // "---" marks a reply without an income breakdown and hides the extra line;
        // getGross_Income must not be null here.
        if(!dateSaleBeen.getGross_Income().equals("---")){
            if(sale_other_infos.getVisibility() == View.GONE){
                sale_other_infos.setVisibility(View.VISIBLE);
            }
            sale_other_infos.setText("总收入:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getGross_Income()
                    + "  商品:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getXS_Income()
                    + "  充值:" + MyConfig.CURRENCY_SYMBOLS + dateSaleBeen.getRecharge());
        }else{
            if(sale_other_infos.getVisibility() == View.VISIBLE){
                sale_other_infos.setVisibility(View.GONE);
            }
        }
        dmAdapter.notifyDataSetChanged();
        // Any message ID other than 1 shows the reply's message as a toast, but only while the
        // screen is visible.
        if(dateSaleBeen.getMessgeID() != 1){
        if(getUserVisibleHint()) {
                if(MyLog.isDebug())
                    MyLog.e("resultmsg:" + dateSaleBeen.getMessgeStr());
                ToastUtil.getToastUtil().showToast(context, dateSaleBeen.getMessgeStr());
            }
        }
        super.responseData(dateSaleBeen);
        // Re-enables the arrow scrolling that onRefresh turns off while a request is running.
        dateViewPager.setArrowScroll(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(MyLog.isDebug())
            MyLog.e("onRefresh");
        if(dateSalePI != null) {
            dateViewPager.setArrowScroll(false);
            dateSaleRequestBean.setPageIndex(1);
            dateSalePI.requestData(dateSaleRequestBean);
        }else{
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(MyConfig.loginVersion == 1){
            refreshLayout.finishLoadMore(500,true,false);
            return;
        }
        if(MyLog.isDebug())
            MyLog.e("onLoadMore");
        if(!isLastPager) {
            // The next page number is kept in the shared bean, so responseData sees a page above 1
            // and appends.
            dateSaleRequestBean.setPageIndex(dateSaleRequestBean.getPageIndex() + 1);
            dateSalePI.requestData(dateSaleRequestBean);
        }else{
            if(MyLog.isDebug())
            MyLog.e("noonLoadMore");
            refreshLayout.finishLoadMore(500,true,false);
        }
    }


    /**
     * Date text last shown in dateTips.
     */
    private String dateTime;

    /**
     * 确定日期 回调方法
     * @param date_p
     */
    @Override
    public void onSure(Date date_p) {
        // Calendar months are zero-based, hence the + 1 for choiceMonth.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date_p);
        choiceDate = calendar.get(Calendar.DAY_OF_MONTH);
        choiceMonth = calendar.get(Calendar.MONTH) + 1;
        choiceYear = calendar.get(Calendar.YEAR);
        dateTime = choiceYear + "-" + DateUnit.getStringFormat(choiceMonth)
                + "-" + DateUnit.getStringFormat(choiceDate);
        dateTips.setText(dateTime);
        dateSaleRequestBean.setSaleDate(choiceYear + "-" + DateUnit.getStringFormat(choiceMonth)
                + "-" + DateUnit.getStringFormat(choiceDate));
        dateSaleRequestBean.setbSaleDate(choiceYear + DateUnit.getStringFormat(choiceMonth)
                + DateUnit.getStringFormat(choiceDate));
        dateSaleRequestBean.seteSaleDate(choiceYear + DateUnit.getStringFormat(choiceMonth)
                + DateUnit.getStringFormat(choiceDate));

        refreshLayout.autoRefresh();
        //调用滑动选择
        dayOfMonth = choiceDate;
        monthOfYear = choiceMonth;
        year = choiceYear;
        updateViewPager();
    }
    /**
     * Date dialog built in initTimeTaget; the click handler sets its start date before each show.
     */
    DatePickDialog timeDialog;
    Date date;

    @Override
    public void onChanged(Date date) {

    }

    /**
     * 点击某商品【销售商品点击】触发
     * @param dateSaleMainBean 被点击的商品
     */
    @Override
    public void onCKClick(DateSaleMainBean dateSaleMainBean) {

    }

    /**
     * Set true by responseData on an empty first page or on a reply with fewer than 10 items;
     * while true, onLoadMore sends no request.
     */
    private boolean isLastPager = false;
}
