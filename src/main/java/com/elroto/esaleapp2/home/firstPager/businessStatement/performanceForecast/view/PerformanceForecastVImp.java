/*
 * Base view of the forecast screen: it sets the layout, finds the refresh layout and registers
 * itself for both refresh and load-more. Every callback here is an empty stub. The activity
 * overrides onRefresh, onLoadMore and responseData, and it must call super.onBCreate first so that
 * refreshLayout is set before use.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base view: loads the layout, finds the refresh layout and listens for refresh and load-more;
 * subclasses override the empty callbacks.
 */
public class PerformanceForecastVImp extends BaseActivity implements PerformanceForecastVI, OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned only in onBCreate; it stays null before that call.
     */
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.performance_forecast_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Both listeners are this object, so pulls and load-more gestures land in the subclass
        // overrides.
        refreshLayout.setOnLoadMoreListener(this);
    }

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

    @Override
    public void responseData(PerformanceForecastRespBean performanceForecastRespBean) {

    }
}
