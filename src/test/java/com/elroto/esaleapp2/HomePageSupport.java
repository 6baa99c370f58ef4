/*
 * Drives Robolectric screens the way a user would: openHome logs in, picks a store, builds
 * HomeActivity and waits for its dashboard, while tap, pullDown and the list helpers settle the
 * screen first and idle the main looper afterwards. Every wait goes through waitFor, which moves
 * the main looper's clock in 10 ms steps and polls a condition for at most 30 s of wall time. Most
 * waits also need MyConfig.isRefreshing to be false, the shared flag the screens hold while a
 * request is open. settle counts the calls TestErp.SERVER has recorded and only returns once that
 * count stops changing, and open takes the activity a tap started from the shadow's queue of
 * started intents.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.tool.MyConfig;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support for the 首页 tab and the reports it opens: the home screen is opened as the store
 * list leaves it, and a tap on an entry opens the screen the app starts.
 */
public final class HomePageSupport {

    private HomePageSupport() {
    }

    /** HomeActivity on its first tab for the user and store, once the dashboard shows its figures. */
    public static HomeActivity openHome(String user, String password, String store) throws Exception {
        // Both TestLogin steps run before the build, so setup() starts HomeActivity with the user
        // and store already chosen.
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(store);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Text in today_sale marks the first dashboard answer; the condition below then also waits
        // for the product pager's adapter with no request still open.
        waitForText(home, R.id.today_sale);
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ((ViewPager) home.findViewById(R.id.appProductPager)).getAdapter() != null
                        && !MyConfig.isRefreshing;
            }
        }));
        return home;
    }

    /**
     * Runs the main looper until the condition holds, its clock going with the time waited, so
     * that the screens' delayed steps (autoRefresh(500), finishRefresh(500)) happen as they would.
     */
    public static boolean waitFor(TestErp.Condition condition) throws InterruptedException {
        // The deadline is wall-clock, 30 s from now; each pass advances the looper 10 ms and then
        // really sleeps 10 ms, so work on other threads also gets time to finish.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // idleFor runs every task due within the next 10 ms of looper time, so a step posted
            // with a 500 ms delay runs after about 50 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked only after idling, so even one that already holds costs one
            // 10 ms step.
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        // Timeout gives false rather than throwing; callers wrap the call in assertTrue.
        return false;
    }

    /** Waits until the view shows text and no request is open. */
    public static void waitForText(final Activity activity, final int textViewId) throws Exception {
        final TextView text = activity.findViewById(textViewId);
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Text left from an earlier answer passes at once, so call clearText first when
                // the next answer must be awaited.
                return text.getText().length() > 0 && !MyConfig.isRefreshing;
            }
        }));
    }

    /** Empties a text view, so that waitForText then waits for the next answer. */
    public static void clearText(Activity activity, int textViewId) {
        ((TextView) activity.findViewById(textViewId)).setText("");
    }

    /**
     * Taps a view as a user does once the screen has settled: past xUtils' 300 ms click filter, and
     * once no request is open (the screens ignore taps while one is) and the screen's delayed steps
     * are done (a refresh header still closing makes a tap's autoRefresh do nothing).
     */
    public static void tap(View view) throws Exception {
        settle();
        view.performClick();
        // idle runs only what the click posted for now; delayed steps are left for a later waitFor
        // or settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until 600 ms pass with no request sent or open. */
    public static void settle() throws Exception {
        // 350 ms of real time gets past the 300 ms click filter named above with 50 ms to spare.
        Thread.sleep(350);
        int calls;
        do {
            // Each round notes the call count, moves the looper 600 ms ahead and waits for the
            // flag to clear. If a call was sent meanwhile, the round repeats. Example: a tap whose
            // autoRefresh(500) fires inside the first round raises the count, and a second quiet
            // round ends the loop.
            calls = TestErp.SERVER.calls().size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(waitFor(new TestErp.Condition() {
                @Override
                public boolean holds() {
                    return !MyConfig.isRefreshing;
                }
            }));
        } while (calls != TestErp.SERVER.calls().size());
    }

    /** Pulls the view down by its own height with one finger, as a user pulls a list to refresh it. */
    public static void pullDown(View view) throws Exception {
        settle();
        // All events share this down time; the moves come at +20 to +200 ms in 20 ms steps and the
        // up at +220 ms.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger goes down mid-width, 10 px from the top, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move adds a tenth of the height: for a 400 px view, y goes 50, 90, … 410.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x,
                    10 + i * view.getHeight() / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, 10 + view.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the activity and builds the activity the tap started. */
    public static <T extends Activity> T tapAndOpen(Activity from, int viewId, Class<T> expected) throws Exception {
        tap(from.findViewById(viewId));
        return open(from, expected);
    }

    /**
     * Builds the activity of the expected class that was started from the given one. Other screens
     * started meanwhile (the update check's installer on HomeActivity) are passed over.
     */
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Idling first lets any start the click posted reach the shadow's queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // getNextStartedActivity removes each intent it returns, so starts of other classes are
        // dropped and a later open from the same activity will not see them.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            // An intent without a component is skipped, since it names no class to compare.
            if (started.getComponent() != null && expected.getName().equals(started.getComponent().getClassName())) {
                // Building from the started intent passes its extras to the new activity.
                return Robolectric.buildActivity(expected, started).setup().get();
            }
        }
        throw new AssertionError(expected.getName() + " was not started");
    }

    /** Picks the row at the position in the list dialog that is showing. */
    public static void pickInListDialog(final int position) throws Exception {
        // Takes the most recently shown dialog; the assertion fails when none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        final RecyclerView list = dialog.findViewById(R.id.list_view);
        assertTrue(waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Waits until the adapter has more items than the position: position 2 needs at
                // least 3.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        }));
        tap(row(list, position));
    }

    /** The item view at the adapter position of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView lay out and bind the row, because
        // findViewHolderForAdapterPosition gives null for positions that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view with the id in the row at the adapter position of a list. */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
