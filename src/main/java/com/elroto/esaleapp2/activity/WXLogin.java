/*
 * Runs the WeChat Open SDK sign-in flow from an activity. The constructor creates and registers
 * the IWXAPI client for the given app id and passes it the activity's intent, so a WeChat result
 * carried by that intent reaches onReq or onResp. sendReq starts an authorization request, or
 * shows a toast when the WeChat app is not installed. onResp shows a toast for denial or
 * cancellation and reads the authorization code on success. getAccessToken sends the
 * code-for-token request asynchronously with OkHttp and parses the JSON reply on OkHttp's
 * background thread.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.elroto.esaleapp2.tools.MyLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXLogin implements IWXAPIEventHandler
{

    /**
     * Assigned only in regToWx, which the constructor calls, so sendReq can dereference it without
     * a null check.
     */
    private IWXAPI api;
    private Activity context;
    private String appId;

    public WXLogin(Activity context, String appId) {
        this.context = context;
        this.appId = appId;
        this.regToWx();
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        // If the activity was started with a WeChat response, the SDK dispatches it to this
        // handler; an intent with no SDK data is not dispatched.
        api.handleIntent(context.getIntent(), this);
    }

    public void sendReq() {
        // Checking first avoids sending a request that nothing on the device could answer.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state string with the response, so a receiver can match a
            // response to its request; onResp here does not compare it.
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Only responses are handled; requests started by WeChat are ignored.
     */
    @Override
    public void onReq (BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Outside debug builds this logs an empty string instead of the error code.
        MyLog.e(MyLog.isDebug() ? "BaseResp:" + resp.errCode : "");

        // Only denial, cancellation and success are handled; any other error code produces no
        // toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(context, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(context, "用户取消授权", Toast.LENGTH_SHORT).show();
                break;
            //发送成功
            case BaseResp.ErrCode.ERR_OK:
                // The cast relies on this response coming from a SendAuth request, the only
                // request type sendReq sends.
                String code = ((SendAuth.Resp) resp).code;

                MyLog.e(MyLog.isDebug() ? "BaseResp:" + resp.errCode : "");
                break;
        }
    }


    private void getAccessToken(String authCode) {
        // Builds the OAuth2 token URL from the app id, the app secret, the authorization code and
        // the authorization_code grant type; the values are appended without URL encoding.
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        buffer.append("?appid=");
        buffer.append(appId);
        buffer.append("&secret=");
        buffer.append("YOUR_APP_SECRET");
        buffer.append("&code=");
        buffer.append(authCode);
        buffer.append("&grant_type=authorization_code");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(buffer.toString()).get().build();

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so any UI
        // update from them would have to be posted to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12","onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once, so it is kept in str before parsing.
                String str=response.body().string();
                Log.d("fan12","onResponse: ");
                try {
                    JSONObject object = new JSONObject(str);

                    // getString throws JSONException when a key is missing, for example when the
                    // server returns an error object instead of tokens; the catch below only
                    // prints it.
                    String accessToken = object.getString("access_token");
                    String openId = object.getString("openid");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
