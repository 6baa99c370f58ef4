// Stand-in for the MPAndroidChart library (com.github.mikephil.charting 3.0.x): only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from zero to its value, with the formatted value above it. */
public class BarChart extends Chart<BarData> {
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true widens the x range so the first and last bars are shown whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        float half = mData.getBarWidth() / 2f;
        float base = yPx(Math.max(mYMin, Math.min(0f, mYMax)));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            int n = visibleCount(set.getEntryCount());
            int save = canvas.save();
            canvas.clipRect(c);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            // A highlighted entry gets no special drawing here; the library's bar renderer redraws
            // the highlighted bar in the highlight colour, but this stub only shows the marker
            // from Chart.
            for (int j = 0; j < n; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = yPx(e.getY());
                canvas.drawRect(xPx(e.getX() - half), Math.min(y, base), xPx(e.getX() + half), Math.max(y, base), mPaint);
            }
            canvas.restoreToCount(save);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            setTextPaint(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            for (int j = 0; j < n; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = yPx(e.getY());
                float baseline = e.getY() >= 0 ? y - dp(2) - fm.descent : y + dp(2) - fm.ascent;
                canvas.drawText(formatValue(set, e, i), xPx(e.getX()), baseline, mPaint);
            }
        }
    }
}
