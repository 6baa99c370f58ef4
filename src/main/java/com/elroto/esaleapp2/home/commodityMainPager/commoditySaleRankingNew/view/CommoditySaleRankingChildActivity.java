/*
 * Activity showing a paged sales ranking list for one warehouse or for all of them, filtered by a
 * date tab and grouped by a chosen mode. onBCreate builds the request bean from the login user,
 * intent extras and defaults, then sets up the list and the presenter; onBStart attaches the
 * presenter and triggers the first refresh. Tapping a date tab, or picking a warehouse or mode in
 * a list dialog, edits the shared request bean and triggers the pull-to-refresh, whose onRefresh
 * sends page 1 to the presenter. Results come back in responseData, which fills or extends the
 * adapter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.adapter.CommoditySaleRankingChildAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.presenter.CommoditySaleRankingChildPI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.presenter.CommoditySaleRankingChildPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommoditySaleRankingChildActivity extends CommoditySaleRankingChildVImp
        implements View.OnClickListener, ListDialog.OnListClickListener {

    /**
     * Bound views for the back button, the mode picker, the result list, the warehouse label and
     * the seven date tabs.
     */
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.list_mode)
    TextView list_mode;
    @BindView(R.id.list_mode_button)
    RelativeLayout list_mode_button;
    @BindView(R.id.commodity_child_list)
    RecyclerView commodityChildList;
    @BindView(R.id.cangku_tips)
    TextView cangkuTips;
    @BindView(R.id.cangku_tips_layout)
    RelativeLayout cangkuTipsLayout;
    /**
     * Each date tab has a text, a tappable layout and an underline; requestData colours the text
     * and toggles the underline.
     */
    @BindView(R.id.zero_tips)
    TextView zeroTips;
    @BindView(R.id.zero_tips_layout)
    RelativeLayout zeroTipsLayout;
    @BindView(R.id.zero_tips_line)
    TextView zeroTipsLine;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    @BindView(R.id.five_tips)
    TextView fiveTips;
    @BindView(R.id.five_tips_layout)
    RelativeLayout fiveTipsLayout;
    @BindView(R.id.five_tips_line)
    TextView fiveTipsLine;
    @BindView(R.id.six_tips)
    TextView sixTips;
    @BindView(R.id.six_tips_layout)
    RelativeLayout sixTipsLayout;
    @BindView(R.id.six_tips_line)
    TextView sixTipsLine;

    private LinearLayoutManager lm;
    private LoginUserInfo loginUserInfo;
    /**
     * Single request bean reused for every query; tabs, dialogs and refreshes change its fields in
     * place before each send.
     */
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;
    private CommoditySaleRankingBean commoditySaleRankingBean;
    private CommoditySaleRankingChildAdapter commoditySaleRankingChildAdapter;
    /**
     * Rows of the latest response only; the adapter holds the list that is actually shown.
     */
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans;
    private CommoditySaleRankingChildPI commoditySaleRankingChildPI;
    /**
     * Set when a page brings fewer than 20 rows and cleared again when a full page arrives.
     */
    private boolean isLastPager = false;
    /**
     * Filled from the intent extra of the same name and copied into the request bean.
     */
    private String whereValueOfDetail="";
    private String queryID="";

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The login user comes from a static holder and must already be set, since the warehouse
        // calls below dereference it.
        loginUserInfo = HomePackageHandler.loginUserInfo;

        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        whereValueOfDetail = getIntent().getStringExtra("WhereValueOfDetail");
        queryID = getIntent().getStringExtra("queryID");

        // Defaults taken from the login warehouse. The branch below may replace the ID sent in the
        // request and the label with the all-warehouses value, while cangKuID itself keeps the
        // login ID until a warehouse is picked.
        cangKuID = loginUserInfo.getLoginCK().getWarehouseID();
        cangKuName = loginUserInfo.getLoginCK().getWarehouseName();

        cangkuTips.setText(cangKuName);

        commoditySaleRankingRequestBean = new CommoditySaleRankingRequestBean();

        commoditySaleRankingRequestBean.setCangkuID(cangKuID);
        // dateType and queryMode are declared further down, but their initializers run at
        // construction, so here they already hold "2" and "6".
        commoditySaleRankingRequestBean.setDateType(dateType);
        commoditySaleRankingRequestBean.setLoginID(loginUserInfo.getLoginID());
        commoditySaleRankingRequestBean.setOrderType("11");
        commoditySaleRankingRequestBean.setPagerIndexOfDetail("1");
        commoditySaleRankingRequestBean.setWhereValueOfDetail(whereValueOfDetail);
        commoditySaleRankingRequestBean.setTJtype(queryMode);

        // Back-stage users under login version 1, and every user under any other login version,
        // get request warehouse "-3" with the all-warehouses label and a warehouse list built with
        // all flags true. Other version-1 users stay on their login warehouse with the list built
        // with all flags false.
        if (MyConfig.loginVersion == 1) {
            if (MyConfig.userPermission.isBackStageUser()) {
                commoditySaleRankingRequestBean.setCangkuID("-3");
                cangkuTips.setText("所有仓库");
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true);
            } else {
                commoditySaleRankingRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
                cangkuTips.setText(loginUserInfo.getLoginCK().getWarehouseName());
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(false, false, false);
            }
        } else {
            commoditySaleRankingRequestBean.setCangkuID("-3");
            cangkuTips.setText("所有仓库");
            ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true, true, true);
        }

        // Each mode entry is {query code, -1, label}; onItemClick reads index 0 as the code and
        // index 2 as the label. The initial label matches entry "6", the default queryMode.
        list_mode.setText("按款色");
        modeList.add(new String[]{"0", "-1", "按商品"});
        modeList.add(new String[]{"6", "-1", "按款色"});
        modeList.add(new String[]{"1", "-1", "按款号"});
        lm = new LinearLayoutManager(this);
        commoditySaleRankingChildAdapter = new CommoditySaleRankingChildAdapter(CommoditySaleRankingChildActivity.this);
        commodityChildList.setLayoutManager(lm);
        commodityChildList.setAdapter(commoditySaleRankingChildAdapter);
        // The presenter is created only here; it is attached on each start and detached on each
        // stop.
        commoditySaleRankingChildPI = new CommoditySaleRankingChildPImp();

        // Uses the ID actually placed in the request, so the adapter sees "-3" when the branch
        // above chose all warehouses.
        commoditySaleRankingChildAdapter.setCurrentCangkuID(commoditySaleRankingRequestBean.getCangkuID());
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // Attaching on every start wires up a new model after each stop's detach.
        commoditySaleRankingChildPI.attachView(this);
        // Only the first start refreshes automatically; later starts keep the list already shown.
        if (isFirstIn) {
            isFirstIn = false;
            // autoRefresh(400) starts the header refresh after a 400 ms delay, which in turn
            // reaches onRefresh and sends page 1.
            refreshLayout.autoRefresh(400);
        }
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        // Ending any header or footer animation here keeps the layout from staying in its
        // refreshing state when the screen stops with a request still out.
        if (commoditySaleRankingChildPI != null) {
            commoditySaleRankingChildPI.detachView();
        }
        finishRefreshLayout();
    }

    /**
     * Warehouse rows for the warehouse dialog; onItemClick reads index 0 of a picked row as the ID
     * and index 2 as the name.
     */
    private List<String[]> ckList;
    private String cangKuName = "";
    private String cangKuID = "";
    /**
     * Mode choices for the mode dialog, filled in onBCreate.
     */
    private List<String[]> modeList = new ArrayList<>();
    /**
     * TJtype code of the current mode; it stays "6" until another entry is picked.
     */
    private String queryMode = "6";

    private boolean isFirstIn = true;

    @Override
    @OnClick({R.id.back_button,
            R.id.list_mode_button,
            R.id.one_tips_layout,
            R.id.two_tips_layout,
            R.id.three_tips_layout,
            R.id.four_tips_layout,
            R.id.five_tips_layout,
            R.id.six_tips_layout,
            R.id.zero_tips_layout,
            R.id.cangku_tips_layout})
    public void onClick(View view) {
        // All taps, including back, are ignored while the global refreshing flag is set.
        if (!MyConfig.isRefreshing) {
            if (view.getId() == backButton.getId()) {
                onBackPressed();
            } else if (view.getId() == list_mode_button.getId()) {
                // The mode dialog uses this button's view ID as its request code, which
                // onItemClick matches to tell it apart from the warehouse dialog's code 0.
                new ListDialog(CommoditySaleRankingChildActivity.this, list_mode_button.getId(), "分类列表", modeList).setOnListClickListener(CommoditySaleRankingChildActivity.this).setDissplayID(false).show();
            } else if (view.getId() == oneTipsLayout.getId()) {
                // Date tabs map one to one: tab layout N calls requestData(N), and the zero tab
                // calls requestData(0).
                requestData(1);
            } else if (view.getId() == twoTipsLayout.getId()) {
                requestData(2);
            } else if (view.getId() == threeTipsLayout.getId()) {
                requestData(3);
            } else if (view.getId() == fourTipsLayout.getId()) {
                requestData(4);
            } else if (view.getId() == fiveTipsLayout.getId()) {
                requestData(5);
            } else if (view.getId() == sixTipsLayout.getId()) {
                requestData(6);
            } else if (view.getId() == zeroTipsLayout.getId()) {
                requestData(0);
            } else if (view.getId() == cangkuTipsLayout.getId()) {
                // Opens the searchable warehouse dialog over ckList with request code 0;
                // onItemClick handles the pick.
                if (MyConfig.userPermission.isBackStageUser())
                    new ListDialog(CommoditySaleRankingChildActivity.this,
                            0,
                            "仓库列表",
                            ckList)
                            .setIsHaveSearch(true)
                            .setDissplayID(false)
                            .setOnListClickListener(CommoditySaleRankingChildActivity.this)
                            .show();
                else
                    new ListDialog(CommoditySaleRankingChildActivity.this,
                            0,
                            "仓库列表",
                            ckList)
                            .setIsHaveSearch(true)
                            .setDissplayID(false)
                            .setOnListClickListener(CommoditySaleRankingChildActivity.this)
                            .show();
            }
        }
    }

    /**
     * Date filter code sent in the request; it starts as "2", the same value tab two sets.
     */
    private String dateType = "2";

    /**
     * Highlights tab type in blue with its underline shown, greys every other tab and hides their
     * underlines, then stores type as dateType. For example, type 3 makes threeTips blue, shows
     * threeTipsLine and sets dateType to "3". A type outside 0 to 6 changes no tab and leaves
     * dateType as it was, but still refreshes.
     */
    private void requestData(int type) {
        if (type == 0) {
            zeroTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            zeroTipsLine.setVisibility(View.VISIBLE);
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
            dateType = "0";
        } else if (type == 1) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "1";
        } else if (type == 2) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "2";
        } else if (type == 3) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "3";
        } else if (type == 4) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "4";
        } else if (type == 5) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "5";
        } else if (type == 6) {
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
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
            dateType = "6";
        }
        // The new date must be in the shared bean before the refresh, because onRefresh sends that
        // bean as it stands.
        commoditySaleRankingRequestBean.setDateType("" + dateType);

        refreshLayout.autoRefresh(400);
    }

    /**
     * Closes whichever animation is active after 50 ms as a success; the load-more finish also
     * passes false so the footer is not marked as out of data. If neither header nor footer is
     * active, nothing happens.
     */
    public void finishRefreshLayout() {
        if (refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh(50, true);
        else if (refreshLayout.getState().isFooter)
            refreshLayout.finishLoadMore(50, true, false);
    }

    @Override
    public void responseData(CommoditySaleRankingBean commoditySaleRankingBean) {
        this.commoditySaleRankingBean = commoditySaleRankingBean;

        commoditySaleRankingChildBeans = commoditySaleRankingBean.getCommoditySaleRankingChildBeans();

        // A null or empty result clears the adapter's rows instead of keeping stale ones, whatever
        // page was asked for.
        if (commoditySaleRankingChildBeans == null || commoditySaleRankingChildBeans.size() == 0) {
            commoditySaleRankingChildAdapter.getCommoditySaleRankingChildBeans().clear();
        } else {
            // A page counts as the last when it holds fewer than 20 rows: 12 rows sets isLastPager
            // and marks the bean with setLastDate(false), while 20 or more clears isLastPager.
            if (commoditySaleRankingChildBeans.size() < 20) {
                isLastPager = true;
                commoditySaleRankingBean.setLastDate(false);
            } else {
                if (isLastPager)
                    isLastPager = false;
            }

            // Page 1 replaces the adapter's rows and any later page is appended; since onRefresh
            // always sets page 1, a refresh replaces the list.
            if (commoditySaleRankingRequestBean.getPagerIndexOfMain() == 1) {
                commoditySaleRankingChildAdapter.setCommoditySaleRankingChildBeans(commoditySaleRankingChildBeans);
            } else {
                commoditySaleRankingChildAdapter.addCommoditySaleRankingChildBeans(commoditySaleRankingChildBeans);
            }
        }

        // Redraws the list in every case, the cleared one included, and only then hands the bean
        // to the base class.
        commoditySaleRankingChildAdapter.notifyDataSetChanged();
        super.responseData(commoditySaleRankingBean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resets to the first page before each refresh so responseData replaces rather than
        // appends.
        commoditySaleRankingRequestBean.setPagerIndexOfMain("1");
        // The presenter drops this call if an earlier request has not yet answered.
        commoditySaleRankingChildPI.requestData(commoditySaleRankingRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more fetches nothing here; it only closes the footer.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(int requestCode, String... data) {
        // Code 0 is the warehouse dialog: index 0 is the warehouse ID and index 2 its name. The
        // new ID goes to both the adapter and the request bean before the refresh.
        if (requestCode == 0) {
            cangKuName = data[2];
            cangKuID = data[0];
            commoditySaleRankingChildAdapter.setCurrentCangkuID(cangKuID);
            commoditySaleRankingRequestBean.setCangkuID(cangKuID);
            refreshLayout.autoRefresh(400);
            cangkuTips.setText(cangKuName);
        } else if (requestCode == list_mode_button.getId()) {
            commoditySaleRankingRequestBean.setTJtype("" + data[0]);
            queryMode = data[0];
            list_mode.setText("" + data[2]);

            // Maps query codes to adapter display modes: "0" gives "1", "6" gives "3", and any
            // other code, such as "1", gives "2".
            if (queryMode.equals("0")) {
                commoditySaleRankingChildAdapter.setCurrentMode("1");
            } else if (queryMode.equals("6")) {
                commoditySaleRankingChildAdapter.setCurrentMode("3");
            } else {
                commoditySaleRankingChildAdapter.setCurrentMode("2");
            }

            refreshLayout.autoRefresh(400);
        }
    }
}
