/*
 * Opens the 进销比 report from the home page as admin in store "1" and checks its rows in two orders:
 * the order it opens in, and the one after the tips layout is tapped. The list fills
 * asynchronously, so every read is gated by waitForRows on the row count, the first row's kuan and
 * the app's global refresh flag.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view.PurchaseAndSaleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 进销比 from the 首页 tab: what came into the store and what sold, by kuan and colour. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndSaleTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void goodsInAndSoldOfTheLastThirtyDays() throws Exception {
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        PurchaseAndSaleActivity report = HomePageSupport.tapAndOpen(home, R.id.in_sale_button, PurchaseAndSaleActivity.class);
        RecyclerView list = report.findViewById(R.id.purchase_and_sale_list);
        // 旗舰店: RK0001 6 T恤 黑色 and 4 裤子 黑色 in; sold 2 T恤 黑色, 1 衬衫 白色, 1 裤子 黑色; fewest in first
        waitForRows(list, "款号：C2402", 3);
        // C2402 received nothing, so its rate shows '-' instead of a computed percentage.
        assertEquals("进货：0", HomePageSupport.rowText(list, 0, R.id.ps_in_qty));
        assertEquals("出入率：-", HomePageSupport.rowText(list, 0, R.id.ps_in_out_rate));
        assertEquals("款号：P2403", HomePageSupport.rowText(list, 1, R.id.ps_kuan));

        // Tapping the tips layout reorders the rows, and the wait then expects T2401 first.
        HomePageSupport.tap(report.findViewById(R.id.purchase_tips_layout));
        waitForRows(list, "款号：T2401", 3);
        assertEquals("1", HomePageSupport.rowText(list, 0, R.id.ps_rn));
        assertEquals("纯棉圆领T恤", HomePageSupport.rowText(list, 0, R.id.ps_commodity_name));
        assertEquals("颜色：黑色", HomePageSupport.rowText(list, 0, R.id.ps_color));
        assertEquals("进货：6", HomePageSupport.rowText(list, 0, R.id.ps_in_qty));
        assertEquals("销量：2", HomePageSupport.rowText(list, 0, R.id.ps_sell_qty));
        // The rate is sold over received with two decimals: 2 / 6 gives 33.33%.
        assertEquals("出入率：33.33%", HomePageSupport.rowText(list, 0, R.id.ps_in_out_rate));
    }

    private static void waitForRows(final RecyclerView list, final String first, final int rows) throws Exception {
        assertTrue(HomePageSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // All three checks are needed: after a reorder the count alone would already match
                // while the old order is still shown.
                return list.getAdapter().getItemCount() == rows && first.equals(HomePageSupport.rowText(list, 0, R.id.ps_kuan))
                        && !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
            }
        }));
    }
}
