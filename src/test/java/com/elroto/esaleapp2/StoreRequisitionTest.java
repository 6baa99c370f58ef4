/*
 * Drives the store requisition screens under Robolectric against a test server. Each test logs in
 * as admin with store 2, starts the requisition list directly and waits until its bills and head
 * warehouses have loaded. It then follows started intents into the detail and goods screens,
 * moving each controller through pause, resume and destroy by hand. Dialogs are confirmed after
 * their titles are checked, and outcomes are read from the stored requisitions rows, toasts and
 * the server's call log. Waits also need the shared MyConfig.isRefreshing flag to be clear, so no
 * check runs while a list refresh is going.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.SalesScreens.text;
import static com.elroto.esaleapp2.StockScreens.finished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view.StoreRGDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.view.StoreRGActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.google.gson.JsonArray;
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

/** 库存管理 → 门店要货: the store 西湖店 (2) asks the head warehouse 总仓 for goods. */
@RunWith(RobolectricTestRunner.class)
public class StoreRequisitionTest {
    @Rule
    public LibState libs = new LibState();

    /**
     * Behind the licence check the tab's entry only shows the licence message; past it, a new
     * requisition gets a line from the goods list, is saved as a draft, then opened again and submitted.
     */
    @Test
    public void aNewRequisitionIsSavedAndThenSubmitted() throws Exception {
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "2");
        StockTabSupport.assertGated(home, "门店要货", StoreRGActivity.class);

        ActivityController<StoreRGActivity> list = openRequisitions();
        StockTabSupport.tap(list.get().findViewById(R.id.add_store_rg_button));
        // next() checks that the add button started the detail screen and builds it from that
        // intent.
        ActivityController<StoreRGDetailActivity> detail = next(list.get(), StoreRGDetailActivity.class);
        assertEquals("新增要货", text(detail.get(), R.id.store_rg_detail_tittle));
        // A new requisition is prefilled with 总仓 as the supplier and the chosen store 西湖店 as the
        // receiver.
        assertEquals("总仓", text(detail.get(), R.id.peihuo_cangku_view));
        assertEquals("西湖店", text(detail.get(), R.id.yaohuo_cangku_view));

        // 添加商品: the goods list (mode 1); two taps on the first item's add button, then 完成
        StockTabSupport.tap(detail.get().findViewById(R.id.add_commodity_button));
        // The detail is paused while the goods screen is in front and resumed further down, so its
        // onResume runs after the goods are chosen.
        detail.pause();
        ActivityController<CommodityPagerActivity> goods = next(detail.get(), CommodityPagerActivity.class);
        RecyclerView goodsList = goods.get().findViewById(R.id.commodity_list);
        // Waits until the goods list shows the smaller of 50 and the count
        // StockTabSupport.items(null, null) gives.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(goodsList, Math.min(50, StockTabSupport.items(null, null)))));
        View first = goodsList.getChildAt(0);
        String[] name = ((TextView) first.findViewById(R.id.commodity_item_name)).getText().toString().split("  ");
        // The item name ends with its code after a double space, so 连帽羽绒服  W230401L gives
        // W230401L.
        String code = name[name.length - 1];
        StockTabSupport.tap(first.findViewById(R.id.commodity_item_add_button));
        // Two taps of the same add button give one line with quantity 2.
        StockTabSupport.tap(first.findViewById(R.id.commodity_item_add_button));
        StockTabSupport.tap(goods.get().findViewById(R.id.complete_choice));
        assertTrue(goods.get().isFinishing());
        // The goods screen has finished, so its controller is taken through the rest of its
        // lifecycle before the detail resumes.
        goods.pause().stop().destroy();
        detail.resume();

        final RecyclerView lines = detail.get().findViewById(R.id.store_rg_detail_list);
        assertTrue(StockScreens.waitFor(childCount(lines, 1)));
        assertEquals(code, text(lines.getChildAt(0), R.id.commodity_id));
        assertEquals("2", text(lines.getChildAt(0), R.id.commodity_in_fact_qty));
        assertEquals("2", text(detail.get(), R.id.all_qty));
        ((EditText) detail.get().findViewById(R.id.note_edit)).setText("补货两件");

        StockTabSupport.tap(detail.get().findViewById(R.id.save_draft_button));
        confirm("保存草稿");
        assertTrue(StockScreens.waitFor(finished(detail.get())));
        assertEquals("要货单新增成功", ShadowToast.getTextOfLatestToast());
        // The new bill is expected as YH0003, after the existing YH0001 and YH0002.
        JsonObject bill = StockScreens.row("requisitions", "BillID", "YH0003");
        assertNotNull(bill);
        assertEquals("0", bill.get("StateID").getAsString());
        assertEquals("2", bill.get("InCangKuID").getAsString());
        // InCangKuID is the requesting store 2, and OutCangKuID is 3, the warehouse shown as 总仓.
        assertEquals("3", bill.get("OutCangKuID").getAsString());
        assertEquals("补货两件", bill.get("NOTE").getAsString());
        JsonArray billLines = bill.getAsJsonArray("Lines");
        assertEquals(1, billLines.size());
        // The line's SPXXID must be the ID of the goods record for the code read from the list.
        assertEquals(StockTabSupport.spxx(code).get("ID").getAsString(),
                billLines.get(0).getAsJsonObject().get("SPXXID").getAsString());
        assertEquals(2, billLines.get(0).getAsJsonObject().get("Qty").getAsDouble(), 0);

