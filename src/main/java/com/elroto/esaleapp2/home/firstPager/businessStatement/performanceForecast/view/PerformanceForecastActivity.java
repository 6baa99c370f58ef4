/*
 * Shows this month's sales forecast for one warehouse or for all of them, one row per store, in
 * rank order, with the forecast total above the list. onBCreate builds a request that carries the
 * login id and picks the starting warehouse, then starts a refresh. Each refresh, whether pulled
 * or auto-started, puts the current cangKuID into that request and hands it to the presenter. The
 * answer comes back through responseData, which sorts the rows, sums their forecasts and fills the
 * adapter. Picking another warehouse in the list dialog stores its id and refreshes again; the
 * presenter is attached only from onBStart to onBStop.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.view;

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

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.adapter.PerformanceForecastAdapter;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastItemBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastReqBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.presenter.PerformanceForecastPI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.presenter.PerformanceForecastPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
描述：业绩预测 (New2015_GetXSYC): per store this month's sales so far, the forecast for the whole
month and last month's figures, ranked by this month's rank.
-3 所有仓库
*/
public class PerformanceForecastActivity extends PerformanceForecastVImp implements View.OnClickListener, ListDialog.OnListClickListener {
    /**
     * Passed to ListDialog and checked again in onItemClick, so clicks from any other dialog that
     * reports to this listener are ignored.
     */
    private static final int CANGKU_DIALOG_ID = 888169;

    LinearLayout back_button;
    TextView title;
    RelativeLayout cangku_tips_layout;
    TextView cangku_tips;
    TextView all_forecast;
    RecyclerView performance_forecast_list;

    /**
     * Created once in onBCreate; it must be attached (onBStart) before its answers can reach
     * responseData.
     */
    private PerformanceForecastPI performanceForecastPI;
    /**
     * One request object is reused for every refresh: only its CKID changes, and the login id is
     * set once.
     */
    private PerformanceForecastReqBean performanceForecastReqBean;
    private PerformanceForecastAdapter performanceForecastAdapter;
    private LoginUserInfo loginUserInfo;
    /**
     * Empty only until onBCreate picks the starting warehouse; from then on it is whatever
     * onRefresh will send as CKID.
     */
    private String cangKuID = "";
    /**
     * Rows offered by the warehouse dialog; for back-office ERP users the list is built with all
     * three flags set.
     */
    private List<String[]> ckList;

    /**
     * Opens this screen through HandlerActivity; no extras are needed because the warehouse and
     * user come from the login state.
     */
    public static void startAction(Context context) {
        HandlerActivity.startActivity(context, PerformanceForecastActivity.class);
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        back_button = findViewById(R.id.back_button);
        title = findViewById(R.id.title);
        cangku_tips_layout = findViewById(R.id.cangku_tips_layout);
        cangku_tips = findViewById(R.id.cangku_tips);
        all_forecast = findViewById(R.id.all_forecast);
        performance_forecast_list = findViewById(R.id.performance_forecast_list);
        back_button.setOnClickListener(this);
        cangku_tips_layout.setOnClickListener(this);
        title.setText("业绩预测");

        // The presenter is not attached here; onBStart attaches it before any reply can arrive.
        performanceForecastPI = new PerformanceForecastPImp();
        // Read from the shared login state; a null here would fail on the next use, so the user
        // must be logged in before the screen opens.
        loginUserInfo = HomePackageHandler.loginUserInfo;

        performanceForecastAdapter = new PerformanceForecastAdapter(this);
        performance_forecast_list.setLayoutManager(new LinearLayoutManager(this));
        performance_forecast_list.setAdapter(performanceForecastAdapter);

        performanceForecastReqBean = new PerformanceForecastReqBean();
        performanceForecastReqBean.setLoginID(loginUserInfo.getLoginID());

        // Back-office users of the ERP edition start with all warehouses, everyone else with the
        // login warehouse; onRefresh sends the choice.
        if (MyConfig.loginVersion == 1 && MyConfig.userPermission.isBackStageUser()) {
            cangKuID = "-3";
            cangku_tips.setText("所有仓库");
            // The dialog list for this branch is built with all three flags on, while the other
            // branch passes a different set.
            ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true);
        } else {
            // The login warehouse supplies both the id sent to the server and the name shown in
            // the header.
            cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
            cangku_tips.setText(loginUserInfo.getLoginCK().getWarehouseName());
            ckList = loginUserInfo.getStringArrayCanLoginWarehouse(MyConfig.loginVersion != 1, false, false);
        }

