// Stand-in for the wildma PictureSelector library (com.wildma.pictureselector 1.x): only what the app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts PictureSelectActivity for a result. The calling activity's onActivityResult then gets
 * the request code given to create and, when a picture was picked, an Intent whose extra
 * "image_Path" is the path of the cropped picture file; a cancelled pick gives no Intent.
 */
public class PictureSelector {

    /** Extra of the result Intent that holds the picture's file path. */
    public static final String PICTURE_PATH = "image_Path";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * showCamera also offers the camera. The picture is cut to aspectX:aspectY around its centre
     * and scaled to cropWidth x cropHeight pixels; sizes of 0 or less keep it as it is.
     */
    public void selectPicture(boolean showCamera, int cropWidth, int cropHeight, int aspectX,
                              int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_WIDTH, cropWidth);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_HEIGHT, cropHeight);
        intent.putExtra(PictureSelectActivity.EXTRA_ASPECT_X, aspectX);
        intent.putExtra(PictureSelectActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}
