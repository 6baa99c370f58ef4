/*
 * Drives the login screen the way a user first meets it. start launches MainActivity from the
 * launcher intent, after forcing the test server to start. allowPermissions confirms the
 * permission tips dialog and grants whatever the activity then requests. started scans the intents
 * the activity has started, and type and text fill and read the form's fields.
 */
package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.tools.TipsDialog;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen as a user meets it: started from the launcher; on the first start the app asks for its
 * permissions (TipsDialog, then the system's request), which the user allows.
 */
public final class TestLoginScreen {
    private TestLoginScreen() {
    }

    /**
     * Starts the launcher activity, as the app is opened. The ERP stand-in is started first, so that the
     * app's fixed addresses (read once, when their class is first used) point at it.
     */
    public static MainActivity start() {
        // Touching SERVER runs TestErp's static setup, so the address properties exist before the
        // app reads them.
        TestErp.SERVER.url();
        Application app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent, so the activity starts with the same action and category as
        // when opened from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Presses 确定 on the first start's permission tips, then allows what the system asks for. */
    public static void allowPermissions(MainActivity activity) {
        TipsDialog tips = null;
        // If more than one tips dialog is showing, the last one in the shown list is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TipsDialog && dialog.isShowing()) {
                tips = (TipsDialog) dialog;
            }
        }
        if (tips == null) {
            throw new IllegalStateException("no permission tips shown");
        }
        tips.findViewById(R.id.confirm_button).performClick();
        // Clicking confirm only posts the permission request, so the looper must run before the
        // request can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Grants the permissions at the application level, then reports every one as granted,
            // in the order requested, to the activity's callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /** Types into the login form. */
    public static void type(MainActivity activity, String ip, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_ip)).setText(ip);
        ((EditText) activity.findViewById(R.id.et_user)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    /** Whether the activity has started the given screen (looking through everything it started). */
    public static boolean started(Activity activity, Class<?> screen) {
        // Each getNextStartedActivity call removes an intent from the queue. Intents up to and
        // including a match are consumed, and the queue is emptied when there is no match.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            // Intents without an explicit component are skipped.
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String text(MainActivity activity, int id) {
        // Casts to EditText, so it only works for the form's input fields.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
