// Stand-in for the MPAndroidChart library (com.github.mikephil.charting 3.0.x): only what the app calls.
package com.github.mikephil.charting.components;

/** One row naming each data set beside a small form in its colour. */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendHorizontalAlignment mHorizontal = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVertical = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendForm mForm = LegendForm.SQUARE;
    private boolean mDrawInside;
    private float mFormSize = 8f;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontal = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontal;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVertical = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVertical;
    }

    /** Stored; the stand-in always lays the entries out in one row. */
    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setDirection(LegendDirection value) {
        mDirection = value;
    }

    public LegendDirection getDirection() {
        return mDirection;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    /** Size of the form in dp; 0 draws no form. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }
}
