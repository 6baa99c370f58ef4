/*
 * Covers the 我的 tab's rows: payment account, about, cache clearing, the allow-new-goods switch and
 * log off. Each test logs in through home(), opens the tab through TestMine, clicks a row, and
 * then checks the started intent, toast, dialog, view or saved preference. home() clears the
 * intents started during setup, so getNextStartedActivity returns only what a click opened. One
 * test also checks that HandlerActivity's list of screens drops a screen once it is destroyed.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityAboutDevice;
import com.elroto.esaleapp2.activity.ActivityPaySet;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.TipsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 我的 tab: payment account, about, cache, the stock-take switch and log off. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {
    /**
     * Resets shared library state and the request-running flag between tests.
     */
    @Rule
    public LibState libs = new LibState();

    @Test
    public void thePaymentAccountIsKeptForThePaymentPlugIn() throws Exception {
        // home() logs in and picks store 1 before building the home screen.
        HomeActivity home = home();
        FragmentTask tab = TestMine.openMineTab(home);
        tab.getView().findViewById(R.id.rlZhiFu).performClick();
        // Only the click's intent is seen here, because home() cleared the intents started during
        // setup.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPaySet.class.getName(), open.getComponent().getClassName());
        // The settings screen is built from the captured intent, so it starts just as it would on
        // the device.
        ActivityPaySet pay = Robolectric.buildActivity(ActivityPaySet.class, open).setup().get();
        assertEquals("支付设置", text(pay.findViewById(R.id.default_title_text)));

        ((EditText) pay.findViewById(R.id.pay_set_username)).setText("shop8001");
        // With the password still empty, saving must be refused.
        pay.findViewById(R.id.pay_set_save).performClick();
        assertEquals("收款密码不能为空", ShadowToast.getTextOfLatestToast());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(pay);
        // A refused save stores nothing, not even the username that was filled in.
        assertNull(settings.getString("pay_username", null));
        Thread.sleep(350);
        ((EditText) pay.findViewById(R.id.pay_set_password)).setText(" k3y ");
        // The password was typed with spaces around it; it is saved trimmed, as the next checks
        // show.
        pay.findViewById(R.id.pay_set_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("shop8001", settings.getString("pay_username", null));
        assertEquals("k3y", settings.getString("pay_password", null));

        // A fresh screen from the same intent must show the saved username, which shows it is
        // loaded from the preferences.
        pay = Robolectric.buildActivity(ActivityPaySet.class, open).setup().get();
        assertEquals("shop8001", text(pay.findViewById(R.id.pay_set_username)));
    }

    @Test
    public void aboutShowsTheDeviceTheExpiryDateAndTheVersions() throws Exception {
        // Granting the phone-state permission and setting a device id lets the about screen show
        // that id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000017");
        HomeActivity home = home();
        FragmentTask tab = TestMine.openMineTab(home);
        assertEquals("2020-01-01", text(tab.getView().findViewById(R.id.expire_date)));

        // Opens the about screen, which is built below from the captured intent.
        tab.getView().findViewById(R.id.rlAboutSoft).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAboutDevice.class.getName(), open.getComponent().getClassName());
        ActivityAboutDevice about = Robolectric.buildActivity(ActivityAboutDevice.class, open).setup().get();
        // The about screen reports the network, server version, software edition, expiry date and
        // device id.
        assertEquals("联网", text(about.findViewById(R.id.about_device_current_network)));
        assertEquals(HomePackageHandler.loginUserInfo.getSvrVer(), text(about.findViewById(R.id.about_device_server_version)));
        assertEquals("ERP", text(about.findViewById(R.id.about_device_software)));
        assertEquals("2020-01-01", text(about.findViewById(R.id.about_device_valid_date)));
        assertEquals("860000000000017", text(about.findViewById(R.id.about_device_device_id)));
    }

    @Test
    public void aClosedScreenIsNoLongerHeld() {
        // setup takes the screen through create, start and resume.
        ActivityController<ActivityPaySet> pay = Robolectric.buildActivity(ActivityPaySet.class).setup();
        // HandlerActivity's private static list is read by reflection to see which screens it
        // holds.
        List<?> held = ReflectionHelpers.getStaticField(HandlerActivity.class, "activities");
        assertTrue(held.contains(pay.get()));
        // After destroy, the screen must no longer be in the list.
        pay.destroy();
        assertFalse(held.contains(pay.get()));
    }

    @Test
    public void clearingTheCacheBringsTheSizeShownDown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 2 MB in the cache directory and 1 MB in the WebView cache, 3 MB in all.
        write(new File(app.getCacheDir(), "pictures/a.jpg"), 2 * 1024 * 1024);
        // The WebView cache lies beside the files directory, under app_webview, and still counts
        // toward the size shown.
        write(new File(app.getFilesDir().getParentFile(), "app_webview/Cache/data_1"), 1024 * 1024);
        HomeActivity home = home();
        FragmentTask tab = TestMine.openMineTab(home);
        TextView size = tab.getView().findViewById(R.id.tvKb);
        // The shown size counts both directories: 2 MB plus 1 MB is "3.00MB".
        assertEquals("3.00MB", size.getText().toString());

        // Clearing asks first; idling the main looper lets the dialog appear before it is read.
        tab.getView().findViewById(R.id.rlClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialog ask = (TipsDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes both directories' contents and updates the size text.
        ask.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00MB", size.getText().toString());
        // A second clear with nothing left reports that the cache is already clean instead of
        // asking again.
        tab.getView().findViewById(R.id.rlClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经干净咯~", ShadowToast.getTextOfLatestToast());

        // measured again when the tab comes back
        size.setText("");
        // Blanking the text first shows that reopening the tab writes the size again, not that the
        // old text survived.
        tab = TestMine.reopenMineTab(home);
        assertEquals("0.00MB", size.getText().toString());
    }

    @Test
    public void theAllowNewGoodsSwitchIsKeptWhereTheTabShowsIt() throws Exception {
        HomeActivity home = home();
        FragmentTask tab = TestMine.openMineTab(home);
        // The switch row is hidden for the default login.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.inventory_allow_new).getVisibility());

        // the switch is for the ERP servers on the weighing stock-take ports, e.g. 7578
        HomePackageHandler.loginUserInfo.setTargetPort("7578");
        // A new home screen is built, because the tab checks the port only when it is set up.
        tab = TestMine.openMineTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.inventory_allow_new).getVisibility());
        Switch allowNew = tab.getView().findViewById(R.id.allow_new);
        // The switch starts on, matching the default of true in the getBoolean call below.
        assertTrue(allowNew.isChecked());
        allowNew.performClick();
        // One click turns it off and saves false under "allowNew".
        assertFalse(SystemPreferences.getBoolean("allowNew", true));

        // Another new home screen must read the saved false back.
        tab = TestMine.openMineTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertFalse(((Switch) tab.getView().findViewById(R.id.allow_new)).isChecked());
    }

    @Test
    public void loggingOffAfterConfirmingReturnsToTheLoginScreen() throws Exception {
        HomeActivity home = home();
        FragmentTask tab = TestMine.openMineTab(home);
        // Logging off asks for confirmation first.
        tab.getView().findViewById(R.id.rlJinXiaoBi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialog ask = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定注销当前用户？", text(ask.findViewById(R.id.tips_body)));
        // Cancelling must not start any screen.
        ask.findViewById(R.id.cancle_button).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        tab.getView().findViewById(R.id.rlJinXiaoBi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ask = (TipsDialog) ShadowDialog.getLatestDialog();
        // Confirming opens the login screen, MainActivity.
        ask.findViewById(R.id.confirm_button).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Logs in, picks store 1, builds the home screen, and drops the intents started during setup.
     */
    private static HomeActivity home() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without this, getNextStartedActivity could return a screen opened during setup instead
        // of the one a click opened.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Writes a zero-filled file of the given size, creating its parent directories first.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(new byte[bytes]);
        } finally {
            out.close();
        }
    }
}
