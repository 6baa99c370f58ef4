/*
 * Binds PurchaseInOutDetailVImp's refreshLayout field to the refresh_layout view and clears it on
 * unbind; the activity subclass binding extends this class and calls both its constructor and its
 * unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PurchaseInOutDetailVImp_ViewBinding implements Unbinder {
  private PurchaseInOutDetailVImp target;

  @UiThread
  public PurchaseInOutDetailVImp_ViewBinding(PurchaseInOutDetailVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseInOutDetailVImp_ViewBinding(PurchaseInOutDetailVImp target, View source) {
    this.target = target;

    // The view found under refresh_layout must implement RefreshLayout or the cast throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInOutDetailVImp target = this.target;
    // A second call finds target null and throws instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
