/*
 * Tests the update check against the update file served by TestErp.SERVER. Before each test, the
 * first entry of that file is read over HTTP; afterwards it is written back with setUpdate, so one
 * test's announced version does not carry into the next. One test announces version code 2 and
 * expects a dialog on start, with the version name in its title and the description as its
 * message. The other announces code 1 and expects only the "latest version" toast from the check
 * button.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.elroto.esaleapp2.activity.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check (tools/CheckUpdate against the update file esale3.txt): on start and by the 检查更新 button. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public LibState libs = new LibState();

    private JSONObject announced;

    @Before
    public void readWhatTheUpdateFileSays() throws Exception {
        try (InputStream in = new URL(TestErp.SERVER.url() + "/esale3.txt").openStream()) {
            // The \A delimiter makes next return the whole stream as one string; only the array's
            // first object is kept, and an empty file makes next throw.
            announced = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject(0);
        }
    }

    @After
    public void putItBack() throws Exception {
        // Only verCode, verName and Desc are restored, the three values setUpdate takes.
        TestErp.SERVER.setUpdate(announced.getInt("verCode"), announced.getString("verName"), announced.getString("Desc"));
    }

    @Test
    public void aNewerVersionIsOfferedOnStartWithItsDescription() throws Exception {
        TestErp.SERVER.setUpdate(2, "1.1", "1、新增库存调拨扫码\n2、修复已知问题");
        TestLoginScreen.start();
        // The result of waitFor is asserted, so a timeout fails the test.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        }));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否升级到1.1版本？", shadowOf(dialog).getTitle().toString());
        assertEquals("1、新增库存调拨扫码\n2、修复已知问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theCheckButtonSaysWhenThereIsNoNewerVersion() throws Exception {
        TestErp.SERVER.setUpdate(1, "1.0", "当前版本");
        MainActivity activity = TestLoginScreen.start();
        Thread.sleep(350);
        activity.findViewById(R.id.btn_check_update).performClick();

        assertTrue(TestErp.waitFor(LoginTest.toastIs("当前为最新版本")));
        // A null latest alert dialog shows that neither the start-up check nor the button offered
        // an upgrade.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
