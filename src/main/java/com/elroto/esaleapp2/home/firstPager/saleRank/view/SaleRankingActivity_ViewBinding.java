/*
 * Binds the sale ranking screen's views to fields of a SaleRankingActivity and sends clicks on ten
 * of them to the activity's onClick. Construction first lets SaleRankingVImp_ViewBinding bind the
 * refresh layout. It then looks up each id in the source view, casts the view to the field's type
 * and stores it on the target. Each clickable view is also kept in a private field, so unbind can
 * detach its listener after the target's fields are cleared. unbind may run only once per binding:
 * it nulls the target fields, removes the ten listeners and then hands off to the parent binding.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;

public class SaleRankingActivity_ViewBinding extends SaleRankingVImp_ViewBinding {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SaleRankingActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still reach them to
   * remove their listeners after those fields have been nulled.
   */
  private View backButtonListenerView;
  private View barChartButtonListenerView;
  private View saleQtyTipsLayoutListenerView;
  private View saleMonneTipsLayoutListenerView;
  private View storeNameTipsLayoutListenerView;
  private View screenCangkuListenerView;
  private View cangkuChoiceLayoutListenerView;
  private View lasterSevenDayListenerView;
  private View datePickerButtonListenerView;
  private View closeCheckTimesLayoutListenerView;

  /**
   * Uses the window's decor view as the source, so every lookup searches the whole window of the
   * activity.
   */
  @UiThread
  public SaleRankingActivity_ViewBinding(SaleRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread, and source must already hold the inflated layout: each required
   * lookup throws when an id is missing or its view is not of the expected class.
   */
  @UiThread
  public SaleRankingActivity_ViewBinding(final SaleRankingActivity target, View source) {
    // The parent binding runs first, so refreshLayout is set before any field of this class; if it
    // throws, none of the fields below are bound.
    super(target, source);

    this.target = target;

    View view;
    // The findRequiredView then castView pair is used for views that need both a field and a click
    // listener; the untyped view is what receives the listener. The quoted description only
    // appears in the exception message.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonListenerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a fast double tap reaches onClick once. All ten clickable views share the single
    // onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step and are not kept for unbind.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.sale_ranking_bar_chart, "field 'barChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.bar_chart_button, "field 'barChartButton' and method 'onClick'");
    target.barChartButton = Utils.castView(view, R.id.bar_chart_button, "field 'barChartButton'", LinearLayout.class);
    barChartButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cangKuNameTips = Utils.findRequiredViewAsType(source, R.id.cangku_name, "field 'cangKuNameTips'", TextView.class);
    target.lasterWeekTips = Utils.findRequiredViewAsType(source, R.id.laster_week_tips, "field 'lasterWeekTips'", TextView.class);
    target.screenCangkuTips = Utils.findRequiredViewAsType(source, R.id.screen_cangku_tips, "field 'screenCangkuTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_qty_tips_layout, "field 'saleQtyTipsLayout' and method 'onClick'");
    target.saleQtyTipsLayout = Utils.castView(view, R.id.sale_qty_tips_layout, "field 'saleQtyTipsLayout'", LinearLayout.class);
    saleQtyTipsLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleQtyTips = Utils.findRequiredViewAsType(source, R.id.sale_qty_tips, "field 'saleQtyTips'", TextView.class);
    target.saleQtyOrderIcon = Utils.findRequiredViewAsType(source, R.id.sale_qty_order_icon, "field 'saleQtyOrderIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sale_monney_tips_layout, "field 'saleMonneTipsLayout' and method 'onClick'");
    target.saleMonneTipsLayout = Utils.castView(view, R.id.sale_monney_tips_layout, "field 'saleMonneTipsLayout'", LinearLayout.class);
    saleMonneTipsLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleMonneyTips = Utils.findRequiredViewAsType(source, R.id.sale_monney_tips, "field 'saleMonneyTips'", TextView.class);
    target.saleMonneyOrderIcon = Utils.findRequiredViewAsType(source, R.id.sale_monney_order_icon, "field 'saleMonneyOrderIcon'", ImageView.class);
    target.styleNameTips = Utils.findRequiredViewAsType(source, R.id.store_name_tips, "field 'styleNameTips'", TextView.class);
    target.storeNameOrderIcon = Utils.findRequiredViewAsType(source, R.id.store_name_order_icon, "field 'storeNameOrderIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_name_tips_layout, "field 'storeNameTipsLayout' and method 'onClick'");
    target.storeNameTipsLayout = Utils.castView(view, R.id.store_name_tips_layout, "field 'storeNameTipsLayout'", LinearLayout.class);
    storeNameTipsLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // screenCangku, cangkuChoiceLayout and lasterSevenDay are cast to RelativeLayout, so changing
    // the layout's view class without the field's type makes this cast throw.
    view = Utils.findRequiredView(source, R.id.screen_cangku, "field 'screenCangku' and method 'onClick'");
    target.screenCangku = Utils.castView(view, R.id.screen_cangku, "field 'screenCangku'", RelativeLayout.class);
    screenCangkuListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout' and method 'onClick'");
    target.cangkuChoiceLayout = Utils.castView(view, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout'", RelativeLayout.class);
    cangkuChoiceLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laster_seven_day, "field 'lasterSevenDay' and method 'onClick'");
    target.lasterSevenDay = Utils.castView(view, R.id.laster_seven_day, "field 'lasterSevenDay'", RelativeLayout.class);
    lasterSevenDayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'");
    target.datePickerButton = Utils.castView(view, R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
    datePickerButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenCangkuIcon = Utils.findRequiredViewAsType(source, R.id.screen_cangku_icon, "field 'screenCangkuIcon'", ImageView.class);
    target.lasterWeekDownIcon = Utils.findRequiredViewAsType(source, R.id.laster_week_down_icon, "field 'lasterWeekDownIcon'", ImageView.class);
    target.dateSaleMoney = Utils.findRequiredViewAsType(source, R.id.date_sale_money, "field 'dateSaleMoney'", TextView.class);
    target.checkTimes = Utils.findRequiredViewAsType(source, R.id.check_times, "field 'checkTimes'", TextView.class);
    target.checkTimesTipsLayout = Utils.findRequiredViewAsType(source, R.id.check_times_tips_layout, "field 'checkTimesTipsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_check_times_layout, "field 'closeCheckTimesLayout' and method 'onClick'");
    target.closeCheckTimesLayout = Utils.castView(view, R.id.close_check_times_layout, "field 'closeCheckTimesLayout'", LinearLayout.class);
    closeCheckTimesLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleRankingList = Utils.findRequiredViewAsType(source, R.id.sale_ranking_list, "field 'saleRankingList'", RecyclerView.class);
    target.currency_symbol = Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currency_symbol'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so this.target can be nulled before any other work; a repeated
    // call then fails at the null check instead of partway through.
    SaleRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its views after
    // unbinding.
    target.backButton = null;
    target.barChart = null;
    target.barChartButton = null;
    target.cangKuNameTips = null;
    target.lasterWeekTips = null;
    target.screenCangkuTips = null;
    target.saleQtyTipsLayout = null;
    target.saleQtyTips = null;
    target.saleQtyOrderIcon = null;
    target.saleMonneTipsLayout = null;
    target.saleMonneyTips = null;
    target.saleMonneyOrderIcon = null;
    target.styleNameTips = null;
    target.storeNameOrderIcon = null;
    target.storeNameTipsLayout = null;
    target.screenCangku = null;
    target.cangkuChoiceLayout = null;
    target.lasterSevenDay = null;
    target.datePickerButton = null;
    target.screenCangkuIcon = null;
    target.lasterWeekDownIcon = null;
    target.dateSaleMoney = null;
    target.checkTimes = null;
    target.checkTimesTipsLayout = null;
    target.closeCheckTimesLayout = null;
    target.saleRankingList = null;
    target.currency_symbol = null;

    // Listeners are removed through the saved views because the target's fields are already null.
    // Each anonymous listener refers to the target, so a listener left attached would keep the
    // activity reachable from its view.
    backButtonListenerView.setOnClickListener(null);
    backButtonListenerView = null;
    barChartButtonListenerView.setOnClickListener(null);
    barChartButtonListenerView = null;
    saleQtyTipsLayoutListenerView.setOnClickListener(null);
    saleQtyTipsLayoutListenerView = null;
    saleMonneTipsLayoutListenerView.setOnClickListener(null);
    saleMonneTipsLayoutListenerView = null;
    storeNameTipsLayoutListenerView.setOnClickListener(null);
    storeNameTipsLayoutListenerView = null;
    screenCangkuListenerView.setOnClickListener(null);
    screenCangkuListenerView = null;
    cangkuChoiceLayoutListenerView.setOnClickListener(null);
    cangkuChoiceLayoutListenerView = null;
    lasterSevenDayListenerView.setOnClickListener(null);
    lasterSevenDayListenerView = null;
    datePickerButtonListenerView.setOnClickListener(null);
    datePickerButtonListenerView = null;
    closeCheckTimesLayoutListenerView.setOnClickListener(null);
    closeCheckTimesLayoutListenerView = null;

    // Parent cleanup comes last; it clears refreshLayout and, being marked CallSuper, must always
    // be reached from this override.
    super.unbind();
  }
}
