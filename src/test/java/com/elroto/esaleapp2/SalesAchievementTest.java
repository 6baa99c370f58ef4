/*
 * Checks the salesman achievement report and its drill-down into one salesman's days, plus the
 * date dialog those screens use. The first test opens the report from home, waits for two rows
 * with no request running, checks the rows and the totals, then taps the first row and checks the
 * opened screen's day list. The second test shows the dialog on a bare activity, sets only the
 * start picker and confirms, then checks the two dates the listener receives.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view.SingleSalesAchievementActivity;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.view.SalesAchievementActivity;
import com.elroto.esaleapp2.tools.DateBeen;
import com.elroto.esaleapp2.tools.DatepickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 营业员业绩 from the 首页 tab: today's salesmen, then one salesman's days; and its date dialog. */
@RunWith(RobolectricTestRunner.class)
public class SalesAchievementTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void salesmenOfTodayAndTheDaysOfOne() throws Exception {
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        final SalesAchievementActivity report = HomePageSupport.tapAndOpen(home, R.id.sales_achievement_button,
                SalesAchievementActivity.class);
        final RecyclerView list = report.findViewById(R.id.sales_ranking_list);
        // Two rows alone could be read while a request is still in flight, so the test also waits
        // for the isRefreshing flag to clear.
        assertTrue(HomePageSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2 && !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
            }
        }));
        // today in all stores: 张三 LS0001 + LS0002, 李四 LS0004
        assertEquals("张三", HomePageSupport.rowText(list, 0, R.id.sales_name));
        assertEquals("¥501.2", HomePageSupport.rowText(list, 0, R.id.sale_monney));
        assertEquals("李四", HomePageSupport.rowText(list, 1, R.id.sales_name));
        // Totals over both salesmen: 501.20 + 329.80 = 831.00 in money and 5 pieces, while the
        // count is the number of bills, 3.
        assertEquals("¥831.00", text(report, R.id.sale_monney));
        assertEquals("5.00", text(report, R.id.sale_all_qty));
        assertEquals("3", text(report, R.id.count_of_business));

        HomePageSupport.tap(HomePageSupport.row(list, 0).findViewById(R.id.sales_item_layout));
        SingleSalesAchievementActivity single = HomePageSupport.open(report, SingleSalesAchievementActivity.class);
        assertEquals("名称：张三", text(single, R.id.sales_name));
        final RecyclerView days = single.findViewById(R.id.sale_list);
        // The day list has one row for each day from the first of the month up to today. On the
        // fifth it has 5 rows, and today is at index 4.
        final int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(HomePageSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return days.getAdapter().getItemCount() == dayOfMonth;
            }
        }));
        // one row a day of this month, today last
        android.view.View today = HomePageSupport.row(days, dayOfMonth - 1);
        // Locale.US keeps the expected date in ASCII digits whatever the default locale is.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()),
                ((TextView) today.findViewById(R.id.sale_date)).getText().toString());
        // This screen formats money with a space and two decimals, unlike the "¥501.2" of the
        // report row.
        assertEquals("¥ 501.20", ((TextView) today.findViewById(R.id.sale_monney)).getText().toString());
        assertEquals("3 件", ((TextView) today.findViewById(R.id.vip_count)).getText().toString());
    }

    @Test
    public void datePickerWithNoDatesGivenHandsBackTheShownDates() {
        // A final array lets the anonymous listener hand both dates back to the test.
        final DateBeen[] picked = new DateBeen[2];
        DatepickerDialog dialog = new DatepickerDialog(Robolectric.setupActivity(Activity.class), true)
                .setOnSelectDateListener(new DatepickerDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(DateBeen startDate, DateBeen endDate) {
                        picked[0] = startDate;
                        picked[1] = endDate;
                    }
                });
        dialog.show();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2023, 2, 5);
        dialog.findViewById(R.id.button_confirm).performClick();
        // Runs anything the confirm click posted to the main looper before the picked dates are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePicker end = (DatePicker) dialog.findViewById(R.id.date_picker1);
        assertEquals("2023-3-5", picked[0].getYear() + "-" + picked[0].getMoth() + "-" + picked[0].getDate());
        // The end picker was never set, so the expected end is read from it, adding 1 to its
        // zero-based month.
        assertEquals(end.getYear() + "-" + (end.getMonth() + 1) + "-" + end.getDayOfMonth(),
                picked[1].getYear() + "-" + picked[1].getMoth() + "-" + picked[1].getDate());
    }

    /**
     * Reads the text of a TextView on the given screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
