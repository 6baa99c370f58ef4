/*
 * Shows the sale-ranking child screen inside a pull-to-refresh layout. On creation it inflates the
 * layout, binds refreshLayout and registers itself for refresh and load-more events. Results come
 * in through responseData, which closes the running header refresh or footer load and sets the
 * footer's no-more-data flag from isLastDate. Error and warning messages appear as short toasts.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view;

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

public class CommoditySaleRankingChildVImp extends BaseActivity implements CommoditySaleRankingChildVI, OnRefreshListener,OnLoadMoreListener{


    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The content view has to be set before bind, because bind searches the window's decor
        // view for refresh_layout.
        setContentView(R.layout.commodity_sale_ranking_new_layout);
        ButterKnife.bind(this);
        // Registration follows bind, since refreshLayout stays null until bind assigns it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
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
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    // Finishes whichever refresh or load-more is currently running.
    @Override
    public void responseData(CommoditySaleRankingBean baseResponseJsonData) {
        // isHeader is true while a pull-down refresh is running. The refresh then finishes as a
        // success after 50 ms.
        if(refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(50,true);
            // When isLastDate returns false, the footer is marked as having no more data right
            // after the refresh.
            if(!baseResponseJsonData.isLastDate())
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        }else if(refreshLayout.getState().isFooter){
            if(baseResponseJsonData.isLastDate()) {
                // When isLastDate is true, the load finishes at once and the footer is left able
                // to load again.
                refreshLayout.finishLoadMore(true);
            }else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Ends after 1000 ms as a success with the noMoreData flag true.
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
