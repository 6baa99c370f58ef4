/*
 * Shows a paged list of purchase bills for the current purchase mode and lets the user search,
 * clear the search or start a new bill. onBCreate builds one request bean covering the last 30
 * days in the login warehouse and triggers a refresh. The refresh layout then calls onRefresh or
 * onLoadMore, which send that bean through the presenter. responseData fills the adapter and then
 * lets the base class close the animation. A confirmed search dialog replaces the shared bean, and
 * every click here is ignored while MyConfig.isRefreshing is true.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view;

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
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.adapter.PurchaseInOutListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoReq;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.PurchaseInItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.presenter.PurchaseInOutPI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.presenter.PurchaseInOutPImp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view.PurchaseInOutDetailActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.PurchaseBillSearchDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PurchaseInOutActivity extends PurchaseInOutVImp implements View.OnClickListener, PurchaseBillSearchDialog.MyDialogClickListener {
    @BindView(R.id.close_current_search_layout)
    LinearLayout close_current_search_layout;

    @BindView(R.id.current_search_keyword)
    TextView current_search_keyword;

    @BindView(R.id.current_search_layout)
    LinearLayout current_search_layout;

    @BindView(R.id.add_purchase_button)
    LinearLayout addPurchaseButton;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.purchase_check_list)
    RecyclerView purchaseCheckList;
    @BindView(R.id.search_purchase_button)
    LinearLayout searchPurchaseButton;
    @BindView(R.id.tittle)
    TextView tittle;
    private PurchaseInOutPI purchaseInOutPI;
    /**
     * Public and static, so it can be set from outside this instance; onBResume resets it and runs
     * one refresh when it is true.
     */
    public static boolean isNeedRefreshing;

    private LoginUserInfo loginUserInfo;

    /**
     * The single query shared by refresh, load more, the search dialog and the clear-search
     * button; its page index is the only paging state.
     */
    private PurchaseInQuetyReqBean purchaseInQuetyReqBean;

    private List<PurchaseInItemBean> purchaseInItemBeans;
    private PurchaseInOutListAdapter purchaseInOutListAdapter;

    /**
     * 是否为加载的最后一组数据
     */
    private boolean isLastPager = false;
    private LinearLayoutManager lm;
    private ProviderInfoReq providerInfoReq;


    /**
     * Today's date parts and the begin-date parts are fields only because initTime fills them; the
     * request uses just the formatted strings dateTime and beginTime.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Date date;
    private String dateTime;
    private int beginYear;
    private int beginMonthOfYear;
    private int beginDayOfMonth;
    private String beginTime;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the base class sets the layout and binds the views, so tittle,
        // purchaseCheckList and refreshLayout are null before it returns.
        super.onBCreate(savedInstanceState);
        purchaseInOutPI = new PurchaseInOutPImp();
        purchaseInOutPI.attachView(this);
        loginUserInfo = HomePackageHandler.loginUserInfo;

        // The provider list is fetched once per creation, and providerInfoResp stores the result
        // in MyConfig.
        providerInfoReq = new ProviderInfoReq();
        providerInfoReq.setLikeEqual("-1");
        providerInfoReq.setLikeEqualValue("");
        providerInfoReq.setOrdType("0");
        providerInfoReq.setaOprUserID(loginUserInfo.getLoginID());

        purchaseInOutPI.providerInfoReq(providerInfoReq);

        purchaseInQuetyReqBean = new PurchaseInQuetyReqBean();
        // Modes 0 and 1 choose the title and the QueryMode; any other mode leaves both unset.
        if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
            tittle.setText("采购入库");
            purchaseInQuetyReqBean.setQueryMode("0");
        } else if (MyConfig.CURRENT_PURCHASE_MODE == 1) {
            tittle.setText("采购退货");
            purchaseInQuetyReqBean.setQueryMode("1");
        }
        // Must come before the dates are copied into the request, because it is what fills
        // beginTime and dateTime.
        initTime();
        purchaseInQuetyReqBean.setaCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
        purchaseInQuetyReqBean.setBeginDate(beginTime);
        purchaseInQuetyReqBean.setEndDate(dateTime);
        purchaseInQuetyReqBean.setLikeEqual("-1");
        // The page size of 20 matches the size < 20 test in responseData that detects the last
        // page.
        purchaseInQuetyReqBean.setPageCount("20");
        purchaseInQuetyReqBean.setPageIndex("1");
        purchaseInQuetyReqBean.setOrdType("1");
        purchaseInQuetyReqBean.setLikeEqualValue("");
        purchaseInQuetyReqBean.setaProviderID("");
        purchaseInQuetyReqBean.setaState("");
        purchaseInOutListAdapter = new PurchaseInOutListAdapter(PurchaseInOutActivity.this);
        lm = new LinearLayoutManager(PurchaseInOutActivity.this);
        purchaseCheckList.setLayoutManager(lm);
        purchaseCheckList.setAdapter(purchaseInOutListAdapter);

        // The delayed auto refresh ends up in onRefresh, which sends the page 1 request.
        refreshLayout.autoRefresh(500);
    }

    /**
     * Sets dateTime to today and beginTime to 30 days earlier, both as year-month-day strings.
     * Calendar.MONTH is zero based, hence the + 1. Calendar.add rolls back across month and year
     * ends, so on the 10th of January the begin date falls in December of the previous year.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarBegin = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);

        calendarBegin.add(Calendar.DAY_OF_MONTH, -30);
        beginYear = calendarBegin.get(Calendar.YEAR);
        beginMonthOfYear = calendarBegin.get(Calendar.MONTH) + 1;
        beginDayOfMonth = calendarBegin.get(Calendar.DAY_OF_MONTH);
        beginTime = beginYear + "-" + DateUnit.getStringFormat(beginMonthOfYear) + "-" + DateUnit.getStringFormat(beginDayOfMonth);

        MyLog.e("start:" + beginTime + "end:" + dateTime);
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // The flag is cleared before refreshing so that a later resume does not reload again.
        if (isNeedRefreshing) {
            isNeedRefreshing = false;
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    @OnClick({R.id.back_button, R.id.search_purchase_button, R.id.add_purchase_button,R.id.close_current_search_layout})
    public void onClick(View v) {
        // While MyConfig.isRefreshing is true, every click here is ignored, including back.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                finish();
            } else if (v.getId() == searchPurchaseButton.getId()) {
                //搜索按钮
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    // The dialog receives the current request bean; a confirmed search comes back
                    // through onTipsDialogClick.
                    new PurchaseBillSearchDialog(PurchaseInOutActivity.this, "采购入库单查询", purchaseInQuetyReqBean)
                            .setMyDialogClickListener(PurchaseInOutActivity.this).show();
                } else if (MyConfig.CURRENT_PURCHASE_MODE == 1) {
                    new PurchaseBillSearchDialog(PurchaseInOutActivity.this, "采购退货单查询", purchaseInQuetyReqBean)
                            .setMyDialogClickListener(PurchaseInOutActivity.this).show();
                }
            } else if (v.getId() == addPurchaseButton.getId()) {
                //添加按钮
                MyConfig.CURRENT_MODE = 2;
                HandlerActivity.startActivity(PurchaseInOutActivity.this, PurchaseInOutDetailActivity.class);
            }else if(v.getId()==close_current_search_layout.getId()){
                //关闭当前搜索选项
                purchaseInQuetyReqBean.setaCangKuID(loginUserInfo.getLoginCK().getWarehouseID());
                // Clearing the search resets the warehouse, the match value and the 30-day range,
                // then refreshes from page 1. Provider ID and state keep their current values, and
                // LikeEqual is set to 0 here, while onBCreate starts it at -1.
                purchaseInQuetyReqBean.setLikeEqual("0");
                purchaseInQuetyReqBean.setLikeEqualValue("");
                initTime();
                purchaseInQuetyReqBean.setBeginDate(beginTime);
                purchaseInQuetyReqBean.setEndDate(dateTime);
                refreshLayout.autoRefresh(500);
                current_search_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void responseData(PurchaseInQuetyRespBean data) {
        // MessgeID 1 is the success path; any other value shows the message text as a toast and
        // leaves the list untouched.
        if (data.getMessgeID() == 1) {
            purchaseInItemBeans = data.getResponseList();
            if (purchaseInItemBeans != null && purchaseInItemBeans.size() != 0) {
                // A short page, for example 13 rows when 20 were asked for, marks the end. Setting
                // the bean's last flag to false is what makes the base class show no more data.
                if (purchaseInItemBeans.size() < 20) {
                    isLastPager = true;
                    data.setLastDate(false);
                    MyLog.e("responseCommodityList:" + purchaseInItemBeans.size());
                } else {
                    // A full page of 20 clears the flag so load more can continue, for example
                    // after a new search returns a full page 1.
                    if (isLastPager) {
                        isLastPager = false;
                    }
                }
                // Page 1 replaces the list (after a refresh or a new search); later pages are
                // appended.
                if (purchaseInQuetyReqBean.getPageIndexInt() == 1) {
                    if (purchaseInOutListAdapter.getPurchaseInItemBeans() != null) {
                        purchaseInOutListAdapter.getPurchaseInItemBeans().clear();
                    }
                    purchaseInOutListAdapter.setPurchaseInItemBeans(purchaseInItemBeans);
                } else {
                    purchaseInOutListAdapter.addCommodityPagerBeans(purchaseInItemBeans);
                }
            } else {
                // An empty or null page 1 clears what is shown; this assumes the adapter list was
                // set earlier, since getPurchaseInItemBeans() is not null-checked here.
                if (purchaseInQuetyReqBean.getPageIndexInt() == 1) {
                    purchaseInOutListAdapter.getPurchaseInItemBeans().clear();
                }
                // An empty page also ends paging. With exactly 40 rows, pages 1 and 2 are full,
                // and page 3 comes back empty and stops load more here.
                isLastPager = true;
                data.setLastDate(false);
            }
            purchaseInOutListAdapter.notifyDataSetChanged();
        } else {
            MyLog.e("MessgeSt" + data.getMessgeStr());
            ToastUtil.getToastUtil().showToast(PurchaseInOutActivity.this, data.getMessgeStr());
        }
        // Called last so the base class sees the last flag set above when it closes the refresh or
        // load-more animation.
        super.responseData(data);
    }

    @Override
    public void providerInfoResp(ProviderInfoResp data) {
        super.providerInfoResp(data);
        if (data.getMessgeID() == 1) {
            // Successful provider data is stored in MyConfig under the PROVIDER_INFOS key; a
            // failure only shows its message.
            MyConfig.setData(MyConfig.PROVIDER_INFOS, data);
        } else {
            ToastUtil.getToastUtil().showToast(PurchaseInOutActivity.this, data.getMessgeStr());
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Every refresh restarts at page 1, so responseData replaces the list instead of
        // appending.
        purchaseInQuetyReqBean.setPageIndex("1");
        purchaseInOutPI.requestData(purchaseInQuetyReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (!isLastPager) {
            // The page index is stored as a string, so it is read as an int, incremented and
            // written back; for example 1 becomes "2".
            purchaseInQuetyReqBean.setPageIndex((purchaseInQuetyReqBean.getPageIndexInt() + 1) + "");
            purchaseInOutPI.requestData(purchaseInQuetyReqBean);
        } else {
            // At the end no request is sent, and the footer is closed after 1 s with success and
            // no-more-data both false.
            refreshLayout.finishLoadMore(1000, false, false);
        }
    }

    @Override
    public void onTipsDialogClick(int type, PurchaseInQuetyReqBean reqBean) {
        // Only type 1 runs a search; other types do nothing.
        if (type == 1) {
            //点击正式进行查询
            purchaseInQuetyReqBean = reqBean;
            refreshLayout.autoRefresh(500);
            current_search_layout.setVisibility(View.VISIBLE);
            String content;
            String daoHuo;
            String date;
            String beanMa;
            // The summary lists warehouse, bill number and date in that order and leaves out empty
            // parts. With no warehouse and no number it shows only the date-range line.
            if(purchaseInQuetyReqBean.getaCangKuID().length()==0){
                daoHuo="";
            }else {
                daoHuo = "配货仓库：" + purchaseInQuetyReqBean.getaCangKuID() + "\n";
            }
            date ="日期："+ purchaseInQuetyReqBean.getBeginDate() + " 至 " + purchaseInQuetyReqBean.getEndDate() + "\n";
            if(purchaseInQuetyReqBean.getLikeEqualValue().length()==0){
                beanMa="";
            }else {
                beanMa = "单号：" + purchaseInQuetyReqBean.getLikeEqualValue()+"\n";
            }

            content=daoHuo+beanMa+date;
            current_search_keyword.setText(content);
        }
    }
}
