/*
 * Shows a paged, pull-to-refresh sales ranking list whose query lives in one mutable request bean.
 * Setup fills the bean with defaults and with the warehouse the login allows, and each resume
 * starts a refresh. onRefresh and onLoadMore send the bean to the presenter for page 1 or for the
 * next page. responseData receives the answer, replaces or appends adapter rows and tracks whether
 * the last page was reached. Clicks on the date tabs, sort headers and the two list dialogs edit
 * the bean and several static MyConfig fields, then start a new refresh.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.adapter.CommoditySaleRankingMainAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.presenter.CommoditySaleRankingPI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.presenter.CommoditySaleRankingPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingMainBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the presenter, as the click handler for the header controls, and as the
 * listener for both ListDialogs, so item picks from either dialog arrive in onItemClick.
 */
public class CommoditySaleRankingActivity extends CommoditySaleRankingVImp implements View.OnClickListener,ListDialog.OnListClickListener{
    private CommoditySaleRankingPI commoditySaleRankingPI;
    /**
     * The single query state for this screen. Tabs, sorts, dialogs and paging all mutate this one
     * object rather than building a new request.
     */
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;
    private LoginUserInfo loginUserInfo;
    private List<CommoditySaleRankingMainBean> commoditySaleRankingMainBeans;
    private LinearLayoutManager lm;
    private CommoditySaleRankingMainAdapter commoditySaleRankingMainAdapter;
    @BindView(R.id.commodity_list)
    RecyclerView commodityList;
    private CommoditySaleRankingBean commoditySaleRankingBean;
    /**
     * Set when a page comes back empty or with fewer than 20 rows. While it is true, onLoadMore
     * sends no request.
     */
    private boolean isLastPager = false;
    /**
     * Warehouse rows for the warehouse dialog. onItemClick reads a chosen row as id, group id,
     * name.
     */
    private List<String[]> ckList;

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.commodity_code_tips)
    TextView commodityCodeTips;
    @BindView(R.id.commodity_code_tips_layout)
    RelativeLayout commodityCodeTipsLayout;
    @BindView(R.id.cangku_tips)
    TextView cangkuTips;
    @BindView(R.id.cangku_tips_layout)
    RelativeLayout cangkuTipsLayout;
    @BindView(R.id.zero_tips)
    TextView zeroTips;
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
    @BindView(R.id.zero_tips_layout)
    RelativeLayout zeroTipsLayout;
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
    @BindView(R.id.zero_tips_line)
    TextView zeroTipsLine;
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
    /**
     * Grouping choices for the classification dialog, each row being {groupByType code, "-1",
     * label}. onItemClick reads code from index 0 and label from index 2.
     */
    List<String[]> stypeList = new ArrayList<>();
    @BindView(R.id.total_sort_tips)
    TextView total_sort_tips;
    @BindView(R.id.total_sort_layout)
    LinearLayout total_sort_layout;
    @BindView(R.id.qty_sort_tips)
    TextView qty_sort_tips;
    @BindView(R.id.qty_sort_layout)
    LinearLayout qty_sort_layout;
    @BindView(R.id.qty_sort_icon)
    ImageView qty_sort_icon;
    @BindView(R.id.total_sort_icon)
    ImageView total_sort_icon;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The presenter is created here but only attached in onBResume and detached in onBPause.
        commoditySaleRankingPI = new CommoditySaleRankingPImp();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        commoditySaleRankingRequestBean = new CommoditySaleRankingRequestBean();
        // Chooses the starting warehouse and dialog list. With loginVersion 1, a back-stage user
        // starts on "-3", shown as "所有仓库" (all warehouses). Every other case starts on the login
        // warehouse. The three boolean flags differ per case and shape the rows of ckList.
        if(MyConfig.loginVersion == 1){
            if(MyConfig.userPermission.isBackStageUser()){
                commoditySaleRankingRequestBean.setCangkuID("-3");
                MyConfig.CURRENT_QUERY_CANGKU = "-3";
                cangkuTips.setText("所有仓库");
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true,true,true);
            }else{
                commoditySaleRankingRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
                cangkuTips.setText(loginUserInfo.getLoginCK().getWarehouseName());
                ckList = loginUserInfo.getStringArrayCanLoginWarehouse(false,false,false);
                MyConfig.CURRENT_QUERY_CANGKU = loginUserInfo.getLoginCK().getWarehouseID();
            }
        }else{
            commoditySaleRankingRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
            cangkuTips.setText(loginUserInfo.getLoginCK().getWarehouseName());
            ckList = loginUserInfo.getStringArrayCanLoginWarehouse(true,false,false);
            MyConfig.CURRENT_QUERY_CANGKU = loginUserInfo.getLoginCK().getWarehouseID();
        }
        // Initial dateType "1" is the value requestData(1), the two_tips tab, would also set.
        commoditySaleRankingRequestBean.setDateType("1");
        // Group-by "5" matches the first stypeList row and the "按款号" label set below. It also
        // matches CURRENT_QUERY_MODE 4, the same mode onItemClick assigns for code "5".
        commoditySaleRankingRequestBean.setGroupByType("5");
        commoditySaleRankingRequestBean.setLoginID(loginUserInfo.getLoginID());
        // Order "10" pairs with the sort_up icon on the total header. The total toggle in onClick
        // flips it between "10" and "11".
        commoditySaleRankingRequestBean.setOrderType("10");
        commoditySaleRankingRequestBean.setPagerIndexOfDetail("1");
        commoditySaleRankingRequestBean.setPagerIndexOfMain("1");
        total_sort_icon.setImageResource(R.mipmap.sort_up);
        // These static fields are shared outside this class. CURRENT_DATE_MODE -1 is the value
        // requestData uses for every tab except index 5.
        MyConfig.CURRENT_QUERY_MODE = 4;
        MyConfig.CURRENT_DATE_MODE = -1;
        lm = new LinearLayoutManager(this);
        commoditySaleRankingMainAdapter = new CommoditySaleRankingMainAdapter(this);
        commodityList.setLayoutManager(lm);
        commodityList.setAdapter(commoditySaleRankingMainAdapter);
        commodityCodeTips.setText("按款号");
        stypeList.add(new String[]{"5","-1","按款号"});
        stypeList.add(new String[]{"1","-1","按类别"});
        stypeList.add(new String[]{"2","-1","按季节"});
        stypeList.add(new String[]{"3","-1","按品牌"});
        stypeList.add(new String[]{"4","-1","按营业员"});
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // Starts the refresh layout's refresh, which runs onRefresh and reloads page 1 on every
        // return to the screen, not only the first.
        refreshLayout.autoRefresh();
        commoditySaleRankingPI.attachView(this);
    }

    @Override
    protected void onBPause() {
        // Detaching here pairs with the attach in onBResume so the presenter holds no view while
        // paused. finishRefreshLayout then closes any header or footer animation still running.
        super.onBPause();
        if(commoditySaleRankingPI != null){
            commoditySaleRankingPI.detachView();
        }
        finishRefreshLayout();
    }
    /**
     * Closes whichever animation is active after 50 ms, marked successful. If neither header nor
     * footer is active, nothing happens.
     */
    public void finishRefreshLayout(){
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh(50,true);
        }else if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore(50,true,false);
        }
    }
    @Override
    public void responseData(CommoditySaleRankingBean bean) {
        if(bean != null){
            this.commoditySaleRankingBean  = bean;
            commoditySaleRankingMainBeans = bean.getCommoditySaleRankingMainBeans();
            // Rows are read from the bean, and the bean itself is kept in
            // commoditySaleRankingBean.
            if(commoditySaleRankingMainBeans == null || commoditySaleRankingMainBeans.size() == 0){
                // An empty or null page marks the last page, and clears the adapter list only when
                // it answers page 1. The shared request bean in MyConfig is only published when
                // rows arrive.
                isLastPager = true;
                // The page index check compares against the number 1, so the getter yields a
                // number even though the setter takes a string.
                if(commoditySaleRankingRequestBean.getPagerIndexOfMain() == 1){
                    commoditySaleRankingMainAdapter.getCommoditySaleRankingMainBeans().clear();
                }
            }else{
                // a page with fewer than 20 rows is the last one
                if(commoditySaleRankingMainBeans.size() < 20 ){
                    isLastPager = true;
                    // A short page also clears the bean's last-date flag before it is handed to
                    // the base class below. For example, page 2 with 12 rows sets isLastPager,
                    // appends the 12 rows, and the next load-more just closes the footer.
                    bean.setLastDate(false);

                }else{
                    // A full page of 20 or more rows re-opens paging, as after a refresh that
                    // follows an earlier short page.
                    if(isLastPager){
                        isLastPager = false;
                    }
                }
                // Page 1 replaces the adapter's list, and later pages append to it. This relies on
                // onRefresh resetting the index to 1 before each refresh.
                if(commoditySaleRankingRequestBean.getPagerIndexOfMain() == 1){
                    commoditySaleRankingMainAdapter.setCommoditySaleRankingMainBeans(commoditySaleRankingMainBeans);
                }else{
                    commoditySaleRankingMainAdapter.addCommoditySaleRankingMainBeans(commoditySaleRankingMainBeans);
                }
                // Publishes the same bean object, not a copy, so later edits on this screen are
                // visible through MyConfig too.
                MyConfig.commoditySaleRankingRequestBean = commoditySaleRankingRequestBean;
            }
            // One full notify covers replace, append and clear alike.
            commoditySaleRankingMainAdapter.notifyDataSetChanged();
        }
        // The base class is called last, after the adapter is updated, for every bean including
        // null.
        super.responseData(bean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Every refresh restarts at page 1, so responseData replaces rather than appends the rows.
        commoditySaleRankingRequestBean.setPagerIndexOfMain("1");
        commoditySaleRankingPI.requestData(commoditySaleRankingRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Next page index is the current number plus one, turned into a string. For example, after
        // page 3 the request asks for "4".
        if(!isLastPager){
            commoditySaleRankingRequestBean.setPagerIndexOfMain((commoditySaleRankingRequestBean.getPagerIndexOfMain() + 1)+"");
            commoditySaleRankingPI.requestData(commoditySaleRankingRequestBean);
        }else{
            // No request is made. The footer closes after 1000 ms, marked not successful and
            // without the no-more-data state.
            refreshlayout.finishLoadMore(1000,false,false);
        }
    }

    @Override
    @OnClick({R.id.back_button, R.id.cangku_tips_layout, R.id.one_tips_layout, R.id.commodity_code_tips_layout,
            R.id.zero_tips_layout,R.id.two_tips_layout,R.id.three_tips_layout,R.id.four_tips_layout,R.id.five_tips_layout,
            R.id.six_tips_layout,R.id.qty_sort_layout,R.id.total_sort_layout,R.id.cangku_tips,R.id.commodity_code_tips})
    public void onClick(View view) {
        // While MyConfig.isRefreshing is true, every click here is ignored, the back button
        // included.
        if(!MyConfig.isRefreshing){
            if(view.getId() == backButton.getId()){
                onBackPressed();
            }else if(view.getId() == commodityCodeTipsLayout.getId()){
                // Dialog id 1 opens the grouping list. The chosen row comes back to onItemClick's
                // branch for 1.
                new ListDialog(this,1,"分类列表",stypeList)
                        .setOnListClickListener(this)
                        .setDissplayID(false)
                        .show();
            }else if(view.getId() == cangkuTipsLayout.getId()){
                // Dialog id 0 opens the warehouse list with a search box. Its choice comes back to
                // onItemClick's branch for 0.
                if(MyConfig.userPermission.isBackStageUser()){
                    new ListDialog(this,0,"仓库列表",ckList)
                            .setIsHaveSearch(true)
                            .setDissplayID(false)
                            .setOnListClickListener(this)
                            .show();
                }else{
                    new ListDialog(this,0,"仓库列表",ckList)
                            .setIsHaveSearch(true)
                            .setDissplayID(false)
                            .setOnListClickListener(this)
                            .show();
                }
            }else if(view.getId() == oneTipsLayout.getId()){
                // The tab-to-index mapping is shifted: one_tips through six_tips pass 0 to 5, and
                // zero_tips passes 6. Each index becomes the request's dateType in requestData.
                requestData(0);
            }else if(view.getId() ==twoTipsLayout.getId()){
                requestData(1);
            }else if(view.getId() == threeTipsLayout.getId()){
                requestData(2);
            }else if(view.getId() == fourTipsLayout.getId()){
                requestData(3);
            }else if(view.getId() == fiveTipsLayout.getId()){
                requestData(4);
            }else if(view.getId() == sixTipsLayout.getId()){
                requestData(5);
            }else if(view.getId() == zeroTipsLayout.getId()){
                requestData(6);
            }else if(view.getId() == qty_sort_layout.getId()){
                // Quantity sort toggles "30" and "31". Any other current order, such as a total
                // sort "10" or "11", switches to "30" ascending. The other header's icon is reset
                // to neutral so only one sort shows a direction.
                if(commoditySaleRankingRequestBean.getOrderType().equals("30")){
                    commoditySaleRankingRequestBean.setOrderType("31");
                    qty_sort_icon.setImageResource(R.mipmap.sort_down);
                }else{
                    commoditySaleRankingRequestBean.setOrderType("30");
                    qty_sort_icon.setImageResource(R.mipmap.sort_up);
                }
                total_sort_icon.setImageResource(R.mipmap.sort);
                // Refresh starts after a 500 ms delay and reloads from page 1 with the new order.
                refreshLayout.autoRefresh(500);
            }else if(view.getId() == total_sort_layout.getId()){
                // Total sort mirrors the quantity toggle. For example, from "31" a click here sets
                // "10" with the up icon and resets the quantity icon.
                if(commoditySaleRankingRequestBean.getOrderType().equals("10")){
                    commoditySaleRankingRequestBean.setOrderType("11");
                    total_sort_icon.setImageResource(R.mipmap.sort_down);
                }else{
                    commoditySaleRankingRequestBean.setOrderType("10");
                    total_sort_icon.setImageResource(R.mipmap.sort_up);
                }
                qty_sort_icon.setImageResource(R.mipmap.sort);
                refreshLayout.autoRefresh(500);
            }
        }
    }

    /**
     * Highlights exactly one tab and hides the underline of the other six. Index N highlights the
     * tab one past N, and index 6 highlights zero_tips. It then stores index as dateType and
     * refreshes.
     */
    private void requestData(int index) {
        if(index == 0){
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
        }else if(index == 1){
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
        }else if(index == 2){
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
        }else if(index == 3){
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
        }else if(index == 4){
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
        }else if(index == 5){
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
        }else if(index == 6){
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
        }
        // Only index 5, the six_tips tab, sets the shared date mode to 0. Every other tab sets it
        // back to -1.
        if(index == 5){
            MyConfig.CURRENT_DATE_MODE = 0;
        }else{
            MyConfig.CURRENT_DATE_MODE = -1;
        }
        // dateType is the raw index as text, for example "2" for the three_tips tab.
        commoditySaleRankingRequestBean.setDateType(index+"");
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(int position, String... Values) {
        if(position == 0){
            // Values are read as {warehouse id, group id, name}. Refresh starts before the label
            // is updated, and the same choice is also written into the shared login warehouse
            // object.
            MyConfig.CURRENT_QUERY_CANGKU = Values[0];
            commoditySaleRankingRequestBean.setCangkuID(Values[0]);
            refreshLayout.autoRefresh();
            loginUserInfo.getLoginCK().setGroupID(Values[1]).setWarehouseID(Values[0]).setWarehouseName(Values[2]);
            cangkuTips.setText(Values[2]);
        }else if(position == 1){
            // Maps the chosen group code to the shared query mode: "1" to 2, "2" to 0, "3" to 1,
            // "5" to 4. Any other code, such as "4" (按营业员), becomes 3.
            if(Values[0].equals("1")){
                MyConfig.CURRENT_QUERY_MODE= 2;
            }else if(Values[0].equals("2")){
                MyConfig.CURRENT_QUERY_MODE = 0;
            }else if(Values[0].equals("3")){
                MyConfig.CURRENT_QUERY_MODE = 1;
            }else if(Values[0].equals("5")){
                MyConfig.CURRENT_QUERY_MODE = 4;
            }else{
                MyConfig.CURRENT_QUERY_MODE = 3;
            }
            // The same code is written as both type and groupByType before the refresh. The header
            // then shows the row's label from index 2.
            commoditySaleRankingRequestBean.setType(Values[0]);
            commoditySaleRankingRequestBean.setGroupByType(Values[0]);
            refreshLayout.autoRefresh();
            commodityCodeTips.setText(Values[2]);
        }
    }
}
