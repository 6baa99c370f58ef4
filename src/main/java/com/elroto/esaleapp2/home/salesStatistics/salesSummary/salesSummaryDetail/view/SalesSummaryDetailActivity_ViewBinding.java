/*
 * Wires the activity's date selector and table to their views in the layout and sends back button
 * clicks to onClick, after the superclass constructor has bound the refresh layout. unbind clears
 * those fields and the listener, and then the superclass clears its own field.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class SalesSummaryDetailActivity_ViewBinding extends SalesSummaryDetailVImp_ViewBinding {
  private SalesSummaryDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set below.
   */
  private View view7f0901aa;

  @UiThread
  public SalesSummaryDetailActivity_ViewBinding(SalesSummaryDetailActivity target) {
    // When no root is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesSummaryDetailActivity_ViewBinding(SalesSummaryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", RecyclerView.class);
    target.sales_summary_detail_list = Utils.findRequiredViewAsType(source, R.id.sales_summary_detail_list, "field 'sales_summary_detail_list'", ScrollablePanel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    view7f0901aa = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesSummaryDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.sales_summary_detail_list = null;

    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;

    super.unbind();
  }
}
