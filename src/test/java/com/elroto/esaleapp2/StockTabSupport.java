package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.SearchHistoryActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared steps of the 库存管理 tests: the home screen's 库存管理 tab, taps on a text the user sees,
 * and the screen that a tap started.
 */
public final class StockTabSupport {
    private StockTabSupport() {
    }

    /**
     * HomeActivity showing its 库存管理 tab, for a user logged in behind the licence check (see
     * TestLogin) who chose a store.
     */
    public static HomeActivity stockTab(String user, String password, String store) throws Exception {
        // A device gives every app a native library folder; Robolectric leaves it unset, and
        // Fresco.initialize (the goods screens) reads it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getDir("lib", 0).getAbsolutePath();
        // FileProvider keeps the folders it shares from the first test; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Login and store choice come first, so HomeActivity is built only after they are in
        // place.
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(store);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        // Index 2 selects the third tab, the 库存管理 one.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Runs the main looper, its clock moving on (the screens start their loads with delayed
     * auto-refreshes), until the condition holds or 30 s have passed.
     */
    public static boolean waitFor(TestErp.Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // The steps are 50 ms, finer than StockScreens' 100 ms. A delayed auto-refresh of 300
            // ms runs on the sixth turn.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Taps the row that shows this text in the dialog shown last (a ListDialog, ...). */
    public static void tapInDialog(String text) throws InterruptedException {
        // A dialog must already have been shown; its whole decor view is searched for the text.
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no " + text, view);
        tap(view);
    }

    /** Taps the view (or its nearest clickable parent) that shows exactly this text. */
    public static void tapText(Activity activity, String text) throws InterruptedException {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        tap(view);
    }

    /**
     * Taps the tab's entry, which (the stand-in refusing the licence) shows the app's licence message
     * and starts no screen of the given class; the message is closed again.
     */
    public static void assertGated(HomeActivity home, String entry, Class<?> screen) throws InterruptedException {
        tapText(home, entry);
        // The licence message must be the dialog shown last, and its tips_body text must match
        // exactly.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！",
                ((TextView) gate.findViewById(R.id.tips_body)).getText().toString());
        // Drains every recorded start. Each one is consumed, so later reads see only newer starts.
        // A start without a component always passes.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null;
                started = shadowOf(home).getNextStartedActivity()) {
            // (HomeActivity's own permission request is among the starts)
            assertTrue(started.getComponent() == null
                    || !screen.getName().equals(started.getComponent().getClassName()));
        }
        // Closed so that the next steps work on the home screen again.
        gate.dismiss();
    }

    public static void tap(View view) throws InterruptedException {
        // as a user waits for the list: the screens ignore taps while a request is out
        // (MyConfig.isRefreshing), and a refresh asked for before the last one ended is dropped
        final View root = view.getRootView();
        // After 30 s with a request or refresh still going, the test fails here.
        assertTrue("the screen is still loading", waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return !com.elroto.esaleapp2.tool.MyConfig.isRefreshing && settled(root);
            }
        }));
        View target = view;
        // A view with its own click listener is clicked directly. Otherwise the climb continues up
        // through its parents.
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            // Reaching a parent that is not a View (the window's root) means no clickable ancestor
            // exists.
            assertTrue("nothing clickable around " + view, parent instanceof View);
            if (parent instanceof AdapterView) {
                // a row of a ListView: the list reports the tap on the row
                AdapterView<?> list = (AdapterView<?>) parent;
                // The row's position comes from the list itself, and its item id from the adapter.
                // No performClick follows, since the list handles the tap.
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = (View) parent;
        }
        // The looper is idled after the click, so the work it posted (a start, a dialog) is done
        // before tap returns.
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No refresh layout under root is refreshing or loading. */
    private static boolean settled(View root) {
        // Any state other than None (refreshing, loading, or a header still closing) counts as
        // busy. Nested layouts are checked by the recursion.
        if (root instanceof RefreshLayout && ((RefreshLayout) root).getState() != RefreshState.None) {
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (!settled(((ViewGroup) root).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // Invisible or gone views and their whole subtrees are skipped. Unlike isShown, attachment
        // is not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled text matches without
        // toString.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The start for a result of the given screen (waiting for it up to 30 s), passing over other
     * starts still recorded.
     */
    public static ShadowActivity.IntentForResult startedForResult(final Activity from, final Class<?> type)
            throws InterruptedException {
        // The one-element array lets the anonymous condition hand back the start it found.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue("no start of " + type.getSimpleName(), waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Each poll consumes the recorded starts. Non-matching starts are dropped and
                // cannot be found later, and polling goes on until a matching one appears.
                for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                        next = shadowOf(from).getNextStartedActivityForResult()) {
                    if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        }));
        return found[0];
    }

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes one recorded start, and fails if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from, intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded intent itself, so the extras the caller put in
        // reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 商品查询 of the 库存管理 tab, for admin in 旗舰店, its first page (up to 50 items) shown. */
    public static CommodityPagerActivity goodsQuery() throws Exception {
        // Store "1" is the 旗舰店 store.
        HomeActivity home = stockTab("admin", "admin123", "1");
        tapText(home, "商品查询");
        CommodityPagerActivity goods = next(home, CommodityPagerActivity.class);
        RecyclerView list = goods.findViewById(R.id.commodity_list);
        assertTrue(waitFor(rows(list, Math.min(50, items(null, null)))));
        return goods;
    }

    /** The goods query searches a keyword typed in its search screen. */
    public static void search(CommodityPagerActivity goods, String keyword) throws Exception {
        tap(goods.findViewById(R.id.search_button));
        SearchHistoryActivity search = next(goods, SearchHistoryActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        // The search screen's own button ends it; its result is then passed back to the goods
        // screen.
        tap(search.findViewById(R.id.search_button));
        returnResult(goods, search);
    }

    /** One item's screen, found by its barcode with the goods query's search. */
    public static CommodityContentPagerActivity item(CommodityPagerActivity goods, final String code) throws Exception {
        search(goods, code);
        RecyclerView list = goods.findViewById(R.id.commodity_list);
        // A barcode search must leave exactly one row.
        assertTrue(waitFor(rows(list, 1)));
        // getChildAt(0) is the first laid-out row, which is the single result.
        tap(list.getChildAt(0));
        final CommodityContentPagerActivity item = next(goods, CommodityContentPagerActivity.class);
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Waits until the item screen shows this barcode and its refresh has ended, so the
                // test reads loaded data.
                return code.contentEquals(((TextView) item.findViewById(R.id.commodity_syscode)).getText())
                        && ((RefreshLayout) item.findViewById(R.id.refresh_layout)).getState() == RefreshState.None;
            }
        }));
        return item;
    }

    /** The list shows this many rows (as many as fit, for a long list) and its refresh is over. */
    public static TestErp.Condition rows(final RecyclerView list, final int count) {
        return new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The adapter count must be exact, and at least one row must be laid out. For 5 or
                // fewer rows all must be laid out. For more, only those that fit need be: count 50
                // with 8 rows on screen holds. The list's parent must be a RefreshLayout.
                return list.getAdapter().getItemCount() == count && list.getChildCount() > 0
                        && (count > 5 || list.getChildCount() == count)
                        && ((RefreshLayout) list.getParent()).getState() == RefreshState.None;
            }
        };
    }

    /** The screen that was started for a result hands it back to the one that started it. */
    public static void returnResult(Activity caller, Activity finished) throws InterruptedException {
        // The start is found by the finished screen's class. receiveResult then delivers the
        // finished screen's result code and intent to the caller, matched to that start.
        ShadowActivity.IntentForResult started = startedForResult(caller, finished.getClass());
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    // ---- what the stand-in holds now (other tests in this JVM sell and move goods) ----

    /** The item (spxx row) with this barcode. */
    public static JsonObject spxx(String code) {
        for (JsonElement e : TestErp.SERVER.table("spxx")) {
            // The first item with this SysCode is returned. Unlike StockScreens.row, an unknown
            // code fails the test instead of returning null.
            if (code.equals(e.getAsJsonObject().get("SysCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no item " + code);
    }

    public static JsonObject kuan(JsonObject item) {
        for (JsonElement e : TestErp.SERVER.table("kuan")) {
            // An item links to its kuan through KuanID and the kuan's ID, compared as strings.
            if (e.getAsJsonObject().get("ID").getAsString().equals(item.get("KuanID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no kuan " + item);
    }

    /** The stock rows of a store (null: of every store) whose item is in a category (null: any). */
    public static List<JsonObject> stockRows(String ckid, String category) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : TestErp.SERVER.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ckid != null && !ckid.equals(row.get("CKID").getAsString())) {
                continue;
            }
            JsonObject item = null;
            // The loop does not stop at a match, so if several spxx rows share an ID, the last one
            // is used.
            for (JsonElement i : TestErp.SERVER.table("spxx")) {
                if (i.getAsJsonObject().get("ID").getAsString().equals(row.get("SPXXID").getAsString())) {
                    item = i.getAsJsonObject();
                }
            }
            // The category is matched against the item's kuan LBID.
            if (category == null || category.equals(kuan(item).get("LBID").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** {quantity, value at the tag price} of stock rows. */
    public static double[] sum(List<JsonObject> stockRows) {
        double[] sum = new double[2];
        for (JsonObject row : stockRows) {
            for (JsonElement i : TestErp.SERVER.table("spxx")) {
                // Each matching item adds the row's quantity and its quantity times the kuan's tag
                // price. For example, QTY 3 at UnitPrice 120 adds {3, 360}.
                if (i.getAsJsonObject().get("ID").getAsString().equals(row.get("SPXXID").getAsString())) {
                    sum[0] += row.get("QTY").getAsDouble();
                    sum[1] += row.get("QTY").getAsDouble() * kuan(i.getAsJsonObject()).get("UnitPrice").getAsDouble();
                }
            }
        }
        return sum;
    }

    /** The stock of an item in a store. */
    public static double stock(String ckid, String code) {
        // The result is a sum over all stock rows of the item. With ckid null it is the total over
        // stores: 3 in store 1 plus 2 in store 2 gives 5.
        String id = spxx(code).get("ID").getAsString();
        double qty = 0;
        for (JsonObject row : stockRows(ckid, null)) {
            if (id.equals(row.get("SPXXID").getAsString())) {
                qty += row.get("QTY").getAsDouble();
            }
        }
        return qty;
    }

    /** What the stored sales of a store (null: of every store) sold of an item, by day (yyyy-MM-dd): {quantity, amount}. */
    public static TreeMap<String, double[]> sold(String ckid, String code) {
        String id = spxx(code).get("ID").getAsString();
        TreeMap<String, double[]> days = new TreeMap<String, double[]>();
        for (JsonElement e : TestErp.SERVER.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (ckid != null && !ckid.equals(sale.get("CKID").getAsString())) {
                continue;
            }
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                JsonObject line = l.getAsJsonObject();
                if (id.equals(line.get("SPXXID").getAsString())) {
                    // The first 10 characters of XSDate are the day, so "yyyy-MM-dd HH:mm:ss"
                    // becomes "yyyy-MM-dd". The TreeMap keeps days in ascending order.
                    String day = sale.get("XSDate").getAsString().substring(0, 10);
                    // Lines of the same day add to the same array. The put is needed only the
                    // first time a day is seen.
                    double[] sum = days.containsKey(day) ? days.get(day) : new double[2];
                    sum[0] += line.get("Qty").getAsDouble();
                    // The amount is quantity times sale price per line. For example, 2 at 99.5
                    // adds {2, 199}.
                    sum[1] += line.get("Qty").getAsDouble() * line.get("SalePrice").getAsDouble();
                    days.put(day, sum);
                }
            }
        }
        return days;
    }

    /** How many items the goods query lists for a keyword (code, kuan or name; null: all) in a category (null: any). */
    public static int items(String keyword, String category) {
        int n = 0;
        for (JsonElement e : TestErp.SERVER.table("spxx")) {
            JsonObject kuan = kuan(e.getAsJsonObject());
            // The keyword is matched as a case-insensitive substring of the barcode, kuan name and
            // SPname joined by spaces, so a keyword can also match across a space. Locale.ROOT
            // keeps lowercasing the same on every device locale. For example, "t240" matches
            // "T240101M ...".
            String text = (e.getAsJsonObject().get("SysCode").getAsString() + " " + kuan.get("KuanName").getAsString() + " "
                    + kuan.get("SPname").getAsString()).toLowerCase(java.util.Locale.ROOT);
            if ((keyword == null || text.contains(keyword.toLowerCase(java.util.Locale.ROOT)))
                    && (category == null || category.equals(kuan.get("LBID").getAsString()))) {
                n++;
            }
        }
        return n;
    }
}
