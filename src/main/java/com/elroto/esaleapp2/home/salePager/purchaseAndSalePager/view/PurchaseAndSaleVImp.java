/*
 * Base activity of the purchase and sale screen. It sets the layout, binds the views and registers
 * itself for pull-to-refresh and load-more. Each data reply becomes the matching finish call on
 * the refresh layout. onRefresh and onLoadMore here only log, and onRefresh also resets the
 * footer, so no request is sent from this class. The loading hooks do nothing, and errors and
 * warnings appear as short toasts.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 进销比（MVP中的V）：设置布局、绑定视图并持有刷新控件，按数据回复结束下拉刷新或上拉加载
 */
public class PurchaseAndSaleVImp extends BaseActivity implements PurchaseAndSaleVI, OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned by the binding during onBCreate; null before that and again after unbind.
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.purchase_and_sale_layout);
        // Binding resolves to PurchaseAndSaleActivity's binder, which also binds refreshLayout.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void responseData(PurchaseAndSaleMainBean data) {
        // isLastDate false means the list has no further page (set by the activity for a short
        // page), so the footer is marked as having no more data.
        if (refreshLayout.getState().isHeader) {
            // When the layout is neither refreshing nor loading, a reply changes nothing on it. In
            // the pull-down case the header closes after a 500 ms delay.
            refreshLayout.finishRefresh(500, true);
            if (!data.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            // A load-more reply with isLastDate true finishes at once and leaves more pages
            // possible. Otherwise the footer is marked and the finish is delayed 500 ms with the
            // no-more-data flag.
            if (data.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(500, true, true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onRefresh");
        // A new first page may be followed by more pages again.
        refreshLayout.getRefreshFooter().setNoMoreData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onLoadMore");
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
        // Uses the activity as context; error and warning show the same short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
