/*
 * Binds refreshLayout on InventoryClassificationVImp from a root view and clears it on unbind. The
 * activity's own binding extends this class and calls both its constructor and its unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InventoryClassificationVImp_ViewBinding implements Unbinder {
  private InventoryClassificationVImp target;

  @UiThread
  public InventoryClassificationVImp_ViewBinding(InventoryClassificationVImp target) {
    // Uses the decor view so the lookup spans the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryClassificationVImp_ViewBinding(InventoryClassificationVImp target, View source) {
    this.target = target;

    // Throws if the root has no refresh_layout view or that view is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryClassificationVImp target = this.target;
    // Guards against a second unbind. Subclasses reach this line through super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
