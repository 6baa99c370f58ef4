// Stand-in for the okhttputils library (com.zhy.http.okhttp, the update_app fork whose onError gets the Response): only what the app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() sends it asynchronously; onBefore, the result (or the error) and
 * onAfter reach the callback on the main thread, in that order.
 */
public class RequestCall {
    private final boolean post;
    private final String url;
    private final Map<String, String> params;
    private final int id = 0;

    public RequestCall(boolean post, String url, Map<String, String> params) {
        this.post = post;
        this.url = url;
        this.params = params;
    }

    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : Callback.NONE;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onError(null, null, e, id);
                    cb.onAfter(id);
                }
            });
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request, id);
            }
        });
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(cb, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(cb, call, response, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(cb, call, response,
                                new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(cb, call, response, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void deliverError(final Callback cb, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, response, e, id);
                cb.onAfter(id);
            }
        });
    }

    private Request buildRequest() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }
}
