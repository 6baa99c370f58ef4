/*
 * Adjusts the tab views inside a support-library TabLayout by reaching its private fields through
 * reflection. setTabWidth shrinks each tab to the width of its text and spaces tabs with equal
 * margins, after layout. setIndicator instead gives every tab an equal weighted share of the width
 * with dp-based margins, and runs immediately.
 */
package com.elroto.esaleapp2.tools;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TableLayoutSetting {


    /**
     * 设置TabLayout的宽度，通过反射获取TabLayout的子View，强制设置其宽度，必须放在post中执行，否则无效。
     *
     * @param tabs
     * @param leftDip
     */
    public static void setTabWidth(final TabLayout tabs, final int leftDip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes the TabLayout's first child is the LinearLayout holding the tabs;
                    // only the two reflection exceptions are caught, so any other exception
                    // escapes the runnable.
                    LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);

                        TextView mTextViewValue = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        // 字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextViewValue.getWidth();
                        if (width == 0) {
                            // A zero width means the text view is not laid out yet; measure(0, 0)
                            // asks for its unconstrained size instead.
                            mTextViewValue.measure(0, 0);
                            width = mTextViewValue.getMeasuredWidth();
                        }
                        // 设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();

                        params.width = width;
                        // leftDip is applied here as pixels without conversion, and the same value
                        // goes on both sides.
                        params.leftMargin = leftDip;
                        params.rightMargin = leftDip;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //设置TabLayout各tab的左右间距
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the private mTabStrip field is absent, the method logs the exception and returns
            // without changing anything.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, e.g. leftDip 8 at density 2.0
        // gives 16 px; the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            //获取tab的布局
            View child = llTab.getChildAt(i);

            child.setPadding(0, 0, 0, 0);

            //定义tab的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;

            child.setLayoutParams(params);
            child.invalidate();
        }
        MyLog.e("invalidate");
    }
}
