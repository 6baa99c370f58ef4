/*
 * Activity that shows the commodity pager layout and acts as its view. On create it sets the
 * layout, binds refreshLayout, and registers itself as that layout's refresh and load-more
 * listener. Results arrive through responseData, which finishes whichever refresh or load-more
 * gesture is active. Errors and warnings appear as short toasts. The refresh and load-more
 * callbacks only log, and the loading, size and class-info callbacks do nothing.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.CommoditySizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommodityPagerVImp extends BaseActivity implements CommodityPagerVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);

        // Fresco is set up before the layout is inflated, so any Fresco views in it find the
        // library ready.
        Fresco.initialize(this);
        setContentView(R.layout.commodity_pager_layout);
        // ButterKnife.bind must come after setContentView. It fills refreshLayout, which the next
        // two lines need.
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String des) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String waring) {
        Toast.makeText(this, waring, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(CommodityPagerMainBean commodityPagerMainBean) {
        // The layout state shows which gesture the data answers: a header state is a
        // pull-to-refresh and a footer state is a load-more. In any other state the response
        // changes nothing.
        if (refreshLayout.getState().isHeader) {
            // Ends the refresh after a 50 ms delay and marks it successful.
            refreshLayout.finishRefresh(50, true);
            if (commodityPagerMainBean.isLastDate()) {

            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            // On load more, isLastDate true ends the load normally. Otherwise the footer is marked
            // as having no more data, and loading finishes after 500 ms with noMoreData true.
            if (commodityPagerMainBean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(500, true, true);
            }
        }
    }

    @Override
    public void commoditySizeResp(CommoditySizeRespBean commoditySizeRespBean) {

    }

    @Override
    public void allClassInfoResp(AllClassInfosRespBean allClassInfosRespBean) {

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
