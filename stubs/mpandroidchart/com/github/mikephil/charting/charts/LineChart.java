// Stand-in for the MPAndroidChart library (com.github.mikephil.charting 3.0.x): only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line through its points, with circles, fill and value labels. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXRangePadding() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        float base = yPx(Math.max(mYMin, Math.min(0f, mYMax)));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int n = visibleCount(set.getEntryCount());
            if (n == 0) {
                continue;
            }
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int j = 0; j < n; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xPx(e.getX());
                float y = yPx(e.getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    // Every mode other than LINEAR and STEPPED takes this branch, so CUBIC_BEZIER
                    // gets the same midpoint control points as HORIZONTAL_BEZIER here, unlike the
                    // library, which shapes CUBIC_BEZIER curves by the data set's cubic intensity.
                    float mid = prevX + (x - prevX) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            int save = canvas.save();
            canvas.clipRect(c);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, base);
                fill.lineTo(xPx(set.getEntryForIndex(0).getX()), base);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            canvas.restoreToCount(save);
            float radius = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f;
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < n && radius > 0; j++) {
                Entry e = set.getEntryForIndex(j);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), radius / 2f, mPaint);
                }
            }
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            setTextPaint(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            for (int j = 0; j < n; j++) {
                Entry e = set.getEntryForIndex(j);
                // Labels sit the circle radius plus 3dp above the point, unlike the library, which
                // lifts them by 1.75 times the circle radius.
                canvas.drawText(formatValue(set, e, i), xPx(e.getX()), yPx(e.getY()) - radius - dp(3), mPaint);
            }
        }
    }
}
