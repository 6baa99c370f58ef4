package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.json.JSONObject;

/** Test support for the 库存管理 tab's document screens (transfers, requisitions, purchases, suppliers). */
public final class StockScreens {
    private StockScreens() {
    }

    /** A TestErp.Condition, so that this area's conditions serve StockTabSupport's waits too. */
    public interface Condition extends TestErp.Condition {
    }

    /**
     * Runs the main looper, its clock moving on (the screens start their refresh with a delay), until the
     * condition holds; OkHttp answers on its own threads.
     */
    public static boolean waitFor(Condition condition) throws InterruptedException {
        // The bound is 30 s of real time. On timeout the method returns false instead of throwing,
        // so callers must assert the result.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Each turn moves the simulated clock 100 ms and runs whatever becomes due. For
            // example, a refresh posted with a 500 ms delay runs on the fifth turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return true;
            }
            // The short real sleep gives OkHttp's threads time to post their replies to the main
            // looper before the next turn.
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper with its clock moved on by this many milliseconds (the refresh header closes late). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        // Runs only tasks that are due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds once the screen is finishing. */
    public static Condition finished(final Activity activity) {
        return new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        };
    }

    /** Holds once the stand-in has answered this RPC method after the first {@code from} calls and the reply is handled. */
    public static Condition called(final String method, final int from) {
        return new Condition() {
            @Override
            public boolean holds() {
                java.util.List<String> calls = TestErp.SERVER.calls();
                // Only calls recorded after index from count. With from=3 and calls [a, b, c,
                // save], the sublist is [save]. Math.min keeps subList valid when fewer than from
                // calls exist, which yields an empty list and false. The isRefreshing check makes
                // the condition wait until the screen has also handled the reply.
                return calls.subList(Math.min(from, calls.size()), calls.size()).contains(method)
                        && !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
            }
        };
    }

    /** Opens the home screen's 库存管理 tab, taps the menu entry with this label and returns the intent it started. */
    public static Intent openStockMenu(HomeActivity home, String label) throws Exception {
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        // Child 2 is the third tab of the indicator.
        tabs.getChildAt(2).performClick();
        idle();
        // The label must be shown, and the climb below needs some clickable ancestor of it.
        View entry = findText(home.getWindow().getDecorView(), label);
        // The matched TextView may not take clicks itself, so the click goes to the nearest
        // clickable ancestor.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        idle();
        // Consumes one recorded start from the shadow. Returns null if the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The first shown TextView under root whose text is the given text, or null. */
    public static View findText(View root, String text) {
        // Depth-first search, so the first match in child order wins. isShown also requires every
        // ancestor to be visible and the view to be attached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's row of a table whose key has the value, or null. */
    public static JsonObject row(String table, String key, String value) {
        for (JsonElement e : TestErp.SERVER.table(table)) {
            JsonObject row = e.getAsJsonObject();
            // Rows without the key are skipped. Values are compared as strings, so the caller
            // passes numbers in their string form.
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The stand-in's stock of one SKU in one store. */
    public static double stock(String ckid, String spxxid) {
        for (JsonElement e : TestErp.SERVER.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            // Returns the first matching row's QTY. A store and SKU pair without a row counts as
            // 0.
            if (row.get("CKID").getAsString().equals(ckid) && row.get("SPXXID").getAsString().equals(spxxid)) {
                return row.get("QTY").getAsDouble();
            }
        }
        return 0;
    }

    /** One RPC to the stand-in; its "result". */
    public static JsonObject rpc(String method, JSONObject params) throws Exception {
        // Sends a JSON-RPC 1.1 envelope: version, method name and the params object.
        String reply = TestLogin.post(new JSONObject().put("version", "1.1").put("method", method)
                .put("params", params).toString());
        // Returns the reply's "result" member, or null when the reply has none.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result");
    }
}
