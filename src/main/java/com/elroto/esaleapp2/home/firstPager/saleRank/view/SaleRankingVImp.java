/*
 * Base screen for the sale ranking page: it inflates the layout, binds the pull-to-refresh layout
 * and registers itself for refresh and load-more callbacks. Results arrive through the
 * SaleRankingVI methods. Errors and warnings become short toasts. responseData closes whichever
 * refresh gesture is running and sets the footer's no-more-data flag from the bean's isLastDate.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SaleRankingVImp extends BaseActivity implements SaleRankingVI, OnRefreshListener, OnLoadMoreListener {
    /**
     * The loading callbacks do nothing here; a subclass can override them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String showMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires that onBCreate has already bound refreshLayout and that data is non-null. The
     * layout's current state picks the branch. In a header state the refresh finishes as
     * successful after 500 ms, and when isLastDate is false the footer is also marked as having no
     * more data. In a footer state with isLastDate true, load-more finishes at once. In any other
     * state nothing is closed.
     */
    @Override
    public void responseData(SaleRankingMainBean data) {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(500, true);
            if(!data.isLastDate())
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        } else if (refreshLayout.getState().isFooter) {
            if(data.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                // No-more-data is set before finishLoadMore, which closes after 500 ms with the
                // no-more-data flag true.
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(500, true, true);
            }
        }
    }
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Content must be set before binding, since the binding looks up ids in the window's decor
        // view.
        setContentView(R.layout.sale_ranking_layout);
        // bind picks the binding class for the runtime class, so a SaleRankingActivity gets
        // SaleRankingActivity_ViewBinding, which chains to SaleRankingVImp_ViewBinding.
        ButterKnife.bind(this);
        // Listeners are attached only after bind, because refreshLayout is null until then.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only logs the trigger; responseData is what finishes the gesture.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onLoadMore");
    }
}
