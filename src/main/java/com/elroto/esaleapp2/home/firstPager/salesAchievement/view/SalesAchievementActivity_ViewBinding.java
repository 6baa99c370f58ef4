/*
 * Binds the sales achievement activity's views to its fields and routes clicks on thirteen of them
 * to the activity's single onClick method; unbind reverses all of it. The constructor first lets
 * the parent binding attach refreshLayout. It then looks up each view by id in the source tree and
 * casts it to the expected widget type. Each clickable view gets a debouncing listener and is also
 * kept in a private field. unbind must be called at most once: it nulls the activity's view
 * fields, removes every listener through the kept views, and finally hands off to the parent's
 * unbind.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;

public class SalesAchievementActivity_ViewBinding
    extends SalesAchievementVImp_ViewBinding
{
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which is how a second
   * unbind call is detected.
   */
  private SalesAchievementActivity target;
  /**
   * Each ClickView field holds the exact view that received a click listener, so unbind can remove
   * that listener after the activity's own fields have been cleared.
   */
  private View oneTipsLayoutClickView;
  private View twoTipsLayoutClickView;
  private View threeTipsLayoutClickView;
  private View fourTipsLayoutClickView;
  private View fiveTipsLayoutClickView;
  private View sixTipsLayoutClickView;
  private View sevenTipsLayoutClickView;
  private View backButtonClickView;
  private View cangkuChoiceLayoutClickView;
  private View datePickerButtonClickView;
  private View mainDateLayoutClickView;
  private View childDateLayoutClickView;
  private View barChartButtonClickView;

  @UiThread
  public SalesAchievementActivity_ViewBinding(SalesAchievementActivity activity)
  {
    // Binds against the window's decor view, so every id lookup searches the activity's whole view
    // tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SalesAchievementActivity_ViewBinding(final SalesAchievementActivity activity, View source)
  {
    // Runs the parent binding first, which sets its own target and fills refreshLayout before any
    // field here is touched.
    super(activity, source);
    target = activity;
    // findRequiredView throws if the id is absent from source, using the description text in its
    // message; the single looked-up view is then used for the field, the kept reference and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    // castView checks that the found view really is a RelativeLayout and throws with the
    // description if the layout declares another type.
    activity.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    oneTipsLayoutClickView = view;
    // The debouncing listener drops rapid repeated clicks and forwards only accepted ones to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        // Every listener here calls the same activity.onClick with the clicked view, so the
        // activity must tell the thirteen sources apart, for example by the view's id.
        activity.onClick(clicked);
      }
    });
    // findRequiredViewAsType does lookup and type check in one step; these text views get no
    // listener, so no reference is kept for unbind.
    activity.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    activity.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    // The local view is reused for each clickable view; its previous value is already stored in
    // the matching ClickView field.
    view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
    activity.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    twoTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    activity.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
    activity.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    threeTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    activity.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
    activity.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
    fourTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
    activity.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.five_tips_layout, "field 'fiveTipsLayout' and method 'onClick'");
    activity.fiveTipsLayout = Utils.castView(view, R.id.five_tips_layout, "field 'fiveTipsLayout'", RelativeLayout.class);
    fiveTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.fiveTips = Utils.findRequiredViewAsType(source, R.id.five_tips, "field 'fiveTips'", TextView.class);
    activity.fiveTipsLine = Utils.findRequiredViewAsType(source, R.id.five_tips_line, "field 'fiveTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.six_tips_layout, "field 'sixTipsLayout' and method 'onClick'");
    activity.sixTipsLayout = Utils.castView(view, R.id.six_tips_layout, "field 'sixTipsLayout'", RelativeLayout.class);
    sixTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.sixTips = Utils.findRequiredViewAsType(source, R.id.six_tips, "field 'sixTips'", TextView.class);
    activity.sixTipsLine = Utils.findRequiredViewAsType(source, R.id.six_tips_line, "field 'sixTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seven_tips_layout, "field 'sevenTipsLayout' and method 'onClick'");
    activity.sevenTipsLayout = Utils.castView(view, R.id.seven_tips_layout, "field 'sevenTipsLayout'", RelativeLayout.class);
    sevenTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.sevenTips = Utils.findRequiredViewAsType(source, R.id.seven_tips, "field 'sevenTips'", TextView.class);
    activity.sevenTipsLine = Utils.findRequiredViewAsType(source, R.id.seven_tips_line, "field 'sevenTipsLine'", TextView.class);
    // From here on the clickable views are cast to LinearLayout instead of RelativeLayout, so the
    // layout must declare them with that type.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    activity.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout' and method 'onClick'");
    activity.cangkuChoiceLayout = Utils.castView(view, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout'", LinearLayout.class);
    cangkuChoiceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'");
    activity.datePickerButton = Utils.castView(view, R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
    datePickerButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_date_layout, "field 'mainDateLayout' and method 'onClick'");
    activity.mainDateLayout = Utils.castView(view, R.id.main_date_layout, "field 'mainDateLayout'", LinearLayout.class);
    mainDateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_date_layout, "field 'childDateLayout' and method 'onClick'");
    activity.childDateLayout = Utils.castView(view, R.id.child_date_layout, "field 'childDateLayout'", LinearLayout.class);
    childDateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_chart_button, "field 'barChartButton' and method 'onClick'");
    activity.barChartButton = Utils.castView(view, R.id.bar_chart_button, "field 'barChartButton'", LinearLayout.class);
    barChartButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    // The remaining fields are display-only views, bound without listeners.
    activity.cangkuName = Utils.findRequiredViewAsType(source, R.id.cangku_name, "field 'cangkuName'", TextView.class);
    activity.countOfBusiness = Utils.findRequiredViewAsType(source, R.id.count_of_business, "field 'countOfBusiness'", TextView.class);
    activity.saleAllQty = Utils.findRequiredViewAsType(source, R.id.sale_all_qty, "field 'saleAllQty'", TextView.class);
    activity.saleMonney = Utils.findRequiredViewAsType(source, R.id.sale_monney, "field 'saleMonney'", TextView.class);
    // Must be a chart view of the BarChart type in the layout, or the type check throws.
    activity.saleRankingBarChart = Utils.findRequiredViewAsType(source, R.id.sale_ranking_bar_chart, "field 'saleRankingBarChart'", BarChart.class);
    activity.dateTypeTips = Utils.findRequiredViewAsType(source, R.id.date_type_tips, "field 'dateTypeTips'", TextView.class);
    activity.childDateTips = Utils.findRequiredViewAsType(source, R.id.child_date_tips, "field 'childDateTips'", TextView.class);
    activity.saleCard = Utils.findRequiredViewAsType(source, R.id.sale_card, "field 'saleCard'", TextView.class);
    activity.saleProfit = Utils.findRequiredViewAsType(source, R.id.sale_profit, "field 'saleProfit'", TextView.class);
    // Ranking list is a RecyclerView; its adapter and layout manager are not set here and must be
    // supplied by the activity.
    activity.salesRankingList = Utils.findRequiredViewAsType(source, R.id.sales_ranking_list, "field 'salesRankingList'", RecyclerView.class);
  }

  /**
   * Clears everything the constructor set, in three stages: activity fields, listeners on kept
   * views, then the parent's binding.
   */
  @Override
  public void unbind()
  {
    SalesAchievementActivity activity = target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field nulling, so the binding stops referring to the activity even though
    // the rest of the method still works through the local copy.
    target = null;
    // Nulling the view fields stops the activity from holding on to views after unbind; any later
    // use of them in the activity will see null.
    activity.oneTipsLayout = null;
    activity.oneTips = null;
    activity.oneTipsLine = null;
    activity.twoTipsLayout = null;
    activity.twoTips = null;
    activity.twoTipsLine = null;
    activity.threeTipsLayout = null;
    activity.threeTips = null;
    activity.threeTipsLine = null;
    activity.fourTipsLayout = null;
    activity.fourTips = null;
    activity.fourTipsLine = null;
    activity.fiveTipsLayout = null;
    activity.fiveTips = null;
    activity.fiveTipsLine = null;
    activity.sixTipsLayout = null;
    activity.sixTips = null;
    activity.sixTipsLine = null;
    activity.sevenTipsLayout = null;
    activity.sevenTips = null;
    activity.sevenTipsLine = null;
    activity.backButton = null;
    activity.cangkuChoiceLayout = null;
    activity.datePickerButton = null;
    activity.mainDateLayout = null;
    activity.childDateLayout = null;
    activity.barChartButton = null;
    activity.cangkuName = null;
    activity.countOfBusiness = null;
    activity.saleAllQty = null;
    activity.saleMonney = null;
    activity.saleRankingBarChart = null;
    activity.dateTypeTips = null;
    activity.childDateTips = null;
    activity.saleCard = null;
    activity.saleProfit = null;
    activity.salesRankingList = null;
    // Listeners are removed through the kept view references, because the matching activity fields
    // were nulled above.
    oneTipsLayoutClickView.setOnClickListener(null);
    oneTipsLayoutClickView = null;
    twoTipsLayoutClickView.setOnClickListener(null);
    twoTipsLayoutClickView = null;
    threeTipsLayoutClickView.setOnClickListener(null);
    threeTipsLayoutClickView = null;
    fourTipsLayoutClickView.setOnClickListener(null);
    fourTipsLayoutClickView = null;
    fiveTipsLayoutClickView.setOnClickListener(null);
    fiveTipsLayoutClickView = null;
    sixTipsLayoutClickView.setOnClickListener(null);
    sixTipsLayoutClickView = null;
    sevenTipsLayoutClickView.setOnClickListener(null);
    sevenTipsLayoutClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    cangkuChoiceLayoutClickView.setOnClickListener(null);
    cangkuChoiceLayoutClickView = null;
    datePickerButtonClickView.setOnClickListener(null);
    datePickerButtonClickView = null;
    mainDateLayoutClickView.setOnClickListener(null);
    mainDateLayoutClickView = null;
    childDateLayoutClickView.setOnClickListener(null);
    childDateLayoutClickView = null;
    barChartButtonClickView.setOnClickListener(null);
    barChartButtonClickView = null;
    // Parent cleanup runs last, nulling refreshLayout and the parent's own target; its own null
    // check would throw if it had already been unbound separately.
    super.unbind();
  }
}
