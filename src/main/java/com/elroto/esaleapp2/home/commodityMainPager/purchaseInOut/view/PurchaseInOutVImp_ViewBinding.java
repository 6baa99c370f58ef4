/*
 * Binds and clears the refresh layout for PurchaseInOutVImp. Subclass bindings call this
 * constructor first and this unbind last, so refreshLayout is set before the subclass's own views
 * and cleared after them.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PurchaseInOutVImp_ViewBinding implements Unbinder {
  private PurchaseInOutVImp target;

  @UiThread
  public PurchaseInOutVImp_ViewBinding(PurchaseInOutVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseInOutVImp_ViewBinding(PurchaseInOutVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInOutVImp target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
