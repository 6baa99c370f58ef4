/*
 * Signs in as admin with store 1 through HomePageSupport and reads the home tab's labels. It
 * checks them against figures worked out from TestErp's data. It checks that a pull-down and a
 * store switch load those figures again. It checks that the banner, the 更多产品 list and the VIP
 * button open StatisticsWebActivity on the expected URLs.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.hot.HotActivity;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 首页 tab: the dashboard's figures, pulling to refresh, switching the store, the product banner
 * and 更多产品, and the VIP analysis page.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPagerTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void dashboardShowsTheStoresFiguresAndReloadsOnAPullAndAStoreSwitch() throws Exception {
        // The third argument picks the store the session starts in; CangkuID=1 in the VIP URL
        // below comes from it.
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        assertEquals("旗舰店", text(home, R.id.cangku_name));
        // 旗舰店 today: LS0001 2 x 116.10 and LS0002 269; yesterday LS0003 246.05
        assertEquals("¥ 501.20", text(home, R.id.today_sale));
        // Counts pieces, not receipts: 2 from LS0001 plus 1 from LS0002 makes 3.
        assertEquals("3", text(home, R.id.today_sale_qty));
        assertEquals("¥ 246.05", text(home, R.id.yesterday_sale));
        assertEquals("7", text(home, R.id.vip_count));
        assertEquals("张三", text(home, R.id.today_best_name));
        // stock at tag price: 8+5+6 T恤 x 129, 3+2 衬衫 x 299, 4 裤子 x 259, 2 羽绒服 x 899
        assertEquals("¥ 6780.00", text(home, R.id.kc_total));
        // 19 x 129 = 2451, 5 x 299 = 1495, 4 x 259 = 1036 and 2 x 899 = 1798, which sum to 6780.00
        // over 19 + 5 + 4 + 2 = 30 pieces.
        assertEquals("30", text(home, R.id.kc_total_qty));
        assertEquals("5", text(home, R.id.weekdays));

        // The label is blanked first, so waitForText can only pass once the refresh has written it
        // again.
        HomePageSupport.clearText(home, R.id.today_sale);
        HomePageSupport.pullDown(home.findViewById(R.id.refresh_layout));
        HomePageSupport.waitForText(home, R.id.today_sale);
        assertEquals("¥ 501.20", text(home, R.id.today_sale));

        HomePageSupport.tap(home.findViewById(R.id.cangku_choice_layout));
        HomePageSupport.clearText(home, R.id.today_sale);
        // The list dialog comes from the cangku_choice_layout tap; the entry picked is 西湖店.
        HomePageSupport.pickInListDialog(2);
        assertEquals("西湖店", text(home, R.id.cangku_name));
        HomePageSupport.waitForText(home, R.id.today_sale);
        // 西湖店 today: LS0004 109.65 + 220.15; nothing yesterday
        assertEquals("¥ 329.80", text(home, R.id.today_sale));
        assertEquals("2", text(home, R.id.today_sale_qty));
        assertEquals("¥ 0.00", text(home, R.id.yesterday_sale));
        assertEquals("李四", text(home, R.id.today_best_name));
        // The switch is also written into the shared login info, so later screens see warehouse 2.
        assertEquals("2", HomePackageHandler.loginUserInfo.getLoginCK().getWarehouseID());
    }

    @Test
    public void theProductBannerAndMoreProductsOpenAProductsPage() throws Exception {
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        ViewPager banner = home.findViewById(R.id.appProductPager);
        assertEquals("云收银", ((TextView) banner.getChildAt(0).findViewById(R.id.title)).getText().toString());

        HotActivity hot = HomePageSupport.tapAndOpen(home, R.id.app_product_more, HotActivity.class);
        final RecyclerView list = hot.findViewById(R.id.appProductLlst);
        // The list fills in the background, so the test polls until it holds at least four rows.
        assertTrue(HomePageSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() >= 4;
            }
        }));
        // 门店管理: its header, 云收银, RFID盘点, its footer
        assertEquals("门店管理", HomePageSupport.rowText(list, 0, R.id.hot_name));
        assertEquals("RFID盘点", HomePageSupport.rowText(list, 2, R.id.title));
        // Row 2 is the RFID盘点 product.
        HomePageSupport.tap(HomePageSupport.row(list, 2));
        StatisticsWebActivity page = HomePageSupport.open(hot, StatisticsWebActivity.class);
        assertEquals("RFID盘点", text(page, R.id.title));
        // The page loads a static HTML file from the TestErp server, named under /AppProduct/.
        assertEquals(TestErp.SERVER.url() + "/AppProduct/3.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.statis_web_view)).getLastLoadedUrl());
    }

    @Test
    public void vipAnalysisLoadsTheH5PageOfTheServerAndStore() throws Exception {
        HomeActivity home = HomePageSupport.openHome("admin", "admin123", "1");
        // zhinengbuhuo_button is the control that opens the VIP analysis page.
        StatisticsWebActivity page = HomePageSupport.tapAndOpen(home, R.id.zhinengbuhuo_button, StatisticsWebActivity.class);
        assertEquals("VIP消费分析", text(page, R.id.title));
        // The URL carries the server's address and port, KhID and the CangkuID of the store chosen
        // at sign-in.
        assertEquals(TestErp.SERVER.url() + "/mobileHelper/VIPConsumption?call=0&getIp=127.0.0.1&getPort="
                        + TestErp.SERVER.port() + "&KhID=1&CangkuID=1",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.statis_web_view)).getLastLoadedUrl());
    }

    /**
     * Reads a label's text; the cast fails if the id belongs to a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
