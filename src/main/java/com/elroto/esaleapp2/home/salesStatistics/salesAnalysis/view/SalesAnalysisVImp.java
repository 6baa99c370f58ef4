/*
 * Base activity for the sales analysis screen: it sets the layout, binds the refresh layout, and
 * registers itself for pull-to-refresh and load-more events. All of its view callbacks and both
 * refresh hooks are empty, so the subclass overrides the ones it needs.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SalesAnalysisVImp extends BaseActivity implements SalesAnalysisVI, OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;


    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up views by ID in
        // the content view.
        setContentView(R.layout.sales_analysis_layout);
        ButterKnife.bind(this);
        // Registering here means that any autoRefresh call on refreshLayout reaches onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Empty hook; the subclass builds and sends the request here.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void warning(String msg) {

    }

    @Override
    public void error(String msg) {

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

    /**
     * Empty hook; the subclass shows the response.
     */
    @Override
    public void responseData(SalesAnalysisRespBean salesAnalysisRespBean) {

    }


}
