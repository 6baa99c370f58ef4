/*
 * Binds refresh_layout from the given source view into DateSaleVImp.refreshLayout, and unbind sets
 * it back to null.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DateSaleVImp_ViewBinding implements Unbinder {
  private DateSaleVImp target;

  /**
   * Only a source-view constructor exists, so the caller chooses the root to search.
   */
  @UiThread
  public DateSaleVImp_ViewBinding(DateSaleVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout
            , "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSaleVImp target = this.target;
    // A null target marks the bindings as cleared, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
