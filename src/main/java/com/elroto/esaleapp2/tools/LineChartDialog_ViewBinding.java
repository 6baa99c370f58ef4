/*
 * Wires LineChartDialog's annotated fields and click handler to views in the dialog's window, for
 * ButterKnife.bind to use. The constructor looks up each required view by id and assigns it into
 * the dialog's package-private fields. unbind reverses this by nulling those fields and removing
 * the click listener.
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
import com.github.mikephil.charting.charts.LineChart;

public class LineChartDialog_ViewBinding implements Unbinder {
  private LineChartDialog target;

  private View closeButtonView;

  @UiThread
  public LineChartDialog_ViewBinding(LineChartDialog target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineChartDialog_ViewBinding(final LineChartDialog target, View source) {
    this.target = target;

    View view;
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", LinearLayout.class);
    closeButtonView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat taps, before
    // reaching the dialog's onClick.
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
    LineChartDialog target = this.target;
    // A second unbind throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.closeButton = null;
    target.titleV = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
