/*
 * Robolectric tests of the retail cart and its checkout: each test logs in through
 * RetailTestSupport, opens the cart through Shop, adds goods by barcode, scan or list, and steps
 * through checkout. The results are read from toasts, dialog text and cart views, and from
 * TestErp.SERVER's tables (sales, vips, wifiPrints), stock figures and the home page report.
 * Settings written to SystemPreferences or static fields before the cart opens (print mode,
 * promotions, server URL, licence, permissions) steer what the cart does. The helpers at the end
 * pick a member, choose a payment type and read today's sales.
 */
package com.elroto.esaleapp2;

import static com.elroto.esaleapp2.RetailTestSupport.bill;
import static com.elroto.esaleapp2.RetailTestSupport.click;
import static com.elroto.esaleapp2.RetailTestSupport.findText;
import static com.elroto.esaleapp2.RetailTestSupport.idle;
import static com.elroto.esaleapp2.RetailTestSupport.stock;
import static com.elroto.esaleapp2.RetailTestSupport.toast;
import static com.elroto.esaleapp2.RetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.RetailTestSupport.Cart;
import com.elroto.esaleapp2.RetailTestSupport.Shop;
import com.elroto.esaleapp2.activity.ActivityWifiPrintSet;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.VIPConsumeDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 零售收银: the cart, checkout and the receipt. */
@RunWith(RobolectricTestRunner.class)
public class RetailCheckoutTest {
    /**
     * JUnit wraps every test in this rule.
     */
    @Rule
    public LibState libs = new LibState();

    /**
     * Runs before each test, so every test starts from RetailTestSupport.freshProcess().
     */
    @Before
    public void setUp() {
        RetailTestSupport.freshProcess();
    }

    @Test
    public void cashSaleIsStoredTakesTheStockAndEmptiesTheCart() throws Exception {
        // The last argument is false only in the test where checkout is refused for want of a
        // licence.
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // Stock and today's sales are read before the sale so the changes can be checked
        // afterwards.
        double stockBefore = stock("1", "T240101M");
        double todayBefore = todaysSales("1", "2");
        Shop shop = new Shop();
        Cart cart = shop.openCart("零售收银");
        assertEquals("零售出库", cart.text(R.id.shop_cart_title_text));
        assertEquals("张三", cart.text(R.id.TV_ZhangXiaoFan));
        assertEquals("旗舰店", cart.text(R.id.TV_ZhenXingDian));

        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        // Scanning the same code again raises the quantity of the existing line: 2 × 129 = 258
        // with a quantity of 2, and the sale below has a single line.
        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥258.00");
        assertEquals("2", cart.text(R.id.TV_ShuLiangHeJi_Num));
        shop.back(cart);
        // After leaving the cart, the shop's badge shows the number of goods in it.
        assertEquals("2", shop.badge());

        // The cart is reopened with its contents kept, so the total is still 258.00.
        cart = shop.openCart("零售收银");
        cart.waitForText(R.id.TV_XSJE_Num, "¥258.00");
        View checkout = cart.checkout();
        assertEquals("258.00", ((TextView) checkout.findViewById(R.id.ET_YingShouHeJi)).getText().toString());
        // 全单改价 lets the cashier type what the customer hands over; the change follows
        checkout.findViewById(R.id.TV_JieSuan_QDGJ).performClick();
        ((EditText) checkout.findViewById(R.id.ET_ShouKuanXiaoJi)).setText("300");
        // The change is 300 − 258 = 42.00.
        assertEquals("42.00", ((TextView) checkout.findViewById(R.id.ET_ZhaoLingJinE)).getText().toString());
        cart.submit(checkout);
        // The bill number is the success toast with its fixed prefix removed.
        String billNo = toast().replace("提交结算成功", "").trim();
        Dialog question = cart.printQuestion();
        assertEquals("结算成功！单号：" + billNo + "\n是否打印小票？",
                ((TextView) question.findViewById(R.id.tv_hint_content)).getText().toString());
        // Printing is declined, so this test covers storing only.
        question.findViewById(R.id.button_cancel).performClick();

        // The stored sale is looked up by its bill number in the server's sales table.
        JsonObject sale = bill("sales", billNo);
        assertEquals("1", sale.get("CKID").getAsString());
        assertEquals("2", sale.get("SellerID").getAsString());
        assertEquals(258, sale.get("Cash").getAsDouble(), 0.001);
        JsonObject line = sale.getAsJsonArray("Lines").get(0).getAsJsonObject();
        assertEquals(2, line.get("Qty").getAsDouble(), 0.001);
        assertEquals(129, line.get("SalePrice").getAsDouble(), 0.001);
        // The sale takes 2 from store 1's stock and adds its 258 to the seller's figure for today.
        assertEquals(stockBefore - 2, stock("1", "T240101M"), 0.001);
        assertEquals(todayBefore + 258, todaysSales("1", "2"), 0.001);

        // A successful sale empties the cart: no lines, a total of 0.00 and the empty view
        // showing.
        assertTrue(cart.lines().isEmpty());
        assertEquals("0.00", cart.text(R.id.TV_XSJE_Num));
        assertEquals(View.VISIBLE, cart.view(R.id.fragmen_shop_cart_null).getVisibility());
        shop.back(cart);
        // With nothing in the cart, the badge shows no text at all.
        assertNull(shop.badge());
    }

