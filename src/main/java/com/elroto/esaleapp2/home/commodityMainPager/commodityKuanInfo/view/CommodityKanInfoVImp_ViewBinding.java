/*
 * ButterKnife binding that fills refreshLayout on the activity from a view tree and sets it back
 * to null on unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommodityKanInfoVImp_ViewBinding implements Unbinder {
  private CommodityKanInfoVImp target;

  @UiThread
  public CommodityKanInfoVImp_ViewBinding(CommodityKanInfoVImp target) {
    // With no explicit source view, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityKanInfoVImp_ViewBinding(CommodityKanInfoVImp target, View source) {
    this.target = target;

    // Throws if refresh_layout is absent or not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityKanInfoVImp target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
