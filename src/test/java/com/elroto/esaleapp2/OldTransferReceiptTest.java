/*
 * Walks a transfer receipt across three screens. ActivityAllocation lists the bills and one is
 * loaded; ActivityBill counts its goods from simulated scanner broadcasts;
 * ActivityAllocationDetails shows the totals, takes a hand correction through its popup and
 * uploads. Each screen is built from the Intent the one before it started, as captured by
 * TestWeChat.started, so the bill number and other extras pass along in order. After the upload
 * the test reads the server's "pans" table to check the stored quantities per SKU. It then uploads
 * again and expects the duplicate to be refused by a toast.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityAllocation;
import com.elroto.esaleapp2.activity.ActivityAllocationDetails;
import com.elroto.esaleapp2.activity.ActivityBill;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The transfer receipt by invoice: the bills into the store, one downloaded, its goods counted by scan, uploaded. */
@RunWith(RobolectricTestRunner.class)
public class OldTransferReceiptTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void receiveATransferBillByScanningItsGoodsAndUploadTheCount() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // style 0 and style_name 调拨 are the extras the allocation screen is started with for this
        // flow.
        Intent start = new Intent().setClassName("com.elroto.esaleapp2", ActivityAllocation.class.getName())
                .putExtra("style", 0).putExtra("style_name", "调拨");
        ActivityAllocation allocation = Robolectric.buildActivity(ActivityAllocation.class, start).setup().get();
        final RecyclerView bills = allocation.findViewById(R.id.allocation_recycler_view);
        // The bill list loads asynchronously. Polling until a row exists keeps the loop below from
        // reading an empty RecyclerView.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return bills.getChildCount() > 0;
            }
        }));
        // among the bills into 旗舰店: DB0001 from 总仓
        View db0001 = null;
        // Every row must go into 旗舰店, and the DB0001 row is kept. If DB0001 is not listed, db0001
        // stays null and the next lines throw NullPointerException.
        for (int i = 0; i < bills.getChildCount(); i++) {
            if ("DB0001".equals(((TextView) bills.getChildAt(i).findViewById(R.id.allocation_item_bill_number)).getText().toString())) {
                db0001 = bills.getChildAt(i);
            }
            assertEquals("旗舰店", ((TextView) bills.getChildAt(i).findViewById(R.id.allocation_item_in_warehouse)).getText().toString());
        }
        assertEquals("总仓", ((TextView) db0001.findViewById(R.id.allocation_item_out_warehouse)).getText().toString());
        assertEquals("5件", ((TextView) db0001.findViewById(R.id.allocation_item_qty)).getText().toString());
        // The row is clicked before allocation_load_bill. The started Intent's current_bill_number
        // shows which bill was loaded.
        db0001.performClick();
        OldScreens.tap(allocation.findViewById(R.id.allocation_load_bill));
        Intent billIntent = TestWeChat.started(allocation, ActivityBill.class.getName());
        assertEquals("DB0001", billIntent.getStringExtra("current_bill_number"));

        // scan: T240101L twice and C240202M once, of 3 and 2 on the bill
        ActivityController<ActivityBill> billController = Robolectric.buildActivity(ActivityBill.class, billIntent).setup();
        ActivityBill bill = billController.get();
        // total_stock 5 matches the 5件 on the list row.
        assertEquals("5", text(bill, R.id.load_bill_dialog_total_stock));
        scan("T240101L");
        scan("T240101L");
        // After two scans of T240101L its line shows stock 3 and counted 2. The later C240202M
        // scan brings the bill's total counted to 3 (2 + 1).
        assertEquals("3", text(bill, R.id.load_bill_dialog_stock));
        assertEquals("2", text(bill, R.id.load_bill_dialog_inventory_qty));
        scan("C240202M");
        assertEquals("3", text(bill, R.id.load_bill_dialog_total_inventory_qty));
        OldScreens.tap(bill.findViewById(R.id.load_bill_dialog_details));
        Intent detailsIntent = TestWeChat.started(bill, ActivityAllocationDetails.class.getName());
        // The bill activity is paused, saves its state and is stopped, as when another activity
        // covers it, before the details screen is created from its Intent.
        billController.pause().saveInstanceState(new Bundle()).stop();

        ActivityAllocationDetails details = Robolectric.buildActivity(ActivityAllocationDetails.class, detailsIntent)
                .setup().get();
        // The details screen shows its totals in parentheses: 5 on the bill, 3 counted.
        assertEquals("(5)", text(details, R.id.allocation_details_stock_total));
        assertEquals("(3)", text(details, R.id.allocation_details_inventory_total));

        // a line corrected by hand: the goods as the sending store has them, and the count typed over
        final RecyclerView lines = details.findViewById(R.id.allocation_details_recycler_view);
        // Idling lets the RecyclerView bind and lay out its rows before any child is read.
        OldScreens.idle();
        // The row order isn't fixed, so the T240101L row is found by its SKU text. With two lines,
        // the other row is index 1.
        int row = "T240101L".equals(((TextView) lines.getChildAt(0).findViewById(R.id.allocation_details_item_sku)).getText()
                .toString()) ? 0 : 1;
        lines.getChildAt(row).performClick();
        // The popup appears asynchronously. Robolectric's latest PopupWindow is non-null once one
        // has been shown.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        }));
        View popup = OldScreens.popup();
        assertEquals("T240101L", ((TextView) popup.findViewById(R.id.default_commodity_id)).getText().toString());
        // The popup starts at the scanned count 2. Typing 3 and confirming must change the row's
        // actual count to 3, which the upload then carries for T240101L.
        assertEquals("2", ((EditText) popup.findViewById(R.id.popup_window_commodity_details_inventory_qty)).getText().toString());
        ((EditText) popup.findViewById(R.id.popup_window_commodity_details_inventory_qty)).setText("3");
        popup.findViewById(R.id.popup_window_commodity_details_confirm).performClick();
        OldScreens.idle();
        assertEquals("3", ((TextView) lines.getChildAt(row).findViewById(R.id.allocation_details_item_actual)).getText().toString());

        OldScreens.tap(details.findViewById(R.id.allocation_details_up_load));
        waitForToast("上传成功");
        // Rows are kept only for PanId DB0001 and keyed by SkuId, so a later row for the same SKU
        // replaces an earlier one. Size 2 means both SKUs arrived.
        Map<String, JsonObject> uploaded = new HashMap<>();
        for (JsonElement e : TestErp.SERVER.table("pans")) {
            JsonObject line = e.getAsJsonObject();
            if ("DB0001".equals(line.get("PanId").getAsString())) {
                uploaded.put(line.get("SkuId").getAsString(), line);
            }
        }
        assertEquals(2, uploaded.size());
        assertEquals("3", uploaded.get("T240101L").get("QTY").getAsString());
        // C240202M keeps its single scan of 1, and T240101L carries the hand-typed 3 rather than
        // the scanned 2.
        assertEquals("1", uploaded.get("C240202M").get("QTY").getAsString());
        assertEquals("1", uploaded.get("T240101L").get("TypeId").getAsString());
        assertEquals("1", uploaded.get("T240101L").get("CangId").getAsString());

        // the same bill a second time is refused with the host's message
        OldScreens.tap(details.findViewById(R.id.allocation_details_up_load));
        // The second upload of the same bill must bring the host's refusal message instead of
        // 上传成功.
        waitForToast("单号DB0001已上传过");
    }

    /** A code read by the PDA scanner, delivered by its broadcast. */
    private static void scan(String code) {
        // getBytes() uses the platform default charset. The bytes and their length travel as the
        // extras barcode and length.
        byte[] bytes = code.getBytes();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", bytes).putExtra("length", bytes.length));
        // Idling lets the registered receiver handle the broadcast before the next scan or
        // assertion.
        OldScreens.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String text) throws InterruptedException {
        // Matches only the most recent toast, and the text must be exactly equal.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }
}
