/*
 * Drives the login screen against the login gateway and checks how a refused login ends. Each test
 * starts the screen through TestLoginScreen, grants its permissions, fills the IP-or-GouID, user
 * and password fields, and taps login. It then waits on a polled condition until the expected
 * toast appears. Both tests also check that the warehouse selection screen never starts. toastIs
 * builds that condition from the latest toast's text.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with IP-or-GouID, user and password through the login gateway (ipsvr.Login). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aPasswordLoginIsRefusedByTheExpiryCheck() throws Exception {
        MainActivity activity = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(activity);
        int before = TestErp.SERVER.calls().size();
        // Both tests type the same IP-or-GouID and user and differ only in the password, so the
        // refusal they reach depends on that password alone.
        TestLoginScreen.type(activity, "8001", "admin", "admin123");
        Thread.sleep(350);
        activity.findViewById(R.id.btn_login).performClick();

        assertTrue(TestErp.waitFor(toastIs("移动助手已超出使用有效期，请联系客服！")));
        // This refusal comes after the gateway was reached, unlike the empty-IP case: the
        // ipsvr.Login call appears among the calls made since the count.
        assertTrue(TestErp.SERVER.calls().subList(before, TestErp.SERVER.calls().size()).contains("ipsvr.Login"));
        // The refused login must not move on to the warehouse selection screen.
        assertFalse(TestLoginScreen.started(activity, ActivityWarehouseSelection.class));
    }

    @Test
    public void aWrongPasswordShowsTheGatewaysError() throws Exception {
        MainActivity activity = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(activity);
        TestLoginScreen.type(activity, "8001", "admin", "wrong");
        Thread.sleep(350);
        activity.findViewById(R.id.btn_login).performClick();

        assertTrue(TestErp.waitFor(toastIs("用户名或密码错误")));
        assertFalse(TestLoginScreen.started(activity, ActivityWarehouseSelection.class));
    }

    /**
     * Calling equals on the expected text keeps a null latest toast, meaning none shown yet, a
     * plain false for the poll rather than an exception.
     */
    static TestErp.Condition toastIs(final String text) {
        return new TestErp.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
