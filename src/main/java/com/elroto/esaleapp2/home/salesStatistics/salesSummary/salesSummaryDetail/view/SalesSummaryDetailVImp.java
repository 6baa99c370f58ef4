/*
 * Base page that sets the sales summary detail layout, binds the refresh layout and registers
 * itself for pull-to-refresh and load-more callbacks. Its view callbacks are empty, so all
 * behaviour comes from subclasses that override them, as SalesSummaryDetailActivity does for
 * onRefresh, onLoadMore and responseData.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 销售明细页面的ViewImp
 */
public class SalesSummaryDetailVImp extends BaseActivity implements SalesSummaryDetailVI , OnRefreshListener , OnLoadMoreListener {

    //--刷新控件
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up views in it. Binding
        // uses the runtime class, so the subclass's fields are filled as well.
        setContentView(R.layout.sales_summary_detail_layout);
        ButterKnife.bind(this);
        //--注册刷新监听
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void warning(String msg) {

    }

    @Override
    public void showLoading(String loadingStr) {

    }

    /**
     * Left empty; subclasses call super and then handle the response themselves.
     */
    @Override
    public void responseData(SalesSummaryDetailRespBean responseBean) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }
}
