/*
 * Drives the sales statistics tab of HomeActivity under Robolectric against the TestErp server and
 * checks the intents that the 微信商城 and vip消费分析 entries start. The mall check decrypts the data
 * parameter of the started url with AES/CBC, using a key built from the current day and the
 * noncestr parameter as IV, to read back the customer ID and a timestamp. assertLoads then builds
 * StatisticsWebActivity from each captured intent to confirm its WebView loads that exact url, and
 * hex turns the hex text of data into cipher bytes.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.SalesScreens.find;
import static com.elroto.esaleapp2.SalesScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The H5 pages of the 销售统计 tab (微信商城, vip消费分析), opened in StatisticsWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesWebPagesTest {

    static {
        // Runs once when the class loads, before any rule or test, so the system property already
        // points the shop data prefix at the test server.
        String url = TestErp.SERVER.url();
        System.setProperty("SalesStatisticsFragment.SHOP_DATA_URL", url + "/shopDataIndex?data=");
    }

    @Rule
    public LibState libs = new LibState();

    @Test
    public void mallAndVipPagesOpenTheAddressesBuiltForTheShop() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tabMainIndicator)).getChildAt(1).performClick();
        // Runs the tasks posted to the main looper so the tab switch has finished before its views
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View mall = find(home.getWindow().getDecorView(), "微信商城");
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue and
        // later calls see only activities started by the taps.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the storage permission request HomeActivity starts with
        }

        // the stand-in's login gives no WXCustomID: the shop has no mall
        tap(mall);
        shadowOf(Looper.getMainLooper()).idle();
        // A refused tap starts nothing and instead leaves the app's dialog, which is closed so the
        // next tap starts clean.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertNotNull(find(tips.getWindow().getDecorView(), "该功能需要开通微信商城才能正常使用！如需开通请联系客服！"));
        tips.dismiss();

        // a shop with a mall: its login left the mall's customer ID
        HomePackageHandler.loginUserInfo.setWXCustomID("WX8001");
        // The same mall view is tapped again, so it must read loginUserInfo at tap time rather
        // than when the tab was built.
        tap(mall);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(StatisticsWebActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra("isHaveTitle", true));
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith(TestErp.SERVER.url() + "/shopDataIndex?data="));
        Uri address = Uri.parse(url);
        assertEquals("0", address.getQueryParameter("call"));
        // data: the customer ID and the time, AES with the key of the day and the nonce as IV
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Locale.US keeps the eight digits ASCII, so "AES_KEY_" plus the day is 16 bytes, an
        // AES-128 key.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(("AES_KEY_" + day).getBytes("GB2312"), "AES"),
                new IvParameterSpec(address.getQueryParameter("noncestr").getBytes("GB2312")));
        String plain = new String(aes.doFinal(hex(address.getQueryParameter("data"))), "GB2312");
        // The plaintext is a JSON object followed directly by epoch milliseconds, e.g.
        // {"CustomID":"WX8001"}1712345678901; end is the index just past the last brace, splitting
        // the two parts.
        int end = plain.lastIndexOf('}') + 1;
        assertEquals("WX8001", new JSONObject(plain.substring(0, end)).getString("CustomID"));
        assertTrue(plain, Math.abs(System.currentTimeMillis() - Long.parseLong(plain.substring(end))) < 60000);
        assertLoads(started);

        // vip消费分析: the member page of the shop's server, user and store
        RecyclerView menus = home.findViewById(R.id.menu_list);
        // RecyclerView creates views only for rows it lays out, so the last menu row must be
        // scrolled in before find can reach it.
        menus.scrollToPosition(menus.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(find(home.getWindow().getDecorView(), "vip消费分析"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent vip = shadowOf(home).getNextStartedActivity();
        assertEquals("VIP消费分析", vip.getStringExtra("title"));
        assertEquals(MyUrl.h5_VipMingXi + "&getIp=127.0.0.1&getPort=" + TestErp.SERVER.port()
                + "&KhID=1&CangkuID=1", vip.getStringExtra("url"));
        assertLoads(vip);
    }

    private static void assertLoads(Intent started) {
        // setup runs the full create, start and resume sequence, so the page has already asked its
        // WebView to load by the time it is read.
        StatisticsWebActivity page = Robolectric.buildActivity(StatisticsWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.statis_web_view);
        assertEquals(started.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    private static byte[] hex(String text) {
        // Two hex characters make one byte; an odd trailing character is dropped because the
        // length is halved with integer division.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Parsing gives 0 to 255 and the cast wraps values above 127, e.g. "ff" gives 255 and
            // then the byte -1.
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
