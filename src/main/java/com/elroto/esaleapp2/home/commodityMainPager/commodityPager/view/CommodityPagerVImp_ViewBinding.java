/*
 * Binds the refresh_layout view to CommodityPagerVImp.refreshLayout and clears that field on
 * unbind. The one-argument constructor searches the activity's decor view. unbind can run only
 * once, since a second call finds target null and throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommodityPagerVImp_ViewBinding implements Unbinder {
  private CommodityPagerVImp target;

  @UiThread
  public CommodityPagerVImp_ViewBinding(CommodityPagerVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPagerVImp_ViewBinding(CommodityPagerVImp target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityPagerVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
