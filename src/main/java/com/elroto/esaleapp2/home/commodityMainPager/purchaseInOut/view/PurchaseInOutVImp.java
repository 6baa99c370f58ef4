/*
 * Base screen for the purchase list. It sets the layout, binds views and routes the refresh
 * layout's pull and load-more callbacks to itself. When a response arrives, it closes the refresh
 * or load-more animation. Subclasses override onRefresh and onLoadMore to send requests, and
 * responseData to fill the list, calling super so the animation ends.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PurchaseInOutVImp extends BaseActivity implements PurchaseInOutVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.purchase_in_out_layout);
        // ButterKnife.bind uses the runtime class. For the subclass it therefore runs
        // PurchaseInOutActivity_ViewBinding, which also binds refreshLayout through its parent.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        MyLog.e("OnLoadMoreListener");
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void providerInfoResp(ProviderInfoResp respBean) {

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
        Toast.makeText(PurchaseInOutVImp.this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void warning(String msg) {
        Toast.makeText(PurchaseInOutVImp.this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void responseData(PurchaseInQuetyRespBean data) {
        // The current state shows which gesture is pending: a header state ends a refresh, a
        // footer state ends a load more, and any other state closes nothing.
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh(500, true);
            // A false last flag means there are no further pages, so after a refresh the footer is
            // switched to no more data.
            if(!data.isLastDate()){
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        }else if(refreshLayout.getState().isFooter){
            if(data.isLastDate()){
                refreshLayout.finishLoadMore(true);
            }else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Closes load more after 1 s as successful, with no more data.
                refreshLayout.finishLoadMore(1000,true,true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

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
