/*
 * Shrinks bitmaps so their longer side fits a pixel limit.
 */
package com.elroto.esaleapp2.tools;

import android.graphics.Bitmap;

/**
 * Image scaling.
 */
public class PhotoHandler {

    /**
     * Scales the image down so that its longer side is at most maxSize pixels, keeping the aspect
     * ratio. Smaller images (and null) are returned as they are.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // A maxSize of zero or less means no limit, and the input bitmap itself comes back.
        if (longer <= maxSize || maxSize <= 0) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        // Example: 4000x3000 with maxSize 1000 gives scale 0.25 and 1000x750; max(1, ...) keeps a
        // very thin image at least one pixel wide.
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
