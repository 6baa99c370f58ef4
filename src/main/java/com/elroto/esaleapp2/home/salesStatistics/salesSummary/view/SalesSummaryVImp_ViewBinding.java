/*
 * Looks up the refresh_layout view in the given root and stores it in the activity's refreshLayout
 * field; unbind clears that field and throws if it is called a second time.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SalesSummaryVImp_ViewBinding implements Unbinder {
  private SalesSummaryVImp target;

  @UiThread
  public SalesSummaryVImp_ViewBinding(SalesSummaryVImp target) {
    // The one-argument form searches the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesSummaryVImp_ViewBinding(SalesSummaryVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesSummaryVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
