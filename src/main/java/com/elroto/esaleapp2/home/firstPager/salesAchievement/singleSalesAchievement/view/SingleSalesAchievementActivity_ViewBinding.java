/*
 * Wires the activity's views and clicks with ButterKnife. The constructor first lets the base
 * binding find the refresh layout. It then looks up each view by id, casts it into the matching
 * activity field, and gives the four clickable layouts debounced listeners that all forward to
 * onClick. unbind reverses this: it clears the fields and listeners, then lets the base binding
 * clear its own.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.RoundImageView;
import com.github.mikephil.charting.charts.LineChart;

public class SingleSalesAchievementActivity_ViewBinding extends SingleSalesAchievementVImp_ViewBinding {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private SingleSalesAchievementActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View backButtonView;
  private View mainDateLayoutView;
  private View childDateLayoutView;
  private View lineChartButtonView;

  @UiThread
  public SingleSalesAchievementActivity_ViewBinding(SingleSalesAchievementActivity target) {
    // Binds against the window's decor view, so the content view must already be set; in
    // SingleSalesAchievementVImp.onBCreate, setContentView runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSalesAchievementActivity_ViewBinding(final SingleSalesAchievementActivity target,
      View source) {
    // The base binding runs first and fills refreshLayout.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is absent from the
    // layout, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.saleDateTips = Utils.findRequiredViewAsType(source, R.id.sale_date_tips, "field 'saleDateTips'", TextView.class);
    target.salesPic = Utils.findRequiredViewAsType(source, R.id.sales_pic, "field 'salesPic'", RoundImageView.class);
    target.salesName = Utils.findRequiredViewAsType(source, R.id.sales_name, "field 'salesName'", TextView.class);
    target.vSalesID = Utils.findRequiredViewAsType(source, R.id.sales_id, "field 'vSalesID'", TextView.class);
    target.avgAchievement = Utils.findRequiredViewAsType(source, R.id.avg_achievement, "field 'avgAchievement'", TextView.class);
    target.salesAge = Utils.findRequiredViewAsType(source, R.id.sales_age, "field 'salesAge'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'workTime'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.childDateTips = Utils.findRequiredViewAsType(source, R.id.child_date_tips, "field 'childDateTips'", TextView.class);
    target.dateTypeTips = Utils.findRequiredViewAsType(source, R.id.date_type_tips, "field 'dateTypeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_date_layout, "field 'mainDateLayout' and method 'onClick'");
    target.mainDateLayout = Utils.castView(view, R.id.main_date_layout, "field 'mainDateLayout'", LinearLayout.class);
    mainDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_date_layout, "field 'childDateLayout' and method 'onClick'");
    target.childDateLayout = Utils.castView(view, R.id.child_date_layout, "field 'childDateLayout'", LinearLayout.class);
    childDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_chart_button, "field 'lineChartButton' and method 'onClick'");
    target.lineChartButton = Utils.castView(view, R.id.line_chart_button, "field 'lineChartButton'", LinearLayout.class);
    lineChartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chart and the list only need finding and a type check; they take no clicks.
    target.saleLineChart = Utils.findRequiredViewAsType(source, R.id.sale_line_chart, "field 'saleLineChart'", LineChart.class);
    target.saleList = Utils.findRequiredViewAsType(source, R.id.sale_list, "field 'saleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleSalesAchievementActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.saleDateTips = null;
    target.salesPic = null;
    target.salesName = null;
    target.vSalesID = null;
    target.avgAchievement = null;
    target.salesAge = null;
    target.workTime = null;
    target.ranking = null;
    target.childDateTips = null;
    target.dateTypeTips = null;
    target.mainDateLayout = null;
    target.childDateLayout = null;
    target.lineChartButton = null;
    target.saleLineChart = null;
    target.saleList = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    mainDateLayoutView.setOnClickListener(null);
    mainDateLayoutView = null;
    childDateLayoutView.setOnClickListener(null);
    childDateLayoutView = null;
    lineChartButtonView.setOnClickListener(null);
    lineChartButtonView = null;

    // The base binding clears refreshLayout last.
    super.unbind();
  }
}
