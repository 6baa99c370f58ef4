/*
 * Adds a switch that stops user-driven paging to a ViewPager; every touch and key path checks the
 * flag before handing the event to ViewPager.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * ViewPager whose paging can be switched off while a request is pending. With arrow scroll off,
 * neither swipes nor arrow keys change the page; setCurrentItem from code still works.
 */
public class MyViewPager extends ViewPager {
    private boolean isArrowScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArrowScroll(boolean arrowScroll) {
        this.isArrowScroll = arrowScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the children, so page content stays clickable while
        // paging is off.
        return isArrowScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isArrowScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean arrowScroll(int direction) {
        return isArrowScroll && super.arrowScroll(direction);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // With the flag off the && stops before super, so key events never reach ViewPager's
        // paging logic.
        return isArrowScroll && super.executeKeyEvent(event);
    }
}
