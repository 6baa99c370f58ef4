/*
 * Shows one salesperson's sales totals for a chosen period. The intent's employee id and name fill
 * the header and the photo URL, and a request bean holds the date type, the period offset and that
 * id. Picking a date type in the first list dialog rebuilds the list of periods, and picking a
 * period sets a negative offset; either choice starts a refresh whose onRefresh hands the bean to
 * the presenter. The presenter answers through responseData, which fills the adapter, the money
 * total and the chart points. The presenter is attached in onBResume and detached in onBPause.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.adapter.SingleSalesAchievementAdapter;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.presenter.SingleSalesAchievementPI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.presenter.SingleSalesAchievementPImp;
import com.elroto.esaleapp2.tool.GlideCircleTransform;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.LineChartDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.RoundImageView;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievemtRespBean;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SingleSalesAchievementActivity extends SingleSalesAchievementVImp implements View.OnClickListener, ListDialog.OnListClickListener {

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sale_date_tips)
    TextView saleDateTips;
    @BindView(R.id.sales_pic)
    RoundImageView salesPic;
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
    LinearLayout lineChartButton;
    @BindView(R.id.sale_list)
    RecyclerView saleList;

    /**
     * Row adapter; updateUI hands it the latest response list and redraws it.
     */
    SingleSalesAchievementAdapter sAdapter;





    @BindView(R.id.sale_line_chart)
    LineChart saleLineChart;


    /**
     * Holds every query parameter; onItemClick changes its date type and offset, and each refresh
     * sends it as it stands at that moment.
     */
    private SingleSalesAchievementRequestBean singleSalesAchievementRequestBean;
    private SingleSalesAchievementPI singleSalesAchievementPI;


    private String salesID="",sales="";

    private LoginUserInfo loginUserInfo;

    /**
     * Rows for the two list dialogs, each {index, second value, label}; onItemClick reads the
     * index from element 0 and the label from element 2.
     */
    List<String[]> mainDates;
    List<String[]> childDates;

    /**
     * Today's date, read once in onBCreate; monthOfYear is 1-based (Calendar.MONTH + 1), so it
     * goes straight into labels.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    /**
     * Chart points from the last response, kept in step: x label i pairs with y value i. The line
     * chart dialog reads them as they are when it is clicked.
     */
    List<String> xAxisValue = new ArrayList<String>();
    List<Float> yAxisValue = new ArrayList<Float>();

    private SingleSalesAchievementBean singleSalesAchievementBean;
    List<SingleSalesAchievemtRespBean> singleSalesAchievemtRespBeans;
    LinearLayoutManager lm = new LinearLayoutManager(this);

    int maxDateNum =0;
    /**
     * Sum of the TJmoney values in the last response, recomputed from zero in each updateUI.
     */
    float allSaleMoney=0;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The employee id also keys the photo URL and both salesman fields of the request.
        this.salesID = getIntent().getStringExtra("empID");
        this.sales = getIntent().getStringExtra("empName");
        title.setText("营业员销售明细");
        salesName.setText("名称："+sales);
        vSalesID.setText("编号："+salesID);




        // Login info comes from a static on HomePackageHandler and supplies the login id and
        // warehouse id sent with every request.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        singleSalesAchievementRequestBean = new SingleSalesAchievementRequestBean();
        singleSalesAchievementPI = new SingleSalesAchievementPImp();


        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        mainDates = new ArrayList<>();
        childDates = new ArrayList<>();

        // One entry per day so far this month, newest first. On the 5th, indexes 0 to 4 carry
        // labels year-month-5 down to year-month-1, and a picked index becomes the negative
        // offset.
        for (int i = 0; i < dayOfMonth; i++) {
            childDates.add(new String[]{i + "", "-2", year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
        }

        // Element 0 ("0" to "3") is what onItemClick copies into the request's date type.
        mainDates.add(new String[]{"0", "-1", "今天"});
        mainDates.add(new String[]{"1", "-1", "按周"});
        mainDates.add(new String[]{"2", "-1", "按月"});
        mainDates.add(new String[]{"3", "-1", "按年"});




        // Starting query: date type "0" at offset 0, the first main-date entry and the current
        // period.
        singleSalesAchievementRequestBean.setDateType("0");
        singleSalesAchievementRequestBean.setLoginID(loginUserInfo.getLoginID());
        singleSalesAchievementRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        singleSalesAchievementRequestBean.setOffset(0);
        singleSalesAchievementRequestBean.setSalesMan(salesID);
        singleSalesAchievementRequestBean.setTJID(salesID);
        singleSalesAchievementRequestBean.setTJmode("2");
        maxDateNum=24;


        lm = new LinearLayoutManager(this);
        sAdapter = new SingleSalesAchievementAdapter(this);

        saleList.setLayoutManager(lm);
        saleList.setAdapter(sAdapter);


        MyLog.e("picUrl:"+ MyConfig.HTTP_USER_PIC_URL+salesID);

        // Shows the placeholder until the photo loads, then crops it to a circle. With both memory
        // and disk caching off, every creation of the screen fetches the image again.
        Glide.with(this).
                load(MyConfig.HTTP_USER_PIC_URL+salesID).
                placeholder(R.mipmap.header_icon).
                transform(new GlideCircleTransform(this)).
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                into(salesPic);
    }



    @Override
    protected void onBResume() {
        super.onBResume();
        singleSalesAchievementPI.attachView(this);

        // Each resume sets the period label back to today's date.
        childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
        // Starting the refresh calls onRefresh, which sends the request; the view must be attached
        // first so the response has somewhere to go. autoRefresh does nothing while a refresh is
        // still running, whose reply came while paused and was dropped, so that one asks again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        refreshLayout.autoRefresh(50);
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        // Pairs with attachView in onBResume.
        singleSalesAchievementPI.detachView();
    }

    /**
     * Rebuilds the chart points and total from the stored bean. A null or empty list gives one
     * zero point with a placeholder label, so the chart is never empty, and a total of 0. Two rows
     * with TJmoney "12.5" and "7.5" give y values 12.5 and 7.5 and a total shown as the currency
     * symbol followed by 20.0. Float.valueOf throws NumberFormatException on money text that is
     * not a number.
     */
    private void updateUI(){
        MyLog.e("salesDetailBeannull");
        singleSalesAchievemtRespBeans =singleSalesAchievementBean.getSingleSalesAchievemtRespBeans();
        yAxisValue.clear();
        xAxisValue.clear();
        if (singleSalesAchievemtRespBeans==null||singleSalesAchievemtRespBeans.size()==0){
            allSaleMoney = 0;
            yAxisValue.add(0.0f);
            xAxisValue.add("没有查询到数据");
        }else {
            allSaleMoney = 0;
            for (SingleSalesAchievemtRespBean b : singleSalesAchievemtRespBeans) {
                xAxisValue.add(b.getTJID());
                yAxisValue.add(Float.valueOf(b.getTJmoney()));
                allSaleMoney += Float.valueOf(b.getTJmoney());
            }
        }

        avgAchievement.setText(MyConfig.CURRENCY_SYMBOLS+allSaleMoney);
        MyLog.e(xAxisValue.size()+"|"+yAxisValue.size());
        // The adapter receives the list even when it is null or empty.
        sAdapter.setSingleSalesAchievemtRespBeans(singleSalesAchievemtRespBeans);
        sAdapter.notifyDataSetChanged();

    }


    @Override
    public void responseData(SingleSalesAchievementBean singleSalesAchievementBean) {
        // The bean is stored before updateUI reads it. super then ends the refresh or load-more
        // animation, after the screen already shows the new data.
        this.singleSalesAchievementBean = singleSalesAchievementBean;

        updateUI();
        super.responseData(singleSalesAchievementBean);

    }

    public void setLineChartValue(){


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // super only logs; the presenter gets the bean with its current date type and offset and
        // answers through responseData.
        super.onRefresh(refreshlayout);
        singleSalesAchievementPI.requestData(singleSalesAchievementRequestBean);

    }

    @OnClick({R.id.back_button, R.id.main_date_layout, R.id.child_date_layout, R.id.line_chart_button})
    public void onClick(View view) {
        // While MyConfig.isRefreshing is set, every click is ignored, including back.
        if (MyConfig.isRefreshing)return;

        if (view.getId() == backButton.getId()) {
            onBackPressed();
        } else  if (view.getId() == mainDateLayout.getId()) {
            // The 0 here and the 1 below come back as listType in onItemClick, which is how it
            // tells the two dialogs apart.
            new ListDialog(this, 0, "日期分类", mainDates).setDissplayID(false).setOnListClickListener(this).show();
        } else  if (view.getId() == childDateLayout.getId()) {
                    new ListDialog(this, 1, "选择时间段", childDates).setDissplayID(false).setOnListClickListener(this).show();
        } else  if (view.getId() == lineChartButton.getId()) {
            // The dialog gets the current lists, so it plots the last response, or the single zero
            // point when that response was empty.
            new LineChartDialog(this,xAxisValue,yAxisValue,"个人销售业绩走势",true).show();
        }
    }

    @Override
    public void onItemClick(int listType,String... extras) {
        // A type change sets the new date type, resets the offset to the current period and
        // rebuilds the period list to match. An index picked from an older list is therefore never
        // sent with the new type.
        if (listType == 0) {
            dateTypeTips.setText(extras[2]);
            singleSalesAchievementRequestBean.setDateType(extras[0]);
            singleSalesAchievementRequestBean.setOffset(0);
            childDates.clear();

            if (extras[0].equals("0")){
                saleDateTips.setText("时段");

                for (int i = 0; i < dayOfMonth; i++) {
                    childDates.add(new String[]{i + "", "-2", year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
                }
                maxDateNum =24;
                childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
            }else if (extras[0].equals("1")){
                //按周
                saleDateTips.setText("星期");
                // Weeks so far this year, current first: in week 3 the indexes 0, 1 and 2 are
                // labelled weeks 3, 2 and 1.
                int weekNum = DateUnit.getCurrentWeek();
                for (int i = 0; i < weekNum; i++) {
                    childDates.add(new String[]{i + "", "-2", "第" + (weekNum - i) + "周"});
                }
                maxDateNum = 7;
                childDateTips.setText("第" + weekNum + "周");
            }else if (extras[0].equals("2")){
                saleDateTips.setText("日期");
                // Months of this year, current first, labelled year-month.
                for (int i = 0; i < monthOfYear; i++) {
                    childDates.add(new String[]{i + "", "-2", year + "-" + (monthOfYear - i)});
                }
                maxDateNum =DateUnit.getLastDayOfMonth(year,monthOfYear);
                childDateTips.setText(year + "-" + monthOfYear);
            }else if (extras[0].equals("3")){
                saleDateTips.setText("月份");
                // Twenty years, the current one first.
                for (int i = 0; i < 20; i++) {
                    childDates.add(new String[]{i + "", "-2", (year - i) + ""});
                }
                maxDateNum = 12;
                childDateTips.setText(year + "");
            }

        } else if (listType == 1) {
            // A picked index becomes a negative offset. Index 2 in the month list, labelled two
            // months back, sends -2.
            singleSalesAchievementRequestBean.setOffset(0 - Integer.parseInt(extras[0]));
            childDateTips.setText(extras[2]);
        }
        // Both branches end by starting a refresh, which calls onRefresh and sends the updated
        // bean.
        refreshLayout.autoRefresh();
    }
}
