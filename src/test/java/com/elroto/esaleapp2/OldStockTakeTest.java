/*
 * These Robolectric tests cover the older stock take, which keeps its counts in the local
 * database. Some tests start from FragmentInventory hosted in ActivityHome; others open
 * ActivityInventory with its extras or put rows straight into InventoryLibrary through
 * storeFinished. A count is scanned in ActivityInventory, chosen and uploaded in
 * ActivityStartInventory, and then looked up through the history screens. Some counts are placed
 * on the ERP server first through OldScreens.upload. The results are checked against the server's
 * stock and pans tables with stockOf and uploaded, and against InventoryLibrary.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.activity.ActivityCommoditySelete;
import com.elroto.esaleapp2.activity.ActivityHistorryConditionSelect;
import com.elroto.esaleapp2.activity.ActivityHistorryRecord;
import com.elroto.esaleapp2.activity.ActivityHome;
import com.elroto.esaleapp2.activity.ActivityInventory;
import com.elroto.esaleapp2.activity.ActivityInventoryRecord;
import com.elroto.esaleapp2.activity.ActivityStartInventory;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.fragment.FragmentInventory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The stock-take with the local database, from FragmentInventory hosted in ActivityHome. */
@RunWith(RobolectricTestRunner.class)
public class OldStockTakeTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void downloadCountAndUploadAStockTake() throws Exception {
        // Login also gives the table singletons (InventoryLibrary among them) a new database
        // handle, so counts stored by earlier tests are out of reach.
        OldScreens.login("admin", "admin123", "1");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        FragmentInventory fragment = new FragmentInventory();
        OldScreens.host(home, fragment);

