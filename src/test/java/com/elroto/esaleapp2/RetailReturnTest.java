/*
 * Runs a retail return through the same Shop and Cart as the checkout tests, opened as 零售退货, so
 * scanned goods enter the cart with negative quantities. The stored bill, its number's prefix and
 * the store's stock are then checked on the TestErp server.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.RetailTestSupport.bill;
import static com.elroto.esaleapp2.RetailTestSupport.stock;
import static com.elroto.esaleapp2.RetailTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.RetailTestSupport.Cart;
import com.elroto.esaleapp2.RetailTestSupport.Shop;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 零售退货: the same cart with the quantities going in negative. */
@RunWith(RobolectricTestRunner.class)
public class RetailReturnTest {
    @Rule
    public LibState libs = new LibState();

    @Before
    public void setUp() {
        RetailTestSupport.freshProcess();
    }

    @Test
    public void returnIsStoredAndPutsTheStockBack() throws Exception {
        // This return is made in store "2", and that store's stock is checked.
        RetailTestSupport.loggedIn("zhangsan", "123456", "2", true);
        double stockBefore = stock("2", "T240101M");
        Cart cart = new Shop().openCart("零售退货");
        assertEquals("零售退货", cart.text(R.id.shop_cart_title_text));
        cart.typeCode("T240101M");
        // One scanned piece becomes quantity −1, so the totals read −1 and ¥-129.00.
        cart.waitForText(R.id.TV_XSJE_Num, "¥-129.00");
        assertEquals("-1", cart.text(R.id.TV_ShuLiangHeJi_Num));
        View checkout = cart.checkout();
        assertEquals("-129.00", ((TextView) checkout.findViewById(R.id.ET_YingShouHeJi)).getText().toString());
        cart.submit(checkout);
        String billNo = toast().replace("提交结算成功", "").trim();
        // Return bills are numbered with a TH prefix.
        assertTrue(billNo, billNo.startsWith("TH"));

        JsonObject sale = bill("sales", billNo);
        assertEquals("2", sale.get("CKID").getAsString());
        JsonObject line = sale.getAsJsonArray("Lines").get(0).getAsJsonObject();
        // The line stores a negative quantity with a positive price, and the stock rises by 1.
        assertEquals(-1, line.get("Qty").getAsDouble(), 0.001);
        assertEquals(129, line.get("SalePrice").getAsDouble(), 0.001);
        assertEquals(stockBefore + 1, stock("2", "T240101M"), 0.001);
        assertTrue(cart.lines().isEmpty());
    }
}
