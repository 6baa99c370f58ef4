package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.FragmentShopCart1;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.salePager.retailMainPager.retail.view.RetailActivity;
import com.elroto.esaleapp2.home.salePager.retailMainPager.view.RetailMainFragment;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.blueTooth.BluetoothService;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Support for the tests of the 零售批发 tab's cart (零售收银, 零售退货, 批发销售, in RetailActivity):
 * the state a fresh app process starts with, the way there from the home screen, and the cart's
 * own steps (adding goods by typed code, checking out), all through the screens' views.
 */
public final class RetailTestSupport {
    private RetailTestSupport() {
    }

    /**
     * The app keeps some state in statics that outlive one test in this JVM, where a new process
     * starts without it: the chosen member, the cart database's folder, the PDA scanner bound to
     * the first Application, the Bluetooth printer connection.
     */
    public static void freshProcess() {
        MyApplication.getInstance().getmHashMap().clear();
        ReflectionHelpers.setStaticField(XutilsConfig.class, "daoConfig", null);
        ReflectionHelpers.setStaticField(BluetoothService.class, "instance", null);
        ReflectionHelpers.setField(ScannerUtils.getInstance(), "scanHolder", null);
        ScannerUtils.getInstance().initScanner(RuntimeEnvironment.getApplication());
    }

    /**
     * Logged in (behind the expiry check) at the store; licensed says whether the login's
     * Func_sales allows checkout, as a licensed account's login would leave it ("1"); the stand-in
     * itself always answers "0". The phone-state permission is granted, as the cart asks for it.
     */
    public static void loggedIn(String user, String password, String store, boolean licensed) throws Exception {
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(store);
        if (licensed) {
            HomePackageHandler.loginUserInfo.setFunc_sales("1");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(String what, TestErp.Condition condition) throws InterruptedException {
        assertTrue(what, TestErp.waitFor(condition));
    }

    /** The home screen and the cart screens opened from its 零售批发 tab. */
    public static final class Shop {
        public final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

        /** 零售批发 tab, then 零售收银, 零售退货 or 批发销售: the cart screen, once its salesman is set. */
        public Cart openCart(String entry) throws InterruptedException {
            final Cart cart = openCartWithoutSalesmen(entry);
            waitFor("the salesman list is loaded", new TestErp.Condition() {
                @Override
                public boolean holds() {
                    return cart.text(R.id.TV_ZhangXiaoFan).length() > 0;
                }
            });
            return cart;
        }

        /** The cart screen, not waiting for its salesman list. */
        public Cart openCartWithoutSalesmen(String entry) {
            ViewGroup tabs = home.get().findViewById(R.id.tabMainIndicator);
            tabs.getChildAt(3).performClick();
            idle();
            View tab = null;
            for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof RetailMainFragment) {
                    tab = f.getView();
                }
            }
            click(tab, entry);
            Intent started = shadowOf(home.get()).getNextStartedActivity();
            home.pause().stop();
            Cart cart = new Cart(Robolectric.buildActivity(RetailActivity.class, started).setup());
            idle();
            return cart;
        }

        /** The cart's back button: the cart screen closes and the home screen shows again. */
        public void back(Cart cart) {
            cart.view(R.id.back_button).performClick();
            idle();
            assertTrue(cart.controller.get().isFinishing());
            cart.controller.pause().stop().destroy();
            home.restart().resume();
            idle();
        }

        /** The count on the 零售批发 tab's cart badge, or null when the badge is hidden. */
        public String badge() {
            View badge = ReflectionHelpers.getField(home.get(), "badgeView");
            return badge.getVisibility() == View.VISIBLE ? (String) ReflectionHelpers.getField(badge, "text") : null;
        }
    }

    /** The cart screen (RetailActivity with FragmentShopCart1). */
    public static final class Cart {
        public final ActivityController<RetailActivity> controller;
        public final RetailActivity activity;
        public final FragmentShopCart1 fragment;

        Cart(ActivityController<RetailActivity> controller) {
            this.controller = controller;
            this.activity = controller.get();
            this.fragment = (FragmentShopCart1) activity.getSupportFragmentManager().findFragmentByTag("FragmentShopCart1");
        }

        public View view(int id) {
            return activity.findViewById(id);
        }

