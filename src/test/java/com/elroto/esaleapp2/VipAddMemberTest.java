/*
 * Covers adding a member. The first test opens member management, waits for the first page of 10,
 * and sees the add button refused with the licence message. It then builds ActivityAddMember
 * directly, fills it through picker dialogs and saves. It checks the row appended to the server's
 * vips table and that a phone search finds the new member. The second test saves a member number
 * already in use and expects the server's message in a tips dialog, with the form still open and
 * the table unchanged. Pickers are driven by finding the NumberPicker in the dialog's views,
 * setting its value and pressing 确定.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.elroto.esaleapp2.activity.ActivityAddMember;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipAddMemberTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void anAddedMemberIsSavedAndFoundByTheQuery() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        Intent started = MemberScreens.tapEntry(MemberScreens.homeOnTab(3), "会员管理");
        VipPerpsonActivity vip = Robolectric.buildActivity(VipPerpsonActivity.class, started).setup().get();
        final RecyclerView list = vip.findViewById(R.id.rvlist);
        // Waiting for the 10 rows of the first page makes sure the list has loaded before the add
        // button is tapped.
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 10;
            }
        }));
        // the stand-in refuses the licence (SoftType 1): adding shows the app's own message
        vip.findViewById(R.id.Choose_IMG_AddMember).performClick();
        // Idling gives the tap time to show the tips dialog that is read next.
        MemberScreens.idleFor(100);
        assertTrue(MemberScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tips_body)
                .startsWith("该功能需要取得软件授权"));
        // No screen was started, so the refusal keeps the add form from opening.
        assertNull(MemberScreens.nextScreen(vip));
        ShadowDialog.getLatestDialog().dismiss();

        // behind the check: the form the add button opens (it reads no extras)
        ActivityAddMember add = Robolectric.buildActivity(ActivityAddMember.class).setup().get();
        type(add, R.id.ET_HuiYuanBianHao, "V0100");
        type(add, R.id.ET_HuiYuanMingCheng, "韩梅");
        // Wheel index 1 shows 女 and is saved as GT_Sex "1", as asserted below.
        pick(add, R.id.ET_HuiYuanXingBie, 1);
        // Level index 1 shows 金卡会员 but is saved as GT_Level "2", so the saved level is not the
        // wheel index.
        pickLevel(add, 1);
        // The birth date dialog is confirmed with its default value.
        add.findViewById(R.id.ET_ChuShengNianYue).performClick();
        submit(ShadowDialog.getLatestDialog());
        type(add, R.id.ET_ShouJiDianHua, "13800000100");
        type(add, R.id.ET_DiZhi, "杭州市西湖区教工路1号");
        assertEquals("女", MemberScreens.text(add.getWindow().getDecorView(), R.id.ET_HuiYuanXingBie));
        assertEquals("金卡会员", MemberScreens.text(add.getWindow().getDecorView(), R.id.ET_HuiYuanJiBie));

        // A successful save finishes the form, so isFinishing is the sign the save is done.
        add.findViewById(R.id.Add_Save).performClick();
        final ActivityAddMember form = add;
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return form.isFinishing();
            }
        }));
        assertEquals("新增会员成功", ShadowToast.getTextOfLatestToast());
        JsonArray vips = TestErp.SERVER.table("vips");
        // The new member is expected as the last row of the table.
        JsonObject saved = vips.get(vips.size() - 1).getAsJsonObject();
        assertEquals("V0100", saved.get("GT_GuestNo").getAsString());
        assertEquals("1", saved.get("GT_Sex").getAsString());
        assertEquals("2", saved.get("GT_Level").getAsString());
        // GT_CreateCangku "1" is the store chosen by chooseStore("1") above.
        assertEquals("1", saved.get("GT_CreateCangku").getAsString());

        // back on the member list, the search finds the new member
        MemberScreens.idleFor(500);
        ((SearchView) vip.findViewById(R.id.search_view)).setQuery("13800000100", true);
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Checking the child count as well as the adapter makes sure the single row is
                // laid out before its views are read.
                return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
            }
        }));
        assertEquals("韩梅", MemberScreens.text(list.getChildAt(0), R.id.TV_Name));
        assertEquals("NO.V0100", MemberScreens.text(list.getChildAt(0), R.id.TV_No));
    }

    @Test
    public void aCardNumberInUseIsRefusedWithTheServersMessage() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        TestLogin.chooseStore("2");
        final ActivityAddMember add = Robolectric.buildActivity(ActivityAddMember.class).setup().get();
        type(add, R.id.ET_HuiYuanBianHao, "V0001");
        type(add, R.id.ET_HuiYuanMingCheng, "王小芳");
        pickLevel(add, 0);
        // The size is taken before saving so the final assertion shows that no row was added.
        int before = TestErp.SERVER.table("vips").size();

        add.findViewById(R.id.Add_Save).performClick();
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Requiring a tips_body view tells the error dialog apart from other dialogs, such
                // as the pickers opened earlier.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tips_body) != null;
            }
        }));
        assertEquals("新增会员失败：会员编号V0001已被会员王芳使用",
                MemberScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tips_body));
        assertFalse(add.isFinishing());
        assertEquals(before, TestErp.SERVER.table("vips").size());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a picker field, turns the wheel to the index and presses 确定. */
    private static void pick(Activity activity, int field, int index) {
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog without a NumberPicker makes wheel return null, and this line then throws
        // NullPointerException.
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        submit(dialog);
    }

    /** The levels come from the server: waits until the level picker offers them, then picks one. */
    private static void pickLevel(final Activity activity, int index) throws InterruptedException {
        // The level list arrives from the server after the form opens, so each poll opens the
        // picker and inspects its wheel. A max value of 2 (three levels, indexes 0 to 2) means the
        // levels are in; otherwise the dialog is dismissed and the next poll opens a fresh one.
        assertTrue(MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                activity.findViewById(R.id.ET_HuiYuanJiBie).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                NumberPicker wheel = wheel(dialog.getWindow().getDecorView());
                if (wheel != null && wheel.getMaxValue() == 2) {
                    return true;
                }
                dialog.dismiss();
                return false;
            }
        }));
        // The dialog left open by the successful poll is the latest one, so it is reused rather
        // than opened again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        submit(dialog);
    }

    private static void submit(Dialog dialog) {
        // The button is found by its text, and idling afterwards lets the dialog's callback fill
        // the field.
        MemberScreens.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        MemberScreens.idleFor(50);
    }

    /**
     * A depth-first search that returns the first NumberPicker in child order, or null when the
     * tree has none.
     */
    private static NumberPicker wheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = wheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
