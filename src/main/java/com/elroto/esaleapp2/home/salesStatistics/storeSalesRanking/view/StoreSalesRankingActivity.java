/*
 * Store sales ranking screen: it lists each store's sales for a chosen period and warehouse and
 * can show the same figures as a bar chart. onBCreate builds the period strip and result list,
 * fills one request bean and starts a refresh. Each refresh copies the current warehouse and
 * period into that bean and sends it through the presenter. responseData fills the list and the
 * chart values. Picking a period or a warehouse only changes the fields the next refresh reads,
 * then starts one. The presenter is attached in onBStart and detached in onBStop.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view;

import android.content.Context;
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
import com.elroto.esaleapp2.home.adapter.DateListAdapter;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.adapter.StoreSalesRankingAdapter;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingItemBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingReqBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.presenter.StoreSalesRankingPI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.presenter.StoreSalesRankingPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.BarChartDialog;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class StoreSalesRankingActivity extends StoreSalesRankingVImp implements
        DateListAdapter.OnDateChoiceListener, View.OnClickListener, ListDialog.OnListClickListener {
    public static final int YEAR_MODE = 0; //年的模式
    public static final int MONTH_MODE = 1; //月的模式
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line_chart_button)
    LinearLayout line_chart_button;
    @BindView(R.id.cangku_tips)
    TextView cangku_tips;
    @BindView(R.id.data_tips)
    TextView data_tips;
    @BindView(R.id.cangku_tips_layout)
    RelativeLayout cangku_tips_layout;
    @BindView(R.id.date_list)
    RecyclerView date_list;
    @BindView(R.id.sale_analysis_list)
    RecyclerView sale_analysis_list;
    @BindView(R.id.all_Achievement)
    TextView all_Achievement;
    private LoginUserInfo loginUserInfo;
    /**
     * Date type code sent with each refresh. It holds the third element of the chosen period
     * entry.
     */
    private String tempDataStr = "";
    private int scrollPosition = -1;
    private StoreSalesRankingPI storeSalesRankingPI;
    private LinearLayoutManager dateLM, lm;
    private DateListAdapter dateListAdapter;
    private String tempStr;
    private static String mCheckDate = "";
    private static int mEntryMode;

    /**
     * Stores the entry mode and clears any earlier check date before the screen opens. Both are
     * static, so each call overwrites the previous values.
     */
    public static void startAction(Context context, int entryMode) {
        mEntryMode = entryMode;
        mCheckDate = "";
        HandlerActivity.startActivity(context, StoreSalesRankingActivity.class);
    }

    /**
     * Same as the other overload, but keeps the given check date.
     */
    public static void startAction(Context context, int entryMode, String checkDate) {
        mEntryMode = entryMode;
        mCheckDate = checkDate;
        HandlerActivity.startActivity(context, StoreSalesRankingActivity.class);
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        storeSalesRankingPI = new StoreSalesRankingPImp();
        loginUserInfo = HomePackageHandler.loginUserInfo;

        // Colour used for the bars in the chart dialog.
        barColor = getResources().getColor(R.color.taget_background_red_1);
        isFirstIn = true;
        // "2" is the third element of the 本月 entry, the only entry whose first element is "1", so
        // the first refresh asks for that period.
        tempDataStr = "2";
        // dateList must exist before it is handed to the adapter below.
        initDateList();
        dateLM = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        dateListAdapter = new DateListAdapter(this);
        date_list.setLayoutManager(dateLM);
        dateListAdapter.setDateList(dateList);
        dateListAdapter.setOnDateChoiceListener(this);
        date_list.setAdapter(dateListAdapter);
        try {
            date_list.scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }


        lm = new LinearLayoutManager(this);
        storeSalesRankingAdapter = new StoreSalesRankingAdapter(this);
        sale_analysis_list.setLayoutManager(lm);
        sale_analysis_list.setAdapter(storeSalesRankingAdapter);
        // The request bean is built once and reused for every request. TJtype stays "2" and the
        // empty filters stay empty. Later code rewrites only CangkuID and DateType, on each
        // refresh, and KHID, on a warehouse pick.
        storeSalesRankingReqBean = new StoreSalesRankingReqBean();
        storeSalesRankingReqBean.setLoginID(loginUserInfo.getLoginID());
        storeSalesRankingReqBean.setaSQL("");
        storeSalesRankingReqBean.setJJID("");
        storeSalesRankingReqBean.setLBID("");
        storeSalesRankingReqBean.setPPID("");
        storeSalesRankingReqBean.setTJtype("2");
        storeSalesRankingReqBean.setKHID("-3");
        //根据不同用户处理默认仓库
        if (MyConfig.loginVersion == 1) {
            // Back-stage users start on all warehouses (-3). Other users start on their login
            // warehouse.
            if (MyConfig.userPermission.isBackStageUser()) {
                cangKuID = "-3";
                cangku_tips.setText("所有仓库");
            } else {
                cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
                cangku_tips.setText(loginUserInfo.getLoginCK().getWarehouseName());
            }
        } else {
            // For other login versions, "all warehouses" is sent as -1 rather than -3.
            cangKuID = "-1";
            cangku_tips.setText("所有仓库");
        }
        storeSalesRankingReqBean.setCangkuID(cangKuID);
        // No request is sent here. The auto refresh leads to onRefresh, which copies cangKuID and
        // tempDataStr into the bean and sends it.
        refreshLayout.autoRefresh(400);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each entry is {flag, label, date type code}. onDateChoice sends the third element as the
     * date type, e.g. choosing 上月 sends "3".
     */
    private void initDateList() {
        dateList = new ArrayList<>();
        dateList.add(new String[]{"0", "本日", "0"});
        dateList.add(new String[]{"0", "昨日", "1"});
        dateList.add(new String[]{"1", "本月", "2"});
        dateList.add(new String[]{"0", "上月", "3"});
        dateList.add(new String[]{"0", "三个月", "4"});
        dateList.add(new String[]{"0", "本年", "5"});
        dateList.add(new String[]{"0", "7天内", "6"});
    }

    @OnClick({R.id.back_button, R.id.cangku_tips_layout, R.id.line_chart_button})
    @Override
    public void onClick(View view) {
        // All three clicks are ignored while MyConfig.isRefreshing is set.
        if (!MyConfig.isRefreshing) {
            if (view.getId() == R.id.back_button) {
                onBackPressed();
            } else if (view.getId() == R.id.cangku_tips_layout) {
                // onItemClick checks for the dialog id 888168 to recognise a warehouse pick.
                new ListDialog(this, 888168, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true, true, false)).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
            } else if (view.getId() == R.id.line_chart_button) {
                // The chart shows the names and amounts kept from the last successful response,
                // and is empty before the first one.
                new BarChartDialog(this, xAxisValue, yAxisValue, "各门店销售对比图", xAxisTextSize, barColor).show();
            }
        }
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // Attach and detach follow start and stop, so responses arriving while the screen is
        // stopped are discarded by the model, and a refresh still running here asks again.
        storeSalesRankingPI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        storeSalesRankingPI.detachView();
    }

    @Override
    public void onDateChoice(String[] date) {
        MyLog.e(MyLog.isDebug() ? "onDateChoice:" + date[2] : "");
        // Only the period code is stored here; the refresh below sends it.
        tempDataStr = date[2];
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        MyLog.e(MyLog.isDebug() ? "onRefresh:" + tempDataStr : "");
        // Copied on every refresh because onItemClick changes cangKuID without updating the bean's
        // warehouse field.
        storeSalesRankingReqBean.setCangkuID(cangKuID);
        storeSalesRankingReqBean.setDateType(tempDataStr);
        storeSalesRankingPI.requestData(storeSalesRankingReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // No paging here: load-more just finishes after 400 ms.
        refreshLayout.finishLoadMore(400);
    }

    @Override
    public void responseData(StoreSalesRankingRespBean storeSalesRankingRespBean) {
        super.responseData(storeSalesRankingRespBean);
        // A MessgeID of 1 counts as success. Any other value clears the list and shows the reply's
        // message.
        if (storeSalesRankingRespBean.getMessgeID() == 1) {
            storeSalesRankingItemBeans = storeSalesRankingRespBean.getResponseList();
            MyLog.e(MyLog.isDebug() ? "storeSalesRankingItemBeans.size():" + storeSalesRankingItemBeans.size() : "");
            // Six or more stores shrink the chart's axis labels: 5 stores keep size 12, while 6
            // stores get size 6.
            if (storeSalesRankingItemBeans == null || storeSalesRankingItemBeans.size() >= 6) {
                xAxisTextSize = 6;
            } else {
                xAxisTextSize = 12;
            }
            // The chart lists are rebuilt from scratch so each index holds one store's name and
            // amount, in list order.
            xAxisValue.clear();
            yAxisValue.clear();
            for (StoreSalesRankingItemBean storeSalesRankingItemBean : storeSalesRankingItemBeans) {
                xAxisValue.add(storeSalesRankingItemBean.getTJName());
                // Amounts arrive as strings and are parsed to floats for the chart.
                yAxisValue.add(NumberUtils.parseFloat(storeSalesRankingItemBean.getTJmoney()));
            }
            storeSalesRankingAdapter.setStoreSalesRankingItemBeans(storeSalesRankingItemBeans);
            storeSalesRankingAdapter.notifyDataSetChanged();
        } else {
            //请求失败时清空列表并提示信息
            if (ObjectUtils.isNotNull(storeSalesRankingItemBeans)) {
                // This is the same list handed to the adapter on the last success, so clearing it
                // empties the shown rows. The chart lists keep their old values.
                storeSalesRankingItemBeans.clear();
                storeSalesRankingAdapter.notifyDataSetChanged();
            }
            Toast.makeText(this, storeSalesRankingRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        // Ends the refresh in both branches, so the indicator stops after a failure too.
        refreshLayout.finishRefresh(400);
    }

    private boolean isFirstIn;
    private List<String[]> dateList;
    private StoreSalesRankingReqBean storeSalesRankingReqBean;
    private StoreSalesRankingAdapter storeSalesRankingAdapter;
    private List<StoreSalesRankingItemBean> storeSalesRankingItemBeans;
    /**
     * Warehouse ID sent with every refresh. It is set in onBCreate from the login and changed by
     * onItemClick.
     */
    private String cangKuID = "";
    /**
     * Chart values: the amount here and the name in xAxisValue at the same index describe one
     * store.
     */
    private List<Float> yAxisValue = new ArrayList<>();
    private List<String> xAxisValue = new ArrayList<>();
    private int barColor = 0;
    /**
     * Axis label size for the bar chart, recomputed on every successful response.
     */
    private float xAxisTextSize = 12;

    @Override
    public void onItemClick(int dialogId, String... content) {
        // content[0] is used as the picked warehouse ID, and content[2] as the text shown for it.
        if (dialogId == 888168) {
            MyLog.e(MyLog.isDebug() ? "onItemClick:" + content[0] + " | " + content[2] : "");
            // Set before the refresh starts; onRefresh copies it into the bean.
            cangKuID = content[0];
            refreshLayout.autoRefresh();
            storeSalesRankingReqBean.setKHID(content[0]);
            cangku_tips.setText(content[2]);
        }
    }
}
