/*
 * Image helpers that encode a bitmap or an image file as a Base64 JPEG string, decode one back,
 * save bitmaps to external storage and read files downsampled. getAndSave loads a URL with Glide,
 * encodes the bitmap on a new thread and posts the string to a fresh MyImageHolder. That Handler
 * is created in onResourceReady and so is bound to that thread's looper; its handleMessage passes
 * the string to the listener. The static myImageHolder and base64Str hold the latest holder and
 * result, and each call overwrites them.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.PhotoHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyImageHolder extends Handler {
    private static MyImageHolder myImageHolder;
    private OnCaseResultListener onCaseResultListener;
    private static String base64Str;
    private static String filePath = "";

    private MyImageHolder(OnCaseResultListener onCaseResultListener) {
        this.onCaseResultListener = onCaseResultListener;
    }

    /**
     * 质量压缩方法
     *
     * @param filePath 文件路径
     * @return 压缩后图片的base64
     */
    public static String bitmapToString(String filePath) {
        // Downsamples while decoding so the image is near 1280 by 960 before zoomImg resizes it.
        Bitmap bm = decodeSampledBitmapFromFile(filePath, 640 * 2, 480 * 2);
        bm = PhotoHandler.zoomImg(bm, 600);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        MyLog.e("last:" + bm.getWidth() + "|" + bm.getHeight());
        int options = 100;
        // Quality drops by 10 per pass until the size, in whole KB, is 100 or less. Example:
        // 150,000 bytes is 146 KB, so it retries at 90, and it stops once under 103,424 bytes.
        while(baos.toByteArray().length / 1024 > 100) {
            options -= 10;//每次都减少10
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] b = baos.toByteArray();
        Log.e("hlr", "压缩后的大小=" + b.length);
        // DEFAULT flags make the Base64 output wrap lines every 76 characters.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    public static void getAndSave(Context context, String imgUrl, OnCaseResultListener onCaseResultListener) {
        //清除内存中缓存的图片
        Glide.get(context).clearMemory();
        Log.e("分享图片地址链接分享", "分享图片地址：" + imgUrl);
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap>
                            glideAnimation) {
                        // Each load makes a new holder, which reports to the listener passed to
                        // this call.
                        myImageHolder = new MyImageHolder(onCaseResultListener);
                        final MyImageHolder holder = myImageHolder;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Encoding runs on its own thread, so the compression does not
                                // block the Glide callback thread.
                                String result = bitmapToBase64(resource);
                                base64Str = result;
                                // A null or empty result sends what 1, which handleMessage
                                // ignores, so the listener is never called.
                                if (result == null || result.length() == 0) {
                                    holder.sendEmptyMessage(1);
                                } else {
                                    holder.obtainMessage(0, result).sendToTarget();
                                }
                            }
                        }).start();
                    }
                });
    }

    /*
 *base64转为bitmap
 * @param 要转换的base64
 * @return bitmap
 */
    public static Bitmap base64ToBitmap(String base64ImageData) {

        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not an image.
        byte[] imgBytes = Base64.decode(base64ImageData, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);

    }

    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;

        ByteArrayOutputStream baos = null;

        try {

            // A null bitmap returns null.
            if (bitmap != null) {

                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // it, and the second close in finally does no harm.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();

                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {

                if (baos != null) {

                    baos.flush();

                    baos.close();

                }

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        return result;

    }

    public static String saveBitmap(Bitmap bitmap) {
        String tempPath = "";
        try {
            // Any failure to open or write the file returns an empty string; a directory that
            // mkdirs cannot create shows up as FileNotFoundException.
            String commodityimg = Environment.getExternalStorageDirectory() + "/commodityimg/";
            File file = new File(commodityimg);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            // The file is named from GetCurrentTime's string, so two saves with the same string
            // write to the same file.
            String fileName = GetCurrentTime.getCurrentTime();
            File myCaptureFile = new File(commodityimg, fileName + ".jpg");
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.e("saveBitMap", "saveBitmap: " + "图片保存到" + Environment.getExternalStorageDirectory() + "/commodityimg/" + fileName);
            tempPath = Environment.getExternalStorageDirectory() + "/commodityimg/" + fileName + ".jpg";
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempPath;
    }

    /**
     * 获取到压缩后的图片
     *
     * @param filePath  文件路径
     * @param reqWidth  要显示的宽度
     * @param reqHeight 要显示的高度
     * @return 缩放后的图片
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight; the second decodes
        // the pixels with the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Example: 4000 by 3000 against 1280 by 960 gives ratios round(3.125)=3 for both, so each
        // side is cut to a third; 2000 by 1000 gives 2 and 1, and min takes 1. Images within both
        // limits stay at 1.
        if (width > reqWidth || height > reqHeight) {
            int widthRadio = Math.round(width * 1.0f / reqWidth);
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.min(widthRadio, heightRadio);
        }


        return inSampleSize;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 reaches the listener, and onCaseResultListener must be non-null here.
        if (msg.what == 0) {
            onCaseResultListener.onCaseResult((String) msg.obj);
        }
    }

    //回调接口
    public interface OnCaseResultListener {
        void onCaseResult(String base64);
    }
}
