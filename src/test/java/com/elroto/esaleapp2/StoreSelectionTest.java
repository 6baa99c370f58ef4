/*
 * Checks the store list shown after login. It builds the list as the login opens it and waits
 * until its rows are both counted and laid out. Then it taps a store, either directly or after
 * filtering by name. The checks cover which warehouse ends up in the shared login state, that
 * permissions are loaded, and that the home screen starts.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreSelectionTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void tappingAStoreChecksThePermissionsAndOpensHome() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        // Clearing the permissions first means the later non-null check proves that tapping a
        // store loaded them.
        MyConfig.userPermission = null;
        final ActivityWarehouseSelection activity = storeList();
        RecyclerView list = activity.findViewById(R.id.warehouse_selection_recycler_view);
        assertShows(list, 2);
        // The list is filled from SVR_Cloud.GetShopArea on the test ERP server, and its call log
        // must record that call.
        assertTrue(TestErp.SERVER.calls().contains("SVR_Cloud.GetShopArea"));

        // Taps the second row, which the checks below expect to be warehouse "2".
        list.getChildAt(1).performClick();
        // waitFor gives up after 30 seconds and returns false, so a screen that never starts fails
        // here instead of hanging.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // peek leaves the intent queued, so getNextStartedActivity below still reads it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", HomePackageHandler.loginUserInfo.getLoginCK().getWarehouseID());
        assertNotNull(MyConfig.userPermission);
        assertTrue(MyConfig.userPermission.isLinshouOut());
    }

    @Test
    public void aStoreChosenAfterASearchIsTheOneShown() throws Exception {
        TestLogin.behindLicence("zhaoliu", "123456");
        ActivityWarehouseSelection activity = storeList();
        RecyclerView list = activity.findViewById(R.id.warehouse_selection_recycler_view);
        assertShows(list, 2);
        ((EditText) activity.findViewById(R.id.et_search)).setText("总仓");
        assertShows(list, 1);
        list.getChildAt(0).performClick();
        // The toast shows the chosen store's name, so it confirms which row was tapped.
        assertEquals("总仓", ShadowToast.getTextOfLatestToast());
        assertEquals("3", HomePackageHandler.loginUserInfo.getLoginCK().getWarehouseID());
        assertEquals("总仓", HomePackageHandler.loginUserInfo.getLoginCK().getWarehouseName());
    }

    /** The store list as the login opens it (request_code 1). */
    private static ActivityWarehouseSelection storeList() {
        // An explicit component name plus request_code 1, the extra the list reads to know it was
        // opened from the login.
        Intent intent = new Intent().putExtra("request_code", 1)
                .setClassName("com.elroto.esaleapp2", ActivityWarehouseSelection.class.getName());
        return Robolectric.buildActivity(ActivityWarehouseSelection.class, intent).setup().get();
    }

    /** Waits until the list shows this many rows. */
    private static void assertShows(final RecyclerView list, final int rows) throws InterruptedException {
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Needs both the adapter count and the laid-out child count, so the rows can be
                // clicked by position once this holds.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        }));
    }
}
