/*
 * Binds SupplierManagerVImp's single view. The constructors look up refresh_layout in the given
 * source, or in the window's decor view by default, and unbind clears it.
 * SupplierManagerActivity's binding extends this class and calls its unbind last.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SupplierManagerVImp_ViewBinding implements Unbinder {
  private SupplierManagerVImp target;

  @UiThread
  public SupplierManagerVImp_ViewBinding(SupplierManagerVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierManagerVImp_ViewBinding(SupplierManagerVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierManagerVImp target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
