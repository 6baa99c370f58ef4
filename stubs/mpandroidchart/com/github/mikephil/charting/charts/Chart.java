// Stand-in for the MPAndroidChart library (com.github.mikephil.charting 3.0.x): only what the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of BarChart and LineChart: holds the data and the settings, draws legend, axes, labels and
 * description, lets subclasses draw the data, and on a tap highlights the nearest entry and draws
 * the marker there. Pinch zoom is only stored.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected boolean mPinchZoom;
    protected boolean mTouchEnabled = true;
    protected float mExtraTopOffset;
    protected float mExtraBottomOffset;
    /** Share of the entries drawn, 0..1, driven by animateX. */
    protected float mPhaseX = 1f;
    /** Value range mapped onto the content rectangle, set in onDraw. */
    protected float mXMin, mXMax, mYMin, mYMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Space added on both ends of the x range, in x units. */
    protected abstract float getXRangePadding();

    /** Draws the data sets (and their values) inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    public Description getDescription() {
        return mDescription;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Extra space above the chart, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /** Extra space below the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** Redraws with the current data (call data.notifyDataChanged() first if entries changed). */
    public void notifyDataSetChanged() {
        // Only a redraw is requested here, unlike the library, which recomputes the data min/max,
        // the axes, the legend and the offsets at this point; this stub recomputes the ranges in
        // every onDraw instead.
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /** Lets the entries appear from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float xPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    protected float yPx(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    /** Number of entries of a set drawn at the current animation phase. */
    protected int visibleCount(int count) {
        return (int) Math.ceil(count * mPhaseX);
    }

    protected String formatValue(IDataSet<? extends Entry> set, Entry e, int setIndex) {
        return set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
    }

    protected void setTextPaint(float sizeDp, int color, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setColor(color);
        mPaint.setTextAlign(align);
    }

    private float textHeight(float sizeDp) {
        mPaint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            setTextPaint(12f, Color.rgb(247, 189, 51), Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calcRanges();
        float left = dp(5) + yLabelsWidth(mAxisLeft);
        float right = dp(5) + yLabelsWidth(mAxisRight);
        float top = dp(5) + dp(mExtraTopOffset) + legendSpace(Legend.LegendVerticalAlignment.TOP)
                + xLabelsSpace(true);
        float bottom = dp(5) + dp(mExtraBottomOffset) + legendSpace(Legend.LegendVerticalAlignment.BOTTOM)
                + xLabelsSpace(false);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);
        drawData(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            setTextPaint(mDescription.getTextSize(), mDescription.getTextColor(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(5), getHeight() - dp(5), mPaint);
        }
    }

    private void calcRanges() {
        float pad = getXRangePadding();
        mXMin = mData.getXMin() - pad;
        mXMax = mData.getXMax() + pad;
        if (mXMax - mXMin < 1e-6f) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // Both y axes share this one range and only the left axis's custom minimum is read. Unlike
        // the library's YAxis, which pads the data minimum by its bottom space and does not force
        // zero, this stub pulls the minimum down to at least 0. For example, data from 20 to 50
        // gives 0 to 55 here.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin);
        float range = mYMax - mYMin;
        // 10% head room above the highest value, for its label.
        mYMax += range > 0 ? range * 0.1f : 1f;
    }

    private float yAxisValue(YAxis axis, int i) {
        int n = Math.max(2, axis.getLabelCount());
        // Labels are spaced evenly from mYMin to mYMax, for example 0, 11 and 22 for a 0..22 range
        // and 3 labels. The library's axis renderer instead rounds the interval to a significant
        // step unless labels are forced.
        return mYMin + i * (mYMax - mYMin) / (n - 1);
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < Math.max(2, axis.getLabelCount()); i++) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(yAxisValue(axis, i), axis)));
        }
        return width + dp(5);
    }

    private float xLabelsSpace(boolean top) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        XAxis.XAxisPosition p = mXAxis.getPosition();
        boolean here = p == XAxis.XAxisPosition.BOTH_SIDED
                || (top ? p == XAxis.XAxisPosition.TOP : p == XAxis.XAxisPosition.BOTTOM);
        return here ? textHeight(mXAxis.getTextSize()) + dp(5) : 0f;
    }

    private float legendSpace(Legend.LegendVerticalAlignment where) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mLegend.getVerticalAlignment() != where) {
            return 0f;
        }
        return textHeight(mLegend.getTextSize()) + dp(5);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float lineX = leftSide ? c.left : c.right;
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1) / 2f);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, c.top, lineX, c.bottom, mPaint);
        }
        int n = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < n; i++) {
            float v = yAxisValue(axis, i);
            float y = yPx(v);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                boolean alignRight = leftSide == outside;
                setTextPaint(axis.getTextSize(), axis.getTextColor(), alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = alignRight ? lineX - dp(5) : lineX + dp(5);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        XAxis.XAxisPosition p = mXAxis.getPosition();
        boolean atBottom = p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float lineY = atBottom ? c.bottom : c.top;
        mPaint.setStrokeWidth(dp(1) / 2f);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(c.left, lineY, c.right, lineY, mPaint);
            if (p == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
            }
        }
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        int count = (int) Math.floor((mXMax - mXMin) / step) + 1;
        if (mXAxis.getLabelCount() > 0 && count > mXAxis.getLabelCount()) {
            step *= (float) Math.ceil((float) count / mXAxis.getLabelCount());
        }
        float first = (float) Math.ceil(mXMin / step) * step;
        setTextPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; first + i * step <= mXMax + 1e-4f; i++) {
            float v = first + i * step;
            float x = xPx(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            }
            if (!mXAxis.isDrawLabelsEnabled()) {
                continue;
            }
            mPaint.setColor(mXAxis.getTextColor());
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, x, c.bottom + dp(3) - fm.ascent, mPaint);
            }
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, x, c.top - dp(3) - fm.descent, mPaint);
            }
            if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawText(label, x, c.bottom - dp(3) - fm.descent, mPaint);
            }
            if (p == XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawText(label, x, c.top + dp(3) - fm.ascent, mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        setTextPaint(mLegend.getTextSize(), mLegend.getTextColor(), Paint.Align.LEFT);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        Legend.LegendForm formType = mLegend.getForm();
        float form = formType == Legend.LegendForm.NONE ? 0f : dp(mLegend.getFormSize());
        float gap = dp(5);
        float total = 0f;
        int n = mData.getDataSetCount();
        for (int i = 0; i < n; i++) {
            String label = mData.getDataSetByIndex(i).getLabel();
            total += (form > 0 ? form + gap : 0f) + (label == null ? 0f : mPaint.measureText(label)) + (i > 0 ? 2 * gap : 0f);
        }
        float x;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            x = gap;
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - gap - total;
        } else {
            x = (getWidth() - total) / 2f;
        }
        boolean inside = mLegend.isDrawInsideEnabled();
        float baseline;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            baseline = (inside ? c.top : 0f) + gap - fm.ascent;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            baseline = (inside ? c.bottom : getHeight()) - gap - fm.descent;
        } else {
            baseline = getHeight() / 2f;
        }
        float centerY = baseline + (fm.ascent + fm.descent) / 2f;
        for (int k = 0; k < n; k++) {
            int i = mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT ? n - 1 - k : k;
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (form > 0) {
                mPaint.setColor(set.getColor());
                if (formType == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
                } else if (formType == Legend.LegendForm.LINE) {
                    mPaint.setStrokeWidth(dp(2));
                    canvas.drawLine(x, centerY, x + form, centerY, mPaint);
                } else if (formType != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                }
                x += form + gap;
            }
            if (set.getLabel() != null) {
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(set.getLabel(), x, baseline, mPaint);
                x += mPaint.measureText(set.getLabel());
            }
            x += 2 * gap;
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        for (int j = 0; j < visibleCount(set.getEntryCount()); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, xPx(e.getX()), yPx(e.getY()));
                return;
            }
        }
    }

    /** The entry nearest in x to the given pixel (nearest in y among equals), or null. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(xPx(e.getX()) - x);
                float dy = Math.abs(yPx(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                    && h.getDataSetIndex() == mHighlight.getDataSetIndex();
            mHighlight = same ? null : h;
            invalidate();
            performClick();
        }
        return true;
    }
}
