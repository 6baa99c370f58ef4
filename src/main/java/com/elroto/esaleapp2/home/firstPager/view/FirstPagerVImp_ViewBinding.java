/*
 * Binds FirstPagerVImp's refreshLayout from a source view and clears it again on unbind; the
 * target reference is nulled first, so a second unbind throws instead of running twice.
 */
package com.elroto.esaleapp2.home.firstPager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FirstPagerVImp_ViewBinding implements Unbinder {
  private FirstPagerVImp target;

  @UiThread
  public FirstPagerVImp_ViewBinding(FirstPagerVImp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if refresh_layout is absent or not a RefreshLayout, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPagerVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
