/*
 * These Robolectric tests walk through the older goods screens against the test ERP server. Each
 * test logs in through OldScreens and either hosts FragmentCommodity in HomeActivity or opens
 * ActivityStock directly. It follows each Intent a screen starts, as returned by
 * TestWeChat.started, into an activity that Robolectric builds from that Intent. Loads finish
 * asynchronously, so every check of loaded content waits first with TestErp.waitFor. Expected
 * codes, kuans and quantities are not fixed in the tests: the private helpers work them out from
 * the server's spxx, kuan and stock tables.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityCommodityDetails;
import com.elroto.esaleapp2.activity.ActivitySearch;
import com.elroto.esaleapp2.activity.ActivityStock;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.bean.GoodsInfoBean;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.custom.BigImgDialog;
import com.elroto.esaleapp2.custom.HorizontalFixListViewUtils.HorizontalFixListView;
import com.elroto.esaleapp2.fragment.FragmentCommodity;
import com.elroto.esaleapp2.tool.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older goods list (FragmentCommodity, whose host is HomeActivity), the goods detail, other stock and search. */
@RunWith(RobolectricTestRunner.class)
public class OldGoodsListTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void theListShowsTheStoreGoodsAndOneOpensWithItsPictureAndIsBought() throws Exception {
        // OldScreens.login puts warehouse_data and current_warehouse into MyApplication and gives
        // the local tables a new database handle. It therefore has to run before any screen is
        // built.
        OldScreens.login("admin", "admin123", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentCommodity goods = new FragmentCommodity();
        // host commits with commitNow and then idles the main looper, so getView() is already
        // non-null on the next line.
        OldScreens.host(home, goods);
        final RecyclerView list = goods.getView().findViewById(R.id.commodity_recycler_view);
        // The list fills asynchronously. This waits until at least one row is laid out, and the
        // assertTrue fails the test if waitFor gives up.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() > 0;
            }
        }));
        // The warehouse label shows the name of store "1", the store chosen at login.
        assertEquals("旗舰店", ((TextView) goods.getView().findViewById(R.id.commodity_warehouse)).getText().toString());
        // The size field of a row holds the goods code (SysCode), which is why it is checked
        // against the keys of codes().
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.shop_commodity_item_size)).getText().toString();
        assertTrue(codes().containsKey(first));
        // The expected stock is the sum of QTY over store 1's stock rows for that code, so rows of
        // 3 and 2 give "5".
        assertEquals(String.valueOf(stockIn("1", first)),
                ((TextView) list.getChildAt(0).findViewById(R.id.shop_commodity_item_stock)).getText().toString());

        // Clicking a row starts the detail screen; the extras checked below carry the match mode
        // "1" and the code.
        list.getChildAt(0).performClick();
        Intent opened = TestWeChat.started(home, ActivityCommodityDetails.class.getName());
        assertEquals("1", opened.getStringExtra("LikeEqual"));
        assertEquals(first, opened.getStringExtra("LikeEqulVal"));
        // The detail activity is built from the captured Intent, so it reads the same extras the
        // click put there.
        ActivityController<ActivityCommodityDetails> controller = Robolectric.buildActivity(ActivityCommodityDetails.class, opened).setup();
        final ActivityCommodityDetails details = controller.get();
        // Details also load asynchronously; the filled-in id field is the sign that they have
        // arrived.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) details.findViewById(R.id.commodity_details_commodity_id)).getText().length() > 0;
            }
        }));
        assertEquals(first, text(details, R.id.commodity_details_commodity_id));
        assertEquals(String.valueOf(stockIn("1", first)), text(details, R.id.commodity_details_stock));
        assertEquals("旗舰店", text(details, R.id.commodity_details_warehouse_name));

        // the picture full screen, closed by a tap
        details.findViewById(R.id.commodity_big_photo).performClick();
        // The latest dialog is the one the photo tap opened; it must be a BigImgDialog that is
        // showing.
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof BigImgDialog);
        assertTrue(big.isShowing());
        ((android.view.View) big.findViewById(R.id.commodity_big_img).getParent()).performClick();
        // The tap on the image's parent view is what dismisses the dialog.
        assertFalse(big.isShowing());

        // other stock needs the permission 151, which the admin of the stand-in has not
        details.findViewById(R.id.commodity_other_stock).performClick();
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());

        // Buying finishes the screen with result code 1, and afterwards the goods can be found in
        // the ShopCart singleton under the code and "0".
        details.findViewById(R.id.commodity_details_buy).performClick();
        assertTrue(details.isFinishing());
        assertEquals(1, shadowOf(details).getResultCode());
        assertNotNull(ShopCart.getInstance().seleteCommodity(first, "0"));
    }

    @Test
    public void otherStockShowsTheGoodsInEachStoreOfTheUser() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // The bean carries only the fields set here, with entry mode 0.
        GoodsInfoBean bean = new GoodsInfoBean();
        bean.setGoodid("T240101M");
        bean.setGoodName("纯棉圆领T恤");
        bean.setKuanID("T2401");
        bean.setKuanName("T2401");
        bean.setEntryMode(0);
        // as the goods detail (其他库存) and the goods pages (OtherPackgeHandler.otherInventory) start it
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // startAction does not build the activity itself; the started Intent is captured and
        // handed to Robolectric on the next lines.
        ActivityStock.startAction(host, bean);
        Intent started = TestWeChat.started(host, ActivityStock.class.getName());
        ActivityStock stock = Robolectric.buildActivity(ActivityStock.class, started).setup().get();
        final HorizontalFixListView table = stock.findViewById(R.id.act_option_hy_htflistview);
        // The table is ready only once its adapter has rows and the inner ListView has laid out
        // child views.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return table.getAdapter() != null && table.getAdapter().getCount() > 0
                        && table.getListView().getRefreshableView().getChildCount() > 0;
            }
        }));
        ListView rows = table.getListView().getRefreshableView();
        assertEquals("仓库", ((TextView) table.findViewById(R.id.view_hlv_tv1)).getText().toString());
        Map<String, String> byStore = new HashMap<>();
        // Only children with the id item_hlflistview_ll are data rows; every other child of the
        // list is skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getId() != R.id.item_hlflistview_ll) {
                continue;
            }
            ViewGroup cells = row.findViewById(R.id.item_hlflistview_container);
            // Cell 0 of every row holds the goods code and cell 3 holds the quantity, which is
            // recorded under the store name from tv1.
            assertEquals("T240101M", ((TextView) cells.getChildAt(0)).getText().toString());
            byStore.put(((TextView) row.findViewById(R.id.item_hlflistview_tv1)).getText().toString(),
                    ((TextView) cells.getChildAt(3)).getText().toString());
        }
        Map<String, String> expected = new HashMap<>();
        // Each pair gives a store id and the name the table shows for it. A store whose summed
        // stock is 0 is left out of the expected map, so the table must not list it either.
        String[][] stores = {{"1", "旗舰店"}, {"2", "西湖店"}, {"3", "总仓"}, {"4", "宁波加盟店"}};
        for (String[] store : stores) {
            int qty = stockIn(store[0], "T240101M");
            if (qty != 0) {
                expected.put(store[1], String.valueOf(qty));
            }
        }
        // Map equality ignores the order of the rows, but any extra or missing store fails the
        // test.
        assertEquals(expected, byStore);
    }

    @Test
    public void otherStockRecreatedAfterTheProcessWasKilledCloses() throws Exception {
        // a new process has an empty hand-off map
        MyApplication.getInstance().getmHashMap().remove("GoodsInfoBeanStartAction");
        // Only create() runs, without setup(), because the screen finishes while it is being
        // created.
        ActivityStock stock = Robolectric.buildActivity(ActivityStock.class).create().get();
        assertTrue(stock.isFinishing());
    }

    @Test
    public void aSearchIsReturnedToTheListAndKeptInTheHistory() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentCommodity goods = new FragmentCommodity();
        OldScreens.host(home, goods);
        final RecyclerView list = goods.getView().findViewById(R.id.commodity_recycler_view);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() > 0;
            }
        }));
        // The search button starts ActivitySearch with request code 8.
        goods.getView().findViewById(R.id.commodity_search).performClick();
        Intent search = TestWeChat.started(home, ActivitySearch.class.getName());
        assertEquals(8, search.getIntExtra("request_code", 0));
        ActivitySearch first = Robolectric.buildActivity(ActivitySearch.class, search).setup().get();
        ((EditText) first.findViewById(R.id.activity_search_commodity_code)).setText("P2403");
        // OldScreens.tap waits 350 ms first, because xUtils drops a bound tap that comes too soon
        // after the one before.
        OldScreens.tap(first.findViewById(R.id.activity_search_go));
        assertTrue(first.isFinishing());
        assertEquals(1, shadowOf(first).getResultCode());
        assertEquals("P2403", shadowOf(first).getResultIntent().getStringExtra("commodity_code"));

        // the next search shows it in the history, and a tap searches it again
        ActivitySearch again = Robolectric.buildActivity(ActivitySearch.class, search).setup().get();
        // The history adapter puts the last search at position 0.
        ListView history = again.findViewById(R.id.activity_search_list_view);
        assertEquals("P2403", history.getAdapter().getItem(0));
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertTrue(again.isFinishing());
        assertEquals("P2403", shadowOf(again).getResultIntent().getStringExtra("commodity_code"));

        // what the host hands back to the list: the goods of that kuan
        goods.setSearchContentAndQuery("P2403");
        // This waits until the list holds exactly the goods of the kuan named P2403, as counted by
        // kuanCodes.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == kuanCodes("P2403").size() && list.getChildCount() > 0;
            }
        }));
        assertTrue(kuanCodes("P2403").contains(
                ((TextView) list.getChildAt(0).findViewById(R.id.shop_commodity_item_size)).getText().toString()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Goods code by SKU id, from the stand-in's data. */
    private static Map<String, String> codes() {
        // Maps SysCode to ID; if two spxx rows share a SysCode, the later row's ID wins.
        Map<String, String> codes = new HashMap<>();
        for (JsonElement e : TestErp.SERVER.table("spxx")) {
            codes.put(e.getAsJsonObject().get("SysCode").getAsString(), e.getAsJsonObject().get("ID").getAsString());
        }
        return codes;
    }

    private static List<String> kuanCodes(String kuan) {
        // kuanId takes the ID of the last kuan whose KuanName matches. If no kuan matches it stays
        // null, no KuanID equals null, and the list comes back empty.
        String kuanId = null;
        for (JsonElement e : TestErp.SERVER.table("kuan")) {
            if (kuan.equals(e.getAsJsonObject().get("KuanName").getAsString())) {
                kuanId = e.getAsJsonObject().get("ID").getAsString();
            }
        }
        List<String> codes = new ArrayList<>();
        for (JsonElement e : TestErp.SERVER.table("spxx")) {
            if (e.getAsJsonObject().get("KuanID").getAsString().equals(kuanId)) {
                codes.add(e.getAsJsonObject().get("SysCode").getAsString());
            }
        }
        return codes;
    }

    private static int stockIn(String store, String code) {
        // The code must exist in spxx; otherwise spxx is null and the equals call below throws
        // NullPointerException. With no matching stock rows the result is 0.
        String spxx = codes().get(code);
        int qty = 0;
        for (JsonElement e : TestErp.SERVER.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (store.equals(row.get("CKID").getAsString()) && spxx.equals(row.get("SPXXID").getAsString())) {
                qty += row.get("QTY").getAsInt();
            }
        }
        return qty;
    }
}
