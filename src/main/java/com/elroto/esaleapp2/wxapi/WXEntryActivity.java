/*
 * Runs the app's WeChat sign-in and sharing through the WeChat SDK. One kind of run asks WeChat
 * for an authorisation code for login or registration. The other sends a web page link to a WeChat
 * chat. The caller passes nothing in the intent: it fills the static fields first, and those same
 * values still decide the outcome when WeChat's answer comes back. Each instance builds its own
 * IWXAPI in onCreate and uses it both to send requests and to decode replies. Every path ends in
 * finish, so the screen never stays on show.
 */
package com.elroto.esaleapp2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WXConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调界面：登录、注册时发起授权，分享时发送网页消息；微信回调后把授权码交回 backClass
 * <p>
 * The caller sets the static fields and starts this screen with isFirst = true; that first start
 * sends the request to WeChat and closes. WeChat then starts this screen again with its answer,
 * which goes through handleIntent to onResp. A login or register code is handed to backClass with
 * the extra WXConfig.WX_CODE ("WX_CODE").
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 分享
     */
    public static final int HANDLER_SHARE = 0;
    /**
     * 登录
     */
    public static final int HANDLER_LOGIN = 1;
    /**
     * 注册
     */
    public static final int HANDLER_REGISTER = 2;

    /**
     * true when the app opens this screen to send a request; WeChat's own callbacks find it false.
     */
    public static boolean isFirst = false;
    /**
     * Screen that receives the authorisation code (MainActivity for login, VerifyCodeActivity for
     * register); a share simply returns to the screen below.
     */
    public static Class backClass = MainActivity.class;
    /**
     * 0 分享, 1 登录, 2 注册
     */
    public static int handlerType = HANDLER_LOGIN;
    /**
     * 分享内容，handlerType 为 0 时使用
     */
    public static ShareBean shareBean;

    /**
     * Built anew in every onCreate, so onNewIntent, which only reaches an instance that already
     * exists, always finds it set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false turns off the SDK's signature check; registerApp runs here, before sendRequest
        // calls sendReq.
        api = WXAPIFactory.createWXAPI(this, WXConfig.APP_ID, false);
        api.registerApp(WXConfig.APP_ID);
        if (isFirst) {
            // Cleared before sending, so WeChat's later launch with its answer takes the else
            // branch instead of sending a second request.
            isFirst = false;
            sendRequest();
            // The screen closes at once whether or not sending worked; the answer comes back as a
            // fresh start or through onNewIntent.
            finish();
        } else {
            handleWXIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return WeChat's answer rather than the intent that
        // first started this instance.
        setIntent(intent);
        handleWXIntent(intent);
    }

    /**
     * handleIntent passes a WeChat intent on to onReq or onResp, and both of those call finish
     * themselves. If it returns false or throws, handled stays false, and the screen is closed
     * here instead of staying open and empty.
     */
    private void handleWXIntent(Intent intent) {
        boolean handled = false;
        try {
            handled = api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!handled) {
            finish();
        }
    }

    /**
     * 发起授权或分享请求
     */
    private void sendRequest() {
        // Checked before any request is built, so nothing is sent when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            MyConfig.hideProgressToast();
            ToastUtil.show("您还未安装微信客户端");
            return;
        }
        boolean sent;
        if (handlerType == HANDLER_SHARE) {
            if (shareBean == null) {
                ToastUtil.show("没有可分享的内容");
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getWebpageUrl();
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = shareBean.getTitle();
            message.description = shareBean.getDescription();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A distinct transaction per send, for example "webpage" plus 1234 gives
            // "webpage1234".
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession sends the page into a chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            sent = api.sendReq(req);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Any handlerType other than HANDLER_REGISTER, login included, gets the login state
            // string.
            req.state = handlerType == HANDLER_REGISTER ? "esale_wx_register" : "esale_wx_login";
            sent = api.sendReq(req);
        }
        MyLog.e(MyLog.isDebug() ? "WXEntryActivity sendReq:" + handlerType + "|" + sent : "");
        if (!sent) {
            MyConfig.hideProgressToast();
            ToastUtil.show("打开微信失败");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that come from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        MyLog.e(MyLog.isDebug() ? "WXEntryActivity onResp:" + baseResp.getType() + "|" + baseResp.errCode : "");
        if (baseResp instanceof SendAuth.Resp) {
            // Only a successful SendAuth answer carries a code to pass on. Each failure chooses
            // one of three toasts by errCode.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                backWithCode(((SendAuth.Resp) baseResp).code);
            } else {
                MyConfig.hideProgressToast();
                if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    ToastUtil.show("已取消微信授权");
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    ToastUtil.show("微信授权被拒绝");
                } else {
                    ToastUtil.show("微信授权失败");
                }
            }
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.show("分享成功");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("已取消分享");
            } else {
                ToastUtil.show("分享失败");
            }
        }
        // Runs for every response type, after backWithCode has already started the target.
        finish();
    }

    /**
     * 把授权码交给 backClass：登录时重新打开 MainActivity（其 onCreate 读取 WX_CODE），注册时回到
     * 仍在栈中的 VerifyCodeActivity（onNewIntent）
     */
    private void backWithCode(String code) {
        // A null backClass falls back to MainActivity.
        Class target = backClass != null ? backClass : MainActivity.class;
        Intent intent = new Intent(this, target);
        intent.putExtra(WXConfig.WX_CODE, code);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (handlerType == HANDLER_REGISTER) {
            // Without SINGLE_TOP, CLEAR_TOP finishes and recreates a standard-mode target. With
            // it, the instance already on the stack is kept and receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
    }

    /**
     * 微信网页分享内容
     */
    public static class ShareBean {
        /**
         * Set only by the constructor, since there are no setters. The values go unchecked into
         * the WeChat webpage message, so a null reaches WeChat as it is.
         */
        private String title;
        private String description;
        private String webpageUrl;

        public ShareBean(String title, String description, String webpageUrl) {
            this.title = title;
            this.description = description;
            this.webpageUrl = webpageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }
    }
}
