/*
 * Shows a password-change dialog, checks the three entered passwords locally, sends an update
 * request to the server and reports the result. A tap on save runs onClick's checks. If they pass,
 * alterUserPwd builds a JSON request and passes it to NetRequest, with the dialog as the listener.
 * onResponse records success or failure in the what field and posts run to the UI thread, where
 * the progress toast is hidden and a result toast is shown. The what field is the only state
 * shared between the callback and run, and both response branches set it before posting run.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPwdDialog extends Dialog implements Runnable, View.OnClickListener, NetRequest.OnNetResponseListener {
    private Context context;

    @BindView(R.id.close_button)
    LinearLayout closeButton;
    @BindView(R.id.current_pwd)
    EditText currentPwd;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_new_password)
    EditText confirmNewPassword;
    @BindView(R.id.pwd_save)
    TextView pwdSave;
    // 1 when the server accepted the change, -1 otherwise
    private int what = -1;

    public AlterPwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AlterPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the MyDialog theme and stores the context that the toasts and the Activity cast in
     * onResponse rely on.
     */
    public AlterPwdDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_pwd_dialog_layout);
        // Binding must follow setContentView because the bound views live in that layout; it also
        // routes both the save and close views to onClick.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.pwd_save, R.id.close_button})
    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: empty current password, empty new
        // password, empty confirmation, then a mismatch. For example, new "abc" with confirmation
        // "abd" passes all three emptiness checks and stops at the mismatch toast without sending
        // any request.
        if (v.getId() == this.pwdSave.getId()) {
            if (this.currentPwd.getText().toString().length() == 0) {
                ToastUtil.getToastUtil().showToast(context, "当前密码不能为空！");
                return;
            }

            if (this.newPassword.getText().toString().length() == 0) {
                ToastUtil.getToastUtil().showToast(context, "请输入新密码！");
                return;
            }

            if (this.confirmNewPassword.getText().toString().length() == 0) {
                ToastUtil.getToastUtil().showToast(context, "请再次输入新密码！");
                return;
            }

            if (!this.newPassword.getText().toString().equals(this.confirmNewPassword.getText().toString())) {
                ToastUtil.getToastUtil().showToast(context, "两次输入的新密码不匹配！");
                return;
            }
            // The new password is passed first and the current one second, matching alterUserPwd's
            // parameter order.
            this.alterUserPwd(this.newPassword.getText().toString(), this.currentPwd.getText().toString());
        } else if (v.getId() == this.closeButton.getId()) {
            this.dismiss();
        }
    }

    private void alterUserPwd(String newPwd, String oldPwd) {
        // The progress toast shown here stays up until run hides it after the response has been
        // handled.
        MyConfig.showProgressToast(context, "正在修改密码");
        JSONObject req = new JSONObject();
        JSONObject param = new JSONObject();
        LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;
        try {
            // The user id is read from the static login info held by HomePackageHandler.
            param.put("UserID", loginUserInfo.getLoginID());
            param.put("Pwd", newPwd);
            param.put("Img=", "");
            param.put("OldPwd", oldPwd);

            req.put("params", param);
            req.put("version", "1.1");
            // The method name depends on MyConfig.loginVersion: 0 selects the SvrBasic name and
            // any other value selects the AnService name. The params object is the same in both
            // cases.
            if (MyConfig.loginVersion == 0) {
                req.put("method", "SvrBasic.New2015_Update_UserInfo");
            } else {
                req.put("method", "AnService.Update_UserInfo");
            }
            MyLog.e("alterPwdReq:"+req.optString("method"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(req.toString());
    }

    /**
     * Only a result string equal to "1" counts as success. For example, {"result":"0"}, a body
     * that is not JSON, or one without result each leave what at -1. The context must be an
     * Activity for the cast that posts run to the UI thread.
     */
    @Override
    public void onResponse(String response) {
        MyLog.e("alterPwdResp:"+response);
        try {
            JSONObject res = new JSONObject(response);
            if (res.getString("result").equals("1")) {
                this.what = 1;
            } else {
                this.what = -1;
            }
            ((Activity) context).runOnUiThread(this);
        } catch (JSONException e) {
            e.printStackTrace();
            this.what = -1;
            ((Activity) context).runOnUiThread(this);
        }
    }

    /**
     * Runs on the UI thread after onResponse. On success it dismisses the dialog; on failure it
     * shows a toast and leaves the dialog open with the entered values.
     */
    @Override
    public void run() {
        MyConfig.hideProgressToast();
        if (this.what == 1) {
            ToastUtil.getToastUtil().showToast(context, "密码修改成功！");
            this.dismiss();
        } else {
            ToastUtil.getToastUtil().showToast(context, "密码修改失败！");
        }
    }

}
