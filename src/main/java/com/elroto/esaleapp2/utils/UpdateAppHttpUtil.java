/*
 * Implements the update library's HttpManager on top of OkHttpUtils. asyncGet and asyncPost send
 * the parameter map and pass the response body string to the callback. download saves the response
 * under the given path and file name, and relays the start, progress, failure and finished File to
 * the update callback. Every failure is passed through validateError with the exception and the
 * raw response before reaching the callback.
 */
package com.elroto.esaleapp2.utils;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // Results arrive asynchronously through StringCallback; the request id argument is
        // ignored.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e, int id) {
                        // The exception and the raw response both go to validateError, and only
                        // its result reaches the update callback.
                        callBack.onError(validateError(e,response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // Same flow as asyncGet but built as a POST, and the id argument is ignored here too.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,okhttp3.Response response, Exception e, int id) {
                        callBack.onError(validateError(e,response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // FileCallBack writes the downloaded body into fileName inside path and then hands the
        // File to onResponse.
        OkHttpUtils.get().url(url)
        .build().execute(new FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                    // Progress and total are forwarded unchanged; the request id is dropped.
                    callback.onProgress(progress, total);
            }
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e, int id) {
                callback.onError(validateError(e,response));
            }
            @Override
            public void onResponse(File response, int id) {
                callback.onResponse(response);
            }
            @Override
            public void onBefore(Request request, int id) {
                // The base class's onBefore runs before the update callback is told the download
                // is starting.
                super.onBefore(request, id);
                callback.onBefore();
            }
        });

    }
}
