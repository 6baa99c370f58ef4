/*
 * Drives the weighted stock-take flow end to end under Robolectric. Each test logs in and opens
 * the task list from the home tab. Most tests then go through openNewCount, which walks the header
 * screen, runs the download screen, feeds its result back into the header and builds the scan
 * screen. Scans arrive as scanner broadcasts, and the scan screen's model handles them on its own
 * executor. The tests reach that executor by reflection, either to hold it busy (held) or to wait
 * for it to drain (answered). Server-side results are read back from TestErp.SERVER tables. Every
 * scan screen built is recorded in scanScreens so workersDone can shut its executor down after
 * each test.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.HomePageSupport.rowText;
import static com.elroto.esaleapp2.HomePageSupport.tap;
import static com.elroto.esaleapp2.HomePageSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.view.CommodityPagerFragment;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.DownloadActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view.InventoryByWeightDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view.InventoryByWeightSubmitActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view.NewInventoryByWeightActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.view.InventoryByWeightActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

/**
 * 分量盘点 (weighted stock-take) from the 库存管理 tab: the task list, a new count of a bill, the
 * store's goods downloaded (paged, compressed), codes scanned with the PDA scanner and quantities
 * typed, the count submitted and shown with its counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTakeByWeightTest {
    @Rule
    public LibState libs = new LibState();

    /**
     * Order matters: daoConfig must be nulled before getDaoConfig is called, so that the drop on
     * the next line acts on a config built for this test rather than a previous one.
     */
    @Before
    public void scannerAndDatabase() throws Exception {
        // the local database config keeps the folder of the first test that opened it, and its
        // file would keep the tasks of another test
        ReflectionHelpers.setStaticField(XutilsConfig.class, "daoConfig", null);
        x.getDb(XutilsConfig.getDaoConfig()).dropDb();
        // the scanner keeps the Application of the first test that started one
        ReflectionHelpers.setStaticField(ScannerUtils.class, "scannerUtils", null);
        // initScanner runs after the singleton is nulled, so the instance getInstance builds is
        // initialised with this test's Application, the same one scan() sends its broadcasts
        // through.
        ScannerUtils.getInstance().initScanner(RuntimeEnvironment.getApplication());
    }

    /**
     * Traces the totals: two scans count 1 each, giving 2. Editing the first to 5 gives 5+1=6, and
     * that 6 is then expected on the submit screen, in the server's stored lines, in the task
     * list's child row and on the reopened count.
     */
    @Test
    public void countFromTheTaskListIsSubmittedWithItsQuantities() throws Exception {
        InventoryByWeightDetailActivity detail = openNewCount();

        scan("T240101M");
        scan("C240202M");
        waitForText(detail, R.id.all_scan_qty, "累计：2 件");
        final RecyclerView lines = detail.findViewById(R.id.inventrory_detail_list);
        // The total label can change before the adapter does, so the row count is awaited
        // separately before any row is read.
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return lines.getAdapter().getItemCount() == 2;
            }
        }));
        // Only the end of the row text is compared, so the check holds whatever the row shows
        // before the code.
        assertTrue(rowText(lines, 0, R.id.syscode).endsWith("T240101M"));
        // the quantity of the first code typed as 5
        tap(HomePageSupport.row(lines, 0).findViewById(R.id.current_scan_qty));
        typeInDialog("5");
        // 5 for T240101M plus 1 for C240202M.
        waitForText(detail, R.id.all_scan_qty, "累计：6 件");

        InventoryByWeightSubmitActivity submit = HomePageSupport.tapAndOpen(detail, R.id.next_step,
                InventoryByWeightSubmitActivity.class);
        waitForText(submit, R.id.inventory_all_qty, "累计：6 件");
        assertEquals("主单：FLPD0001", text(submit, R.id.bill_main_no));
        tap(submit.findViewById(R.id.submit));
        // Submitting first opens a confirm dialog, and only tapping cc_alter_exit in the latest
        // dialog goes on to the 提交成功 toast that is awaited next.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cc_alter_exit));
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "提交成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // A successful submit closes both the submit screen and the scan screen beneath it.
        assertTrue(submit.isFinishing());
        assertTrue(detail.isFinishing());

        // counts is final because the condition further down reads its size. The count just
        // submitted is its last entry.
        final JsonArray counts = TestErp.SERVER.table("stockTakeCounts");
        JsonObject count = counts.get(counts.size() - 1).getAsJsonObject();
        // Lines are keyed by syscode so the check does not depend on their order. A repeated code
        // would collapse into one key, which the size check of 2 would catch.
        Map<String, Double> qty = new HashMap<>();
        for (int i = 0; i < count.getAsJsonArray("Lines").size(); i++) {
            JsonObject line = count.getAsJsonArray("Lines").get(i).getAsJsonObject();
            qty.put(line.get("syscode").getAsString(), line.get("pdqty").getAsDouble());
        }
        assertEquals(2, qty.size());
        assertEquals(5.0, qty.get("T240101M"), 0);
        assertEquals(1.0, qty.get("C240202M"), 0);

        // back on the task list, the bill shows the submitted count with its quantity
        listController.pause().stop().restart().resume();
        final RecyclerView children = HomePageSupport.row(list(), 0).findViewById(R.id.inventory_by_weight_child_list);
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Idling the main looper on each poll lets posted adapter updates land between
                // checks.
                shadowOf(Looper.getMainLooper()).idle();
                // One child row is expected for each stored count, and the newest is read at the
                // last index.
                return children.getAdapter() != null && children.getAdapter().getItemCount() == counts.size();
            }
        }));
        assertEquals("6", rowText(children, counts.size() - 1, R.id.bill_qty));

        // the count opened again: its lines come back from the stand-in; the goods have not changed
        tap(HomePageSupport.row(children, counts.size() - 1));
        NewInventoryByWeightActivity header = Robolectric.buildActivity(NewInventoryByWeightActivity.class,
                awaitStart(listController.get(), NewInventoryByWeightActivity.class)).setup().get();
        tap(header.findViewById(R.id.check_detail));
        InventoryByWeightDetailActivity lines2 = Robolectric.buildActivity(InventoryByWeightDetailActivity.class,
                awaitStart(header, InventoryByWeightDetailActivity.class)).setup().get();
        // Recorded so workersDone also waits for this screen's executor.
        scanScreens.add(lines2);
        assertEquals("盘点详情", text(lines2, R.id.title));
        waitForText(lines2, R.id.all_scan_qty, "累计：6 件");
    }

    @Test
    public void downloadDecodesTheCompressedPagesIntoTheLocalTables() throws Exception {
        InventoryByWeightActivity taskList = openTaskList();
        tap(taskList.findViewById(R.id.update_stock_button));
        // Here the download screen is started from the task list itself, not from a count header.
        DownloadActivity download = runDownload(taskList);
        // 7 goods of the store in two pages of 5, their stock 8+5+6+3+2+4+2
        assertEquals("7", text(download, R.id.commodity_all_class_qty));
        assertEquals("30", text(download, R.id.commodity_all_qty));
        // Reads the row the download wrote straight from the local table. cang_ku_id 1 matches the
        // store chosen by openTaskList.
        Cursor c = x.getDb(XutilsConfig.getDaoConfig()).getDatabase().rawQuery(
                "select spname,qty from history_kucun_table where task_id=-110 and cang_ku_id=? and syscode=?",
                new String[]{"1", "C240202M"});
        assertTrue(c.moveToNext());
        assertEquals("商务长袖衬衫 白色 M", c.getString(0));
        assertEquals(3.0, c.getDouble(1), 0);
        c.close();
    }

    @Test
    public void codeNotInTheDownloadedGoodsIsRefusedUnlessNewGoodsAreAllowed() throws Exception {
        // Saved before the scan screen opens so that the screen works with new goods disallowed.
        SystemPreferences.save(MyConfig.ALLOW_NEW, false);
        InventoryByWeightDetailActivity detail = openNewCount();
        // W230403L is a good of another store
        scan("W230403L");
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "不允许新品！".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // The total of 1 and kind count of 1 after this downloaded code show that the refused code
        // was not stored.
        scan("T240101M");
        waitForText(detail, R.id.all_scan_qty, "累计：1 件");
        assertEquals("已盘：1 种", text(detail, R.id.all_scan_record));
    }

    @Test
    public void twoScansQueuedBehindEarlierWorkAreEachStored() throws Exception {
        InventoryByWeightDetailActivity detail = openNewCount();
        // the model's worker is kept busy, so both scans wait in its queue
        CountDownLatch busy = held(detail);
        scan("T240101M");
        scan("C240202M");
        busy.countDown();
        waitForText(detail, R.id.all_scan_qty, "累计：2 件");
        assertEquals("已盘：2 种", text(detail, R.id.all_scan_record));
    }

    @Test
    public void cutModeStoresThePartOfTheCodeBetweenTheLimitsSetInThePreferences() throws Exception {
        // With limits 1 and 8, T240101M0042 keeps its first eight characters, T240101M. X12 has
        // only 3 characters, so it is kept whole.
        RuntimeEnvironment.getApplication().getSharedPreferences("inventrory", Activity.MODE_PRIVATE).edit()
                .putBoolean("openCutCode", true).putInt("beginCutCode", 1).putInt("endCutCode", 8).commit();
        InventoryByWeightDetailActivity detail = openNewCount();
        // a code shorter than the limits first: it is kept whole, and the limits stay for the next
        scan("X12");
        // Waiting after each scan stores them one at a time, which fixes the row order checked
        // below: X12 in row 0.
        answered(detail);
        scan("T240101M0042");
        answered(detail);
        assertEquals("累计：2 件", text(detail, R.id.all_scan_qty));
        RecyclerView lines = detail.findViewById(R.id.inventrory_detail_list);
        assertEquals("X12", rowText(lines, 0, R.id.syscode));
        assertEquals("T240101M", rowText(lines, 1, R.id.syscode));
    }

    @Test
    public void twoScansAnsweredTogetherEachShowTheirOwnGroup() throws Exception {
        InventoryByWeightDetailActivity detail = openNewCount();
        CountDownLatch busy = held(detail);
        scan("T240101M");
        scan("C240202M");
        busy.countDown();
        // both scans are done on the worker before the main looper delivers any of their answers
        answered(detail);
        RecyclerView lines = detail.findViewById(R.id.inventrory_detail_list);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("T240101M", rowText(lines, 0, R.id.syscode));
        assertEquals("C240202M", rowText(lines, 1, R.id.syscode));
    }

    /**
     * Set by openTaskList. Kept so a test can take the list through its lifecycle later, and so
     * list() can read the bills.
     */
    private ActivityController<InventoryByWeightActivity> listController;

    /** The scan screens opened by the test. */
    private final List<InventoryByWeightDetailActivity> scanScreens = new ArrayList<>();

    /**
     * Each scan screen's worker still reads the database after the screen shows a scan: the test ends once it is
     * done, so it opens no database after the test's is closed.
     */
    @After
    public void workersDone() throws Exception {
        for (InventoryByWeightDetailActivity screen : scanScreens) {
            // shutdown accepts no new tasks but lets queued ones finish. The test fails if they
            // are not done within 10 seconds.
            worker(screen).shutdown();
            assertTrue(worker(screen).awaitTermination(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Follows two private fields, the screen's presenter and then its model, so a rename of either
     * field breaks this lookup.
     */
    private static ExecutorService worker(InventoryByWeightDetailActivity screen) {
        Object model = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "inventoryByWeightDetailPI"),
                "inventoryByWeightDetailMI");
        return ReflectionHelpers.getField(model, "executorService");
    }

    /** Keeps the screen's worker busy until the returned latch is counted down. */
    private static CountDownLatch held(InventoryByWeightDetailActivity screen) {
        final CountDownLatch busy = new CountDownLatch(1);
        // The queued task blocks a worker thread on await until the test counts the latch down.
        worker(screen).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so an interrupt during shutdown is not
                    // swallowed.
                    Thread.currentThread().interrupt();
                }
            }
        });
        return busy;
    }

    /** Waits until the screen's worker has done what is queued on it, then shows its answers. */
    private static void answered(InventoryByWeightDetailActivity screen) throws Exception {
        // The empty task is a marker. get waits up to 10 seconds until the worker reaches it after
        // the tasks queued before it.
        worker(screen).submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
        // Delivers what the worker posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 库存管理 tab of a shop whose server port is one the tab shows 分量盘点 for, then the entry. */
    private InventoryByWeightActivity openTaskList() throws Exception {
        // Store 1 here is the cang_ku_id the download test later queries.
        TestLogin.behindLicence("admin", "admin123");
        HomePackageHandler.loginUserInfo.setTargetPort("7599");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        // The third tab, index 2, holds the commodity pager.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menus = null;
        // If no CommodityPagerFragment is attached, menus stays null and the test fails at the
        // next step.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommodityPagerFragment) {
                menus = f.getView().findViewById(R.id.menu_list);
            }
        }
        // The 分量盘点 entry is looked up in the last menu group.
        View group = HomePageSupport.row(menus, menus.getAdapter().getItemCount() - 1);
        // The label itself may have no click listener, so clickable climbs to the nearest ancestor
        // that has one.
        View entry = clickable(find(group, "分量盘点"));
        tap(entry);
        // Uses next rather than awaitStart, so the start must already be recorded once the tap
        // returns.
        Intent started = next(home, InventoryByWeightActivity.class);
        listController = Robolectric.buildActivity(InventoryByWeightActivity.class, started).setup();
        final InventoryByWeightActivity list = listController.get();
        // Returns only after at least one bill is shown, since callers read row 0 at once.
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                RecyclerView bills = list.findViewById(R.id.inventory_by_weight_list);
                return bills.getAdapter().getItemCount() > 0;
            }
        }));
        return list;
    }

    private RecyclerView list() {
        return listController.get().findViewById(R.id.inventory_by_weight_list);
    }

    /** A new count of the first bill: its header, the goods download, then the scan screen. */
    private InventoryByWeightDetailActivity openNewCount() throws Exception {
        InventoryByWeightActivity taskList = openTaskList();
        // The first bill is FLPD0001, the main number the submit screen is later expected to show.
        assertEquals("FLPD0001", rowText(list(), 0, R.id.main_no));
        tap(HomePageSupport.row(list(), 0).findViewById(R.id.add_weight_inventory));
        ActivityController<NewInventoryByWeightActivity> header = Robolectric.buildActivity(
                NewInventoryByWeightActivity.class, awaitStart(taskList, NewInventoryByWeightActivity.class)).setup();
        assertEquals("FLPD0001", text(header.get(), R.id.bill_main_no));
        tap(header.get().findViewById(R.id.next_step));
        Intent downloadIntent = awaitStart(header.get(), DownloadActivity.class);
        // The header is stopped while the download runs, then receives the download's code and
        // intent before restarting. The detail screen is only awaited after that restart.
        header.pause().stop();
        DownloadActivity download = runDownload(downloadIntent);
        shadowOf(header.get()).receiveResult(downloadIntent, shadowOf(download).getResultCode(),
                shadowOf(download).getResultIntent());
        header.restart().resume();
        Intent detailIntent = awaitStart(header.get(), InventoryByWeightDetailActivity.class);
        // Recorded so workersDone drains this screen's executor after the test.
        scanScreens.add(Robolectric.buildActivity(InventoryByWeightDetailActivity.class, detailIntent).setup().get());
        return scanScreens.get(scanScreens.size() - 1);
    }

    private DownloadActivity runDownload(Activity from) throws Exception {
        return runDownload(awaitStart(from, DownloadActivity.class));
    }

    /** The download screen until it closes with its result. */
    private DownloadActivity runDownload(Intent intent) throws Exception {
        // The download screen closes itself when done. Anything other than RESULT_OK fails here.
        final DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return download.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        return download;
    }

    /** A code read by the PDA scanner: its broadcast. */
    private static void scan(String code) throws Exception {
        // Earlier pending work is settled first, so each broadcast arrives on its own.
        HomePageSupport.settle();
        // The code goes as UTF-8 bytes together with their length, both as extras of the decode
        // broadcast.
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", bytes).putExtra("length", bytes.length));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeInDialog(String value) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.input_body)).setText(value);
        tap(dialog.findViewById(R.id.confirm_button));
    }

    private static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        boolean shown = waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return expected.equals(text(activity, id));
            }
        });
        // Comparing the text first makes a failure report the actual label instead of just false.
        assertEquals(expected, text(activity, id));
        assertTrue(shown);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started from the activity, once it is started. */
    private static Intent awaitStart(final Activity from, final Class<? extends Activity> expected) throws Exception {
        // A one-slot array lets the anonymous condition hand the intent back out.
        final Intent[] found = new Intent[1];
        assertTrue(expected.getSimpleName() + " was not started", waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                found[0] = next(from, expected);
                return found[0] != null;
            }
        }));
        return found[0];
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent started;
        // getNextStartedActivity removes each intent it returns, so unrelated starts skipped here
        // are gone for later calls.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are skipped.
            if (started.getComponent() != null && expected.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // getText returns a CharSequence, hence contentEquals rather than equals.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first: the first match in child order wins, and null means no view under this one
        // shows the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        assertNotNull(view);
        // Climbs parent by parent until it reaches a view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
