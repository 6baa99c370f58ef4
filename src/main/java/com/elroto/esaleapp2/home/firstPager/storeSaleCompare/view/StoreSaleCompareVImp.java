/*
 * Shared base for the two store sale compare screens. It picks the layout of the running subclass,
 * binds views through ButterKnife and listens for pull-down refresh. A reply always ends the
 * header refresh: it counts as a success only if the data is present and its messgeID is 1. Errors
 * and warnings are shown as short toasts.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 门店销售数据对比（MVP中的V）：设置布局、绑定视图并持有下拉刷新控件，数据回复时结束刷新
 * <p>
 * StoreSaleCompareActivity uses store_sale_compare_layout and StoreSaleCompareActivity1 uses
 * store_sale_compare_layout1; getContentLayoutId picks the one of the running screen.
 */
public class StoreSaleCompareVImp extends BaseActivity implements StoreSaleCompareVI, OnRefreshListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout has to be set before binding, or the required views would not be found.
        setContentView(getContentLayoutId());
        // Binding resolves to the running subclass's generated binder, which binds refreshLayout
        // through this class's binder as well.
        ButterKnife.bind(this);
        // refreshLayout is only assigned by the bind call above, so this line must follow it.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 当前界面的布局
     */
    @LayoutRes
    protected int getContentLayoutId() {
        // A subclass may also override this method to supply its own layout.
        if (this instanceof StoreSaleCompareActivity1) {
            return R.layout.store_sale_compare_layout1;
        }
        return R.layout.store_sale_compare_layout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onRefresh");
    }

    @Override
    public void responseData(StoreSaleCompareBean data) {
        // Only a pull-down refresh is in use here, so the reply just closes the header.
        if (refreshLayout.getState().isHeader) {
            // Closes the header after a 500 ms delay. The flag marks the refresh as failed when
            // the data is null or its messgeID is not 1.
            refreshLayout.finishRefresh(500, data != null && data.getMessgeID() == 1);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
