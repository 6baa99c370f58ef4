/*
 * Shows the sales summary and a bar chart for one period, and lets the user choose that period.
 * The main list sets the date category (day, week, month, year), the period list picks how many
 * periods back from today, the year list switches to the months of an earlier year, and the date
 * picker picks one day of the current year. Each choice writes dateType and a negative offset into
 * the single request bean and calls refreshLayout.autoRefresh. onRefresh hands that bean to the
 * presenter, and responseData redraws the figures and the chart. A new presenter is attached on
 * each resume and detached on each pause.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.presenter.StoreSaleComparePI;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.presenter.StoreSaleComparePImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;
import com.elroto.esaleapp2.tools.StoreSaleCompareRequestBean;
import com.elroto.esaleapp2.tools.barChart.BarChartSetting;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StoreSaleCompareActivity extends StoreSaleCompareVImp implements View.OnClickListener, ListDialog.OnListClickListener, OnChangeLisener, OnSureLisener {


    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.date_picker_button)

    LinearLayout datePickerButton;
    @BindView(R.id.main_date_layout)
    LinearLayout mainDateLayout;
    @BindView(R.id.child_date_layout)
    LinearLayout childDateLayout;
    @BindView(R.id.sale_monney)
    TextView saleMonney;
    @BindView(R.id.sale_all_qty)
    TextView saleAllQty;
    @BindView(R.id.date_type_tips)
    TextView dateTypeTips;
    @BindView(R.id.child_date_tips)
    TextView childDateTips;
    @BindView(R.id.year_tips)
    TextView year_tips;
    @BindView(R.id.time_name)
    TextView timeName;
    @BindView(R.id.tongbi_name)
    TextView tongbName;
    @BindView(R.id.huanbi_name)
    TextView huanbiName;
    @BindView(R.id.sale_profit)
    TextView saleProfit;
    @BindView(R.id.interest_rate)
    TextView interestRate;
    @BindView(R.id.count_of_business)
    TextView countOfBusiness;
    @BindView(R.id.store_sale_compare_bar_chart)
    BarChart storeSaleCompareBarChart;
    @BindView(R.id.currency_symbol)
    TextView currency_symbol;

    @BindView(R.id.year_layout)
    LinearLayout year_layout;

    /**
     * The shown date: it starts at today and moves to a day picked in onSure, or to December 31 of
     * an earlier year chosen from the year list.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;


    private LoginUserInfo loginUserInfo = null;
    private StoreSaleCompareRequestBean storeSaleCompareRequestBean = null;
    private StoreSaleComparePI storeSaleComparePI;

    StoreSaleCompareBean storeSaleCompareBean = null;

    /**
     * Bar labels and values, cleared and refilled by every updateUI; index i of both belongs to
     * map key i+1.
     */
    List<String> xAxisValue = new ArrayList<>();
    List<Float> yAxisValue = new ArrayList<>();
    /**
     * Rows in the form onItemClick reads: strs[0] is the index or category code and strs[2] the
     * label; the middle item is not read in this class.
     */
    List<String[]> mainDates;
    List<String[]> childDates;
    List<String[]> years;

    int barColor = 0;
    /**
     * 12 for fewer than six bars, 6 otherwise.
     */
    float xAxisTextSize = 12f;

    DatePickDialog dialog;
    Date date;

    private int choiceDate = 0;
    private int choiceMonth = 0;
    private int choiceYear = 0;
    /**
     * Today's date as of the last initTimeTaget; period lists and day offsets count back from
     * these, not from the shown date.
     */
    int   currentYear=0;
    int   currentMonth=0;
    int  currentDay=0;

    /**
     * Months from the current month back to December of the chosen earlier year, or 0 for the
     * current year; it is added to every month offset.
     */
    int diffrentMonth=0;


    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);

        currency_symbol.setText("单位：元(" + MyConfig.CURRENCY_SYMBOLS + ")");
        barColor = getResources().getColor(R.color.taget_background_gree);

        // Default request is category 0 with offset 0, i.e. today, for the login warehouse and
        // login id; HomePackageHandler.loginUserInfo must already be set.
        storeSaleCompareRequestBean = new StoreSaleCompareRequestBean();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        storeSaleCompareRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        storeSaleCompareRequestBean.setDateType("0");
        storeSaleCompareRequestBean.setOffset(0);
        storeSaleCompareRequestBean.setKhID(loginUserInfo.getLoginID());

        // Must run before the lists below are built, because they read year, monthOfYear and
        // dayOfMonth.
        initTimeTaget();


        mainDates = new ArrayList<>();
        childDates = new ArrayList<>();
        years = new ArrayList<>();

        // One row per day of the current month, newest first: on the 5th, rows 0 to 4 are days 5
        // down to 1, and the row index becomes the offset.
        for (int i = 0; i < dayOfMonth; i++) {
            childDates.add(new String[]{"" + (i), "-2", year + "-" + monthOfYear + "-" + (dayOfMonth - i)});
        }
        // Twenty years, starting at the current one.
        for (int i = 0; i < 20; i++) {
            years.add(new String[]{"" + (i), "-2", (year - i) + ""});
        }

        // Category codes 0 to 3 (day, week, month, year) are sent as DateType.
        mainDates.add(new String[]{"0", "-1", "按日期"});
        mainDates.add(new String[]{"1", "-1", "按周期"});
        mainDates.add(new String[]{"2", "-1", "按月份"});
        mainDates.add(new String[]{"3", "-1", "按年份"});
    }

    private void initTimeTaget() {
        // Resets both the shown and the current date to now and rebuilds the picker;
        // Calendar.MONTH is zero-based, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        currentYear=year;
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        currentMonth=monthOfYear;
        dayOfMonth = calendar.get(Calendar.DATE);
        currentDay=dayOfMonth;


        dialog = new DatePickDialog(this);
        date = new Date();
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(this);
        dialog.setOnSureLisener(this);
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // A new presenter is attached on every resume because onBPause detaches the old one.
        // autoRefresh does nothing while a refresh is still running, whose reply came while
        // paused and was dropped, so that one asks again.
        storeSaleComparePI = new StoreSaleComparePImp();
        storeSaleComparePI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        refreshLayout.autoRefresh();
        // Shows the shown date in day form on every resume.
        childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        if (storeSaleComparePI != null) {
            storeSaleComparePI.detachView();
        }
    }


    /**
     * Needs a non-null storeSaleCompareBean; responseData checks that before calling.
     */
    private void updateUI() {

        saleAllQty.setText(storeSaleCompareBean.getTotalSalesQuantity() + "");

        countOfBusiness.setText(storeSaleCompareBean.getTotalBills() + "");

        saleMonney.setText(MyConfig.CURRENCY_SYMBOLS + storeSaleCompareBean.getXsdSellTotal());
        timeName.setText(storeSaleCompareBean.getDateNum() + "");
        tongbName.setText(storeSaleCompareBean.getYoy() + "");
        huanbiName.setText(storeSaleCompareBean.getMom() + "");

        // Profit and profit rate are shown only with the cost-view permission, otherwise a dash.
        if (MyConfig.userPermission.isCostView()) {
            saleProfit.setText(MyConfig.CURRENCY_SYMBOLS + storeSaleCompareBean.getGrossProfit() + "");
            interestRate.setText(storeSaleCompareBean.getGrossProfitRate() + "");
        } else {
            saleProfit.setText(MyConfig.CURRENCY_SYMBOLS + "-");
            interestRate.setText("-");
        }
        // Cleared even when the map is null or empty, so such a reply draws an empty chart.
        xAxisValue.clear();
        yAxisValue.clear();


        if (storeSaleCompareBean.getMaps() != null && storeSaleCompareBean.getMaps().size() != 0) {
            MyLog.e("IFelse1");
            Map<String, Float> mps = storeSaleCompareBean.getMaps();

            // E.g. 4 bars keep size 12, while 10 bars use size 6.
            if (mps.size() < 6) {
                xAxisTextSize = 12f;
            } else {
                xAxisTextSize = 6f;
            }
            for (int i = 0; i < mps.size(); i++) {

                // Category 1 labels the first seven bars with weekday characters starting with
                // Sunday; other categories use 1-based numbers.
                if (storeSaleCompareRequestBean.getDateType().equals("1")) {
                    if (i == 0) {
                        xAxisValue.add("日");
                    } else if (i == 1) {
                        xAxisValue.add("一");
                    } else if (i == 2) {
                        xAxisValue.add("二");
                    } else if (i == 3) {
                        xAxisValue.add("三");
                    } else if (i == 4) {
                        xAxisValue.add("四");
                    } else if (i == 5) {
                        xAxisValue.add("五");
                    } else if (i == 6) {
                        xAxisValue.add("六");
                    }
                } else {
                    xAxisValue.add((i + 1) + "");
                }

                // Values are looked up by 1-based string key, not by map iteration order.
                yAxisValue.add(mps.get("" + (i + 1)));
            }

            MyLog.e("IFelse");
        }


        // The chart is redrawn on every reply, including with empty lists.
        BarChartSetting.setBarChart(storeSaleCompareBarChart, xAxisValue, yAxisValue
                , "", xAxisTextSize, barColor);

    }

    @Override
    public void responseData(StoreSaleCompareBean bean) {
        this.storeSaleCompareBean = bean;
        // A null bean leaves the screen as it was, but the base class still receives it.
        if (storeSaleCompareBean != null) {
            updateUI();
        }
        super.responseData(bean);
    }


    @Override
    @OnClick({R.id.date_picker_button, R.id.main_date_layout, R.id.child_date_layout, R.id.back_button, R.id.year_layout})
    public void onClick(View v) {
        // Clicks are ignored while MyConfig.isRefreshing is set, so the request bean does not
        // change during a load.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                this.finish();
            } else if (v.getId() == mainDateLayout.getId()) {
                // The tag given to ListDialog (0, 1 or 2) selects the branch in onItemClick.
                new ListDialog(this, 0, "日期分类", mainDates).setDissplayID(false).setOnListClickListener(this).show();
            } else if (v.getId() == childDateLayout.getId()) {
                new ListDialog(this, 1, "选择时间段", childDates).setDissplayID(false).setOnListClickListener(this).show();
            } else if (v.getId() == backButton.getId()) {
                this.finish();
            } else if (v.getId() == datePickerButton.getId()) {
                // The Date setters take the year minus 1900 and a zero-based month; this opens the
                // picker at the shown date.
                date.setYear(year - 1900);
                date.setMonth(monthOfYear - 1);
                date.setDate(dayOfMonth);
                dialog.setStartDate(date);
                if (MyLog.isDebug()) {
                    MyLog.e(year + "|p");
                }
                dialog.show();
            } else if (v.getId() == year_layout.getId()) {
                new ListDialog(this, 2, "请选择年份", years).setDissplayID(false).setOnListClickListener(this).show();
            }
        }

    }

    @Override
    public void onItemClick(int Tag, String... strs) {
        // Tag 2, a year: switches to the monthly category and lists the months of that year.
        if (Tag == 2) {
            dateTypeTips.setText("按月份");

            year_tips.setText(strs[2]);

            // The current year puts the shown date and diffrentMonth back to today's state and
            // allows category changes again.
            if (strs[2].equals(currentYear+"")){
                initTimeTaget();
                diffrentMonth=0;
                if (mainDateLayout.isEnabled()==false){
                    mainDateLayout.setEnabled(true);
                }
            }else {
                if (mainDateLayout.isEnabled()){
                    // Category changes are blocked while an earlier year is shown.
                    mainDateLayout.setEnabled(false);
                }

                year=Integer.parseInt(strs[2]);
                // months between the current month and December of the chosen year
                diffrentMonth=currentMonth+(currentYear-year-1)*12;
                // E.g. in March 2024, choosing 2022 gives 3 + 1 * 12 = 15, the months from March
                // 2024 back to December 2022.
                if (currentYear!=year){
                    monthOfYear=12;
                    dayOfMonth=31;
                }

                if (MyLog.isDebug()){
                    MyLog.e("onItemClick:"+strs[2]+"|"+storeSaleCompareRequestBean.getDateType());
                }
            }

            childDates.clear();

            if (!storeSaleCompareRequestBean.getDateType().equals("2")){
                storeSaleCompareRequestBean.setDateType("2");
            }

            // Entry i is i months before the shown month (December of a past year); the offset
            // added on pick is diffrentMonth plus i.
            for (int i=0;i<monthOfYear;i++){
                // For a past year this gives 12 rows, row 0 December down to row 11 January; for
                // the current year it gives one row per month so far.
                childDates.add(new String[]{i+"","-2",year+"-"+(monthOfYear-i)});
            }

            childDateTips.setText(year + "-" + monthOfYear);

           // The first request for a past year is its December; for the current year, offset 0 is
           // the current month.
           storeSaleCompareRequestBean.setOffset(0 - diffrentMonth);

            refreshLayout.autoRefresh();

        } else {
            if (Tag == 0) {
                // Re-enabled in case onSure disabled it.
                if (childDateLayout.isEnabled() == false) {
                    childDateLayout.setEnabled(true);
                }
                dateTypeTips.setText(strs[2]);
                // The row's first item is the category code sent as DateType.
                storeSaleCompareRequestBean.setDateType(strs[0]);
                // 日期分类改变，及偏移量变为0
                 storeSaleCompareRequestBean.setOffset(0);
                // Every category rebuilds the period list from today's date, newest period first,
                // with the row index as the offset.
                childDates.clear();
                if (strs[0].equals("0")) {
                    if (year_layout.getVisibility() == View.GONE) {
                        year_layout.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < currentDay; i++) {
                        childDates.add(new String[]{"" + (i), "-2", currentYear + "-" + currentMonth + "-" + (currentDay - i)});
                    }

                    childDateTips.setText(currentYear + "-" + currentMonth + "-" + currentDay);
                } else if (strs[0].equals("1")) {
                    if (year_layout.getVisibility() == View.GONE) {
                        year_layout.setVisibility(View.VISIBLE);
                    }

                    int week = DateUnit.getCurrentWeek();

                    // Row i is i weeks before the week number that DateUnit.getCurrentWeek
                    // returns.
                    for (int i = 0; i < week; i++) {
                        childDates.add(new String[]{i + "", "-2", "第" + (week - i) + "周"});
                    }

                    childDateTips.setText("第" + week + "周");
                } else if (strs[0].equals("2")) {
                    if (year_layout.getVisibility() == View.GONE) {
                        year_layout.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < currentMonth; i++) {
                        childDates.add(new String[]{i + "", "-2", currentYear + "-" + (currentMonth - i)});
                    }
                    childDateTips.setText(currentYear + "-" + currentMonth);
                } else if (strs[0].equals("3")) {

                    // The year list is hidden for the yearly category, whose period list instead
                    // holds 20 years back from the shown year.
                    if (year_layout.getVisibility() == View.VISIBLE) {
                        year_layout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < 20; i++) {
                        childDates.add(new String[]{i + "", "-2", (year - i) + ""});
                    }
                    childDateTips.setText(year + "");
                }
            } else if (Tag == 1) {
                // diffrentMonth only counts for the monthly list, whose entries start from December
                // of a past year.
                int monthOffset = storeSaleCompareRequestBean.getDateType().equals("2") ? diffrentMonth : 0;
                // E.g. with diffrentMonth 15 (December 2022 seen from March 2024), row 2, October
                // 2022, gives offset -17.
                storeSaleCompareRequestBean.setOffset(0-monthOffset - Integer.parseInt(strs[0]));
                childDateTips.setText(strs[2]);
            }

            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Sends the bean as it stands; the presenter created in onBResume must be attached.
        storeSaleComparePI.requestData(storeSaleCompareRequestBean);
    }

    @Override
    public void onChanged(Date dateSelected) {
        // Only logs the date while the picker moves; the request changes only in onSure.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSelected);
        if (MyLog.isDebug()) {
            MyLog.e(calendar.get(Calendar.DATE) + "|" + calendar.get(Calendar.MONTH) + "|" + calendar.get(Calendar.YEAR));
        }
    }

    @Override
    public void onSure(Date dateSelected) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSelected);

        // Calendar.MONTH is zero-based, hence the + 1 for choiceMonth.
        choiceDate = calendar.get(Calendar.DATE);
        choiceMonth = calendar.get(Calendar.MONTH) + 1;
        choiceYear = calendar.get(Calendar.YEAR);

        // number of days between today and the chosen one
        int allDateOffSet = 0;
        if (currentYear == choiceYear) {

            // A later month than the current one is refused; the return leaves the request
            // unchanged.
            if ((currentMonth - choiceMonth) < 0) {
                Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                return;
            }
            if (MyLog.isDebug()){
                MyLog.e(0+"-o3k");
            }
            if (currentMonth == choiceMonth) {
                if ((currentDay - choiceDate) < 0) {
                    Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                    return;
                }

                // E.g. today the 5th and chosen the 2nd gives 3 days back.
                allDateOffSet = currentDay - choiceDate;

            } else {
                childDateLayout.setEnabled(false);

                // Start with the days back to the last day of the previous month, then add whole
                // earlier months, and for the chosen month its length minus the chosen day.
                allDateOffSet = currentDay;
                for (int i = 1; i <= (currentMonth - choiceMonth); i++) {

                    if (MyLog.isDebug()){
                        MyLog.e(DateUnit.getLastDayOfMonth(year,(monthOfYear-i))+"R");
                    }

                    if (i != (currentMonth - choiceMonth)) {
                        allDateOffSet = allDateOffSet + DateUnit.getLastDayOfMonth(currentYear,(currentMonth-i));

                        if (MyLog.isDebug()){
                            MyLog.e(allDateOffSet+"p");
                        }

                    } else {
                        // E.g. today 2024-03-05 and chosen 2024-01-20: 5 + 29 (February) + (31 -
                        // 20) = 45 days back.
                        allDateOffSet = allDateOffSet + DateUnit.getLastDayOfMonth(currentYear,(currentMonth-i)) - choiceDate;

                        if (MyLog.isDebug()) {
                            MyLog.e(allDateOffSet + "y");
                        }
                    }
                }

            }
        } else {
            // A different year gives a toast and is not applied.
            Toast.makeText(this, "只支持查询当年的某一天", Toast.LENGTH_SHORT).show();
            allDateOffSet = 0;
            return;
        }

        if (MyLog.isDebug()) {
            MyLog.e("allDateOffSet:" + monthOfYear + "|" + choiceMonth + "||" + allDateOffSet + "");
        }

        // The day category with the computed offset, e.g. 45 days back becomes -45.
        storeSaleCompareRequestBean.setDateType("0");
        storeSaleCompareRequestBean.setOffset(0-allDateOffSet);

        refreshLayout.autoRefresh();

        dateTypeTips.setText("按日期");

        // The chosen date becomes the shown date; day lists and offsets still count back from
        // today.
        dayOfMonth = choiceDate;
        monthOfYear = choiceMonth;
        year = choiceYear;

        // This resets the offset to 0 and starts a second refresh, so the offset is set again
        // after it.
        onItemClick(0,"0","-1","按日期");
        storeSaleCompareRequestBean.setOffset(0-allDateOffSet);
        childDateTips.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
    }
}
