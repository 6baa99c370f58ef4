/*
 * Builds a chart marker. The constructor inflates the layout and searches it for a text view,
 * adding a styled one when none is found. Each highlight writes the entry's y value into that
 * view, and getOffset places the marker centred above the touched point.
 */
package com.elroto.esaleapp2.tools.barChart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker showing the tapped value (two decimals at most) centred above the point. The value
 * goes into the first TextView of the given layout; a layout without one gets a plain label.
 */
public class MPChartMarkerView extends MarkerView {
    private TextView tvContent;

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findTextView(this);
        if (tvContent == null) {
            tvContent = new TextView(context);
            tvContent.setTextColor(Color.WHITE);
            tvContent.setBackgroundColor(Color.parseColor("#CC000000"));
            int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
            tvContent.setPadding(padding, padding / 2, padding, padding / 2);
            addView(tvContent);
        }
    }

    /**
     * Returns the first TextView of a depth-first walk: the view itself wins, then children in
     * index order.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Text is set before super.refreshContent, which measures and lays out the marker, so the
        // size used by getOffset fits the new text.
        tvContent.setText(StringUtils.double2String(e.getY(), 2));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half width and full height shift the marker left by half itself and up by all
        // of it; a 100x40 marker starts 50 left and 40 above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
