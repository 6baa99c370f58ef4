/*
 * Binds the base screen's refresh layout from the window's decor view and clears it on unbind; a
 * second unbind throws IllegalStateException. The activity's binding calls this constructor first
 * and this unbind last.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SingleSalesAchievementVImp_ViewBinding implements Unbinder {
  private SingleSalesAchievementVImp target;

  @UiThread
  public SingleSalesAchievementVImp_ViewBinding(SingleSalesAchievementVImp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSalesAchievementVImp_ViewBinding(SingleSalesAchievementVImp target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSalesAchievementVImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
