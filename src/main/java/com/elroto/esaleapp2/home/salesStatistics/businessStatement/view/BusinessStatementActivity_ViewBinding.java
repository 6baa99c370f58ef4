/*
 * Wires the business statement screen's views to fields of a BusinessStatementActivity, routes
 * their clicks to the activity's onClick, and undoes that wiring on unbind. The constructor first
 * lets BusinessStatementVImp_ViewBinding bind refreshLayout. It then looks up each required view
 * in source, casts it where a field needs it, and keeps every clickable view in a private field so
 * unbind can detach its listener. unbind clears this class's bindings before calling super.unbind,
 * so the parent's field is released last. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

/**
 * Extends the parent binding, so a single unbind call releases both this activity's views and the
 * refreshLayout declared in BusinessStatementVImp.
 */
public class BusinessStatementActivity_ViewBinding extends BusinessStatementVImp_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private BusinessStatementActivity target;

  /**
   * Each view field below holds a view whose click listener this binding set, kept only so unbind
   * can remove that listener later.
   */
  private View view2131296682;

  private View view2131298394;

  private View view2131297643;

  private View view2131298309;

  private View view2131298384;

  private View view2131297561;

  private View view2131297682;

  private View view2131298064;

  private View view2131297640;

  private View view2131298305;

  private View view2131298161;

  private View view2131297069;

  private View view2131297431;

  @UiThread
  public BusinessStatementActivity_ViewBinding(BusinessStatementActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set a
    // content view containing every required id or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessStatementActivity_ViewBinding(final BusinessStatementActivity target,
      View source) {
    // The parent binds refreshLayout from the same source before any of this class's lookups run.
    super(target, source);

    // Kept so unbind can null the activity's fields; the listeners use the final constructor
    // parameter instead.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    // castView fails with the field description if the view is not a LinearLayout, so changing the
    // widget type in the layout breaks binding here rather than at first use.
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick, so the activity must tell the
        // sources apart by p0's id.
        target.onClick(p0);
      }
    });
    // The tip rows are both stored on the activity and clickable, so each one gets a field, a
    // listener and a view field for unbind.
    view = Utils.findRequiredView(source, R.id.zero_tips_layout, "field 'zeroTipsLayout' and method 'onClick'");
    target.zeroTipsLayout = Utils.castView(view, R.id.zero_tips_layout, "field 'zeroTipsLayout'", RelativeLayout.class);
    view2131298394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast; these TextViews get no listener and
    // therefore no view field here.
    target.zeroTips = Utils.findRequiredViewAsType(source, R.id.zero_tips, "field 'zeroTips'", TextView.class);
    target.zeroTipsLine = Utils.findRequiredViewAsType(source, R.id.zero_tips_line, "field 'zeroTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
    target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    // The store, ranking, forecast, per-month and yearly TextViews are display-only bindings with
    // no listener.
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.mouth_ranking = Utils.findRequiredViewAsType(source, R.id.mouth_ranking, "field 'mouth_ranking'", TextView.class);
    target.mouth_forecast = Utils.findRequiredViewAsType(source, R.id.mouth_forecast, "field 'mouth_forecast'", TextView.class);
    target.year_forecast = Utils.findRequiredViewAsType(source, R.id.year_forecast, "field 'year_forecast'", TextView.class);
    target.one_month_title = Utils.findRequiredViewAsType(source, R.id.one_month_title, "field 'one_month_title'", TextView.class);
    target.one_month_apd_qty = Utils.findRequiredViewAsType(source, R.id.one_month_apd_qty, "field 'one_month_apd_qty'", TextView.class);
    target.one_month_apd_monney = Utils.findRequiredViewAsType(source, R.id.one_month_apd_monney, "field 'one_month_apd_monney'", TextView.class);
    target.one_month_all_monney = Utils.findRequiredViewAsType(source, R.id.one_month_all_monney, "field 'one_month_all_monney'", TextView.class);
    target.two_month_title = Utils.findRequiredViewAsType(source, R.id.two_month_title, "field 'two_month_title'", TextView.class);
    target.two_month_apd_qty = Utils.findRequiredViewAsType(source, R.id.two_month_apd_qty, "field 'two_month_apd_qty'", TextView.class);
    target.two_month_apd_monney = Utils.findRequiredViewAsType(source, R.id.two_month_apd_monney, "field 'two_month_apd_monney'", TextView.class);
    target.two_month_all_monney = Utils.findRequiredViewAsType(source, R.id.two_month_all_monney, "field 'two_month_all_monney'", TextView.class);
    target.three_month_title = Utils.findRequiredViewAsType(source, R.id.three_month_title, "field 'three_month_title'", TextView.class);
    target.three_month_apd_qty = Utils.findRequiredViewAsType(source, R.id.three_month_apd_qty, "field 'three_month_apd_qty'", TextView.class);
    target.three_month_apd_monney = Utils.findRequiredViewAsType(source, R.id.three_month_apd_monney, "field 'three_month_apd_monney'", TextView.class);
    target.three_month_all_monney = Utils.findRequiredViewAsType(source, R.id.three_month_all_monney, "field 'three_month_all_monney'", TextView.class);
    target.current_year_all_monney = Utils.findRequiredViewAsType(source, R.id.current_year_all_monney, "field 'current_year_all_monney'", TextView.class);
    target.last_year_all_monney = Utils.findRequiredViewAsType(source, R.id.last_year_all_monney, "field 'last_year_all_monney'", TextView.class);
    // The four button rows follow the same field-plus-listener pattern as the back button.
    view = Utils.findRequiredView(source, R.id.year_sale_analysis_button, "field 'year_sale_analysis_button' and method 'onClick'");
    target.year_sale_analysis_button = Utils.castView(view, R.id.year_sale_analysis_button, "field 'year_sale_analysis_button'", LinearLayout.class);
    view2131298384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_sale_analysis_button, "field 'month_sale_analysis_button' and method 'onClick'");
    target.month_sale_analysis_button = Utils.castView(view, R.id.month_sale_analysis_button, "field 'month_sale_analysis_button'", LinearLayout.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.performance_forecast_button, "field 'performance_forecast_button' and method 'onClick'");
    target.performance_forecast_button = Utils.castView(view, R.id.performance_forecast_button, "field 'performance_forecast_button'", LinearLayout.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_class_button, "field 'statistics_class_button' and method 'onClick'");
    target.statistics_class_button = Utils.castView(view, R.id.statistics_class_button, "field 'statistics_class_button'", LinearLayout.class);
    view2131298064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five rows are clickable only; with no activity field to set, the description names
    // just the method, and the view is kept solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.one_month_layout, "method 'onClick'");
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_month_layout, "method 'onClick'");
    view2131298305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_month_layout, "method 'onClick'");
    view2131298161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_year_all_monney_layout, "method 'onClick'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_year_all_monney_layout, "method 'onClick'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound, and must run at most once per binding.
   */
  @Override
  public void unbind() {
    BusinessStatementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work so that a repeated call hits the check above.
    this.target = null;

    // Nulls every activity field this class set, so the activity holds no view references after
    // unbinding.
    target.backButton = null;
    target.zeroTipsLayout = null;
    target.zeroTips = null;
    target.zeroTipsLine = null;
    target.oneTipsLayout = null;
    target.oneTips = null;
    target.oneTipsLine = null;
    target.twoTipsLayout = null;
    target.twoTips = null;
    target.twoTipsLine = null;
    target.store_name = null;
    target.mouth_ranking = null;
    target.mouth_forecast = null;
    target.year_forecast = null;
    target.one_month_title = null;
    target.one_month_apd_qty = null;
    target.one_month_apd_monney = null;
    target.one_month_all_monney = null;
    target.two_month_title = null;
    target.two_month_apd_qty = null;
    target.two_month_apd_monney = null;
    target.two_month_all_monney = null;
    target.three_month_title = null;
    target.three_month_apd_qty = null;
    target.three_month_apd_monney = null;
    target.three_month_all_monney = null;
    target.current_year_all_monney = null;
    target.last_year_all_monney = null;
    target.year_sale_analysis_button = null;
    target.month_sale_analysis_button = null;
    target.performance_forecast_button = null;
    target.statistics_class_button = null;

    // Each listener is removed before its reference is dropped, because the listeners reach the
    // activity through the captured target and would otherwise keep it reachable from the views.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131298394.setOnClickListener(null);
    view2131298394 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131298384.setOnClickListener(null);
    view2131298384 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131298064.setOnClickListener(null);
    view2131298064 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131298305.setOnClickListener(null);
    view2131298305 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;

    // The parent runs last and clears refreshLayout; its own null check passes because it keeps a
    // separate target field.
    super.unbind();
  }
}
