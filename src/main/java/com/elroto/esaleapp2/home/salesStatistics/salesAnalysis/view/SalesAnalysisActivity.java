/*
 * Shows a yearly or monthly sales analysis screen with a strip of the current period and the
 * twelve before it, a warehouse picker, a total figure, a per-item list and a line-chart dialog.
 * startAction stores the mode and an optional preselected date in static fields before starting
 * the activity, and onBCreate reads them to build the date strip and the request bean. Each
 * refresh copies the chosen warehouse ID and date into the bean and sends it through the
 * presenter. responseData then fills the list and chart axes and ends the refresh. Tapping a date
 * or choosing a warehouse both start a new refresh.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.adapter.DateListAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.adapter.SalesAnalysisAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisItemBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.presenter.SalesAnalysisPI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.presenter.SalesAnalysisPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LineChartDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/*
描述：全年/全月销售分析
-3 所有仓库
*/
public class SalesAnalysisActivity extends SalesAnalysisVImp implements DateListAdapter.OnDateChoiceListener, View.OnClickListener, ListDialog.OnListClickListener {
    /**
     * Static, so startAction must set it before the activity is created; both overloads reset or
     * replace it.
     */
    private static String mCheckDate = "";
    public static final int MONTH_MODE = 1;
    public static final int YEAR_MODE = 0;
    /**
     * YEAR_MODE or MONTH_MODE; any value other than YEAR_MODE is treated as month mode.
     */
    private static int mEntryMode = 0;
    private LoginUserInfo loginUserInfo;
    /**
     * The period sent as QueryMonthOrYear; it is set from mCheckDate or the current period, then
     * replaced on each date tap.
     */
    private String tempDataStr = "";
    private LinearLayoutManager dateLM, lm;
    /**
     * Index of the selected entry in dateList; it stays -1 if no entry matches tempDataStr.
     */
    private int scrollPosition = -1;
    @BindView(R.id.sale_analysis_list)
    RecyclerView sale_analysis_list;
    @BindView(R.id.date_list)
    RecyclerView date_list;
    @BindView(R.id.all_Achievement)
    TextView all_Achievement;
    @BindView(R.id.cangku_tips_layout)
    RelativeLayout cangku_tips_layout;
    @BindView(R.id.data_tips)
    TextView data_tips;
    @BindView(R.id.cangku_tips)
    TextView cangku_tips;
    @BindView(R.id.line_chart_button)
    LinearLayout line_chart_button;
    @BindView(R.id.title)
    TextView title;
    private SalesAnalysisPI salesAnalysisPI;
    private SalesAnalysisReqBean salesAnalysisReqBean;
    private List<String[]> dateList;
    private DateListAdapter dateListAdapter;
    private SalesAnalysisAdapter salesAnalysisAdapter;
    private List<SalesAnalysisItemBean> salesAnalysisItemBeans;
    private boolean isFirstIn = false;
    /**
     * Sent as CKID on every refresh; "-3" means all warehouses for back-office users.
     */
    private String cangKuID = "";
    private List<String[]> ckList;
    /**
     * The chart axes are rebuilt together from each successful response, so index i of both lists
     * describes the same item.
     */
    private List<Float> yAxisValue = new ArrayList<>();
    private List<String> xAxisValue = new ArrayList<>();
    private String tempStr;

    /*
    mCheckDate:要选中的日期
    mMode 模式：0 表示全年分析；1表示全月分析
    */
    public static void startAction(Context context, int mMode) {
        // Clearing mCheckDate makes onBCreate select the current year or month.
        mEntryMode = mMode;
        mCheckDate = "";
        HandlerActivity.startActivity(context, SalesAnalysisActivity.class);
    }

