/*
 * Binds the refresh layout field of the base edit activity from the decor view or a given root,
 * and clears it again on unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SyscodeEditVImp_ViewBinding implements Unbinder {
  private SyscodeEditVImp target;

  @UiThread
  public SyscodeEditVImp_ViewBinding(SyscodeEditVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyscodeEditVImp_ViewBinding(SyscodeEditVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * CallSuper requires subclass bindings to call this, so the refresh layout is cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    SyscodeEditVImp target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
