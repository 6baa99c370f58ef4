/*
 * Tests WeChat registration: the form in VerifyCodeActivity sends the user through WXEntryActivity
 * for authorisation, a second WXEntryActivity carries WeChat's code back to the still-open form,
 * and the form registers the company with the ERP server. Outcomes are read from a TipsDialog,
 * from toasts or from the server's wxEntities table. The tests that go through WeChat call
 * TestWeChat.install first, and registerWithWeChat holds the steps they share. The third test
 * shows a toast from a non-main thread directly through ToastUtil.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.activity.VerifyCodeActivity;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WXConfig;
import com.elroto.esaleapp2.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeChatRegisterTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void registeringACompanyShowsTheResultAndGoesBackToLogin() throws Exception {
        TestWeChat.install();
        Application app = RuntimeEnvironment.getApplication();
        // The login screen is launched from the app's own launch intent, as a launcher would start
        // it.
        MainActivity login = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Thread.sleep(350);
        login.findViewById(R.id.wx_register).performClick();
        Intent toForm = TestWeChat.started(login, VerifyCodeActivity.class.getName());

        final VerifyCodeActivity form = registerWithWeChat(toForm, "13800000123", "湖州新衣坊", "wx-code-newshop");
        // The registration answer arrives asynchronously, so this waits until the latest dialog is
        // a showing TipsDialog.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        Dialog result = ShadowDialog.getLatestDialog();
        String message = ((TextView) result.findViewById(R.id.tips_body)).getText().toString();
        // The message is the assertion text, so a failure shows what the dialog said.
        assertTrue(message, message.startsWith("注册成功，企业ID："));
        JsonObject company = null;
        // Every wxEntities row is scanned and the last with this phone is kept; assertNotNull
        // fails if none matched.
        for (JsonElement e : TestErp.SERVER.table("wxEntities")) {
            if ("13800000123".equals(e.getAsJsonObject().get("phone_u").getAsString())) {
                company = e.getAsJsonObject();
            }
        }
        assertNotNull(company);
        assertEquals("湖州新衣坊", company.get("EntityName").getAsString());
        assertEquals("服装零售", company.get("CompanyBusiness").getAsString());
        // The dialog's message must carry the EntityID the server stored for the new company.
        assertTrue(message, message.contains(company.get("EntityID").getAsString()));

        // Confirming the result dialog must start MainActivity from the form.
        result.findViewById(R.id.confirm_button).performClick();
        assertNotNull(TestWeChat.started(form, MainActivity.class.getName()));
    }

    @Test
    public void aPhoneAlreadyRegisteredIsRefused() throws Exception {
        TestWeChat.install();
        // This form is opened straight from an intent, not from the login screen.
        Intent toForm = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class);
        registerWithWeChat(toForm, "13900000009", "杭州衣橱服饰", "wx-code-guest");
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Phone 13900000009 must be refused with this toast.
                return "注册失败：该手机号已注册".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    @Test
    public void aToastFromTheServerThreadLetsThatThreadEnd() throws Exception {
        // WXRegisterUtils shows a refusal from OkHttp's thread; there, with no toast made yet, Toast.makeText throws
        ReflectionHelpers.setStaticField(ToastUtil.class, "mToast", null);
        // A plain thread takes the place of OkHttp's reply thread; the test requires it to end
        // within 10 seconds.
        Thread reply = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("注册失败：该手机号已注册");
            }
        });
        reply.start();
        reply.join(10000);
        assertFalse(reply.isAlive());
        // The toast is checked only after the main looper runs, since the thread itself has no
        // looper of its own.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("注册失败：该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the form, sends it to WeChat for authorisation, and hands WeChat's answer (the code it gave the
     * user) back to the form, which is still open (WXEntryActivity brings it back to the top).
     */
    private static VerifyCodeActivity registerWithWeChat(Intent toForm, String phone, String company, String code)
            throws Exception {
        // The controller is kept so WeChat's answer can later reach this same form through
        // newIntent.
        ActivityController<VerifyCodeActivity> controller = Robolectric.buildActivity(VerifyCodeActivity.class, toForm)
                .setup();
        VerifyCodeActivity form = controller.get();
        ((EditText) form.findViewById(R.id.verify_code_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.verify_code_company_name)).setText(company);
        ((EditText) form.findViewById(R.id.verify_code_company_business)).setText("服装零售");
        ((EditText) form.findViewById(R.id.verify_code_company_scale)).setText("1-10家门店");
        form.findViewById(R.id.verify_code_register_button).performClick();

        Intent toEntry = TestWeChat.started(form, WXEntryActivity.class.getName());
        // The first WXEntryActivity is the request side; the bundle it passed on is rebuilt as a
        // SendAuth.Req so that a reply can be made for it.
        WXEntryActivity ask = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get();
        SendAuth.Req req = new SendAuth.Req(TestWeChat.request(ask));
        WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class, TestWeChat.authorised(req, code))
                .setup().get();
        Intent back = TestWeChat.started(answer, VerifyCodeActivity.class.getName());
        assertEquals(code, back.getStringExtra(WXConfig.WX_CODE));
        // FLAG_ACTIVITY_SINGLE_TOP must be set so the open form is reused; controller.newIntent
        // then delivers the code to it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(back);
        return form;
    }
}
