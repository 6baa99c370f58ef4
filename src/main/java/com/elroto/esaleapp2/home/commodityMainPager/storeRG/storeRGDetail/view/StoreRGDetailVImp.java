/*
 * Gives the detail screen its layout, pull-to-refresh handling and message display, and leaves the
 * add, update, delete and commodity replies empty for a subclass. refreshLayout stays null until
 * onBCreate runs the ButterKnife binding. A pull-down relies on a subclass to send the request,
 * after which responseData closes the header.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 要货单详情（MVP中的V）：设置布局、绑定视图并持有刷新控件，商品列表回复时结束下拉刷新或上拉加载
 */
public class StoreRGDetailVImp extends BaseActivity implements StoreRGDetailVI,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Package-private because the binding class assigns it directly; it is null again after
     * unbind.
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Must precede the binding, which throws if a required id is not yet in the window.
        setContentView(R.layout.store_rg_detail_layout);
        // Binding resolves to StoreRGDetailActivity's binder, which also binds refreshLayout.
        ButterKnife.bind(this);
        // Set after binding, since refreshLayout is still null before it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Does nothing here; without an override, the header stays open until responseData closes it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * The whole bill is loaded by a refresh, so a pull-up only closes the footer.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The arguments are the delay in milliseconds, success and no-more-data, so the footer
        // closes after 500 ms without showing the end marker.
        refreshLayout.finishLoadMore(500, true, false);
    }

    /**
     * 新增要货单的反馈
     */
    @Override
    public void storeRGDetailAddResp(StoreRGDetailAddRespBean storeRGDetailAddRespBean) {

    }

    /**
     * 修改要货单的反馈
     */
    @Override
    public void storeRGDetailUpdateResp(StoreRGDetailUpdateRespBean storeRGDetailUpdateRespBean) {

    }

    /**
     * 删除要货单的反馈
     */
    @Override
    public void storeRGDetailDeleteResp(StoreRGDetailDeleteRespBean storeRGDetailDeleteRespBean) {

    }

    /**
     * 商品信息查询的反馈
     */
    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean) {

    }

    /**
     * 要货单商品列表的反馈
     */
    @Override
    public void responseData(StoreRGDetailRespBean storeRGDetailRespBean) {
        // Any other state leaves the layout unchanged.
        if (refreshLayout.getState().isHeader) {
            // The refresh counts as successful only when messgeID is 1; data must not be null.
            refreshLayout.finishRefresh(500, storeRGDetailRespBean.getMessgeID() == 1);
        } else if (refreshLayout.getState().isFooter) {
            // A pull-up closes as successful whatever messgeID says.
            refreshLayout.finishLoadMore(500, true, false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        ToastUtil.getToastUtil().showToast(this, msg);
    }

    @Override
    public void warning(String msg) {
        ToastUtil.getToastUtil().showToast(this, msg);
    }
}
