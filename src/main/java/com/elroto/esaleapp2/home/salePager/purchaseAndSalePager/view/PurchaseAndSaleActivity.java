/*
 * Shows a paged list of purchase-and-sale rows for the logged-in user's warehouse, with purchase
 * and sale sort headers and four date-range tabs. Every user choice is written into one shared
 * request bean, followed by refreshLayout.autoRefresh. That leads to onRefresh, which resets the
 * page to 1 and asks the presenter for data. The result comes back through the model's Handler,
 * and responseData replaces the adapter's rows for page 1 or appends them for later pages. A reply
 * with fewer than 20 rows sets isLastPager, which stops onLoadMore from requesting more until a
 * full page arrives again.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view;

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
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.adapter.PurchaseAndSaleAdapter;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.presenter.PurchaseAndSalePI;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.presenter.PurchaseAndSalePImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.PurchaseAndSaleBean;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;
import com.elroto.esaleapp2.tools.PurchaseAndSaleRequestBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * refreshLayout and the base refresh, load-more and responseData handling reached through super
 * are inherited.
 */
public class PurchaseAndSaleActivity extends PurchaseAndSaleVImp implements View.OnClickListener {

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.purchase_and_sale_list)
    RecyclerView purchaseAndSalList;
    @BindView(R.id.purchase_tips_layout)
    LinearLayout purchaseTipsLayout;
    @BindView(R.id.purchase_tips_icon)
    ImageView purchaseTipsIcon;
    @BindView(R.id.sale_tips_layout)
    LinearLayout saleTipsLayout;
    @BindView(R.id.sale_tips_icon)
    ImageView saleTipsIcon;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;

    private PurchaseAndSalePI purchaseAndSalePI;
    private LoginUserInfo loginUserInfo;
    /**
     * True once a reply has fewer than 20 rows or none; onLoadMore then stops asking for further
     * pages.
     */
    private boolean isLastPager = false;
    /**
     * One mutable request reused for every query; sort headers, date tabs, refresh and load-more
     * each change it in place before it is sent.
     */
    private PurchaseAndSaleRequestBean purchaseAndSaleRequestBean;
    private PurchaseAndSaleAdapter purchaseAndSaleAdapter;
    private LinearLayoutManager lm;
    private PurchaseAndSaleMainBean purchaseAndSaleMainBean;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);

        // Read from a static holder; it must already be set, since the next lines dereference it
        // and its login warehouse.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        purchaseAndSalePI = new PurchaseAndSalePImp();
        purchaseAndSaleRequestBean = new PurchaseAndSaleRequestBean();
        // DateType "1" is the same value requestData(1) sets for the second tab.
        purchaseAndSaleRequestBean.setDateType("1");
        purchaseAndSaleRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        purchaseAndSaleRequestBean.setLoginID(loginUserInfo.getLoginID());
        // Begin and end dates are fixed strings, and nothing on this screen changes them.
        purchaseAndSaleRequestBean.setBeginDate("20181018");
        purchaseAndSaleRequestBean.setEndDate("20181018");
        // OrderType "10" pairs with the purchase header's sort_up icon in onClick, so the first
        // tap on that header switches to "11".
        purchaseAndSaleRequestBean.setOrderType("10");

        lm = new LinearLayoutManager(this);
        purchaseAndSaleAdapter = new PurchaseAndSaleAdapter(this);

        purchaseAndSalList.setLayoutManager(lm);
        purchaseAndSalList.setAdapter(purchaseAndSaleAdapter);

        // Attaching before autoRefresh matters: the refresh reaches purchaseAndSalePI.requestData,
        // which needs the view and model bound.
        purchaseAndSalePI.attachView(this);

        // Starts the first load; the refresh leads to onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Detaching makes the model drop replies that arrive after the activity is destroyed.
        purchaseAndSalePI.detachView();
    }

    /**
     * ButterKnife binds all seven listed views to this method, so it is called for each of them.
     */
    @Override
    @OnClick({R.id.back_button, R.id.purchase_tips_layout, R.id.sale_tips_layout,
            R.id.one_tips_layout, R.id.two_tips_layout, R.id.three_tips_layout, R.id.four_tips_layout})
    public void onClick(View v) {
        // While the shared MyConfig.isRefreshing flag is true, every click, including back, is
        // ignored.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                finish();
            } else if (v.getId() == purchaseTipsLayout.getId()) {
                // The other header's icon is reset to the neutral sort icon, since OrderType holds
                // only one column's order at a time.
                saleTipsIcon.setImageResource(R.mipmap.sort);
                // Toggles between "11" (sort_down icon) and "10" (sort_up icon); any other value,
                // such as "21" left by the sale header, becomes "11".
                if (purchaseAndSaleRequestBean.getOrderType().equals("11")) {
                    purchaseTipsIcon.setImageResource(R.mipmap.sort_up);
                    purchaseAndSaleRequestBean.setOrderType("10");
                } else {
                    purchaseTipsIcon.setImageResource(R.mipmap.sort_down);
                    purchaseAndSaleRequestBean.setOrderType("11");
                }
                refreshLayout.autoRefresh();
            } else if (v.getId() == saleTipsLayout.getId()) {
                purchaseTipsIcon.setImageResource(R.mipmap.sort);
                // Same toggle for sales with "21" and "20"; for example "10" from the purchase
                // header becomes "21".
                if (purchaseAndSaleRequestBean.getOrderType().equals("21")) {
                    saleTipsIcon.setImageResource(R.mipmap.sort_up);
                    purchaseAndSaleRequestBean.setOrderType("20");
                } else {
                    saleTipsIcon.setImageResource(R.mipmap.sort_down);
                    purchaseAndSaleRequestBean.setOrderType("21");
                }
                refreshLayout.autoRefresh();
            } else if (v.getId() == oneTipsLayout.getId()) {
                // Tabs pass indexes 0 to 3, which requestData also stores as the DateType.
                requestData(0);
            } else if (v.getId() == twoTipsLayout.getId()) {
                requestData(1);
            } else if (v.getId() == threeTipsLayout.getId()) {
                requestData(2);
            } else if (v.getId() == fourTipsLayout.getId()) {
                requestData(3);
            }
        }
    }

    /**
     * 更新时间区间，并获取对应时间区间数据
     *
     * @param page
     */
    private void requestData(int page) {
        // Highlights the chosen tab's text in blue and shows only its underline; the other three
        // turn gray with hidden underlines. A page outside 0 to 3 changes no styling.
        if (page == 0) {
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
        } else if (page == 1) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
        } else if (page == 2) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
        } else if (page == 3) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fourTipsLine.setVisibility(View.VISIBLE);
        }
        // The index becomes the DateType string, so page 2 sends "2"; autoRefresh then reloads
        // from page 1.
        purchaseAndSaleRequestBean.setDateType(page + "");
        refreshLayout.autoRefresh();
    }

    /**
     * 数据回复回调方法，更新 adapter data
     *
     * @param purchaseAndSaleMainBean
     */
    @Override
    public void responseData(PurchaseAndSaleMainBean purchaseAndSaleMainBean) {

        // The list may be null or empty; both cases end paging, and on page 1 clear the adapter.
        List<PurchaseAndSaleBean> purchaseAndSaleBeans = purchaseAndSaleMainBean.getPurchaseAndSaleBeans();

        if (purchaseAndSaleBeans != null && purchaseAndSaleBeans.size() != 0) {
            // Pages hold 20 rows, so a shorter page is the last one: 15 rows sets isLastPager, and
            // later load-more calls request nothing.
            if (purchaseAndSaleBeans.size() < 20) {
                isLastPager = true;
                purchaseAndSaleMainBean.setLastDate(false);
            } else {
                // A full page of 20 clears the flag so load-more resumes, for example after a new
                // sort returns more rows.
                if (isLastPager) {
                    isLastPager = false;
                }
            }
            // Page 1 means a refresh, so the old rows are cleared and replaced rather than
            // appended.
            if (purchaseAndSaleRequestBean.getPageIndex() == 1) {
                purchaseAndSaleAdapter.getPurchaseAndSaleBeans().clear();
                purchaseAndSaleAdapter.setPurchaseAndSaleBeans(purchaseAndSaleBeans);
            } else {
                // Later pages extend the current list.
                purchaseAndSaleAdapter.addPurchaseAndSaleBeans(purchaseAndSaleBeans);
            }
        } else {
            // No rows means no further pages; on page 1 the list is emptied so rows from an
            // earlier query are not left showing.
            isLastPager = true;
            if (purchaseAndSaleRequestBean.getPageIndex() == 1) {
                purchaseAndSaleAdapter.getPurchaseAndSaleBeans().clear();
            }
        }

        // Runs after every branch so the RecyclerView reflects replaced, appended or cleared rows.
        purchaseAndSaleAdapter.notifyDataSetChanged();

        // The base view gets the bean only after the adapter has been updated.
        super.responseData(purchaseAndSaleMainBean);
    }

    /**
     * 刷新时执行的方法，重置 purchaseAndSaleRequestBean 的页数
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to "1" makes responseData replace the list instead of appending to it.
        purchaseAndSaleRequestBean.setPageIndex("1");
        purchaseAndSalePI.requestData(purchaseAndSaleRequestBean);
    }

    /**
     * 加载更多时候会执行的方法，更新 purchaseAndSaleRequestBean 的页数
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // When isLastPager is false the index is advanced numerically before conversion:
        // getPageIndex 1 gives 1 + 1 = 2, then "2".
        if (!isLastPager) {
            purchaseAndSaleRequestBean.setPageIndex(purchaseAndSaleRequestBean.getPageIndex() + 1 + "");
            purchaseAndSalePI.requestData(purchaseAndSaleRequestBean);
        } else {
            // With SmartRefreshLayout's finishLoadMore(delayed, success, noMoreData), this ends
            // the load after 1000 ms as successful and marks that there is no more data.
            refreshLayout.finishLoadMore(1000, true, true);
        }
    }
}
