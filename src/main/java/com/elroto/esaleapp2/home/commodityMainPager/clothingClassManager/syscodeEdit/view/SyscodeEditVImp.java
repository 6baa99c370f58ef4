/*
 * Base activity for the edit screen that inflates the layout, binds the refresh layout and
 * registers itself for pull-to-refresh and load-more. Most callbacks here are empty for the
 * subclass to override; responseData only settles the refresh layout's state after a response.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SyscodeEditVImp extends BaseActivity implements SyscodeEditVI, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.syscode_edit_layout);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Empty here; the subclass overrides it to send the request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String errorMsg) {

    }

    @Override
    public void warning(String warningMsg) {

    }

    @Override
    public void responseData(SyscodeGenerateRespBean syscodeGenerateRespBean) {
        // The branch taken depends on whether a header refresh or a footer load-more is in
        // progress; in any other state nothing happens.
        if (refreshLayout.getState().isHeader) {
            // Ends the refresh as successful after a 50 ms delay.
            refreshLayout.finishRefresh(50, true);
            if (!syscodeGenerateRespBean.isLastDate())
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        } else if (refreshLayout.getState().isFooter) {
            if (syscodeGenerateRespBean.isLastDate())
                refreshLayout.finishLoadMore(true);
            else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Ends load-more after 500 ms as successful with no more data.
                refreshLayout.finishLoadMore(500, true, true);
            }
        }

    }
}
