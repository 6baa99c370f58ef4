/*
 * Activity base that tracks the scroll view being touched and a list of row scroll views.
 */
package com.elroto.esaleapp2.custom.HorizontalFixListViewUtils;

import android.widget.HorizontalScrollView;

import com.elroto.esaleapp2.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认属性
 */
public class ScrollBaseActivity extends BaseActivity
{
    /**
     * HorizontalScrollView滑动的时候，锁定左右滑动的结合体（liner），不能同时滑动
     */
    public HorizontalScrollView mTouchView;

    /**
     * 保存Horizontalscrollview的集合
     */
    public List<CHScrollView> mHScrollViews = new ArrayList<CHScrollView>();

    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Each listed view other than the touched one is moved to the touched view's offset.
        for (CHScrollView scrollView : mHScrollViews)
        {
            //防止重复滑动
            if (mTouchView != scrollView)
                scrollView.smoothScrollTo(l, t);
        }
    }

}
