/*
 * Binds the replenishment screen's refresh layout by looking up the view with id refresh_layout
 * and storing it in the target's field, and clears that field on unbind. The one-argument
 * constructor uses the target window's decor view as the root for the lookup.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IntelligenceReplenishmentVImp_ViewBinding implements Unbinder {
  private IntelligenceReplenishmentVImp target;

  @UiThread
  public IntelligenceReplenishmentVImp_ViewBinding(IntelligenceReplenishmentVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceReplenishmentVImp_ViewBinding(IntelligenceReplenishmentVImp target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceReplenishmentVImp target = this.target;
    // The target reference is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
