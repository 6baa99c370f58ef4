/*
 * Configures an MPAndroidChart BarChart for one series of bars labelled by category strings. The x
 * axis maps each whole bar index to a string from xValues, the left axis starts at zero with no
 * labels or lines, and the right axis and description are hidden. The legend shows only the series
 * label text. setBarChart applies this styling and then calls setBarChartData, which either
 * creates the single data set or, when the chart already holds data, replaces the values of its
 * first data set in place.
 */
package com.elroto.esaleapp2.tools.barChart;

import android.support.v4.content.ContextCompat;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChartSetting {
    //柱状图设置
    public static void setBarChart(BarChart barChart, List<String> xValues, List<Float> yValues, String labelStr,float textSize, Integer barColor) {
        //不显示图表的说明 这里是默认显示右下角
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);//如果禁用,扩展可以在x轴和y轴分别完成,默认是禁用的

        // 设置我们的自定义Marker View 在点击可展示  
        barChart.setMarker(new MPChartMarkerView(barChart.getContext(), R.layout.custom_marker_view));

        //设置x轴的显示
        final StringAxisValueFormatter formatter1 = new StringAxisValueFormatter(xValues);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示位置：默认上方，可设置为下方
        xAxis.setDrawGridLines(false);//是否垂直划线：默认true，设置为false，不显示
        xAxis.setGranularity(1f);//间隔值
        xAxis.setValueFormatter(formatter1);//设置x轴标签格式
        xAxis.setTextSize(textSize);
        // One label per category; with granularity 1, labels fall only on whole indices, which the
        // formatter turns into strings.
        xAxis.setLabelCount(xValues.size());

        //设置左方y轴显示
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);//会影响计算尺寸
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        //隐藏右侧y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = barChart.getLegend();//标签
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);  //设置显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);  //设置显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);  //设置显示方向
        //设置标签在图表以内还是以外
        legend.setDrawInside(false);

        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        //设置显示类型
        legend.setForm(Legend.LegendForm.SQUARE);
        //标签显示形状大小
        legend.setFormSize(0f);
        //标签显示文字大小
        legend.setTextSize(16f);

        //设置数据，显示
        setBarChartData(barChart, yValues,labelStr,barColor);

        // 设置底部距离
        barChart.setExtraBottomOffset(10);
        // 设置顶部距离
        barChart.setExtraTopOffset(30);
        barChart.setFitBars(true); // 解决左右两端各留出半个柱形的宽度
        // Runs for 1500 ms along the x axis, after the data has been set.
        barChart.animateX(1500);//-批量增加数据点动画
    }

    private static void setBarChartData(BarChart barChart, List<Float> yValues, String labelStr, Integer barColor) {
        //定义一个ArrayList来放入所有y轴需要显示的点
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // Entry i takes x = i and y = yValues[i], so bar i lines up with label xValues[i]; values
        // beyond the end of xValues get an empty label from StringAxisValueFormatter.
        int k=yValues.size();
        for (int i = 0; i < k; i++) {
            yVals.add(new BarEntry(i,yValues.get(i)));
        }
        //判断图表中是否有数据，有则刷新
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            // Refresh path: only the first data set's values change, so a labelStr or barColor
            // passed on a later call is not applied.
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(yVals);
            // The data object and then the chart are notified so ranges and axes are recalculated
            // from the new values before redrawing.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            //在BarDataSet对象中设置y轴数据，标签，与颜色
            BarDataSet barDataSet = new BarDataSet(yVals, labelStr);
            //设置柱子的颜色
            if(barColor==null){
                // A null barColor falls back to the app's R.color.bar resource.
                barDataSet.setColor(ContextCompat.getColor(barChart.getContext(), R.color.bar));
            }else{
                barDataSet.setColor(barColor);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            //添加数据集
            dataSets.add(barDataSet);
            //创建数据对象
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);//显示的数值文字大小
            // Width 0.9 in x units leaves a 0.1 gap between neighbouring bars spaced one index
            // apart.
            data.setBarWidth(0.9f);//设置柱子宽度
            data.setValueFormatter(new MyValueFormatter());
            barChart.setData(data);  //设置数据对象
        }
    }
}