        // back on the list, the draft is there; opened again it is submitted with 确认要货
        back(list, detail);
        assertTrue(StockScreens.waitFor(shows(list.get(), "NO.YH0003")));
        assertEquals("单据状态:草稿", rowText(list.get(), "NO.YH0003", R.id.bill_state));
        detail = openBill(list, "NO.YH0003");
        assertEquals("要货单详情", text(detail.get(), R.id.store_rg_detail_tittle));
        assertTrue(StockScreens.waitFor(childCount((RecyclerView) detail.get().findViewById(R.id.store_rg_detail_list), 1)));
        assertEquals("2", text(detail.get(), R.id.all_qty));
        StockTabSupport.tap(detail.get().findViewById(R.id.confirm_button));
        confirm("确认要货单");
        assertTrue(StockScreens.waitFor(finished(detail.get())));
        assertEquals("要货单修改成功", ShadowToast.getTextOfLatestToast());
        // Submitting moves StateID from 0 to 1, and the list then shows the bill as 完成.
        assertEquals("1", StockScreens.row("requisitions", "BillID", "YH0003").get("StateID").getAsString());

        back(list, detail);
        final StoreRGActivity shown = list.get();
        assertTrue(StockScreens.waitFor(new StockScreens.Condition() {
            @Override
            public boolean holds() {
                // The row is read again on each poll, because its state text changes only once the
                // list reloads.
                return "单据状态:完成".equals(rowText(shown, "NO.YH0003", R.id.bill_state)) && !MyConfig.isRefreshing;
            }
        }));
    }

    /** A draft that is not wanted (YH0002) is deleted from its detail screen and leaves the list. */
    @Test
    public void deletingADraftRemovesTheBill() throws Exception {
        // Logs in and chooses store 2 without the stock tab, since the list is started directly.
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("2");
        ActivityController<StoreRGActivity> list = openRequisitions();
        ActivityController<StoreRGDetailActivity> detail = openBill(list, "NO.YH0002");
        assertTrue(StockScreens.waitFor(childCount((RecyclerView) detail.get().findViewById(R.id.store_rg_detail_list), 1)));

        StockTabSupport.tap(detail.get().findViewById(R.id.delete_commodity_button));
        confirm("删除提示");
        assertTrue(StockScreens.waitFor(finished(detail.get())));
        assertEquals("要货单删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(StockScreens.row("requisitions", "BillID", "YH0002"));

        int calls = TestErp.SERVER.calls().size();
        back(list, detail);
        // Going back makes the list query again; the count taken before it makes sure this is a
        // new Cloud_BH_Query, and idling lets its reply reach the list.
        assertTrue(StockScreens.waitFor(StockScreens.called("SVR_Cloud.Cloud_BH_Query", calls)));
        StockScreens.idle();
        assertNull(StockScreens.findText(list.get().findViewById(R.id.store_rg_list), "NO.YH0002"));
    }

    /**
     * StoreRGActivity as the 库存管理 tab starts it past the licence check for admin (LoginID "1", logged
     * in with store 2 chosen); its bills and the head warehouses shown.
     */
    private static ActivityController<StoreRGActivity> openRequisitions() throws Exception {
        // Sets the shared static purchase mode to 1 before the list starts; it stays set for the
        // goods screen opened later.
        MyConfig.CURRENT_PURCHASE_MODE = 1;
        int calls = TestErp.SERVER.calls().size();
        ActivityController<StoreRGActivity> list = Robolectric.buildActivity(StoreRGActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreRGActivity.class)).setup();
        // YH0001 showing with no refresh running means the bill list has loaded.
        assertTrue(StockScreens.waitFor(shows(list.get(), "NO.YH0001")));
        assertTrue(StockScreens.waitFor(StockScreens.called("SVR_Cloud.CLoud_BH_GetCangkuList", calls)));
        // the reply was handed to the main looper before the request counted as done
        StockScreens.idle();
        return list;
    }

    private static ActivityController<StoreRGDetailActivity> openBill(ActivityController<StoreRGActivity> list, String number)
            throws Exception {
        // Tapping the bill number starts the detail, and the list is paused as it would be behind
        // it.
        StockTabSupport.tapText(list.get(), number);
        list.pause();
        return next(list.get(), StoreRGDetailActivity.class);
    }

    /** The finished detail screen goes away and the list comes back to the front. */
    private static void back(ActivityController<StoreRGActivity> list, ActivityController<StoreRGDetailActivity> detail) {
        // Destroys the finished detail and resumes the list, whose onResume makes the list query
        // its bills again.
        detail.pause().stop().destroy();
        list.resume();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the starting activity in the message when no intent was recorded.
        assertNotNull("nothing was started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new screen through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the confirm button of the dialog shown last, after checking its title. */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title check makes sure the intended dialog, not an older one, is confirmed.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tips_title)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        // Idling gives the click's effects time to settle before the caller checks them.
        StockScreens.idle();
    }

    private static String rowText(StoreRGActivity list, String number, int id) {
        View row = StockScreens.findText(list.findViewById(R.id.store_rg_list), number);
        // Returns null when the number is not shown, so pollers keep waiting.
        if (row == null) {
            return null;
        }
        // Climbs from the matched text to the row whose parent is a RecyclerView, then reads the
        // view with the given id inside that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return text(row, id);
    }

    private static StockScreens.Condition shows(final StoreRGActivity list, final String text) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                // Also needs the refresh flag clear, so text left from before a reload does not
                // count.
                return StockScreens.findText(list.findViewById(R.id.store_rg_list), text) != null && !MyConfig.isRefreshing;
            }
        };
    }

    private static StockScreens.Condition childCount(final RecyclerView view, final int count) {
        return new StockScreens.Condition() {
            @Override
            public boolean holds() {
                // Unlike a plain child count, this also waits for any refresh to end, so the lines
                // counted belong to the loaded bill.
                return view.getChildCount() == count && !MyConfig.isRefreshing;
            }
        };
    }
}
