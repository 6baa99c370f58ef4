/*
 * Activity that shows allocation detail inside a SmartRefresh layout and acts as an
 * AllocationDetailVI. onBCreate inflates the layout and registers the activity as both the refresh
 * and the load-more listener. responseData later closes whichever gesture is active, using the
 * layout's current state and the bean's isLastDate flag. Errors and warnings both appear as short
 * toasts.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AllocationDetailVImp extends BaseActivity implements AllocationDetailVI ,OnRefreshListener,OnLoadMoreListener{

    /**
     * Set in onBCreate. responseData reads it, so data must not arrive before creation.
     */
    RefreshLayout refreshLayout;


    @Override
    protected void onBCreate(@Nullable Bundle BSavedInstanceState) {
        super.onBCreate(BSavedInstanceState);
        this.setContentView(R.layout.allocation_detail_layout);

        refreshLayout = findViewById(R.id.refresh_layout);
        // The activity itself receives both callbacks, so onRefresh and onLoadMore below fire on
        // pull-down and pull-up.
        refreshLayout.setOnRefreshListener(this);
        MyLog.e("OnLoadMoreListener");
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void error(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(AllocationDetailResqBean bean) {
        // The layout's state tells which gesture this reply answers. A header state means a
        // pull-down refresh, and a footer state means a load-more. In any other state the bean is
        // ignored.
        if (refreshLayout.getState().isHeader) {
            // Closes the refresh after a 50 ms delay, marked as successful.
            refreshLayout.finishRefresh(50, true);
            // After a refresh, an isLastDate of false puts the footer into its no-more-data state,
            // so further pull-ups show that state.
            if (!bean.isLastDate())
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        } else if (refreshLayout.getState().isFooter) {
            // On load-more, isLastDate true just ends the load. False also switches the footer to
            // no-more-data.
            if (bean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Waits 1000 ms, reports success, and passes true as the third argument so the
                // layout, too, stays in its no-more-data state.
                refreshLayout.finishLoadMore(1000, true, true);
            }

        }
    }

    @Override
    public void warning(String warningMsg) {
        Toast.makeText(this, warningMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void uploadAllocationResp(ResponseBean bean) {

    }

    @Override
    public void confirmBillStateResp(ConfirmBillStateRespBean bean) {

    }

    @Override
    public void checkBillDataStateBack(int dataState) {

    }

    @Override
    public void deleteAllocationResp(ResponseBean bean) {

    }

    @Override
    public void deleteCommodityResp(ResponseBean bean) {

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
