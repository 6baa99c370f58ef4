// Stand-in for the okhttputils library (com.zhy.http.okhttp, the update_app fork whose onError gets the Response): only what the app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base callback. parseNetworkResponse runs on the network thread; all the other methods are
 * called on the main thread.
 */
public abstract class Callback<T> {

    /** A callback that ignores everything (used when execute gets null). */
    public static final Callback NONE = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Response response, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Download progress: progress is a fraction from 0 to 1, total the length in bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** response is null when the request never got an answer (no network, bad url...). */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Turns a failure into a message: the HTTP status when there was a response, else the exception. */
    public String validateError(Exception e, Response response) {
        StringBuilder text = new StringBuilder();
        if (response != null) {
            text.append("HTTP ").append(response.code());
            if (response.message() != null && response.message().length() > 0) {
                text.append(' ').append(response.message());
            }
        }
        if (e != null) {
            if (text.length() > 0) {
                text.append(": ");
            }
            text.append(e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
        }
        return text.length() > 0 ? text.toString() : "unknown error";
    }
}
