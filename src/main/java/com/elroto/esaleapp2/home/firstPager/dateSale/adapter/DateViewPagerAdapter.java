/*
 * Pages a ViewPager over one TextView per day, titled from a parallel list of DateBeen as
 * year-month-day. Both lists belong to the caller and are kept by reference, so changes made by
 * setDayCount also appear in the caller's lists. The caller then calls notifyDataSetChanged.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.tools.DateBeen;

import java.util.ArrayList;
import java.util.List;

public class DateViewPagerAdapter extends PagerAdapter {

    /**
     * dates and titles must stay the same length, because the page count comes from dates while
     * getPageTitle indexes titles.
     */
    private List<TextView> dates;
    private List<DateBeen> titles = new ArrayList<>();
    String title = "";

    public DateViewPagerAdapter(List<TextView> dates, List<DateBeen> titles) {
        this.dates = dates;
        //如果直接使用传进来的地址的话，这样就可以直接在原来的对象上面 更新值，然后只需要调用 mDateViewPagerAdapter.notifyDataSetChanged();
        this.titles = titles;
    }

    //setter以更新数据
    public void setTitles(List<DateBeen> titles){
        this.titles = titles;
    }

    /**
     * Adds or drops day pages at the end until there is one for each of count days; a new page is
     * that day of year/month. The lists are the caller's own, so the caller sees the change.
     */
    public void setDayCount(Context context, int count, int year, int month) {
        // Example: with 31 pages, count 28 drops days 31, 30 and 29; going from 28 pages to count
        // 31 adds TextViews and DateBeen days 29, 30 and 31.
        while (titles.size() > count) {
            titles.remove(titles.size() - 1);
            dates.remove(dates.size() - 1);
        }
        while (titles.size() < count) {
            dates.add(new TextView(context));
            titles.add(new DateBeen(year, month, titles.size() + 1));
        }
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own view: after the day pages shrink, position can lie past the list's end.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the stored TextView for that position and returns it as the page key, which
        // isViewFromObject compares by identity.
        container.addView(dates.get(position));
        return dates.get(position);
    }

    //设置indicator的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getYear() + "-" + titles.get(position).getMoth() + "-" + titles.get(position).getDate();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
