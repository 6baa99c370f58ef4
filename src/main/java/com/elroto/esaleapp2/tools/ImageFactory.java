/*
 * Wraps BitmapFactory.decodeFile with a file check, so callers get null without a decode attempt
 * for absent paths.
 */
package com.elroto.esaleapp2.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads images from files.
 */
public class ImageFactory {

    /**
     * The image stored at path, or null when the file is missing or no image.
     */
    public static Bitmap getBitmap(String path) {
        // isFile() is also false for directories. The null check comes first because new
        // File(null) throws.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
