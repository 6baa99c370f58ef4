// Stand-in for the BadgeView library (com.allenliu.badgeview): only what the app calls.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small coloured circle (shape 1) or rounded box with a count in it. bind(target) shows it over
 * the target view's corner (set by setBadgeGravity): the badge is added to the overlay of the
 * target's parent and placed again whenever the target is laid out, so the parent's own layout is
 * not changed. Sizes are in dp, the text size in sp.
 */
public class BadgeView extends View {

    private static final int SHAPE_CIRCLE = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shapeRect = new RectF();
    private String text = "";
    private int badgeWidthDp = 18;
    private int badgeHeightDp = 18;
    private int badgeGravity = Gravity.RIGHT | Gravity.TOP;
    private int shape = SHAPE_CIRCLE;

    private View target;
    private ViewGroup host;
    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(10));
    }

    /** Shows this badge over target (moving it from any earlier target). */
    public BadgeView bind(View target) {
        if (target == null || target == this.target) {
            place();
            return this;
        }
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(layoutListener);
        }
        detachFromHost();
        this.target = target;
        target.addOnLayoutChangeListener(layoutListener);
        place();
        return this;
    }

    private void detachFromHost() {
        if (host != null) {
            host.getOverlay().remove(this);
            host = null;
        }
    }

    /** Puts the badge into the overlay of the target's parent, at the chosen corner. */
    private void place() {
        if (target == null) {
            return;
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != host) {
            detachFromHost();
            host = parent;
            host.getOverlay().add(this);
        }
        int width = dp(badgeWidthDp);
        int height = dp(badgeHeightDp);
        Rect container = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(badgeGravity, width, height, container, out);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shapeRect.set(0, 0, getWidth(), getHeight());
        if (shape == SHAPE_CIRCLE) {
            canvas.drawOval(shapeRect, backgroundPaint);
        } else {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            canvas.drawRoundRect(shapeRect, radius, radius, backgroundPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        badgeWidthDp = widthDp;
        badgeHeightDp = heightDp;
        place();
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setTextSize(int sizeSp) {
        textPaint.setTextSize(sp(sizeSp));
        invalidate();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        place();
        return this;
    }

    public BadgeView setBadgeCount(int count) {
        return setBadgeCount(String.valueOf(count));
    }

    public BadgeView setBadgeCount(String count) {
        text = count == null ? "" : count;
        invalidate();
        return this;
    }

    /** 1 draws a circle, anything else a rounded box. */
    public BadgeView setShape(int shape) {
        this.shape = shape;
        invalidate();
        return this;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
