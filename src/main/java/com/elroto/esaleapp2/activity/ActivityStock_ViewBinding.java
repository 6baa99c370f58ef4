/*
 * Sets ActivityStock's four view fields to views found by id and later clears them. The
 * one-argument constructor searches the activity's window decor view. unbind nulls the fields and
 * drops its target, so a second call throws IllegalStateException.
 */
package com.elroto.esaleapp2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.custom.DefaultTitleLayout;
import com.elroto.esaleapp2.custom.HorizontalFixListViewUtils.HorizontalFixListView;

public class ActivityStock_ViewBinding implements Unbinder {
  private ActivityStock target;

  @UiThread
  public ActivityStock_ViewBinding(ActivityStock target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStock_ViewBinding(ActivityStock target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name is used in that error message.
    target.actOptionHyHtflistview = Utils.findRequiredViewAsType(source, R.id.act_option_hy_htflistview, "field 'actOptionHyHtflistview'", HorizontalFixListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DefaultTitleLayout.class);
    target.tvKuanHao = Utils.findRequiredViewAsType(source, R.id.tvKuanHao, "field 'tvKuanHao'", TextView.class);
    target.tvShangPingName = Utils.findRequiredViewAsType(source, R.id.tvShangPingName, "field 'tvShangPingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actOptionHyHtflistview = null;
    target.title = null;
    target.tvKuanHao = null;
    target.tvShangPingName = null;
  }
}
