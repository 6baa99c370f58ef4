/*
 * Base screen for the supplier list that SupplierManagerActivity extends. onBCreate inflates
 * supplier_manager_layout, binds the views and registers the activity for refresh and load-more.
 * responseData finishes whichever gesture is active, based on the reply. The loading, error,
 * warning and delete-result callbacks and both refresh handlers do nothing here.
 * SupplierManagerActivity overrides the refresh handlers, responseData and the delete callback,
 * and calls these versions first.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SupplierManagerVImp extends BaseActivity implements SupplierManagerVI,
OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(Bundle savedInstanceState)
    {
        super.onBCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind. bind works on the runtime class, so it
        // also fills the subclass's views, and the listener calls below need refreshLayout already
        // bound.
        setContentView(R.layout.supplier_manager_layout);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        MyLog.e("OnLoadMoreListener");
        refreshLayout.setOnLoadMoreListener(this);
    }
    /**
     * 显示加载中...
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * 隐藏加载中...
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示错误信息
     * @param msg
     */
    @Override
    public void error(String msg) {

    }

    /**
     * 显示警告信息
     * @param msg
     */
    @Override
    public void warning(String msg) {

    }

    /**
     * 显示供应商删除操作结果
     * @param SupplierModifyDeleteResqBean*/

    @Override
    public void supplierModifyDeleteResq(SupplierModifyDeleteResqBean SupplierModifyDeleteResqBean) {

    }

    /**
     * 根据返回数据结束刷新或加载
     *
     * @param responseData
     */
    @Override
    public void responseData(SupplierManagerRespBean responseData) {

        // Header state means a pull-down refresh is running and footer state means a load-more; in
        // any other state nothing is finished.
        if (refreshLayout.getState().isHeader)
        {
            // The refresh ends after 50 ms as a success. A false isLastDate then sets the footer
            // to no more data.
            refreshLayout.finishRefresh(50,true);
            if (!responseData.isLastDate())
            {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }

        }else
        if(refreshLayout.getState().isFooter)
        {
            // A load-more with isLastDate true simply ends. False sets no more data and ends after
            // 1000 ms, passing noMoreData as true.
            if (responseData.isLastDate())
            {
                refreshLayout.finishLoadMore(true);
            }else
            {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(1000, true, true);
            }
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }



}
