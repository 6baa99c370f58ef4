/*
 * Turns an x-axis position into the category string at that index, or an empty string when the
 * index is outside the list.
 */
package com.elroto.esaleapp2.tools.barChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> xStrs) {
        mStrs = xStrs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 2.7 maps to index 2.
        int i = (int) value;
        if (i<mStrs.size() && i>=0) {
            return mStrs.get(i);
        } else {
            return "";
        }
    }
}