        // Starts a refresh after a 400 ms delay; it reaches onRefresh, which sends the warehouse
        // chosen above.
        refreshLayout.autoRefresh(400);
    }

    @Override
    protected void onBStart() {
        // Attached on start and detached on stop, so answers reach the view only while started,
        // and a refresh still running here asks again.
        super.onBStart();
        performanceForecastPI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        performanceForecastPI.detachView();
    }

    /**
     * Handles both the back button and the warehouse header, since each is given this activity as
     * its listener.
     */
    @Override
    public void onClick(View v) {
        // While a request runs, every click is dropped, so neither leaving nor changing warehouse
        // can cross an answer still on its way.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (v.getId() == back_button.getId()) {
            onBackPressed();
        } else if (v.getId() == cangku_tips_layout.getId()) {//选择仓库
            // The dialog offers a search box and hides the ids, and it reports the chosen row back
            // to onItemClick under CANGKU_DIALOG_ID.
            new ListDialog(this, CANGKU_DIALOG_ID, "仓库列表", ckList)
                    .setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
        }
    }

    @Override
    public void onItemClick(int dialogId, String... listItemIDs) {
        if (dialogId == CANGKU_DIALOG_ID) {
            // [0] is the warehouse id, [2] its name.
            cangKuID = listItemIDs[0];
            cangku_tips.setText(listItemIDs[2]);
            // The new id takes effect only through the refresh: onRefresh copies it into the
            // request.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The warehouse is copied into the request just before each send, so a warehouse chosen
        // since the last request is the one asked for.
        performanceForecastReqBean.setCKID(cangKuID);
        performanceForecastPI.requestData(performanceForecastReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The whole forecast comes in one reply.
        refreshLayout.finishLoadMore(400);
    }

    @Override
    public void responseData(PerformanceForecastRespBean performanceForecastRespBean) {
        super.responseData(performanceForecastRespBean);
        // A message id of 1 is the only case treated as success; any other value clears the list
        // and shows the server's message.
        if (performanceForecastRespBean.getMessgeID() == 1) {
            List<PerformanceForecastItemBean> items = performanceForecastRespBean.getResponseList();
            sortByRank(items);
            // Summed as a float from the rows' YCMoney strings, e.g. rows of "1200.5" and "300"
            // give 1500.5, which is then shown to two decimals.
            float forecast = 0;
            for (PerformanceForecastItemBean item : items) {
                forecast += NumberUtils.parseFloat(item.getYCMoney());
            }
            all_forecast.setText("预测本月总业绩：" + MyConfig.CURRENCY_SYMBOLS + NumberUtils.getDecimalNumber(2, forecast));
            performanceForecastAdapter.setPerformanceForecastItemBeans(items);
        } else {
            // A dash in place of the total tells a failed request apart from a forecast of zero.
            all_forecast.setText("预测本月总业绩：" + MyConfig.CURRENCY_SYMBOLS + "-");
            // A new empty list replaces the old rows, so figures for the previous warehouse do not
            // stay on screen.
            performanceForecastAdapter.setPerformanceForecastItemBeans(new ArrayList<PerformanceForecastItemBean>());
            Toast.makeText(this, performanceForecastRespBean.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        // The adapter is only given the new list, so the view is redrawn here for both branches.
        performanceForecastAdapter.notifyDataSetChanged();
        // Closes the refresh header after a 400 ms delay, on success and on failure alike.
        refreshLayout.finishRefresh(400);
    }

    /**
     * The adapter shows list position as the rank, so rows are put in order of this month's rank
     * (TJno); rows without a rank go last.
     */
    private static void sortByRank(List<PerformanceForecastItemBean> items) {
        // Collections.sort is stable, so rows with equal ranks, including all unranked rows, keep
        // the order in which the server sent them.
        Collections.sort(items, new Comparator<PerformanceForecastItemBean>() {
            @Override
            public int compare(PerformanceForecastItemBean a, PerformanceForecastItemBean b) {
                // Both values are positive, so the subtraction cannot overflow; e.g. rank 3
                // against an unranked row gives 3 - 1073741823, which is negative, so the ranked
                // row comes first.
                return rankOf(a) - rankOf(b);
            }
        });
    }

    /**
     * Maps a row to its sort key: its positive rank, or a large value for anything not above zero.
     */
    private static int rankOf(PerformanceForecastItemBean item) {
        int rank = NumberUtils.parseInt(item.getTJno());
        // Half of Integer.MAX_VALUE keeps unranked rows behind every real rank while leaving room
        // for the subtraction in compare.
        return rank > 0 ? rank : Integer.MAX_VALUE / 2;
    }
}
