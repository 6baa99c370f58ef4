/*
 * Connects the refresh layout found under a source view to the refreshLayout field of an
 * InventoryClassifiCantionContentVImp, and clears that field again on unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InventoryClassifiCantionContentVImp_ViewBinding implements Unbinder {
  private InventoryClassifiCantionContentVImp target;

  @UiThread
  public InventoryClassifiCantionContentVImp_ViewBinding(InventoryClassifiCantionContentVImp target) {
    // The one-argument form searches the target's window decor view, so the layout must already be
    // set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryClassifiCantionContentVImp_ViewBinding(InventoryClassifiCantionContentVImp target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryClassifiCantionContentVImp target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
