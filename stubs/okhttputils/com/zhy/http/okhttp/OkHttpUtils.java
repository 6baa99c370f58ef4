// Stand-in for the okhttputils library (com.zhy.http.okhttp, the update_app fork whose onError gets the Response): only what the app calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point: get() / post() start a request builder. Requests run on one shared OkHttpClient
 * and their results are delivered on the Android main thread.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler mainHandler;

    private OkHttpUtils() {
        client = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the task on the main thread. */
    public void runOnMain(Runnable task) {
        mainHandler.post(task);
    }
}
