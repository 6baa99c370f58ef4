/*
 * Binds refresh_layout into DateSaleVImp1.refreshLayout and clears it on unbind;
 * DateSaleActivity1's binding extends it and calls this unbind last.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DateSaleVImp1_ViewBinding implements Unbinder {
  private DateSaleVImp1 target;

  @UiThread
  public DateSaleVImp1_ViewBinding(DateSaleVImp1 target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateSaleVImp1_ViewBinding(DateSaleVImp1 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout
            , "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSaleVImp1 target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
