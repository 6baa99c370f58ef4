/*
 * Helpers for driving the home tabs in tests. They open a tab, find views by their exact text, tap
 * menu entries and catch the screen each tap starts. The search walks the view tree depth first
 * and skips hidden subtrees. tapEntry scrolls the on-screen lists one row at a time until the
 * entry comes into view, then taps its nearest clickable ancestor. The waitFor variant advances
 * the main looper's clock on every poll, so delayed posts run while a condition is awaited.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Support for the tests of the member and wholesale customer screens: opening an entry of the
 * home tabs, finding views by their text, and letting the screens' delayed refreshes run.
 */
final class MemberScreens {
    private MemberScreens() {
    }

    /** Home, with the given tab shown. */
    static HomeActivity homeOnTab(int tab) {
        // The indicator's children are taken as the tabs in order, so the tab argument is a child
        // index starting at 0.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        tabs.getChildAt(tab).performClick();
        // Runs the work posted by the tab click so the chosen tab's content exists before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the menu entry with the given words and returns the screen it starts. */
    static Intent tapEntry(Activity from, String words) {
        View root = from.getWindow().getDecorView();
        // The first search counts only views inside the visible screen area, so an off-screen row
        // with the same text is not taken.
        View entry = withText(root, words, true);
        List<RecyclerView> menus = new ArrayList<RecyclerView>();
        lists(root, menus);
        for (RecyclerView menu : menus) {
            // The entry == null test stops the inner loop once the entry is found, so the later
            // menus are then passed over without scrolling. getAdapter is non-null here because
            // lists keeps only lists that have one.
            for (int i = 0; entry == null && i < menu.getAdapter().getItemCount(); i++) {
                // an entry further down a menu is shown by scrolling to it
                menu.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                entry = withText(root, words, true);
            }
        }
        assertNotNull("no entry " + words, entry);
        // The matched TextView is often a label inside a row, so the walk climbs to the first
        // clickable ancestor that owns the click.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses nextScreen so that a permission request started by the same tap is not mistaken for
        // the next screen.
        Intent started = nextScreen(from);
        assertNotNull("nothing started by " + words, started);
        return started;
    }

    /** The next screen of the app started (the system's permission requests passed over), or null. */
    static Intent nextScreen(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Each call consumes one recorded start. Intents without a component, such as the system's
        // permission requests, are dropped until an app screen or the end of the record is
        // reached.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    static void assertStarts(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The first shown view under root whose text is the given words, or null. */
    static View withText(View root, String words) {
        return withText(root, words, false);
    }

    /** The visible TextView showing the words under root (on the screen only, when onScreen), or null. */
    static View withText(View root, String words, boolean onScreen) {
        // A view that is not VISIBLE hides its whole subtree, so the search returns at once. With
        // onScreen set, a view with no visible rectangle on screen is skipped in the same way.
        if (root.getVisibility() != View.VISIBLE || onScreen && !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // The match is on the whole text only, so a view whose text merely contains the words is
        // not found.
        if (root instanceof TextView && words.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are searched in order, so the first match in a depth-first walk wins
                // when several views show the same words.
                View found = withText(group.getChildAt(i), words, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The lists on screen under root. */
    private static void lists(View root, List<RecyclerView> found) {
        // Views outside the visible screen area, and everything under them, are left out of the
        // result.
        if (!root.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A list with an adapter is collected but not entered, so lists nested inside it are not
        // collected. A list without an adapter is walked like any ViewGroup.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                lists(group.getChildAt(i), found);
            }
        }
    }

    /** The text of a view found by id under root. */
    static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the calling test
        // at this point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits like TestErp.waitFor, moving the main looper's clock on as it goes, so that the
     * screens' delayed refreshes (autoRefresh(400), finishRefresh(400)) run.
     */
    static boolean waitFor(final TestErp.Condition condition) throws InterruptedException {
        return TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Every poll first moves the clock 50 ms. A refresh posted for 400 ms therefore
                // runs by the eighth poll, before the condition is checked that time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.holds();
            }
        });
    }

    /** Lets the main looper's clock run on by the given time. */
    static void idleFor(long millis) {
        // Runs every main-looper task that falls due within the given time, in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
