/*
 * Lets the user take a camera photo or pick one from the gallery, preview it, and then either
 * upload it to the server as a Base64 JPEG (as a user avatar or a commodity image) or hand the
 * encoded image back to the caller. The launch mode arrives in the "entryMode" extra set by
 * startActionForResult. onActivityResult records where the image came from in loadImage and keeps
 * its file path in outputImage or chooseImagePath. OnClickUpload reads those to encode the image
 * with bitmapToString, then posts it through HttpUtil, whose callbacks run off the UI thread and
 * post UI work back with runOnUiThread. The back key, the title back button and a successful
 * upload all leave through closeActivity, which sets the result extras from upLoadImgPath and
 * currentUpLoadImgPath. The screen also shows the image cache size and can clear it.
 */
package com.elroto.esaleapp2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.CacheUtil;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.MyImageHolder;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.PhotoHandler;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_phone)
public class ActivityPhone extends BaseActivity implements NetRequest.OnNetResponseListener {
    /**
     * Captured from the static field when the activity is constructed; only getUpIconJSON reads
     * it.
     */
    private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;//当前登录用户
    //    拍照
    public static final int TAKE_PHOTO = 1;
    private Uri imageUri;
    /**
     * Target file the camera writes into, created in startPhotograph; its path is saved and
     * restored so a TAKE_PHOTO result can still find it if the activity is recreated while the
     * camera is open.
     */
    private File outputImage;
    //    剪裁照片
    public static final int CROP_PHOTO = 2;
    /**
     * Content or file URI for outputImage that is handed to the camera as EXTRA_OUTPUT.
     */
    private Uri uriForFile;
    //    从相册选择图片
    public static final int CHOOSE_PHOTO = 3;
    @ViewInject(R.id.clear_cache)
    private TextView clearCache;
    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.phone_upload)
    private TextView phoneUpload;
    @ViewInject(R.id.phone_content)
    private ImageView commodityPhoto;//商品照片
    /**
     * Chooses which file OnClickUpload encodes: 1 reads outputImage, 2 reads chooseImagePath, and
     * 0 encodes nothing.
     */
    private int loadImage = 0;//0未加载  1拍照  2相册
    /**
     * Defaults to -1 when the extra is missing. initData gives any value other than 0 or 1 the
     * selection title, but OnClickUpload and closeActivity test for exactly 2, so -1 uploads
     * through getData like mode 1.
     */
    private int entryMode;//0 头像上传  1 商品图片上传  其他 选择商品图片
    /**
     * Set to true only inside the success callbacks, on the UI thread; closeActivity reads it to
     * decide whether to return a result.
     */
    private boolean uploadSuccess = false;
    private String chooseImagePath;
    private Commodity commodity;
    /**
     * Holds the Base64 text produced by bitmapToString, not a file path; it becomes the upload
     * payload and the "uploadImgBasic64URL" extra.
     */
    private String upLoadImgPath = null;
    /**
     * File path of the image most recently encoded, returned to the caller as "phone_url".
     */
    private String currentUpLoadImgPath = null;
    /**
     * Base64 text of the last commodity upload the server accepted; only getData sets it, and
     * OnClickUpload compares against it to skip a repeat upload.
     */
    private String lastUpLoadImgPath = null;
    private ImageView ivvvv;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Must run before initData, which writes to the injected title and phoneUpload views.
        x.view().inject(this);
        // The mode is read before initData so the title and button text match it.
        entryMode = getIntent().getIntExtra("entryMode", -1);
        initData();
        ivvvv = findViewById(R.id.ivvvv);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputImage != null) {
            outState.putString("output_image", outputImage.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the camera file is restored; loadImage, chooseImagePath and the upload strings
        // return to their defaults after recreation.
        String outputPath = savedInstanceState.getString("output_image");
        if (outputPath != null) {
            outputImage = new File(outputPath);
        }
    }

    /**
     * The result is later set with code 1 rather than RESULT_OK (-1), so callers must check for 1.
     */
    public static void startActionForResult(Activity activity, int requestCode, String url, int entryMOde) {
        Intent intent = new Intent(activity, ActivityPhone.class);
        intent.putExtra("commodity_url", url);
        intent.putExtra("entryMode", entryMOde);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initData() {
        if (entryMode == 0) {
            //  用户照片上传
            title.setText("头像上传");
        } else if (entryMode == 1) {
            //  商品照片上传
            title.setText("商品图片上传");
        } else {
            //  选择图片
            title.setText("选择商品图片");
            phoneUpload.setText("完成");
        }
        // Read from the application-wide map under "current_commodity"; getUpLoadImgJSON
        // dereferences it, so a commodity upload depends on the caller having stored one there.
        commodity = (Commodity) MyApplication.getInstance().getmHashMap().get("current_commodity");
        String url = getIntent().getStringExtra("commodity_url");
        if (!TextUtils.isEmpty(url)) {
            // Skipping both the disk cache and the memory cache makes each open fetch the image at
            // the URL again instead of showing a cached copy.
            Glide.with(this).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fallback(R.mipmap.icon_no_picture).into(commodityPhoto);
        }
        // Fills the clear-cache label with the current size as soon as the screen opens.
        getCaCheSize();
    }


    /**
     * Decodes a sampled bitmap bounded by 1280x960, passes it through PhotoHandler.zoomImg with
     * 600, and re-encodes it as JPEG, lowering the quality until the size check passes, then
     * returns Base64 text.
     */
    public String bitmapToString(String path) {
        // 将Bitmap转换成字符串
        Bitmap bitmap = MyImageHolder.decodeSampledBitmapFromFile(path, 1280, 960);
        bitmap = PhotoHandler.zoomImg(bitmap, 600);
        //将Bitmap压缩成JPEG编码，质量为100%存储
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        MyLog.e("last:" + bitmap.getWidth() + "|" + bitmap.getHeight());
        // quality 是需要压缩的质量，逐步降低直到不超过100KB
        int quality = 100;
        // Integer division floors the KB count, so the loop stops once the length is below
        // 101*1024 bytes. For example, 103,000 bytes gives 100 and is accepted, while 103,500
        // gives 101 and triggers another pass at 10 points lower quality.
        while (bStream.toByteArray().length / 1024 > 100) {
            quality -= 10;
            // The stream is reset before each retry so it holds only the newest encoding, not the
            // earlier ones appended.
            bStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream);
        }
        byte[] bytes = bStream.toByteArray();
        Log.e("hlr", "压缩后的大小=" + bytes.length);
        // Base64.DEFAULT wraps lines every 76 characters, and those line breaks are part of the
        // returned string.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Wraps the Base64 image in a request object with version, method and params; returns null if
     * JSON building throws.
     */
    public String getUpLoadImgJSON(String image) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject paramsJSON = new JSONObject();
            // When checkMode is "2" the commodity is identified by getKuanID, otherwise by
            // getGoodid.
            if (commodity.getCheckMode().equals("2")) {
                paramsJSON.put("spid", commodity.getKuanID());
            } else {
                paramsJSON.put("spid", commodity.getGoodid());
            }
            paramsJSON.put("spphoto", image);
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SvrBasic.photo_upload2");
            jsonObject.put("params", paramsJSON);
            MyLog.e("upload:" + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the avatar update request. The method name depends on MyConfig.loginVersion (0 or
     * anything else), password fields are sent empty, and unlike the commodity request there is no
     * version field.
     */
    public String getUpIconJSON(String Image) {
        String userID = loginUserInfo.getLoginID();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject paramsJSON = new JSONObject();
            if (MyConfig.loginVersion == 0) {
                jsonObject.put("method", "SvrBasic.New2015_uPdate_userInfo");
            } else {
                jsonObject.put("method", "AnService.Update_UserInfo");
            }
            paramsJSON.put("UserID", userID);
            paramsJSON.put("pwd", "");
            paramsJSON.put("Img", Image);
            paramsJSON.put("OldPwd", "");
            jsonObject.put("params", paramsJSON);
            Log.e("ACD", "getUpLoadImgJSON=" + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理拍照和相册选择的返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only TAKE_PHOTO and CHOOSE_PHOTO change state; a cancelled result leaves the previous
        // image and loadImage as they were.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // When EXTRA_OUTPUT is supplied the camera usually returns no data Intent and
                    // writes the full image into outputImage, so the preview is loaded from that
                    // file.
                    if (data == null) {
                        Log.i("URI", "Data is null");
                        Logger.i("Response2222", outputImage.getPath());
                        Glide.with(this).load(outputImage.getPath()).into(commodityPhoto);
                    } else {
                        if (data.hasExtra("data")) {
                            Log.i("URI", "data is not null");
                            // Some cameras return only a thumbnail in the "data" extra. It is just
                            // previewed; loadImage is still set to 1, so the upload encodes the
                            // outputImage file.
                            Bitmap bitmap = data.getParcelableExtra("data");
                            commodityPhoto.setImageBitmap(bitmap);
                        }
                    }
                    loadImage = 1;
                }
                break;
            // No crop request is started anywhere in this class, so this result is ignored.
            case CROP_PHOTO:
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        handleImageOnKitKat(data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的uri,则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id looks like "image:42"; the part after the colon gives the
                // selection "_id=42" on the external images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are either a raw file path or a number parsed as a long;
                // other forms leave imagePath null.
                if (docId.startsWith("raw:")) {
                    // Drops the 4-character "raw:" prefix, leaving the file path itself.
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的uri,则使用普通方式处理
            imagePath = getImagePath(uri, null);
        }
        Logger.i("imagePath", imagePath);
        // A null path is passed on here, and displayImage reports it as a failure.
        displayImage(imagePath);
    }

    private void handleImageBeforeKitKat(Intent data) {
        // Before KitKat the gallery returns a plain content URI that can be queried directly.
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * Only the first row is read. The result is null when the resolver returns no cursor or the
     * cursor has no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * Only a resolved path sets chooseImagePath and loadImage 2; on failure both keep their
     * earlier values.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(commodityPhoto);
            chooseImagePath = imagePath;
            loadImage = 2;
        } else {
            Toast.makeText(this, "failed to get image", Toast.LENGTH_SHORT).show();
        }
    }

    @Event(R.id.clear_cache)
    private void clearCache() {
        // The listener's po value is 1 for confirm and 0 for cancel; only confirm clears the
        // cache.
        new TipsDialog(this, "清除缓存", "确认清除图片缓存？").setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onTipsDialogClick(int which, int po) {
                switch (po) {
                    case 1:
                        CacheUtil.getInstance().clearImageAllCache(ActivityPhone.this);
                        // The label is set to zero directly rather than measured again after
                        // clearing.
                        clearCache.setText("清除图片缓存(0.00MB)");
                        Toast.makeText(ActivityPhone.this, "清除成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        break;
                }
            }
        }).show();
    }

    /**
     * 获取缓存大小
     */
    private void getCaCheSize() {
        // If measuring throws, the label shows empty parentheses.
        String cacheSize = "";
        try {
            cacheSize = CacheUtil.getInstance().getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setText("清除图片缓存(" + cacheSize + ")");
    }

    /**
     * 从相册选择照片
     */
    @Event(R.id.f_my_phone_album)
    private void OnClickAlbum(View view) {
        // 打开相册
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 拍照
     */
    @Event(R.id.f_my_phone_camera)
    private void OnClickTakePhotos(View view) {
        // From API 23 the camera permission is requested with code 100 and this method returns;
        // the camera is then opened from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String permissions[] = {Manifest.permission.CAMERA};
                requestPermissions(permissions, 100);
                return;
            }
        }
        startPhotograph();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, does
        // nothing. Any other request code, or a denial, shows the no-permission toast.
        if (grantResults != null && grantResults.length != 0) {
            if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startPhotograph();
            else
                ToastUtil.getToastUtil().showToast(ActivityPhone.this, "移动助手没有分配拍照权限，不能使用拍照功能！");
        }
    }

    /**
     * 拍照调用
     */
    private void startPhotograph() {
        // 创建File对象，用于存储拍照的图片
        outputImage = new File(Environment.getExternalStorageDirectory(), "output_image" + System.currentTimeMillis() + ".jpg");
        // The name is timestamped, so a clash is unlikely; the delete result is only logged.
        if (outputImage.exists())
            Logger.i("delete", outputImage.delete());
        try {
            // A creation failure is only printed, and the camera is still launched with this file
            // as its target.
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 启动相机程序
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // See getUriForFile: a FileProvider content URI from API 24, a file URI before that.
        uriForFile = getUriForFile(this, outputImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        startActivityForResult(intent, TAKE_PHOTO);
    }


    /**
     * 上传照片
     */
    @Event(R.id.phone_upload)
    private void OnClickUpload(View view) {
        // In selection mode nothing goes over the network; the image is encoded and returned
        // through closeActivity. With loadImage 0, upLoadImgPath keeps its previous value, which
        // is null if nothing has been encoded yet.
        if (entryMode == 2) {
            if (loadImage == 1) {
                upLoadImgPath = bitmapToString(outputImage.getPath());
                currentUpLoadImgPath = outputImage.getPath();
            } else if (loadImage == 2) {
                upLoadImgPath = bitmapToString(chooseImagePath);
                currentUpLoadImgPath = chooseImagePath;
            }
            closeActivity();
        } else {
            // The progress toast appears before the checks, so every early return must hide it
            // again.
            MyConfig.showProgressToast(ActivityPhone.this, "正在上传图片，请稍后...");
            // Having no new image is reported to the user as already uploaded.
            if (loadImage == 0) {
                Toast.makeText(this, "该照片已上传成功", Toast.LENGTH_SHORT).show();
                MyConfig.hideProgressToast();
                return;
            } else if (loadImage == 1) {
                upLoadImgPath = bitmapToString(outputImage.getPath());
                currentUpLoadImgPath = outputImage.getPath();
            } else if (loadImage == 2) {
                upLoadImgPath = bitmapToString(chooseImagePath);
                currentUpLoadImgPath = chooseImagePath;
            }
            // Skips the request when the new encoding equals the last commodity upload the server
            // accepted; an avatar upload never sets lastUpLoadImgPath.
            if (lastUpLoadImgPath != null && lastUpLoadImgPath.equals(upLoadImgPath)) {
                Toast.makeText(this, "该照片已上传成功", Toast.LENGTH_SHORT).show();
                MyConfig.hideProgressToast();
                return;
            }
            if (entryMode == 0) {
                getDataIcon();
            } else {
                getData();
            }
        }
    }

    /**
     * 修改头像
     */
    private void getDataIcon() {
        // Server address from preferences; the response is treated as success only when its
        // "result" field is the string "1".
        String url = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(url, getUpIconJSON(upLoadImgPath), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e("Response:" + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        MyConfig.hideProgressToast();
                        Toast.makeText(ActivityPhone.this, "图片上传失败2", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Progress is hidden before the body is parsed, so it is gone even if parsing
                // later fails.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyConfig.hideProgressToast();
                    }
                });
                // The body is read on the OkHttp callback thread; the UI changes that follow are
                // posted with runOnUiThread.
                final String str = response.body().string();
                MyLog.e("Response:" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String result = jsonObject.getString("result");
                    if ("1".equals(result)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadSuccess = true;
                                Toast.makeText(ActivityPhone.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                closeActivity();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityPhone.this, "图片上传失败1", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed, with no toast, and the activity stays
                    // open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the commodity image. Unlike the avatar request, success here requires "result" to be
     * the string "true".
     */
    private void getData() {
        String url = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(url, getUpLoadImgJSON(upLoadImgPath), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e("po:" + e.toString());
                runOnUiThread(new Runnable() {
                    public void run() {
                        MyConfig.hideProgressToast();
                        Toast.makeText(ActivityPhone.this, "图片上传失败2", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.e(str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String result = jsonObject.getString("result");
                    if ("true".equals(result)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Remembering the accepted encoding lets OnClickUpload skip an
                                // identical resend.
                                lastUpLoadImgPath = upLoadImgPath;
                                uploadSuccess = true;
                                Toast.makeText(ActivityPhone.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                closeActivity();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityPhone.this, "图片上传失败1", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("ACD", "图片上传返回数据=" + str);
                // Called directly from the callback thread after the JSON handling, so it also
                // runs when parsing fails.
                MyConfig.hideProgressToast();
            }
        });
    }

    /**
     * 返回上一级
     */
    @Event(R.id.title_back)
    private void OnClickBack(View view) {
        closeActivity();
    }

    /**
     * Required by NetRequest.OnNetResponseListener; this screen uses HttpUtil callbacks instead,
     * so it stays empty.
     */
    @Override
    public void onResponse(String response) {
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through closeActivity, so the caller still receives
        // the result extras.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets result code 1 when there is something to return, then finishes.
     */
    private void closeActivity() {
        MyLog.e("closeActivity:" + entryMode);
        // Selection mode always sets a result, even when both extras are null because no image was
        // chosen.
        if (entryMode == 2) {
            Intent intent = new Intent();
            intent.putExtra("uploadImgBasic64URL", upLoadImgPath);
            intent.putExtra("phone_url", currentUpLoadImgPath);
            setResult(1, intent);
        } else {
            // Success here means an upload was confirmed by the server for the encoded photo.
            uploadSuccess = uploadSuccess && currentUpLoadImgPath != null;
            if (uploadSuccess) {
                // The shared "commodity_update" flag is set after any successful upload, including
                // an avatar upload.
                MyApplication.getInstance().setData("commodity_update", true);
                Intent intent = new Intent();
                intent.putExtra("phone_url", currentUpLoadImgPath);
                setResult(1, intent);
            }
        }
        finish();
    }

    /**
     * Throws NullPointerException at once for a null context or file.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a content URI is built through FileProvider, whose authority must match
            // a provider declared for the app; older versions use a plain file URI.
            uri = FileProvider.getUriForFile(context, "com.elroto.esaleapp2.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
