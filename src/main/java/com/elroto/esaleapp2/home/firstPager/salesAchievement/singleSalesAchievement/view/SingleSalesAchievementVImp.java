/*
 * Base screen for the single-salesperson page: it sets the layout, binds views and registers
 * itself as the refresh and load-more listener. A subclass sends the actual request from
 * onRefresh. responseData ends whichever animation is running, based on the refresh layout's state
 * and the bean's isLastDate flag. error shows a toast and closes both header and footer.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SingleSalesAchievementVImp extends BaseActivity implements SingleSalesAchievementVI, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;



    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // The layout must be set before binding so the views exist to be found.
        setContentView(R.layout.single_sales_achievement_layout);
        ButterKnife.bind(this);
        // Listeners are registered after binding, because refreshLayout is null until bind fills
        // it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public void showLoading() {
        // autoRefresh shows the header and calls onRefresh, so showing loading here means sending
        // a new request.
        refreshLayout.autoRefresh();
    }

    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }


    @Override
    public void error(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // An error answers the refresh or load-more too, so the layout may start another.
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseData(SingleSalesAchievementBean responseBody) {


        // A header refresh ends with a 2000 ms delay; when isLastDate is true the footer is
        // marked as having no more data.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh(2000, true);

            if (responseBody.isLastDate()) {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
            }
        } else if (refreshLayout.getState().isFooter) {
            if (!responseBody.isLastDate()) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.getRefreshFooter().setNoMoreData(true);
                refreshLayout.finishLoadMore(2000, true, true);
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
     * Only logs here; the activity overrides it, calls super, then sends the request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        MyLog.e("onRefresh");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        MyLog.e("onLoadMore");
    }

}
