/*
 * Adds a tappable clear icon to an EditText by swapping the right compound drawable in and out.
 * Focus changes and text changes both call setClearIconVisible, and a touch-up inside the icon's
 * band empties the field. The field is its own focus listener and text watcher, so the icon
 * follows state without outside wiring.
 */
package com.elroto.esaleapp2.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end. The button shows only while the field has
 * focus and text; tapping it empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A drawableRight set in the layout is used as the button; otherwise the platform's
        // clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws at the drawable's
        // bounds, so they are set here: 20dp square, which is 60px at density 3.
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call on this field replaces this listener, and the icon
        // stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the live right drawable means taps clear only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap counts as a clear only inside the icon's horizontal band.
            int right = getWidth() - getPaddingRight();
            // Example: width 300, right padding 10 and a 60px icon give a band from 230 to 290.
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Clearing fires onTextChanged with empty text, which hides the icon while the
                // field has focus.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // hasFocus is kept so that text set from code while unfocused does not bring the icon
        // back.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
