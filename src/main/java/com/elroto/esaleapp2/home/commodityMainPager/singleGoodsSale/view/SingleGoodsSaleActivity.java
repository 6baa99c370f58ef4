/*
 * Shows sales of one goods item: the item's details arrive through a static field set by
 * startAction, and onBCreate fills the header, builds the request bean and the date and warehouse
 * choice lists. Each refresh sends the request through the presenter. Clicks open list dialogs
 * whose picks come back to onItemClick, which updates labels, choice lists or the warehouse and
 * then starts a refresh. The presenter is attached on resume and detached on pause, and a
 * successful result reaches responseData, which rebuilds the chart series, the total and the list
 * adapter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.adapter.SingleGoodsSaleAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.presenter.SingleGoodsSalePI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.presenter.SingleGoodsSalePImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.LineChartDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SingleGoodsSaleActivity extends SingleGoodsSaleVImp implements View.OnClickListener, ListDialog.OnListClickListener {


    /**
     * Slot count of one period in the chosen date mode: 24 for a day, 7 for a week, the month's
     * day count for a month, 12 for a year.
     */
    int maxDateNum = 0;
    @BindView(R.id.sale_date_tips)
    TextView saleDateTips;


    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.sales_pic)
    SimpleDraweeView salesPic;
    @BindView(R.id.sales_name)
    TextView salesName;
    @BindView(R.id.sales_id)
    TextView vSalesID;
    @BindView(R.id.avg_achievement)
    TextView avgAchievement;
    @BindView(R.id.sales_age)
    TextView salesAge;
    @BindView(R.id.work_time)
    TextView workTime;
    @BindView(R.id.ranking)
    TextView ranking;

    @BindView(R.id.child_date_tips)
    TextView childDateTips;
    @BindView(R.id.date_type_tips)
    TextView dateTypeTips;
    @BindView(R.id.main_date_layout)
    LinearLayout mainDateLayout;
    @BindView(R.id.child_date_layout)
    LinearLayout childDateLayout;

    @BindView(R.id.line_chart_button)
    LinearLayout lineChartButton;//查看折线图
    @BindView(R.id.sale_line_chart)
    LineChart saleLineChart;//销售折线图

    @BindView(R.id.sale_list)
    RecyclerView saleList;
    @BindView(R.id.cangku_name)
    TextView cangKuNameTips;//仓库选择
    @BindView(R.id.cangku_choice_layout)
    RelativeLayout cangku_choice_layout;

    @Override
    @OnClick({R.id.back_button, R.id.main_date_layout, R.id.child_date_layout,R.id.line_chart_button, R.id.cangku_choice_layout})
    public void onClick(View view) {
        // While a refresh is running every click is ignored, so no dialog opens and no choice can
        // change the request mid-load.
        if (!MyConfig.isRefreshing) {
            if (view.getId() == backButton.getId()) {
                onBackPressed();
            } else if (view.getId() == mainDateLayout.getId()) {  //选择大的时间进行
                // The 0, 1 and 2 passed to each ListDialog match the datatype branches of
                // onItemClick: date mode, period, warehouse.
                new ListDialog(this, 0, "日期分类", mainDates).setDissplayID(false).setOnListClickListener(this).show();
            } else if (view.getId() == childDateLayout.getId()) {

                new ListDialog(this, 1, "选择时间段", childDates).setDissplayID(false).setOnListClickListener(this).show();

            } else if (view.getId() == lineChartButton.getId()) {

                // The dialog gets the same lists updateUI fills, so it shows the last loaded
                // result, or empty lists before the first response.
                new LineChartDialog(this, xAxisValue, yAxisValue, "商品销售折线图", true).show();

            } else if (view.getId() == cangku_choice_layout.getId()) {
                // The two warehouse lists differ only in the fourth flag passed to
                // getStringArrayCanLoginWarehouse, chosen by the login version.
                if (MyConfig.loginVersion == 0) {
                    new ListDialog(this, 2, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true, false, true)).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                } else {
                    new ListDialog(this, 2, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true, true, true)).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                }
            }
        }
    }


    /**
     * Each picked row arrives as {id, parent or group, label}; index 2 is the shown text. Every
     * branch ends in an automatic refresh, so any pick reloads the data.
     */
    @Override
    public void onItemClick(int datatype, String... dataString) {
        if (datatype == 0) {

            dateTypeTips.setText(dataString[2]);
            childDates.clear();
            // Rebuilds the period list for the chosen mode. For mode 0 on the 15th this gives 15
            // rows, ids and labels running from the 15th down to the 1st, and the period label is
            // set to today.
            if (dataString[0].equals("0")) {
                saleDateTips.setText("时段");
                for (int i = 0; i < dayOfMonth; i++) {

                    childDates.add(new String[] {"" + (dayOfMonth - i), "-2", year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
                }
                maxDateNum = 24;
                childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
            } else if (dataString[0].equals("1")) {
                saleDateTips.setText("星期");
                int weekNum = DateUnit.getCurrentWeek();

                // With getCurrentWeek returning 10, rows get ids 0 to 9 and labels week 10 down to
                // week 1, newest first.
                for (int i = 0; i < weekNum; i++) {
                    childDates.add(new String[] {"" + i, "-2", "第" + (weekNum - i) + "周"});
                }
                maxDateNum = 7;
                childDateTips.setText("第" + weekNum + "周");
            } else if (dataString[0].equals("2")) {
                saleDateTips.setText("日期");
                // In the fourth month this lists months 4, 3, 2, 1 of the current year, newest
                // first.
                for (int i = 0; i < monthOfYear; i++) {

                    childDates.add(new String[] {"" + i, "-2", year + "-" + (monthOfYear - i)});
                }
                maxDateNum = DateUnit.getLastDayOfMonth(year, monthOfYear);
                childDateTips.setText(year + "-" + monthOfYear);
            } else if (dataString[0].equals("3")) {
                saleDateTips.setText("月份");
                // The year mode always offers the current year and the 19 before it.
                int yearNum = 20;
                for (int i = 0; i < yearNum; i++) {
                    childDates.add(new String[] {"" + i, "-2", (year - i) + ""});
                }
                maxDateNum = 12;
                childDateTips.setText(year + "");
            }
        } else if (datatype == 1) {


            // A period pick changes only the shown label; childDates and the request bean stay as
            // they are.
            childDateTips.setText(dataString[2]);

        } else if (datatype == 2) {
            // The pick is also written into the shared login user's current warehouse, with index
            // 0 as warehouse ID, 1 as group ID and 2 as name.
            loginUserInfo.getLoginCK().setGroupID(dataString[1]).setWarehouseID(dataString[0]).setWarehouseName(dataString[2]);
            cangKuID = dataString[0];
            cangKuName = dataString[2];
            cangKuNameTips.setText(cangKuName);

            // Of the three branches only the warehouse pick changes the request bean, so the next
            // refresh asks for that warehouse.
            singleGoodsSaleRequestBean.setCKID(cangKuID);
        }


        refreshLayout.autoRefresh();//自动刷新
    }



    private String salesID = "";
    private String sales = "";

    @BindView(R.id.title)
    TextView title;
    /**
     * Static hand-off from startAction; onBCreate reads it, so it must be set before the activity
     * starts. When it is not (e.g. the system killed the process and now recreates the screen),
     * the screen closes.
     */
    private static CommodityContentPagerBean mCommodityContentPagerBean;

    /**
     * 用于启动商品销售明细界面的静态方法
     */
    public static void startAction(Context context, CommodityContentPagerBean commodityContentPagerBean) {
        mCommodityContentPagerBean = commodityContentPagerBean;
        context.startActivity(new Intent(context, SingleGoodsSaleActivity.class));
    }


    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // Checked before the layout is inflated: a recreated process has not run Fresco.initialize
        // (the item screen below does), so its SimpleDraweeView could not be inflated.
        if (mCommodityContentPagerBean == null) {
            finish();
            return;
        }
        // The bound views, such as title below, are used only after this super call.
        super.onBCreate(savedInstanceState);

        title.setText("商品销售明细");
        salesName.setText(mCommodityContentPagerBean.getGoodId() + " / " + mCommodityContentPagerBean.getLbName() + " / "+MyConfig.CURRENCY_SYMBOLS + mCommodityContentPagerBean.getRetailPrice());

        vSalesID.setText(mCommodityContentPagerBean.getKuanName() + " / " + mCommodityContentPagerBean.getYsName() + " / " + mCommodityContentPagerBean.getCmName() + " / " + mCommodityContentPagerBean.getJjName() + " / " + mCommodityContentPagerBean.getPpName());


        // The login user is the one held statically by HomePackageHandler, so warehouse picks in
        // onItemClick change that same object.
        loginUserInfo = HomePackageHandler.loginUserInfo;

        singleGoodsSaleRequestBean = new SingleGoodsSaleRequestBean();

        singleGoodsSalePI = new SingleGoodsSalePImp();
        Calendar calendar = Calendar.getInstance();


        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get 1 for January through 12 for
        // December.
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        mainDates = new ArrayList<>();
        childDates = new ArrayList<>();

        //初始化为今天
        for (int i = 0; i < dayOfMonth; i++) {
            // Starts in the today mode: on the 15th, row 0 is labelled the 15th and row 14 the
            // 1st.
            childDates.add(new String[] {"" + (i), "-2", year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
        }


        // Row ids 0 to 3 are the values onItemClick matches on to pick the date mode.
        mainDates.add(new String[] {"0", "-1", "今天"});
        mainDates.add(new String[] {"1", "-1", "按周"});
        mainDates.add(new String[] {"2", "-1", "按月"});
        mainDates.add(new String[] {"3", "-1", "按年"});


        singleGoodsSaleRequestBean.setaMode("-1");
        singleGoodsSaleRequestBean.setLoginID(loginUserInfo.getLoginID());
        // Login version 1 identifies the goods by its spxxid; any other version uses the goods ID.
        if (MyConfig.loginVersion == 1) {
            singleGoodsSaleRequestBean.setaSPID(mCommodityContentPagerBean.getSpxxid());
        } else {
            singleGoodsSaleRequestBean.setaSPID(mCommodityContentPagerBean.getGoodId());
        }

        singleGoodsSaleRequestBean.setaSPcolor(mCommodityContentPagerBean.getYsID());
        singleGoodsSaleRequestBean.setaSPkuan(mCommodityContentPagerBean.getKuanID());
        cangKuName = "所有仓库";
        // The "-3" warehouse ID goes with the all-warehouses label shown here as the starting
        // choice.
        cangKuID = "-3";
        singleGoodsSaleRequestBean.setCKID(cangKuID);
        cangKuNameTips.setText(cangKuName);


        // Matches the starting today mode, as in the mode 0 branch of onItemClick.
        maxDateNum = 24;

        lm = new LinearLayoutManager(this);
        sAdapter = new SingleGoodsSaleAdapter(this);
        saleList.setLayoutManager(lm);

        saleList.setAdapter(sAdapter);



        String picUrl;

        MyLog.e("picUrl:" + MyConfig.HTTP_USER_PIC_URL+salesID);
        // Without a picture ID, Glide loads the no-picture resource. Otherwise login version 0,
        // and later versions without IS_MORE_73, use PIC_URL plus the raw ID; with IS_MORE_73 the
        // ID is Base64 encoded without line breaks (NO_WRAP) and sent with aType=200.
        if (!TextUtils.isEmpty(mCommodityContentPagerBean.getSpPICID())) {
            if (MyConfig.loginVersion == 0) {
                picUrl = MyUrl.PIC_URL + mCommodityContentPagerBean.getSpPICID();
            } else {
                if (MyConfig.IS_MORE_73) {
                    picUrl = MyUrl.PIC_NO_A_TYPE_URL + Base64.encodeToString(mCommodityContentPagerBean.getSpPICID().getBytes(), Base64.NO_WRAP) + "&aType=200";
                } else {
                    picUrl = MyUrl.PIC_URL + mCommodityContentPagerBean.getSpPICID();
                }
            }

            if (MyLog.isDebug()) {
                MyLog.e("picUrl:" + MyUrl.PIC_NO_A_TYPE_URL);
                MyLog.e("picUrl1:" + picUrl);
            }
            salesPic.getHierarchy().setPlaceholderImage(R.mipmap.no_pic);
            salesPic.setImageURI(picUrl);
        } else {

            Glide.with(this).load(R.mipmap.no_pic).into(salesPic);
        }

    }

    @Override
    protected void onBResume() {
        super.onBResume();

        // Attached on every resume and detached on pause, so responses arrive only while the
        // screen is visible, and a refresh still running here, whose reply was dropped, asks again.
        singleGoodsSalePI.attachView(this);//调用VI层必须的
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        // Each resume resets the period label to today's date, whatever mode was chosen before.
        childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
        // Starts a refresh after a 50 ms delay so each resume reloads the data.
        refreshLayout.autoRefresh(50);
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        singleGoodsSalePI.detachView();
    }

    private SingleGoodsSaleBean singleGoodsSaleBean;
    /**
     * 折线图x坐标
     *
     */
    List<String> xAxisValue = new ArrayList<>();
    /**
     * 折线图y坐标
     */
    List<Float> yAxisValue = new ArrayList<>();

    /**
     * Rebuilds the chart series and total from the stored result. With rows whose TJmoney is
     * "12.5" and "7.5" it gives y = [12.5, 7.5] and a total shown as the currency symbol plus
     * 20.0. Each TJmoney must parse as a float or Float.valueOf throws NumberFormatException.
     */
    private void updateUI() {

        MyLog.e("salesDetailBeannull");
        singleGoodsSaleRespBeans = singleGoodsSaleBean.getSingleGoodsSaleRespBeans();

        // Both lists are cleared first, so they hold only this result and stay the same length as
        // each other.
        xAxisValue.clear();
        yAxisValue.clear();

        allSaleMoney = 0;
        if (singleGoodsSaleRespBeans != null && singleGoodsSaleRespBeans.size() != 0) {

            for (SingleGoodsSaleRespBean sr : singleGoodsSaleRespBeans) {


                xAxisValue.add(sr.getTJID());
                yAxisValue.add(Float.valueOf(sr.getTJmoney()));

                allSaleMoney += Float.valueOf(sr.getTJmoney());


            }

        } else {
            // With no rows the chart still gets one zero point under a no-data label, while the
            // adapter gets the empty or null list as it is.
            yAxisValue.add(0f);
            xAxisValue.add("没有查询到数据");
        }

        avgAchievement.setText(MyConfig.CURRENCY_SYMBOLS + allSaleMoney);


        MyLog.e(xAxisValue.size() + "|" + yAxisValue.size());

        sAdapter.setSingleGoodsSaleRespBeans(singleGoodsSaleRespBeans);

        sAdapter.notifyDataSetChanged();


    }

    /**
     * Stores the result and refreshes the screen before the base view's own handling runs.
     */
    @Override
    public void responseData(SingleGoodsSaleBean singleGoodsSaleBean) {
        this.singleGoodsSaleBean = singleGoodsSaleBean;
        updateUI();


        super.responseData(singleGoodsSaleBean);
    }


    /**
     * Runs on each refresh; the presenter shows loading and then passes the request bean, with its
     * current warehouse, to the model.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        singleGoodsSalePI.requestData(singleGoodsSaleRequestBean);//调用P层请求数据的
    }


    public void setLineChartValue() {
    }


    List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans;
    private String cangKuID = "";//仓库ID默认总仓库
    private String cangKuName = "";//仓库的名称


    LinearLayoutManager lm = new LinearLayoutManager(this);

    float allSaleMoney = 0;


    List<String[]> mainDates;
    List<String[]> childDates;
    private int year, monthOfYear, dayOfMonth;


    SingleGoodsSaleAdapter sAdapter;
    private LoginUserInfo loginUserInfo;

    private SingleGoodsSaleRequestBean singleGoodsSaleRequestBean;
    private SingleGoodsSalePI singleGoodsSalePI;
}
