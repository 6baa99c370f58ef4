/*
 * Checks the 智能补货 screen: the HomeActivity entry stays gated, then one sale is posted to the
 * server and IntelligenceReplenishmentActivity is built directly and driven through its store,
 * period and grouping choices. After each choice the test polls until the list has settled, then
 * compares each row's sold, stock and suggested texts, where suggested is sold less stock. settled
 * joins the refresh layout's state with the static MyConfig.isRefreshing flag, waitForRows adds
 * the expected row count to that, and assertRow and text read a row's TextViews.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view.IntelligenceReplenishmentActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 智能补货 of the 库存管理 tab: behind the SoftType licence gate; past it, the suggestions are what a
 * store sold in the period chosen less what it holds now, by item or by kuan.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartReplenishmentTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void suggestsWhatTheStoreSoldBeyondItsStock() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        // the stand-in refuses the licence (SoftType 1): the entry shows the app's own message
        StockTabSupport.assertGated(home, "智能补货", IntelligenceReplenishmentActivity.class);

        // 宁波加盟店 sells 5 of T240102M (it held 6) today, as the cart saves a sale
        JSONObject sale = new JSONObject().put("LoginID", "1").put("Myuser", "1").put("CKID", "4").put("SerNo", "")
                .put("VipID", "").put("ReceiveType", "0").put("Cash", 645).put("Bank", 0);
        JSONArray lines = new JSONArray().put(new JSONObject().put("GoodID", "3").put("syscode", "T240102M")
                .put("Qty", 5).put("SalePrice", 129).put("Agio", 1).put("Memo", ""));
        // NewParam and LsArray are passed as JSON text nested inside params, not as nested
        // objects.
        TestLogin.post(new JSONObject().put("version", "1.1").put("method", "AnService.New2016_XSCK_SaleInsert")
                .put("params", new JSONObject().put("NewParam", sale.toString()).put("LsArray", lines.toString())).toString());

        // past the gate, as the tab starts it (no extras): all stores, today, by item; every item
        // sold today is still in stock somewhere
        final IntelligenceReplenishmentActivity screen = Robolectric.buildActivity(IntelligenceReplenishmentActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.intelligence_replenishment_list);
        // Both the empty toast and the settled state are required, so the zero count below is read
        // only after loading has ended.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "数据为空".equals(ShadowToast.getTextOfLatestToast()) && settled(list);
            }
        }));
        assertEquals(0, list.getAdapter().getItemCount());

        // 宁波加盟店 today: sold 5, holds 1, so 4 to buy again
        StockTabSupport.tap(screen.findViewById(R.id.cangku_choice_layout));
        StockTabSupport.tapInDialog("宁波加盟店");
        waitForRows(list, 1);
        // Sold 5 against 1 held gives 5 − 1 = 4 suggested.
        assertRow(list.getChildAt(0), "T2401/白色/M", "5件", "1件", "4件");
        assertEquals("纯棉圆领T恤", text(list.getChildAt(0), R.id.commodity_item_name));
        assertEquals("T2401", text(list.getChildAt(0), R.id.commodity_item_kh));
        assertEquals("T恤/夏季/依诺", text(list.getChildAt(0), R.id.commodity_item_l_j_p));
        assertEquals("¥129.00", text(list.getChildAt(0), R.id.commodity_item_price));

        // the last three months also hold 2 of T240102L sold 5 days ago, none in stock
        StockTabSupport.tapText(screen, "近三月");
        waitForRows(list, 2);
        assertRow(list.getChildAt(0), "T2401/白色/M", "5件", "1件", "4件");
        // Nothing of this size is held, so all 2 sold are suggested: 2 − 0 = 2.
        assertRow(list.getChildAt(1), "T2401/白色/L", "2件", "0件", "2件");

        // by kuan: T2401 sold 7 there, and the store holds 1 of it
        StockTabSupport.tap(screen.findViewById(R.id.condition_choice_layout));
        StockTabSupport.tapInDialog("按款号");
        waitForRows(list, 1);
        // Grouping sums the sizes of the kuan: sold 5 + 2 = 7, held 1 + 0 = 1, suggested 7 − 1 =
        // 6.
        assertRow(list.getChildAt(0), "T2401", "7件", "1件", "6件");
        assertEquals("按款号", ((TextView) screen.findViewById(R.id.condition_choice)).getText().toString());
    }

    private static boolean settled(RecyclerView list) {
        // The list's parent must be the RefreshLayout or this cast fails; state None means neither
        // a refresh nor a load is running.
        return ((RefreshLayout) list.getParent()).getState() == RefreshState.None
                && !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
    }

    private static void waitForRows(final RecyclerView list, final int rows) throws InterruptedException {
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The child count is checked as well because the adapter count can change before
                // layout, and the row checks read laid-out children through getChildAt.
                return settled(list) && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        }));
    }

    /**
     * Arguments follow the row's columns: kuan/colour/size, quantity sold, stock held, suggested
     * quantity.
     */
    private static void assertRow(View row, String kuanColourSize, String sold, String stock, String suggested) {
        assertEquals(kuanColourSize, text(row, R.id.commodity_item_k_s_m));
        assertEquals(sold, text(row, R.id.already_buy_qty));
        assertEquals(stock, text(row, R.id.commodity_item_stock_qty));
        assertEquals(suggested, text(row, R.id.advice_count));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
