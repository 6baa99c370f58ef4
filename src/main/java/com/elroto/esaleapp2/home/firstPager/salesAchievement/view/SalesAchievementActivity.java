/*
 * Shows a sales performance summary made of totals, a per-person ranking list and a bar chart of
 * at most six entries, filtered by warehouse and by a date period. A SalesAchievementRequestBean
 * holds the current filter. Tabs, list dialogs and the date picker callback change its warehouse
 * ID, date type and offset, then start a refresh whose onRefresh hands the bean to the presenter.
 * The presenter's answer comes back through responseData, which stores it and calls updateUI to
 * fill the text views, the adapter and the chart lists. onBCreate must build the bean, the date
 * lists and the adapter before onBResume attaches the presenter and sends the first request.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.adapter.SalesAchievementAdapter;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.presenter.SalesAchievementPI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.presenter.SalesAchievementPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.BarChartDialog;
import com.elroto.esaleapp2.tools.DateBeen;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.DatepickerDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;
import com.elroto.esaleapp2.tools.SalesDetailBean;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for clicks, list dialog picks and date picks;
 * each of these paths ends by changing salesAchievementRequestBean or by starting a refresh.
 */
public class SalesAchievementActivity extends SalesAchievementVImp implements View.OnClickListener, ListDialog.OnListClickListener, DatepickerDialog.OnSelectDateListener {
    //返回按钮
    @BindView(R.id.back_button)
    LinearLayout backButton;
    //销售总量
    @BindView(R.id.sale_all_qty)
    TextView saleAllQty;
    //业务单数
    @BindView(R.id.count_of_business)
    TextView countOfBusiness;
    //成交金额
    @BindView(R.id.sale_monney)
    TextView saleMonney;
    //毛利
    @BindView(R.id.sale_profit)
    TextView saleProfit;
    //卡券
    @BindView(R.id.sale_card)
    TextView saleCard;
    //具体人员销售情况列表
    @BindView(R.id.sales_ranking_list)
    RecyclerView salesRankingList;
    //直方图Data
    List<String> xAxisValue = new ArrayList<>();
    /**
     * Runs parallel to xAxisValue, so index k holds the amount for the name at index k. updateUI
     * clears and refills both lists to the same length, at most 6, and the bar chart dialog reads
     * them as they stand at click time.
     */
    List<Float> yAxisValue = new ArrayList<>();
    //直方图Color
    int barColor = 0;
    //直方图X铀字号
    float xAxisTextSize = 12;
    //直方图
    @BindView(R.id.sale_ranking_bar_chart)
    BarChart saleRankingBarChart;
    //查看更多图标按钮
    @BindView(R.id.bar_chart_button)
    LinearLayout barChartButton;
    //仓库选择
    @BindView(R.id.cangku_choice_layout)
    LinearLayout cangkuChoiceLayout;
    //仓库名字
    @BindView(R.id.cangku_name)
    TextView cangkuName;
    //主分类
    @BindView(R.id.main_date_layout)
    LinearLayout mainDateLayout;
    /**
     * Shows the chosen period: the label of the picked main date entry, or a fixed by-date label
     * after a custom date pick.
     */
    @BindView(R.id.date_type_tips)
    TextView dateTypeTips;
    //小分类
    @BindView(R.id.child_date_layout)
    LinearLayout childDateLayout;
    /**
     * Shows the chosen single day as year-month-day, set on resume from startDateBeen, from a
     * child date pick or from a custom date pick.
     */
    @BindView(R.id.child_date_tips)
    TextView childDateTips;
    //自定义时间
    @BindView(R.id.date_picker_button)
    LinearLayout datePickerButton;
    //主Adapter
    SalesAchievementAdapter sAdapter;
    //主recyclerView的线性布局
    LinearLayoutManager lm;
    //主Presenter接口
    private SalesAchievementPI salesAchievementPI;
    //销售情况网络返回对象
    SalesAchievenmentBeen salesAchievenmentBeen;

    //主分类key
    List<String[]> mainDates;
    //子类key
    List<String[]> childDates;
    //销售业绩情况POST提交数据体
    private SalesAchievementRequestBean salesAchievementRequestBean;

    //登录用户信息
    private LoginUserInfo loginUserInfo;

