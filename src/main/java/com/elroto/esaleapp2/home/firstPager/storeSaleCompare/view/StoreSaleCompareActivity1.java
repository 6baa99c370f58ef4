/*
 * Shows a bar chart comparing store sales for the logged-in user's warehouse, with six tabs that
 * pick a date type and a date dialog that picks a day no later than today in the current year.
 * Tabs and the dialog each write to one shared request bean and then ask the inherited
 * refreshLayout to refresh. onRefresh passes that bean to the presenter, which is made and
 * attached in onResume and detached in onPause. Replies arrive in responseData, which rebuilds the
 * chart's axis lists from the returned map. An accepted pick sends date type "0" with a negative
 * day offset, while a tab changes only the date type.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elroto.esaleapp2.tools.DateUnit;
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

/**
 * Acts as its own click, date-change and date-confirm listener; the six tab layouts map in order
 * to date types 0 to 5.
 */
public class StoreSaleCompareActivity1 extends StoreSaleCompareVImp implements OnChangeLisener, OnSureLisener,
        View.OnClickListener {

    /**
     * The view fields below are assigned by StoreSaleCompareActivity1_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    @BindView(R.id.five_tips_layout)
    RelativeLayout fiveTipsLayout;
    @BindView(R.id.five_tips)
    TextView fiveTips;
    @BindView(R.id.five_tips_line)
    TextView fiveTipsLine;
    @BindView(R.id.six_tips_layout)
    RelativeLayout sixTipsLayout;
    @BindView(R.id.six_tips)
    TextView sixTips;
    @BindView(R.id.six_tips_line)
    TextView sixTipsLine;
    @BindView(R.id.date_picker_button)
    LinearLayout datePickerButton;
    @BindView(R.id.store_sale_compare_bar_chart)
    BarChart storeSaleCompareBarChart;
    @BindView(R.id.store_sale_compare_list)
    RecyclerView storeSaleCompareList;
    @BindView(R.id.ranking_tips_layout)
    LinearLayout rankingTipsLayout;

    /**
     * Replaced with a new instance on every resume and null until the first onResume, so onRefresh
     * needs onResume to have run first.
     */
    private StoreSaleComparePI storeSaleComparePI;

    private LoginUserInfo loginUserInfo = null;
    /**
     * The one request object that onBCreate, the tabs and the date picker all write to and that
     * onRefresh sends; values persist between writes, so a tab tap keeps any offset set by an
     * earlier accepted pick.
     */
    private StoreSaleCompareRequestBean storeSaleCompareRequestBean = null;
    /**
     * Latest reply; updateUI reads it and is only called once it is non-null.
     */
    private StoreSaleCompareBean storeSaleCompareBean = null;

    /**
     * Chart labels and values, cleared and refilled in place by each updateUI, and filled together
     * so both lists keep the same length.
     */
    private List<String> xAxisValue = new ArrayList<String>();
    private List<Float> yAxisValue = new ArrayList<Float>();
    /**
     * Bar color, read once in onBCreate and passed to every chart redraw.
     */
    private int barColor = 0;
    /**
     * Label size for the x axis; updateUI sets 12 for fewer than six bars and 6 otherwise, and an
     * empty reply keeps the previous size.
     */
    private float xAxisTextSize = 12f;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        barColor = getResources().getColor(R.color.taget_background_gree);
        storeSaleCompareRequestBean = new StoreSaleCompareRequestBean();
        // Requires HomePackageHandler.loginUserInfo and its login warehouse to be set before this
        // screen is created; a null in either makes the next line throw a NullPointerException.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        storeSaleCompareRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        // Starting values are date type "0" with offset 0, the same pair that the first tab and an
        // accepted pick of today send.
        storeSaleCompareRequestBean.setDateType("0");
        storeSaleCompareRequestBean.setOffset(0);
        storeSaleCompareRequestBean.setKhID(loginUserInfo.getLoginID());

        // The dialog is built once here and reused for every open of the picker.
        initTimeTaget();
    }

    /**
     * Start date for the picker, with a 1-based month; set to today here and in onSure, then moved
     * to the picked day after an accepted pick.
     */
    private int year, monthOfYear, dayOfMonth;
    private DatePickDialog dialog;
    /**
     * Reused Date whose fields onClick rewrites before each show of the dialog.
     */
    private Date date;

    private void initTimeTaget() {
        //使用Calendar获取系统时间作为选择器的初始显示时间
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added here; onClick subtracts it again for Date.
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        dialog = new DatePickDialog(this);
        //设置上下年分限制
        date = new Date();
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(this);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(this);
    }

    /**
     * A new presenter is made and attached on every resume and detached on pause, so each resumed
     * session triggers a fresh automatic refresh. autoRefresh does nothing while a refresh is still
     * running, whose reply came while paused and was dropped, so that one asks again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        storeSaleComparePI = new StoreSaleComparePImp();
        storeSaleComparePI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause with no presenter created yet; the detached presenter is
        // replaced at the next resume.
        if (storeSaleComparePI != null) {
            storeSaleComparePI.detachView();
        }
    }

    /**
     * Builds bar i from the map entry keyed by the string of i, counting from 1, so for a reply
     * with three entries the labels are "1", "2", "3" and the values are map.get("1"),
     * map.get("2") and map.get("3"). An empty map leaves both lists empty, and the chart is still
     * set with them.
     */
    private void updateUI() {
        xAxisValue.clear();
        yAxisValue.clear();
        if (storeSaleCompareBean.getMaps().size() != 0) {
            MyLog.e("IFelse1");
            Map<String, Float> mapo = storeSaleCompareBean.getMaps();
            if (mapo.size() < 6) {
                xAxisTextSize = 12f;
            } else {
                xAxisTextSize = 6f;
            }
            for (int m = 0; m < mapo.size(); m++) {
                xAxisValue.add(m + 1 + "");
                yAxisValue.add(mapo.get((m + 1) + ""));
            }
            MyLog.e("IFelse");
        }


        // Redraws the chart with the refilled lists, the title, the chosen label size and the
        // color read in onBCreate.
        BarChartSetting.setBarChart(storeSaleCompareBarChart, xAxisValue, yAxisValue, "门店销售数据对比", xAxisTextSize, barColor);
    }

    /**
     * Updates the chart only for a non-null reply, then hands the same reply, null or not, to the
     * parent class.
     */
    @Override
    public void responseData(StoreSaleCompareBean storeSaleCompareBean) {
        this.storeSaleCompareBean = storeSaleCompareBean;
        if (this.storeSaleCompareBean != null) {
            updateUI();
        }
        super.responseData(storeSaleCompareBean);
    }

    /**
     * Matches the tapped view by id against the bound fields; tabs one to six call requestData
     * with 0 to 5.
     */
    @Override
    @OnClick({R.id.back_button, R.id.date_picker_button, R.id.one_tips_layout, R.id.two_tips_layout, R.id.three_tips_layout, R.id.four_tips_layout, R.id.five_tips_layout, R.id.six_tips_layout})
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) {
            finish();
        } else if (view.getId() == datePickerButton.getId()) {
            // Date keeps years as an offset from 1900 and months from 0, so both stored values are
            // shifted back; a monthOfYear of 3 becomes month 2.
            date.setYear(year - 1900);
            date.setMonth(monthOfYear - 1);
            date.setDate(dayOfMonth);
            dialog.setStartDate(date);
            MyLog.e(year + "|p");
            // The dialog opens on today until a pick is accepted, then on that picked day.
            dialog.show();
        } else if (view.getId() == oneTipsLayout.getId()) {
            requestData(0);
        } else if (view.getId() == twoTipsLayout.getId()) {
            requestData(1);
        } else if (view.getId() == threeTipsLayout.getId()) {
            requestData(2);
        } else if (view.getId() == fourTipsLayout.getId()) {
            requestData(3);
        } else if (view.getId() == fiveTipsLayout.getId()) {
            requestData(4);
        } else if (view.getId() == sixTipsLayout.getId()) {
            requestData(5);
        }
    }

    /**
     * Highlights the tapped tab in blue with its underline shown, sets the other five to the dark
     * color with underlines hidden, then stores the type as a string, 3 becoming "3". A value
     * outside 0 to 5 changes no tab but is still stored.
     */
    private void requestData(int dateType) {
        if (dateType == 0) {
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);

            twoTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            sixTipsLine.setVisibility(View.GONE);
        } else if (dateType == 1) {
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);

            oneTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            sixTipsLine.setVisibility(View.GONE);
        } else if (dateType == 2) {
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);

            twoTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            sixTipsLine.setVisibility(View.GONE);
        } else if (dateType == 3) {
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fourTipsLine.setVisibility(View.VISIBLE);

            twoTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fiveTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            sixTipsLine.setVisibility(View.GONE);
        } else if (dateType == 4) {
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fiveTipsLine.setVisibility(View.VISIBLE);

            twoTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fourTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            sixTipsLine.setVisibility(View.GONE);
        } else if (dateType == 5) {
            sixTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            sixTipsLine.setVisibility(View.VISIBLE);

            twoTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            fiveTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
        }
        storeSaleCompareRequestBean.setDateType(dateType + "");
        // Only the date type was changed above; the refresh then sends the whole request through
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Runs on each refresh of the layout and sends whatever the shared request holds at that
     * moment, so the tab or pick that started the refresh is already applied.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        storeSaleComparePI.requestData(storeSaleCompareRequestBean);
    }


    /**
     * Called as the dialog's selection moves; it only logs the day, the 0-based month and the
     * year, and changes no state.
     */
    @Override
    public void onChanged(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        MyLog.e(calendar.get(Calendar.DAY_OF_MONTH) + "|" + calendar.get(Calendar.MONTH) + "|" + calendar.get(Calendar.YEAR));
    }

    /**
     * Parts of the last picked day, month 1-based; copied into the start-date fields after an
     * accepted pick.
     */
    private int choiceDate = 0, choiceMonth = 0, choiceYear = 0;

    /**
     * Turns the picked day into a non-positive offset from today and requests date
     * type "0" with it. For example, with today on 10 March of a non-leap year and 20
     * January picked: 10 + 28 + (31 - 20) = 49, sent as -49.
     */
    @Override
    public void onSure(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar today = Calendar.getInstance();
        // Resetting the start date to today before the checks means a rejected pick leaves the
        // picker opening on today next time.
        year = today.get(Calendar.YEAR);
        monthOfYear = today.get(Calendar.MONTH) + 1;
        dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        choiceDate = calendar.get(Calendar.DAY_OF_MONTH);
        choiceMonth = calendar.get(Calendar.MONTH) + 1;
        choiceYear = calendar.get(Calendar.YEAR);
        // number of days between the chosen date and today
        int dateAllOffSet = 0;
        // Only picks in the same year are measured; other years show a message and are not applied.
        if (year == choiceYear) {
            // A later month in the same year is rejected with a message, and nothing is requested.
            if (monthOfYear - choiceMonth < 0) {
                Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                return;
            } else {
                MyLog.e(dateAllOffSet + "-o3k");
                if (monthOfYear == choiceMonth) {
                    // Within the same month the offset is the plain day difference, so with today
                    // the 15th and the 9th picked it is 6; a later day is rejected.
                    if (dayOfMonth - choiceDate < 0) {
                        Toast.makeText(this, "请选择当前日期之前的某一天", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        dateAllOffSet = dayOfMonth - choiceDate;
                    }
                } else {
                    // For an earlier month, the days since the end of the previous month are
                    // counted first, then each whole month in between, then the remainder of the
                    // picked month.
                    dateAllOffSet = dayOfMonth;
                    // m counts months stepped back: with today in month 5 and month 3 picked, m is
                    // 1 then 2, adding month 4's full length and then month 3's length minus the
                    // picked day.
                    for (int m = 1; m <= monthOfYear - choiceMonth; m++) {
                        MyLog.e(DateUnit.getLastDayOfMonth(year, monthOfYear - m) + "R");
                        if (m != monthOfYear - choiceMonth) {
                            dateAllOffSet += DateUnit.getLastDayOfMonth(year, monthOfYear - m);
                            MyLog.e(dateAllOffSet + "p");
                        } else {
                            // For a picked month of 31 days with the 20th picked, this step adds
                            // 11.
                            dateAllOffSet += DateUnit.getLastDayOfMonth(year, monthOfYear - m) - choiceDate;
                            MyLog.e(dateAllOffSet + "y");
                        }
                    }
                }
            }
        } else {
            // A pick in any other year, earlier or later, is rejected with a message, and nothing
            // is requested.
            Toast.makeText(this, "只支持查询当年的某一天", Toast.LENGTH_SHORT).show();
            return;
        }
        MyLog.e("allDateOffSet:" + monthOfYear + "|" + choiceMonth + "||" + dateAllOffSet);

        // An accepted pick always uses date type "0", whichever tab is highlighted, and the tab
        // colors are left unchanged.
        storeSaleCompareRequestBean.setDateType("0");
        // Negated so that past days go out as negative numbers; today is sent as 0.
        storeSaleCompareRequestBean.setOffset(0 - dateAllOffSet);
        // The refresh reaches onRefresh, which sends the updated request.
        refreshLayout.autoRefresh();

        // The picked day is kept so the picker next opens on it; the next pick is still measured
        // from today.
        dayOfMonth = choiceDate;
        monthOfYear = choiceMonth;
        year = choiceYear;
    }


}
