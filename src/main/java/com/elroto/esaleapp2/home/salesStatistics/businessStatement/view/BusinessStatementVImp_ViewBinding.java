/*
 * Binds BusinessStatementVImp's refreshLayout to the view with id refresh_layout and releases it
 * on unbind. Subclass bindings call this constructor first and this unbind last.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BusinessStatementVImp_ViewBinding implements Unbinder {
  private BusinessStatementVImp target;

  @UiThread
  public BusinessStatementVImp_ViewBinding(BusinessStatementVImp target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessStatementVImp_ViewBinding(BusinessStatementVImp target, View source) {
    this.target = target;

    // Fails if refresh_layout is missing or its view does not implement RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessStatementVImp target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
