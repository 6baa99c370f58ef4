// Stand-in for the shizhefei ViewPagerIndicator / LazyFragment library (com.shizhefei): only what the app calls.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/** A row of tabs: built from an IndicatorAdapter, with one selected tab. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setCurrentItem(int item, boolean anim);

    /** Makes the tab views. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    /** Told when the selected tab changes (by a tap or by setCurrentItem). */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Told how much each tab is selected (1 = selected, 0 = not), to restyle it. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
