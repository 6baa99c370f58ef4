/*
 * Exercises a set of old screens by starting each one directly, with the intent extras, static
 * fields or application data its code reads. Most tests log in through OldScreens first. They then
 * poll with TestErp.waitFor while advancing Robolectric's main looper in steps, so delayed
 * refreshes and network callbacks get to run. Effects on the server side are checked through
 * TestErp.SERVER: its calls() log, which count and waitForCalls read, and its tables, such as
 * kuan. Small private helpers feed decoder results, swipe list rows open and search view trees for
 * text.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityAboutDevice;
import com.elroto.esaleapp2.activity.ActivityBigImg;
import com.elroto.esaleapp2.activity.ActivityHome;
import com.elroto.esaleapp2.activity.ActivityMore;
import com.elroto.esaleapp2.activity.ActivityPaySet;
import com.elroto.esaleapp2.activity.LoadingPager;
import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.activity.OtherLoginPager;
import com.elroto.esaleapp2.activity.WXLogin;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view.CommodityKanInfoActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.ToBeTransferredInActivity;
import com.elroto.esaleapp2.home.firstPager.dateSale.view.DateSaleActivity;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareActivity1;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.WXConfig;
import com.elroto.esaleapp2.utils.cameraScanPage.CameraScanActivity;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The screens nothing in the app opens any more, each started as its code expects. */
@RunWith(RobolectricTestRunner.class)
public class OldUnlinkedScreensTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void theSplashShowsTheStartPageWhoseButtonOpensTheLogin() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        final LoadingPager splash = Robolectric.buildActivity(LoadingPager.class).setup().get();
        // A one-element array lets the anonymous Condition hand back the intent it found, because
        // the locals it captures must be final.
        final Intent[] next = new Intent[1];
        // after about four seconds
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // getNextStartedActivity removes the intent it returns from the shadow's queue, so
                // the intent is kept in next[0] rather than read a second time.
                next[0] = shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        }));
        assertEquals(OtherLoginPager.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The login page is built from the very intent the splash started, so any extras it
        // carried reach the page.
        OtherLoginPager page = Robolectric.buildActivity(OtherLoginPager.class, next[0]).setup().get();
        WebView web = page.findViewById(R.id.login_web);
        assertEquals(TestErp.SERVER.url() + "/splash#/index/2034", shadowOf(web).getLastLoadedUrl());
        // the page's button calls window.demo.clickOnAndroid()
        ((OtherLoginPager) shadowOf(web).getJavascriptInterface("demo")).clickOnAndroid();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theMorePageOpensTheDeviceInformationAndThePaymentSettings() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        ActivityMore more = Robolectric.buildActivity(ActivityMore.class).setup().get();
        assertEquals("更多", ((TextView) more.findViewById(R.id.default_title_text)).getText().toString());
        OldScreens.tap(more.findViewById(R.id.more_about_device));
        assertEquals(ActivityAboutDevice.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        OldScreens.tap(more.findViewById(R.id.more_pay_set));
        assertEquals(ActivityPaySet.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBigPictureScreenShowsItsPicture() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // The extra points the picture at the test server's img endpoint, so loading it needs no
        // outside network.
        Intent intent = new Intent().setClassName("com.elroto.esaleapp2", ActivityBigImg.class.getName())
                .putExtra("current_commodity_url", TestErp.SERVER.url() + "/img?aType=-1&scale=0&spid=1");
        ActivityBigImg big = Robolectric.buildActivity(ActivityBigImg.class, intent).setup().get();
        assertEquals(View.VISIBLE, big.findViewById(R.id.commodity_big_img).getVisibility());
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissingAndWhenTheUserRefuses() throws Exception {
        // No login is needed here: any built activity can serve as the host that WXLogin is given.
        Activity host = Robolectric.buildActivity(ActivityBigImg.class).setup().get();
        new WXLogin(host, WXConfig.APP_ID).sendReq();
        // Robolectric has no WeChat app installed, so sendReq ends with the not-installed toast.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer to an authorisation the user refused, handed to the screen that holds the helper
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // TestWeChat.authorised builds an intent carrying a SendAuth response for req. Its error
        // code extra is then overwritten with ERR_AUTH_DENIED, and the intent is addressed to
        // ActivityBigImg.
        Intent refused = TestWeChat.authorised(req, "");
        refused.putExtra("_wxapi_baseresp_errcode", com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED);
        refused.setClassName("com.elroto.esaleapp2", ActivityBigImg.class.getName());
        Activity answered = Robolectric.buildActivity(ActivityBigImg.class, refused).setup().get();
        // Only constructing WXLogin on the activity that holds the response is needed here; the
        // assertion shows the refusal surfaces as a toast.
        new WXLogin(answered, WXConfig.APP_ID);
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theKuanListIsSearchedAndAKuanNothingUsesIsDeleted() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        CommodityKanInfoActivity kuans = Robolectric.buildActivity(CommodityKanInfoActivity.class).setup().get();
        final RecyclerView list = kuans.findViewById(R.id.commodity_kuan_list);
        // The expected row count is read from the server's kuan table, so the test follows
        // whatever rows that table holds.
        final int all = TestErp.SERVER.table("kuan").size();
        assertTrue(refreshedTo(list, all));
        // newest first
        assertEquals("X2490", kuanOf(list.getChildAt(0)));

        kuans.findViewById(R.id.search_kuan).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_body)).setText("T2401");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // After confirming, the list refreshes to the single matching row, and the keyword is
        // echoed in current_search_keyword.
        assertTrue(refreshedTo(list, 1));
        assertEquals("T2401", kuanOf(list.getChildAt(0)));
        assertEquals("T2401", ((TextView) kuans.findViewById(R.id.current_search_keyword)).getText().toString());
        // T2401 has stock and sales: refused
        deleteRow(list, 0);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("不能删除");
            }
        }));
        assertEquals(1, list.getAdapter().getItemCount());

        // Closing the search bar reloads the full list, with X2490 back at row 0.
        kuans.findViewById(R.id.close_current_search_layout).performClick();
        assertTrue(refreshedTo(list, all));
        // Deleting row 0 is checked twice: the adapter must shrink to all - 1 rows, and no row
        // left in the server's kuan table may carry the KuanName X2490.
        deleteRow(list, 0);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == all - 1;
            }
        }));
        for (JsonElement e : TestErp.SERVER.table("kuan")) {
            assertFalse("X2490".equals(e.getAsJsonObject().get("KuanName").getAsString()));
        }
    }

    /** X2490 deleted while the list refreshes: the refresh ends and the kuan is gone. */
    @Test
    public void aKuanDeletedWhileTheListRefreshes() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<CommodityKanInfoActivity> screen = Robolectric.buildActivity(CommodityKanInfoActivity.class).setup();
        final RecyclerView list = screen.get().findViewById(R.id.commodity_kuan_list);
        assertTrue(refreshedTo(list, TestErp.SERVER.table("kuan").size()));
        synchronized (TestErp.SERVER) {  // the stand-in answers only after both requests are out
            screen.pause().resume();  // back on the screen, it refreshes after 500 ms
            // Advancing 500 ms of looper time fires the delayed refresh while the lock is held, so
            // its request is already out when the delete is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            deleteRow(list, 0);
        }
        final RefreshLayout refresh = screen.get().findViewById(R.id.refresh_layout);
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Each poll also advances the looper so the refresh can finish once the server
                // answers. The test passes only when the refresh layout is back to None and X2490
                // is gone from the table's text.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return refresh.getState() == RefreshState.None && !TestErp.SERVER.table("kuan").toString().contains("X2490");
            }
        }));
    }

    @Test
    public void theCameraScanKeepsEachCodeOfTheTaskAndRefusesNewGoodsWhenNotAllowed() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // Task 13 is created in the local inventory database, and the screen's static taskID is
        // set before the activity is built, so the scans are recorded against that task.
        InventroryDB.getInstant().initTaskTable(13, "1", "旗舰店");
        CameraScanActivity.taskID = 13;
        Intent intent = new Intent().setClassName("com.elroto.esaleapp2", CameraScanActivity.class.getName());
        CameraScanActivity scan = Robolectric.buildActivity(CameraScanActivity.class, intent).setup().get();
        // The same code is scanned twice, so scan_qty reaches 2 and scan_infos starts with that
        // code.
        scan(scan, "T240101M");
        scan(scan, "T240101M");
        assertEquals("2", ((TextView) scan.findViewById(R.id.scan_qty)).getText().toString());
        assertTrue(((TextView) scan.findViewById(R.id.scan_infos)).getText().toString().startsWith("T240101M"));
        // Ending the scan finishes the screen with RESULT_OK and the last code scanned in the
        // lastScanSKU extra. The finish may come after async work, so isFinishing is polled.
        scan.findViewById(R.id.scan_over).performClick();
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return scan.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("T240101M", shadowOf(scan).getResultIntent().getStringExtra("lastScanSKU"));
        // Two scans of one code give two rows in the scan table, so repeated codes are not merged
        // into one row.
        List<ScanItem> kept = InventroryDB.getInstant().queryScanTable(13);
        assertEquals(2, kept.size());

        // With allowNew saved as false, a fresh screen refuses the unknown code NEW-1 with a toast
        // and leaves scan_qty at 0.
        SystemPreferences.save("allowNew", false);
        CameraScanActivity strict = Robolectric.buildActivity(CameraScanActivity.class, intent).setup().get();
        scan(strict, "NEW-1");
        assertEquals("不允许新品！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) strict.findViewById(R.id.scan_qty)).getText().toString());
    }

    @Test
    public void theDaySalesPageAsksForTheStoreDayAndStepsToTheNextDay() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        ActivityHome host = Robolectric.buildActivity(ActivityHome.class).setup().get();
        DateSaleActivity day = new DateSaleActivity();
        // DateSaleActivity is a fragment here, so it is attached to an ActivityHome through
        // OldScreens.host.
        OldScreens.host(host, day);
        // 600 ms of looper time lets the delayed work posted during creation run before the labels
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("旗舰店", ((TextView) day.getView().findViewById(R.id.cangku_name)).getText().toString());
        // date_tips must equal today's date as ErpData.dayOffset(0) formats it; dayOffset(1) gives
        // the next day below.
        assertEquals(erpserver.ErpData.dayOffset(0), ((TextView) day.getView().findViewById(R.id.date_tips)).getText().toString());
        waitForCalls("AnService.GetXSCK", 1);
        // the page takes no taps while its request runs, and starts no refresh while one is shown;
        // a second delayed refresh (from becoming visible) may follow the first
        final SmartRefreshLayout refresh = day.getView().findViewById(R.id.refresh_layout);
        TestErp.Condition settled = new TestErp.Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !MyConfig.isRefreshing && refresh.getState() == RefreshState.None;
            }
        };
        // settled is awaited twice, with a second of looper time between, to absorb the possible
        // second delayed refresh. After that, the count taken next is the final baseline.
        assertTrue(TestErp.waitFor(settled));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(TestErp.waitFor(settled));
        final int asked = count("AnService.GetXSCK");

        // The right button moves date_tips one day forward and must add exactly one GetXSCK call
        // to the baseline in asked.
        day.getView().findViewById(R.id.right_button).performClick();
        assertEquals(erpserver.ErpData.dayOffset(1), ((TextView) day.getView().findViewById(R.id.date_tips)).getText().toString());
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return count("AnService.GetXSCK") == asked + 1;
            }
        }));
    }

    @Test
    public void theStoreSalesChartAsksForTodayAndThenForTheChosenPeriod() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        StoreSaleCompareActivity1 chart = Robolectric.buildActivity(StoreSaleCompareActivity1.class).setup().get();
        // The first overview call is awaited, and the count at that moment becomes the baseline
        // for the call the tab tap should add.
        final int asked = waitForCalls("SVR_Cloud.CLoud_SalesReport_Overview", 1);
        // a tab tapped while the first refresh runs is dropped by the refresh layout
        final RefreshLayout refresh = ReflectionHelpers.getField(chart, "refreshLayout");
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return refresh.getState() == RefreshState.None;
            }
        }));
        // Tapping the second tab shows two_tips_line, hides one_tips_line, and must bring the
        // overview call count to asked + 1.
        chart.findViewById(R.id.two_tips_layout).performClick();
        assertEquals(View.VISIBLE, chart.findViewById(R.id.two_tips_line).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.one_tips_line).getVisibility());
        waitForCalls("SVR_Cloud.CLoud_SalesReport_Overview", asked + 1);
    }

    @Test
    public void theTransfersOnTheWayPageShowsTheKuanAndAsksForItsTransfers() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        CommodityContentPagerBean bean = new CommodityContentPagerBean();
        bean.setKuanID("T2401");
        bean.setKuanName("T2401");
        // as the goods page leaves it before opening this one
        MyApplication.getInstance().setData("CURRENT_COMMODITY_BEAN", bean);
        ActivityHome host = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // startAction only starts an intent from host. TestWeChat.started captures that intent so
        // the page can be built from it with the extras startAction put in.
        ToBeTransferredInActivity.startAction(host, bean, 0, false);
        Intent started = TestWeChat.started(host, ToBeTransferredInActivity.class.getName());
        ToBeTransferredInActivity page = Robolectric.buildActivity(ToBeTransferredInActivity.class, started).setup().get();
        assertEquals("T2401", ((TextView) page.findViewById(R.id.kuan_name)).getText().toString());
        // With the arguments 0 and false given to startAction, kc_hx is expected to be hidden. The
        // transfers request is then awaited once.
        assertEquals(View.GONE, page.findViewById(R.id.kc_hx).getVisibility());
        waitForCalls("SVR_Cloud.Cloud_CK_Allocation2021", 1);
    }

    /**
     * Counts exact matches of the method name in the server's call log, skipping other methods; an
     * empty log gives 0.
     */
    private static int count(String method) {
        int n = 0;
        for (String call : TestErp.SERVER.calls()) {
            if (call.equals(method)) {
                n++;
            }
        }
        return n;
    }

    /** Waits (through the screens' delayed refreshes) until the stand-in has had that many calls of the method. */
    private static int waitForCalls(final String method, final int atLeast) throws InterruptedException {
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return count(method) >= atLeast;
            }
        }));
        return count(method);
    }

    /** A code the camera decoded, delivered to the screen's decoder callback; decoding restarts a second later. */
    private static void scan(CameraScanActivity screen, String code) {
        // The decoder callback is a private field, so it is read by reflection. The zxing Result
        // is built with no raw bytes, no result points and no source image.
        BarcodeCallback callback = ReflectionHelpers.getField(screen, "barcodeCallback");
        callback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null));
        // 1100 ms of looper time covers the one-second decoding restart with a margin before the
        // next scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Waits out the screen's delayed refresh until the list holds that many rows and shows the first. */
    private static boolean refreshedTo(final RecyclerView list, final int rows) throws InterruptedException {
        // Each poll idles 600 ms of looper time, enough for a 500 ms delayed refresh. Requiring a
        // child view means the rows are laid out before kuanOf or deleteRow read them.
        return TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    private static String kuanOf(View row) {
        return ((TextView) row.findViewById(R.id.commodity_kuan_name)).getText().toString();
    }

    /** Swipes the row open and taps 删除 in its menu. */
    private static void deleteRow(RecyclerView list, int position) {
        // the swipe to the left, as far as the menu goes
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(position);
        // Scrolling by the row's full width opens the right menu as far as it goes, and the
        // assertion confirms it is open.
        row.scrollTo(row.getWidth(), 0);
        assertTrue(row.isRightMenuOpen());
        View delete = findText(list.getChildAt(position), "删除");
        assertNotNull(delete);
        ((View) delete.getParent()).performClick();
        OldScreens.idle();
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly. It returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
