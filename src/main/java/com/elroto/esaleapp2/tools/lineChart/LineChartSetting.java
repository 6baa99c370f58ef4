/*
 * Configures a line chart for a list of labels and values. setLineChart sets up the marker, axes,
 * legend and offsets, then passes the values to setLineChartData, which refreshes the chart's
 * first data set or builds a new styled one. Values are plotted at their list index, so both lists
 * should line up one to one.
 */
package com.elroto.esaleapp2.tools.lineChart;

import android.support.v4.content.ContextCompat;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.barChart.MPChartMarkerView;
import com.elroto.esaleapp2.tools.barChart.MyValueFormatter;
import com.elroto.esaleapp2.tools.barChart.StringAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartSetting {
    //折线图设置
    public static void setLineChart(LineChart lineChart, List<String> xValues, List<Float> yValues, String labelStr, boolean isDrawValues) {
        //不显示图表的说明
        lineChart.getDescription().setEnabled(false);
        // Pinch zoom scales both axes together instead of one at a time.
        lineChart.setPinchZoom(true);

        // 点击折线上的点时显示数值
        lineChart.setMarker(new MPChartMarkerView(lineChart.getContext(), R.layout.custom_marker_view));

        //设置x轴的显示
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在下方
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);//间隔值
        // The x value is the list index, which StringAxisValueFormatter maps back to xValues.
        xAxis.setValueFormatter(new StringAxisValueFormatter(xValues));
        // Asks for one label per category; granularity 1 keeps labels on whole indices, so no
        // label falls between two categories.
        xAxis.setLabelCount(xValues.size());

        //设置左方y轴显示
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The y axis always starts at 0, not at the smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        //隐藏右侧y轴
        lineChart.getAxisRight().setEnabled(false);

        Legend legend = lineChart.getLegend();//标签
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(14f);

        //设置数据，显示
        setLineChartData(lineChart, yValues, labelStr, isDrawValues);

        // Offsets are in dp: 10 below for the x labels and 30 above, where the legend sits.
        lineChart.setExtraBottomOffset(10);
        lineChart.setExtraTopOffset(30);
        lineChart.animateX(1500);
    }

    private static void setLineChartData(LineChart lineChart, List<Float> yValues, String labelStr, boolean isDrawValues) {
        ArrayList<Entry> yVals = new ArrayList<>();
        int k = yValues.size();
        for (int i = 0; i < k; i++) {
            // Each value becomes an entry whose x is its index: [3.5, 7] gives (0, 3.5) and (1,
            // 7), drawn under the first two labels.
            yVals.add(new Entry(i, yValues.get(i)));
        }
        //判断图表中是否有数据，有则刷新
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(yVals);
            lineDataSet.setDrawValues(isDrawValues);
            // Data must recompute its bounds before the chart recalculates its axes from them,
            // hence this order.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet lineDataSet = new LineDataSet(yVals, labelStr);
            int lineColor = ContextCompat.getColor(lineChart.getContext(), R.color.bar);
            lineDataSet.setColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setDrawValues(isDrawValues);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData data = new LineData(dataSets);
            data.setValueTextSize(10f);
            // Applies to the numbers printed above the points, which show only when isDrawValues
            // is true.
            data.setValueFormatter(new MyValueFormatter());
            lineChart.setData(data);
        }
    }
}
