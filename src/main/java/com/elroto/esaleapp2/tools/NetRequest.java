/*
 * Sends one asynchronous HTTP call per invocation and hands the raw response text to a listener.
 * getInstance binds a listener to a target URL, then request posts a JSON body or requestGet
 * issues a GET, each building a fresh OkHttpClient. The shared MyConfig.isRefreshing flag is
 * raised before the call is queued and lowered after the listener returns. The listener runs on
 * OkHttp's worker thread, not the main thread. Network failures are turned into a JSON string, so
 * the listener receives text in both cases.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    public final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private OnNetResponseListener onNetResponseListener;
    private String myUrl = "";

    /**
     * Returns null for a null or empty URL, so callers must check the result before calling
     * request.
     */
    public static NetRequest getInstance(OnNetResponseListener onNetResponseListener, String us) {
        if (us == null || us.equals("")) return null;
        return new NetRequest(onNetResponseListener, us);
    }

    private NetRequest() {
    }

    private NetRequest(OnNetResponseListener onNetResponseListener, String us) {
        MyLog.e(us);
        this.onNetResponseListener = onNetResponseListener;
        myUrl = us;
    }

    /**
     * Arguments are positional: str[0] is the JSON body, and an optional str[1] gives connect and
     * read timeouts in whole seconds. Exactly three arguments switch to a body-less GET. At least
     * one argument is needed, since the POST branch reads str[0].
     */
    public void request(String... str) {
        MyConfig.isRefreshing = true;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        RequestBody body;
        Request request;

        if (str.length == 2) {
            // Only a count of exactly two applies the timeout; the three-argument GET keeps
            // OkHttp's defaults.
            builder.connectTimeout(Long.parseLong(str[1]), TimeUnit.SECONDS).readTimeout(Long.parseLong(str[1]), TimeUnit.SECONDS);
        }

        if (str.length == 3) {
            request = new Request.Builder()
                    .url(myUrl).build();
        } else {
            body = RequestBody.create(JSON_TYPE, str[0]);
            request = new Request.Builder()
                    .url(myUrl)
                    .post(body)
                    .build();
        }

        OkHttpClient client = builder.build();

        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {

                        // Wraps the failure as a result object with MessageID -1 and a fixed
                        // message, so the listener gets a string instead of an exception.
                        JSONObject jsonObject = null;
                        try {
                            JSONObject messageJsonObject = new JSONObject();
                            messageJsonObject.put("MessageID", -1);
                            messageJsonObject.put("MessageStr", "连接失败，请检查网络/服务器是否正常!");
                            jsonObject = new JSONObject();
                            jsonObject.put("result", messageJsonObject);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        MyLog.e("error:" + e.getMessage());
                        onNetResponseListener.onResponse(jsonObject.toString());
                        e.printStackTrace();
                        MyConfig.isRefreshing = false;
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // OkHttp calls onResponse for any HTTP status, so error pages are passed
                        // on as text too. string() reads the whole body.
                        final String res = response.body().string();

                        onNetResponseListener.onResponse(res);

                        MyConfig.isRefreshing = false;
                    }
                });
    }

    /**
     * Uses the same count rules as request, but no argument is read as a body, so it also works
     * with none.
     */
    public void requestGet(String... str) {
        MyConfig.isRefreshing = true;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Request request;

        if (str.length == 2) {
            builder.connectTimeout(Long.parseLong(str[1]), TimeUnit.SECONDS).readTimeout(Long.parseLong(str[1]), TimeUnit.SECONDS);
        }

        if (str.length == 3) {
            request = new Request.Builder()
                    .url(myUrl).build();
        } else {
            // The default branch appends a fixed tenantID and businessID query, so myUrl must not
            // already carry a query string. The three-argument form uses myUrl unchanged.
            request = new Request.Builder()
                    .url(myUrl + "?tenantID=36&businessID=6")
                    .get()
                    .build();
        }

        OkHttpClient client = builder.build();

        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {

                        JSONObject jsonObject = null;
                        try {
                            JSONObject messageJsonObject = new JSONObject();
                            messageJsonObject.put("MessageID", -1);
                            messageJsonObject.put("MessageStr", "连接失败，请检查网络/服务器是否正常!");
                            jsonObject = new JSONObject();
                            jsonObject.put("result", messageJsonObject);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        MyLog.e("error:" + e.getMessage());
                        onNetResponseListener.onResponse(jsonObject.toString());
                        e.printStackTrace();
                        MyConfig.isRefreshing = false;
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String res = response.body().string();

                        onNetResponseListener.onResponse(res);

                        MyConfig.isRefreshing = false;
                    }
                });
    }

    public interface OnNetResponseListener {
        void onResponse(String result);
    }
}
