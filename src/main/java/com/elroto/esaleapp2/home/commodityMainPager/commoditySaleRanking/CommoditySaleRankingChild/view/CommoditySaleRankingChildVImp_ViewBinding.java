/*
 * Binds the base activity's refreshLayout to the view with id refresh_layout, found in the decor
 * view or in a given source view. unbind nulls that field and may run only once. Because it is
 * marked @CallSuper, the subclass binding's unbind ends by calling it.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommoditySaleRankingChildVImp_ViewBinding implements Unbinder {
  private CommoditySaleRankingChildVImp target;

  @UiThread
  public CommoditySaleRankingChildVImp_ViewBinding(CommoditySaleRankingChildVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingChildVImp_ViewBinding(CommoditySaleRankingChildVImp target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommoditySaleRankingChildVImp target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
