/*
 * Drives the stock transfer screens under Robolectric against the ERP server that TestErp starts,
 * then checks what that server stored. Each test reaches the list through the home screen's stock
 * tab for store 4 (transfers/openTransfers). It opens a bill by clicking its row and building the
 * detail activity from the intent that click started (bill/openBill), acts on the detail screen,
 * and waits for that screen to finish. Waits poll the Condition objects made by hasRow, childCount
 * and hasText. Stock levels and bill rows are read from the server before and after, so the
 * asserts compare changes rather than absolute figures.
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
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view.AllocationDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.tools.SizeChoiceDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 库存管理 → 库存调拨: the transfer list of the chosen store and a bill's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class StockTransferTest {
    @Rule
    public LibState libs = new LibState();

    /** The store 宁波加盟店 (4) sends its draft DB0003 to 西湖店 after dropping a line and adding one piece. */
    @Test
    public void sendingADraftTakesItsGoodsOutOfTheStore() throws Exception {
        // Index 0 holds goods 3, index 1 goods 9 and index 2 goods 10, all for store 4; the final
        // asserts subtract from these.
        double[] before = {StockScreens.stock("4", "3"), StockScreens.stock("4", "9"), StockScreens.stock("4", "10")};
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0003")));

        AllocationDetailActivity detail = openBill(list, "DB0003");
        RecyclerView lines = detail.findViewById(R.id.allocation_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 3)));
        // The total of 4 is compared later: dropping the goods-10 line and adding one to the first
        // line leaves that line at 3, and the stock checks then expect goods 3 down by 3 and goods
        // 9 down by 1.
        assertEquals("4", text(detail, R.id.all_qty));

        // swipe the third line (SPXXID 10) left to show its menu, then 删除; then one more of the first
        View delete = StockScreens.findText(lines.getChildAt(2), "删除");
        // The text view holding 删除 may sit inside the clickable button, so this climbs to the
        // first clickable ancestor.
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        // Scrolling the menu's container right by the menu's width reveals the menu, as a left
        // swipe would, before the delete is clicked.
        View menu = (View) delete.getParent();
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0);
        delete.performClick();
        // Running the main looper lets the delete take effect before the adapter is counted, which
        // should then show 2 lines.
        StockScreens.idle();
        assertEquals(2, lines.getAdapter().getItemCount());
        Thread.sleep(350);
        // The plus button on the first line must leave its in-fact quantity at 3.
        lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse).performClick();
        assertEquals("3", ((TextView) lines.getChildAt(0).findViewById(R.id.commodity_in_fact_qty)).getText().toString());

        // The screen's confirm opens a dialog whose own confirm button must read 确认调出; only that
        // second click sends the bill.
        detail.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认调出", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        // The toast is checked only after the detail screen has finished, so it is the send's own
        // toast.
        assertTrue(StockScreens.waitFor(finished(detail)));
        assertEquals("单据修改成功", ShadowToast.getTextOfLatestToast());

        JsonObject bill = StockScreens.row("allocations", "BillID", "DB0003");
        // StateID 1 marks a sent bill here, against 0 for a saved draft and 2 for a received one.
        assertEquals("1", bill.get("StateID").getAsString());
        assertEquals(2, bill.getAsJsonArray("Lines").size());
        assertEquals(before[0] - 3, StockScreens.stock("4", "3"), 0);
        assertEquals(before[1] - 1, StockScreens.stock("4", "9"), 0);
        assertEquals(before[2], StockScreens.stock("4", "10"), 0);  // the dropped line stays
    }

    /** On the 收货 side the store confirms DB0004 from 总仓, and its goods arrive in the store's stock. */
    @Test
    public void receivingABillAddsItsGoodsToTheStore() throws Exception {
        // The call count taken here lets called() match only a CLoud_Invoice_get made after this
        // point.
        int before = TestErp.SERVER.calls().size();
        double before1 = StockScreens.stock("4", "1");
        double before10 = StockScreens.stock("4", "10");
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(StockScreens.called("SVR_Cloud.CLoud_Invoice_get", before)));
        final com.scwang.smartrefresh.layout.api.RefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // The receive tab is tapped only once the list's refresh layout is back at
        // RefreshState.None.
        assertTrue(StockScreens.waitFor(new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None;
            }
        }));
        // Switching to the 收货 side is what makes DB0004 appear in the list.
        list.findViewById(R.id.receive_button).performClick();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0004")));

        AllocationDetailActivity detail = openBill(list, "DB0004");
        RecyclerView lines = detail.findViewById(R.id.allocation_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 2)));
        assertEquals("调拨收货详情", text(detail, R.id.allocation_detail_tittle));
        // The total of 7 is 5 of goods 1 plus 2 of goods 10, the same amounts the stock checks
        // below expect.
        assertEquals("7", text(detail, R.id.all_qty));

        detail.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认调入", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(StockScreens.waitFor(finished(detail)));

        // After 确认调入 the bill's StateID is 2, and goods 1 and 10 rise by 5 and 2.
        assertEquals("2", StockScreens.row("allocations", "BillID", "DB0004").get("StateID").getAsString());
        assertEquals(before1 + 5, StockScreens.stock("4", "1"), 0);
        assertEquals(before10 + 2, StockScreens.stock("4", "10"), 0);
        // a bill can be received once
        JsonObject again = StockScreens.rpc("SVR_Cloud.Cloud_DB_State", new org.json.JSONObject().put("aID", "4")
                .put("aStyleID", "0").put("aNew_StateID", "2").put("aOld_StateID", "1").put("aUserID", "1"));
        // A direct Cloud_DB_State call to move the state from 1 to 2 once more must come back with
        // MessageID -1.
        assertEquals(-1, again.get("MessageID").getAsInt());
    }

    /** The draft DB0003, made yesterday, keeps its date when it is saved again. */
    @Test
    public void aDraftSavedAgainKeepsItsDate() throws Exception {
        // The date is taken from the server before the screen opens, so both the shown date and
        // the date after saving are compared against the stored value.
        String date = StockScreens.row("allocations", "BillID", "DB0003").get("BillDate").getAsString();
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0003")));
        AllocationDetailActivity detail = openBill(list, "DB0003");
        assertTrue(StockScreens.waitFor(childCount((RecyclerView) detail.findViewById(R.id.allocation_detail_list), 3)));
        assertEquals(date, text(detail, R.id.date_view));
        // save waits for the screen to close, so the row read next reflects the save.
        save(detail);
        assertEquals(date, StockScreens.row("allocations", "BillID", "DB0003").get("BillDate").getAsString());
    }

    /** A draft that is not wanted (DB0005) is deleted from its detail screen. */
    @Test
    public void deletingADraftRemovesTheBill() throws Exception {
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0005")));
        AllocationDetailActivity detail = openBill(list, "DB0005");
        assertTrue(StockScreens.waitFor(childCount((RecyclerView) detail.findViewById(R.id.allocation_detail_list), 1)));

        Thread.sleep(350);
        // On a draft's detail screen confirm_view deletes the bill, closes the screen and shows
        // 删除成功.
        detail.findViewById(R.id.confirm_view).performClick();
        assertTrue(StockScreens.waitFor(finished(detail)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // row returns null once no bill has BillID DB0005.
        assertEquals(null, StockScreens.row("allocations", "BillID", "DB0005"));
    }

    /** DB0005 deleted as soon as it opens, while its lines are still asked for: the delete still closes it. */
    @Test
    public void deletingADraftWhileItsLinesLoad() throws Exception {
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0005")));
        // Inside the block the detail screen opens, which asks for its lines, and the delete is
        // clicked, so both requests are in flight while TestErp.SERVER's monitor is held; the
        // server can answer only once the block ends.
        AllocationDetailActivity detail;
        synchronized (TestErp.SERVER) {  // the stand-in answers only after both requests are out
            detail = openBill(list, "DB0005");
            Thread.sleep(350);
            detail.findViewById(R.id.confirm_view).performClick();
            StockScreens.idleFor(500);  // the screen's first refresh asks for the lines
        }
        // Whichever answer arrives first, the screen must still close and the bill must be gone.
        assertTrue(StockScreens.waitFor(finished(detail)));
        assertEquals(null, StockScreens.row("allocations", "BillID", "DB0005"));
    }

    /**
     * Store 4 makes a new bill to 西湖店 from goods the PDA scans, with a typed quantity and a note, and saves it
     * as a draft; opened again from the list, it gets goods picked from the goods list and a new note.
     */
    @Test
    public void aNewBillIsSavedAndThenEdited() throws Exception {
        // The controller is kept so the list can be paused and resumed later to show the new
        // draft.
        ActivityController<AllocationActivity> screen = transfers();
        AllocationActivity list = screen.get();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0003")));
        StockTabSupport.tap(list.findViewById(R.id.add_allocation));
        // The detail screen is built from the intent the add button started; with no bill given it
        // is titled 新建调拨.
        AllocationDetailActivity bill = Robolectric.buildActivity(AllocationDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("新建调拨", text(bill, R.id.allocation_detail_tittle));

        // the stores offered are those CLoud_GetDBCangku gave the list screen
        StockTabSupport.tap(bill.findViewById(R.id.cangku_choice_button));
        StockTabSupport.tapInDialog("西湖店");
        // The saved bill's InCangKuID of 2 shows that 西湖店 is store 2.
        assertEquals("西湖店", text(bill, R.id.cangku_view));
        // the PDA scans P240301L, T240102M, and P240301L again (one more on its line)
        RecyclerView lines = bill.findViewById(R.id.allocation_detail_list);
        // Each scan is awaited before the next: the first two codes each add a line, and the
        // repeated P240301L raises its own line to 2 instead of adding a third, so the total reads
        // 3 while the item count stays 2.
        scan("P240301L");
        assertTrue(StockScreens.waitFor(childCount(lines, 1)));
        scan("T240102M");
        assertTrue(StockScreens.waitFor(childCount(lines, 2)));
        scan("P240301L");
        assertTrue(StockScreens.waitFor(hasText(bill, R.id.all_qty, "3")));
        assertEquals(2, lines.getAdapter().getItemCount());
        // Typing 3 on the second line makes the total 2 + 3 = 5.
        typeQty(lines.getChildAt(1), "3");
        assertEquals("5", text(bill, R.id.all_qty));
        ((EditText) bill.findViewById(R.id.note_edit)).setText("换季退货");
        save(bill);
        assertEquals("单据修改成功", ShadowToast.getTextOfLatestToast());

        // The bill is found by its note, since the server assigns the bill number.
        JsonObject saved = StockScreens.row("allocations", "NOTE", "换季退货");
        String number = saved.get("BillID").getAsString();
        assertEquals("4", saved.get("OutCangKuID").getAsString());
        assertEquals("2", saved.get("InCangKuID").getAsString());
        assertEquals("0", saved.get("StateID").getAsString());
        // Lines are stored in scan order with quantities as doubles: P240301L is SPXXID 9 with 2,
        // T240102M is SPXXID 3 with 3.
        assertEquals("[{\"SPXXID\":\"9\",\"Qty\":2.0},{\"SPXXID\":\"3\",\"Qty\":3.0}]", saved.get("Lines").toString());

        // back on the list, the draft shows among the store's bills to send, with its total
        screen.pause().resume();
        assertTrue(StockScreens.waitFor(hasRow(list, number)));
        View row = row(list, number);
        assertEquals("数量：5", ((TextView) row.findViewById(R.id.allocation_qty)).getText().toString());
        assertEquals("调入：西湖店", ((TextView) row.findViewById(R.id.allocation_to_cangku)).getText().toString());

        // opened again, it gets two W230401L picked from the goods list (searched by kuan, then its sizes) and a new note
        int before = TestErp.SERVER.calls().size();
        ActivityController<AllocationDetailActivity> again = bill(list, number);
        bill = again.get();
        lines = bill.findViewById(R.id.allocation_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 2)));
        assertEquals("换季退货", text(bill, R.id.note_edit));
        StockTabSupport.tap(bill.findViewById(R.id.add_commodity_button));
        // The detail screen is paused while the goods screen is in front and resumed only after
        // the size choice, as it would be in use; the picked goods appear as a third line after
        // the resume.
        again.pause();
        CommodityPagerActivity goods = StockTabSupport.next(bill, CommodityPagerActivity.class);
        final RecyclerView found = goods.findViewById(R.id.commodity_list);
        // The goods list's first load must show rows before the search is typed.
        assertTrue(StockScreens.waitFor(new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return found.getAdapter().getItemCount() > 0;
            }
        }));
        StockTabSupport.search(goods, "W2304");
        // Searching W2304 must leave exactly 2 rows; tapping the W230401L row opens the size
        // dialog, which must list 1 size.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(found, 2)));
        StockTabSupport.tap(StockTabSupport.findText(found, "连帽羽绒服  W230401L"));
        final SizeChoiceDialog sizes = sizeDialog();
        assertTrue(StockScreens.waitFor(new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return ((RecyclerView) sizes.findViewById(R.id.size_list)).getAdapter().getItemCount() == 1;
            }
        }));
        ((EditText) sizes.findViewById(R.id.quantian)).setText("2");
        StockTabSupport.tap(sizes.findViewById(R.id.choice_over));
        // choice_over must finish the goods screen after the quantity of 2 is entered.
        assertTrue(goods.isFinishing());
        again.resume();
        assertTrue(StockScreens.waitFor(childCount(lines, 3)));
        // Adding 2 to the earlier total gives 5 + 2 = 7.
        assertEquals("7", text(bill, R.id.all_qty));
        ((EditText) bill.findViewById(R.id.note_edit)).setText("换季退货，加两件羽绒服");
        save(bill);
        assertTrue(TestErp.SERVER.calls().subList(before, TestErp.SERVER.calls().size()).contains("SVR_Cloud.Cloud_DB_UPdate"));
        JsonObject edited = StockScreens.row("allocations", "BillID", number);
        // An unchanged ID shows the edit updated the same bill instead of creating another.
        assertEquals(saved.get("ID"), edited.get("ID"));
        assertEquals("换季退货，加两件羽绒服", edited.get("NOTE").getAsString());
        // The picked goods are appended as SPXXID 10 with 2, after the two earlier lines.
        assertEquals("[{\"SPXXID\":\"9\",\"Qty\":2.0},{\"SPXXID\":\"3\",\"Qty\":3.0},{\"SPXXID\":\"10\",\"Qty\":2.0}]",
                edited.get("Lines").toString());
    }

    /**
     * Returns the first shown dialog that is a SizeChoiceDialog and still showing, and fails with
     * an AssertionError when there is none.
     */
    private static SizeChoiceDialog sizeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SizeChoiceDialog && dialog.isShowing()) {
                return (SizeChoiceDialog) dialog;
            }
        }
        throw new AssertionError("no size list is shown");
    }

    /** Taps a line's quantity, types the number into the dialog and confirms it. */
    private static void typeQty(View line, String qty) {
        // Each idle lets the input dialog open and then close before the caller reads the totals.
        line.findViewById(R.id.commodity_in_fact_qty).performClick();
        StockScreens.idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_body)).setText(qty);
        input.findViewById(R.id.confirm_button).performClick();
        StockScreens.idle();
    }

    /** 存为草稿, confirmed in its dialog; waits until the screen closes. */
    private static void save(AllocationDetailActivity bill) throws Exception {
        StockTabSupport.tap(bill.findViewById(R.id.save_draft_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Checking the button text makes sure the dialog is the save confirmation before it is
        // accepted.
        assertEquals("存为草稿", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(StockScreens.waitFor(finished(bill)));
    }

    /** The PDA's scan engine broadcasts what it read. */
    private static void scan(String code) throws Exception {
        // The code travels as UTF-8 bytes in the barcode extra, with its byte count in length;
        // P240301L gives 8.
        byte[] bytes = code.getBytes("UTF-8");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", bytes).putExtra("length", bytes.length));
    }

    /** HomeActivity → 库存管理 tab → 库存调拨, with store 4 chosen. */
    private static AllocationActivity openTransfers() throws Exception {
        return transfers().get();
    }

    private static ActivityController<AllocationActivity> transfers() throws Exception {
        // Logs in as admin with store 4 chosen, then follows the 库存调拨 entry and checks that it
        // targets AllocationActivity.
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "4");
        Intent next = StockScreens.openStockMenu(home, "库存调拨");
        assertEquals(AllocationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AllocationActivity.class, next).setup();
    }

    private static AllocationDetailActivity openBill(AllocationActivity list, String billId) throws Exception {
        return bill(list, billId).get();
    }

    private static ActivityController<AllocationDetailActivity> bill(AllocationActivity list, String billId) throws Exception {
        // getNextStartedActivity takes the intent the row click started; assertNotNull fails if
        // the click started nothing.
        Thread.sleep(350);
        row(list, billId).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(AllocationDetailActivity.class, next).setup();
    }

    /**
     * Climbs from the view showing the bill number to the list's direct child, so callers get the
     * whole row and can read its other fields.
     */
    private static View row(AllocationActivity list, String billId) {
        View row = StockScreens.findText(rows(list), billId);
        while (row.getParent() != rows(list)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static RecyclerView rows(AllocationActivity list) {
        return list.findViewById(R.id.allocation_check_list);
    }

    private static StockScreens.Condition hasRow(final AllocationActivity list, final String billId) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return StockScreens.findText(rows(list), billId) != null;
            }
        };
    }

    /**
     * Compares the RecyclerView's attached child views, that is the rows laid out, not the
     * adapter's item count.
     */
    private static StockScreens.Condition childCount(final RecyclerView view, final int count) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return view.getChildCount() == count;
            }
        };
    }

    /**
     * Holds once text() of the view with that id equals the given value; a null value makes it
     * throw.
     */
    private static StockScreens.Condition hasText(final Activity activity, final int id, final String value) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return value.equals(text(activity, id));
            }
        };
    }
}
