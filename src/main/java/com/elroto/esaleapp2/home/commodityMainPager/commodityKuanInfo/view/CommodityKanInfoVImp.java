/*
 * Activity acting as the view for the commodity style info screen: it inflates
 * commodity_kuan_info_layout, binds the refresh layout with ButterKnife and registers itself for
 * pull-down refresh and pull-up load-more. Results reach it through responseData, which ends
 * whichever gesture is active and may switch the footer into its no-more-data state; the other
 * callbacks have empty bodies.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//商品款信息界面（MVP中的V）
public class CommodityKanInfoVImp extends BaseActivity implements CommodityKanInfoVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
    super.onBCreate(savedInstanceState);
    setContentView(R.layout.commodity_kuan_info_layout);
    // Binding must come after setContentView so that refresh_layout exists in the view tree;
    // otherwise refreshLayout stays unset and the two listener calls below fail.
    ButterKnife.bind(this);
    //添加上拉、下拉事件监听器
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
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

    @Override
    public void error(String msg) {

    }

    @Override
    public void warning(String msg) {

    }

    @Override
    public void responseData(CommodityKanInfoRespBean responseBean) {
        // The layout state tells which gesture this response answers; in any other state the
        // response is ignored and nothing is finished.
        if (refreshLayout.getState().isHeader) {  //下拉刷新的状态
            // Ends the refresh as successful after a 50 ms delay; when isLastDate is false the
            // footer is also put into no-more-data.
            refreshLayout.finishRefresh(50, true);
            if (!responseBean.isLastDate()) {
                //禁用“加载更多”功能
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {  //上拉加载更多的状态
            // isLastDate true just ends the load; false marks the footer as having no more data
            // and ends the load after 500 ms with the no-more-data flag set.
            if (responseBean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                //禁用“加载更多”功能
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(500, true, true );
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void deletKuanResp(DeleteKuanRespBean responseBean) {

    }

    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean responseBean) {

    }

}
