/*
 * Binds and clears the single refreshLayout field of the sales achievement base activity. Subclass
 * bindings call this constructor first and this unbind last.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SalesAchievementVImp_ViewBinding
  implements Unbinder
{
  private SalesAchievementVImp target;

  @UiThread
  public SalesAchievementVImp_ViewBinding(SalesAchievementVImp activity)
  {
    // Searches the whole window view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SalesAchievementVImp_ViewBinding(SalesAchievementVImp activity, View source)
  {
    target = activity;
    // Throws if the layout has no refresh_layout view or if that view is not a RefreshLayout.
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * Overriding unbind must call this so refreshLayout and target get cleared.
   */
  @CallSuper
  public void unbind()
  {
    SalesAchievementVImp activity = target;
    // A second call throws, since target is already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    activity.refreshLayout = null;
  }
}
