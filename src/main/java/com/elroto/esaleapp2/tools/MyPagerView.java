/*
 * ViewPager whose touch handling can be switched off. While isArrowScroll is false, every touch
 * event is refused, so neither swiping nor taps on its pages get through; it starts true.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * 禁止左右滚动控件
 * */
public class MyPagerView extends ViewPager {

    private boolean isArrowScroll = true;

    public MyPagerView(Context context) {
        super(context);
    }

    public MyPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MyLog.e("isarror:" + isArrowScroll);
        if (isArrowScroll) {
            return super.dispatchTouchEvent(ev);
        }
        // Returning false without calling super means neither the pager nor its child pages
        // receive the event.
        return false;
    }

    public void setArrowScroll(boolean isArrowScroll) {
        this.isArrowScroll = isArrowScroll;
    }

}
