/*
 * Static OkHttp helpers for a JSON POST, a GET and a connectivity check, sharing one client field.
 * Each POST builds a new client with a 60 s connect and 15 s read timeout and stores it, so GETs
 * sent after any POST use those timeouts, and before the first POST they use default settings.
 * Both requests are sent asynchronously through enqueue and report through the given Callback.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {
    private static OkHttpClient mClient = new OkHttpClient();

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static OkHttpClient getHttpClient() {
        return mClient;
    }

    public static void PostRequest(String url, String json, Callback callback) {

        RequestBody requestBody = RequestBody.create(JSON_TYPE, json);
        Log.i("PostRequest", requestBody.toString());
        Request request;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // A malformed URL makes build throw IllegalArgumentException; the POST then returns
            // without ever calling the callback. GetRequest has no such catch, so there the
            // exception reaches the caller.
            request = new Request.Builder().url(url).post(requestBody).build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        builder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
        mClient = builder.build();

        mClient.newCall(request).enqueue(callback);

    }
    public static void GetRequest(String url,Callback callback){
        Request request=new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(callback);
    }


    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) return false;
        // Returns true at the first entry in CONNECTED state; a null or empty array gives false.
        NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
        if (networkInfoArray != null && networkInfoArray.length > 0) {
            for (int i = 0; i < networkInfoArray.length; i++) {
                Log.i("HttpUtil", i + "===状态===" + networkInfoArray[i].getState());
                Log.i("HttpUtil", i + "===类型===" + networkInfoArray[i].getTypeName());
                if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                    //判断当前网络状态是否为连接状态
                    return true;
                }
            }
        }
        return false;
    }
}
