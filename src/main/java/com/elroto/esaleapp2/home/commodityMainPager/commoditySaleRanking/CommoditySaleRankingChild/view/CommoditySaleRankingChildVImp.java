/*
 * Base activity for the child sale-ranking screen: it inflates the layout, binds refreshLayout and
 * registers itself for refresh and load-more callbacks. error and warning both show a short toast,
 * and the three loading hooks do nothing. responseData only closes whichever refresh animation is
 * open and sets the footer's no-more-data state from the response's lastDate flag. Subclasses
 * override responseData to fill their list and call this version last.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view;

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

public class CommoditySaleRankingChildVImp extends BaseActivity implements CommoditySaleRankingChildVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;


    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before the listener calls, or
        // refreshLayout is still null.
        setContentView(R.layout.commodity_sale_ranking_child_layout);
        ButterKnife.bind(this);

        // Registering this activity means subclass overrides of onRefresh and onLoadMore receive
        // the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(CommoditySaleRankingBean param) {
        // In header state the refresh finishes and, when lastDate is false, the footer is marked
        // as having no more data. In footer state lastDate true finishes load-more normally, while
        // false marks no more data and finishes after 1000 ms with noMoreData true. In any other
        // state nothing is closed.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50, true);
            if (param.isLastDate()) {

            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }

        } else if (refreshLayout.getState().isFooter) {
            if (param.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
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
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Only logs; the subclass calls this first and then sends the request.
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        MyLog.e("onLoadMore");
    }
}
