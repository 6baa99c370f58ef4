// Stand-in for the wildma PictureSelector library (com.wildma.pictureselector 1.x): only what the app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Has no screen of its own: it opens the system's image chooser (and the camera when asked),
 * crops the picked picture, writes it as a PNG in the cache folder and finishes with the file's
 * path in the extra "image_Path". If nothing was picked or the picture cannot be read, it
 * finishes as cancelled with no Intent.
 */
public class PictureSelectActivity extends Activity {

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_CROP_WIDTH = "crop_width";
    static final String EXTRA_CROP_HEIGHT = "crop_height";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the chooser is already open
        }
        // The stub opens the system chooser straight away, while the library first shows its own
        // dialog that offers the camera, the album or cancel.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            // Without EXTRA_OUTPUT the camera returns a small bitmap in the extra "data".
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera.resolveActivity(getPackageManager()) != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            Bitmap picture = readPicture(data);
            if (picture != null) {
                path = save(crop(picture));
            }
        }
        if (path != null) {
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_PATH, path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap readPicture(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Halve the decoded size while it stays at least twice the crop size.
            int want = Math.max(1, Math.max(intExtra(EXTRA_CROP_WIDTH), intExtra(EXTRA_CROP_HEIGHT)));
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= want * 2 && bounds.outHeight / (sample * 2) >= want * 2) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The stub makes a fixed centre cut with no crop screen, while the library lets the user
     * choose the area in the system crop screen.
     */
    private Bitmap crop(Bitmap source) {
        int width = intExtra(EXTRA_CROP_WIDTH);
        int height = intExtra(EXTRA_CROP_HEIGHT);
        int aspectX = intExtra(EXTRA_ASPECT_X);
        int aspectY = intExtra(EXTRA_ASPECT_Y);
        Bitmap cut = source;
        if (aspectX > 0 && aspectY > 0) {
            int w = source.getWidth();
            int h = source.getHeight();
            if ((long) w * aspectY > (long) h * aspectX) {
                w = (int) ((long) h * aspectX / aspectY);
            } else {
                h = (int) ((long) w * aspectY / aspectX);
            }
            w = Math.max(1, w);
            h = Math.max(1, h);
            cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        }
        if (width > 0 && height > 0) {
            cut = Bitmap.createScaledBitmap(cut, width, height, true);
        }
        return cut;
    }

    private String save(Bitmap bitmap) {
        File dir = new File(getCacheDir(), "pictureselector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    private int intExtra(String name) {
        return getIntent().getIntExtra(name, 0);
    }
}
