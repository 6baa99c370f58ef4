/*
 * Activity base for the sales achievement screen. It inflates the layout, binds refreshLayout, and
 * registers itself for both pull-to-refresh and load-more. responseData ends whichever gesture is
 * in progress and uses isLastDate to mark the footer as having no more data. Errors and warnings
 * appear as short toasts; the loading hooks do nothing.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SalesAchievementVImp
  extends BaseActivity
  implements SalesAchievementVI, OnRefreshListener, OnLoadMoreListener
{
  @BindView(R.id.refresh_layout)
  RefreshLayout refreshLayout;

  public void error(String message)
  {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void hideLoading() {}

  protected void onBCreate(@Nullable Bundle savedInstanceState)
  {
    super.onBCreate(savedInstanceState);
    setContentView(R.layout.sales_achievement_layout);
    // Must run after setContentView, otherwise the required-view lookup fails; refreshLayout is
    // null until this returns.
    ButterKnife.bind(this);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
  }

  public void onLoadMore(@NonNull RefreshLayout layout)
  {
    MyLog.e("onLoadMore");
  }

  public void onRefresh(@NonNull RefreshLayout layout)
  {
    MyLog.e("onRefresh");
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }

  public void responseData(SalesAchievenmentBeen been)
  {
    // Header state means a refresh is in progress, and footer state means a load-more is in
    // progress; in any other state the response leaves the layout unchanged.
    if (refreshLayout.getState().isHeader)
    {
      // Ends the refresh as successful after a 50 ms delay; on the last page the footer is also
      // marked so load-more stops.
      refreshLayout.finishRefresh(50, true);
      if (been.isLastDate()) {
        refreshLayout.getRefreshFooter().setNoMoreData(true);
      }
    }
    else if (refreshLayout.getState().isFooter)
    {
      // While more pages remain, only the load-more is finished; the footer keeps accepting
      // further loads.
      if (!been.isLastDate())
      {
        refreshLayout.finishLoadMore(true);
        return;
      }
      refreshLayout.getRefreshFooter().setNoMoreData(true);
      // On the last page, the load-more ends after 1000 ms as successful with the no-more-data
      // flag set.
      refreshLayout.finishLoadMore(1000, true, true);
    }
  }

  public void showLoading() {}

  public void showLoading(String message) {}

  public void warning(String message)
  {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }
}
