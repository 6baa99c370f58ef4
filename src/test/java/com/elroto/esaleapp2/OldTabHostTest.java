/*
 * Drives the older tab host, ActivityHome, under Robolectric. Each test logs in through OldScreens
 * and builds ActivityHome to its resumed state. It then checks which bottom tab is selected, which
 * fragment is showing, or what the old dashboard displays and starts. The dashboard test fetches
 * the homepage figures straight from the test ERP server through TestLogin.post and compares them
 * with the text the fragment renders, so both sides come from one data set. The LibState rule
 * wraps every test.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityHome;
import com.elroto.esaleapp2.fragment.FragmentHome;
import com.elroto.esaleapp2.home.commodityMainPager.view.CommodityPagerFragment;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.url.ActivityWebPublic;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older tab host ActivityHome and the old dashboard it hosts. */
@RunWith(RobolectricTestRunner.class)
public class OldTabHostTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void comingBackFromChoosingGoodsOpensTheSettlementTabOnce() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        // The flag is set before the activity is built because setup is when ActivityHome reacts
        // to it. The assertFalse below shows the host has cleared it by the end of setup, so the
        // settlement tab is opened only for this one start.
        MyConfig.IS_SELECT_COMMODITY = true;
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertTrue(home.findViewById(R.id.btn_settlement).isSelected());
        assertFalse(home.findViewById(R.id.btn_home).isSelected());
        assertFalse(MyConfig.IS_SELECT_COMMODITY);

        // A tap on another tab moves the selection away from settlement, which shows the cleared
        // flag no longer pins it.
        OldScreens.tap(home.findViewById(R.id.btn_commodity));
        assertTrue(home.findViewById(R.id.btn_commodity).isSelected());
        assertFalse(home.findViewById(R.id.btn_settlement).isSelected());
    }

    @Test
    public void tappingTheGoodsTabShowsTheGoodsPage() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        OldScreens.tap(home.findViewById(R.id.btn_commodity));
        // Idling the main looper lets the fragment transaction queued by the tap run before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only a CommodityPagerFragment with a view that is currently shown sets the flag.
            // Fragments of other types are skipped by the instanceof check, and shown stays false
            // if none qualifies.
            shown |= fragment instanceof CommodityPagerFragment && fragment.getView().isShown();
        }
        assertTrue(shown);
    }

    @Test
    public void theOldDashboardShowsTheStoreFiguresAndOpensItsReports() throws Exception {
        OldScreens.login("admin", "admin123", "1");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        FragmentHome dashboard = new FragmentHome();
        // The dashboard is attached through OldScreens.host instead of being reached through a
        // tab, so the test holds a direct reference to it.
        OldScreens.host(home, dashboard);
        JSONObject params = new JSONObject().put("CKID", "1").put("LoginID", "1").put("GouID", "8001");
        // The homepage-info method is posted directly to the test server. ResultData comes back as
        // a JSON string, so it is parsed a second time into the figures object.
        JSONObject figures = new JSONObject(new JSONObject(TestLogin.post(new JSONObject()
                .put("method", "SVR_Cloud.CLoud_Report_HomepageInfo").put("params", params).toString()))
                .getJSONObject("result").getString("ResultData"));
        final TextView today = dashboard.getView().findViewById(R.id.today_sales);
        final String expected = figures.getString("money1") + "元\n今日销售";
        // The figures load asynchronously, so today_sales is polled until it equals money1
        // followed by the fixed suffix. If money1 is 120.5, the text must read 120.5元 followed by
        // a newline and 今日销售.
        assertTrue(TestErp.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return expected.equals(today.getText().toString());
            }
        }));
        assertEquals("旗舰店", ((TextView) dashboard.getView().findViewById(R.id.tv_storefront)).getText().toString());
        assertEquals(figures.getString("VipTotal"),
                ((TextView) dashboard.getView().findViewById(R.id.current_menber)).getText().toString());

        // This image's click starts ActivityWebPublic, and TestWeChat.started returns the intent
        // it was started with.
        dashboard.getView().findViewById(R.id.Home_Img_MenDianDuiBi).performClick();
        Intent report = TestWeChat.started(home, ActivityWebPublic.class.getName());
        assertEquals("智能补货", report.getStringExtra("title"));
        assertEquals(MyConfig.h5_ZhiNengBuHuo + "getIp=127.0.0.1&getPort=" + TestErp.SERVER.port() + "&CangkuID=1",
                report.getStringExtra("url"));
    }
}
