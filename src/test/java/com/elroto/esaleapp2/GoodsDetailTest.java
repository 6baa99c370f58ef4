/*
 * Drives the goods detail screen of item T240101M and the screens it opens, through
 * StockTabSupport, and compares what they show with the rows in TestErp.SERVER's tables. Screens
 * fill from server replies, so most checks use waitFor with a Condition instead of asserting at
 * once. The tests cover stock in every store, adding the item to the cart, its daily sales for all
 * stores or one store, a sales screen recreated with nothing handed over, and uploading a photo
 * that the server then serves back. The private helpers build the wait conditions, a JPEG image,
 * and plain HTTP GETs.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elroto.esaleapp2.activity.ActivityPhone;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.adapter.CommodityPagerListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.OtherStockVerticalActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view.SingleGoodsSaleActivity;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.MyUrl;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import erpserver.ErpData;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** One item's screen (商品详情) and what it opens: its stock in every store, its sales, its photo. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void theItemsStockInEveryStore() throws Exception {
        CommodityContentPagerActivity item = StockTabSupport.item(StockTabSupport.goodsQuery(), "T240101M");
        StockTabSupport.tap(item.findViewById(R.id.other_inventrary));
        OtherStockVerticalActivity stock = StockTabSupport.next(item, OtherStockVerticalActivity.class);
        final TextView total = stock.findViewById(R.id.all_qty);
        // the stores that hold black M, in the order of the store list, and what each holds now
        final List<String[]> held = new ArrayList<String[]>();
        // Summed over every store that holds the item, because the screen's total covers all
        // stores.
        double sum = 0;
        for (JsonElement store : TestErp.SERVER.table("cangku")) {
            String ckid = store.getAsJsonObject().get("ID").getAsString();
            for (JsonObject row : StockTabSupport.stockRows(ckid, null)) {
                if ("1".equals(row.get("SPXXID").getAsString())) {
                    held.add(new String[]{store.getAsJsonObject().get("name").getAsString(), ErpData.qty(row.get("QTY").getAsDouble())});
                    sum += row.get("QTY").getAsDouble();
                }
            }
        }
        // The expected total repeats the same sum after "可用", so available stock is expected to
        // equal total stock here.
        final String all = ErpData.qty(sum) + "，可用：" + ErpData.qty(sum);
        // The total is filled by a reply, so this waits until the text matches instead of reading
        // it at once.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return all.contentEquals(total.getText());
            }
        }));
        assertEquals("T2401", ((TextView) stock.findViewById(R.id.kuan_name)).getText().toString());
        RecyclerView stores = stock.findViewById(R.id.other_stock_record);
        // The list holds a colour and size header followed by one row per store, hence held.size()
        // + 1 children.
        assertTrue(StockTabSupport.waitFor(childCount(stores, held.size() + 1)));
        // Child 0 is the header that names the colour and size.
        assertEquals("【黑色 - M】", ((TextView) stores.getChildAt(0).findViewById(R.id.color_and_size)).getText().toString());
        // Store rows start at child 1 and must follow the order of the store table.
        for (int i = 0; i < held.size(); i++) {
            assertEquals(held.get(i)[0], ((TextView) stores.getChildAt(i + 1).findViewById(R.id.infos_one)).getText().toString());
            // Each store row shows its quantity twice, the second time in full-width brackets.
            assertEquals(held.get(i)[1] + "（" + held.get(i)[1] + "）",
                    ((TextView) stores.getChildAt(i + 1).findViewById(R.id.infos_two)).getText().toString());
        }
    }

    @Test
    public void theItemGoesIntoTheCartWithItsWholesalePrice() throws Exception {
        CommodityContentPagerActivity item = StockTabSupport.item(StockTabSupport.goodsQuery(), "T240101M");
        // Opens the add-to-cart dialog; its confirm button puts the item in the cart.
        StockTabSupport.tap(item.findViewById(R.id.commodity_add_button));
        // The dialog is the latest one shown, so it is found through ShadowDialog rather than kept
        // by the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Cart type "0" is the retail cart, and the line must carry both of the item's prices.
        Commodity added = ShopCart.getInstance().seleteCommodity("T240101M", "0");
        assertEquals("129.00", added.getRetailPrice());
        assertEquals("65.00", added.getWholesalePrice());
    }

    @Test
    public void theItemsSalesByDayInAllOrOneStore() throws Exception {
        CommodityContentPagerActivity item = StockTabSupport.item(StockTabSupport.goodsQuery(), "T240101M");
        StockTabSupport.tap(item.findViewById(R.id.sale_content));
        final SingleGoodsSaleActivity sales = StockTabSupport.next(item, SingleGoodsSaleActivity.class);
        final RecyclerView days = sales.findViewById(R.id.sale_list);
        // its sales in every store, a row a day, oldest first (LS0001 sold 2 today in 旗舰店)
        TreeMap<String, double[]> sold = StockTabSupport.sold(null, "T240101M");
        // Guards the data: at least one sale must fall today, or the list below could be checked
        // against the wrong days.
        assertTrue(sold.containsKey(ErpData.today()));
        // One row per day with sales, so the row count must equal the number of map entries.
        assertTrue(StockTabSupport.waitFor(childCount(days, sold.size())));
        float sum = 0;
        int i = 0;
        // TreeMap iterates in ascending key order, which matches the screen's oldest-first rows
        // when the keys are dates in a sortable form.
        for (Map.Entry<String, double[]> day : sold.entrySet()) {
            TextView date = days.getChildAt(i).findViewById(R.id.sale_date);
            assertEquals(day.getKey(), date.getText().toString());
            assertEquals(ErpData.qty(day.getValue()[0]) + " 件", ((TextView) days.getChildAt(i).findViewById(R.id.vip_count)).getText().toString());
            assertEquals("¥ " + ErpData.money(day.getValue()[1]),
                    ((TextView) days.getChildAt(i).findViewById(R.id.sale_monney)).getText().toString());
            // The sum is built as a float from the shown money strings, so it matches the screen's
            // own float arithmetic and formatting.
            sum += Float.valueOf(ErpData.money(day.getValue()[1]));
            i++;
        }
        // Float concatenation prints Java's float form, e.g. two days of 129.00 give "¥258.0",
        // which is the exact text expected.
        assertEquals("¥" + sum, ((TextView) sales.findViewById(R.id.avg_achievement)).getText().toString());
        assertEquals("所有仓库", ((TextView) sales.findViewById(R.id.cangku_name)).getText().toString());

        // the franchise store never sold it
        assertTrue(StockTabSupport.sold("4", "T240101M").isEmpty());
        // Opens the warehouse dialog and picks the franchise store by its name.
        StockTabSupport.tap(sales.findViewById(R.id.cangku_choice_layout));
        StockTabSupport.tapInDialog("宁波加盟店");
        // With no sales in that store, the screen reports empty data through a toast.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return "数据为空".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertEquals("宁波加盟店", ((TextView) sales.findViewById(R.id.cangku_name)).getText().toString());
    }

    @Test
    public void theSalesScreenRecreatedAfterTheProcessWasKilledCloses() throws Exception {
        // a new process has no item handed over
        ReflectionHelpers.setStaticField(SingleGoodsSaleActivity.class, "mCommodityContentPagerBean", null);
        // Only onCreate runs; with no item handed over, the screen must already be finishing by
        // then.
        SingleGoodsSaleActivity sales = Robolectric.buildActivity(SingleGoodsSaleActivity.class).create().get();
        // isFinishing shows that finish() was called, so the screen closes instead of working on a
        // null item.
        assertTrue(sales.isFinishing());
    }

    @Test
    public void aPhotoOfTheItemIsUploadedAndServedBack() throws Exception {
        CommodityPagerActivity goods = StockTabSupport.goodsQuery();
        CommodityContentPagerActivity item = StockTabSupport.item(goods, "T240101M");
        // The upload button starts the photo screen for a result, which the item screen receives
        // again further down.
        StockTabSupport.tap(item.findViewById(R.id.upload_img_button));
        // Keeps the intent that started the photo screen, so that screen can be built from it and
        // its result sent back to the item.
        ShadowActivity.IntentForResult opened = StockTabSupport.startedForResult(item, ActivityPhone.class);
        // Built from the captured intent, so the photo screen gets the same extras the item screen
        // sent.
        final ActivityPhone phone = Robolectric.buildActivity(ActivityPhone.class, opened.intent).setup().get();
        assertEquals("商品图片上传", ((TextView) phone.findViewById(R.id.default_title_text)).getText().toString());

        // the camera app writes the picture where it is asked to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StockTabSupport.tap(phone.findViewById(R.id.f_my_phone_camera));
        // Tapping the camera button must start a capture for a result; the test plays the camera's
        // part.
        ShadowActivity.IntentForResult camera = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The output Uri is where the app expects to find the picture once the camera returns.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's file provider shares the external storage as "external"
        assertEquals("com.elroto.esaleapp2.fileprovider", output.getAuthority());
        assertEquals("external", output.getPathSegments().get(0));
        // The file goes under external storage with the Uri's last segment as its name, so it
        // lands where the "external" mapping points.
        OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        out.write(photo());
        out.close();
        // Returns RESULT_OK without data, as a camera that wrote to EXTRA_OUTPUT does, so the app
        // reads the file itself.
        shadowOf(phone).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Thread.sleep(350);
        StockTabSupport.tap(phone.findViewById(R.id.phone_upload));
        // The screen finishes once the upload has succeeded, so waiting for that means the request
        // has completed.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                return phone.isFinishing();
            }
        }));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // The photo screen's result code is 1, and the item screen is given exactly that code
        // below.
        assertEquals(1, shadowOf(phone).getResultCode());

        // If several rows match, the last one is kept.
        JsonObject stored = null;
        for (JsonElement photo : TestErp.SERVER.table("photos")) {
            if ("T240101M".equals(photo.getAsJsonObject().get("spid").getAsString())) {
                stored = photo.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        // the picture the app sends is a JPEG; the stand-in serves the same bytes on /img
        byte[] sent = Base64.getDecoder().decode(stored.get("photo").getAsString());
        // A JPEG file starts with the bytes FF D8, so these two checks show the app sent JPEG
        // data.
        assertEquals(0xFF, sent[0] & 0xFF);
        assertEquals(0xD8, sent[1] & 0xFF);
        // A GET on the picture address must return exactly the uploaded bytes.
        assertArrayEquals(sent, get(MyUrl.PIC_URL + "T240101M"));

        // back on the item, which asks the goods list to reload; searched again, it names the picture
        shadowOf(item).receiveResult(opened.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        // Receiving that result sets a static flag that asks the goods list to reload.
        assertTrue(CommodityPagerActivity.isNeedRefreshing);
        // Searching again makes the list fetch fresh rows from the server.
        StockTabSupport.search(goods, "T240101M");
        // The list adapter is wrapped for swipe support, so the original adapter is taken out to
        // read its rows.
        final CommodityPagerListAdapter rows = (CommodityPagerListAdapter) ((SwipeAdapterWrapper)
                ((RecyclerView) goods.findViewById(R.id.commodity_list)).getAdapter()).getOriginAdapter();
        // After the upload, the single matching row must carry the item's own id as its picture
        // id.
        assertTrue(StockTabSupport.waitFor(new TestErp.Condition() {
            @Override
            public boolean holds() {
                List<CommodityPagerBean> shown = rows.getCommodityPagerBeans();
                return shown.size() == 1 && "T240101M".equals(shown.get(0).getSpPICID());
            }
        }));
        // (the goods screen was not left here, so it never took up the flag)
        CommodityPagerActivity.isNeedRefreshing = false;
    }

    @Test
    public void theItemsPictureIsAskedForWithItsIdOnOneLine() throws Exception {
        // The picture is uploaded straight to the server before the item screen is opened, so the
        // screen's first load already has a picture.
        JSONObject params = new JSONObject().put("spid", "T240101M").put("spphoto", Base64.getEncoder().encodeToString(photo()));
        // Sends the upload with the same method name the app uses, wrapped in a method and params
        // object.
        TestLogin.post(new JSONObject().put("method", "SvrBasic.photo_upload2").put("params", params).toString());
        CommodityContentPagerActivity item = StockTabSupport.item(StockTabSupport.goodsQuery(), "T240101M");
        // the image view's request (a 7.3 server takes the picture id in Base64)
        String request = String.valueOf(((SimpleDraweeView) item.findViewById(R.id.commodity_img)).getController());
        // java.util.Base64.getEncoder() never inserts line breaks, so the id must appear in the
        // image address as a single unbroken Base64 string; the request text doubles as the
        // failure message.
        assertTrue(request, request.contains("uri=" + MyUrl.PIC_NO_A_TYPE_URL
                + Base64.getEncoder().encodeToString("T240101M".getBytes("UTF-8")) + "&aType=200"));
    }

    /**
     * Holds only when the adapter reports count items and the view has laid out count children, so
     * getChildAt can then reach each row.
     */
    private static TestErp.Condition childCount(final RecyclerView list, final int count) {
        return new TestErp.Condition() {
            @Override
            public boolean holds() {
                // Checking both counts avoids reading rows that the adapter knows about but that
                // are not laid out yet.
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        };
    }

    /** A 640x480 photo as a phone camera saves it (JPEG). */
    private static byte[] photo() throws Exception {
        // A gradient instead of a flat colour makes the image look like a photo to the JPEG
        // encoder.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                // Red grows with x, green with y, and blue stays at 0x40; e.g. pixel (320, 240)
                // gets red 127 and green 127.
                image.setRGB(x, y, (x * 255 / 640) << 16 | (y * 255 / 480) << 8 | 0x40);
            }
        }
        // ImageIO writes the JPEG into memory; the bytes are then both written to the camera's
        // file and uploaded directly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    /**
     * Fetches a URL with plain HttpURLConnection and returns the whole body.
     */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Anything other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; it never returns 0 here
            // because the buffer is not empty.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return bytes.toByteArray();
    }
}
