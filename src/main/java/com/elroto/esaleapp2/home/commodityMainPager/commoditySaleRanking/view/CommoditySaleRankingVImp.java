/*
 * Base activity for the sale ranking screen. It inflates the ranking layout, binds refreshLayout
 * and registers itself for pull-to-refresh and load-more callbacks. When data arrives through
 * responseData, it finishes whichever gesture the layout is in. Errors and warnings are shown as
 * short toasts.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommoditySaleRankingVImp extends BaseActivity implements CommoditySaleRankingVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.commodity_sale_ranking_layout);
        // bind picks the binding by runtime class, so a CommoditySaleRankingActivity instance is
        // bound by its own binding, which also sets refreshLayout; it must follow setContentView
        // so the ids can be found.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(CommoditySaleRankingBean bean) {
        //是否加载更多
        if (refreshLayout.getState().isHeader) {
            // Ends the refresh 50 ms later as successful; when isLastDate() returns false, the
            // footer is then marked as having no more data.
            refreshLayout.finishRefresh(50, true);
            //是否所有的数据都已经加载
            if (!bean.isLastDate())
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        } else if (refreshLayout.getState().isFooter) {
            // Reached only while a load-more is in progress: a true isLastDate() finishes it
            // normally, and false takes the no-more-data branch. In any other state the bean is
            // ignored.
            if (bean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                //以后数据已被加载完
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Finishes after 1000 ms with success and the no-more-data flag set true on this
                // call.
                refreshLayout.finishLoadMore(1000, true, true);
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
        // Only logs; the layout stays refreshing until responseData finishes it.
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only logs; the footer stays loading until responseData finishes it.
        MyLog.e("onLoadMore");
    }
}
