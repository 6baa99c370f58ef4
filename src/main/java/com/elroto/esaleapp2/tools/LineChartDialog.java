/*
 * Shows a line chart in a dialog with a title and a close button. The public five-argument
 * constructor stores the axis data, the title and the flag. onCreate, run when the dialog is first
 * shown, inflates line_chart_layout, binds its views through ButterKnife and hands the data to
 * LineChartSetting.setLineChart to draw. Tapping the close button dismisses the dialog.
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
import com.elroto.esaleapp2.tools.lineChart.LineChartSetting;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

public class LineChartDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.close_button)
    LinearLayout closeButton;
    @BindView(R.id.tips_title)
    TextView titleV;


    private Context context;
    private List<String> xAxisValue ;
    private List<Float> yAxisValue;
    private boolean is;
    private String title;
    private float xAxisTextSize;
    private int barColor;


    /**
     * Applies the ComstomDialog theme through the two-argument constructor, then keeps references
     * to the lists. They are read in onCreate, so changes made to them before the dialog is first
     * shown still appear in the chart.
     */
    public LineChartDialog(@NonNull Context context, List<String> xAxisValue,
                          List<Float> yAxisValue, String title, boolean is
    ) {

        this(context, R.style.ComstomDialog);
        this.context = context;
        this.xAxisValue = xAxisValue;
        this.yAxisValue = yAxisValue;
        this.title = title;
        this.is = is;
        this.xAxisTextSize = xAxisTextSize;
        this.barColor = barColor;

    }

    public LineChartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LineChartDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setBarChart() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_chart_layout);
        ButterKnife.bind(this);

        titleV.setText(title);
        // The third argument is an empty string, and is is forwarded unchanged.
        LineChartSetting.setLineChart(lineChart,xAxisValue,yAxisValue,"",is);

    }

    @Override
    @OnClick({ R.id.close_button})
    public void onClick(View v) {
        dismiss();
    }


    private void setScreenBgDarken(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
    }

    private void setScreenBgLight(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }


}
