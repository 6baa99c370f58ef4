package com.elroto.esaleapp2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(store);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Runs the main looper, its clock moving on (the screens start their loads with delayed
     * auto-refreshes), until the condition holds or 10 s have passed.
     */
    public static boolean waitFor(TestErp.Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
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

    public static void tap(View view) throws InterruptedException {
        // the screens ignore taps while a request is out (MyConfig.isRefreshing)
        assertTrue("a request is still out", waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return !com.elroto.esaleapp2.tool.MyConfig.isRefreshing;
            }
        }));
        View target = view;
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            assertTrue("nothing clickable around " + view, parent instanceof View);
            target = (View) parent;
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from, intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
