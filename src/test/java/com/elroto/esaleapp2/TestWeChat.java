/*
 * Plays the WeChat app's side for tests that use the Tencent open SDK. install registers a
 * com.tencent.mm package with the shadow package manager. started drains the activity's started
 * intents until one matches a class or package name. authorised builds the reply intent: a
 * SendAuth response in the extras, plus the _mmessage and command extras the SDK reads, with state
 * and transaction copied from the request.
 */
package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.elroto.esaleapp2.tools.WXConfig;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's part of the WeChat jobs, done the way the WeChat app does it on a phone: it is installed, it
 * receives the request the SDK starts it with, and it answers by starting the app's WXEntryActivity with
 * its response and the extras the SDK checks.
 */
public final class TestWeChat {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private TestWeChat() {
    }

    /**
     * The WeChat app on the device, so that the SDK's isWXAppInstalled holds. Call it first: it also starts
     * the ERP stand-in, whose address TestErp gives the app's WeChat hosts (MyUrl.WX_SERVER_URL,
     * MyUrl.JF_SERVER_URL) before the app first reads them.
     */
    public static void install() {
        // Reading TestErp.SERVER here is what touches it first, so this line must run before any
        // app code reads the WeChat hosts.
        System.out.println("ERP stand-in at " + TestErp.SERVER.url());
        // A PackageInfo with only its package name is enough for the shadow package manager to
        // report the package as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the SDK started WeChat with from this screen, as WeChat reads it from the intent. */
    public static Bundle request(Activity from) throws InterruptedException {
        Intent toWeChat = started(from, WECHAT_PACKAGE);
        if (toWeChat == null) {
            throw new AssertionError("WeChat was not started");
        }
        // getExtras returns null for an intent that carries no extras.
        return toWeChat.getExtras();
    }

    /**
     * Waits until the screen has started a screen of the given class (or of any class of the given package)
     * and returns its intent, or null; other screens it started (a permission request) are passed over.
     */
    public static Intent started(final Activity from, final String name) throws InterruptedException {
        // The one-element array lets the anonymous Condition hand its result out, because a
        // captured local must be final.
        final Intent[] found = new Intent[1];
        TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                Intent intent;
                // Each poll takes intents off the shadow's queue, so intents that don't match are
                // consumed and lost to later calls. Intents with no component are always skipped.
                while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && (name.equals(intent.getComponent().getClassName())
                            || name.equals(intent.getComponent().getPackageName()))) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        // This stays null when TestErp.waitFor gave up, since its return value is ignored here.
        return found[0];
    }

    /** WeChat's answer to an authorisation request the user accepted: the code the WeChat server gave. */
    public static Intent authorised(SendAuth.Req req, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the authorisation as accepted.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        // Content, version and package go into their own extras and are also the inputs of the
        // checksum extra, so all three must stay in step.
        String content = "weixin://sendresp?appid=" + WXConfig.APP_ID;
        // This Build is the SDK's own constants class, so the value is the SDK's version, not
        // Android's.
        int version = Build.SDK_INT;
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", WECHAT_PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, WECHAT_PACKAGE))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }
}
