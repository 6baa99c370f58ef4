/*
 * Base view for the content screen. It sets the layout, binds refreshLayout, registers itself as
 * the refresh and load-more listener, and shows warnings and errors as short toasts. When a reply
 * arrives, it closes whichever refresh or load is running. Subclasses override onRefresh and
 * onLoadMore to send requests and then call responseData here after setting the lastDate flag,
 * which decides whether the footer reports more data.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class InventoryClassifiCantionContentVImp extends BaseActivity implements InventoryClassifiCantionContentVI , OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.inventory_classificantion_content_layout);
        // Binding has to come before the listener setup. Subclasses call super.onBCreate first, so
        // refreshLayout and their own bound fields are ready before they use them.
        ButterKnife.bind(this);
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
    public void responseData(ResponseBean responseBean) {
        // The branch depends on whether the header (refresh) or the footer (load) is active; in
        // any other state nothing is closed.
        if (refreshLayout.getState().isHeader) {
            // 结束刷新
            refreshLayout.finishRefresh(500,true);//第一次参数为结束刷新或者加载的时间
            // A lastDate of false means there is no further page, so the footer shows no more
            // data. True clears that mark, so loading more works again after a refresh.
            if (!responseBean.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(false);
            }

        } else if (refreshLayout.getState().isFooter) {
            // More data remains, so the load just ends successfully.
            if (responseBean.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // The load closes after 1000 ms, and the layout too is told there is no more data.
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

    /**
     * Only logs here; subclasses call super and then send their request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onRefresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyLog.e("onLoadMore");
    }

    /**
     * The loading hooks do nothing; progress shows only through refreshLayout's header and footer.
     */
    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