    @Test
    public void aClearedReceiptIsNotSubmitted() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        View checkout = cart.checkout();
        // 全单改价, then the cashier clears what the customer hands over and presses 提交结算
        checkout.findViewById(R.id.TV_JieSuan_QDGJ).performClick();
        ((EditText) checkout.findViewById(R.id.ET_ShouKuanXiaoJi)).setText("");
        // With 全单改价 on, the received amount is typed by hand, so an empty field stops the submit.
        checkout.findViewById(R.id.TV_JieSuan_TiJiao).performClick();
        assertEquals("应收合计与收款小计均不能为空", toast());
        // The refused submit leaves the cart line in place.
        assertEquals(1, cart.lines().size());
    }

    @Test
    public void receiptIsPrintedOnTheBluetoothPrinter() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // Bluetooth is switched on and one paired printer is registered, so the cart finds a
        // device to offer.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("小票打印机");
        Set<BluetoothDevice> paired = new HashSet<>();
        paired.add(printer);
        shadowOf(adapter).setBondedDevices(paired);
        // the socket the printer's connection gets; its other end is what the printer receives
        final PipedInputStream paper = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID()))
                .getOutputStreamSink();

        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240102M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        // Submitted with the default payment type.
        cart.submit(cart.checkout());
        final String billNo = toast().replace("提交结算成功", "").trim();
        // Confirming the print question starts printing the receipt.
        cart.printQuestion().findViewById(R.id.button_confirm).performClick();

        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Each pass answers the printer chooser if it is showing, then adds whatever bytes have
        // reached the printer; printing is complete once the total line has arrived.
        waitFor("the receipt is printed", new TestErp.Condition() {
            @Override
            public boolean holds() {
                // no printer was chosen yet: the cashier picks the paired one
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "请选择蓝牙打印机") != null) {
                    click(dialog.getWindow().getDecorView(), "小票打印机");
                }
                try {
                    // Only the bytes already available are read, so the read never blocks the
                    // poll; bytes from earlier passes stay in received.
                    byte[] bytes = new byte[paper.available()];
                    received.write(bytes, 0, paper.read(bytes, 0, bytes.length));
                    // The receipt bytes are decoded as GBK.
                    return new String(received.toByteArray(), "GBK").contains("合计金额");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        String receipt = new String(received.toByteArray(), "GBK");
        // Receipt lines carry a label, then padding of four spaces, then the value.
        assertTrue(receipt, receipt.contains("收据号：" + billNo + "\n"));
        assertTrue(receipt, receipt.contains("收银员：张三"));
        assertTrue(receipt, receipt.contains("品号：    T240102M\n品名：    纯棉圆领T恤\n数量：    1\n"));
        // This receipt puts an ASCII colon and a space after 合计数量 and 合计金额.
        assertTrue(receipt, receipt.contains("合计数量: 1\n"));
        assertTrue(receipt, receipt.contains("合计金额: 129.00"));
    }

    @Test
    public void cardSaleReceiptGoesToTheWifiPrintBox() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // 我的 → 打印方式: WIFI
        SystemPreferences.save(MyConfig.PRINT_MODE, MyConfig.WIFI_PRINT_MODE);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("P240301M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥259.00");
        View checkout = cart.checkout();
        // 打印设置: the print box's address (here the stand-in's)
        checkout.findViewById(R.id.TV_DaYinSheZhi).performClick();
        // The settings screen is built from the Intent the cart recorded when 打印设置 was tapped.
        ActivityController<ActivityWifiPrintSet> settings = Robolectric.buildActivity(ActivityWifiPrintSet.class,
                shadowOf(cart.activity).getNextStartedActivity()).setup();
        ((EditText) settings.get().findViewById(R.id.et_ip_address)).setText("127.0.0.1");
        ((EditText) settings.get().findViewById(R.id.et_port)).setText(String.valueOf(TestErp.SERVER.port()));
        settings.get().findViewById(R.id.cb_print_enabled).performClick();
        // Runs the tasks queued on the main looper before confirming.
        idle();
        settings.get().findViewById(R.id.button_confirm).performClick();
        // Confirming the settings closes the screen.
        assertTrue(settings.get().isFinishing());

        // paid by bank card
        payWith(checkout, 1, "银行");
        cart.submit(checkout);
        String billNo = toast().replace("提交结算成功", "").trim();
        JsonObject sale = bill("sales", billNo);
        // A card sale puts the whole 259 under Bank and nothing under Cash.
        assertEquals(259, sale.get("Bank").getAsDouble(), 0.001);
        assertEquals(0, sale.get("Cash").getAsDouble(), 0.001);
        cart.printQuestion().findViewById(R.id.button_confirm).performClick();
        waitFor("the print box has printed", new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "打印完成！".equals(toast());
            }
        });
        // The print record just made is taken to be the last row of wifiPrints.
        JsonArray prints = TestErp.SERVER.table("wifiPrints");
        JsonObject print = prints.get(prints.size() - 1).getAsJsonObject();
        assertEquals(billNo, print.get("BillNO").getAsString());
        String text = print.get("Text").getAsString();
        assertTrue(text, text.contains("品号：    P240301M\n品名：    休闲直筒裤\n数量：    1\n售价：    259.00\n"));
        // The WIFI text uses a full-width colon after 合计金额, unlike the Bluetooth receipt.
        assertTrue(text, text.contains("合计金额：259.00"));
    }

    @Test
    public void goodsComeByTheScannerTheCameraAndTheGoodsList() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        // the PDA's scan engine broadcasts what it read
        byte[] code = "T240101M".getBytes("UTF-8");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", code).putExtra("length", code.length));
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        // 扫码添加 opens the camera scan screen, whose result is the code it read
        cart.view(R.id.scan_add).performClick();
        Intent scan = shadowOf(cart.activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The camera screen's result is handed to the cart with the code under the extra "result".
        shadowOf(cart.activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "C240202M"));
        // 129 + 269 = 398 for the two goods.
        cart.waitForText(R.id.TV_XSJE_Num, "¥398.00");
        // Lines keep the order in which the goods came.
        assertEquals("T240101M", cart.lines().get(0).getGoodid());
        assertEquals("C240202M", cart.lines().get(1).getGoodid());
        // 添加商品 → 库存列表添加 opens the goods list for picking goods into the cart
        cart.view(R.id.commodity_list_add).performClick();
        // The 添加商品 dialog opens through the main looper, so queued tasks run before it is
        // searched.
        idle();
        click(RetailTestSupport.latestDialog(), "库存列表添加");
        Intent list = shadowOf(cart.activity).getNextStartedActivity();
        assertEquals(CommodityPagerActivity.class.getName(), list.getComponent().getClassName());
        // The static entrance mode reads -2 once the list has been started from the cart.
        assertEquals(-2, MyConfig.STOCK_ENTRANCE_MODE);
    }

    @Test
    public void quantityPriceAndDiscountChangeAndALineIsRemoved() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        cart.typeCode("P240301M");
        // 129 + 259 = 388.
        cart.waitForText(R.id.TV_XSJE_Num, "¥388.00");

        cart.row(0).findViewById(R.id.commodity_add).performClick();
        // The plus button adds one more T-shirt: 388 + 129 = 517; the minus button takes it off
        // again.
        cart.waitForText(R.id.TV_XSJE_Num, "¥517.00");
        assertEquals("2", ((TextView) cart.row(0).findViewById(R.id.shop_qty)).getText().toString());
        cart.row(0).findViewById(R.id.commodity_reduce).performClick();
        cart.waitForText(R.id.TV_XSJE_Num, "¥388.00");

        // 改价 on the trousers: a price of 200
        cart.row(1).findViewById(R.id.change_commodity_price).performClick();
        // The price window is reached through the fragment's GaiJiaWindow field.
        View change = cart.fragment.GaiJiaWindow.getContentView();
        assertEquals("P240301M", ((TextView) change.findViewById(R.id.TV_GJ_SPBM_Num)).getText().toString());
        ((EditText) change.findViewById(R.id.ET_GJ_DanJia_Num)).setText("200");
        // The window's total follows the typed price: 1 × 200.00.
        assertEquals("200.00", ((TextView) change.findViewById(R.id.ET_GJ_HeJi_Num)).getText().toString());
        change.findViewById(R.id.RL_GJ_Enter).performClick();
        // 129 + 200 = 329 after the trousers are repriced.
        cart.waitForText(R.id.TV_XSJE_Num, "¥329.00");

        // 整单折扣 0.8: every line at 8/10 of its tag price
        cart.view(R.id.TV_QuanDanZheKou_button).performClick();
        View discount = cart.fragment.ZheKouWindow.getContentView();
        ((EditText) discount.findViewById(R.id.Diaog_QDZK_ET_QuanDanZheKou)).setText("0.8");
        discount.findViewById(R.id.TV_QDZK_Dialog_Enter).performClick();
        // The discount is taken from tag prices, so the 200 price is dropped: (129 + 259) × 0.8 =
        // 310.40.
        cart.waitForText(R.id.TV_XSJE_Num, "¥310.40");
        // shop_cart_total keeps the tag total of 388.
        assertEquals("¥388.00", cart.text(R.id.shop_cart_total));

        // 管理: select the T-shirt line, 删除所选
        ((ToggleButton) cart.view(R.id.shop_cart_edit)).setChecked(true);
        ((ToggleButton) cart.row(0).findViewById(R.id.shop_cart_commodity_item_selete)).setChecked(true);
        cart.view(R.id.shop_cart_delete_selete_commodity).performClick();
        // Only the trousers remain after the T-shirt line is deleted, so the quantity total is 1.
        cart.waitForText(R.id.TV_ShuLiangHeJi_Num, "1");
        assertEquals(1, cart.lines().size());
        assertEquals("P240301M", cart.lines().get(0).getGoodid());
    }

    @Test
    public void aClearedQuantityInThePriceChangeGivesNoTotalUntilItIsTypedAgain() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("P240301M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥259.00");
        cart.row(0).findViewById(R.id.change_commodity_price).performClick();
        View change = cart.fragment.GaiJiaWindow.getContentView();
        ((EditText) change.findViewById(R.id.ET_GJ_GouMai_Num)).setText("");
        ((EditText) change.findViewById(R.id.ET_GJ_DanJia_Num)).setText("200");
        // An empty quantity gives a total of 0.00, whatever the price.
        assertEquals("0.00", ((TextView) change.findViewById(R.id.ET_GJ_HeJi_Num)).getText().toString());
        ((EditText) change.findViewById(R.id.ET_GJ_GouMai_Num)).setText("2");
        // Typing the quantity again gives 2 × 200 = 400.00.
        assertEquals("400.00", ((TextView) change.findViewById(R.id.ET_GJ_HeJi_Num)).getText().toString());
    }

    @Test
    public void aPaymentAnswerAfterReturningToTheCartIsStoredOnce() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("P240301M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥259.00");
        // The cart is stopped and restarted, as when the cashier leaves it and comes back, before
        // checkout opens.
        cart.controller.pause().stop();
        cart.controller.restart().resume();
        cart.checkout();
        // The number of stored sales before the payment answer arrives.
        int before = TestErp.SERVER.table("sales").size();
        // the payment app's answer
        cart.activity.sendBroadcast(new Intent("cn.pay.scan")
                .putExtra("resJson", "{\"resCode\":\"0\",\"transactionId\":\"T1\",\"tradeType\":\"WX\"}"));
        // The broadcast is handled on the main looper.
        idle();
        waitFor("the sale is answered", new TestErp.Condition() {
            @Override
            public boolean holds() {
                return toast() != null && toast().startsWith("提交结算成功");
            }
        });
        // The pause and a further idle leave time for any second store of the same answer before
        // the count is checked.
        Thread.sleep(1000);
        idle();
        // Exactly one new sale is stored for the answer.
        assertEquals(before + 1, TestErp.SERVER.table("sales").size());
    }

    @Test
    public void theChosenMemberGetsMemberPrices() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        Cart cart = new Shop().openCart("零售收银");
        // With no member chosen, the customer label reads 普通会员.
        assertEquals("普通会员", cart.text(R.id.TV_PuTongYongHu));
        cart.typeCode("C240202M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥269.00");
        // 王芳, a 金卡会员 (0.9)
        chooseMember(cart, "1", "V0001", "王芳", "2", "金卡会员", "0.9", "1200");
        // The member's discount applies: 269 × 0.9 = 242.10.
        cart.waitForText(R.id.TV_XSJE_Num, "¥242.10");
        assertEquals("王芳", cart.text(R.id.TV_PuTongYongHu));
    }

    @Test
    public void aBalancePaymentBeyondTheBalanceIsRefusedAndAMemberSaleRaisesTheScore() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // The score held by the member row at index 1 before the sale.
        double scoreBefore = TestErp.SERVER.table("vips").get(1).getAsJsonObject().get("GT_Score").getAsDouble();
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        // 陈明, a 普通会员 (0.95) with nothing on his card
        chooseMember(cart, "2", "V0002", "陈明", "1", "普通会员", "0.95", String.valueOf((int) scoreBefore));
        // 129 × 0.95 = 122.55 at this member's level.
        cart.waitForText(R.id.TV_XSJE_Num, "¥122.55");
        int sales = TestErp.SERVER.table("sales").size();
        View checkout = cart.checkout();
        // The payment list's entry at index 4 is 余额支付.
        payWith(checkout, 4, "余额支付");
        cart.submit(checkout);
        assertEquals("现金支付失败  会员余额不足", toast());
        // The refused balance payment stores no sale.
        assertEquals(sales, TestErp.SERVER.table("sales").size());

        payWith(checkout, 0, "现金");
        // The toast is cleared, so the toast read below comes from this submit.
        ShadowToast.reset();
        cart.submit(checkout);
        assertTrue(toast(), toast().startsWith("提交结算成功"));
        // The member detail screen is built for member "2", the member chosen above.
        final View detail = Robolectric.buildActivity(VIPConsumeDetailActivity.class,
                new Intent().putExtra("VIPID", "2")).setup().get().getWindow().getDecorView();
        // The expected score is the old score plus 122, the sale of 122.55 without its fraction.
        final String score = String.valueOf((int) scoreBefore + 122);
        assertTrue("the member detail shows the new score", MemberScreens.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return score.equals(MemberScreens.text(detail, R.id.vip_integral));
            }
        }));
    }

    @Test
    public void promotionPricesWhenTheServerAsksForThem() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // the login's DEF2 erp_autocx 1 (the server's setting for automatic promotions)
        SystemPreferences.save(MyConfig.IS_PROMOTION_SALE, true);
        Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240101M");
        // The promotion named 八折 takes 20% off: 129 × 0.8 = 103.20.
        cart.waitForText(R.id.TV_XSJE_Num, "¥103.20");
        assertEquals(View.VISIBLE, cart.view(R.id.handler_promotion).getVisibility());
        assertEquals("T恤八折", ((TextView) cart.row(0).findViewById(R.id.promotion_type)).getText().toString());
        // switching 自动促销 off cancels the promotion
        ((Switch) cart.view(R.id.handler_promotion)).setChecked(false);
        // With the switch off, the line goes back to its tag price of 129 and its promotion label
        // is hidden.
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        assertEquals(View.GONE, cart.row(0).findViewById(R.id.promotion_type).getVisibility());
    }

    @Test
    public void aPromotionPriceEditedAndClosedIsNotCharged() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", true);
        // 张三 granted 修改促销价格 (11022), as the store's permission list would give it
        ((java.util.Map<String, String>) com.elroto.esaleapp2.tool.MyApplication.getInstance().getmHashMap()
                .get("QX_hashMap")).put("11022", "1");
        SystemPreferences.save(MyConfig.IS_PROMOTION_SALE, true);
        final Cart cart = new Shop().openCart("零售收银");
        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥103.20");
        // 促销改价: the price typed as 50, then the dialog is closed
        cart.view(R.id.alter_promotion_price).performClick();
        // The 促销改价 dialog lists the cart's promoted lines.
        Dialog prices = ShadowDialog.getLatestDialog();
        // Tapping a row's price opens an input dialog for the new price.
        promotionRow(prices).findViewById(R.id.commodity_price).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_body)).setText("50");
        input.findViewById(R.id.confirm_button).performClick();
        // The list dialog is closed without confirming, after 50 was entered.
        prices.findViewById(R.id.close_button).performClick();
        // opened again and confirmed as it is: the checkout asks for the promotion price
        cart.view(R.id.alter_promotion_price).performClick();
        // Confirming the list without changes goes on to checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        // resultSerNo is a private field of the fragment, read by reflection; it is set once the
        // bill number has come.
        waitFor("the bill number has come", new TestErp.Condition() {
            @Override
            public boolean holds() {
                return ReflectionHelpers.getField(cart.fragment, "resultSerNo") != null;
            }
        });
        // The amount due stays at the promotion price of 103.20, not 50.
        assertEquals("103.20", ((TextView) cart.fragment.JieSuanWindow.getContentView().findViewById(R.id.ET_YingShouHeJi))
                .getText().toString());
    }

    @Test
    public void checkoutIsRefusedWithoutLicenceGoodsKnownBarcodeOrSalesman() throws Exception {
        RetailTestSupport.loggedIn("zhangsan", "123456", "1", false);
        // the server cannot be reached while the cart opens: no salesman list
        String server = SystemPreferences.getString(MyConfig.URL);
        // An address on which nothing answers, so the salesman list cannot load while the cart
        // opens; the real URL is restored right after.
        SystemPreferences.save(MyConfig.URL, "http://127.0.0.1:1/RPC");
        Cart cart = new Shop().openCartWithoutSalesmen("零售收银");
        SystemPreferences.save(MyConfig.URL, server);

        cart.view(R.id.shop_cart_settlement).performClick();
        idle();
        // Without a licence, settlement is refused with a toast.
        assertEquals("您当前app未开通结算功能,请联系客服开通:", toast());
        // behind the licence check
        HomePackageHandler.loginUserInfo.setFunc_sales("1");
        cart.view(R.id.shop_cart_settlement).performClick();
        idle();
        // An empty cart is refused next.
        assertEquals("请去添加商品", toast());
        cart.typeCode("X0000000");
        waitFor("the unknown barcode is refused", new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "系统不存在该条码信息".equals(toast());
            }
        });
        // An unknown barcode adds no line.
        assertTrue(cart.lines().isEmpty());

        cart.typeCode("T240101M");
        cart.waitForText(R.id.TV_XSJE_Num, "¥129.00");
        int sales = TestErp.SERVER.table("sales").size();
        cart.confirm(cart.checkout());
        waitFor("the sale is refused", new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "请选择营业员".equals(toast());
            }
        });
        // Refused for want of a salesman, the sale is not stored.
        assertEquals(sales, TestErp.SERVER.table("sales").size());
        // the salesman list is asked for again
        cart.waitForText(R.id.TV_ZhangXiaoFan, "张三");
        assertEquals(1, cart.lines().size());
    }

    /** The first row of the 促销改价 dialog's list. */
    private static View promotionRow(Dialog dialog) {
        // A list inside a dialog has not been laid out in Robolectric, so it has no view holders
        // until it is measured and laid out at a fixed 480 × 800.
        android.support.v7.widget.RecyclerView list = dialog.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForLayoutPosition(0).itemView;
    }

    /** The member list (VipPerpsonActivity) hands back the member tapped, with its level's discount. */
    private static void chooseMember(Cart cart, String id, String vipNo, String name, String levelId, String levelName,
                                     String agio, String score) {
        // The member is built the way the member list hands it back; chooseCustomer passes it to
        // the cart with its discount as a number.
        ChooseMember_ResultData_Info member = new ChooseMember_ResultData_Info();
        member.setID(id);
        member.setVIPNO(vipNo);
        member.setName(name);
        member.setLevelID(levelId);
        member.setLevelName(levelName);
        member.setAgio(agio);
        member.setScore(score);
        cart.chooseCustomer(VipPerpsonActivity.class, member, Double.parseDouble(agio));
    }

    /** 支付方式: picks the payment type at the index of the checkout's list. */
    private static void payWith(View checkout, int index, String name) {
        // Opens the picker of payment types, sets its wheel to the index, confirms, and checks
        // that the button shows the chosen name.
        checkout.findViewById(R.id.pay_choice_button).performClick();
        idle();
        View picker = RetailTestSupport.latestDialog();
        ((NumberPicker) findNumberPicker(picker)).setValue(index);
        click(picker, "确定");
        assertEquals(name, ((TextView) checkout.findViewById(R.id.pay_choice_button)).getText().toString());
    }

    /**
     * Depth-first search for the first NumberPicker below the root; returns null when there is
     * none.
     */
    private static View findNumberPicker(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findNumberPicker(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The 首页 figure of today's sales (money1) of the store, as the stand-in computes it. */
    private static double todaysSales(String store, String loginId) throws Exception {
        // Asks the server's home page report for this store and login; money1 of its ResultData is
        // today's sales figure.
        JSONObject params = new JSONObject().put("CKID", store).put("LoginID", loginId).put("GouID", "8001");
        JSONObject reply = new JSONObject(TestLogin.post(new JSONObject().put("method", "SVR_Cloud.CLoud_Report_HomepageInfo")
                .put("params", params).toString()));
        return reply.getJSONObject("result").getJSONObject("ResultData").getDouble("money1");
    }
}