        // 全方位盘点: download the store's goods under a new count number
        OldScreens.tap(fragment.getView().findViewById(R.id.inventory_fragment_create_inventory));
        // The button opens a popup window; OldScreens.popup returns the content of the one shown
        // last.
        View popup = OldScreens.popup();
        ((EditText) popup.findViewById(R.id.create_inventory_id)).setText("PD001");
        popup.findViewById(R.id.create_inventory_load_inventory_table).performClick();
        // Loading runs asynchronously. The kinds label becomes the number of distinct goods in
        // store 1 followed by 种, so a store with 12 goods codes shows "12种".
        final TextView kinds = popup.findViewById(R.id.create_inventory_commodity_type);
        final Map<String, Integer> stock = stockOf("1");
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return (stock.size() + "种").equals(kinds.getText().toString());
            }
        }));
        // The total label is the sum of every QTY in store 1's stock followed by 件; quantities of
        // 5, 3 and 2 give "10件".
        int total = 0;
        for (int qty : stock.values()) {
            total += qty;
        }
        assertEquals(total + "件", ((TextView) popup.findViewById(R.id.create_inventory_stock_total)).getText().toString());
        // Confirming starts ActivityInventory with the number typed into the popup as
        // inventory_id.
        popup.findViewById(R.id.create_inventory_confirm).performClick();
        Intent counting = TestWeChat.started(home, ActivityInventory.class.getName());
        assertEquals("PD001", counting.getStringExtra("inventory_id"));

        // count: scan T240101M twice and C240202M once, and a code the store does not have
        ActivityController<ActivityInventory> controller = Robolectric.buildActivity(ActivityInventory.class, counting).setup();
        ActivityInventory inventory = controller.get();
        ((ToggleButton) inventory.findViewById(R.id.activity_inventory_scanning)).setChecked(true);
        // Scanning is switched on first. Each scan types a code and taps 完成, so two scans of
        // T240101M make its counted quantity 2.
        scan(inventory, "T240101M");
        scan(inventory, "T240101M");
        // The stock field shows the store's stock of the code scanned last, taken from stockOf.
        assertEquals(String.valueOf(stock.get("T240101M")), text(inventory, R.id.default_commodity_stock));
        assertEquals("2", text(inventory, R.id.activity_inventory_inventory_qty));
        scan(inventory, "C240202M");
        // X999 is in no stock row of store 1, which is why the label reads 新品.
        scan(inventory, "X999");
        assertEquals("新品", text(inventory, R.id.activity_inventory_commodity_introduce));
        // Variety counts distinct codes: T240101M, C240202M and X999 make 3. The total is 2 + 1 +
        // 1 = 4.
        assertEquals("3", text(inventory, R.id.activity_inventory_variety));
        assertEquals("4", text(inventory, R.id.activity_inventory_total));
        // The counting screen is taken through pause, stop and destroy before the chooser is
        // opened.
        controller.pause().stop().destroy();

        // 开始盘点: choose it and upload
        OldScreens.tap(fragment.getView().findViewById(R.id.inventory_fragment_start_inventory));
        Intent start = TestWeChat.started(home, ActivityStartInventory.class.getName());
        ActivityStartInventory chooser = Robolectric.buildActivity(ActivityStartInventory.class, start).setup().get();
        final RecyclerView list = chooser.findViewById(R.id.activity_start_inventory_recycler_view);
        // The chooser must list exactly one count, and that row must be PD001.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() == 1 && "PD001".equals(
                        ((TextView) list.getChildAt(0).findViewById(R.id.inventory_item_id)).getText().toString());
            }
        }));
        // The row click selects the count; submit then asks for confirmation in an AlertDialog.
        list.getChildAt(0).performClick();
        OldScreens.tap(chooser.findViewById(R.id.activity_start_inventory_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("提交成功");

        // uploaded reads the server's pans lines for PD001 by SkuId. There must be one line for
        // each distinct scanned code, and that includes the code the store lacks.
        Map<String, JsonObject> uploaded = uploaded("PD001");
        assertEquals(3, uploaded.size());
        assertEquals("2", uploaded.get("T240101M").get("QTY").getAsString());
        assertEquals("1", uploaded.get("C240202M").get("QTY").getAsString());
        assertEquals("1", uploaded.get("X999").get("QTY").getAsString());
        JsonObject line = uploaded.get("T240101M");
        // CangId, LoginId and gouId match store 1, the login and the IPorGouID 8001 that login
        // sends; TypeId matches the inventory_type of 0.
        assertEquals("1", line.get("CangId").getAsString());
        assertEquals("0", line.get("TypeId").getAsString());
        assertEquals("1", line.get("LoginId").getAsString());
        assertEquals("8001", line.get("gouId").getAsString());
    }

    @Test
    public void aNumberAlreadyUploadedIsUploadedAgainUnderANewOne() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // another device of the shop has uploaded a count numbered PD002 before
        JSONArray theirs = new JSONArray().put(new JSONObject().put("CangId", "2").put("DeciceId", "other")
                .put("PanId", "PD002").put("TypeId", "0").put("softId", "0").put("SkuId", "T240102M")
                .put("gouId", "8001").put("QTY", 3).put("LoginId", "2").put("CreatTime", "2020-01-01 10:00:00")
                .put("downloaded", "0"));
        // The server must first accept the other device's line under PD002; msgid "1" is the
        // accepted reply.
        assertEquals("1", new JSONObject(OldScreens.upload(theirs)).getString("msgid"));

        // Here the counting screen is opened straight from an Intent with the extras the earlier
        // test saw, with count number PD002.
        Intent counting = new Intent().setClassName("com.elroto.esaleapp2", ActivityInventory.class.getName())
                .putExtra("inventory_id", "PD002").putExtra("is_inventory_task", "0").putExtra("inventory_type", "0");
        ActivityController<ActivityInventory> controller = Robolectric.buildActivity(ActivityInventory.class, counting).setup();
        ((ToggleButton) controller.get().findViewById(R.id.activity_inventory_scanning)).setChecked(true);
        scan(controller.get(), "P240301M");
        controller.pause().stop().destroy();

        // chooseAndSubmit returns once a toast or the repeated-number dialog shows. This time it
        // must be the dialog, since the server already has PD002.
        ActivityStartInventory chooser = chooseAndSubmit("PD002");
        // The dialog shows the number that was refused and a field for the new one.
        EditText newNumber = ShadowDialog.getLatestDialog().findViewById(R.id.popup_window_id_repeat_new_id);
        assertEquals("PD002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_window_id_repeat_last_id))
                .getText().toString());
        newNumber.setText("PD002-1");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_window_id_repeat_update).performClick();
        waitForToast("提交成功");
        // The local lines go up under the new number. PD002 on the server keeps only the other
        // device's single line, with QTY 3.
        assertEquals("1", uploaded("PD002-1").get("P240301M").get("QTY").getAsString());
        assertEquals("3", uploaded("PD002").get("T240102M").get("QTY").getAsString());
        assertEquals(1, uploaded("PD002").size());
        // After the upload, the local record under the new number is marked ended with "1".
        assertEquals("1", InventoryLibrary.getInstance().seleteInventory("PD002-1").getIsInventoryEnd());
    }

    @Test
    public void anUploadedStockTakeIsFoundInTheHistoryWithItsLines() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        FragmentInventory fragment = new FragmentInventory();
        OldScreens.host(home, fragment);
        // PD003 is counted and uploaded first, so that the history has something to find.
        Intent counting = new Intent().setClassName("com.elroto.esaleapp2", ActivityInventory.class.getName())
                .putExtra("inventory_id", "PD003").putExtra("is_inventory_task", "0").putExtra("inventory_type", "0");
        ActivityController<ActivityInventory> controller = Robolectric.buildActivity(ActivityInventory.class, counting).setup();
        ((ToggleButton) controller.get().findViewById(R.id.activity_inventory_scanning)).setChecked(true);
        scan(controller.get(), "W230401L");
        scan(controller.get(), "W230401L");
        controller.pause().stop().destroy();
        chooseAndSubmit("PD003");
        waitForToast("提交成功");

        // 历史盘点: the default dates run from the first of last month to today, in the chosen store
        OldScreens.tap(fragment.getView().findViewById(R.id.inventory_layout_history_inventory));
        Intent condition = TestWeChat.started(home, ActivityHistorryConditionSelect.class.getName());
        ActivityHistorryConditionSelect select = Robolectric.buildActivity(ActivityHistorryConditionSelect.class, condition)
                .setup().get();
        // The condition screen starts with the store chosen at login.
        assertEquals("旗舰店", ((TextView) select.findViewById(R.id.historry_inventory_condition_warehouse)).getText().toString());
        // the end date a device shows is today; Robolectric's picker starts at 1970
        Calendar today = Calendar.getInstance();
        ((DatePicker) select.findViewById(R.id.historry_inventory_condition_end_date))
                .updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Confirming starts ActivityHistorryRecord from the condition screen.
        OldScreens.tap(select.findViewById(R.id.historry_inventory_condition_confirm));
        Intent found = TestWeChat.started(select, ActivityHistorryRecord.class.getName());
        ActivityHistorryRecord history = Robolectric.buildActivity(ActivityHistorryRecord.class, found).setup().get();
        final RecyclerView list = history.findViewById(R.id.activity_historry_record_recycler_view);
        // The history must list exactly PD003.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() == 1 && "PD003".equals(
                        ((TextView) list.getChildAt(0).findViewById(R.id.inventory_item_id)).getText().toString());
            }
        }));
        // A row is selected first; the record button then opens its lines.
        list.getChildAt(0).performClick();
        OldScreens.tap(history.findViewById(R.id.activity_historry_selete_record));
        Intent record = TestWeChat.started(history, ActivityInventoryRecord.class.getName());
        ActivityInventoryRecord lines = Robolectric.buildActivity(ActivityInventoryRecord.class, record).setup().get();
        final RecyclerView rows = lines.findViewById(R.id.activity_inventory_record_recycler_view);
        // The record screen must show one line: W230401L with the count of 2 from the two scans.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 1;
            }
        }));
        assertEquals("W230401L", ((TextView) rows.getChildAt(0).findViewById(R.id.inventory_record_item_code)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.inventory_record_item_inventory_qty)).getText().toString());
    }

    @Test
    public void theStockTakeHistoryListsNoFinishedTask() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // a finished stock take and a newer finished task in the same store
        storeFinished("PD005", "旗舰店", "0", "20200101100000");
        storeFinished("RW005", "旗舰店", "1", "20200102100000");
        ActivityHistorryRecord history = januaryHistoryOfTheStore();
        final RecyclerView list = history.findViewById(R.id.activity_historry_record_recycler_view);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Only PD005 may show, so the task stored as "1" has to be left out of this
                // history.
                return list.getChildCount() == 1 && "PD005".equals(
                        ((TextView) list.getChildAt(0).findViewById(R.id.inventory_item_id)).getText().toString());
            }
        }));
        list.getChildAt(0).performClick();
        OldScreens.tap(history.findViewById(R.id.activity_historry_selete_record));
        // Opening the row hands PD005 to the record screen as inventory_id.
        assertEquals("PD005", TestWeChat.started(history, ActivityInventoryRecord.class.getName()).getStringExtra("inventory_id"));
    }

    @Test
    public void theHistoryListsAndDeletesOnlyTheChosenStoresCountsWithinTheDates() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // two finished counts of the store in January, one of another store, one of the store in March
        storeFinished("PD010", "旗舰店", "0", "20200110100000");
        storeFinished("PD011", "旗舰店", "0", "20200115100000");
        storeFinished("PD012", "另一店", "0", "20200120100000");
        storeFinished("PD013", "旗舰店", "0", "20200301100000");
        ActivityHistorryRecord history = januaryHistoryOfTheStore();
        final RecyclerView list = history.findViewById(R.id.activity_historry_record_recycler_view);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The wait ends only once rows are laid out and none of them shows an empty
                // number.
                return list.getChildCount() > 0 && !shownIds(list).contains("");
            }
        }));
        // The set comparison ignores row order. The item count of 2 also rules out rows that are
        // not laid out.
        assertEquals(new HashSet<>(Arrays.asList("PD010", "PD011")), new HashSet<>(shownIds(list)));
        assertEquals(2, list.getAdapter().getItemCount());

        // delete the first row shown: the other one stays
        String chosen = shownIds(list).get(0);
        final String other = "PD010".equals(chosen) ? "PD011" : "PD010";
        list.getChildAt(0).performClick();
        // The title's extra button deletes the selected count after the AlertDialog is confirmed.
        OldScreens.tap(history.findViewById(R.id.default_title_other));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return shownIds(list).equals(Collections.singletonList(other));
            }
        }));
        // The deleted count is gone from the local database, while the other store's count and the
        // March count remain.
        assertNull(InventoryLibrary.getInstance().seleteInventory(chosen));
        for (String kept : new String[]{other, "PD012", "PD013"}) {
            assertNotNull(kept, InventoryLibrary.getInstance().seleteInventory(kept));
        }
    }

    @Test
    public void theKeyboardsDoneKeyEndsAScan() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        Intent counting = new Intent().setClassName("com.elroto.esaleapp2", ActivityInventory.class.getName())
                .putExtra("inventory_id", "PD004").putExtra("is_inventory_task", "0").putExtra("inventory_type", "0");
        ActivityController<ActivityInventory> controller = Robolectric.buildActivity(ActivityInventory.class, counting).setup();
        ((ToggleButton) controller.get().findViewById(R.id.activity_inventory_scanning)).setChecked(true);
        EditText code = controller.get().findViewById(R.id.activity_inventory_scanning_code);
        code.setText("W230401L");
        // IME_ACTION_DONE on the scan field ends the scan just as 完成 does; idle then runs whatever
        // the action posted.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        OldScreens.idle();
        // The bar code field shows the code, and the counted quantity is 1.
        assertEquals("W230401L", text(controller.get(), R.id.activity_inventory_bar_code));
        assertEquals("1", text(controller.get(), R.id.activity_inventory_inventory_qty));
        controller.pause().stop().destroy();
    }

    @Test
    public void theLookUpScreenTakesScansOnlyWhileInFront() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        Intent counting = new Intent().setClassName("com.elroto.esaleapp2", ActivityInventory.class.getName())
                .putExtra("inventory_id", "PD006").putExtra("is_inventory_task", "0").putExtra("inventory_type", "0");
        ActivityInventory inventory = Robolectric.buildActivity(ActivityInventory.class, counting).setup().get();
        // 补录 opens the look-up screen, which the user leaves and comes back to
        OldScreens.tap(inventory.findViewById(R.id.activity_inventory_selete));
        Intent lookUp = TestWeChat.started(inventory, ActivityCommoditySelete.class.getName());
        // The look-up screen is resumed once and then paused again, as when the user leaves it and
        // comes back.
        ActivityController<ActivityCommoditySelete> controller = Robolectric.buildActivity(ActivityCommoditySelete.class, lookUp)
                .setup().pause().resume().pause();
        TextView code = controller.get().findViewById(R.id.activity_commodity_selete_bar_code);
        byte[] read = "W230401L".getBytes("UTF-8");
        // The scan arrives as an ACTION_DECODE_DATA broadcast carrying the code's UTF-8 bytes
        // under "barcode" and their count under "length".
        Intent scanned = new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", read).putExtra("length", read.length);
        RuntimeEnvironment.getApplication().sendBroadcast(scanned);
        OldScreens.idle();
        // While the screen is paused, the broadcast leaves the code field empty.
        assertEquals("", code.getText().toString());
        controller.resume();
        RuntimeEnvironment.getApplication().sendBroadcast(scanned);
        OldScreens.idle();
        // Once the screen is resumed, the same broadcast fills in the code.
        assertEquals("W230401L", code.getText().toString());
    }

    /** Stores a finished stock take (task "0") or task ("1") of the store at the given time. */
    private static void storeFinished(String id, String warehouse, String task, String time) {
        // The time is a yyyyMMddHHmmss string read as a long, so "20200101100000" becomes
        // 20200101100000. Every row is stored as ended ("1").
        Inventory stored = new Inventory();
        stored.setInventoryID(id);
        stored.setWarehouseName(warehouse);
        stored.setIsInventoryTask(task);
        stored.setInventoryTimeLong(Long.parseLong(time));
        stored.setIsInventoryEnd("1");
        InventoryLibrary.getInstance().addInventory(stored);
    }

    /** The history of 旗舰店's finished stock takes in January 2020, as the condition screen opens it. */
    private static ActivityHistorryRecord januaryHistoryOfTheStore() {
        // The data array holds the store name, the start and end bounds as yyyyMMddHHmmss strings,
        // then "0" and "1". The end 20200131999999 is above any real time on 31 January, such as
        // 20200131235959, so that whole day counts, while 20200301100000 falls outside.
        Intent found = new Intent().setClassName("com.elroto.esaleapp2", ActivityHistorryRecord.class.getName())
                .putExtra("data", new String[]{"旗舰店", "20200101000000", "20200131999999", "0", "1"})
                .putExtra("is_inventory_task", "0");
        return Robolectric.buildActivity(ActivityHistorryRecord.class, found).setup().get();
    }

    /** The count numbers the list's rows show, top to bottom. */
    private static List<String> shownIds(RecyclerView list) {
        // Only laid-out children are read, not every adapter item.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.inventory_item_id)).getText().toString());
        }
        return ids;
    }

    /** 开始盘点 as FragmentInventory starts it: choose the count, 上传盘点 and confirm. */
    private static ActivityStartInventory chooseAndSubmit(final String number) throws InterruptedException {
        // Only is_inventory_task "0" is passed, so the chooser is opened for stock takes.
        Intent start = new Intent().setClassName("com.elroto.esaleapp2", ActivityStartInventory.class.getName())
                .putExtra("is_inventory_task", "0");
        ActivityStartInventory chooser = Robolectric.buildActivity(ActivityStartInventory.class, start).setup().get();
        final RecyclerView list = chooser.findViewById(R.id.activity_start_inventory_recycler_view);
        // The chooser must list exactly one count, and it must carry the given number.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() == 1 && number.equals(
                        ((TextView) list.getChildAt(0).findViewById(R.id.inventory_item_id)).getText().toString());
            }
        }));
        list.getChildAt(0).performClick();
        OldScreens.tap(chooser.findViewById(R.id.activity_start_inventory_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits for either result of the confirmation: a toast, or a dialog that has the
        // field for a new number. The caller checks which one came.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog().findViewById(
                        R.id.popup_window_id_repeat_new_id) != null;
            }
        }));
        return chooser;
    }

    private static void waitForToast(final String text) throws InterruptedException {
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Only the latest toast is compared, so an earlier toast with the same text would
                // also satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    /** The lines the stand-in keeps for one count number, by goods code. */
    private static Map<String, JsonObject> uploaded(String number) {
        // If two lines share a SkuId, the later one replaces the earlier, so each code maps to one
        // line.
        Map<String, JsonObject> lines = new HashMap<>();
        for (JsonElement e : TestErp.SERVER.table("pans")) {
            JsonObject line = e.getAsJsonObject();
            if (number.equals(line.get("PanId").getAsString())) {
                lines.put(line.get("SkuId").getAsString(), line);
            }
        }
        return lines;
    }

    /** A code read by the scanner into the scan field, then 完成. */
    private static void scan(ActivityInventory inventory, String code) throws InterruptedException {
        ((EditText) inventory.findViewById(R.id.activity_inventory_scanning_code)).setText(code);
        // The tap goes through OldScreens.tap because xUtils drops taps that come too close
        // together; idle then runs the work the tap posted.
        OldScreens.tap(inventory.findViewById(R.id.activity_inventory_scanning_close));
        OldScreens.idle();
    }

    private static String text(ActivityInventory inventory, int id) {
        return ((TextView) inventory.findViewById(id)).getText().toString();
    }

    /** The store's stock by goods code, from the stand-in's data. */
    static Map<String, Integer> stockOf(String storeId) {
        // Maps ID to SysCode, the reverse of codes() in OldGoodsListTest.
        Map<String, String> codes = new HashMap<>();
        for (JsonElement e : TestErp.SERVER.table("spxx")) {
            codes.put(e.getAsJsonObject().get("ID").getAsString(), e.getAsJsonObject().get("SysCode").getAsString());
        }
        Map<String, Integer> stock = new HashMap<>();
        JsonArray rows = TestErp.SERVER.table("stock");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (storeId.equals(row.get("CKID").getAsString())) {
                // Unlike a sum, put keeps the QTY of the last stock row for a goods code in the
                // store. A SPXXID that is not in spxx is stored under a null key.
                stock.put(codes.get(row.get("SPXXID").getAsString()), row.get("QTY").getAsInt());
            }
        }
        return stock;
    }
}
