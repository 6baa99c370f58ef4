/*
 * Fills AllocationVImp's refreshLayout with a required-view lookup, which throws when the id is
 * missing or the view is not a RefreshLayout, and clears it on unbind. Subclass bindings call this
 * constructor first and this unbind last; a second unbind throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AllocationVImp_ViewBinding implements Unbinder {
  private AllocationVImp target;

  @UiThread
  public AllocationVImp_ViewBinding(AllocationVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllocationVImp_ViewBinding(AllocationVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
