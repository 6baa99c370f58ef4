/*
 * Robolectric tests that run WeChat login from start to finish inside one JVM, with TestWeChat
 * playing the WeChat side and TestErp.SERVER the back end. Robolectric does not launch the next
 * activity on its own, so each test passes the intent one activity started to a newly built
 * instance of the next activity. The first test follows the launcher through MainActivity,
 * WXEntryActivity's authorisation request and WeChat's answer carrying a code, then back to
 * MainActivity, which logs in and opens the store list. The other two tests start MainActivity
 * directly with a code extra and skip that round trip, reaching the account picker dialog or the
 * refusal toast.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tools.WXConfig;
import com.elroto.esaleapp2.views.WXLoginUserDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void weChatLoginFromTheLauncherEndsAtTheStoreList() throws Exception {
        // TestWeChat.install() is called before any activity is built in every test here, so the
        // WeChat side is ready when MainActivity and WXEntryActivity start.
        TestWeChat.install();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity login = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // This is a real wall-clock pause, not simulated looper time, taken before the login
        // button is clicked.
        Thread.sleep(350);
        login.findViewById(R.id.wx_login).performClick();

        // WXEntryActivity asks WeChat for authorisation and closes
        Intent toEntry = TestWeChat.started(login, WXEntryActivity.class.getName());
        WXEntryActivity ask = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get();
        // Rebuilds the SendAuth request this activity sent from the Bundle that TestWeChat.request
        // returns, so its fields can be checked.
        SendAuth.Req req = new SendAuth.Req(TestWeChat.request(ask));
        assertEquals("snsapi_userinfo", req.scope);
        // After sending the request, the entry activity finishes itself instead of staying on the
        // stack.
        assertTrue(ask.isFinishing());

        // WeChat answers with the code of the user who authorised; the code goes back to the login screen
        WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class,
                TestWeChat.authorised(req, "wx-code-zhangsan")).setup().get();
        // A second WXEntryActivity receives WeChat's answer to req, which carries the code, and
        // passes the code on to MainActivity under WXConfig.WX_CODE.
        Intent back = TestWeChat.started(answer, MainActivity.class.getName());
        assertEquals("wx-code-zhangsan", back.getStringExtra(WXConfig.WX_CODE));
        // A new MainActivity built from that intent exchanges the code with the server; the
        // assertions below show that the server's data ties this code to the user 张三.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();

        Intent toStores = TestWeChat.started(again, ActivityWarehouseSelection.class.getName());
        assertNotNull(toStores);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", HomePackageHandler.loginUserInfo.getLoginName());
        ActivityWarehouseSelection stores = Robolectric.buildActivity(ActivityWarehouseSelection.class, toStores)
                .setup().get();
        final RecyclerView list = stores.findViewById(R.id.warehouse_selection_recycler_view);
        // TestErp.waitFor polls the condition and returns whether it came true. Checking laid-out
        // children as well as adapter items makes sure both store rows were bound, not merely
        // loaded.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
            }
        }));
    }

    @Test
    public void aWeChatUserWithSeveralAccountsPicksOneInTheDialog() throws Exception {
        TestWeChat.install();
        // Starting MainActivity with a code extra goes straight to the code exchange. This code
        // belongs to a WeChat user bound to two accounts, so a WXLoginUserDialog opens instead of
        // the store list.
        final MainActivity login = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .putExtra(WXConfig.WX_CODE, "wx-code-owner")).setup().get();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof WXLoginUserDialog;
            }
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView accounts = dialog.findViewById(R.id.wx_login_user_list);
        assertEquals(2, accounts.getCount());
        int chosen = -1;
        // Rows are matched by entity name, not by position, so the test does not depend on the
        // order in which the server lists the accounts; if several rows matched, the last one
        // would win.
        for (int i = 0; i < accounts.getCount(); i++) {
            // getView with a null convertView inflates a new row, so every item can be read even
            // if the list has not laid it out.
            View row = accounts.getAdapter().getView(i, null, accounts);
            if ("依诺服饰有限公司".equals(((TextView) row.findViewById(R.id.wx_login_user_entity)).getText().toString())) {
                chosen = i;
            }
        }
        // The row index is also passed as the item id.
        accounts.performItemClick(accounts.getChildAt(chosen), chosen, chosen);

        assertNotNull(TestWeChat.started(login, ActivityWarehouseSelection.class.getName()));
        assertEquals("管理员", HomePackageHandler.loginUserInfo.getLoginName());
        assertEquals(4, HomePackageHandler.loginUserInfo.getCanLoginWarehouse().size());
        JsonObject token = null;
        // Choosing an account makes the server store a token linking the WeChat union ID to a
        // company; the loop finds that row by WXUnionID and expects the chosen company's EntityID,
        // 101.
        for (JsonElement e : TestErp.SERVER.table("wxTokens")) {
            if ("oUnion_owner".equals(e.getAsJsonObject().get("WXUnionID").getAsString())) {
                token = e.getAsJsonObject();
            }
        }
        assertNotNull(token);
        assertEquals("101", token.get("EntityID").getAsString());
    }

    @Test
    public void aWeChatUserWithoutAnAccountIsRefused() throws Exception {
        TestWeChat.install();
        // This code maps to no account, so the only result is the refusal toast, which may arrive
        // after setup returns and is therefore polled for.
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(WXConfig.WX_CODE, "wx-code-guest")).setup();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "登录失败，该微信未绑定账号，请先注册".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }
}
