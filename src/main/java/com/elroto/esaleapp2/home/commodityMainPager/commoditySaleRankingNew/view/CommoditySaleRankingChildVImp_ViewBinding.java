package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds refreshLayout for the base activity; the child binding extends this class.
 */
public class CommoditySaleRankingChildVImp_ViewBinding implements Unbinder {
  private CommoditySaleRankingChildVImp target;

  @UiThread
  public CommoditySaleRankingChildVImp_ViewBinding(CommoditySaleRankingChildVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingChildVImp_ViewBinding(CommoditySaleRankingChildVImp target, View source) {
    this.target = target;

    // Throws if refresh_layout is missing, so every subclass layout must contain it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * Subclass bindings must call this after clearing their own fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommoditySaleRankingChildVImp target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
