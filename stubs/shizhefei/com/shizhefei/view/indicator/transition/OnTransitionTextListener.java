// Stand-in for the shizhefei ViewPagerIndicator / LazyFragment library (com.shizhefei): only what the app calls.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/** Colours each tab's text: the select colour on the selected tab, the other colour elsewhere. */
public abstract class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;

    public abstract TextView getTextView(View tabItemView, int position);

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView != null && hasColor) {
            // This stub jumps between the two colours at half selection; the library's listener
            // blends them step by step as selectPercent changes.
            textView.setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
        }
    }
}
