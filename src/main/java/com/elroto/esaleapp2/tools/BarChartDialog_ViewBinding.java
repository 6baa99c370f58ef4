/*
 * Binds a BarChartDialog's chart, close control and title views into the dialog's fields, and
 * routes close clicks through a debouncing listener to onClick. The close view is also held here
 * so unbind can remove its listener after clearing the dialog's references. A second unbind throws
 * IllegalStateException.
 */
package com.elroto.esaleapp2.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;

public class BarChartDialog_ViewBinding implements Unbinder {
  private BarChartDialog target;

  private View view2131296843;

  @UiThread
  public BarChartDialog_ViewBinding(BarChartDialog target) {
    // Searches from the dialog window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarChartDialog_ViewBinding(final BarChartDialog target, View source) {
    this.target = target;

    View view;
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    // The close view is looked up as a plain View first so it can be kept for unbind and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", LinearLayout.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleV = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarChartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.closeButton = null;
    target.titleV = null;

    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}
