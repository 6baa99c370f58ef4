/*
 * Binds refresh_layout into the refreshLayout field of SaleRankingVImp and clears it on unbind.
 * Subclass bindings call this constructor first and call unbind last. A second unbind throws,
 * because the first one nulls target.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SaleRankingVImp_ViewBinding implements Unbinder {
  private SaleRankingVImp target;

  @UiThread
  public SaleRankingVImp_ViewBinding(SaleRankingVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleRankingVImp_ViewBinding(SaleRankingVImp target, View source) {
    this.target = target;

    // Throws when the id is absent from source or when the view found is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRankingVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
