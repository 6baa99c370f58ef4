/*
 * Drives the requisition list. onBCreate builds one request bean with the default thirty-day
 * window and the login warehouse, asks for the warehouse list, and starts a refresh whose
 * onRefresh sends page 1. Every later page, search and reset mutates or replaces that same bean,
 * then triggers a refresh or a load-more. responseData fills the adapter, decides whether the last
 * page was reached and hands over to StoreRGVImp to close the header or footer.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.adapter.StoreRGListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGSearchDialog;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.presenter.StoreRGPI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.presenter.StoreRGPImp;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view.StoreRGDetailActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 门店要货: lists the requisition bills of the login warehouse, 20 per page, with a search dialog
 * and a summary row for the active filter. The warehouse list fetched alongside the first page is
 * kept in MyConfig under STORE_RG_CANGKUS for the search dialog and StoreRGDetailActivity.
 */
public class StoreRGActivity extends StoreRGVImp implements View.OnClickListener, StoreRGSearchDialog.MyDialogClickListener {
    /**
     * Sent as the page count and reused as the threshold for a short, final page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Found with findViewById in onBCreate; null before it.
     */
    LinearLayout backButton;
    TextView tittle;
    LinearLayout searchButton;
    LinearLayout addButton;
    LinearLayout currentSearchLayout;
    TextView currentSearchKeyword;
    LinearLayout closeCurrentSearchLayout;
    RecyclerView storeRGList;

    private StoreRGPI storeRGPI;
    private LoginUserInfo loginUserInfo;
    /**
     * The one request sent for every page; its page index is the current page, read back via
     * getPageIndexInt.
     */
    private StoreRGReqBean storeRGReqBean;
    private StoreRGCangkuReqBean storeRGCangkuReqBean;
    private StoreRGListAdapter storeRGListAdapter;
    /**
     * 是否为加载的最后一组数据
     */
    private boolean isLastPager = false;
    /**
     * The first resume belongs to the first load; later ones come back from the detail screen and
     * reload page 1, since a bill may have been added, changed or deleted there.
     */
    private boolean isFirstResume = true;
    /**
     * Hold the default window from the latest initTime call; a chosen search range lives only in
     * the request bean.
     */
    private String beginTime;
    private String endTime;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Looked up after super.onBCreate, which sets store_rg_layout; before that, findViewById
        // finds nothing.
        backButton = findViewById(R.id.back_button);
        tittle = findViewById(R.id.tittle);
        searchButton = findViewById(R.id.search_store_rg_button);
        addButton = findViewById(R.id.add_store_rg_button);
        currentSearchLayout = findViewById(R.id.current_search_layout);
        currentSearchKeyword = findViewById(R.id.current_search_keyword);
        closeCurrentSearchLayout = findViewById(R.id.close_current_search_layout);
        storeRGList = findViewById(R.id.store_rg_list);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        closeCurrentSearchLayout.setOnClickListener(this);
        tittle.setText("门店要货");

        // Read from a static holder; the login warehouse must be set, as getLoginCK() is
        // dereferenced below.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        storeRGPI = new StoreRGPImp();
        storeRGPI.attachView(this);

        // The search dialog reads this entry without a null check, so an empty list is kept there
        // until the real warehouse list arrives.
        if (MyConfig.getmHashMap().get(MyConfig.STORE_RG_CANGKUS) == null) {
            MyConfig.setData(MyConfig.STORE_RG_CANGKUS, new StoreRGCangkuRespBean());
        }
        // The model only stores this request and sends it after the first page of bills.
        storeRGCangkuReqBean = new StoreRGCangkuReqBean();
        // The warehouse request is scoped to the login warehouse and user.
        storeRGCangkuReqBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        storeRGCangkuReqBean.setLoginID(loginUserInfo.getLoginID());
        storeRGPI.storeRGCangkuReq(storeRGCangkuReqBean);

        initTime();
        storeRGReqBean = new StoreRGReqBean();
        storeRGReqBean.setPageCount(PAGE_SIZE + "");
        storeRGReqBean.setPageIndex("1");
        storeRGReqBean.setBeginDate(beginTime);
        storeRGReqBean.setEndDate(endTime);
        // These are the no-filter values; the close-search branch restores the same ones.
        storeRGReqBean.setaState("");
        storeRGReqBean.setLikeEqual("-1");
        storeRGReqBean.setLikeEqualValue("");
        storeRGReqBean.setOrdType("1");
        storeRGReqBean.setaCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        storeRGReqBean.setOutCangkuID("");
        storeRGReqBean.setOutCangkuName("");
        storeRGReqBean.setLoginID(loginUserInfo.getLoginID());

        storeRGListAdapter = new StoreRGListAdapter(this);
        // Starts with an empty list so the adapter has data before the first reply.
        storeRGListAdapter.setStoreRGBillBeans(new ArrayList<StoreRGBillBean>());
        storeRGList.setLayoutManager(new LinearLayoutManager(this));
        storeRGList.setAdapter(storeRGListAdapter);

