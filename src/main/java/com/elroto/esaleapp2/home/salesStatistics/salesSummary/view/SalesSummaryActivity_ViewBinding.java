/*
 * Wires the summary activity's views and taps to its fields: each required view is looked up in
 * the given root and stored on the activity, and taps on the date-choice and back views go to
 * onClick. The base binding handles refreshLayout first, and unbind clears this class's fields and
 * listeners before calling the base.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class SalesSummaryActivity_ViewBinding extends SalesSummaryVImp_ViewBinding {
  private SalesSummaryActivity target;

  private View view2131297076;

  private View view2131296682;

  @UiThread
  public SalesSummaryActivity_ViewBinding(SalesSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesSummaryActivity_ViewBinding(final SalesSummaryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the date_choice field and its click listener; the view is kept so
    // that unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.date_choice, "field 'date_choice' and method 'onClick'");
    target.date_choice = Utils.castView(view, R.id.date_choice, "field 'date_choice'", LinearLayout.class);
    view2131297076 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date_tips = Utils.findRequiredViewAsType(source, R.id.date_tips, "field 'date_tips'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", RecyclerView.class);
    target.sales_summary_list = Utils.findRequiredViewAsType(source, R.id.sales_summary_list, "field 'sales_summary_list'", ScrollablePanel.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesSummaryActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date_choice = null;
    target.date_tips = null;
    target.top_bar = null;
    target.sales_summary_list = null;

    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;

    // The base call runs last, so refreshLayout is cleared after this class's fields.
    super.unbind();
  }
}
