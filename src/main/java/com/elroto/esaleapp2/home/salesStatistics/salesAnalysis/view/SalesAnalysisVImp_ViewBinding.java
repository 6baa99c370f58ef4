/*
 * Binds the required refresh layout view of the base sales analysis activity, and clears that
 * field on unbind.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SalesAnalysisVImp_ViewBinding implements Unbinder {
  private SalesAnalysisVImp target;

  @UiThread
  public SalesAnalysisVImp_ViewBinding(SalesAnalysisVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesAnalysisVImp_ViewBinding(SalesAnalysisVImp target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no refresh_layout view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesAnalysisVImp target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
