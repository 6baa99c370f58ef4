/*
 * Singleton with no state of its own; every method works on folders found from the passed Context.
 * getCacheSize walks the cache and WebView folders recursively and formats the sum, while the
 * clear methods delete folder contents but leave the top folders in place. clearImageAllCache
 * splits its work between the calling thread and a background thread, so the disk cache may still
 * be clearing when it returns, and a size read right after can be stale.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's caches: the internal and external cache folders (Glide keeps its
 * disk cache in the internal one) and the WebView data.
 */
public class CacheUtil {
    private static CacheUtil instance;

    private CacheUtil() {
    }

    /**
     * Lazy and unsynchronized; the instance has no fields, so any instance behaves the same.
     */
    public static CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /**
     * Total size of the cache folders and the WebView folder, formatted with two decimals, e.g.
     * "0.00MB" for an empty cache or "1.25GB" from one gigabyte on.
     */
    public String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as zero.
        size += getFolderSize(context.getExternalCacheDir());
        size += getFolderSize(getWebViewDir(context));
        return formatSize(size);
    }

    /**
     * Clears Glide's memory cache (on the main thread) and its disk cache (on a worker thread, as
     * Glide requires), then empties the rest of the cache folders. Glide's own folder is left to
     * Glide, which keeps its cache journal in there.
     */
    public void clearImageAllCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide's clearMemory must run on the main thread, so from any other thread the memory
        // cache is left as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(appContext).clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The folder to keep is matched with File.equals, which compares paths, so it is skipped
        // only when a listed child has the same path as this one.
        File glideDir = Glide.getPhotoCacheDir(appContext);
        deleteFolderContent(context.getCacheDir(), glideDir);
        deleteFolderContent(context.getExternalCacheDir(), glideDir);
    }

    /**
     * Deletes the WebView databases and folders, which hold the pages and files WebView cached.
     */
    public void clearWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        deleteFolderContent(new File(context.getCacheDir(), "webviewCache"));
        deleteFolderContent(new File(context.getCacheDir(), "WebView"));
        deleteFolderContent(getWebViewDir(context));
    }

    private File getWebViewDir(Context context) {
        // app_webview sits next to files/ in the app's data folder, the parent of getFilesDir().
        return new File(context.getFilesDir().getParentFile(), "app_webview");
    }

    private long getFolderSize(File file) {
        // A null or missing path counts as zero, and a folder that cannot be listed adds nothing
        // instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private void deleteFolderContent(File dir) {
        deleteFolderContent(dir, null);
    }

    /**
     * Deletes everything inside dir except the folder keep (may be null).
     */
    private void deleteFolderContent(File dir, File keep) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it cannot read, in which case nothing is deleted.
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.equals(keep)) {
                continue;
            }
            // Children are emptied first because File.delete fails on a non-empty folder; delete
            // results are not checked, so a file that cannot be removed stays without notice.
            if (child.isDirectory()) {
                deleteFolderContent(child, null);
            }
            child.delete();
        }
    }

    private String formatSize(long size) {
        // Binary units: e.g. 1,310,720 bytes give 1.25 and so "1.25MB", and 1536 MB switch to
        // "1.50GB"; Locale.US keeps the decimal point a dot.
        double mb = size / 1024.0 / 1024.0;
        if (mb >= 1024) {
            return String.format(Locale.US, "%.2fGB", mb / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", mb);
    }
}
