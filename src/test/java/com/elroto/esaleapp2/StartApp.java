/*
 * Launches the app the way a launcher would, under Robolectric on a fixed 360x640 dp xhdpi screen
 * with native graphics so that drawing yields real pixels, and saves the window as a PNG. It then
 * answers the first-start permission prompts. When -Duser is given, it fills the login form from
 * system properties, clicks login, waits for any toast and saves a second PNG. The save helper
 * renders a view tree into an ARGB bitmap and writes it to a file path.
 */
package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elroto.esaleapp2.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): the ERP stand-in on 127.0.0.1, the app from its launcher with its own
 * application class, a picture of the screen in target/start.png; it answers the first start's permission
 * tips with OK and allows the permissions. With -Dip=, -Duser= and -Dpassword=
 * it types them into the login form, presses 登录 and saves target/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void start() throws Exception {
        System.out.println("ERP stand-in at " + TestErp.SERVER.url());
        // The intent is the package manager's launcher entry for the app's own package, so the
        // activity starts with the same action and category a home screen would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, resume and makes the window visible, so the decor view is
        // laid out before the first picture is taken.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return false;
            }
        });
        save(activity.getWindow().getDecorView(), "target/start.png");
        // the first start asks for the app's permissions: the user presses OK and allows them
        TestLoginScreen.allowPermissions(activity);
        String user = System.getProperty("user");
        // The login step runs only when -Duser is set. The ip field defaults to 8001 and the
        // password to an empty string.
        if (user != null) {
            ((EditText) activity.findViewById(R.id.et_ip)).setText(System.getProperty("ip", "8001"));
            ((EditText) activity.findViewById(R.id.et_user)).setText(user);
            ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            Thread.sleep(350);
            activity.findViewById(R.id.btn_login).performClick();
            TestErp.waitFor(new TestErp.Condition() {
                @Override
                public boolean holds() {
                    // Any toast ends the wait, whether it reports success or failure. Its text is
                    // printed afterwards.
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            // Runs main-looper tasks that are due, so work posted after the toast is drawn before
            // the picture.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            save(activity.getWindow().getDecorView(), "target/login.png");
        }
    }

    private static void save(View view, String file) throws IOException {
        // Bitmap.createBitmap rejects a width or height of zero, so a view that is not laid out
        // yet gives a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder is missing,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
