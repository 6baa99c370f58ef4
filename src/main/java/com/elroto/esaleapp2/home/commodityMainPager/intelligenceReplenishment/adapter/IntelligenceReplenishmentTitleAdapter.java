/*
 * Supplies a ViewPager with a fixed set of prebuilt TextViews as its pages and a parallel list of
 * strings as their tab titles. Pages are added to and removed from the container when the pager
 * asks, and each page view also serves as its own key.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class IntelligenceReplenishmentTitleAdapter extends PagerAdapter {

    private List<TextView> dates;
    private List<String> titles;

    public IntelligenceReplenishmentTitleAdapter(List<TextView> dates, List<String> titles) {
        this.dates = dates;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from dates only, so titles must hold at least as many entries as
        // dates for getPageTitle to find one for every page.
        return dates.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(dates.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(dates.get(position));
        // Returning the view itself as the key is what lets isViewFromObject match a page by
        // identity.
        return dates.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
