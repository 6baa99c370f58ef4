/*
 * Tests MainActivity's login form, each case starting it through TestLoginScreen.start and
 * granting permissions. The remember box restores saved fields on the next start, and unchecking
 * it stops that. The off-line button fills fixed fields and leads to an error toast. An empty user
 * or password is refused by toast with no server call. A scanned QR code fills IP and user: the
 * test draws a real code image with ZXing, gives its path to CaptureActivity and passes that
 * activity's result back.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.elroto.esaleapp2.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The login form's own rules: remembered fields, the off-line (demo) account, empty fields, scan to fill. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {
    @Rule
    public LibState libs = new LibState();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rememberedFieldsAreRestoredOnTheNextStart() throws Exception {
        MainActivity first = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(first);
        CheckBox remember = first.findViewById(R.id.cb_remember_password);
        // Checks the box before the preferences are written, so the next start reads them back.
        remember.performClick();
        assertTrue(remember.isChecked());
        // what MainActivity.onResponse saves after a login that passes the licence check (the stand-in's never does)
        PreferenceManager.getDefaultSharedPreferences(first).edit().putString("login_ip", "8001")
                .putString("login_user", "zhangsan").putString("login_password", "123456").apply();
        first.finish();

        MainActivity next = TestLoginScreen.start();
        assertTrue(((CheckBox) next.findViewById(R.id.cb_remember_password)).isChecked());
        assertEquals("8001", TestLoginScreen.text(next, R.id.et_ip));
        assertEquals("zhangsan", TestLoginScreen.text(next, R.id.et_user));
        assertEquals("123456", TestLoginScreen.text(next, R.id.et_password));

        ((CheckBox) next.findViewById(R.id.cb_remember_password)).performClick();
        MainActivity third = TestLoginScreen.start();
        assertEquals("", TestLoginScreen.text(third, R.id.et_user));
    }

    @Test
    public void theOffLineButtonLogsInWithTheDemoAccount() throws Exception {
        MainActivity activity = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(activity);
        // The sleep gets past the click filter, so the click is not ignored.
        Thread.sleep(350);
        activity.findViewById(R.id.Off_line_login).performClick();

        assertEquals("YOUR_ACCOUNT_ID", TestLoginScreen.text(activity, R.id.et_ip));
        assertEquals("Superuser", TestLoginScreen.text(activity, R.id.et_user));
        assertEquals("YOUR_PASSWORD", TestLoginScreen.text(activity, R.id.et_password));
        // The toast comes after the login attempt's answer, so it is awaited rather than read at
        // once.
        assertTrue(TestErp.waitFor(LoginTest.toastIs("账号不存在，请检查IP或购买ID")));
    }

    @Test
    public void anEmptyUserOrPasswordIsRefusedBeforeAnyCall() throws Exception {
        MainActivity activity = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(activity);
        // The recorded call count before the clicks must be the same after both refusals.
        int before = TestErp.SERVER.calls().size();

        TestLoginScreen.type(activity, "8001", "", "admin123");
        Thread.sleep(350);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        TestLoginScreen.type(activity, "8001", "admin", "");
        Thread.sleep(350);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestErp.SERVER.calls().size());
    }

    @Test
    public void aScannedLoginCodeFillsIpAndUser() throws Exception {
        MainActivity activity = TestLoginScreen.start();
        TestLoginScreen.allowPermissions(activity);
        // The password "old" is typed so the scan can be seen to clear it.
        TestLoginScreen.type(activity, "", "", "old");
        Thread.sleep(350);
        activity.findViewById(R.id.fast_login).performClick();
        // The scan intent is kept because the result must be delivered against it.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // the code the user holds up to the camera
        File code = qrCode("{\"IPorGouID\":\"8001\",\"UsrID\":\"lisi\"}");
        // The screen gets the scan intent plus an image path, and must finish at once with
        // RESULT_OK.
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra(CaptureActivity.EXTRA_IMAGE_PATH, code.getPath())).setup();
        assertTrue(capture.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        // Hands CaptureActivity's result intent to MainActivity as the answer to the scan request.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());

        assertEquals("8001", TestLoginScreen.text(activity, R.id.et_ip));
        assertEquals("lisi", TestLoginScreen.text(activity, R.id.et_user));
        assertEquals("", TestLoginScreen.text(activity, R.id.et_password));
    }

    private File qrCode(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black pixels and all others white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // TemporaryFolder is fresh for each test, so this fixed file name is created only once.
        File file = folder.newFile("login-code.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
