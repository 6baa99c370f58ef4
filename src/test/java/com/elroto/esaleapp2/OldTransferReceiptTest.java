package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
        Intent start = new Intent().setClassName("com.elroto.esaleapp2", ActivityAllocation.class.getName())
                .putExtra("style", 0).putExtra("style_name", "调拨");
        ActivityAllocation allocation = Robolectric.buildActivity(ActivityAllocation.class, start).setup().get();
        final RecyclerView bills = allocation.findViewById(R.id.allocation_recycler_view);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return bills.getChildCount() > 0;
            }
        }));
        // the bills into 旗舰店: DB0001 from 总仓
        assertEquals(1, bills.getChildCount());
        assertEquals("DB0001", ((TextView) bills.getChildAt(0).findViewById(R.id.allocation_item_bill_number)).getText().toString());
        assertEquals("总仓", ((TextView) bills.getChildAt(0).findViewById(R.id.allocation_item_out_warehouse)).getText().toString());
        assertEquals("5件", ((TextView) bills.getChildAt(0).findViewById(R.id.allocation_item_qty)).getText().toString());
        bills.getChildAt(0).performClick();
        allocation.findViewById(R.id.allocation_load_bill).performClick();
        Intent billIntent = TestWeChat.started(allocation, ActivityBill.class.getName());
        assertEquals("DB0001", billIntent.getStringExtra("current_bill_number"));

        // scan: T240101L twice and C240202M once, of 3 and 2 on the bill
        ActivityController<ActivityBill> billController = Robolectric.buildActivity(ActivityBill.class, billIntent).setup();
        ActivityBill bill = billController.get();
        assertEquals("5", text(bill, R.id.load_bill_dialog_total_stock));
        scan("T240101L");
        scan("T240101L");
        assertEquals("3", text(bill, R.id.load_bill_dialog_stock));
        assertEquals("2", text(bill, R.id.load_bill_dialog_inventory_qty));
        scan("C240202M");
        assertEquals("3", text(bill, R.id.load_bill_dialog_total_inventory_qty));
        bill.findViewById(R.id.load_bill_dialog_details).performClick();
        Intent detailsIntent = TestWeChat.started(bill, ActivityAllocationDetails.class.getName());
        billController.pause().saveInstanceState(new Bundle()).stop();

        ActivityAllocationDetails details = Robolectric.buildActivity(ActivityAllocationDetails.class, detailsIntent)
                .setup().get();
        assertEquals("(5)", text(details, R.id.allocation_details_stock_total));
        assertEquals("(3)", text(details, R.id.allocation_details_inventory_total));
        details.findViewById(R.id.allocation_details_up_load).performClick();
        waitForToast("上传成功");
        Map<String, JsonObject> lines = new HashMap<>();
        for (JsonElement e : TestErp.SERVER.table("pans")) {
            JsonObject line = e.getAsJsonObject();
            if ("DB0001".equals(line.get("PanId").getAsString())) {
                lines.put(line.get("SkuId").getAsString(), line);
            }
        }
        assertEquals(2, lines.size());
        assertEquals("2", lines.get("T240101L").get("QTY").getAsString());
        assertEquals("1", lines.get("C240202M").get("QTY").getAsString());
        assertEquals("1", lines.get("T240101L").get("TypeId").getAsString());
        assertEquals("1", lines.get("T240101L").get("CangId").getAsString());

        // the same bill a second time is refused with the host's message
        Thread.sleep(350);
        details.findViewById(R.id.allocation_details_up_load).performClick();
        waitForToast("单号DB0001已上传过");
    }

    /** A code read by the PDA scanner, delivered by its broadcast. */
    private static void scan(String code) {
        byte[] bytes = code.getBytes();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", bytes).putExtra("length", bytes.length));
        OldScreens.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String text) throws InterruptedException {
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }
}
