/*
 * Custom View that draws everything in onDraw from the single progress field; the setters only
 * clamp the value and ask for a redraw, and nothing else changes what is drawn. The ring's
 * diameter is the smaller of the padded width and height minus the stroke width, so the whole
 * stroke stays inside the padding. No XML attributes are read: the colours, the 6dp stroke and the
 * 16dp text are fixed in the constructor.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a grey ring, a blue arc for the done part (starting at 12 o'clock) and the
 * percentage in the middle. Progress runs from 0 to 100.
 */
public class CircleProgressView extends View {
    private static final int MAX_PROGRESS = 100;
    /**
     * Always within 0..100 because both setters go through clamp; starts at 0.
     */
    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * In pixels (6dp times density); onDraw also uses it to shrink the oval so the stroke fits.
     */
    private final float strokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 6 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A stroke is centred on the oval's edge, so taking one stroke width off the diameter
        // keeps half a stroke free on each side; e.g. a 100x80 px content area at density 2 gives
        // 80 - 12 = 68.
        float size = Math.min(w, h) - strokeWidth;
        // Views too small for the stroke draw nothing, which also covers a zero size before
        // layout.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees and sweeps clockwise; e.g. progress 25 sweeps 90 degrees, ending
        // at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, arcPaint);
        // Centres the text vertically on the baseline offset of the font.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their half-sum lowers the
        // baseline until the glyphs' middle sits at cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    /**
     * Must be called on the UI thread. Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    /**
     * Same as setProgress, for callers on a worker thread; the redraw is posted to the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = clamp(progress);
        postInvalidate();
    }

    /**
     * e.g. -5 gives 0, 150 gives 100 and 42 stays 42.
     */
    private int clamp(int value) {
        if (value < 0) {
            return 0;
        }
        return value > MAX_PROGRESS ? MAX_PROGRESS : value;
    }
}
