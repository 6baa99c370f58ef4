/*
 * A Robolectric test of wholesale selling through RetailTestSupport's Shop and Cart helpers. After
 * a login with the extra flag set, the 批发销售 cart prices an item at the wholesale rate and refuses
 * to settle without a customer. It reprices once a customer is handed back from
 * ActivityPiFaChoice. On submit it writes an order to the server's wholesales table and lowers the
 * store's stock by one.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.RetailTestSupport.bill;
import static com.elroto.esaleapp2.RetailTestSupport.idle;
import static com.elroto.esaleapp2.RetailTestSupport.stock;
import static com.elroto.esaleapp2.RetailTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elroto.esaleapp2.RetailTestSupport.Cart;
import com.elroto.esaleapp2.RetailTestSupport.Shop;
import com.elroto.esaleapp2.activity.ActivityPiFaChoice;
import com.elroto.esaleapp2.bean.PifaChoiceItemBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 批发销售: the cart sells to a chosen wholesale customer at the customer's prices. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleSaleTest {
    @Rule
    public LibState libs = new LibState();

    @Before
    public void setUp() {
        // Called before every test, ahead of any login.
        RetailTestSupport.freshProcess();
    }

    @Test
    public void orderForTheChosenCustomerAtTheCustomersPrices() throws Exception {
        // wholesale needs a back-office account with 批发出库
        RetailTestSupport.loggedIn("zhaoliu", "123456", "1", true);
        // Stock is read before the sale so that the decrease can be checked at the end.
        double stockBefore = stock("1", "C240202M");
        Cart cart = new Shop().openCart("批发销售");
        assertEquals("批发销售", cart.text(R.id.shop_cart_title_text));
        assertEquals("批发客户", cart.text(R.id.TV_LingShouKeHu));
        assertEquals("默认客户", cart.text(R.id.TV_PuTongYongHu));
        cart.typeCode("C240202M");
        // no customer yet: the wholesale price
        cart.waitForText(R.id.TV_XSJE_Num, "¥150.00");
        cart.view(R.id.shop_cart_settlement).performClick();
        idle();
        // Settling before a customer is chosen only shows this toast.
        assertEquals("请选择批发客户", toast());

        // the customer list (ActivityPiFaChoice) hands back the customer tapped, whose Agio is 0.5
        PifaChoiceItemBean customer = new PifaChoiceItemBean();
        customer.setID("1");
        customer.setKHCode("1");
        customer.setGroupName("杭州锦绣服装批发");
        customer.setLevelID("1");
        customer.setAgio("0.5");
        customer.setMphone("13600000001");
        customer.setAddr("杭州市四季青服装市场2楼");
        cart.chooseCustomer(ActivityPiFaChoice.class, customer, 0.5);
        // Choosing the customer lowers the total from 150.00 to 149.50; the saved line's SalePrice
        // must match this figure.
        cart.waitForText(R.id.TV_XSJE_Num, "¥149.50");
        assertEquals("杭州锦绣服装批发", cart.text(R.id.TV_PuTongYongHu));

        cart.submit(cart.checkout());
        // The success toast carries the bill number after its fixed text; removing that text
        // leaves the number used to look up the order.
        String billNo = toast().replace("提交结算成功", "").trim();
        JsonObject order = bill("wholesales", billNo);
        assertEquals("1", order.get("CustomerID").getAsString());
        // CKID matches the store "1" passed to loggedIn.
        assertEquals("1", order.get("CKID").getAsString());
        JsonObject line = order.getAsJsonArray("Lines").get(0).getAsJsonObject();
        assertEquals(1, line.get("Qty").getAsDouble(), 0.001);
        assertEquals(149.5, line.get("SalePrice").getAsDouble(), 0.001);
        assertEquals(stockBefore - 1, stock("1", "C240202M"), 0.001);
        // A submitted sale empties the cart.
        assertTrue(cart.lines().isEmpty());
    }
}
