/*
 * Registers a company account with the user's WX identity. An authorization code is exchanged for
 * the user profile. Its unionid, avatar URL and openid are combined with the company details from
 * the request bean and posted to the registration URL. On success a dialog leads to MainActivity
 * once a button is clicked; on failure the server's Detail text is shown in a toast.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.bean.WXRegisterReqBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WXRegisterUtils {
    private Activity context;
    /**
     * Supplies the phone, company name, business and scale. It must be non-null before register
     * runs, because its getters are called unguarded.
     */
    private WXRegisterReqBean wxRegisterReqBean;

    public WXRegisterUtils(Activity context, WXRegisterReqBean wxRegisterReqBean) {
        this.context = context;
        this.wxRegisterReqBean = wxRegisterReqBean;
    }

    public void getUserInfos(String code){
        JSONObject json = new JSONObject();
        String str = "";
        try {
            json.put("code",code);
            str = json.toString();
            MyLog.e(MyLog.isDebug() ? "getUserInfos:"+str :"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resParm) {
                MyLog.e(MyLog.isDebug() ? "resq:"+resParm :"");
                JSONDU jsondu = JSONDU.getInstance(resParm);
                // Registration starts only when the profile has a unionid. Otherwise the reply is
                // dropped and nothing is shown to the user.
                if(!jsondu.getJSONStr("unionid","none").equals("none")){
                    // A missing avatar becomes an empty string and a missing openid becomes "-".
                    register(jsondu.getJSONStr("unionid","none"),
                            jsondu.getJSONStr("headimgurl",""),
                            jsondu.getJSONStr("openid","-"));
                }
            }
        },MyUrl.GET_WX_USERINFO_URL).request(str);
    }


    /**
     * Public, so it can also be called directly with identity values already known. The bean's
     * fields are sent as they are.
     */
    public void register(String unionid, String headimg, String openid){
        JSONObject json = new JSONObject();
        String str = "";
        try {

            json.put("SuperUserPhone",wxRegisterReqBean.getSuperUserPhone());
            json.put("CompanyName",wxRegisterReqBean.getCompanyName());
            json.put("CompanyBusiness",wxRegisterReqBean.getCompanyBusiness());
            json.put("CompanyScale",wxRegisterReqBean.getCompanyScale());
            json.put("WXOpenID",openid);
            json.put("WXImage",headimg);
            json.put("WXUnionID",unionid);
            str = json.toString();
            MyLog.e(MyLog.isDebug() ? "getUserInfos:"+str :"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resParm) {
                MyLog.e(MyLog.isDebug() ? "resq:"+resParm :"");
                JSONDU jsonduRes = JSONDU.getInstance(resParm);
                // Result is read as a string and parsed again to reach ResultCode and Detail.
                // ResultCode defaults to -1 when absent, which counts as failure.
                JSONDU jsonduResult = JSONDU.getInstance(jsonduRes.getJSONStr("Result",""));
                int resCode = jsonduResult.getJSONInt("ResultCode",-1);
                if(resCode==1){
                    // Read here in the network callback and captured for the dialog text.
                    String msgStr = jsonduResult.getJSONStr("Detail","-");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new TipsDialog(context,"注册成功","注册成功，"+msgStr).setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                                @Override
                                public void onTipsDialogClick(int id, int btn) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HandlerActivity.setIntent(null);
                                            HandlerActivity.startActivity(context, MainActivity.class);
                                        }
                                    });
                                }
                            }).show();
                        }
                    });
                }else{
                    // Unlike the success path, this runs directly in the network callback and
                    // takes no Activity.
                    ToastUtil.show("注册失败："+jsonduResult.getJSONStr("Detail","-"));
                }
            }
        },MyUrl.WX_REGISTER_URL).request(str);
    }
}