    public static void startAction(Context context, int mMode, String checkDate) {
        mEntryMode = mMode;
        mCheckDate = checkDate;
        HandlerActivity.startActivity(context, SalesAnalysisActivity.class);
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The presenter is only created here; it is attached to this view in onBStart.
        salesAnalysisPI = new SalesAnalysisPImp();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        if (mEntryMode == YEAR_MODE) {
            data_tips.setText("分析全年具体销售情况");
            title.setText("全年销售分析");
        } else {
            data_tips.setText("分析每月具体销售情况");
            title.setText("全月销售分析");
        }
        isFirstIn = true;

        if (TextUtils.isEmpty(mCheckDate)) {
            // With no preselected date, the current year or month is chosen by offset 0, which is
            // also the first strip entry.
            tempDataStr = mEntryMode == YEAR_MODE ? DateUnit.getOffsetYY(0) : DateUnit.getOffsetYYMM(0);
        } else {
            tempDataStr = mCheckDate;
        }
        // Must run after tempDataStr is set, because it marks the entry equal to tempDataStr and
        // records scrollPosition.
        initDateList();
        dateLM = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateListAdapter = new DateListAdapter(this);
        date_list.setLayoutManager(dateLM);
        dateListAdapter.setDateList(dateList);
        dateListAdapter.setOnDateChoiceListener(this);
        date_list.setAdapter(dateListAdapter);
        try {
            // If no entry matched, scrollPosition is still -1; any exception from scrolling is
            // printed and the screen still opens.
            date_list.scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lm = new LinearLayoutManager(this);
        salesAnalysisAdapter = new SalesAnalysisAdapter(this);
        sale_analysis_list.setLayoutManager(lm);
        sale_analysis_list.setAdapter(salesAnalysisAdapter);
        salesAnalysisReqBean = new SalesAnalysisReqBean();
        salesAnalysisReqBean.setLoginID(loginUserInfo.getLoginID());


        // The login version and user type decide the starting warehouse and which warehouses the
        // picker offers.
        if (MyConfig.loginVersion == 1) {
            if (MyConfig.userPermission.isBackStageUser()) {//后台用户
                cangKuID = "-3";
                cangku_tips.setText("所有仓库");
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true, true,true);
            } else {//门店用户
                cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
                cangku_tips.setText(loginUserInfo.getLoginCK().getWarehouseName());
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(false, false, false);
            }
        } else {//进销存版本
            cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
            cangku_tips.setText(loginUserInfo.getLoginCK().getWarehouseName());
            ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true, false, false);
        }

        // Starts the first refresh after 400 ms, which calls onRefresh and sends the first
        // request.
        refreshLayout.autoRefresh(400);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Builds 13 entries of {flag, period}, from offset 0 back to -12, where flag "1" marks the
     * entry equal to tempDataStr. For example, in month mode with tempDataStr equal to
     * DateUnit.getOffsetYYMM(-2), entry index 2 gets "1" and scrollPosition becomes 2. If no entry
     * matches, every flag stays "0".
     */
    private void initDateList() {
        dateList = new ArrayList<>();
        boolean isFound = false;
        String[] tempItemStrs;
        for (int i = 0; i >= -12; i--) {
            tempItemStrs = new String[2];
            tempItemStrs[0] = "0";
            if (mEntryMode == YEAR_MODE) {
                tempItemStrs[1] = DateUnit.getOffsetYY(i);
            } else {
                tempItemStrs[1] = DateUnit.getOffsetYYMM(i);
            }
            MyLog.e(MyLog.isDebug()?"dateStr:" + tempDataStr + "|" + tempItemStrs[1] :"");
            if (tempItemStrs[1].equals(tempDataStr)) {
                isFound = true;
                tempItemStrs[0] = "1";
            }
            dateList.add(tempItemStrs);
            // The flag is reset at once so that only the matching entry sets scrollPosition; a
            // later match would overwrite it.
            if (isFound) {
                isFound = false;
                scrollPosition = dateList.size() - 1;
            }
        }

    }

