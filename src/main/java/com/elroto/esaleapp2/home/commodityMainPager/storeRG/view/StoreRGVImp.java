/*
 * Holds the list screen's shared plumbing: the layout, the refresh listeners, and closing the
 * header or footer from each page reply, with toasts for errors and warnings. Requests are left to
 * a subclass, whose responseData must set lastDate before calling this one.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base for the store requisition bill list: sets the layout, finds refreshLayout and closes the
 * header or footer after each page of bills.
 */
public class StoreRGVImp extends BaseActivity implements StoreRGVI, OnRefreshListener, OnLoadMoreListener {
    /**
     * Package-private so the subclass can start refreshes; null until onBCreate.
     */
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.store_rg_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Registered after findViewById, so both callbacks reach this activity or its subclass.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void storeRGCangkuResp(StoreRGCangkuRespBean storeRGCangkuRespBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        // Errors and warnings look the same: a short toast.
        Toast.makeText(StoreRGVImp.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(StoreRGVImp.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Subclasses set lastDate to false when the page was the last one; this closes the header or
     * footer accordingly.
     */
    @Override
    public void responseData(StoreRGRespBean data) {
        if (refreshLayout.getState().isHeader) {
            // After a refresh, the footer's no-more marker mirrors lastDate; for example, a 7-row
            // first page with lastDate false shows the marker at once.
            refreshLayout.finishRefresh(500, true);
            refreshLayout.getRefreshFooter().setNoMoreData(!data.isLastDate());
        } else if (refreshLayout.getState().isFooter) {
            // On a pull-up, lastDate true closes the footer normally; false shows the marker and
            // closes it after one second with no more data.
            if (data.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(1000, true, true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only logs; the subclass sends the request.
        MyLog.e(MyLog.isDebug() ? "StoreRG onRefresh" : "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e(MyLog.isDebug() ? "StoreRG onLoadMore" : "");
    }
}
