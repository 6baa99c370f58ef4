/*
 * Binds the refresh layout field of the ranking base screen from a root view, using the window's
 * decor view if none is given. unbind clears the field and throws if called twice.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StoreSalesRankingVImp_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private StoreSalesRankingVImp target;

  @UiThread
  public StoreSalesRankingVImp_ViewBinding(StoreSalesRankingVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSalesRankingVImp_ViewBinding(StoreSalesRankingVImp target, View source) {
    this.target = target;

    // Throws if no view with this ID exists or if it is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSalesRankingVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
