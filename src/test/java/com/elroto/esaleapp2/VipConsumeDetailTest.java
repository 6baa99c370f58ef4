/*
 * Checks a member's consumption detail screen. The test enters member query from home tab 1, waits
 * for rows, and sees a tap on a row refused with the licence message. It then opens
 * VIPConsumeDetailActivity itself, passing the first member's ID as the VIPID extra. It waits for
 * the name header, then checks the header fields, the record list (points, top-ups and purchases,
 * each group led by a header row) and the entry count of the bar chart dialog.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.adapter.VipPersonAdapter;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.VIPConsumeDetailActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipConsumeDetailTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aMembersDetailShowsTheirPointsTopUpsAndPurchases() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        Intent started = MemberScreens.tapEntry(MemberScreens.homeOnTab(1), "会员查询");
        // This checks the entry really targets VipPerpsonActivity before the screen is built from
        // that same intent.
        MemberScreens.assertStarts(VipPerpsonActivity.class, started);
        VipPerpsonActivity vip = Robolectric.buildActivity(VipPerpsonActivity.class, started).setup().get();
        final RecyclerView list = vip.findViewById(R.id.rvlist);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Children appear only once the first page is bound, so their presence means the
                // list has loaded.
                return list.getChildCount() > 0;
            }
        }));
        // the stand-in refuses the licence (SoftType 1): the detail shows the app's own message
        list.getChildAt(0).performClick();
        MemberScreens.idleFor(100);
        assertTrue(MemberScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tips_body)
                .startsWith("该功能需要取得软件授权"));
        // A null next screen shows that the refusal kept the detail from opening.
        assertNull(MemberScreens.nextScreen(vip));

        // behind the check: the detail of the tapped member, as the list opens it
        String vipId = ((VipPersonAdapter) list.getAdapter()).getData().get(0).getID();
        // The intent carries only the VIPID extra the detail reads.
        Intent detailIntent = new Intent(vip, VIPConsumeDetailActivity.class).putExtra("VIPID", vipId);
        final VIPConsumeDetailActivity detail = Robolectric.buildActivity(VIPConsumeDetailActivity.class, detailIntent)
                .setup().get();
        final View screen = detail.getWindow().getDecorView();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // The name reaching the expected text shows the member's data has arrived; the
                // other header fields are read right after without waiting again.
                return MemberScreens.text(screen, R.id.menber_name).equals("姓名:王芳");
            }
        }));
        assertTrue(MemberScreens.text(screen, R.id.id_and_phone).startsWith("编号:V0001 电话:138"));
        assertEquals("创建门店:旗舰店 创建人:张三 时间:2023-03-08 11:20:00", MemberScreens.text(screen, R.id.create_infos));
        assertEquals("1200", MemberScreens.text(screen, R.id.vip_integral));
        assertEquals("300.00", MemberScreens.text(screen, R.id.vip_balance));
        assertEquals("最近一年消费:¥ 951.30", MemberScreens.text(screen, R.id.last_vip_consumption));

        // points, then top-ups, then purchases (newest first)
        RecyclerView records = detail.findViewById(R.id.vip_consume_record);
        MemberScreens.idleFor(300);
        // Each group is a header row plus its records: 3 for points (header and 2), 2 for top-ups
        // (header and 1), and 1 plus 2 for purchases, making 8 rows.
        assertEquals(3 + 2 + 1 + 2, records.getAdapter().getItemCount());
        assertEquals("会员积分信息", MemberScreens.text(row(records, 0), R.id.vip_consume_group_name));
        assertEquals("共2条", MemberScreens.text(row(records, 0), R.id.vip_consume_group_count));
        // Position 1 is the first points record, 4 the only top-up, and 6 and 7 the two purchases.
        assertEquals("积分:232", MemberScreens.text(row(records, 1), R.id.vip_consume_amount));
        assertEquals("会员充值信息", MemberScreens.text(row(records, 3), R.id.vip_consume_group_name));
        assertEquals("充值:¥ 500.00", MemberScreens.text(row(records, 4), R.id.vip_consume_amount));
        assertEquals("会员消费信息", MemberScreens.text(row(records, 5), R.id.vip_consume_group_name));
        // The two purchases, 232.20 and 719.10, add up to the 951.30 shown as the last year's
        // consumption.
        assertEquals("消费:¥ 232.20", MemberScreens.text(row(records, 6), R.id.vip_consume_amount));
        assertEquals("消费:¥ 719.10", MemberScreens.text(row(records, 7), R.id.vip_consume_amount));
        assertEquals("单号:LS0007 数量:1", MemberScreens.text(row(records, 7), R.id.vip_consume_extra));

        // the chart: one bar a month with purchases (today and 40 days ago: two months)
        detail.findViewById(R.id.bar_chart_button).performClick();
        MemberScreens.idleFor(100);
        // The chart opens in a dialog, and the latest dialog is taken to be it.
        Dialog chart = ShadowDialog.getLatestDialog();
        BarChart bars = chart.findViewById(R.id.bar_chart);
        assertNotNull(bars.getData());
        // Two entries means one bar for each of the two months with purchases.
        assertEquals(2, bars.getData().getEntryCount());
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling get the row bound; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out, and the next line would then throw.
        list.scrollToPosition(position);
        MemberScreens.idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