    /**
     * Titles of the seven period tabs; requestData colors the selected one blue and the other six
     * grey.
     */
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.five_tips)
    TextView fiveTips;
    @BindView(R.id.six_tips)
    TextView sixTips;
    @BindView(R.id.seven_tips)
    TextView sevenTips;

    /**
     * Underlines below the seven tabs; only the selected tab's line is VISIBLE, and the rest are
     * GONE, so they take no layout space.
     */
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    @BindView(R.id.five_tips_line)
    TextView fiveTipsLine;
    @BindView(R.id.six_tips_line)
    TextView sixTipsLine;
    @BindView(R.id.seven_tips_line)
    TextView sevenTipsLine;


    /**
     * Click targets of the seven tabs, placed in the same order as mainDates; onClick maps them to
     * the date type codes 0, 1, 6, 2, 3, 4, 5, which are the codes of the mainDates entries in
     * that order.
     */
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;

    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;

    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;

    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;

    @BindView(R.id.five_tips_layout)
    RelativeLayout fiveTipsLayout;

    @BindView(R.id.six_tips_layout)
    RelativeLayout sixTipsLayout;

    @BindView(R.id.seven_tips_layout)
    RelativeLayout sevenTipsLayout;



    /**
     * Today's date, captured once in onBCreate, with monthOfYear 1-based; the child day list and
     * every custom date offset are counted back from this date.
     */
    private int year, monthOfYear, dayOfMonth;
    //起始日期
    private DateBeen startDateBeen;

    /*销售业绩页面*/
    public void updateUI() {
        // Called only from responseData with a non-null bean. Counts become text by prefixing an
        // empty string, and money fields get the configured currency symbol in front.
        saleAllQty.setText("" + salesAchievenmentBeen.getAllQty());
        countOfBusiness.setText("" + salesAchievenmentBeen.getAllDanCount());
        saleMonney.setText(MyConfig.CURRENCY_SYMBOLS + salesAchievenmentBeen.getAllMoney());
        saleProfit.setText(MyConfig.CURRENCY_SYMBOLS + salesAchievenmentBeen.getProfit());
        saleCard.setText("" + salesAchievenmentBeen.getSaleCard());
        xAxisValue.clear();
        yAxisValue.clear();
        // All three lists are emptied first, so a response with no detail rows leaves an empty
        // ranking list and an empty chart rather than the previous period's rows.
        sAdapter.getSalesDetailBeans().clear();

        if (salesAchievenmentBeen.getSalesDetailBeans() != null && salesAchievenmentBeen.getSalesDetailBeans().size() != 0) {
            //做横纵坐标和Bar图数值
            if (salesAchievenmentBeen.getSalesDetailBeans().size() < 6) {
                // The x axis text size depends on the row count: fewer than 6 rows give 12 and 6
                // or more give 6. For example, 5 rows give 12 and 8 rows give 6.
                xAxisTextSize = 12;
            } else {
                xAxisTextSize = 6;
            }

            // The adapter gets every row, while the chart below takes only the first few.
            sAdapter.setSalesDetailBeans(salesAchievenmentBeen.getSalesDetailBeans());

            // Caps the chart at 6 bars: 4 rows give 4 bars and 9 rows give 6. The bars are the
            // first six rows in the order the response lists them.
            int temp = salesAchievenmentBeen.getSalesDetailBeans().size() > 6 ? 6 : salesAchievenmentBeen.getSalesDetailBeans().size();

            for (int i = 0; i < temp; i++) {
                SalesDetailBean sb = salesAchievenmentBeen.getSalesDetailBeans().get(i);
                xAxisValue.add(sb.gettJName());
                // Name and amount are added at the same index, which keeps xAxisValue and
                // yAxisValue the same length.
                yAxisValue.add(Float.valueOf(sb.gettJmoney()));
            }
        } else {
            MyLog.e("salesDetailBean" + "null");
        }
        // Runs in both branches, so the list redraws even when it has just been emptied.
        sAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // Runs the base class setup before any field of this class is touched.
        super.onBCreate(savedInstanceState);
        //POST数据体初始化
        salesAchievementRequestBean = new SalesAchievementRequestBean();
        //Presenter层接口初始化
        salesAchievementPI = new SalesAchievementPImp();
        // Read from a static holder. It must be non-null here because getLoginID is called on it
        // at once, and it is kept for building the warehouse list dialog.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // Starting filter: the warehouse ID that goes with the all-warehouses label set below, the
        // login ID as both khID and loginID, tjType 3, and date type 0, which is the same code the
        // first tab sends.
        salesAchievementRequestBean.setCangkuID("-3");
        salesAchievementRequestBean.setKhID(loginUserInfo.getLoginID());
        salesAchievementRequestBean.setTjType("3");
        salesAchievementRequestBean.setDateType("0");
        salesAchievementRequestBean.setLoginID(loginUserInfo.getLoginID());
        barColor = getResources().getColor(R.color.taget_background_red_1);
        //初始化日期
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; onSelectDate compares this value with the
        // 1-based months of DateBeen.
        monthOfYear = c.get(Calendar.MONTH) + 1;
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        // Starts as today; onSelectDate overwrites it and onBResume shows it in childDateTips.
        startDateBeen = new DateBeen(year, monthOfYear, dayOfMonth);

        mainDates = new ArrayList<String[]>();
        childDates = new ArrayList<String[]>();

        cangkuName.setText("所有仓库");
        // Adds one entry per day of this month so far, newest first, each as {index, "-2",
        // year-month-day}. On the 10th of March, index 0 is labelled year-3-10 and index 9 is
        // year-3-1, and a picked index becomes a negative offset. Month and day are not
        // zero-padded.
        for (int i = 0; i < dayOfMonth; i++) {
            childDates.add(new String[]{"" + i, "-2", "" + year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
        }

        // Each entry is {date type code, "-1", label}; onItemClick reads index 0 as the code and
        // index 2 as the label. The codes run 0, 1, 6, 2, 3, 4, 5, not in numeric order, and the
        // tab click mapping follows this same order.
        mainDates.add(new String[]{"0", "-1", "今天"});
        mainDates.add(new String[]{"1", "-1", "昨天"});
        mainDates.add(new String[]{"6", "-1", "七天内"});
        mainDates.add(new String[]{"2", "-1", "本月"});
        mainDates.add(new String[]{"3", "-1", "上月"});
        mainDates.add(new String[]{"4", "-1", "三个月"});
        mainDates.add(new String[]{"5", "-1", "本年"});


        lm = new LinearLayoutManager(this);

        sAdapter = new SalesAchievementAdapter(this);

        // The adapter is attached once here; updateUI later replaces its rows and notifies it.
        salesRankingList.setLayoutManager(lm);
        salesRankingList.setAdapter(sAdapter);
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        //Presenter层绑定View层
        salesAchievementPI.attachView(this);
        // Starts a refresh after 500 ms and also sends the current bean directly, so every resume
        // asks for data with the filter as it was left.
        refreshLayout.autoRefresh(500);
        salesAchievementPI.requestData(salesAchievementRequestBean);
        // Shows the stored start date, which stays today until a custom date pick replaces it.
        childDateTips.setText("" + startDateBeen.getYear() + "-" + startDateBeen.getMoth() + "-" + startDateBeen.getDate());
    }

    /**
     * One handler for all thirteen bound views, matched by view ID in an if-else chain, so at most
     * one branch runs per click.
     */
    @OnClick({R.id.back_button, R.id.date_picker_button, R.id.cangku_choice_layout,
            R.id.main_date_layout, R.id.child_date_layout, R.id.bar_chart_button,
            R.id.one_tips_layout, R.id.two_tips_layout, R.id.three_tips_layout,
            R.id.four_tips_layout, R.id.five_tips_layout, R.id.six_tips_layout,
            R.id.seven_tips_layout
    })
    @Override
    public void onClick(View v) {
        // While the shared flag MyConfig.isRefreshing is true, every click is dropped, so no
        // dialog opens and no filter changes.
        if (MyConfig.isRefreshing) {
            return;
        }
        //返回按钮点击事件
        if (backButton.getId() == v.getId()) {
            onBackPressed();
        }
        //仓库选择
        else if (v.getId() == cangkuChoiceLayout.getId()) {
            // Dialog source 0, listing the logged-in user's warehouses with a search box and IDs
            // hidden. The pick arrives in the last branch of onItemClick and sets the warehouse.
            new ListDialog(this, 0, "仓库列表",
                    loginUserInfo.getStringArrayCanLoginWarehouse(true))
                    .setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this)
                    .show();
        }
        //点击自定义日期选择
        else if (v.getId() == datePickerButton.getId()) {

        }
        //主日期选择
        else if (v.getId() == mainDateLayout.getId()) {
            // Dialog source 1 lists mainDates; onItemClick takes the date type and label from the
            // pick.
            new ListDialog(this, 1, "日期分类", mainDates)
                    .setDissplayID(false)
                    .setOnListClickListener(this)
                    .show();
        }
        //子日期选择
        else if (v.getId() == childDateLayout.getId()) {
                // Dialog source 2 lists childDates; onItemClick turns the pick into a negative day
                // offset under date type 0.
                new ListDialog(this, 2, "选择时间段", childDates)
                        .setDissplayID(false).setOnListClickListener(this).show();
        }
        //查看更多 （Bar图表）
        else if (v.getId() == barChartButton.getId()) {
            // Shows the lists filled by the last updateUI, so the chart holds at most six entries
            // and is empty before any response arrives.
            new BarChartDialog(this, xAxisValue, yAxisValue, "营业员业绩图表分析", xAxisTextSize, barColor)
                    .show();
            sAdapter.notifyDataSetChanged();
        }else if(v.getId() == oneTipsLayout.getId()) {
            // Each tab passes the code of the mainDates entry at its position; for example, the
            // third tab sends 6, not 2.
            requestData(0);
        }else if(v.getId() == twoTipsLayout.getId()) {
            requestData(1);
        }else if(v.getId() == threeTipsLayout.getId()) {
            requestData(6);
        }else if(v.getId() == fourTipsLayout.getId()) {
            requestData(2);
        }else if(v.getId() == fiveTipsLayout.getId()) {
            requestData(3);
        }else if(v.getId() == sixTipsLayout.getId()) {
            requestData(4);
        }else if(v.getId() == sevenTipsLayout.getId()) {
            requestData(5);
        }
    }


    /**
     * Restyles the seven tabs so that only the tab for timeIndex is blue and underlined, then
     * stores the date type, resets the offset and starts a refresh. timeIndex is a date type code,
     * not a tab position: code 6 selects the third tab, and codes 2 to 5 select the fourth to
     * seventh tabs. A code outside 0 to 6 leaves the tab styling unchanged but is still sent.
     */
    private void requestData(int timeIndex){

        if(timeIndex == 0){
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }else if(timeIndex == 1){
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }else if(timeIndex == 2){
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fourTipsLine.setVisibility(View.VISIBLE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }else if(timeIndex == 3){

            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fiveTipsLine.setVisibility(View.VISIBLE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }else if(timeIndex == 4){

            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            sixTipsLine.setVisibility(View.VISIBLE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }else if(timeIndex == 5){

            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            sevenTipsLine.setVisibility(View.VISIBLE);
        }else if(timeIndex == 6){
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sixTipsLine.setVisibility(View.GONE);
            sevenTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            sevenTipsLine.setVisibility(View.GONE);
        }
        // The date type is stored before the refresh is triggered, so the onRefresh request
        // carries the new period. The offset set by a day pick or a custom date is reset to 0.
        salesAchievementRequestBean.setDateType(""+timeIndex);
        salesAchievementRequestBean.setOffset(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Receives picks from all three ListDialogs, told apart by the source number given when each
     * dialog was built: 1 for main date, 2 for child date, and any other number for warehouse.
     * value[0] is the entry's key and value[2] its label, and every pick ends in a refresh after
     * 500 ms.
     */
    @Override
    public void onItemClick(int pickUpSrc, String... value) {
        if (pickUpSrc == 1) {
            dateTypeTips.setText(value[2]);
            salesAchievementRequestBean.setDateType(value[0]);
        } else if (pickUpSrc == 2) {
            //记录偏移
            salesAchievementRequestBean.setDateType("0");
            // The child index counts days back from today, so index 3 becomes offset -3 under date
            // type 0. parseInt gets a plain number because the childDates keys are built from
            // ints.
            salesAchievementRequestBean.setOffset(0 - Integer.parseInt(value[0]));

            childDateTips.setText(value[2]);
        } else {
            cangkuName.setText(value[2]);
            // value[0] is the key of the picked warehouse and replaces the starting ID set in
            // onBCreate.
            salesAchievementRequestBean.setCangkuID(value[0]);
        }

        refreshLayout.autoRefresh(500);
    }

    //时间选择回调接口
    @Override
    public void onSelectDate(DateBeen startDate, DateBeen endDate) {
        // Copies the picked start date field by field into the existing startDateBeen, which
        // onBResume shows later.
        startDateBeen.setYear(startDate.getYear());
        startDateBeen.setMoth(startDate.getMoth());
        startDateBeen.setDate(startDate.getDate());

        // Number of days from the picked day forward to today; it is sent negated as the offset
        // under date type 0.
        int allDateOffSet = 0;

        // A date in a different year is rejected with a toast and nothing is requested.
        if (year == startDate.getYear()) {

            // Within the current year, a later month is refused, and so is a later day in the
            // current month. For example, with today 3-10, picking 4-1 or 3-12 shows the toast and
            // returns before any request is made.
            if (monthOfYear - startDate.getMoth() < 0) {
                Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                return;
            }
            MyLog.e(0 + "-o3k");
            if (monthOfYear == startDate.getMoth() && dayOfMonth - startDate.getDate() < 0) {
                Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                return;
            }

            if (monthOfYear == startDate.getMoth()) {
                // In the same month the offset is the plain day difference; for example, today
                // 3-10 and a pick of 3-4 give 6, which is sent as -6.
                allDateOffSet = dayOfMonth - startDate.getDate();
            } else {
                // The child day list covers only the current month, and this row is switched off
                // once the pick lies in an earlier month.
                childDateLayout.setEnabled(false);
                // Across months the offset is built from three parts: the days back to the last
                // day of the previous month, plus the full length of each month in between, plus the last day of
                // the start month minus the picked day. For example, today 3-10 and a pick of 1-20
                // in a non-leap year gives 10 + 28 + (31 - 20) = 49.
                allDateOffSet = dayOfMonth;
                // Takes one step per month back. Every step except the last adds a whole month's
                // length, and the last step, at the start month, adds only the days after the
                // picked day. getLastDayOfMonth is passed monthOfYear - i, a 1-based month number.
                // For example, today 2-5 and a pick of 1-31 run a single step that adds 31 - 31 =
                // 0, giving 5.
                for (int i = 1; i <= monthOfYear - startDate.getMoth(); i++) {
                    MyLog.e(DateUnit.getLastDayOfMonth(year, monthOfYear - i) + "R");
                    if (i != monthOfYear - startDate.getMoth()) {
                        allDateOffSet += DateUnit.getLastDayOfMonth(year, monthOfYear - i);
                        MyLog.e(allDateOffSet + "p");
                    } else {
                        allDateOffSet += DateUnit.getLastDayOfMonth(year, monthOfYear - i) - startDate.getDate();
                        MyLog.e(allDateOffSet + "y");
                    }
                }
            }
        } else {
            //选择日期去年数据
            Toast.makeText(this, "只支持查询当年的某一天", Toast.LENGTH_SHORT).show();
            // Any other year, earlier or later, is refused here, and the request is left
            // unchanged.
            return;
        }

        MyLog.e("allDateOffSet:"+monthOfYear+"|"+startDate.getMoth() + "||" + allDateOffSet);

        salesAchievementRequestBean.setDateType("0");

        // Negated, so a day in the past becomes a negative offset, the same sign a child date pick
        // produces.
        salesAchievementRequestBean.setOffset(0 - allDateOffSet);
        refreshLayout.autoRefresh(500);
        childDateTips.setText(startDate.getYear() + "-" + startDate.getMoth() + "-" + startDate.getDate());
        // Labels the period as by-date, because a single day now replaces the main date type.
        dateTypeTips.setText("按日期");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Every refresh sends the bean as it stands at this moment, so any filter change must be
        // stored in the bean before the refresh starts.
        salesAchievementPI.requestData(salesAchievementRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

    }

    @Override
    public void responseData(SalesAchievenmentBeen salesAchievenmentBeen) {
        this.salesAchievenmentBeen = salesAchievenmentBeen;
        // A null response leaves the screen unchanged, although the stored field is still replaced
        // with null; the base class call runs after the UI update in both cases.
        if (this.salesAchievenmentBeen != null) {
            updateUI();
        }
        super.responseData(salesAchievenmentBeen);

    }
}
