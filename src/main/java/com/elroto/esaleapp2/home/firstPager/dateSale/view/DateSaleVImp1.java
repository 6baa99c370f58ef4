/*
 * Activity form of the date sale view, set up in BaseActivity's onBCreate hook. The hook shows
 * date_sale_layout, binds refreshLayout, and registers the activity for refresh and load-more.
 * Every getResources call forces a default resource configuration. responseData ends the running
 * refresh or load-more according to the layout's state. error and warning show toasts, and the
 * refresh callbacks only log.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DateSaleVImp1 extends BaseActivity implements DateSaleVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    Context context;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.date_sale_layout);
        // Binds against the activity's window, so it must follow setContentView or refresh_layout
        // will not be found.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // error and warning use this context for their toasts.
        context = this;
    }

    /**
     * 每次获取资源时都重置为默认配置
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A Configuration after setToDefaults has a font scale of 1, so the user's font size
        // setting does not change this screen; the update is repeated on every call, not cached.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void canHandlerCKRespone(List<WarehouseInfo> mClientInfos) {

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
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(DateSaleBeen response) {
        // Header state: the refresh closes after 50 ms, and the footer is marked as having no more
        // data when isLastDate() is false. Footer state: a true isLastDate() simply finishes the
        // load. Any other state does nothing.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50, true);
            if (!response.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            if (response.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Ends the load after a 1000 ms delay, marked as successful; the last argument
                // tells the layout too that there is no more data.
                refreshLayout.finishLoadMore(1000, true, true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onLoadMore");
    }
}
