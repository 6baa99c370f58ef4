package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view.AllocationDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        double[] before = {StockScreens.stock("4", "3"), StockScreens.stock("4", "9"), StockScreens.stock("4", "10")};
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0003")));

        AllocationDetailActivity detail = openBill(list, "DB0003");
        RecyclerView lines = detail.findViewById(R.id.allocation_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 3)));
        assertEquals("4", text(detail, R.id.all_qty));

        // swipe the third line (SPXXID 10) left to show its menu, then 删除; then one more of the first
        View delete = StockScreens.findText(lines.getChildAt(2), "删除");
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        View menu = (View) delete.getParent();
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0);
        delete.performClick();
        StockScreens.idle();
        assertEquals(2, lines.getAdapter().getItemCount());
        Thread.sleep(350);
        lines.getChildAt(0).findViewById(R.id.commodity_qty_pluse).performClick();
        assertEquals("3", ((TextView) lines.getChildAt(0).findViewById(R.id.commodity_in_fact_qty)).getText().toString());

        detail.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认调出", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(StockScreens.waitFor(finished(detail)));
        assertEquals("单据修改成功", ShadowToast.getTextOfLatestToast());

        JsonObject bill = StockScreens.row("allocations", "BillID", "DB0003");
        assertEquals("1", bill.get("StateID").getAsString());
        assertEquals(2, bill.getAsJsonArray("Lines").size());
        assertEquals(before[0] - 3, StockScreens.stock("4", "3"), 0);
        assertEquals(before[1] - 1, StockScreens.stock("4", "9"), 0);
        assertEquals(before[2], StockScreens.stock("4", "10"), 0);  // the dropped line stays
    }

    /** On the 收货 side the store confirms DB0004 from 总仓, and its goods arrive in the store's stock. */
    @Test
    public void receivingABillAddsItsGoodsToTheStore() throws Exception {
        int before = TestErp.SERVER.calls().size();
        double before1 = StockScreens.stock("4", "1");
        double before10 = StockScreens.stock("4", "10");
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(StockScreens.called("SVR_Cloud.CLoud_Invoice_get", before)));
        final com.scwang.smartrefresh.layout.api.RefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        assertTrue(StockScreens.waitFor(new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None;
            }
        }));
        list.findViewById(R.id.receive_button).performClick();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0004")));

        AllocationDetailActivity detail = openBill(list, "DB0004");
        RecyclerView lines = detail.findViewById(R.id.allocation_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 2)));
        assertEquals("调拨收货详情", text(detail, R.id.allocation_detail_tittle));
        assertEquals("7", text(detail, R.id.all_qty));

        detail.findViewById(R.id.confirm_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认调入", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(StockScreens.waitFor(finished(detail)));

        assertEquals("2", StockScreens.row("allocations", "BillID", "DB0004").get("StateID").getAsString());
        assertEquals(before1 + 5, StockScreens.stock("4", "1"), 0);
        assertEquals(before10 + 2, StockScreens.stock("4", "10"), 0);
        // a bill can be received once
        JsonObject again = StockScreens.rpc("SVR_Cloud.Cloud_DB_State", new org.json.JSONObject().put("aID", "4")
                .put("aStyleID", "0").put("aNew_StateID", "2").put("aOld_StateID", "1").put("aUserID", "1"));
        assertEquals(-1, again.get("MessageID").getAsInt());
    }

    /** A draft that is not wanted (DB0005) is deleted from its detail screen. */
    @Test
    public void deletingADraftRemovesTheBill() throws Exception {
        AllocationActivity list = openTransfers();
        assertTrue(StockScreens.waitFor(hasRow(list, "DB0005")));
        AllocationDetailActivity detail = openBill(list, "DB0005");
        assertTrue(StockScreens.waitFor(childCount((RecyclerView) detail.findViewById(R.id.allocation_detail_list), 1)));

        Thread.sleep(350);
        detail.findViewById(R.id.confirm_view).performClick();
        assertTrue(StockScreens.waitFor(finished(detail)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StockScreens.row("allocations", "BillID", "DB0005"));
    }

    /** HomeActivity → 库存管理 tab → 库存调拨, with store 4 chosen. */
    private static AllocationActivity openTransfers() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = StockScreens.openStockMenu(home, "库存调拨");
        assertEquals(AllocationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AllocationActivity.class, next).setup().get();
    }

    private static AllocationDetailActivity openBill(AllocationActivity list, String billId) throws Exception {
        Thread.sleep(350);
        View row = StockScreens.findText(rows(list), billId);
        while (row.getParent() != rows(list)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(AllocationDetailActivity.class, next).setup().get();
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

    private static StockScreens.Condition childCount(final RecyclerView view, final int count) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return view.getChildCount() == count;
            }
        };
    }

    private static StockScreens.Condition finished(final Activity activity) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
