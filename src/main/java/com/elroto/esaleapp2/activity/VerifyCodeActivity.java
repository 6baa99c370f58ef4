/*
 * Drives WeChat sign-up in two trips. A tap on register validates the form, parks the result in
 * the static pendingReqBean, sets three static fields on WXEntryActivity and starts it. The
 * authorisation code then comes back in an intent: through onBCreate if a new instance is made, or
 * through onNewIntent if this one is reused. Either path ends in handleWXCode, which passes the
 * parked form and the code to WXRegisterUtils.
 */
package com.elroto.esaleapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.WXRegisterReqBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WXConfig;
import com.elroto.esaleapp2.utils.WXRegisterUtils;
import com.elroto.esaleapp2.wxapi.WXEntryActivity;

/**
 * 微信注册：填写管理员手机号、公司名称、经营行业和公司规模，再跳到微信授权；
 * WXEntryActivity 把授权码带回本界面（WX_CODE），交给 WXRegisterUtils 完成注册
 */
public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The form sent with the pending authorisation; kept static so the code WeChat returns can
     * still be matched with it if this screen was recreated meanwhile.
     */
    private static WXRegisterReqBean pendingReqBean;

    private EditText phoneEdit;
    private EditText companyNameEdit;
    private EditText companyBusinessEdit;
    private EditText companyScaleEdit;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        phoneEdit = findViewById(R.id.verify_code_phone);
        companyNameEdit = findViewById(R.id.verify_code_company_name);
        companyBusinessEdit = findViewById(R.id.verify_code_company_business);
        companyScaleEdit = findViewById(R.id.verify_code_company_scale);
        findViewById(R.id.verify_code_back).setOnClickListener(this);
        findViewById(R.id.verify_code_register_button).setOnClickListener(this);
        // Covers a fresh instance started with the code; a plain launch has no code extra and
        // returns at once.
        handleWXCode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that first
        // started the screen.
        setIntent(intent);
        handleWXCode(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify_code_back) {
            finish();
        } else if (v.getId() == R.id.verify_code_register_button) {
            WXRegisterReqBean reqBean = readForm();
            if (reqBean != null) {
                // Parked before leaving the screen, so handleWXCode can still use it if the views
                // come back empty.
                pendingReqBean = reqBean;
                // The intent below carries no extras; these static fields are all this screen
                // hands to WXEntryActivity, with backClass naming this screen as where the code
                // returns.
                WXEntryActivity.isFirst = true;
                WXEntryActivity.backClass = VerifyCodeActivity.class;
                WXEntryActivity.handlerType = WXEntryActivity.HANDLER_REGISTER;//注册
                startActivity(new Intent(this, WXEntryActivity.class));
            }
        }
    }

    /**
     * 校验并读取表单，不合格时提示并返回 null
     */
    private WXRegisterReqBean readForm() {
        String phone = phoneEdit.getText().toString().trim();
        String companyName = companyNameEdit.getText().toString().trim();
        String companyBusiness = companyBusinessEdit.getText().toString().trim();
        String companyScale = companyScaleEdit.getText().toString().trim();
        // Checks run in order, and the first failure shows its toast and stops, so one tap shows
        // at most one message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return null;
        }
        // Exactly eleven digits with a leading 1: "12345678901" passes, while "2345678901" (ten
        // digits) and "1234567890a" fail. The value was trimmed above, so surrounding spaces are
        // accepted.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtil.show("请输入正确的手机号");
            return null;
        }
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.show("公司名称不能为空");
            return null;
        }
        if (TextUtils.isEmpty(companyBusiness)) {
            ToastUtil.show("经营行业不能为空");
            return null;
        }
        if (TextUtils.isEmpty(companyScale)) {
            ToastUtil.show("公司规模不能为空");
            return null;
        }
        // Reached only when all five checks passed, so each setter gets a trimmed, non-empty
        // value.
        WXRegisterReqBean reqBean = new WXRegisterReqBean();
        reqBean.setSuperUserPhone(phone);
        reqBean.setCompanyName(companyName);
        reqBean.setCompanyBusiness(companyBusiness);
        reqBean.setCompanyScale(companyScale);
        return reqBean;
    }

    /**
     * 收到微信授权码后注册
     */
    private void handleWXCode(Intent intent) {
        // A null intent is treated like one without a code.
        String code = intent == null ? null : intent.getStringExtra(WXConfig.WX_CODE);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The code is used once.
        intent.removeExtra(WXConfig.WX_CODE);
        // With no parked form, for example once a new process has reset the static field, the form
        // is read again; readForm may toast and return null, and then the code is dropped.
        WXRegisterReqBean reqBean = pendingReqBean != null ? pendingReqBean : readForm();
        if (reqBean == null) {
            return;
        }
        // When MyLog.isDebug() is false, an empty string is logged in place of the code.
        MyLog.e(MyLog.isDebug() ? "VerifyCodeActivity WX_CODE:" + code : "");
        ToastUtil.show("正在注册，请稍候");
        // Registration continues in WXRegisterUtils, which gets this activity, the form bean and
        // the code.
        new WXRegisterUtils(this, reqBean).getUserInfos(code);
    }
}
