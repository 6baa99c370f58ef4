/*
 * Checks the sale ranking screen, opened from the home page, against the seeded sales in three
 * states: all stores today, then by salesman, then yesterday. HomePageSupport logs in, opens the
 * screen and reads list rows. The LibState rule resets library statics between tests. Each change
 * of type or date starts a new request, so every block of assertions first waits in waitForRows
 * for the expected first row and row count.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.firstPager.saleRank.view.SaleRankingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 销售排行 from the 首页 tab: today's ranking of all stores, then by salesman, then for yesterday. */
@RunWith(RobolectricTestRunner.class)
public class SaleRankingTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void rankingFollowsTheTypeAndTheDateChosen() throws Exception {
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        SaleRankingActivity ranking = HomePageSupport.tapAndOpen(home, R.id.sale_ranking_button, SaleRankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.sale_ranking_list);
        // all stores today, by store, most pieces first: 旗舰店 3 pieces 501.20, 西湖店 2 pieces 329.80
        waitForRows(list, "旗舰店", 2);
        assertEquals("¥501.2", HomePageSupport.rowText(list, 0, R.id.sale_monney));
        assertEquals("3", HomePageSupport.rowText(list, 0, R.id.sale_qty));
        assertEquals("西湖店", HomePageSupport.rowText(list, 1, R.id.name));
        // The header total covers both stores: 501.20 + 329.80 = 831.00.
        assertEquals("831.00", ((TextView) ranking.findViewById(R.id.date_sale_money)).getText().toString());

        HomePageSupport.tap(ranking.findViewById(R.id.screen_cangku));
        // The second dialog entry groups the rows by salesman, and the second row then carries the
        // same 329.80 that was the second store's total.
        HomePageSupport.pickInListDialog(1);
        waitForRows(list, "张三", 2);
        assertEquals("李四", HomePageSupport.rowText(list, 1, R.id.name));
        assertEquals("¥329.8", HomePageSupport.rowText(list, 1, R.id.sale_monney));

        HomePageSupport.tap(ranking.findViewById(R.id.laster_seven_day));
        // The first entry of the date dialog picks yesterday, which the tips label confirms below.
        HomePageSupport.pickInListDialog(0);
        // yesterday: only LS0003 of 张三
        waitForRows(list, "张三", 1);
        assertEquals("¥246.05", HomePageSupport.rowText(list, 0, R.id.sale_monney));
        assertEquals("246.05", ((TextView) ranking.findViewById(R.id.date_sale_money)).getText().toString());
        assertEquals("昨天", ((TextView) ranking.findViewById(R.id.laster_week_tips)).getText().toString());
    }

    /**
     * The row count tells the salesman view (2 rows) from yesterday (1 row), since both start with
     * the same name; the isRefreshing check keeps rows from being read while a request can still
     * replace them.
     */
    private static void waitForRows(final RecyclerView list, final String first, final int rows) throws Exception {
        assertTrue(HomePageSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == rows
                        && first.equals(HomePageSupport.rowText(list, 0, R.id.name))
                        && !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
            }
        }));
    }
}
