/*
 * Checks a server for a newer app version and asks the user whether to install it. A client binds,
 * gets the service through UpdateBinder and calls checkUpdate with a MainActivity. The service
 * then fetches a JSON array with OkHttp off the main thread and fills updateInfo from its first
 * object. It posts a message to handler, which compares version codes on the main thread and shows
 * a dialog using the stored activity. Every path through handler ends in stopSelf, either at once
 * or after a dialog button.
 */
package com.elroto.esaleapp2.tool;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.bean.UpdateInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateService extends Service {
    private UpdateInfo updateInfo;
    private Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateBinder();
    }

    /**
     * activity must be a MainActivity, because the ignore button casts it to call unService. It is
     * kept in a field until the response arrives.
     */
    public void checkUpdate(Activity activity) {
        this.activity = activity;
        requestUpdateInfo();
    }

    private void requestUpdateInfo() {
        Log.e("US", "解析完毕");
        updateInfo = new UpdateInfo();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(MyUrl.UPDATE_URL)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread, so all UI
        // work goes through handler. A network failure or a JSON error is only printed: no message
        // is sent and the service does not stop itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONArray jsonArray = null;
                JSONObject object = null;
                // string() reads the whole body into memory and closes it. The first array element
                // must hold verCode, verName, Desc and url, and any missing field throws
                // JSONException.
                String result = response.body().string();
                MyLog.e("请求到的信息："+result);
                try {
                    jsonArray = new JSONArray(result);
                    object = jsonArray.getJSONObject(0);
                    String code = object.getString("verCode");
                    String name = object.getString("verName");
                    String desc = object.getString("Desc");
                    String url = object.getString("url");
                    updateInfo.setVersionCode(code);
                    updateInfo.setVersionName(name);
                    updateInfo.setVersionDescribe(desc);
                    updateInfo.setUrl(url);
                    Log.e("US", "解析完毕");
                    Message msg = Message.obtain();
                    msg.obj = name;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isNeedUpdate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int verCode = info.versionCode;
            // verCode is parsed as a decimal int. A server value "12" against an installed
            // versionCode of 11 gives true, and an equal or lower value gives false. Text that is
            // not an integer throws NumberFormatException, which is not caught here.
            if (Integer.parseInt(updateInfo.getVersionCode()) > verCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public class UpdateBinder extends Binder {

        public UpdateService getUpdateService() {
            return UpdateService.this;
        }
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the service,
     * the main thread, so handleMessage can build the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String verName = (String) msg.obj;
            if (isNeedUpdate()) {
                Log.e("US", "跳入handle");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("更新提示");
                builder.setMessage("发现新版本V" + verName + "，是否现在开始更新?");
                builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity) activity).unService();
                        stopSelf();
                    }
                });
                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri = Uri.parse(updateInfo.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        stopSelf();
                    }
                });
                // Because the dialog cannot be cancelled, it closes only through its two buttons,
                // and each of them stops the service.
                builder.setCancelable(false);
                builder.show();
            } else {
                stopSelf();
            }
        }
    };
}
