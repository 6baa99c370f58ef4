/*
 * Base activity for the sales summary screen: it sets the layout, binds the views and registers
 * itself for pull-to-refresh and load-more events. Every view-interface and refresh callback here
 * is empty, so a subclass must override the ones it needs.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 销售汇总
 */

public class SalesSummaryVImp extends BaseActivity implements SalesSummaryVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up refreshLayout in it; the
        // listeners come after the bind, once refreshLayout is non-null.
        setContentView(R.layout.sales_summary_layout);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void responseData(SalesSummaryRespBean salesSummaryRespBean) {
    }


    @Override
    public void error(String msg) {

    }

    @Override
    public void warning(String msg) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
