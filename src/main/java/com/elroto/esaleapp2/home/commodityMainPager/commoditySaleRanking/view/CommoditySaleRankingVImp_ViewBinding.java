/*
 * Binds the one field shared by the ranking activities, refreshLayout, by looking up its id in a
 * source view (the window's decor view by default), and clears it on unbind. Subclass bindings
 * chain into both the constructor and unbind; a second unbind throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommoditySaleRankingVImp_ViewBinding implements Unbinder {
  private CommoditySaleRankingVImp target;

  @UiThread
  public CommoditySaleRankingVImp_ViewBinding(CommoditySaleRankingVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingVImp_ViewBinding(CommoditySaleRankingVImp target, View source) {
    this.target = target;

    // Throws if refresh_layout is missing from source or is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommoditySaleRankingVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
