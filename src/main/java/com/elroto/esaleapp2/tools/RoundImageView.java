/*
 * Draws an ImageView's normal content inside a rounded-rectangle clip. The clip is rebuilt on each
 * draw from the current size, and one Path and one RectF are reused so drawing allocates nothing
 * new.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips its picture to rounded corners. A square view gets a circle when the
 * radius reaches half its side; the default corner radius is 8dp.
 */
public class RoundImageView extends ImageView {
    /**
     * Corner radius in pixels, fixed in the constructor: 8 on a density-1 screen, 24 on density 3.
     */
    private float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With no size yet there is nothing to clip to, so the image is drawn unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Never more than half the short side, so the corners meet but do not overlap.
        float r = Math.min(radius, Math.min(w, h) / 2f);
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        // Saving before the clip and restoring to that count afterwards keeps the clip from
        // affecting whatever the canvas draws next.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
