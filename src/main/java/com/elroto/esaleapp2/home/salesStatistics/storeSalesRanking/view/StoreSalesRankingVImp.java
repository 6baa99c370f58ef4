/*
 * Base screen for the ranking feature. onBCreate sets the layout, binds the refresh layout and
 * registers this class for refresh and load-more callbacks. Its view callbacks and responseData do
 * nothing here. The subclass supplies the behaviour and calls these methods through super.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class StoreSalesRankingVImp extends BaseActivity implements
        StoreSalesRankingVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in it.
        setContentView(R.layout.store_sales_ranking_layout);
        ButterKnife.bind(this);
        // Refreshes on this layout call onRefresh, which the subclass overrides to send the
        // request.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String content) {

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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    @Override
    public void responseData(StoreSalesRankingRespBean storeSalesRankingRespBean) {
    }
}
