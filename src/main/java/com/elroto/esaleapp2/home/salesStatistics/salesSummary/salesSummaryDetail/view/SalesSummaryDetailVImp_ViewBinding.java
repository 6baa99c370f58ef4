/*
 * Looks up the refresh layout in a root view, stores it in the page's field, and clears it again
 * on unbind. Subclass bindings call this constructor first and this unbind last.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SalesSummaryDetailVImp_ViewBinding implements Unbinder {
  private SalesSummaryDetailVImp target;

  @UiThread
  public SalesSummaryDetailVImp_ViewBinding(SalesSummaryDetailVImp target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesSummaryDetailVImp_ViewBinding(SalesSummaryDetailVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesSummaryDetailVImp target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
