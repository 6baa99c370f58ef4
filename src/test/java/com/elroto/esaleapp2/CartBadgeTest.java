/*
 * Checks the cart badge on the home screen's fourth tab. Each test logs in to store 1 and empties
 * the cart, then fills it through ShopCart and reads the badge's private fields by reflection.
 * Lines added with type "0" count toward the badge, while lines added with type "1" stay out of
 * the count. Together the tests expect the badge to show the summed quantity of the type "0"
 * lines, cut to a whole number and capped at 99.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.allenliu.badgeview.BadgeView;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The badge on the 零售批发 tab counts the goods in the retail cart (the local Commodity table). */
@RunWith(RobolectricTestRunner.class)
public class CartBadgeTest {
    /**
     * Resets the libraries' static state between tests so that one test's cart, database or flags
     * do not leak into the next.
     */
    @Rule
    public LibState libs = new LibState();

    @Test
    public void theBadgeShowsTheRetailCartsQuantity() throws Exception {
        // Logs in and picks a store first, because HomeActivity reads the login state while it is
        // being created.
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        // The cart lives in a local table that outlives a single test, so it is emptied before the
        // home screen is built.
        ShopCart.getInstance().deleteAllCommodity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home screen asks for storage (where the cart lives); the user allows it
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // badgeView is private, so it is read by reflection; so are the badge's own target and
        // text fields further down.
        BadgeView badge = ReflectionHelpers.getField(home, "badgeView");
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        // The badge must be attached to the image of the tab at index 3, which is the fourth tab.
        assertSame(tabs.getChildAt(3).findViewById(R.id.tab_img), ReflectionHelpers.getField(badge, "target"));
        // With an empty cart the badge is hidden, not shown as 0.
        assertEquals(View.GONE, badge.getVisibility());

        // The second argument picks the cart: "0" lines are the retail ones that the badge counts.
        ShopCart.getInstance().addCommodity(goods("A001", "2"), "0");
        ShopCart.getInstance().addCommodity(goods("B002", "1.5"), "0");
        // This wholesale line of 4 must not show on the badge, so the expected text stays 3.
        ShopCart.getInstance().addCommodity(goods("W003", "4"), "1");
        // The badge is not refreshed when the cart changes; updateShopCart has to be called.
        home.updateShopCart();
        // Runs the work that is posted to the main looper, so the badge holds its new text before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The retail lines hold 2 and 1.5, that is 3.5, and the badge is expected to show "3".
        assertEquals("3", ReflectionHelpers.getField(badge, "text"));

        // Either way A001 ends up with at least 100, so the total goes past 99.
        ShopCart.getInstance().addCommodity(goods("A001", "100"), "0");
        home.updateShopCart();
        // The badge is expected to stop at 99 rather than show the full count.
        assertEquals("99", ReflectionHelpers.getField(badge, "text"));
    }

    /**
     * The same goods id in both carts must give two separate lines, so neither cart changes the
     * other's quantity.
     */
    @Test
    public void goodsAddedToTheWholesaleCartLeaveTheRetailLineOfTheSameGoodsAlone() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        ShopCart.getInstance().deleteAllCommodity();
        // The retail line is added first, and its quantity of 2 must survive the wholesale add
        // that follows.
        ShopCart.getInstance().addCommodity(goods("A001", "2"), "0");
        // the goods detail's 批发 puts the same goods in the wholesale cart
        ShopCart.getInstance().addCommodity(goods("A001", "4"), "1");
        // The cart is filled before the home screen exists, so the badge must read what is already
        // stored.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.updateShopCart();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the retail quantity of 2 is shown; the wholesale 4 of the same goods is not added
        // to it.
        assertEquals("2", ReflectionHelpers.getField(ReflectionHelpers.getField(home, "badgeView"), "text"));
        // seleteCommodity looks up a line by goods id and cart type; the wholesale line still
        // holds its own 4.
        assertEquals("4", ShopCart.getInstance().seleteCommodity("A001", "1").getBuyQty());
    }

    /**
     * Builds the smallest cart line the tests need: the id also serves as the name, and the
     * quantity is a string as Commodity stores it.
     */
    private static Commodity goods(String id, String qty) {
        Commodity c = new Commodity();
        c.setGoodid(id);
        c.setGoodName(id);
        c.setBuyQty(qty);
        return c;
    }
}
