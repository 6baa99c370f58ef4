/*
 * File helpers for external storage. They check that storage is mounted and writable, create a
 * folder under the storage root or the public Pictures directory, and write text files, either
 * overwriting or appending.
 */
package com.elroto.esaleapp2.utils;

import android.os.Environment;

import com.elroto.esaleapp2.tools.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * True whenever storage is writable, because makeSDCardDir ignores the result of mkdir, so a
     * folder that already exists or could not be made still counts.
     */
    public static boolean checkSDAndMakeDataDir(String path) {
        File file = makeSDCardDir(path);
        if (file == null)
            return false;
        return true;

    }

    public static File makeAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);

        // mkdir returns false both when the folder already exists and when creation fails, and the
        // File is returned in either case. In release builds the log gets an empty string.
        if (!file.mkdir()) {
            MyLog.e(MyLog.isDebug() ? "Directory not created:" + file.getPath() : "");
        } else {
            MyLog.e(MyLog.isDebug() ? "Directory created:" + file.getPath() : "");
        }
        return file;
    }

    public static boolean sdCardIsAvailable() {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File sd = new File(Environment.getExternalStorageDirectory().getPath());
            MyLog.e(MyLog.isDebug() ? "sd = " + sd : "");
            // Mounted alone is not enough. The root must also be writable, or this returns false.
            return sd.canWrite();
        } else {
            return false;
        }
    }

    /**
     * mkdir makes only the last path segment. For "a/b", "b" is created only if "a" already
     * exists.
     */
    public static File makeSDCardDir(String sDcardDir) {
        if (sdCardIsAvailable()) {
            File file = new File(Environment.getExternalStorageDirectory(), sDcardDir);
            MyLog.e(MyLog.isDebug() ? "Directory:" + Environment.getExternalStorageDirectory() : "");
            file.mkdir();
            return file;
        }
        return null;
    }

    /**
     * Replaces any existing file content. A null message writes an empty file, and the text is
     * encoded with the platform default charset.
     */
    public static void savetTXTFile1(String sDcardDir, String saveFileName, String msg) {
        try {
            makeSDCardDir(sDcardDir);//如果没有指定文件夹就创建文件夹
            File file = new File(sDcardDir, saveFileName);
            FileOutputStream out = new FileOutputStream(file);
            if (msg == null) msg = "";
            out.write(msg.getBytes());
            out.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeking to the current length turns the rw open into an append. Each call adds msg plus CRLF
     * encoded as GBK, and a null msg is written as the text "null".
     */
    public static void savetTXTFile(String sDcardDir, String saveFileName, String msg) {

        makeSDCardDir(sDcardDir);//如果没有指定文件夹就创建文件夹
        String tempStr = "";
        tempStr = msg + "\r\n";

        File file = new File(sDcardDir, saveFileName);
        try {
            RandomAccessFile fis = new RandomAccessFile(file, "rw");
            fis.seek(file.length());
            fis.write(tempStr.getBytes("GBK"));
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
