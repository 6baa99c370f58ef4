/*
 * Feeds a ViewPager from a fixed list of prebuilt TextViews, one page per view, with tab titles
 * from a parallel list of strings. The pager adds each view to its container when the page is
 * needed and removes it when the page is dropped.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ClassificationPagerAdapter extends PagerAdapter {
    private List<TextView> dates;
    private List<String> titles = new ArrayList<>();

    public ClassificationPagerAdapter(List<TextView> dates, List<String> titles) {
        this.dates = dates;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(dates.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(dates.get(position));
        return dates.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count follows the views list, so the titles list needs at least that many
        // entries or this lookup throws.
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check works because instantiateItem returns the TextView itself as the page key.
        return view == object;
    }
}
