/*
 * Shows single-goods sale data inside a pull-to-refresh layout and maps presenter callbacks onto
 * that layout. onBCreate inflates the screen, binds refreshLayout and registers the activity
 * itself as both refresh and load-more listener. showLoading starts a refresh. responseData and
 * error then close whichever end, header or footer, the layout is currently running. The onRefresh
 * and onLoadMore callbacks here only write a log line and request nothing themselves.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SingleGoodsSaleVImp extends BaseActivity implements SingleGoodsSaleVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout) RefreshLayout refreshLayout;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.single_goods_sales_layout);
        // Binding has to follow setContentView, because refresh_layout is looked up in the
        // inflated view. Called earlier, the lookup fails and refreshLayout stays unset for the
        // listener calls below.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);/*设置下拉刷新*/
        refreshLayout.setOnLoadMoreListener(this); /*设置上拉加载*/
    }

    @Override
    public void showLoading() {
        // autoRefresh drives the header into its refreshing state as if the user had pulled, and
        // SmartRefreshLayout then calls onRefresh on the listener registered in onBCreate.
        refreshLayout.autoRefresh();    /*自动刷新*/
    }

    @Override
    public void showLoading(String warning) {

    }

    @Override
    public void error(final String errorContent) {
        /*客户端错误,提醒用户错误信息*/
        Toast.makeText(SingleGoodsSaleVImp.this, errorContent, Toast.LENGTH_SHORT).show();
        // An error answers the refresh or load-more too, so the layout may start another.
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void warning(String warning) {
        /*数据错误,提醒用户错误信息*/
        Toast.makeText(SingleGoodsSaleVImp.this, warning, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(SingleGoodsSaleBean model) {
        // The layout's current state decides which end gets finished. If it is neither header nor
        // footer, for example when idle, the method returns without touching the layout.
        if (refreshLayout.getState().isHeader) {
            /*当前状态为下拉刷新*/
            refreshLayout.finishRefresh(400,true);/*延迟400毫秒结束刷新*/
            // On refresh the footer is marked as having no more data when isLastDate is true,
            // matching the footer branch below.
            if (model.isLastDate()) {
                // After a refresh that returned the last page, the footer is told there is no more
                // data, so a later pull-up does not start another load.
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            /*当前状态为上拉加载或全部加载*/
            if (!model.isLastDate()) {
                // More pages remain, so load-more is finished at once and the footer stays able to
                // load again.
                refreshLayout.finishLoadMore(true);
            } else {
                /*没有更多数据*/
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // The arguments are a 400 ms delay, success, and noMoreData. For example, a
                // pull-up answered with isLastDate true keeps the footer visible for 400 ms and
                // then shows it as exhausted.
                refreshLayout.finishLoadMore(400,true,true);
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

    @Override
    public void hideLoading() {

    }
}
