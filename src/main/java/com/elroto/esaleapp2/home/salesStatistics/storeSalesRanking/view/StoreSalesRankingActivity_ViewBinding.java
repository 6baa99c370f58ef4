/*
 * Finds the activity's views in a root view, stores them in its fields, and sends clicks on the
 * chart button, the warehouse row and the back button to the activity's onClick. The parent
 * binding handles the refresh layout first. unbind clears these fields and listeners, then the
 * parent's, and throws if called twice.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class StoreSalesRankingActivity_ViewBinding extends StoreSalesRankingVImp_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private StoreSalesRankingActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0904b6;

  private View view7f090207;

  private View view7f0901aa;

  @UiThread
  public StoreSalesRankingActivity_ViewBinding(StoreSalesRankingActivity target) {
    // Without a given root view, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSalesRankingActivity_ViewBinding(final StoreSalesRankingActivity target,
      View source) {
    // The parent binds refreshLayout before the fields here.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the view is missing or has another type, and names the field in
    // its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_chart_button, "field 'line_chart_button' and method 'onClick'");
    target.line_chart_button = Utils.castView(view, R.id.line_chart_button, "field 'line_chart_button'", LinearLayout.class);
    view7f0904b6 = view;
    // Debouncing listeners drop a click that follows another too quickly, before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cangku_tips = Utils.findRequiredViewAsType(source, R.id.cangku_tips, "field 'cangku_tips'", TextView.class);
    target.data_tips = Utils.findRequiredViewAsType(source, R.id.data_tips, "field 'data_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cangku_tips_layout, "field 'cangku_tips_layout' and method 'onClick'");
    target.cangku_tips_layout = Utils.castView(view, R.id.cangku_tips_layout, "field 'cangku_tips_layout'", RelativeLayout.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date_list = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'date_list'", RecyclerView.class);
    target.sale_analysis_list = Utils.findRequiredViewAsType(source, R.id.sale_analysis_list, "field 'sale_analysis_list'", RecyclerView.class);
    target.all_Achievement = Utils.findRequiredViewAsType(source, R.id.all_Achievement, "field 'all_Achievement'", TextView.class);
    // The back button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreSalesRankingActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line_chart_button = null;
    target.cangku_tips = null;
    target.data_tips = null;
    target.cangku_tips_layout = null;
    target.date_list = null;
    target.sale_analysis_list = null;
    target.all_Achievement = null;

    // Removing the listeners stops the click handlers from holding on to the activity.
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;

    // The parent's field is cleared last.
    super.unbind();
  }
}
