/*
 * Hosts the shopping cart fragment in retail_fragment_container. It forwards to the fragment only
 * those activity results the framework does not deliver itself. The fragment is looked up by tag
 * before one is created, so after a recreation the restored instance is reused and no second one
 * is added.
 */
package com.elroto.esaleapp2.home.salePager.retailMainPager.retail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.tools.MyLog;

/**
 * 零售收银、零售退货、批发销售界面：承载购物车 FragmentShopCart1
 * <p>
 * The mode comes from MyConfig.SALE_MODE_INT (0 retail, -1 return, 2 wholesale), set by
 * RetailMainFragment before starting this screen; the cart reads it itself and shows the matching
 * title, and its own back button finishes this activity. The PDA scanner is opened and closed by
 * the cart in its lazy resume and pause.
 */
public class RetailActivity extends BaseActivity {

    /**
     * The lookup in onBCreate finds the cart only while this tag matches the one used in the
     * replace call.
     */
    private static final String SHOP_CART_TAG = "FragmentShopCart1";

    private Fragment shopCartFragment;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.retail_layout);
        shopCartFragment = getSupportFragmentManager().findFragmentByTag(SHOP_CART_TAG);
        if (shopCartFragment == null) {
            // OtherPackgeHandler supplies the cart instance. commit is asynchronous, so the cart
            // may not be added yet when onBCreate returns.
            shopCartFragment = OtherPackgeHandler.getFragmentShopCart();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.retail_fragment_container, shopCartFragment, SHOP_CART_TAG)
                    .commit();
        }
    }

    /**
     * Results of screens the cart starts itself (scan, request code 21) reach it through the
     * fragment manager; results of screens started on this activity (member or wholesale customer
     * choice, request code 20; Bluetooth enabling, request code 2) are handed on to the cart here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message is built only in debug; otherwise an empty string is logged.
        MyLog.e(MyLog.isDebug() ? "RetailActivity onActivityResult:" + requestCode + "|" + resultCode : "");
        // Requests started by a fragment carry its index in the upper 16 bits and were dispatched
        // by super already.
        if ((requestCode & 0xffff0000) == 0 && shopCartFragment != null && shopCartFragment.isAdded()) {
            shopCartFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
