/*
 * Robolectric tests that walk a product from the product list (CommodityPagerActivity) to the
 * product form (ClothingClassManagerActivity) and on to its chooser screens (MoreChoiceView,
 * DemandClassifyActivity, SyscodeEditActivity). Robolectric does not move between activities by
 * itself, so each step takes the Intent the current screen started from its shadow, builds the
 * next activity from that Intent, and hands any result back with receiveResult. After saving, the
 * tests read the tables of TestErp.SERVER and search the goods query to check what was stored. The
 * static flag MyConfig.IS_ALTER_KUAN_INFO is set before the add form is built.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view.SyscodeEditActivity;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view.ClothingClassManagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MoreChoiceView;
import com.elroto.esaleapp2.tools.expandableListView.DemandClassifyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 商品管理 (CommodityPagerActivity mode -2): a new product with its colours, sizes and barcodes
 * (ClothingClassManagerActivity, SyscodeEditActivity), and a product changed; the goods query
 * then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagementTest {
    /**
     * JUnit wraps every test in this rule.
     */
    @Rule
    public LibState libs = new LibState();

    @Test
    public void aNewProductWithItsBarcodesIsFoundByTheGoodsQuery() throws Exception {
        // Logs in, opens 商品管理 and returns only after its first page of rows is shown.
        CommodityPagerActivity products = products();
        // the stand-in refuses the licence (SoftType 1): adding shows the app's own message
        StockTabSupport.tap(products.findViewById(R.id.add_commodity_button));
        // The licence dialog's body is read through its tips_body view; only the start of the
        // message is compared.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_body)).getText().toString()
                .startsWith("该功能需要取得软件授权"));
        // Takes every start the list has recorded and checks that none of them opens the product
        // form, so the refused licence really stopped the add.
        for (Intent next = shadowOf(products).getNextStartedActivity(); next != null; next = shadowOf(products).getNextStartedActivity()) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(ClothingClassManagerActivity.class.getName()));
        }
        // pick() later treats the latest dialog as its baseline, so this dialog is closed before
        // the form is driven.
        ShadowDialog.getLatestDialog().dismiss();

        // behind the check: the form the add button opens for a new product
        MyConfig.IS_ALTER_KUAN_INFO = false;
        // setup() creates, starts and resumes the form; the controller is kept so the form can be
        // paused and resumed around the barcode screen.
        ActivityController<ClothingClassManagerActivity> controller =
                Robolectric.buildActivity(ClothingClassManagerActivity.class).setup();
        ClothingClassManagerActivity form = controller.get();
        assertEquals("增加商品信息", ((TextView) form.findViewById(R.id.title)).getText().toString());
        type(form, R.id.commodity_kuan_name, "T2501");
        type(form, R.id.commodity_name, "亚麻短袖衬衫");
        // One colour and two sizes give two items, white M and white L, which is why the barcode
        // screen later lists exactly two rows.
        choose(form, R.id.commodity_color_list, "白色");
        choose(form, R.id.commodity_chima_list, "M");
        choose(form, R.id.commodity_chima_list, "L");
        category(form, "衬衫");
        pick(form, R.id.commodity_pinpai_name, "依诺");
        pick(form, R.id.commodity_jijie_name, "夏季");
        pick(form, R.id.commodity_year_name, "2025");
        pick(form, R.id.commodity_supplier_name, "广州云衣服装厂");
        pick(form, R.id.commodity_chengfen_name, "100%亚麻");
        pick(form, R.id.commodity_biaozhun_name, "GB/T 8878-2014");
        // Of the three prices, only the retail price of 159 is checked later, as SalePrice and as
        // the 零售价 label.
        type(form, R.id.commodity_brand_price, "199");
        type(form, R.id.commodity_lingshou_price, "159");
        type(form, R.id.commodity_cost_price, "70");

        // the barcodes of white M and white L, made from the kuan number; the user types another for L
        StockTabSupport.tap(form.findViewById(R.id.commodity_syscode_layout));
        // The form is paused while the barcode screen is in front, the way it would be on a
        // device; its barcode field is read only after the resume below.
        controller.pause();
        // Built from the Intent the form recorded when the syscode layout was tapped.
        final SyscodeEditActivity codes = Robolectric.buildActivity(SyscodeEditActivity.class,
                started(form, SyscodeEditActivity.class)).setup().get();
        final RecyclerView rows = codes.findViewById(R.id.syscode_edit_list);
        // The rows fill in asynchronously, so the test polls until both children are laid out.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 2;
            }
        }));
        // Each row's default code begins with the kuan number typed above and ends with the row's
        // size.
        assertEquals("T250102M", ((TextView) rows.getChildAt(0).findViewById(R.id.syscode_input)).getText().toString());
        assertEquals("T250102L", ((TextView) rows.getChildAt(1).findViewById(R.id.syscode_input)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.syscode_input)).setText("6901234500012");
        StockTabSupport.tap(codes.findViewById(R.id.confirm_button));
        // Confirming must close the barcode screen; the codes then show on the form after it
        // resumes.
        assertTrue(codes.isFinishing());
        controller.resume();
        // The codes are joined with ";" in row order: the default M code first, then the typed L
        // code.
        assertEquals("T250102M;6901234500012", ((TextView) form.findViewById(R.id.commodity_syscode)).getText().toString());

        save(form);
        assertEquals("新增商品成功", ShadowToast.getTextOfLatestToast());
        // The kuan just saved is taken to be the last row of the server's kuan table.
        JsonArray kuans = TestErp.SERVER.table("kuan");
        JsonObject kuan = kuans.get(kuans.size() - 1).getAsJsonObject();
        assertEquals("T2501", kuan.get("KuanName").getAsString());
        // The category picked by name is stored by its id.
        assertEquals("2", kuan.get("LBID").getAsString());
        assertEquals("100%亚麻", kuan.get("SPCF").getAsString());
        assertEquals("2025", kuan.get("SPYear").getAsString());
        // A delta of 0 requires the exact price typed into the form.
        assertEquals(159, kuan.get("SalePrice").getAsDouble(), 0);
        // Both the typed code and the default code lead to items whose KuanID is the new kuan's
        // ID, so both barcodes were stored.
        assertEquals(kuan.get("ID").getAsString(), StockTabSupport.spxx("6901234500012").get("KuanID").getAsString());
        assertEquals(kuan.get("ID").getAsString(), StockTabSupport.spxx("T250102M").get("KuanID").getAsString());

        // the goods query finds it, with no stock yet
        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        // The search runs by kuan number, so every item of the new kuan is listed.
        StockTabSupport.search(goods, "T2501");
        RecyclerView list = goods.findViewById(R.id.commodity_list);
        // One row for each of the two items.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, 2)));
        // A row is found by its label, the product name and the barcode joined by two spaces.
        View m = InventoryStatsTest.row(goods, R.id.commodity_list, "亚麻短袖衬衫  T250102M");
        assertEquals("白色", ((TextView) m.findViewById(R.id.commodity_color)).getText().toString());
        // Stock reads 0 because nothing has moved any of the new items yet.
        assertEquals("0", ((TextView) m.findViewById(R.id.commodity_item_stock_qty)).getText().toString());
        // The retail price is shown with two decimals after the 零售价:¥ prefix.
        assertEquals("零售价:¥159.00", ((TextView) m.findViewById(R.id.commodity_item_price1)).getText().toString());
        // The returned view is not used; the call only finds the row of the item with the typed
        // barcode.
        InventoryStatsTest.row(goods, R.id.commodity_list, "亚麻短袖衬衫  6901234500012");
    }

    @Test
    public void aChangedProductKeepsItsBarcodesAndGetsOnesForANewSize() throws Exception {
        // Same entry point as the add test, but the add button and its licence check are not used
        // here.
        final CommodityPagerActivity products = products();
        // the kuan's items, by its kuan number; a swipe on a row offers 编辑 (no licence check on this path)
        StockTabSupport.search(products, "T2401");
        final RecyclerView found = products.findViewById(R.id.commodity_list);
        // The count is compared with the server's item count for T2401; a RefreshState of None on
        // the list's parent means no refresh or load is still running.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                // its four items; the first rows of them fit on the screen
                return found.getAdapter().getItemCount() == StockTabSupport.items("T2401", null) && found.getChildCount() > 1
                        && ((RefreshLayout) found.getParent()).getState() == RefreshState.None;
            }
        }));
        // The row of the M item of the kuan's first colour code; its swipe menu holds 编辑.
        View row = InventoryStatsTest.row(products, R.id.commodity_list, "纯棉圆领T恤  T240101M");
        // The touches are sent to the list, not to the row, so the list's own swipe handling moves
        // the row.
        swipeLeft(found, row);
        final View menu = row;
        // A positive scrollX means the row has slid left and its menu is showing.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return menu.getScrollX() > 0;
            }
        }));
        StockTabSupport.tap(StockTabSupport.findText(row, "编辑"));
        // The form is built from the Intent the list recorded when 编辑 was tapped.
        final ClothingClassManagerActivity form = Robolectric.buildActivity(ClothingClassManagerActivity.class,
                started(products, ClothingClassManagerActivity.class)).setup().get();
        // the kuan as stored, read-only until 编辑
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "T2401".contentEquals(((TextView) form.findViewById(R.id.commodity_kuan_name)).getText());
            }
        }));
        assertEquals("修改商品信息", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("纯棉圆领T恤", ((TextView) form.findViewById(R.id.commodity_name)).getText().toString());
        assertEquals("T恤", ((TextView) form.findViewById(R.id.commodity_leibie_name)).getText().toString());
        assertEquals("100%棉", ((TextView) form.findViewById(R.id.commodity_chengfen_name)).getText().toString());
        // The four stored barcodes, two colours × two sizes, joined in this order.
        assertEquals("T240101M;T240101L;T240102M;T240102L", ((TextView) form.findViewById(R.id.commodity_syscode)).getText().toString());
        // The save button stays hidden until edit_button puts the form into edit mode.
        assertEquals(View.GONE, form.findViewById(R.id.save_button).getVisibility());
        StockTabSupport.tap(form.findViewById(R.id.edit_button));

        type(form, R.id.commodity_name, "纯棉圆领短袖T恤");
        type(form, R.id.commodity_lingshou_price, "109");
        // Adding XL to the sizes means one new item for each of the kuan's colours.
        choose(form, R.id.commodity_chima_list, "XL");
        // the data file's kuan has no supplier and standard yet: the form asks for them
        StockTabSupport.tap(form.findViewById(R.id.save_button));
        // Saving with the supplier empty is refused with a toast; the standard is filled in as
        // well before the next try.
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.commodity_supplier_name, "绍兴华纺织造有限公司");
        pick(form, R.id.commodity_biaozhun_name, "FZ/T 73020-2019");
        // The item count is read before saving so the growth can be checked.
        int items = StockTabSupport.items("T2401", null);
        save(form);
        assertEquals("修改商品成功", ShadowToast.getTextOfLatestToast());
        // the items it had keep their barcodes; the new size gets one for each colour
        assertEquals("1", StockTabSupport.spxx("T240102L").get("KuanID").getAsString());
        assertEquals("1", StockTabSupport.spxx("T240101XL").get("KuanID").getAsString());
        assertEquals("1", StockTabSupport.spxx("T240102XL").get("KuanID").getAsString());
        // Two colours × the new size XL add exactly two items.
        assertEquals(items + 2, StockTabSupport.items("T2401", null));

        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        // Searching by one barcode gives a single row, which shows the new name and the new retail
        // price of 109.
        StockTabSupport.search(goods, "T240102L");
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows((RecyclerView) goods.findViewById(R.id.commodity_list), 1)));
        View item = InventoryStatsTest.row(goods, R.id.commodity_list, "纯棉圆领短袖T恤  T240102L");
        assertEquals("零售价:¥109.00", ((TextView) item.findViewById(R.id.commodity_item_price1)).getText().toString());
    }

    /** T2401 deleted (refused: it has stock) and its colours asked before that answer: each answer reaches its own step. */
    @Test
    public void aRefusedDeleteAndTheColourChooserAskedTogether() throws Exception {
        // Opens the same kuan in the form as the change test does, then presses delete instead of
        // save.
        final CommodityPagerActivity products = products();
        StockTabSupport.search(products, "T2401");
        final RecyclerView found = products.findViewById(R.id.commodity_list);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return found.getAdapter().getItemCount() == StockTabSupport.items("T2401", null) && found.getChildCount() > 1
                        && ((RefreshLayout) found.getParent()).getState() == RefreshState.None;
            }
        }));
        final View row = InventoryStatsTest.row(products, R.id.commodity_list, "纯棉圆领T恤  T240101M");
        swipeLeft(found, row);
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return row.getScrollX() > 0;
            }
        }));
        StockTabSupport.tap(StockTabSupport.findText(row, "编辑"));
        final ClothingClassManagerActivity form = Robolectric.buildActivity(ClothingClassManagerActivity.class,
                started(products, ClothingClassManagerActivity.class)).setup().get();
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "T2401".contentEquals(((TextView) form.findViewById(R.id.commodity_kuan_name)).getText());
            }
        }));
        StockTabSupport.tap(form.findViewById(R.id.edit_button));
        // The delete button first asks for confirmation in a dialog.
        StockTabSupport.tap(form.findViewById(R.id.delete_button));
        RecyclerView colours = form.findViewById(R.id.commodity_color_list);
        synchronized (TestErp.SERVER) {  // the stand-in answers only after both requests are out
            // Confirming sends the delete request; the last cell of the colour grid, its add cell,
            // then sends the request for the colour list.
            StockTabSupport.tapInDialog("确定删除");
            colours.getChildAt(colours.getChildCount() - 1).performClick();
        }
        // The colour chooser must still have been started, so the colour answer reached its own
        // step even though the delete answer came back at the same time.
        StockTabSupport.startedForResult(form, MoreChoiceView.class);
        // The refusal text from the server ends up in the toast shown by the delete step.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "执行完成,款号T2401已有库存或单据，不能删除,-1".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    // ---- steps ----

    /** 商品管理 of the 库存管理 tab, for admin in 旗舰店, its first page shown. */
    private static CommodityPagerActivity products() throws Exception {
        // Logs in as admin with store "1" and opens the 库存管理 tab of the home screen.
        HomeActivity home = StockTabSupport.stockTab("admin", "admin123", "1");
        StockTabSupport.tapText(home, "商品管理");
        CommodityPagerActivity products = StockTabSupport.next(home, CommodityPagerActivity.class);
        RecyclerView list = products.findViewById(R.id.commodity_list);
        // The first page holds at most 50 rows: with 4 items on the server the test waits for 4
        // rows, with 120 items it waits for 50.
        assertTrue(StockTabSupport.waitFor(StockTabSupport.rows(list, Math.min(50, StockTabSupport.items(null, null)))));
        return products;
    }

    /**
     * Sets the text directly, without key events; the form reads it when it saves.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The add cell of a colour or size grid opens the chooser of the groups; one entry is picked. */
    private static void choose(Activity form, int gridId, final String name) throws Exception {
        // The grid's last child is its add cell, which opens the chooser.
        RecyclerView grid = form.findViewById(gridId);
        StockTabSupport.tap(grid.getChildAt(grid.getChildCount() - 1));
        // Gives back the Intent and request the form used to start MoreChoiceView for a result.
        ShadowActivity.IntentForResult started = StockTabSupport.startedForResult(form, MoreChoiceView.class);
        final MoreChoiceView choice = Robolectric.buildActivity(MoreChoiceView.class, started.intent).setup().get();
        // The chooser loads its entries from the server, so the test polls until the wanted name
        // appears.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return StockTabSupport.findText(choice.findViewById(R.id.list), name) != null;
            }
        }));
        StockTabSupport.tap(StockTabSupport.findText(choice.findViewById(R.id.list), name));
        StockTabSupport.tap(choice.findViewById(R.id.confirm_button));
        assertTrue(choice.isFinishing());
        // Robolectric does not pass a result between activities that were built separately, so the
        // chooser's result code and Intent are handed to the form by hand.
        shadowOf(form).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        final RecyclerView chosen = grid;
        // The grid shows the chosen entry once the form has handled the result.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return StockTabSupport.findText(chosen, name) != null;
            }
        }));
    }

    /** The category field opens the category tree; a category without sub-categories is picked as it is. */
    private static void category(Activity form, String name) throws Exception {
        StockTabSupport.tap(form.findViewById(R.id.commodity_leibie_name));
        ShadowActivity.IntentForResult started = StockTabSupport.startedForResult(form, DemandClassifyActivity.class);
        DemandClassifyActivity classes = Robolectric.buildActivity(DemandClassifyActivity.class, started.intent).setup().get();
        // The name is tapped once on the screen and once inside the expandable list; after that
        // the category screen must have finished.
        StockTabSupport.tapText(classes, name);
        StockTabSupport.tap(StockTabSupport.findText(classes.findViewById(R.id.expendlistview), name));
        assertTrue(classes.isFinishing());
        // As in choose(), the category screen's result is passed to the form by hand.
        shadowOf(form).receiveResult(started.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertEquals(name, ((TextView) form.findViewById(R.id.commodity_leibie_name)).getText().toString());
    }

    /** A field that asks the stand-in for its list and shows it in a dialog; one row is picked. */
    private static void pick(Activity form, int fieldId, final String text) throws Exception {
        // The dialog shown before the tap, possibly null, so the dialog the field opens can be
        // told apart from it.
        final Dialog before = ShadowDialog.getLatestDialog();
        StockTabSupport.tap(form.findViewById(fieldId));
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog must be new and showing and must already contain the wanted text,
                // meaning the server's list has arrived.
                return dialog != null && dialog != before && dialog.isShowing()
                        && StockTabSupport.findText(dialog.getWindow().getDecorView(), text) != null;
            }
        }));
        StockTabSupport.tapInDialog(text);
        // The picked text is copied into the field that was tapped.
        assertEquals(text, ((TextView) form.findViewById(fieldId)).getText().toString());
    }

    /** 保存, confirmed in the dialog it asks; the form closes when the stand-in has stored it. */
    private static void save(final Activity form) throws Exception {
        // Tapping save first asks for confirmation; the dialog's body text is checked before
        // confirming.
        StockTabSupport.tap(form.findViewById(R.id.save_button));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认保存当前款信息？", ((TextView) ask.findViewById(R.id.tips_body)).getText().toString());
        StockTabSupport.tapInDialog("确认保存");
        // The form finishes only after the server has answered the save.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return form.isFinishing();
            }
        }));
    }

    /** A finger drags the row to the left across the list and lets go. */
    private static void swipeLeft(View list, View row) {
        // Every event of the gesture shares this down time.
        long down = SystemClock.uptimeMillis();
        // The gesture starts 20 px from the list's right edge, at the vertical centre of the row
        // in the list's coordinates.
        float x = list.getWidth() - 20;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each 25 px further left: 250 px over 100 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        // The finger lifts at the last move's position, 20 ms after it.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x - 250, y, 0));
    }

    /** The screen started last of this type (earlier starts of the same intent are passed over). */
    private static Intent started(Activity from, Class<?> type) {
        // Each call removes one recorded start from the shadow; starts of other screens are
        // discarded along the way.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // An AssertionError fails the test and names the screen that was never started.
        throw new AssertionError("no start of " + type.getSimpleName());
    }
}
