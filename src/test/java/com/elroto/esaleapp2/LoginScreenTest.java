/*
 * Checks that the app's launcher entry opens the login form and that a login with an empty IP is
 * refused before any request goes out. The test builds the launcher activity from the package
 * manager's launch intent, fills only user and password, taps login and runs the main looper. It
 * then reads the latest toast and the server's call list. A count of calls taken before the tap
 * limits the final check to calls made by this login attempt.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.tool.XutilsApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void launcherShowsTheLoginFormAndRefusesAnEmptyIp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class the manifest names, so this fails if the
        // manifest points at any class other than XutilsApplication.
        assertTrue(app instanceof XutilsApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Counting first lets the last assertion look only at calls made after this point and
        // ignore any made during earlier setup.
        int before = TestErp.SERVER.calls().size();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        EditText ip = activity.findViewById(R.id.et_ip);
        assertTrue(ip.isShown());
        assertTrue(activity.findViewById(R.id.et_user).isShown());
        assertTrue(activity.findViewById(R.id.et_password).isShown());
        ((EditText) activity.findViewById(R.id.et_user)).setText("admin");
        ((EditText) activity.findViewById(R.id.et_password)).setText("admin123");
        // The IP field stays empty while user and password are filled, so the IP check is the only
        // one that can refuse this login.
        activity.findViewById(R.id.btn_login).performClick();
        // Runs the main-thread work queued by the click, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("IP不能为空", ShadowToast.getTextOfLatestToast());
        // Only the calls made since the count are searched, so an earlier test's login cannot
        // satisfy or break this check.
        assertFalse(TestErp.SERVER.calls().subList(before, TestErp.SERVER.calls().size()).contains("ipsvr.Login"));
    }
}
