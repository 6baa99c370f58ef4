/*
 * Shows a bar chart in a dialog, built from x labels and y values supplied at construction, with a
 * title above it and a close control. The constructors only store the data; nothing is drawn until
 * onCreate. onCreate inflates the layout, binds the views and passes the stored lists and styling
 * to BarChartSetting.setBarChart. Closing goes through onClick, which dismisses the dialog.
 */
package com.elroto.esaleapp2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.barChart.BarChartSetting;
import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public class BarChartDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Passed unchanged to BarChartSetting together with yAxisValue; this class does not compare
     * their sizes.
     */
    private List<String> xAxisValue;
    private List<Float> yAxisValue;
    private String bodyTitle = "";
    private float xAxisTextSize;
    private int barColor;
    private String title;
    @BindView(R.id.close_button)
    LinearLayout closeButton;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.tips_title)
    TextView titleV;

    public BarChartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BarChartDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Uses the ComstomDialog theme and stores the caller's lists by reference. Changes the caller
     * makes to them before onCreate therefore reach the chart.
     */
    public BarChartDialog(@NonNull Context context, List<String> xAxisValue, List<Float> yAxisValue, String title, String bodyTitle, float xAxisTextSize, int barColor) {
        this(context, R.style.ComstomDialog);
        this.context = context;
        this.xAxisValue = xAxisValue;
        this.yAxisValue = yAxisValue;
        this.title = title;
        this.bodyTitle = bodyTitle;
        this.xAxisTextSize = xAxisTextSize;
        this.barColor = barColor;
    }

    public BarChartDialog(@NonNull Context context, List<String> xAxisValue, List<Float> yAxisValue, String title, float xAxisTextSize, int barColor) {
        this(context, R.style.ComstomDialog);
        this.context = context;
        this.xAxisValue = xAxisValue;
        this.yAxisValue = yAxisValue;
        this.title = title;
        this.bodyTitle = bodyTitle;
        this.xAxisTextSize = xAxisTextSize;
        this.barColor = barColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barchart_dialog_layout);
        // Views must be bound after setContentView and before titleV and barChart are used on the
        // following lines.
        ButterKnife.bind(this);

        this.titleV.setText(title);
        //初始化柱状图
        BarChartSetting.setBarChart(this.barChart, this.xAxisValue, this.yAxisValue, this.bodyTitle, this.xAxisTextSize, this.barColor);
    }

    public void setBarChart() {
    }

    /**
     * Only the close view is bound to this method, so it dismisses without checking the view id.
     */
    @OnClick({R.id.close_button})
    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    private void setScreenBgDarken() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.5f;
        params.dimAmount = 0.5f;
        this.getWindow().setAttributes(params);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 1f;
        this.getWindow().setAttributes(params);
    }
}
