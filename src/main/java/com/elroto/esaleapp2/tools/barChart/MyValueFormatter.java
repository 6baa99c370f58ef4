/*
 * Formats each bar's value label to at most two decimals with trailing zeros removed, e.g. 12.50
 * shows as "12.5" and 3.0 as "3".
 */
package com.elroto.esaleapp2.tools.barChart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return StringUtils.double2String(value,2);
    }
}
