/*
 * Connects VIPConsumeDetailActivity's annotated fields to views under a source view and routes
 * taps on the bar-chart and back buttons to the activity's onClick. Those two views are kept in
 * their own fields so unbind can detach their listeners after clearing every bound field; unbind
 * nulls target first, so a second call throws.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VIPConsumeDetailActivity_ViewBinding implements Unbinder {
  private VIPConsumeDetailActivity target;

  private View barChartButtonView;

  private View backButtonView;

  @UiThread
  public VIPConsumeDetailActivity_ViewBinding(VIPConsumeDetailActivity target) {
    // The one-argument form searches the activity's whole window through its decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPConsumeDetailActivity_ViewBinding(final VIPConsumeDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.vip_integral = Utils.findRequiredViewAsType(source, R.id.vip_integral, "field 'vip_integral'", TextView.class);
    target.vip_balance = Utils.findRequiredViewAsType(source, R.id.vip_balance, "field 'vip_balance'", TextView.class);
    target.last_vip_consumption = Utils.findRequiredViewAsType(source, R.id.last_vip_consumption, "field 'last_vip_consumption'", TextView.class);
    target.menber_name = Utils.findRequiredViewAsType(source, R.id.menber_name, "field 'menber_name'", TextView.class);
    target.id_and_phone = Utils.findRequiredViewAsType(source, R.id.id_and_phone, "field 'id_and_phone'", TextView.class);
    target.create_infos = Utils.findRequiredViewAsType(source, R.id.create_infos, "field 'create_infos'", TextView.class);
    target.vip_consume_record = Utils.findRequiredViewAsType(source, R.id.vip_consume_record, "field 'vip_consume_record'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing; castView then checks the type, and the
    // messages name the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.bar_chart_button, "field 'bar_chart_button' and method 'onClick'");
    target.bar_chart_button = Utils.castView(view, R.id.bar_chart_button, "field 'bar_chart_button'", LinearLayout.class);
    barChartButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    backButtonView = view;
    // Same debounced routing as the bar-chart button; onBCreate later swaps this listener for the
    // activity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vip_balance_tips = Utils.findRequiredViewAsType(source, R.id.vip_balance_tips, "field 'vip_balance_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPConsumeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.vip_integral = null;
    target.vip_balance = null;
    target.last_vip_consumption = null;
    target.menber_name = null;
    target.id_and_phone = null;
    target.create_infos = null;
    target.vip_consume_record = null;
    target.bar_chart_button = null;
    target.back_button = null;
    target.vip_balance_tips = null;

    // Detaching the listeners drops their reference to the activity, whose onClick they call.
    barChartButtonView.setOnClickListener(null);
    barChartButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
