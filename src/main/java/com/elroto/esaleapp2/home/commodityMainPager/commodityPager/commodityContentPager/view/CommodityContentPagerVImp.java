/*
 * An activity that shows commodity content in a pull-to-refresh layout and ends the layout's
 * pending header or footer animation when results arrive. onBCreate initializes Fresco, inflates
 * the layout, binds the view and registers the activity as both the refresh and the load-more
 * listener. The pull gestures only log, so a refresh or load-more stays open until responseData is
 * called. error and warning both show a short toast.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommodityContentPagerVImp extends BaseActivity implements CommodityContentPagerVI,OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        //在此之前必须完成fresco的初始化
        Fresco.initialize(this);
        setContentView(R.layout.commodity_content_layout);
        // Binding has to follow setContentView so that R.id.refresh_layout exists; until then
        // refreshLayout is null and the listener calls below would throw.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes whichever gesture is pending: a header refresh finishes after 50 ms, and a footer
     * load either finishes now or marks no more data. The layout's state decides which; if it is
     * in neither state, the call does nothing.
     */
    @Override
    public void responseData(CommodityContentPagerBean bean) {
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh(50,true);
            // After a refresh, a false isLastDate marks the footer as having no more data.
            if(!bean.isLastDate()){
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        }else if(refreshLayout.getState().isFooter){
            if(bean.isLastDate()){
                refreshLayout.finishLoadMore(true);
            }else{
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Finishes after a 1000 ms delay with noMoreData true, so the footer stays in its
                // no-more-data state.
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
