/*
 * Tests purchase receipts and returns end to end: bills are created through the UI, and their
 * effect is checked in the server's tables and stock counts. openList sets the static purchase
 * mode (0 receipt, 1 return), clears cached goods and suppliers, and waits until the suppliers are
 * cached and the mode's query has been called. newBill and openBill then start the detail screen
 * from the list's next started intent. Stock is read before a bill and compared after it, so the
 * checks depend on the change, not on the data file's totals. The list controller is paused while
 * a bill is open and resumed afterwards to reload its rows.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.SalesScreens.text;
import static com.elroto.esaleapp2.StockScreens.finished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view.PurchaseInOutDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view.PurchaseInOutActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.google.gson.JsonObject;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 库存管理 → 采购入库 / 采购退货 (PurchaseInOutActivity → PurchaseInOutDetailActivity), for admin in 旗舰店 (1).
 * The stand-in refuses the licence (SoftType "1"), so the tab shows the app's message and the rest starts
 * the list as the tab starts it past that check (MyConfig.CURRENT_PURCHASE_MODE 0 or 1, no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReceiptTest {
    @Rule
    public LibState libs = new LibState();

    /** A receipt from 广州云衣服装厂 of 3 T恤 (T240101M) at 40 is saved as a draft, then opened, raised to 4 and audited. */
    @Test
    public void anAuditedReceiptAddsItsGoodsToTheStore() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        // The tab's own entry is checked first; the list is then opened directly by openList.
        StockTabSupport.assertGated(home, "采购入库", PurchaseInOutActivity.class);

        // The count is read before the bill so only the bill's change is asserted.
        double before = StockScreens.stock("1", "1");
        // Mode 0 opens receipts, and the call waits until the existing draft RK0003 is listed.
        ActivityController<PurchaseInOutActivity> list = openList(home, 0, "RK0003");
        ActivityController<PurchaseInOutDetailActivity> detail = newBill(list);
        PurchaseInOutDetailActivity bill = detail.get();
        assertEquals("新增采购单", text(bill, R.id.purchase_detail_tittle));

        // goods from the goods list (CommodityPagerActivity in its picking mode), searched by kuan
        StockTabSupport.tap(bill.findViewById(R.id.add_commodity_button));
        // The bill is paused while the picker covers it; the resume below lets it show the picked
        // goods.
        detail.pause();
        CommodityPagerActivity goods = StockTabSupport.next(bill, CommodityPagerActivity.class);
        final RecyclerView found = goods.findViewById(R.id.commodity_list);
        // The picker's first page, at most 50 rows, must load before the search replaces it.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(found, Math.min(50, StockTabSupport.items(null, null)))));
        StockTabSupport.search(goods, "T2401");
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The search is complete when the four T2401 items are listed and the wanted row
                // is present.
                return found.getAdapter().getItemCount() == 4 && StockTabSupport.findText(found, "纯棉圆领T恤  T240101M") != null;
            }
        }));
        View item = rowOf(found, "纯棉圆领T恤  T240101M");
        StockTabSupport.tap(item.findViewById(R.id.commodity_item_add_button));
        // Completing the choice finishes the picker and hands the marked item to the bill.
        StockTabSupport.tap(goods.findViewById(R.id.complete_choice));
        assertTrue(goods.isFinishing());
        detail.resume();

        RecyclerView lines = bill.findViewById(R.id.purchase_detail_list);
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(lines, 1)));
        // Each plus tap adds one, so two taps raise the quantity from 1 to 3.
        StockTabSupport.tap(lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse));
        StockTabSupport.tap(lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse));
        ((EditText) lines.getChildAt(0).findViewById(R.id.price_edit)).setText("40");
        assertEquals("3", text(lines.getChildAt(0), R.id.commodity_in_fact_qty));
        confirm(bill, R.id.save_draft_button, "存为草稿");
        assertTrue(StockTabSupport.waitFor(finished(bill)));
        // The bill is taken through pause, stop and destroy, so a later openBill works with a
        // fresh screen.
        detail.pause().stop().destroy();

        // The new draft takes the next number after RK0003.
        JsonObject saved = StockScreens.row("inStock", "BillID", "RK0004");
        // IsAudit "0" marks a draft.
        assertEquals("0", saved.get("IsAudit").getAsString());
        assertEquals("2", saved.get("ProviderID").getAsString());
        assertEquals("1", saved.get("CangKuID").getAsString());
        assertEquals(before, StockScreens.stock("1", "1"), 0);  // a draft moves nothing

        // the draft is opened from the list, one more piece added, and audited
        list.resume();
        assertTrue(StockTabSupport.waitFor(hasRow(list.get(), "RK0004", "未审核")));
        detail = openBill(list, "RK0004");
        bill = detail.get();
        lines = bill.findViewById(R.id.purchase_detail_list);
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(lines, 1)));
        assertEquals("采购单详情", text(bill, R.id.purchase_detail_tittle));
        assertEquals("广州云衣服装厂", text(bill, R.id.supplier_view));
        assertEquals("旗舰店", text(bill, R.id.cangku_view));
        // The saved unit price is read back as 40 when the draft is reopened.
        assertEquals(40, Double.parseDouble(text(lines.getChildAt(0), R.id.price_edit)), 0);
        // One more tap raises the draft's 3 to 4 before the audit.
        StockTabSupport.tap(lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse));
        confirm(bill, R.id.confirm_button, "确认入库");
        assertTrue(StockTabSupport.waitFor(finished(bill)));
        detail.pause().stop().destroy();

        saved = StockScreens.row("inStock", "BillID", "RK0004");
        assertEquals("1", saved.get("IsAudit").getAsString());
        // The audited line keeps the edited quantity 4 and the draft's price 40.
        assertEquals(4, saved.getAsJsonArray("Lines").get(0).getAsJsonObject().get("Qty").getAsDouble(), 0);
        assertEquals(40, saved.getAsJsonArray("Lines").get(0).getAsJsonObject().get("UnitPrice").getAsDouble(), 0);
        // The stock rises by the full 4 because the draft itself added nothing.
        assertEquals(before + 4, StockScreens.stock("1", "1"), 0);
        list.resume();
        assertTrue(StockTabSupport.waitFor(hasRow(list.get(), "RK0004", "已审核")));
        // an audited receipt is no longer changed
        JsonObject again = StockScreens.rpc("SVR_Cloud.Cloud_InStock_Del", new JSONObject().put("ID", saved.get("ID").getAsString())
                .put("aOprUserID", "1"));
        assertEquals(-1, again.get("MessageID").getAsInt());
    }

    /** A return to 绍兴华纺织造 of 2 T恤 (T240101M), the first scanned, audited at once. */
    @Test
    public void anAuditedReturnTakesItsGoodsOutOfTheStore() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        double before = StockScreens.stock("1", "1");
        // Mode 1 opens returns; no existing row is awaited.
        ActivityController<PurchaseInOutActivity> list = openList(home, 1, null);
        ActivityController<PurchaseInOutDetailActivity> detail = newBill(list);
        PurchaseInOutDetailActivity bill = detail.get();
        assertEquals("新增退货单", text(bill, R.id.purchase_detail_tittle));

        // the camera screen is shown the label
        StockTabSupport.tap(bill.findViewById(R.id.scan_commodity_button));
        ShadowActivity.IntentForResult started = StockTabSupport.startedForResult(bill, CaptureActivity.class);
        // The scanner is built from a copy of its intent carrying the path of a label image for
        // T240101M. It reads that file and finishes during setup(), without a camera.
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(started.intent).putExtra(CaptureActivity.EXTRA_IMAGE_PATH, GoodsQueryTest.label("T240101M").getPath())).setup().get();
        assertTrue(scan.isFinishing());
        shadowOf(bill).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        RecyclerView lines = bill.findViewById(R.id.purchase_detail_list);
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(lines, 1)));
        // Only the start of the field is compared, since the row may show more after the barcode.
        assertTrue(text(lines.getChildAt(0), R.id.commodity_id).startsWith("T240101M"));
        // One plus tap raises the scanned 1 to 2.
        StockTabSupport.tap(lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse));
        confirm(bill, R.id.confirm_button, "确认退货");
        assertTrue(StockTabSupport.waitFor(finished(bill)));
        detail.pause().stop().destroy();

        // The first return gets the bill number TH0001, and IsAudit "1" shows that confirming
        // audited it at once.
        JsonObject saved = StockScreens.row("inStockBack", "BillID", "TH0001");
        assertEquals("1", saved.get("IsAudit").getAsString());
        assertEquals("1", saved.get("ProviderID").getAsString());
        // The audited return lowers the stock by the 2 returned.
        assertEquals(before - 2, StockScreens.stock("1", "1"), 0);
        list.resume();
        assertTrue(StockTabSupport.waitFor(hasRow(list.get(), "TH0001", "已审核")));
    }

    /** The draft RK0003 is opened from the list and deleted. */
    @Test
    public void aDraftReceiptIsDeleted() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        ActivityController<PurchaseInOutActivity> list = openList(home, 0, "RK0003");
        ActivityController<PurchaseInOutDetailActivity> detail = openBill(list, "RK0003");
        PurchaseInOutDetailActivity bill = detail.get();
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows((RecyclerView) bill.findViewById(R.id.purchase_detail_list), 1)));

        // The delete button asks for 确认清空, and confirming removes the bill, so its row is then
        // null.
        confirm(bill, R.id.delete_commodity_button, "确认清空");
        assertTrue(StockTabSupport.waitFor(finished(bill)));
        assertEquals(null, StockScreens.row("inStock", "BillID", "RK0003"));
    }

    /** The list as the tab starts it past the licence check, its first page and the suppliers loaded. */
    private static ActivityController<PurchaseInOutActivity> openList(HomeActivity home, int mode, String shows) throws Exception {
        // a new process: no goods picked for a bill yet
        MyConfig.getmHashMap().remove(MyConfig.PURCHASE_IN_COMMODITYS);
        // Suppliers are dropped too, so the wait below sees this list load them again.
        MyConfig.getmHashMap().remove(MyConfig.PROVIDER_INFOS);
        // Both the list and newBill read this static mode, so it must be set before the list is
        // built.
        MyConfig.CURRENT_PURCHASE_MODE = mode;
        // The count of server calls so far is passed on with the query name, so the wait can tell
        // this list's query from earlier ones.
        int before = TestErp.SERVER.calls().size();
        final ActivityController<PurchaseInOutActivity> list = Robolectric.buildActivity(PurchaseInOutActivity.class,
                new Intent(home, PurchaseInOutActivity.class)).setup();
        final StockScreens.Condition listed = StockScreens.called(mode == 0 ? "SVR_Cloud.Cloud_InStock_Query"
                : "SVR_Cloud.Cloud_InStock_Back_Query", before);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The list is ready only when the suppliers are cached and the mode's query has
                // been made.
                return MyConfig.getmHashMap().containsKey(MyConfig.PROVIDER_INFOS) && listed.holds();
            }
        }));
        assertEquals(mode == 0 ? "采购入库" : "采购退货", text(list.get(), R.id.tittle));
        if (shows != null) {
            assertTrue(StockTabSupport.waitFor(hasRow(list.get(), shows, null)));
        }
        return list;
    }

    private static ActivityController<PurchaseInOutDetailActivity> newBill(ActivityController<PurchaseInOutActivity> list)
            throws Exception {
        StockTabSupport.tap(list.get().findViewById(R.id.add_purchase_button));
        // The list is paused while the bill covers it and resumed by the tests later.
        list.pause();
        ActivityController<PurchaseInOutDetailActivity> detail = start(list.get());
        PurchaseInOutDetailActivity bill = detail.get();
        StockTabSupport.tap(bill.findViewById(R.id.supplier_button));
        // The supplier depends on the mode: receipts use 广州云衣服装厂 and returns 绍兴华纺织造有限公司.
        StockTabSupport.tapInDialog(MyConfig.CURRENT_PURCHASE_MODE == 0 ? "广州云衣服装厂" : "绍兴华纺织造有限公司");
        StockTabSupport.tap(bill.findViewById(R.id.cangku_choice_button));
        StockTabSupport.tapInDialog("旗舰店");
        return detail;
    }

    private static ActivityController<PurchaseInOutDetailActivity> openBill(ActivityController<PurchaseInOutActivity> list,
            String billId) throws Exception {
        StockTabSupport.tap(rowOf((RecyclerView) list.get().findViewById(R.id.purchase_check_list), billId));
        list.pause();
        return start(list.get());
    }

    private static ActivityController<PurchaseInOutDetailActivity> start(Activity from) {
        // The list's next started intent must target the detail screen, and the screen is built
        // from it with the list's extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PurchaseInOutDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseInOutDetailActivity.class, next).setup();
    }

    /** Taps the button, then the confirming button of the dialog it shows. */
    private static void confirm(Activity bill, int button, String confirmWord) throws Exception {
        Thread.sleep(350);
        StockTabSupport.tap(bill.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's confirm label proves the expected dialog opened before it is clicked.
        assertEquals(confirmWord, text(dialog.getWindow().getDecorView(), R.id.confirm_button));
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    /** The row of a list that shows this text. */
    private static View rowOf(RecyclerView list, String text) {
        View row = StockTabSupport.findText(list, text);
        assertNotNull("no row shows " + text, row);
        // The loop climbs from the matched text view to the list's direct child, which is the row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static TestErp.Condition hasRow(final PurchaseInOutActivity list, final String billId, final String state) {
        return new TestErp.Condition() {
            @Override
            public boolean holds() {
                RecyclerView rows = list.findViewById(R.id.purchase_check_list);
                View bill = StockTabSupport.findText(rows, billId);
                // A missing row or a refresh in progress counts as not yet, so a list being
                // reloaded is never read.
                if (bill == null || MyConfig.isRefreshing) {
                    return false;
                }
                while (bill.getParent() != rows) {
                    bill = (View) bill.getParent();
                }
                // A null state accepts the row in any state.
                return state == null || state.equals(text(bill, R.id.bill_state));
            }
        };
    }

}
