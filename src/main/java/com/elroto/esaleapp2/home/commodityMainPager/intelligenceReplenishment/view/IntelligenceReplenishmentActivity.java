/*
 * Drives a paged, filterable replenishment list. On creation it builds one request bean with
 * default filters, attaches a presenter and schedules a delayed auto-refresh. The refresh callback
 * resets the page to 1 and sends the bean to the presenter, while load-more raises the page number
 * unless the last page was reached. Results come back through responseData, which replaces or
 * appends the adapter's rows and then lets the base class close the refresh or load-more
 * animation. Five tabs, a warehouse dialog and a query-type dialog each rewrite one field of the
 * shared request bean and start a new refresh, so each new query starts again from page 1.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view;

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
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.adapter.IntelligenceReplenishmentListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.presenter.IntelligenceReplenishmentPI;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.presenter.IntelligenceReplenishmentPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentRequestBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能补货
 */

public class IntelligenceReplenishmentActivity extends IntelligenceReplenishmentVImp implements View.OnClickListener, ListDialog.OnListClickListener {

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
    @BindView(R.id.cangku_choice)
    TextView cangkuChoice;
    @BindView(R.id.cangku_choice_layout)
    RelativeLayout cangkuChoiceLayout;
    @BindView(R.id.condition_choice_layout)
    RelativeLayout conditionChoiceLayout;
    @BindView(R.id.condition_choice)
    TextView conditionChoice;
    @BindView(R.id.intelligence_replenishment_list)
    RecyclerView intelligenceReplenishmentList;

    /**
     * Read from the shared HomePackageHandler state; it supplies the login ID for the request and
     * the warehouse list for the dialog.
     */
    private LoginUserInfo loginUserInfo;

    /**
     * The single request reused for every call, so filters set by tabs and dialogs persist across
     * refreshes and page loads.
     */
    private IntelligenceReplenishmentRequestBean intelligenceReplenishmentRequestBean;

    private IntelligenceReplenishmentPI intelligenceReplenishmentPI;
    private IntelligenceReplenishmentMainBean intelligenceReplenishmentMainBean;

    /**
     * Holds only the rows of the latest response; the adapter keeps the accumulated list.
     */
    private List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans;

    private LinearLayoutManager lm;
    private IntelligenceReplenishmentListAdapter listAdapter;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the base class sets the layout and binds the views, so the RecyclerView
        // and the refresh layout are null before this call.
        super.onBCreate(savedInstanceState);
        loginUserInfo = HomePackageHandler.loginUserInfo;

        intelligenceReplenishmentRequestBean = new IntelligenceReplenishmentRequestBean();

        // Default filters before the user picks anything: warehouse "-3", date type 0 (the value
        // tab one sends), page 1 and query type 0 (the id of the first stypeList entry).
        intelligenceReplenishmentRequestBean.setCangkuID("-3");
        intelligenceReplenishmentRequestBean.setDateType("0");
        intelligenceReplenishmentRequestBean.setPageIndex("1");
        intelligenceReplenishmentRequestBean.setLoginID(loginUserInfo.getLoginID());
        intelligenceReplenishmentRequestBean.setQueryType("0");

        // Each entry is {id, second value, label}; onItemClick sends element 0 as the query type
        // and shows element 2 as the text.
        stypeList.add(new String[]{"0","-1","按商品"});
        stypeList.add(new String[]{"1","-1","按款号"});
        stypeList.add(new String[]{"2","-1","按款色"});

        lm = new LinearLayoutManager(this);
        listAdapter = new IntelligenceReplenishmentListAdapter(this);

        intelligenceReplenishmentList.setLayoutManager(lm);
        intelligenceReplenishmentList.setAdapter(listAdapter);

        // The presenter has to be attached before the auto-refresh fires, because onRefresh calls
        // requestData on it.
        intelligenceReplenishmentPI = new IntelligenceReplenishmentPImp();
        intelligenceReplenishmentPI.attachView(this);