    @OnClick({R.id.back_button, R.id.cangku_tips_layout, R.id.line_chart_button})
    @Override
    public void onClick(View v) {
        // Clicks are ignored while MyConfig.isRefreshing is set.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (v.getId() == R.id.back_button) {
            onBackPressed();
            date_list.setOnClickListener(this);
        } else if (v.getId() == R.id.cangku_tips_layout) {//选择仓库
            if (MyConfig.userPermission.isBackStageUser()) {//后台用户
                // Dialog id 888168 is the one onItemClick checks when a warehouse is picked.
                ListDialog chooseDialog = new ListDialog(SalesAnalysisActivity.this, 888168, "仓库列表", ckList);
                chooseDialog.setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
            } else {
                ListDialog chooseDialog = new ListDialog(SalesAnalysisActivity.this, 888168, "仓库列表", ckList);
                chooseDialog.setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
            }
        } else if (v.getId() == R.id.line_chart_button) {
            if (mEntryMode == YEAR_MODE) {
                tempStr = "全年销售走势";
            } else {
                tempStr = "全月销售走势";
            }
            // The dialog gets the axis lists built by the last successful response; before any
            // response they are empty.
            LineChartDialog dialog = new LineChartDialog(SalesAnalysisActivity.this, xAxisValue,
                    yAxisValue, tempStr, true);
            dialog.show();
        }
    }


    @Override
    protected void onBStart() {
        // The presenter is attached on start and detached on stop, so responses reach the view
        // only while it is started, and a refresh still running here asks again.
        super.onBStart();
        salesAnalysisPI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        salesAnalysisPI.detachView();
    }

    @Override
    public void onDateChoice(String[] dateStrs) {
        //最重要，这里的日期不能使用"0"，只能根据实体类中的"1"
        tempDataStr = dateStrs[1];
        // The next refresh sends the tapped period.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The bean fields are set again on each refresh, so the last warehouse and date choices
        // are always sent.
        salesAnalysisReqBean.setCKID(cangKuID);
        salesAnalysisReqBean.setQueryMonthOrYear(tempDataStr);
        salesAnalysisPI.requestData(salesAnalysisReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Nothing is loaded here; the load-more state just finishes after 400 ms.
        refreshLayout.finishLoadMore(400);
    }

    @Override
    public void responseData(SalesAnalysisRespBean salesAnalysisRespBean) {
        super.responseData(salesAnalysisRespBean);
        int flag = salesAnalysisRespBean.getMessgeID();
        // Only message ID 1 counts as success; any other value clears the list and shows the
        // server message.
        if (flag == 1) {
            all_Achievement.setText("当前总业绩：" + MyConfig.CURRENCY_SYMBOLS + salesAnalysisRespBean.getTJAllAchievement());
            salesAnalysisItemBeans = salesAnalysisRespBean.getResponseList();
            MyLog.e(MyLog.isDebug() ? "salesAnalysisItemBeans.size():" + salesAnalysisItemBeans.size() : "");
            // Clearing first stops the chart from mixing old and new items.
            xAxisValue.clear();
            yAxisValue.clear();
            for(SalesAnalysisItemBean salesAnalysisItemBean:salesAnalysisItemBeans){
                xAxisValue.add(salesAnalysisItemBean.getTJName());
                // Each item's TJmoney string becomes a float for the chart's y axis.
                yAxisValue.add(NumberUtils.parseFloat(salesAnalysisItemBean.getTJmoney()));
            }
            salesAnalysisAdapter.setSalesAnalysisItemBeans(salesAnalysisItemBeans);
            salesAnalysisAdapter.notifyDataSetChanged();
        } else {
            all_Achievement.setText("当前总业绩：" + MyConfig.CURRENCY_SYMBOLS + "-");
            // The list is null until the first success, so it is only cleared when it exists.
            if (ObjectUtils.isNotNull(salesAnalysisItemBeans)) {
                salesAnalysisItemBeans.clear();
                salesAnalysisAdapter.notifyDataSetChanged();
            }
            Toast.makeText(this, salesAnalysisRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        // Ends the refresh on both success and failure.
        refreshLayout.finishRefresh(400);
    }


    @Override
    public void onItemClick(int dialogId, String... listItemIDs) {
        if (dialogId == 888168) {
            // The picked row carries the warehouse ID at index 0 and its display name at index 2.
            cangKuID = listItemIDs[0];
            // autoRefresh runs onRefresh, which reads the new cangKuID.
            refreshLayout.autoRefresh();
            cangku_tips.setText(listItemIDs[2]);
        }
    }
}
