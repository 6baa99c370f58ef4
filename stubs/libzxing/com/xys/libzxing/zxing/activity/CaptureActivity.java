// Stand-in for the libzxing scan module (com.xys.libzxing, a local module of the original project): only what the app calls.
// There is no camera here: the "scan" decodes a picture with the zxing core library instead.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan screen that decodes a barcode / QR code from an image.
 * <p>
 * Input: the image is the intent extra {@link #EXTRA_IMAGE_PATH} ("image_path", a file path) or the
 * intent data Uri (file:// or content://). With neither, the screen offers a button to pick an
 * image (ACTION_GET_CONTENT, image/*).
 * <p>
 * Output: RESULT_OK with the decoded text in the extra "result"; RESULT_CANCELED when nothing
 * decodes (a message is shown) or the user cancels.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_RESULT = "result";

    private static final int REQ_PICK = 0x5ca1;
    private static final int MAX_SIDE = 2048;

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        setContentView(buildView());

        Intent intent = getIntent();
        String path = intent.getStringExtra(EXTRA_IMAGE_PATH);
        Uri uri = intent.getData();
        if (path != null || uri != null) {
            Bitmap bitmap = path != null ? loadFile(path) : loadUri(uri);
            String text = decode(bitmap);
            if (text != null) {
                deliver(text);
            } else {
                // Unlike the library's camera screen, which keeps trying new preview frames until
                // a code is found, a failed decode here shows a short message and closes at once
                // with RESULT_CANCELED.
                Toast.makeText(this, "未识别到二维码/条码", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private View buildView() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        status = new TextView(this);
        status.setText("请选择一张包含二维码或条码的图片");
        status.setGravity(Gravity.CENTER);
        status.setPadding(0, pad, 0, pad);
        root.addView(status);

        Button pick = new Button(this);
        pick.setText("从相册选择");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
                chooser.setType("image/*");
                try {
                    startActivityForResult(chooser, REQ_PICK);
                } catch (ActivityNotFoundException e) {
                    status.setText("没有可用的图片选择程序");
                }
            }
        });
        root.addView(pick);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(loadUri(data.getData()));
        if (text != null) {
            deliver(text);
        } else {
            status.setText("未识别到二维码/条码，请换一张图片");
            setResult(RESULT_CANCELED);
        }
    }

    private void deliver(String text) {
        Intent result = new Intent();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_RESULT, text);
        result.putExtras(extras);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Returns the decoded text, or null when there is no image or no code in it. */
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(binary, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private static Bitmap loadFile(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap loadUri(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return loadFile(uri.getPath());
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