        // Starts the first load after 500 ms by way of onRefresh, which the base class registered
        // as the refresh listener.
        refreshLayout.autoRefresh(500);
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // The null check covers a teardown that happens before onBCreate reached the presenter
        // assignment.
        if (intelligenceReplenishmentPI != null){
            intelligenceReplenishmentPI.detachView();
        }
    }

    @Override
    public void responseData(IntelligenceReplenishmentMainBean intelligenceReplenishmentMainBean) {
        this.intelligenceReplenishmentMainBean = intelligenceReplenishmentMainBean;
        intelligenceReplenishmentBeans = intelligenceReplenishmentMainBean.getIntelligenceReplenishmentBeans();
        // An empty or missing page ends paging: isLastPager stops further load-more requests, and
        // setLastDate(false) makes the base class mark the footer as having no more data. Rows are
        // cleared only when this was page 1, so an empty later page keeps what is already loaded.
        if (intelligenceReplenishmentBeans == null || intelligenceReplenishmentBeans.size() == 0){
            isLastPager = true;
            intelligenceReplenishmentMainBean.setLastDate(false);
            if (intelligenceReplenishmentRequestBean.getPageIndex() == 1){
                listAdapter.getIntelligenceReplenishmentBeans().clear();
            }
        }else {
            // A page shorter than 1000 rows counts as the last one. For example, 1000 rows leave
            // paging open so the next load-more asks for page 2, while 350 rows close it. A full
            // page also reopens paging after an earlier short page had closed it.
            if (intelligenceReplenishmentBeans.size() < 1000){
                isLastPager = true;
                intelligenceReplenishmentMainBean.setLastDate(false);
            }else if (isLastPager){
                isLastPager = false;
            }
            // Page 1 comes from a refresh or a new filter, so the old rows are cleared before the
            // new ones are set.
            if (intelligenceReplenishmentRequestBean.getPageIndex() == 1){
                listAdapter.getIntelligenceReplenishmentBeans().clear();
                listAdapter.setIntelligenceReplenishmentBeans(intelligenceReplenishmentBeans);
            }else {
                listAdapter.addIntelligenceReplenishmentBeans(intelligenceReplenishmentBeans);
            }
        }
        // Runs on the empty path too, so the list redraws even when nothing new arrived. The
        // adapter is emptied if page 1 comes back empty.
        listAdapter.notifyDataSetChanged();
        // Called last so the base class ends the refresh or load-more using the last-data flag as
        // adjusted above.
        super.responseData(intelligenceReplenishmentMainBean);
    }

    /**
     * Set by responseData when a page comes back short or empty, and read by onLoadMore to skip
     * the request. Only a full page resets it to false.
     */
    private boolean isLastPager = false;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Each refresh restarts at page 1, which makes responseData replace the rows rather than
        // append them.
        intelligenceReplenishmentRequestBean.setPageIndex("1");
        intelligenceReplenishmentPI.requestData(intelligenceReplenishmentRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (!isLastPager){
            // getPageIndex is used as a number while setPageIndex takes a string. The inner
            // parentheses make the addition happen before concatenation, so page 2 becomes "3" and
            // not "21".
            intelligenceReplenishmentRequestBean.setPageIndex(""+(intelligenceReplenishmentRequestBean.getPageIndex()+1));
            intelligenceReplenishmentPI.requestData(intelligenceReplenishmentRequestBean);
        }else {
            // No request is made; the footer animation closes after 1000 ms as a success, without
            // marking no more data.
            refreshLayout.finishLoadMore(1000,true,false);
        }
    }

    @OnClick({R.id.back_button,R.id.one_tips_layout, R.id.two_tips_layout, R.id.cangku_choice_layout, R.id.condition_choice_layout, R.id.three_tips_layout, R.id.four_tips_layout, R.id.five_tips_layout})
    @Override
    public void onClick(View v) {
        // Every click, including back, is ignored while MyConfig.isRefreshing is set.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()){
                finish();
            }else if (v.getId() == oneTipsLayout.getId()) {
                // Tabs one to five map to date types 0 to 4.
                requestData(0);
            }else if (v.getId() == twoTipsLayout.getId()) {
                requestData(1);
            }else if (v.getId() == threeTipsLayout.getId()) {
                requestData(2);
            }else if (v.getId() == fourTipsLayout.getId()) {
                requestData(3);
            }else if (v.getId() == fiveTipsLayout.getId()) {
                requestData(4);
            }else if (v.getId() == cangkuChoiceLayout.getId()) {
                // Dialog type 0 selects the warehouse branch in onItemClick. The list holds the
                // warehouses this login may use, with search enabled.
                new ListDialog(this, 0, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(true))
                        .setIsHaveSearch(true)
                        .setDissplayID(false)
                        .setOnListClickListener(this).show();
            }else if (v.getId() == conditionChoiceLayout.getId()) {
                // Dialog type 1 goes to the query-type branch of onItemClick.
                new ListDialog(this, 1, "查询类型", stypeList)
                        .setDissplayID(false)
                        .setOnListClickListener(this).show();
            }
        }
    }

    /**
     * Highlights tab b in blue and shows its underline, greys the other four and hides their
     * underlines, stores b as the date type, then starts a refresh that resets the page to 1. Only
     * 0 to 4 are passed; any other value would change the date type without restyling a tab.
     */
    private void requestData(int b){
        if (b == 0) {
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
        }else if (b == 1) {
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
        }else if (b == 2) {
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
        }else if (b == 3) {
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
        }else if (b == 4) {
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
        }

        intelligenceReplenishmentRequestBean.setDateType(""+b);
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onItemClick(int type, String... strings) {
        if (type == 0) {
            intelligenceReplenishmentRequestBean.setCangkuID(strings[0]);
            cangkuChoice.setText(strings[2]);
            refreshLayout.autoRefresh(500);
        }else {
            intelligenceReplenishmentRequestBean.setQueryType(strings[0]);
            conditionChoice.setText(strings[2]);
            refreshLayout.autoRefresh(500);
        }
    }
    
    /**
     * Initialized with the object, so it already exists when onBCreate adds the three query types.
     */
    List<String[]> stypeList = new ArrayList<>();
}
