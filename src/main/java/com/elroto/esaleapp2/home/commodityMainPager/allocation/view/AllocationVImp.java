/*
 * Base activity for the allocation screen: it sets the allocation layout, binds refreshLayout
 * through ButterKnife, and registers itself for refresh and load-more events. Its view callbacks
 * are no-ops or plain toasts. responseData only closes whichever refresh animation is running, so
 * a subclass overrides these methods and calls super to keep that behavior.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AllocationVImp extends BaseActivity implements AllocationVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.allocation_layout);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);
        MyLog.e("OnLoadMoreListener");
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void allocationCangkusResp(AllocationCangkusResp allocationCangkusResp) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String loadMessage) {

    }

    @Override
    public void error(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void responseData(AllocationCheckResponseBean checkResponseBean) {
        // In the header state the refresh closes after 50 ms, and when isLastDate is false the
        // footer is marked as having no more data. When neither the header nor the footer state
        // holds, nothing is changed.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50, true);
            if (!checkResponseBean.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            // In the footer state, isLastDate true just ends loading; false marks no more data and
            // ends loading after 1000 ms.
            if (checkResponseBean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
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
