/*
 * Exercises the avatar and password settings reached from the 我的 tab of the home screen. The
 * avatar tests open the picture screen from the tab, feed it a gallery picture or a camera photo,
 * and upload it. They then decode the image the server kept for the user to check its size. The
 * password tests fill the change-password dialog and read the toast it leaves once its progress
 * display is gone. They then check the result by sending ipsvr.Login requests straight to the
 * server. Each test logs in and picks a store through TestLogin before the home screen is built.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.elroto.esaleapp2.activity.ActivityPhone;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.AlterPwdDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 tab: the user's own avatar and password. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatarOnTheTab() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        TestLogin.chooseStore("1");
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        // The tab fragment's view holds both the avatar view and the rows tapped below.
        FragmentTask tab = TestMine.openMineTab(home);
        final ImageView head = tab.getView().findViewById(R.id.imgHead);

        tab.getView().findViewById(R.id.rlUpImg).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityPhone.class.getName(), open.intent.getComponent().getClassName());
        // Pausing home, starting the picture screen and only then stopping home follows the order
        // Android uses when one activity opens another.
        homeScreen.pause();
        ActivityController<ActivityPhone> phoneScreen = Robolectric.buildActivity(ActivityPhone.class, open.intent).setup();
        homeScreen.stop();
        final ActivityPhone phone = phoneScreen.get();

        phone.findViewById(R.id.f_my_phone_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 320 by 240 picture, so both sides can be checked after the upload.
        Uri picture = TestMine.galleryPicture(320, 240);
        // The picture screen gets the gallery's answer as a successful result whose data is the
        // picture's URI.
        shadowOf(phone).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Thread.sleep(350);
        phone.findViewById(R.id.phone_upload).performClick();
        // The picture screen finishes itself once the upload is done, so its finishing marks the
        // end of the wait.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return phone.isFinishing();
            }
        }));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());

        // The MIME decoder accepts base64 split into lines. The stored image arrives at its own
        // 320 by 240, unlike the larger camera photo below.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(storedAvatar("2"))));
        assertEquals(320, sent.getWidth());
        assertEquals(240, sent.getHeight());

        // Returning follows Android's order: the picture screen pauses, home restarts and resumes,
        // then the picture screen stops and is destroyed. The avatar on the tab can only change
        // after home resumes.
        phoneScreen.pause();
        homeScreen.restart().resume();
        phoneScreen.stop().destroy();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // the picture Glide loaded, fitted into the square view
                return head.getDrawable() instanceof SquaringDrawable
                        && head.getDrawable().getCurrent() instanceof GlideBitmapDrawable;
            }
        }));
    }

    @Test
    public void aPhotoFromTheCameraCanBeTheAvatarToo() throws Exception {
        // The camera permission is granted before the tap, so the picture screen opens the camera
        // itself rather than asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestMine.openMineTab(home).getView().findViewById(R.id.rlUpImg).performClick();
        final ActivityPhone phone = Robolectric.buildActivity(ActivityPhone.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

        phone.findViewById(R.id.f_my_phone_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names the file the photo must be written to, and the test writes there
        // in the camera's place.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        // the camera writes the file that the app's FileProvider named
        assertEquals("com.elroto.esaleapp2.fileprovider", output.getAuthority());
        // The photo is saved in external storage under the URI's last path segment, the file the
        // picture screen will read back.
        OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // No data comes back with the result, because the photo is already in the output file.
        shadowOf(phone).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Thread.sleep(350);
        phone.findViewById(R.id.phone_upload).performClick();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return phone.isFinishing();
            }
        }));

        // the photo goes up scaled to 600 dots on its longer side
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(storedAvatar("1"))));
        // A 960 by 1280 photo scaled so its longer side is 600: the factor is 600 / 1280, which
        // gives 960 × 0.46875 = 450 for the width.
        assertEquals(450, sent.getWidth());
        assertEquals(600, sent.getHeight());
    }

    @Test
    public void thePasswordFormRefusesAnEmptyFieldAndAMismatchedRepeat() throws Exception {
        AlterPwdDialog form = openPasswordForm("zhangsan", "123456", "1");
        // No request may go out while the form refuses its input, which the unchanged call count
        // proves at the end.
        int calls = TestErp.SERVER.calls().size();

        assertEquals("当前密码不能为空！", save(form, "", "abc", "abc"));
        assertEquals("请输入新密码！", save(form, "123456", "", "abc"));
        assertEquals("请再次输入新密码！", save(form, "123456", "abc", ""));
        // The repeat differs from the new password only by a trailing space, which still counts as
        // a mismatch: the two fields are compared as typed.
        assertEquals("两次输入的新密码不匹配！", save(form, "123456", "abc", "abc "));
        // A refused save leaves the dialog open for another try.
        assertTrue(form.isShowing());
        assertEquals(calls, TestErp.SERVER.calls().size());
    }

    @Test
    public void aChangedPasswordIsTheOneTheLoginTakes() throws Exception {
        AlterPwdDialog form = openPasswordForm("lisi", "123456", "2");
        // Whatever the assertions do, the finally block sets the user's password back, so a
        // failure here does not leave a changed password behind.
        try {
            // With a wrong current password the change is refused. The login below shows the new
            // password was not taken.
            assertEquals("密码修改失败！", save(form, "654321", "lisi2027", "lisi2027"));
            assertTrue(form.isShowing());
            assertEquals("用户名或密码错误", login("lisi", "lisi2027").get("ErrorStr"));

            // With the right current password the change goes through and the dialog closes. After
            // that only the new password logs in.
            assertEquals("密码修改成功！", save(form, "123456", "lisi2027", "lisi2027"));
            assertFalse(form.isShowing());
            assertEquals(true, login("lisi", "lisi2027").get("LoginOK"));
            assertEquals("用户名或密码错误", login("lisi", "123456").get("ErrorStr"));
        } finally {
            // The request sends the changed password as OldPwd and the original as Pwd, which
            // reverses the change made above.
            TestLogin.post(new JSONObject().put("method", "AnService.Update_UserInfo").put("params", new JSONObject()
                    .put("UserID", "3").put("Pwd", "123456").put("OldPwd", "lisi2027")).toString());
        }
    }

    /** The password form, opened from the 我的 tab of the given user. */
    private static AlterPwdDialog openPasswordForm(String user, String password, String store) throws Exception {
        // The user, store and tab must all be set up before the password row can be tapped.
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(store);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTask tab = TestMine.openMineTab(home);
        tab.getView().findViewById(R.id.rlUpPwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened by the tap is the latest one, and the cast fails if another kind of
        // dialog appeared instead.
        AlterPwdDialog form = (AlterPwdDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        return form;
    }

    /** Fills the form, taps save and returns the message it shows. */
    private static String save(final AlterPwdDialog form, String current, String fresh, String repeat) throws Exception {
        ((EditText) form.findViewById(R.id.current_pwd)).setText(current);
        ((EditText) form.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) form.findViewById(R.id.confirm_new_password)).setText(repeat);
        // Clearing toasts first means the wait below can only be satisfied by a toast from this
        // save.
        ShadowToast.reset();
        form.findViewById(R.id.pwd_save).performClick();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Waits for a toast and for MyConfig's progress display to be gone, so the request
                // behind the save has ended before the message is read.
                return ShadowToast.getTextOfLatestToast() != null && MyConfig.getHud() == null;
            }
        }));
        return ShadowToast.getTextOfLatestToast();
    }

    private static JSONObject login(String user, String password) throws Exception {
        // The same request fields the login screen sends through ipsvr.Login, with 8001 as the
        // IP-or-GouID.
        JSONObject params = new JSONObject().put("IPorGouID", "8001").put("Usrid", user).put("UsrPwd", password)
                .put("ServiceID", "").put("limitcount", "15");
        // Only the result object is returned. The callers read LoginOK on success and ErrorStr on
        // refusal.
        return new JSONObject(TestLogin.post(new JSONObject().put("version", "1.1").put("method", "ipsvr.Login")
                .put("params", params).toString())).getJSONObject("result");
    }

    /** The avatar the stand-in keeps for the user, as the app sent it. */
    private static String storedAvatar(String loginId) {
        // Only a users entry that has both the given LoginID and an Img counts. If none is found
        // the test fails with an AssertionError.
        for (JsonElement user : TestErp.SERVER.table("users")) {
            if (loginId.equals(((JsonObject) user).get("LoginID").getAsString()) && ((JsonObject) user).has("Img")) {
                return ((JsonObject) user).get("Img").getAsString();
            }
        }
        throw new AssertionError("no avatar stored");
    }
}
