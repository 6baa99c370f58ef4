/*
 * Activity behind the business statement screen: it inflates business_statement_layout, binds
 * refreshLayout through ButterKnife and registers itself for pull-to-refresh and load-more events.
 * It also supplies the BusinessStatementVI callbacks for error, warning, response data and loading
 * state.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BusinessStatementVImp extends BaseActivity implements BusinessStatementVI, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onBCreate, and null until that call.
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The content view must be set before bind, because binding searches the window for
        // refresh_layout and throws if it is missing.
        setContentView(R.layout.business_statement_layout);
        ButterKnife.bind(this);
        // Listeners are attached only after bind, since refreshLayout is still null before it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void warning(String message) {

    }

    @Override
    public void responseData(BusinessStatementRespBean reqBean) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }
}
