/*
 * Follows stock statistics from the stock tab through three screens: per-category totals in
 * InventoryClassificationActivity (also switchable to per-store grouping), a category's goods in
 * InventoryClassifiCantionContentActivity, and one item in CommodityContentPagerActivity. Expected
 * figures come from StockTabSupport.stockRows, summed by sum into a pair of quantity (index 0) and
 * money (index 1), and formatted with ErpData.qty and ErpData.money so they match the screen text
 * exactly. Each screen is reached with next from the one before it. Each figure is awaited with
 * waitFor because the answers arrive after the screen opens.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view.InventoryClassifiCantionContentActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view.InventoryClassificationActivity;

import erpserver.ErpData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 库存统计: the store's stock by category, by store, then a category's goods and one item. */
@RunWith(RobolectricTestRunner.class)
public class InventoryStatsTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void stockByCategoryThenItsGoodsThenOneItem() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        StockTabSupport.tapText(home, "库存统计");
        final InventoryClassificationActivity stats = StockTabSupport.next(home, InventoryClassificationActivity.class);
        final TextView total = stats.findViewById(R.id.inventory_count);
        // what 旗舰店 holds now, and of it the T恤 (category 1)
        final double[] store = StockTabSupport.sum(StockTabSupport.stockRows("1", null));
        // The first argument is the store and the second the category, with null meaning all; here
        // it is store 1, category 1.
        double[] tees = StockTabSupport.sum(StockTabSupport.stockRows("1", "1"));
        // Waits both for the total and for a T恤 row to be present, since row() below only finds
        // rows already laid out.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The header total is the quantity in parentheses, for example "(" + qty + ")".
                return ("(" + ErpData.qty(store[0]) + ")").equals(total.getText().toString())
                        && StockTabSupport.findText(stats.getWindow().getDecorView(), "T恤") != null;
            }
        }));
        View tee = row(stats, R.id.inventory_commodity_list, "T恤");
        assertEquals(ErpData.qty(tees[0]), ((TextView) tee.findViewById(R.id.inventory_qty)).getText().toString());
        assertEquals("¥" + ErpData.money(tees[1]), ((TextView) tee.findViewById(R.id.mingpai_price)).getText().toString());
        // The screen-level money total is also shown in parentheses, unlike the row's ¥ form.
        assertEquals("(" + ErpData.money(store[1]) + ")", ((TextView) stats.findViewById(R.id.mingpai_price)).getText().toString());

        // by store: the stock of every store the user may use
        final double all = StockTabSupport.sum(StockTabSupport.stockRows(null, null))[0];
        // Switching to 仓库 grouping makes the total cover every store the user may use.
        StockTabSupport.tapText(stats, "仓库");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ("(" + ErpData.qty(all) + ")").equals(total.getText().toString());
            }
        }));
        // The 总仓 row must show store 3's summed quantity.
        assertEquals(ErpData.qty(StockTabSupport.sum(StockTabSupport.stockRows("3", null))[0]),
                ((TextView) row(stats, R.id.inventory_commodity_list, "总仓").findViewById(R.id.inventory_qty)).getText().toString());

        // The test switches back to 类别 and waits for the store total again, so the T恤 row tapped
        // next belongs to the category view.
        StockTabSupport.tapText(stats, "类别");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ("(" + ErpData.qty(store[0]) + ")").equals(total.getText().toString());
            }
        }));
        StockTabSupport.tap(row(stats, R.id.inventory_commodity_list, "T恤"));
        final InventoryClassifiCantionContentActivity goods = StockTabSupport.next(stats, InventoryClassifiCantionContentActivity.class);
        final RecyclerView list = goods.findViewById(R.id.inventory_content_list);
        // The condition needs both the adapter count and the laid-out children to equal the stock
        // row count, because the loop below reads children and not the adapter.
        final int lines = StockTabSupport.stockRows("1", "1").size();
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == lines && list.getChildCount() == lines;
            }
        }));
        View black = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            String kuan = ((TextView) child.findViewById(R.id.class_code)).getText().toString();
            // Every row must be one of the two style codes, and the code is also the failure
            // message.
            assertTrue(kuan, "T2401".equals(kuan) || "T2405".equals(kuan));
            // contentEquals compares the CharSequence without converting it first.
            if ("T2401".equals(kuan) && "黑色".contentEquals(((TextView) child.findViewById(R.id.color_name)).getText())
                    && "L".contentEquals(((TextView) child.findViewById(R.id.size_name)).getText())) {
                black = child;
            }
        }
        assertNotNull(black);
        // stock takes a store and an item code.
        assertEquals(ErpData.qty(StockTabSupport.stock("1", "T240101L")), ((TextView) black.findViewById(R.id.inventory_qty)).getText().toString());

        StockTabSupport.tap(black);
        final CommodityContentPagerActivity item = StockTabSupport.next(goods, CommodityContentPagerActivity.class);
        // The item screen fills in after opening, so its syscode is awaited before the other
        // fields are read.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "T240101L".contentEquals(((TextView) item.findViewById(R.id.commodity_syscode)).getText());
            }
        }));
        assertEquals("纯棉圆领T恤", ((TextView) item.findViewById(R.id.commodity_name)).getText().toString());
        assertEquals(ErpData.qty(StockTabSupport.stock("1", "T240101L")), ((TextView) item.findViewById(R.id.kucun_qty)).getText().toString());
    }

    /** The list row (a child of the list) that shows this text. */
    static View row(android.app.Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StockTabSupport.findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
