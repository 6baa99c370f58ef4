/*
 * Logs in from an authorization code in three network steps. The code is exchanged at the
 * user-info URL for a unionid, and the unionid is sent to the login-parameter service. The
 * returned token and first account entry are then sent as a SvrBasic.Login2022 call to that
 * entry's own RPC server. When the parameter service reports several accounts and no usable token,
 * a dialog lets the user pick one, and getLoginParams runs again with that entry instead of a
 * unionid. Replies arrive in NetRequest callbacks, so dialogs, toasts and activity starts are
 * posted through the Activity's runOnUiThread. On success the resolved RPC URL is saved, the
 * LoginUserInfo is published in HomePackageHandler, and warehouse selection opens.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.bean.loginBean.LoginParamsBean;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WXConfig;
import com.elroto.esaleapp2.views.WXLoginUserDialog;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class WXLoginUtils {
    /**
     * Serves both to post work from network callbacks onto the UI thread and as the host for
     * dialogs, toasts and the next activity.
     */
    private Activity context;

    public WXLoginUtils(Activity context) {
        this.context = context;
    }

    /**
     * Entry point of the flow. The code is sent as {"code": ...}, and the reply's unionid ("none"
     * when the key is absent) goes straight to getLoginParams with no account entry.
     */
    public void getUserInfos(String code){
        JSONObject json = new JSONObject();
        String str = "";
        try {
            json.put("code",code);
            str = json.toString();
            MyLog.e(MyLog.isDebug() ? "getUserInfos:"+str :"");
        } catch (JSONException e) {
            // If building the JSON fails, str stays empty and the request is still sent.
            e.printStackTrace();
        }

        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resParm) {
                MyLog.e(MyLog.isDebug() ? "getUserInfos_resq:"+resParm :"");
                JSONDU jsondu = JSONDU.getInstance(resParm);
                String unionid =  jsondu.getJSONStr("unionid","none");
                getLoginParams(unionid,null);
            }
        },MyUrl.GET_WX_USERINFO_URL).request(str);
    }


    /**
     * Builds the request from one source only: a non-empty unionid takes precedence, otherwise the
     * chosen content supplies EntityID and WXUnionID. When both are empty, only DeviceType is
     * sent.
     */
    private void getLoginParams(String unionid, LoginParamsBean.Content content){
        JSONObject json = new JSONObject();
        String str = "";
        try {
            if(!TextUtils.isEmpty(unionid)){
                json.put("WXUnionID",unionid);
            }else if(content!=null){
                // Concatenating with an empty string puts EntityID as a JSON string rather than a
                // number.
                json.put("EntityID",""+content.getEntityID());
                json.put("WXUnionID",content.getWXUnionID());
            }
            json.put("DeviceType","mbapp");
            str = json.toString();
            MyLog.e(MyLog.isDebug() ? "getLoginParams:"+str :"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resParm) {
                MyLog.e(MyLog.isDebug() ? "getLoginParams_resq:"+resParm :"");
                Gson gson = new Gson();
                LoginParamsBean loginParamsBean = gson.fromJson(resParm, LoginParamsBean.class);
                // Only ResultCode "1" counts as success. A reply that parses to null, or any other
                // code, falls through to the failure toast.
                if(loginParamsBean!=null&&loginParamsBean.getResult().getResultCode().equals(""+1)){
                    loginParamsBean.initContents();
                    // A severity level of "1" or an empty token sends the flow to account choice.
                    // With more than one entry the user must pick; with one or none, loginReq is
                    // tried directly.
                    if(loginParamsBean.getResult().getSeverityLevel().equals("1")||TextUtils.isEmpty(loginParamsBean.getToken())){
                        if(loginParamsBean.getContents()!=null&&loginParamsBean.getContents().size()>1){
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyConfig.hideProgressToast();
                                    new WXLoginUserDialog(context,"请选择用户登陆",loginParamsBean.getContents()).setOnListClickListener(new WXLoginUserDialog.OnListClickListener() {
                                        @Override
                                        public void onItemClick(LoginParamsBean.Content content) {
                                            MyConfig.showProgressToast(context,"正在登陆，请稍候！");
                                            // Re-enters this method with a null unionid, so the
                                            // new request carries the chosen EntityID. The dialog
                                            // appears again only if that reply still lists several
                                            // entries without a token.
                                            getLoginParams(null,content);
                                        }
                                    }).show();
                                }
                            });
                        }else{
                            loginReq(loginParamsBean);
                        }
                    }else{
                        loginReq(loginParamsBean);
                    }
                }else{
                    MyConfig.hideProgressToast();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String tips = "";
                            if(loginParamsBean!=null){
                                // Uses the server's Detail text when a reply was parsed, otherwise
                                // a generic retry message.
                                tips = "登录失败，"+loginParamsBean.getResult().getDetail();
                            }else{
                                tips = "登录失败，请重试！";
                            }
                            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        },MyUrl.WX_LOGIN_URL).request(str);
    }


    private void loginReq(LoginParamsBean loginParamsBean){
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        // With no entries there is no server to contact, so the progress indicator is cleared and
        // the method returns before any request.
        if(loginParamsBean.getContents()==null||loginParamsBean.getContents().size()==0){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyConfig.hideProgressToast();
                    Toast.makeText(context, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        LoginParamsBean.Content content = loginParamsBean.getContents().get(0);
        String esaleid = content.getEsaleID();
        String token = loginParamsBean.getToken();
        // ECCID is filled from the entry's UserID.
        String EntityID = String.valueOf(content.getUserID());
        String str = "";
        try {
            params.put("LOGINID",esaleid);
            params.put("LOGINTOKEN",token);
            params.put("APPID",WXConfig.APP_ID);
            params.put("ECCID",EntityID);
            params.put("CLIENTID","1");
            params.put("CLIENTTYPE","MOBILE");

            // JSON-RPC style envelope holding the version, the method name and the params object
            // built above.
            json.put("version","1.1");
            json.put("method","SvrBasic.Login2022");
            json.put("params",params);

            str = json.toString();
            MyLog.e(MyLog.isDebug() ? "loginReq:"+str :"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resParm) {
                MyLog.e(MyLog.isDebug() ? "loginReq_resq:"+resParm :"");
                LoginUserInfo loginUserInfo = new LoginUserInfo();
                // The object is pre-filled with the entry's host, port, URL and a false login
                // flag, then passed to parseWXLoginUserInfo together with the reply.
                loginUserInfo.setTargetIP(content.getServerip_s());
                loginUserInfo.setTargetPort(content.getServerport_s());
                String target = "http://"+content.getServerip_s()+":"+content.getServerport_s()+"/RPC";
                loginUserInfo.setTargerUrl(target);
                loginUserInfo.setLoginOK(false);
                loginUserInfo = LoginUserInfo.parseWXLoginUserInfo(loginUserInfo,resParm);
                // Stored as a static so the UI-thread runnables below, and later screens, read
                // this same instance.
                HomePackageHandler.loginUserInfo = loginUserInfo;
                if(loginUserInfo.isLoginOK()){
                    // 已登陆授权
                    String targetIp = "";
                    String uri = loginUserInfo.getTargetIP();
                    try {
                        InetAddress ia = InetAddress.getByName(uri);
                        targetIp = ia.getHostAddress();
                        String port = loginUserInfo.getTargetPort();
                        String url = "http://" + targetIp+":"+port+"/RPC";
                        SystemPreferences.save(MyConfig.URL, url);
                        // Reloads the currency symbol from preferences, falling back to ¥ when
                        // none is stored.
                        MyConfig.CURRENCY_SYMBOLS = SystemPreferences.getString("CURRENCY_SYMBOLS_MARK", "¥");

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyConfig.hideProgressToast();
                                // When the server needs an update, a tips dialog is shown first
                                // and navigation waits for its button. CURRENT_LOGIN_PORT is saved
                                // only on the other branch.
                                if (HomePackageHandler.loginUserInfo.isUpdateService()) {
                                    MyConfig.hideProgressToast();
                                    new TipsDialog(context, "请升级后台版本",
                                            "当前版本的调拨业务，首页，营业员业绩，这三个功能模块的某些数据需要升级后台(" + MyConfig.COMPARE_SERVER_VERSION + ")才能正常使用和显示，请联系客服进行升级")
                                            .setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                                                @Override
                                                public void onTipsDialogClick(int id, int btn) {
                                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                                    MyConfig.I_L_E = false;
                                                    ActivityWarehouseSelection.startAction(context, 1);
                                                }
                                            }).show();
                                } else {
                                    SystemPreferences.save("CURRENT_LOGIN_PORT", HomePackageHandler.loginUserInfo.getTargetPort());
                                    MyConfig.hideProgressToast();
                                    MyConfig.I_L_E = false;
                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                    ActivityWarehouseSelection.startAction(context, 1);
                                }

                            }
                        });
                    } catch (UnknownHostException e) {
                        // A host that cannot be resolved ends the login with a communication-error
                        // toast, and no URL is saved.
                        e.printStackTrace();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getToastUtil().showToast(context, "服务器通讯异常");
                                MyConfig.hideProgressToast();
                            }
                        });
                    }
                }else{
                    // Shows the error text held by the parsed login info.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyConfig.hideProgressToast();
                            MyLog.e(MyLog.isDebug() ? "loginerr:" + HomePackageHandler.loginUserInfo.getErrorStr() :"");
                            Toast.makeText(context, HomePackageHandler.loginUserInfo.getErrorStr(),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        },"http://" + content.getServerip_s()+":" + content.getServerport_s() +"/RPC").request(str);
    }
}
