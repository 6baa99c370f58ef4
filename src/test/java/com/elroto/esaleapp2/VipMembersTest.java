/*
 * Exercises the member list screen. Two tests reach it from home tab 3 through 会员管理 and wait for
 * the first page of 10. One pulls up for the second page and then searches through the SearchView.
 * The other searches through the ET_Search field and the tvSearch button. The third starts from
 * the retail cart, opens the list for picking and taps a member. It hands the result back through
 * the shadow's receiveResult, restarts the cart and reads the name it shows.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.adapter.VipPersonAdapter;
import com.elroto.esaleapp2.home.salePager.retailMainPager.retail.view.RetailActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VipMembersTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void memberManagementListsPagesAndSearchesTheMembers() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = MemberScreens.homeOnTab(3);
        Intent started = MemberScreens.tapEntry(home, "会员管理");
        MemberScreens.assertStarts(VipPerpsonActivity.class, started);
        VipPerpsonActivity vip = Robolectric.buildActivity(VipPerpsonActivity.class, started).setup().get();
        final RecyclerView list = vip.findViewById(R.id.rvlist);
        final VipPersonAdapter adapter = (VipPersonAdapter) list.getAdapter();
        // Opened from management, normal_menber_layout is hidden; the pick-from-cart test checks
        // that it is visible there.
        assertEquals(View.GONE, vip.findViewById(R.id.normal_menber_layout).getVisibility());

        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return adapter.getItemCount() == 10;
            }
        }));
        assertEquals("王芳", adapter.getData().get(0).getName());
        assertEquals("金卡会员", adapter.getData().get(0).getLevelName());
        assertEquals("951.30", adapter.getData().get(0).getConsumeMoney());

        // the second page comes with a pull up at the end of the list
        MemberScreens.idleFor(500);
        // Scrolling to the last of the ten rows puts the list at its end, where a pull up asks for
        // more.
        list.scrollToPosition(9);
        MemberScreens.idleFor(50);
        pullUp((SmartRefreshLayout) vip.findViewById(R.id.refresh_layout));
        final JsonArray members = TestErp.SERVER.table("vips");
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Waiting for min(size, 20) allows a second page of at most 10. With 14 members
                // the count waits for 14, and with 25 for 20.
                return adapter.getItemCount() == Math.min(members.size(), 20);
            }
        }));
        // The last loaded row must match the table row at the same index, so the pages arrive in
        // table order.
        assertEquals(members.get(adapter.getItemCount() - 1).getAsJsonObject().get("GT_Name").getAsString(),
                adapter.getData().get(adapter.getItemCount() - 1).getName());

        MemberScreens.idleFor(500);
        ((SearchView) vip.findViewById(R.id.search_view)).setQuery("13800000003", true);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return adapter.getItemCount() == 1;
            }
        }));
        MemberScreens.idleFor(100);
        // After the search, the first child is the only matching row.
        View row = list.getChildAt(0);
        assertEquals("刘洋", MemberScreens.text(row, R.id.TV_Name));
        assertEquals("NO.V0003", MemberScreens.text(row, R.id.TV_No));
        assertEquals("钻石会员", MemberScreens.text(row, R.id.TV_LianXinWuRuan));
    }

    @Test
    public void theKeywordTypedInTheFieldIsSearchedFor() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = MemberScreens.homeOnTab(3);
        Intent started = MemberScreens.tapEntry(home, "会员管理");
        VipPerpsonActivity vip = Robolectric.buildActivity(VipPerpsonActivity.class, started).setup().get();
        final VipPersonAdapter adapter = (VipPersonAdapter) ((RecyclerView) vip.findViewById(R.id.rvlist)).getAdapter();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return adapter.getItemCount() == 10;
            }
        }));

        MemberScreens.idleFor(500);
        ((EditText) vip.findViewById(R.id.ET_Search)).setText("13800000003");
        vip.findViewById(R.id.tvSearch).performClick();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return adapter.getItemCount() == 1;
            }
        }));
        assertEquals("刘洋", adapter.getData().get(0).getName());
    }

    @Test
    public void aMemberPickedInTheCartGoesBackToTheCart() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        TestLogin.chooseStore("1");
        HomeActivity home = MemberScreens.homeOnTab(3);
        Intent cartIntent = MemberScreens.tapEntry(home, "零售收银");
        ActivityController<RetailActivity> cart = Robolectric.buildActivity(RetailActivity.class, cartIntent).setup();
        MemberScreens.idleFor(500);
        cart.get().findViewById(R.id.LL_LingShouKeHu).performClick();
        // The cart starts the list for a result; the recorded intent is reused below to build the
        // list screen.
        ShadowActivity.IntentForResult pick = shadowOf(cart.get()).getNextStartedActivityForResult();
        MemberScreens.assertStarts(VipPerpsonActivity.class, pick.intent);
        // Pausing and stopping the cart mirrors another screen covering it, and restart and resume
        // later bring it back.
        cart.pause().stop();

        VipPerpsonActivity vip = Robolectric.buildActivity(VipPerpsonActivity.class, pick.intent).setup().get();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.normal_menber_layout).getVisibility());
        final RecyclerView list = vip.findViewById(R.id.rvlist);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // More than two children guarantees that index 1 exists.
                return list.getChildCount() > 2;
            }
        }));
        // In pick mode a tap sets result code 1 and finishes at once, as the next two assertions
        // check.
        list.getChildAt(1).performClick();
        assertTrue(vip.isFinishing());
        assertEquals(1, shadowOf(vip).getResultCode());

        // The list's result code and intent are handed to the cart, as the system would do when
        // the list closes.
        shadowOf(cart.get()).receiveResult(pick.intent, shadowOf(vip).getResultCode(), shadowOf(vip).getResultIntent());
        cart.restart().resume();
        MemberScreens.idleFor(500);
        assertEquals("陈明", MemberScreens.text(cart.get().getWindow().getDecorView(), R.id.TV_PuTongYongHu));
    }

    /** A finger drags the refresh layout up by 300 dp and lets go. */
    private static void pullUp(SmartRefreshLayout layout) {
        // Density turns dp into pixels. The finger goes down 10 px above the bottom edge at
        // mid-width, then moves up 30 dp ten times at 10 ms steps. At density 2, each step is 60
        // px and the release lands 600 px higher.
        float density = layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x,
                    y - i * 30 * density, 0));
        }
        // The release comes 120 ms after the press, 20 ms after the last move, at the same point
        // the last move reached.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 300 * density, 0));
    }
}
