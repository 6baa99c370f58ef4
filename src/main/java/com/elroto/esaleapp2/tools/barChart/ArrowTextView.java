/*
 * Draws a filled rounded rectangle with a downward triangular pointer centred under it, then lets
 * TextView paint the text on top. Size and color come from styled attributes or the setters, which
 * redraw at once. Any dimension left at zero gets a fixed pixel default on the first draw.
 */
package com.elroto.esaleapp2.tools.barChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

/**
 * 可设置指向的TextView
 */

public class ArrowTextView extends TextView {
    private float arrowHeight;
    private float radius;
    private float arrowWidth;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context, attrs);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * Reads the ArrowTextView styleable by position: index 3 radius, 1 arrow width, 0 arrow
     * height, 2 color with red as default. Dimensions default to 0, which onDraw treats as unset.
     */
    private void ini(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = typedArray.getDimension(3, 0);
        arrowWidth = typedArray.getDimension(1, 0);
        arrowHeight = typedArray.getDimension(0, 0);
        color = typedArray.getColor(2, Color.RED);
    }


    /**
     * Skips ini, so sizes and color stay 0 and onDraw fills in its defaults.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A color of 0 is treated as unset and painted red.
        paint.setColor(color == 0 ? Color.RED : color);
        paint.setAntiAlias(true);
        // COMPLEX_UNIT_PX leaves the number unchanged, so the defaults are 5, 20 and 15 pixels at
        // any density; they are stored back and reused on later draws.
        if (radius == 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }
        int width = getWidth() / 2;

        //画圆角矩形，底部留出箭头高度
        Float endY = getHeight() - arrowHeight;
        // Example: a 200×100 view with arrowHeight 15 gets a rectangle from y 0 to 85 and a
        // triangle with its tip at (100, 100) and a base from x 90 to 110.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), endY), radius, radius, paint);
        //画底部居中向下的三角箭头
        Path path1 = new Path();
        path1.setFillType(Path.FillType.EVEN_ODD);
        Float firstX = width - arrowWidth / 2;
        Float endX = width + arrowWidth / 2;
        Float firstY = endY + arrowHeight;
        path1.moveTo(width, firstY);
        // The base sits one pixel above the rectangle's bottom edge so the triangle overlaps it
        // and no seam shows.
        path1.lineTo(firstX, endY - 1);
        path1.lineTo(endX, endY - 1);
        path1.lineTo(width, firstY);
        path1.close();

        canvas.drawPath(path1, paint);


        // Called last so the text is painted over the shape.
        super.onDraw(canvas);
    }
}
