/*
 * Base screen for the list: it sets the layout, binds the refresh layout and registers itself for
 * refresh and load-more events. Errors and warnings appear as short toasts, and the loading hooks
 * do nothing. responseData ends whichever gesture is running and sets the footer's no-more-data
 * state from the bean's isLastDate flag. Subclasses extend onRefresh and onLoadMore to send the
 * actual requests.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class IntelligenceReplenishmentVImp extends BaseActivity implements IntelligenceReplenishmentVI,OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout must be set before binding, or the refresh layout cannot be found.
        setContentView(R.layout.intelligence_replenishment_layout);
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String errorInfo) {
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String errorInfo) {
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(IntelligenceReplenishmentMainBean intelligenceReplenishmentMainBean) {
        // A header state means a pull-to-refresh is running. It ends after 50 ms, and the footer
        // is reset from isLastDate, where false means no more pages.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50, true);
            if (!intelligenceReplenishmentMainBean.isLastDate()){
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(false);
            }
        }else if (refreshLayout.getState().isFooter) {
            // A footer state means a load-more is running. Without more data the footer is marked
            // as finished and the animation ends after 1000 ms.
            if (intelligenceReplenishmentMainBean.isLastDate()) {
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only logs; subclasses call super and then send the request.
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onLoadMore");
    }
}
