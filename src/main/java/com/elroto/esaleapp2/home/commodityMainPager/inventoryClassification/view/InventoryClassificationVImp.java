/*
 * Base activity for the inventory classification screen. It inflates the layout, binds
 * refreshLayout and receives that layout's pull-to-refresh and load-more gestures itself. Results
 * arrive through responseData, which ends whichever gesture is active and sets the footer's
 * no-more-data flag from the bean. error and warning both show a short toast.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class InventoryClassificationVImp extends BaseActivity implements InventoryClassificationVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.inventory_classification_layout);
        // Binding must follow setContentView because it searches the inflated views; refreshLayout
        // is null until this call.
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String loading) {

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

    @Override
    public void responseData(InventoryClassificationBean success) {
        // Branches on the layout's current state rather than a stored flag, so a response that
        // arrives when neither gesture is active matches no branch and changes nothing.
        if(refreshLayout.getState().isHeader){
            // Ends the refresh as a success after a 50 ms delay.
            refreshLayout.finishRefresh(50,true);
            // After a refresh the footer flag is set either way: a false isLastDate blocks further
            // load-more, a true one allows it again.
            if(!success.isLastDate()){
                // 加载完毕无数据
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }else{
                refreshLayout.getRefreshFooter().setNoMoreData(false);
            }
        }else if(refreshLayout.getState().isFooter){
            // On load-more, a true isLastDate just ends the load and leaves the footer flag
            // unchanged.
            if(success.isLastDate()){
                refreshLayout.finishLoadMore(true);
            }else{
                // 加载完毕无数据
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Finishes the load-more after 1000 ms as a success, with no more data.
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
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        MyLog.e("onLoadMore");
    }
}
