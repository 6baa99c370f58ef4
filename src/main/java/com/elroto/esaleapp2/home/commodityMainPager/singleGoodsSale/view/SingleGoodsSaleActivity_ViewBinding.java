/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on five of
 * them to the activity's onClick. The constructor looks up each view by resource ID, casts it to
 * the field's type and, for the clickable ones, keeps the view and sets a debouncing listener;
 * unbind reverses this by nulling every field and removing those listeners before the base binding
 * unbinds its own. The base binding runs first in the constructor and last in unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;

public class SingleGoodsSaleActivity_ViewBinding extends SingleGoodsSaleVImp_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are gone.
   */
  private SingleGoodsSaleActivity target;

  /**
   * The five click views are kept only so unbind can remove their listeners.
   */
  private View backButtonView;

  private View mainDateLayoutView;

  private View childDateLayoutView;

  private View lineChartButtonView;

  private View cangkuChoiceLayoutView;

  /**
   * Uses the window's decor view as the root, so every ID is looked up in the whole activity
   * layout.
   */
  @UiThread
  public SingleGoodsSaleActivity_ViewBinding(SingleGoodsSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleGoodsSaleActivity_ViewBinding(final SingleGoodsSaleActivity target, View source) {
    // The base binding fills the fields it owns before this class binds the activity's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the ID is
    // missing from the layout, so a layout without any of these views fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // DebouncingOnClickListener drops any click, on any such listener, that arrives before the
    // main thread has run the re-enable step posted by the previous one, then passes the clicked
    // view to onClick, which tells the source by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the type and throws IllegalStateException if the view is
    // of another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.saleDateTips = Utils.findRequiredViewAsType(source, R.id.sale_date_tips, "field 'saleDateTips'", TextView.class);
    target.salesPic = Utils.findRequiredViewAsType(source, R.id.sales_pic, "field 'salesPic'", SimpleDraweeView.class);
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
    target.saleLineChart = Utils.findRequiredViewAsType(source, R.id.sale_line_chart, "field 'saleLineChart'", LineChart.class);
    target.saleList = Utils.findRequiredViewAsType(source, R.id.sale_list, "field 'saleList'", RecyclerView.class);
    target.cangKuNameTips = Utils.findRequiredViewAsType(source, R.id.cangku_name, "field 'cangKuNameTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangku_choice_layout' and method 'onClick'");
    target.cangku_choice_layout = Utils.castView(view, R.id.cangku_choice_layout, "field 'cangku_choice_layout'", RelativeLayout.class);
    cangkuChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and the kept click listeners; a second call throws
   * IllegalStateException, since target is nulled first.
   */
  @Override
  public void unbind() {
    SingleGoodsSaleActivity target = this.target;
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
    target.cangKuNameTips = null;
    target.cangku_choice_layout = null;

    // Listeners are removed from the kept views so they no longer hold the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    mainDateLayoutView.setOnClickListener(null);
    mainDateLayoutView = null;
    childDateLayoutView.setOnClickListener(null);
    childDateLayoutView = null;
    lineChartButtonView.setOnClickListener(null);
    lineChartButtonView = null;
    cangkuChoiceLayoutView.setOnClickListener(null);
    cangkuChoiceLayoutView = null;

    // The base binding unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
