/*
 * Shows the detail list for one item picked from the sale ranking. It builds one request from
 * intent extras and the shared MyConfig settings and loads it through the presenter. onBCreate
 * fills the request and wires the list, and onBResume attaches the presenter and starts an auto
 * refresh whose onRefresh asks for page 1. The answer arrives in responseData, which replaces or
 * appends the adapter rows and then lets the parent close the refresh header or footer. onBPause
 * detaches the presenter and closes any open refresh, and a mode picked from the dialog is written
 * back to MyConfig before the list refreshes again.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view;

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

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.adapter.CommoditySaleRankingChildAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.presenter.CommoditySaleRankingChildPI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.presenter.CommoditySaleRankingChildPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommoditySaleRankingChildActivity extends CommoditySaleRankingChildVImp implements View.OnClickListener, ListDialog.OnListClickListener {


    @BindView(R.id.commodity_child_list)
    RecyclerView commodityChildList;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.list_mode_button)
    LinearLayout list_mode_button;
    @BindView(R.id.list_mode)
    TextView list_mode;
    private LoginUserInfo loginUserInfo;
    /**
     * Set when a page comes back with fewer than 20 rows and cleared when a page of 20 or more
     * arrives.
     */
    private boolean isLastPager = false;

    private CommoditySaleRankingChildAdapter commoditySaleRankingChildAdapter;
    private CommoditySaleRankingChildPI commoditySaleRankingChildPI;
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;
    private CommoditySaleRankingBean commoditySaleRankingBean;
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans;

    private LinearLayoutManager lm;

    /**
     * These three are replaced in onBCreate by whatever getStringExtra returns, which is null when
     * the extra is absent.
     */
    private String whereValueOfDetail = "";
    private String queryID = "";
    private String dateType = "";
    /**
     * Each entry is {mode code, "-1", label} for ListDialog; onItemClick reads the code from index
     * 0 and the label from index 2.
     */
    private List<String[]> modeList = new ArrayList<>();

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Read once at creation, so the request carries the login ID that was current when this
        // screen opened.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        whereValueOfDetail = getIntent().getStringExtra("WhereValueOfDetail");
        queryID = getIntent().getStringExtra("queryID");
        dateType = getIntent().getStringExtra("dateType");


        commoditySaleRankingRequestBean = new CommoditySaleRankingRequestBean();
        // Warehouse, date type and group-by start from the values held in MyConfig; the date type
        // is overwritten below when the dateType extra matches one of the mapped codes.
        commoditySaleRankingRequestBean.setCangkuID(MyConfig.CURRENT_QUERY_CANGKU);
        commoditySaleRankingRequestBean.setDateType(MyConfig.commoditySaleRankingRequestBean.getDateType());
        commoditySaleRankingRequestBean.setGroupByType(MyConfig.commoditySaleRankingRequestBean.getGroupByType());
        commoditySaleRankingRequestBean.setLoginID(loginUserInfo.getLoginID());
        commoditySaleRankingRequestBean.setOrderType("11");

        // The detail page index starts at 1 and nothing in this class advances it.
        commoditySaleRankingRequestBean.setPagerIndexOfDetail("1");
        commoditySaleRankingRequestBean.setWhereValueOfDetail(whereValueOfDetail);
        // TJtype carries the list mode and changes afterwards only through onItemClick.
        commoditySaleRankingRequestBean.setTJtype(MyConfig.COMMODITY_SALE_RANKING_MODE);

        // Codes "0" and "6" get their own labels; any other value, including "1", gets the third
        // label, the one modeList pairs with "1".
        if (MyConfig.COMMODITY_SALE_RANKING_MODE.equals("0")) {
            list_mode.setText("按商品");
        } else if (MyConfig.COMMODITY_SALE_RANKING_MODE.equals("6")) {
            list_mode.setText("按款色");
        } else {
            list_mode.setText("按款号");
        }

        modeList.add(new String[]{"0", "-1", "按商品"});
        modeList.add(new String[]{"6", "-1", "按款色"});
        modeList.add(new String[]{"1", "-1", "按款号"});

        //按当前查询模式设置筛选条件
        if (MyConfig.CURRENT_QUERY_MODE == 0) {
            // Exactly one of JJID, PPID and LBID receives queryID, for CURRENT_QUERY_MODE 0, 1 or
            // 2, and the others are set to empty strings; any other mode leaves all three empty
            // and filters through aSQL.
            commoditySaleRankingRequestBean.setJJID(queryID);
            commoditySaleRankingRequestBean.setPPID("");
            commoditySaleRankingRequestBean.setLBID("");
            commoditySaleRankingRequestBean.setKHID("");
        } else if (MyConfig.CURRENT_QUERY_MODE == 1) {
            commoditySaleRankingRequestBean.setJJID("");
            commoditySaleRankingRequestBean.setPPID(queryID);
            commoditySaleRankingRequestBean.setLBID("");
            commoditySaleRankingRequestBean.setKHID("");
        } else if (MyConfig.CURRENT_QUERY_MODE == 2) {
            commoditySaleRankingRequestBean.setJJID("");
            commoditySaleRankingRequestBean.setPPID("");
            commoditySaleRankingRequestBean.setLBID(queryID);
            commoditySaleRankingRequestBean.setKHID("");
        } else {
            commoditySaleRankingRequestBean.setJJID("");
            commoditySaleRankingRequestBean.setPPID("");
            commoditySaleRankingRequestBean.setLBID("");
            // With loginVersion 1 each single quote in queryID is doubled once; otherwise the
            // clause itself sits in doubled quotes and each quote in queryID becomes four.
            // Example: queryID a'b gives and kuanid='a''b' for version 1 and and kuanid=''a''''b''
            // otherwise. A null queryID is concatenated as the text null.
            if (MyConfig.loginVersion == 1) {
                //转义单引号，防止SQL注入
                String safeQueryID = queryID == null ? null : queryID.replace("'", "''");
                commoditySaleRankingRequestBean.setaSQL("and kuanid='" + safeQueryID + "'");
            } else {
                //语句嵌在外层字符串中，单引号需再加倍
                String safeQueryID = queryID == null ? null : queryID.replace("'", "''''");
                commoditySaleRankingRequestBean.setaSQL("and kuanid=''" + safeQueryID + "''");
            }
            commoditySaleRankingRequestBean.setKHID("");
        }

        // Maps the dateType extra onto the request's date codes: 0 to 6, 1 to 2, 2 to 3, 3 to 4, 4
        // to 5 and 6 to 0; any other value, such as 5, keeps the date type copied from MyConfig.
        if (dateType.equals("0")){
            commoditySaleRankingRequestBean.setDateType("6");
        }else if (dateType.equals("1")){
            commoditySaleRankingRequestBean.setDateType("2");
        }else if (dateType.equals("2")){
            commoditySaleRankingRequestBean.setDateType("3");
        }else if (dateType.equals("3")){
            commoditySaleRankingRequestBean.setDateType("4");
        }else if (dateType.equals("4")){
            commoditySaleRankingRequestBean.setDateType("5");
        }else if (dateType.equals("6")){
            commoditySaleRankingRequestBean.setDateType("0");
        }

        // The list is wired here but filled only once a refresh returns through responseData.
        lm = new LinearLayoutManager(this);
        commoditySaleRankingChildAdapter = new CommoditySaleRankingChildAdapter(this);
        commodityChildList.setLayoutManager(lm);
        commodityChildList.setAdapter(commoditySaleRankingChildAdapter);

        // Created once here but attached in onBResume, because onBPause detaches it and each
        // resume must reattach before the refresh calls requestData.
        commoditySaleRankingChildPI = new CommoditySaleRankingChildPImp();
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // Attach must come before autoRefresh: the refresh, started after 500 ms, ends in
        // onRefresh calling requestData, which uses the model that attachView creates.
        commoditySaleRankingChildPI.attachView(this);
        refreshLayout.autoRefresh(500);
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        if (commoditySaleRankingChildPI != null) {
            // Detaching also clears the presenter's in-flight flag, so a request left unanswered
            // at pause does not block the refresh on the next resume.
            commoditySaleRankingChildPI.detachView();
        }
        // Closes whichever refresh animation is still open, since the request behind it may not be
        // answered before the pause.
        finishRefreshLayout();
    }

    public void finishRefreshLayout() {
        // Only one state is closed, with the header checked first; closing the footer passes
        // noMoreData false.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50, true);
        } else if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore(50, true, false);
        }
    }

    @Override
    public void responseData(CommoditySaleRankingBean param) {
        // The whole response is kept, and paging is decided from the row count. Fewer than 20 rows
        // marks the last page and sets lastDate false, which the parent's responseData reads to
        // set the footer's no-more-data state. For example, 12 rows set lastDate false, while 20
        // rows leave the lastDate the response carried.
        commoditySaleRankingBean = param;
        commoditySaleRankingChildBeans = param.getCommoditySaleRankingChildBeans();
        if (commoditySaleRankingChildBeans != null && commoditySaleRankingChildBeans.size() != 0) {
            if (commoditySaleRankingChildBeans.size() < 20) {
                isLastPager = true;
                param.setLastDate(false);
            } else {
                if (isLastPager) {
                    isLastPager = false;
                }
            }
            // Main page 1 replaces the adapter rows and any other page appends them.
            if (commoditySaleRankingRequestBean.getPagerIndexOfMain() == 1) {
                commoditySaleRankingChildAdapter.setCommoditySaleRankingChildBeans(commoditySaleRankingChildBeans);
            } else {
                commoditySaleRankingChildAdapter.addCommoditySaleRankingChildBeans(commoditySaleRankingChildBeans);
            }
        } else {
            // A null or empty row list clears the adapter's own list in place, so an empty result
            // empties the screen instead of keeping the previous rows.
            commoditySaleRankingChildAdapter.getCommoditySaleRankingChildBeans().clear();
        }
        commoditySaleRankingChildAdapter.notifyDataSetChanged();
        // Called last so the header or footer is closed only after the adapter already holds the
        // new rows.
        super.responseData(param);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // Every pull-to-refresh restarts at main page 1, so its response replaces the list.
        commoditySaleRankingRequestBean.setPagerIndexOfMain("1");
        commoditySaleRankingChildPI.requestData(commoditySaleRankingRequestBean);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        // Load-more sends no request; the footer is closed at once and the list keeps its current
        // rows.
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.back_button, R.id.list_mode_button})
    @Override
    public void onClick(View v) {
        // Both buttons ignore clicks while MyConfig.isRefreshing is set.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                onBackPressed();
            } else if (v.getId() == list_mode_button.getId()) {
                // The dialog is tagged with the button's id, which onItemClick checks before
                // acting on the pick.
                new ListDialog(this, list_mode_button.getId(), "分类列表", modeList).setOnListClickListener(this).setDissplayID(false).show();
            }
        }
    }

    @Override
    public void onItemClick(int viewID, final String... str) {
        if (viewID == list_mode_button.getId()) {
            // The code is stored in MyConfig as well as in the request, so a later onBCreate
            // starts from the new mode.
            MyConfig.COMMODITY_SALE_RANKING_MODE = str[0];
            commoditySaleRankingRequestBean.setTJtype(MyConfig.COMMODITY_SALE_RANKING_MODE);
            list_mode.setText(str[2]);
            // Refreshes after 500 ms so the list reloads from page 1 in the chosen mode.
            refreshLayout.autoRefresh(500);

        }
    }
}