        // The first page is requested by onRefresh.
        refreshLayout.autoRefresh(500);
    }

    /**
     * endTime is today and beginTime 30 days earlier, both yyyy-MM-dd.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        endTime = formatDate(calendar);
        // Calendar.add rolls across month and year ends, so on the 5th of a month the begin date
        // falls in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        beginTime = formatDate(calendar);
        MyLog.e(MyLog.isDebug() ? "start:" + beginTime + " end:" + endTime : "");
    }

    private static String formatDate(Calendar calendar) {
        // Calendar.MONTH counts from zero, hence the +1; %02d pads, so month index 2 and day 7
        // become -03-07.
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // onBCreate has already started the first refresh, so the first resume must not start
        // another.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        storeRGPI.detachView();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a request runs, so the request is not changed mid-flight.
        if (MyConfig.isRefreshing) {
            return;
        }
        if (v.getId() == backButton.getId()) {
            finish();
        } else if (v.getId() == searchButton.getId()) {
            // The dialog is handed the current request; a confirmed result comes back through
            // onTipsDialogClick.
            new StoreRGSearchDialog(this, "要货单查询", storeRGReqBean)
                    .setMyDialogClickListener(this).show();
        } else if (v.getId() == addButton.getId()) {
            //新增要货单
            MyConfig.CURRENT_MODE = 6;
            HandlerActivity.startActivity(this, StoreRGDetailActivity.class);
        } else if (v.getId() == closeCurrentSearchLayout.getId()) {
            //关闭当前搜索选项
            initTime();
            // Only the filter fields are reset; page size, order, state and warehouse keep their
            // values.
            storeRGReqBean.setLikeEqual("-1");
            storeRGReqBean.setLikeEqualValue("");
            storeRGReqBean.setOutCangkuID("");
            storeRGReqBean.setOutCangkuName("");
            storeRGReqBean.setBeginDate(beginTime);
            storeRGReqBean.setEndDate(endTime);
            currentSearchLayout.setVisibility(View.GONE);
            // The refresh goes through onRefresh, which sets page 1 before sending.
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void responseData(StoreRGRespBean data) {
        boolean isFirstPage = storeRGReqBean.getPageIndexInt() == 1;
        if (data.getMessgeID() == 1) {
            List<StoreRGBillBean> storeRGBillBeans = data.getResponseList();
            // A short page is the last one; lastDate false tells the base class to show "no more".
            isLastPager = storeRGBillBeans.size() < PAGE_SIZE;
            if (isLastPager) {
                // A full page keeps whatever lastDate the reply already carries.
                data.setLastDate(false);
            }
            if (isFirstPage) {
                // Page 1 replaces the list, so a refresh or new search drops earlier rows; later
                // pages append.
                storeRGListAdapter.setStoreRGBillBeans(storeRGBillBeans);
            } else {
                storeRGListAdapter.addStoreRGBillBeans(storeRGBillBeans);
            }
        } else {
            // The parser reports an empty page as an error ("数据为空"); past page 1 that only
            // means there are no more bills.
            isLastPager = true;
            data.setLastDate(false);
            // Example: pages 1 and 2 are full and page 3 comes back empty, so the index drops from
            // 3 to 2 and isLastPager blocks further requests until a refresh.
            if (isFirstPage) {
                // Clearing the list keeps rows of a previous filter from staying on screen under
                // the new one.
                storeRGListAdapter.setStoreRGBillBeans(new ArrayList<StoreRGBillBean>());
                ToastUtil.getToastUtil().showToast(this, data.getMessgeStr());
            } else {
                // The failed page is asked for again by the next load-more.
                storeRGReqBean.setPageIndex((storeRGReqBean.getPageIndexInt() - 1) + "");
            }
        }
        storeRGListAdapter.notifyDataSetChanged();
        // Must come after setLastDate, since the base class reads lastDate to close the header or
        // footer.
        super.responseData(data);
    }

    @Override
    public void storeRGCangkuResp(StoreRGCangkuRespBean storeRGCangkuRespBean) {
        super.storeRGCangkuResp(storeRGCangkuRespBean);
        // A null or failed reply leaves the stored entry as it was, which may still be the empty
        // placeholder.
        if (storeRGCangkuRespBean == null) {
            return;
        }
        if (storeRGCangkuRespBean.getMessgeID() == 1) {
            MyConfig.setData(MyConfig.STORE_RG_CANGKUS, storeRGCangkuRespBean);
        } else {
            MyLog.e(MyLog.isDebug() ? "storeRGCangkuResp:" + storeRGCangkuRespBean.getMessgeStr() : "");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Cleared so a pull-up after a refresh can load pages again.
        isLastPager = false;
        storeRGReqBean.setPageIndex("1");
        storeRGPI.requestData(storeRGReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Example: after page 3, the index string becomes "4" before the request.
        if (!isLastPager) {
            storeRGReqBean.setPageIndex((storeRGReqBean.getPageIndexInt() + 1) + "");
            storeRGPI.requestData(storeRGReqBean);
        } else {
            // Closes the footer after one second, reported as failed and with no more data.
            refreshLayout.finishLoadMore(1000, false, true);
        }
    }

    @Override
    public void onTipsDialogClick(int resultCode, StoreRGReqBean reqBean) {
        // Cancelling leaves the request and the summary row unchanged.
        if (resultCode != StoreRGSearchDialog.CONFIRM) {
            return;
        }
        // From here on, every page uses the bean the dialog returned.
        storeRGReqBean = reqBean;
        // Example: supplier X with an empty bill number shows two lines, 配货仓库：X and 日期：b 至 e. The
        // supplier line needs a non-empty id, and the bill number must not be null since its
        // length is read.
        String peihuo = reqBean.getOutCangkuID() == null || reqBean.getOutCangkuID().length() == 0
                ? "" : "配货仓库：" + reqBean.getOutCangkuName() + "\n";
        String billNo = reqBean.getLikeEqualValue().length() == 0
                ? "" : "单号：" + reqBean.getLikeEqualValue() + "\n";
        String date = "日期：" + reqBean.getBeginDate() + " 至 " + reqBean.getEndDate();
        currentSearchKeyword.setText(peihuo + billNo + date);
        currentSearchLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh(500);
    }
}