        /**
         * Taps the customer row, which opens the given list screen, and hands back what that list
         * leaves when a row is tapped: the chosen member or customer and its discount.
         */
        public void chooseCustomer(Class<?> list, Object chosen, double zk) {
            view(R.id.LL_LingShouKeHu).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(list.getName(), started.getComponent().getClassName());
            controller.pause().stop();
            MyApplication.getInstance().setData("Current_Member", chosen);
            MyApplication.getInstance().setData("zk", zk);
            shadowOf(activity).receiveResult(started, 1, new Intent());
            controller.restart().resume();
        }

        public String text(int id) {
            return ((TextView) view(id)).getText().toString();
        }

        /** Waits until the view shows the text. */
        public void waitForText(final int id, final String text) throws InterruptedException {
            boolean shown = TestErp.waitFor(new TestErp.Condition() {
                @Override
                public boolean holds() {
                    return text.equals(text(id));
                }
            });
            assertTrue("expected \"" + text + "\" but the screen shows \"" + text(id) + "\"", shown);
        }

        /** 添加商品 → 输入条码添加 → types the code → 确定. */
        public void typeCode(String code) {
            view(R.id.commodity_list_add).performClick();
            idle();
            click(latestDialog(), "输入条码添加");
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.input_body)).setText(code);
            input.findViewById(R.id.confirm_button).performClick();
            idle();
        }

        /** The lines of the cart (the local Commodity table), in their order. */
        public List<Commodity> lines() {
            List<Commodity> lines = ShopCart.getInstance().seleteAll("0");
            return lines != null ? lines : new ArrayList<Commodity>();
        }

        /** One line's row in the cart list. */
        public View row(int position) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view(R.id.shop_cart_recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForLayoutPosition(position).itemView;
        }

        /** 结算: the checkout view, once the bill number has come. */
        public View checkout() throws InterruptedException {
            view(R.id.shop_cart_settlement).performClick();
            idle();
            waitFor("the bill number has come", new TestErp.Condition() {
                @Override
                public boolean holds() {
                    return ReflectionHelpers.getField(fragment, "resultSerNo") != null;
                }
            });
            return fragment.JieSuanWindow.getContentView();
        }

        /** 提交结算 in the checkout view, then 确认 in the last check. */
        public void confirm(View checkout) {
            checkout.findViewById(R.id.TV_JieSuan_TiJiao).performClick();
            idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.tvPicture).performClick();
        }

        /** 提交结算 and 确认: waits for the sale's answer. */
        public void submit(View checkout) throws InterruptedException {
            confirm(checkout);
            waitFor("the sale is answered", new TestErp.Condition() {
                @Override
                public boolean holds() {
                    String toast = ShadowToast.getTextOfLatestToast();
                    return toast != null && (toast.startsWith("提交结算成功") || toast.startsWith("现金支付失败"));
                }
            });
        }

        /** The 是否打印小票？ question that follows a sale. */
        public Dialog printQuestion() {
            Dialog hint = ShadowDialog.getLatestDialog();
            assertTrue(hint.isShowing());
            return hint;
        }
    }

    public static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first visible TextView under root that shows exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that shows text, or its nearest clickable parent (a list row). */
    public static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in's stock of the goods (its barcode) in the store. */
    public static double stock(String store, String barcode) {
        String spxxId = null;
        for (com.google.gson.JsonElement e : TestErp.SERVER.table("spxx")) {
            if (barcode.equals(e.getAsJsonObject().get("SysCode").getAsString())) {
                spxxId = e.getAsJsonObject().get("ID").getAsString();
            }
        }
        for (com.google.gson.JsonElement e : TestErp.SERVER.table("stock")) {
            com.google.gson.JsonObject row = e.getAsJsonObject();
            if (store.equals(row.get("CKID").getAsString()) && row.get("SPXXID").getAsString().equals(spxxId)) {
                return row.get("QTY").getAsDouble();
            }
        }
        return 0;
    }

    /** The stored bill (a sale in "sales", or an order in "wholesales") with the number. */
    public static com.google.gson.JsonObject bill(String table, String billNo) {
        for (com.google.gson.JsonElement e : TestErp.SERVER.table(table)) {
            if (billNo.equals(e.getAsJsonObject().get("BillNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
