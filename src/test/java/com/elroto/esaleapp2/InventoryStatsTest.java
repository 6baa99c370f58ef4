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
        // 旗舰店 holds 19 T恤 (T2401: 8 + 5 + 6), 5 衬衫, 4 裤子 and 2 外套
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "(30)".equals(total.getText().toString()) && StockTabSupport.findText(stats.getWindow().getDecorView(), "T恤") != null;
            }
        }));
        View tee = row(stats, R.id.inventory_commodity_list, "T恤");
        assertEquals("19", ((TextView) tee.findViewById(R.id.inventory_qty)).getText().toString());
        assertEquals("¥2451.00", ((TextView) tee.findViewById(R.id.mingpai_price)).getText().toString());
        assertEquals("(6780.00)", ((TextView) stats.findViewById(R.id.mingpai_price)).getText().toString());

        // by store: the stock of every store the user may use
        StockTabSupport.tapText(stats, "仓库");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "(248)".equals(total.getText().toString());
            }
        }));
        assertEquals("188", ((TextView) row(stats, R.id.inventory_commodity_list, "总仓").findViewById(R.id.inventory_qty))
                .getText().toString());

        StockTabSupport.tapText(stats, "类别");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "(30)".equals(total.getText().toString());
            }
        }));
        StockTabSupport.tap(row(stats, R.id.inventory_commodity_list, "T恤"));
        final InventoryClassifiCantionContentActivity goods = StockTabSupport.next(stats, InventoryClassifiCantionContentActivity.class);
        final RecyclerView list = goods.findViewById(R.id.inventory_content_list);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3;
            }
        }));
        View black = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            assertEquals("T2401", ((TextView) child.findViewById(R.id.class_code)).getText().toString());
            if ("黑色".contentEquals(((TextView) child.findViewById(R.id.color_name)).getText())
                    && "L".contentEquals(((TextView) child.findViewById(R.id.size_name)).getText())) {
                black = child;
            }
        }
        assertNotNull(black);
        assertEquals("5", ((TextView) black.findViewById(R.id.inventory_qty)).getText().toString());

        StockTabSupport.tap(black);
        final CommodityContentPagerActivity item = StockTabSupport.next(goods, CommodityContentPagerActivity.class);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "T240101L".contentEquals(((TextView) item.findViewById(R.id.commodity_syscode)).getText());
            }
        }));
        assertEquals("纯棉圆领T恤", ((TextView) item.findViewById(R.id.commodity_name)).getText().toString());
        assertEquals("5", ((TextView) item.findViewById(R.id.kucun_qty)).getText().toString());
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
