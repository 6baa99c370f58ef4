/*
 * Checks the store sales comparison screen opened from the home tab, for the logged-in store's
 * current day and for yesterday chosen in the date picker. Both tests log in and tap the store
 * sales button, then wait for the amount to appear before reading any field. Each later day change
 * clears the amount first, so the next wait only passes once the new figures are shown.
 * assertToday holds the figures expected for today's two sales, and the first test checks them
 * twice: once on opening and once after picking the first day of both date lists.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareActivity;
import com.github.mikephil.charting.charts.BarChart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 门店销售 from the 首页 tab: the store's day with year-on-year and month-on-month, and picking a day. */
@RunWith(RobolectricTestRunner.class)
public class StoreSaleCompareTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void todayOfTheStoreAgainstYesterdayAndLastYear() throws Exception {
        // Logs in and opens the home screen with the given user, password and store ID "1".
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        StoreSaleCompareActivity compare = HomePageSupport.tapAndOpen(home, R.id.store_sale_button,
                StoreSaleCompareActivity.class);
        HomePageSupport.waitForText(compare, R.id.sale_monney);
        // Today's date in the same yyyy-MM-dd form the screen prints into time_name. The US locale
        // keeps the digits ASCII whatever the JVM's default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        assertToday(compare, today);
        // the amount of each hour: LS0001 at 10:15, LS0002 at 14:40
        BarChart chart = compare.findViewById(R.id.store_sale_compare_bar_chart);
        // One bar entry per hour of the day, so entry index n holds hour n's total.
        assertEquals(24, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Hour 10 holds 232.2 and hour 14 holds 269, which add up to the day's ¥501.20 in
        // assertToday.
        assertEquals(232.2f, chart.getData().getDataSetByIndex(0).getEntryForIndex(10).getY(), 0.001f);
        assertEquals(269f, chart.getData().getDataSetByIndex(0).getEntryForIndex(14).getY(), 0.001f);

        // 按日期, then the first day of its list: today
        HomePageSupport.tap(compare.findViewById(R.id.main_date_layout));
        // Clearing the amount before each pick makes the following wait see the reloaded value
        // instead of passing on the old one.
        HomePageSupport.clearText(compare, R.id.sale_monney);
        HomePageSupport.pickInListDialog(0);
        HomePageSupport.waitForText(compare, R.id.sale_monney);
        HomePageSupport.tap(compare.findViewById(R.id.child_date_layout));
        HomePageSupport.clearText(compare, R.id.sale_monney);
        HomePageSupport.pickInListDialog(0);
        HomePageSupport.waitForText(compare, R.id.sale_monney);
        // Picking the first entry in both lists must lead back to exactly today's figures.
        assertToday(compare, today);
    }

    @Test
    public void aDayFromTheDatePicker() throws Exception {
        // Yesterday is computed from the current clock, so the expected date moves with the day
        // the test runs.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Skips the test when yesterday falls in the previous year, as it does on January 1.
        assumeTrue(yesterday.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR));
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        StoreSaleCompareActivity compare = HomePageSupport.tapAndOpen(home, R.id.store_sale_button,
                StoreSaleCompareActivity.class);
        HomePageSupport.waitForText(compare, R.id.sale_monney);
        HomePageSupport.tap(compare.findViewById(R.id.date_picker_button));
        HomePageSupport.clearText(compare, R.id.sale_monney);
        // Picks yesterday in the date picker dialog, which tapping date_picker_button has just
        // shown.
        SalesScreens.pickDate(ShadowDialog.getLatestDialog(), yesterday);
        HomePageSupport.waitForText(compare, R.id.sale_monney);
        HomePageSupport.settle();
        // yesterday's LS0003
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime());
        assertEquals(day, text(compare, R.id.time_name));
        assertEquals("¥246.05", text(compare, R.id.sale_monney));
    }

    /**
     * Shared by both steps of the first test, so a change to today's data must update every figure
     * here.
     */
    private static void assertToday(StoreSaleCompareActivity compare, String today) {
        assertEquals(today, text(compare, R.id.time_name));
        assertEquals("¥501.20", text(compare, R.id.sale_monney));
        assertEquals("3", text(compare, R.id.sale_all_qty));
        assertEquals("2", text(compare, R.id.count_of_business));
        // cost 2 x 45 + 110
        assertEquals("¥301.20", text(compare, R.id.sale_profit));
        // 301.20 / 501.20 = 0.60096, shown rounded to two decimals as a percentage.
        assertEquals("60.10%", text(compare, R.id.interest_rate));
        // against yesterday's 246.05; nothing a year ago
        assertEquals("103.70%", text(compare, R.id.huanbi_name));
        assertEquals("-", text(compare, R.id.tongbi_name));
    }

    /**
     * Casts the view to TextView, so it only works for ids that name a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
