/*
 * Robolectric tests of wholesale customers, reached through entries on the home screen's tab 3.
 * The first test logs in as admin and opens ActivityPiFaChoice as a browsing list. It adds a
 * customer through AddPifaManActivity, checks the row written to TestErp.SERVER's customers table,
 * then returns to the list and finds the customer by search. The second test opens the wholesale
 * cart, picks a customer from the same list started for a result, and hands that result back to
 * the cart by hand, since Robolectric does not pass results between activities built separately.
 * Lifecycle calls on the kept controllers stand in for Android moving between screens.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.ActivityPiFaChoice;
import com.elroto.esaleapp2.activity.AddPifaManActivity;
import com.elroto.esaleapp2.home.salePager.retailMainPager.retail.view.RetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WholesaleCustomersTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void anAddedCustomerIsSavedAndFoundByTheSearch() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        Intent started = MemberScreens.tapEntry(MemberScreens.homeOnTab(3), "批发客户管理");
        MemberScreens.assertStarts(ActivityPiFaChoice.class, started);
        ActivityController<ActivityPiFaChoice> choice = Robolectric.buildActivity(ActivityPiFaChoice.class, started).setup();
        final RecyclerView list = choice.get().findViewById(R.id.pifa_client_list);
        assertEquals("批发客户查询", MemberScreens.text(choice.get().getWindow().getDecorView(), R.id.title));
        // The row count is read before the list loads, so this wait and the one after adding can
        // both compare against it.
        final int stored = TestErp.SERVER.table("customers").size();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == stored;
            }
        }));
        // the refresh ends 400 ms after the reply
        MemberScreens.idleFor(500);

        choice.get().findViewById(R.id.add_pifa_client).performClick();
        Intent addIntent = MemberScreens.nextScreen(choice.get());
        MemberScreens.assertStarts(AddPifaManActivity.class, addIntent);
        // The list is paused and stopped, as it would be when the add screen covers it, so that
        // restart later replays the return to it.
        choice.pause().stop();
        final AddPifaManActivity add = Robolectric.buildActivity(AddPifaManActivity.class, addIntent).setup().get();
        final View form = add.getWindow().getDecorView();
        String code = MemberScreens.text(form, R.id.pifa_man_no);
        // The form fills in a ten-character customer code by itself; the test keeps it to find the
        // saved row and the list entry.
        assertEquals(10, code.length());
        ((EditText) add.findViewById(R.id.pifa_man_name)).setText("宁波华美服饰");
        ((EditText) add.findViewById(R.id.link_man_name)).setText("钱芳");
        ((EditText) add.findViewById(R.id.link_phone)).setText("13600000003");
        // the grade list comes from the server
        add.findViewById(R.id.pifa_man_grade).performClick();
        // The grade dialog is filled only after the server replies, so the test waits until a
        // showing dialog contains the wanted grade.
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && MemberScreens.withText(dialog.getWindow().getDecorView(), "二级批发商") != null;
            }
        }));
        clickText(ShadowDialog.getLatestDialog(), "二级批发商");
        assertEquals("二级批发商", MemberScreens.text(form, R.id.pifa_man_grade));

        add.findViewById(R.id.save_button).performClick();
        // Saving first asks for confirmation in a dialog; the short idle lets that dialog appear
        // before its confirm button is clicked.
        MemberScreens.idleFor(100);
        clickText(ShadowDialog.getLatestDialog(), "确认添加");
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return add.isFinishing();
            }
        }));
        assertEquals("添加批发商成功", ShadowToast.getTextOfLatestToast());
        JsonArray customers = TestErp.SERVER.table("customers");
        // The new customer is appended, so it is the last row of the table.
        JsonObject saved = customers.get(customers.size() - 1).getAsJsonObject();
        assertEquals(code, saved.get("KHCode").getAsString());
        // Choosing 二级批发商 stores level 2.
        assertEquals("2", saved.get("LevelID").getAsString());
        // the discount field is hidden on this server version: the level gives the discount
        assertEquals(0.6, saved.get("Agio").getAsDouble(), 0.001);

        // back on the list, the search finds the new customer
        choice.restart().resume();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == stored + 1;
            }
        }));
        MemberScreens.idleFor(500);
        ((SearchView) choice.get().findViewById(R.id.search_view)).setQuery("宁波", true);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Among the server's customers, only the new one matches 宁波.
                return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
            }
        }));
        View row = list.getChildAt(0);
        assertEquals("宁波华美服饰", MemberScreens.text(row, R.id.pifa_client_name));
        // The list shows the customer code with a No. prefix.
        assertEquals("No." + code, MemberScreens.text(row, R.id.pifa_client_id));
    }

    @Test
    public void aCustomerChosenInTheWholesaleCartGoesBackToTheCart() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        TestLogin.chooseStore("1");
        Intent cartIntent = MemberScreens.tapEntry(MemberScreens.homeOnTab(3), "批发销售");
        ActivityController<RetailActivity> cart = Robolectric.buildActivity(RetailActivity.class, cartIntent).setup();
        MemberScreens.idleFor(500);
        // Tapping the customer area opens the customer list for a result, not as a plain screen.
        cart.get().findViewById(R.id.LL_LingShouKeHu).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(cart.get()).getNextStartedActivityForResult();
        MemberScreens.assertStarts(ActivityPiFaChoice.class, pick.intent);
        cart.pause().stop();

        ActivityPiFaChoice choice = Robolectric.buildActivity(ActivityPiFaChoice.class, pick.intent).setup().get();
        // When started for a result from the cart, the same activity is titled as a chooser
        // instead of the 批发客户查询 search screen.
        assertEquals("批发客户选择", MemberScreens.text(choice.getWindow().getDecorView(), R.id.title));
        final RecyclerView list = choice.findViewById(R.id.pifa_client_list);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // At least two rows must be laid out, because the second row is the one tapped.
                return list.getChildCount() >= 2;
            }
        }));
        assertEquals("温州丽人服饰", MemberScreens.text(list.getChildAt(1), R.id.pifa_client_name));
        list.getChildAt(1).performClick();
        assertTrue(choice.isFinishing());
        // The result code is 1, not Activity.RESULT_OK (-1), and this same value is handed to the
        // cart below.
        assertEquals(1, shadowOf(choice).getResultCode());

        // The choice's result is delivered to the cart with the original request intent, as
        // Android would do on return.
        shadowOf(cart.get()).receiveResult(pick.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        cart.restart().resume();
        // The cart fills in its customer field after receiving the result, so the looper runs
        // before the field is read.
        MemberScreens.idleFor(500);
        assertEquals("温州丽人服饰", MemberScreens.text(cart.get().getWindow().getDecorView(), R.id.TV_PuTongYongHu));
    }

    /** Clicks the view (or the clickable row around it) that shows the words in a dialog. */
    private static void clickText(Dialog dialog, String words) {
        View view = MemberScreens.withText(dialog.getWindow().getDecorView(), words);
        // Dialog texts sit inside rows or buttons that take the click, so the search climbs parent
        // views until it reaches a clickable one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        MemberScreens.idleFor(50);
    }
}
