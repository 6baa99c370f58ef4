/*
 * A horizontal scroll view that reports to the ScrollBaseActivity hosting it. Touching it marks it
 * as the activity's touch view, and only that view hands scroll changes to the activity, which
 * then scrolls the other views to match.
 */
package com.elroto.esaleapp2.custom.HorizontalFixListViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义带回调的ScollView
 */
public class CHScrollView extends HorizontalScrollView {

    ScrollBaseActivity activity;

    public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be a ScrollBaseActivity, or this cast throws ClassCastException.
        activity = (ScrollBaseActivity) context;
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ScrollBaseActivity) context;
    }

    public CHScrollView(Context context) {
        super(context);
        activity = (ScrollBaseActivity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        activity.mTouchView = this;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Views the activity scrolls are not the touch view, so they take the normal path and do
        // not echo the scroll back.
        if (activity.mTouchView == this)
            activity.onScrollChanged(l, t, oldl, oldt);
        else
            super.onScrollChanged(l, t, oldl, oldt);
    }


}
