/*
 * Walks the supplier screens from the stock tab through one supplier's whole life: add it, find
 * it, change it, and delete it. Each step's result is checked twice, on screen and in the test ERP
 * server's providers table. The list activity is stopped and restarted between steps so that it
 * reloads from the server. listed() is the common wait: the row count matches, rows are laid out
 * and the pull-to-refresh is idle. save() presses save, confirms the dialog, and waits for the
 * edit screen to finish.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view.SupplierModifyActivity;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view.SupplierManagerActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 库存管理 → 供应商管理: the supplier list and its search, adding, changing and deleting a supplier. */
@RunWith(RobolectricTestRunner.class)
public class SupplierManagerTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aSupplierIsAddedFoundChangedAndDeleted() throws Exception {
        // the stand-in refuses the licence (SoftType 1): the tab's entry shows the app's message
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        // From the tab, the supplier entry is blocked by the licence check, so the list is started
        // directly below.
        StockTabSupport.assertGated(home, "供应商管理", SupplierManagerActivity.class);

        // past the gate, the list as the tab starts it (no extras): every supplier
        ActivityController<SupplierManagerActivity> screen = Robolectric.buildActivity(SupplierManagerActivity.class).setup();
        SupplierManagerActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.supplier_list);
        // The count and the highest ID are read before adding, so the test does not depend on how
        // many suppliers the server starts with.
        int suppliers = TestErp.SERVER.table("providers").size();
        long lastId = 0;
        for (com.google.gson.JsonElement e : TestErp.SERVER.table("providers")) {
            lastId = Math.max(lastId, e.getAsJsonObject().get("ID").getAsLong());
        }
        assertTrue(StockTabSupport.waitFor(listed(rows, suppliers)));

        // 新增: a new supplier is stored with the next ID
        StockTabSupport.tap(list.findViewById(R.id.add_supplier));
        // Returns the SupplierModifyActivity that the list just started.
        SupplierModifyActivity add = StockTabSupport.next(list, SupplierModifyActivity.class);
        assertEquals("新增供应商信息", text(add, R.id.title));
        type(add, R.id.pi_no, "GYS900");
        type(add, R.id.pi_name, "温州瓯江服饰有限公司");
        type(add, R.id.pi_bsf, "OJ");
        type(add, R.id.pi_link_name, "周敏");
        type(add, R.id.pi_link_phone, "13700000900");
        type(add, R.id.pi_link_adress, "温州市鹿城区人民路8号");
        type(add, R.id.pi_note, "衬衫");
        save(add);
        assertEquals("新增供应商成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = StockScreens.row("providers", "PI_NO", "GYS900");
        assertEquals("温州瓯江服饰有限公司", added.get("PI_PName").getAsString());
        assertEquals("周敏", added.get("PI_UName").getAsString());
        assertEquals("13700000900", added.get("PI_UPhone").getAsString());
        // The new supplier takes the highest existing ID plus one. For example, if the existing
        // IDs are 1 to 5, it gets 6.
        assertEquals(lastId + 1, added.get("ID").getAsLong());

        // back on the list, which reloads when it shows again; its row opens the supplier read-only
        screen.pause().stop().restart().start().resume();
        assertTrue(StockTabSupport.waitFor(listed(rows, suppliers + 1)));
        // The new supplier is the last row, at index suppliers, and it must be scrolled into view
        // before its text can be tapped.
        rows.scrollToPosition(suppliers);
        StockScreens.idle();
        StockTabSupport.tapText(list, "温州瓯江服饰有限公司");
        SupplierModifyActivity edit = StockTabSupport.next(list, SupplierModifyActivity.class);
        assertEquals("供应商", text(edit, R.id.pi_grade));
        // A supplier opened from the list is read-only until 修改供应商 is tapped.
        assertFalse(edit.findViewById(R.id.pi_link_phone).isEnabled());
        StockTabSupport.tapText(edit, "修改供应商");
        type(edit, R.id.pi_link_phone, "13700000901");
        save(edit);
        assertEquals("修改供应商成功", ShadowToast.getTextOfLatestToast());
        JsonObject changed = StockScreens.row("providers", "PI_NO", "GYS900");
        assertEquals("13700000901", changed.get("PI_UPhone").getAsString());
        // The short code set when adding must survive the edit, which only changed the phone.
        assertEquals("OJ", changed.get("BSF").getAsString());

        // the search finds it by its identifier alone; its row's 删除 removes it
        screen.pause().stop().restart().start().resume();
        assertTrue(StockTabSupport.waitFor(listed(rows, suppliers + 1)));
        SearchView search = list.findViewById(R.id.search_view);
        search.setIconified(false);
        // Searching the lower-case "oj" finds the supplier whose BSF is "OJ", and no other.
        search.setQuery("oj", true);
        assertTrue(StockTabSupport.waitFor(listed(rows, 1)));
        assertEquals("tel:13700000901", text(rows.getChildAt(0), R.id.supplier_phone));
        View delete = StockScreens.findText(rows.getChildAt(0), "删除");
        // Climbs from the 删除 label up to the nearest clickable ancestor, which is the view that
        // handles the tap.
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        View menu = (View) delete.getParent();
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0);
        StockTabSupport.tap(delete);
        StockTabSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // The search still filters the list, so once the one match is deleted the list is empty.
        assertTrue(StockTabSupport.waitFor(listed(rows, 0)));
        assertEquals("删除供应商成功", ShadowToast.getTextOfLatestToast());
        assertNull(StockScreens.row("providers", "PI_NO", "GYS900"));
        // Deleting removes the row from the server as well, so the table is back to its size
        // before the add.
        assertEquals(suppliers, TestErp.SERVER.table("providers").size());
    }

    /** The list holds this many suppliers, shows its first rows, and its refresh is over. */
    private static TestErp.Condition listed(final RecyclerView list, final int count) {
        return new TestErp.Condition() {
            @Override
            public boolean holds() {
                // An empty list has no children to wait for. The refresh layout being back to None
                // means the reload is done.
                return list.getAdapter().getItemCount() == count && (count == 0 || list.getChildCount() > 0)
                        && ((RefreshLayout) list.getParent()).getState() == RefreshState.None;
            }
        };
    }

    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a list row rather than inside a whole activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 保存, confirmed in its dialog; the screen closes once the stand-in has stored it. */
    private static void save(final SupplierModifyActivity screen) throws Exception {
        StockTabSupport.tap(screen.findViewById(R.id.pi_save_button));
        StockTabSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The edit screen finishes only once saving has succeeded, so this wait also
                // orders the toast and table checks after the save.
                return screen.isFinishing();
            }
        }));
    }
}
