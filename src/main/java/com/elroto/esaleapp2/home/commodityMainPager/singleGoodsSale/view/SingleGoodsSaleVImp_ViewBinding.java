/*
 * Binds the activity's refreshLayout field to the refresh_layout view and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view. unbind drops both the
 * field and its own target reference, so a second unbind throws.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SingleGoodsSaleVImp_ViewBinding implements Unbinder {
  private SingleGoodsSaleVImp target;

  @UiThread
  public SingleGoodsSaleVImp_ViewBinding(SingleGoodsSaleVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleGoodsSaleVImp_ViewBinding(SingleGoodsSaleVImp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if refresh_layout is missing from the source view or is not a
    // RefreshLayout, so a layout without it fails at bind time instead of later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleGoodsSaleVImp target = this.target;
    // target is nulled on the first unbind, and this check is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
