/*
 * Connects the activity's refreshLayout field to its view and clears it again. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType throws if the id is missing
 * or the view has another type. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommodityContentPagerVImp_ViewBinding implements Unbinder {
  private CommodityContentPagerVImp target;

  @UiThread
  public CommodityContentPagerVImp_ViewBinding(CommodityContentPagerVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityContentPagerVImp_ViewBinding(CommodityContentPagerVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityContentPagerVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
