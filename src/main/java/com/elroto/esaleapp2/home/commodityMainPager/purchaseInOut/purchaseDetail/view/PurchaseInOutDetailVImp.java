/*
 * Activity for the purchase detail screen that owns a pull-to-refresh layout and reacts to
 * info-query results. onBCreate sets the content, binds views with ButterKnife, and registers this
 * activity as both the refresh listener and the load-more listener. When a result reaches
 * responseData, it reads the layout's current state to decide which animation to finish and
 * whether the footer is marked as having no more data.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PurchaseInOutDetailVImp extends BaseActivity implements PurchaseInOutDetailVI,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * ButterKnife.bind in onBCreate fills this field; it is null before that call and after
     * unbind.
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    /**
     * 初始化View,Listener OK
     * @param savedInstanceState
     */
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The content must be set before binding, because bind looks up refresh_layout, and for
        // the subclass activity its other ids, inside this content.
        setContentView(R.layout.purchase_in_layout);
        // ButterKnife picks the binding class from the runtime class, so a
        // PurchaseInOutDetailActivity gets PurchaseInOutDetailActivity_ViewBinding, which also
        // binds refreshLayout through its parent.
        ButterKnife.bind(this);
        // The listeners are registered only after bind, since refreshLayout is null until then.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 交易开始
     *
     * @param purchaseInAddRespBean 返回的数据
     */
    @Override
    public void purchaseInAddResp(PurchaseInAddRespBean purchaseInAddRespBean) {

    }

    /**
     * 数据保存请求
     *
     * @param purchaseInUPdateRespBean 返回的更新信息
     */
    @Override
    public void purchaseInUPdateResp(PurchaseInUPdateRespBean purchaseInUPdateRespBean) {

    }

    /**
     * 删除交易商品
     *
     * @param purchaseInDelRespBean 返回的交易商品详情
     */
    @Override
    public void purchaseInDelResp(PurchaseInDelRespBean purchaseInDelRespBean) {

    }

    /**
     * 商品信息查询
     *
     * @param purchaseInQuetyRespBean 返回的商品信息
     */
    @Override
    public void purchaseInQuetyResp(PurchaseInQuetyRespBean purchaseInQuetyRespBean) {

    }

    @Override
    public void purchaseInInfoQueryResp(PurchaseInInfoQueryRespBean purchaseInInfoQueryRespBean) {

    }

    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerRespBean) {

    }

    /**
     * 交易详情的请求反馈
     *
     * @param purchaseInInfoQueryRespBean
     */
    @Override
    public void responseData(PurchaseInInfoQueryRespBean purchaseInInfoQueryRespBean) {
        // The state is read when the result arrives, so the branch follows whichever gesture is
        // still in progress; if neither a header nor a footer state is active, nothing is
        // finished.
        if (refreshLayout.getState().isHeader) {
            // Ends the refresh animation after a 500 ms delay and marks it successful.
            refreshLayout.finishRefresh(500, true);
            // After a refresh, isLastDate() returning false sets the footer to no-more-data, which
            // stops it from offering further loads.
            if (!purchaseInInfoQueryRespBean.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            // In the load-more branch, isLastDate() returning true finishes the load at once as
            // successful; otherwise the footer is marked no-more-data first.
            if (purchaseInInfoQueryRespBean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Otherwise the load finishes after 1000 ms, successful, with the final argument
                // set to true.
                refreshLayout.finishLoadMore(1000, true, true);
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String errorMsg) {

    }

    @Override
    public void warning(String warningMsg) {

    }
}
