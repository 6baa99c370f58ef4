/*
 * Fragment view for the first pager that inflates a pull-to-refresh layout, registers itself as
 * both its refresh and load-more listener, and reacts to results pushed in through the
 * FirstPagerVI callbacks. error and warning show short toasts, and responseData closes whichever
 * refresh animation is running and marks the footer when the bean reports the last page.
 * onCreateView must run before responseData, because refreshLayout is only assigned there.
 */
package com.elroto.esaleapp2.home.firstPager.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tools.FirstPagerBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FirstPagerVImp extends Fragment implements FirstPagerVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    private View parentLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery, not the inflater, adds the view to
        // container; the view is returned and also kept in parentLayout.
        parentLayout = inflater.inflate(R.layout.first_pager_layout, container, false);
        refreshLayout = parentLayout.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        return parentLayout;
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
        // Both error and warning use the same short toast, so the two levels look alike to the
        // user.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void appProductResp(AppProductRespBean appProductRespBean) {

    }

    @Override
    public void configuresResp(ConfigureRespBean configureRespBean) {

    }

    @Override
    public void responseData(FirstPagerBean firstPagerBean) {
        // The layout's current state picks the branch: header means a pull-down refresh is in
        // progress, footer a load-more; in any other state the bean is ignored.
        if (refreshLayout.getState().isHeader) {
            // Closes the header after a 50 ms delay and reports success.
            refreshLayout.finishRefresh(50, true);
            // On refresh the footer is set to no-more-data when isLastDate is true, matching the
            // load-more branch below.
            if (firstPagerBean.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            if (!firstPagerBean.isLastDate()) {
                // More pages remain, so the footer closes normally and stays able to load again.
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                // Waits 1000 ms, reports success, and passes noMoreData true, keeping the footer
                // above marked as having no more data.
                refreshLayout.finishLoadMore(1000, true, true);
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
