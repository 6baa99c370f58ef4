/*
 * Fragment form of the date sale view. onCreateView inflates date_sale_layout, binds
 * refreshLayout, registers the fragment as both refresh and load-more listener, and keeps the
 * view's context for toasts. responseData closes whichever operation the refresh layout reports as
 * running, and error and warning show short toasts. The refresh callbacks only log, and the
 * loading and warehouse methods are empty.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DateSaleVImp extends Fragment implements DateSaleVI, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    private View parentLayout;
    Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentLayout = layoutInflater.inflate(R.layout.date_sale_layout,viewGroup,false);
        // Must come before the next two lines, since refreshLayout is null until the binding sets
        // it.
        ButterKnife.bind(this,parentLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // error and warning toast with this context, so they depend on onCreateView having run.
        context = parentLayout.getContext();
        return parentLayout;
    }


    @Override
    public void canHandlerCKRespone(List<WarehouseInfo> mClientInfos) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(DateSaleBeen response) {
        // A header state means pull-to-refresh is running: it is closed as successful after 50 ms,
        // and the footer is marked as having no more data when isLastDate() is false.
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh(50,true);
            if(!response.isLastDate()){
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        }else if(refreshLayout.getState().isFooter){
            if(response.isLastDate()){
                refreshLayout.finishLoadMore(true);
            }else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Ends the load after a 1000 ms delay, marks it as successful, and the last
                // argument tells the layout too that there is no more data.
                refreshLayout.finishLoadMore(1000,true,true);
            }
        }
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
