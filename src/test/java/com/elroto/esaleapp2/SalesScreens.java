package com.elroto.esaleapp2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import erpserver.ErpData;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Test support for the reports of the 销售统计 tab: opening an entry from the tab as a logged-in user,
 * waiting for a screen's answer, reading and tapping its rows, and the stand-in's sales to compare with.
 */
final class SalesScreens {
    private SalesScreens() {
    }

    /** The texts of a table row, from the cell given. */
    static List<String> cells(View cell) {
        ViewGroup row = (ViewGroup) cell.getParent();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The amount of the stores' sales from the first to the last day (yyyy-MM-dd), as the stand-in holds them. */
    static double sales(String first, String last, String... stores) {
        List<String> wanted = Arrays.asList(stores);
        double total = 0;
        for (JsonElement e : TestErp.SERVER.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String date = sale.get("XSDate").getAsString().substring(0, 10);
            if (wanted.contains(sale.get("CKID").getAsString()) && date.compareTo(first) >= 0 && date.compareTo(last) <= 0) {
                total += ErpData.saleTotal(sale);
            }
        }
        return total;
    }

    /** The first (or with end, the last) day of the month offset months from this one. */
    static String month(int offset, boolean end) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        if (end) {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The number in a text like "¥ 501.2". */
    static double money(Activity activity, int id) {
        return money(activity.getWindow().getDecorView(), id);
    }

    static double money(View parent, int id) {
        return Double.parseDouble(text(parent, id).replaceAll("[^0-9.\\-]", ""));
    }

    /** Logs in as admin at store 1, opens the 销售统计 tab, taps the entry and returns the intent it starts. */
    static Intent openFromSalesTab(String entry) throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View label = find(home.getWindow().getDecorView(), entry);
        assertNotNull(entry, label);
        tap(label);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /**
     * Like TestErp.waitFor, but the main looper's clock moves on with real time, so the screens'
     * delayed refreshes (autoRefresh(400)) run too.
     */
    static boolean waitFor(TestErp.Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The rows of a list whose adapter adds a header and a footer row (HrecycleViewAdapter). */
    static int listed(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The list's row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen has its answer: no request under way and its refresh layout back at rest. */
    static boolean settled(Activity screen) {
        RefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        return !MyConfig.isRefreshing && refresh.getState() == RefreshState.None;
    }

    /** Turns the year, month and day wheels of the date dialog to the date and presses 确定. */
    static void pickDate(Dialog dialog, Calendar date) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(date.get(Calendar.YEAR));
        wheels.get(1).setValue(date.get(Calendar.MONTH) + 1);
        wheels.get(2).setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels.get(2).setValue(date.get(Calendar.DAY_OF_MONTH));
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the view, or the nearest view around it that listens for taps. */
    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
