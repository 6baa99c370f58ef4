/*
 * Drives 商品查询 through StockTabSupport. It covers keyword search with its saved history, barcodes
 * from the camera screen and from a PDA broadcast, the category picker, a custom stock range, and
 * paging. Expected row counts come from StockTabSupport.items over TestErp's data, so the checks
 * follow the server's goods. Screens started for a result are built from the captured intent, and
 * their result is handed back with receiveResult. The list loads in the background, so every check
 * on it polls with waitFor.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elroto.esaleapp2.home.SearchHistoryActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.adapter.CommodityPagerListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.expandableListView.DemandClassifyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import erpserver.ErpData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 商品查询 (CommodityPagerActivity, mode -1): search, scan, filter and page through the store's goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsQueryTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aKeywordSearchIsKeptInTheHistoryAndFindsTheItem() throws Exception {
        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        StockTabSupport.tap(goods.findViewById(R.id.search_button));
        SearchHistoryActivity search = StockTabSupport.next(goods, SearchHistoryActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("p2403");
        StockTabSupport.tap(search.findViewById(R.id.search_button));
        assertTrue(search.isFinishing());
        // The history is kept in SystemPreferences under SEARCH_ARR_STR.
        assertEquals("p2403", SystemPreferences.getString("SEARCH_ARR_STR", ""));
        // Hands the search screen's result back to the goods screen, which then loads the matching
        // rows.
        StockTabSupport.returnResult(goods, search);
        // 休闲直筒裤 P2403 comes in black M and black L
        final RecyclerView list = goods.findViewById(R.id.commodity_list);
        // items(keyword, category) counts the server's matching goods; a null means that filter is
        // not applied.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, StockTabSupport.items("p2403", null))));
        assertEquals("p2403", ((TextView) goods.findViewById(R.id.current_search_keyword)).getText().toString());
        // A row label is the name, two spaces, then the system code.
        View m = InventoryStatsTest.row(goods, R.id.commodity_list, "休闲直筒裤  P240301M");
        assertEquals(ErpData.qty(StockTabSupport.stock("1", "P240301M")), ((TextView) m.findViewById(R.id.commodity_item_stock_qty)).getText().toString());
        assertEquals("零售价:¥259.00", ((TextView) m.findViewById(R.id.commodity_item_price1)).getText().toString());

        // the next search offers the last one, newest first
        StockTabSupport.tap(goods.findViewById(R.id.search_button));
        search = StockTabSupport.next(goods, SearchHistoryActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("衬衫");
        StockTabSupport.tap(search.findViewById(R.id.search_button));
        // Entries are joined with "¿", newest first.
        assertEquals("衬衫¿p2403", SystemPreferences.getString("SEARCH_ARR_STR", ""));
        StockTabSupport.returnResult(goods, search);
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, StockTabSupport.items("衬衫", null))));
        StockTabSupport.tap(goods.findViewById(R.id.search_button));
        search = StockTabSupport.next(goods, SearchHistoryActivity.class);
        StockTabSupport.tapText(search, "p2403");
        // Picking an entry already in the history moves it to the front without adding a copy:
        // "衬衫¿p2403" becomes "p2403¿衬衫".
        assertEquals("p2403¿衬衫", SystemPreferences.getString("SEARCH_ARR_STR", ""));
        StockTabSupport.returnResult(goods, search);
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, StockTabSupport.items("p2403", null))));

        StockTabSupport.tap(InventoryStatsTest.row(goods, R.id.commodity_list, "休闲直筒裤  P240301M"));
        final CommodityContentPagerActivity item = StockTabSupport.next(goods, CommodityContentPagerActivity.class);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "P240301M".contentEquals(((TextView) item.findViewById(R.id.commodity_syscode)).getText());
            }
        }));
        assertEquals("休闲直筒裤", ((TextView) item.findViewById(R.id.commodity_name)).getText().toString());
        assertEquals(ErpData.qty(StockTabSupport.stock("1", "P240301M")), ((TextView) item.findViewById(R.id.kucun_qty)).getText().toString());
        // The sold figure is the sum of daily quantities for store 1; days of 2 and 1 would show
        // 3.
        double sold = 0;
        for (double[] day : StockTabSupport.sold("1", "P240301M").values()) {
            sold += day[0];
        }
        assertEquals(ErpData.qty(sold), ((TextView) item.findViewById(R.id.already_sale_qty)).getText().toString());
        assertEquals("黑色", ((TextView) item.findViewById(R.id.commodity_color)).getText().toString());
        assertEquals("M", ((TextView) item.findViewById(R.id.commodity_size)).getText().toString());
        assertEquals("¥259.00", ((TextView) item.findViewById(R.id.commodity_sale_price)).getText().toString());
    }

    @Test
    public void aBarcodeFromTheCameraScreenOrThePdaScannerFindsTheItem() throws Exception {
        final CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        final RecyclerView list = goods.findViewById(R.id.commodity_list);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StockTabSupport.tap(goods.findViewById(R.id.scan_button));
        ShadowActivity.IntentForResult started = StockTabSupport.startedForResult(goods, CaptureActivity.class);
        // the scan screen is shown a picture of the label
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        StockTabSupport.tapText(scan, "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(label("W230403L"))));
        // The scan screen closes as soon as it has decoded the picture.
        assertTrue(scan.isFinishing());
        shadowOf(goods).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // One row, because the scanned code names a single item.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, 1)));
        View coat = InventoryStatsTest.row(goods, R.id.commodity_list, "连帽羽绒服  W230403L");
        assertEquals("红色", ((TextView) coat.findViewById(R.id.commodity_color)).getText().toString());
        // The decoded code becomes the search keyword.
        assertEquals("W230403L", ((TextView) goods.findViewById(R.id.current_search_keyword)).getText().toString());

        // the PDA's scan engine broadcasts what it read
        byte[] code = "C240202XL".getBytes("UTF-8");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", code).putExtra("length", code.length));
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The goods screen is already open, so the broadcast alone must update the keyword
                // and cut the list to that one item.
                return "C240202XL".contentEquals(((TextView) goods.findViewById(R.id.current_search_keyword)).getText())
                        && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                        && StockTabSupport.findText(list, "商务长袖衬衫  C240202XL") != null;
            }
        }));
    }

    @Test
    public void theCategoryFilterNarrowsTheList() throws Exception {
        final CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        final RecyclerView list = goods.findViewById(R.id.commodity_list);
        StockTabSupport.tap(goods.findViewById(R.id.all_sort_tips_layout));
        ShadowActivity.IntentForResult started = StockTabSupport.startedForResult(goods, DemandClassifyActivity.class);
        DemandClassifyActivity classes = Robolectric.buildActivity(DemandClassifyActivity.class, started.intent).setup().get();
        ListView top = classes.findViewById(R.id.listView);
        // Four top-level categories in the left list.
        assertEquals(4, top.getAdapter().getCount());
        StockTabSupport.tapText(classes, "裤子");
        // the right pane now holds 裤子, which has no sub-categories: it is picked as it is
        StockTabSupport.tap(StockTabSupport.findText(classes.findViewById(R.id.expendlistview), "裤子"));
        assertTrue(classes.isFinishing());
        // The picker returns the category id, "3" for 裤子, in the extra "id".
        assertEquals("3", shadowOf(classes).getResultIntent().getStringExtra("id"));
        shadowOf(goods).receiveResult(started.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, StockTabSupport.items(null, "3"))));
        assertEquals("裤子", ((TextView) goods.findViewById(R.id.all_sort_tips)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.commodity_item_name)).getText().toString();
            // Every row must be one of the two trousers filed under 裤子.
            assertTrue(name, name.startsWith("休闲直筒裤") || name.startsWith("修身牛仔裤"));
        }
    }

    @Test
    public void aStockRangeShowsTheGoodsWhoseStockLiesInIt() throws Exception {
        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        StockTabSupport.tap(goods.findViewById(R.id.screen_tips_layout));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        // the last choice, a custom range, shows the two fields
        Spinner qty = sheet.findViewById(R.id.qty_screen);
        // Spinner positions count from 0, so 4 is the fifth entry.
        qty.setSelection(4);
        // The selection listener is called by hand with the same position.
        qty.getOnItemSelectedListener().onItemSelected(qty, null, 4, 4);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return sheet.findViewById(R.id.qty_input_min).getVisibility() == View.VISIBLE;
            }
        }));
        ((EditText) sheet.findViewById(R.id.qty_input_min)).setText("3");
        ((EditText) sheet.findViewById(R.id.qty_input_max)).setText("6");
        StockTabSupport.tap(sheet.findViewById(R.id.confirm_button));
        // 旗舰店 holds 3, 4, 5 and 6 of one item each; the rest have 0, 2 or 8
        final CommodityPagerListAdapter shown = ReflectionHelpers.getField(goods, "commodityPagerListAdapter");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Both bounds count: the items holding 3 and 6 are shown along with 4 and 5.
                return shown.getItemCount() == 4;
            }
        }));
        for (CommodityPagerBean item : shown.getCommodityPagerBeans()) {
            double stock = Double.parseDouble(item.getQty());
            assertTrue(item.getQty(), stock >= 3 && stock <= 6);
        }
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        final RecyclerView list = goods.findViewById(R.id.commodity_list);
        // more than 50 items: a full first page of 50, then the rest
        final int all = StockTabSupport.items(null, null);
        // Between 50 and 100 items means exactly two pages: 50, then the rest.
        assertTrue(all > 50 && all < 100);
        assertEquals(50, list.getAdapter().getItemCount());
        // The list must be at its end before a pull-up can ask for more. The wait's result is not
        // checked; the later assertions catch a failure.
        list.scrollToPosition(49);
        StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return !list.canScrollVertically(1);
            }
        });
        pullUp(goods.findViewById(R.id.refresh_layout));
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == all;
            }
        }));
        // the short second page was the last: pulling again asks for nothing more
        int calls = TestErp.SERVER.calls().size();
        list.scrollToPosition(all - 1);
        StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return !list.canScrollVertically(1);
            }
        });
        pullUp(goods.findViewById(R.id.refresh_layout));
        final RefreshLayout refresh = goods.findViewById(R.id.refresh_layout);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The layout goes back to None without loading, and no new call reaches the
                // server.
                return refresh.getState() == RefreshState.None;
            }
        }));
        assertEquals(calls, TestErp.SERVER.calls().size());
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** A picture of a Code 128 label, as a phone camera would save it. */
    static File label(String code) throws Exception {
        // Code 128 at 480 x 160. Each true bit is painted black and each false bit white.
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 480, 160);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                image.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Saved as PNG in the app's cache directory, named after the code, for example
        // W230403L.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), code + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A finger drags the list up by half the screen and lets go. */
    private static void pullUp(View refresh) throws InterruptedException {
        // The drag starts at the horizontal middle, 20 pixels above the bottom edge. Ten moves of
        // 60 pixels each, 10 ms apart, carry it 600 pixels up, and the finger lifts at 120 ms.
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 20;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
