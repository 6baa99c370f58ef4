/*
 * Shows one product's details fetched from the server and lets the user add it to the purchase
 * cart or the wholesale list, buy it, view or replace its picture, and open its stock in other
 * warehouses. On creation it reads the current commodity and a permission map from the
 * application-wide map, binds the views and the click handler, then posts a query. The first
 * record of the reply is stored in goodsInfoBean and drawn by initData on the UI thread. ShopCart
 * is the shared state: an add button is disabled once the cart holds the product with its add flag
 * "1", and buying returns result code 1 to the caller.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.GoodsInfoBean;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.custom.BigImgDialog;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.custom.DefaultTitleLayout;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品详情页面

public class ActivityCommodityDetails extends BaseActivity implements View.OnClickListener {

    private ImageView commodityPhoto;//商品图
    private TextView commodityName;//商品名称(品牌款号)
    private TextView commodityID;//商品编号
    private TextView commodityKuanID;//商品款号
    private TextView commodityStock;//商品库存
    private TextView commodityBrandpricePrice;//尺码
    private TextView commodityWarehouseName;//商品仓库名称
    private TextView commodityRetailPrice;//零售价
    private TextView commodityWholesalePrice;//批发价
    private TextView commoditySaleQty;//最近销售/累计销售
    private TextView commodityRemarks;//备注
    private TextView commodityColor;//商品颜色
    private TextView commoditySize;//商品尺码
    private TextView commodityIntroduction_name;//商品简介
    private TextView commodityBrandName;//商品品牌名称
    private TextView commodityCategoryName;//商品类别名称

    private TextView tvPriceInfo;

    private Button addShopCart;//加入进货车按钮
    private Button wholesale;//批发按钮
    private TextView add_buycart;//加入进货车按钮
    private Button buy;//购买按钮

    /**
     * Same object as current_commodity, assigned in onBCreate; the cart buttons look it up and add
     * it by its goodid.
     */
    private Commodity commodity;
    private String commodityUrl;//商品图片链接

    private DefaultTitleLayout title;

    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private CustomPopupWindow pop;
    private int loadImage = 0;//0显示图片，1不显示图片

    /**
     * First record of the server reply, assigned in the response callback and then read by
     * initData and the other-stock handler; it stays null until a reply has been parsed.
     */
    GoodsInfoBean goodsInfoBean;

    private AlertDialog bigImgDialog;
    /**
     * Permission map taken from the application map; the other-stock button checks key "151" in
     * it.
     */
    private HashMap<String, String> QX_hashMap;
    private Commodity current_commodity;
    /**
     * Match value sent in the query, read from the "LikeEqulVal" intent extra.
     */
    private String likeEqulVal;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // A commodity must already be stored under "current_commodity" before this screen starts,
        // because isShow, called from initView, reads its goodid.
        current_commodity = (Commodity) MyApplication.getInstance().getmHashMap().get("current_commodity");
        commodity = current_commodity;
        String CKID = getIntent().getStringExtra("CKID");
        String LikeEqual = getIntent().getStringExtra("LikeEqual");
        likeEqulVal = getIntent().getStringExtra("LikeEqulVal");

        QX_hashMap = (HashMap<String, String>) MyApplication.getInstance().getmHashMap().get("QX_hashMap");


        // Views are bound before the listeners that use the button fields, and the query goes last
        // because its reply fills those views.
        initView();
        initListener();
        getData(CKID, LikeEqual, likeEqulVal);
    }

    /**
     * Starts the screen with no extras, so the query gets null for LikeEqual and LikeEqulVal; the
     * product shown comes from the application map.
     */
    public static void startAction(Context context, Commodity commodity) {
        Intent intent = new Intent(context, ActivityCommodityDetails.class);
        context.startActivity(intent);
    }

    /**
     * Reads the current warehouse and commodity from the application map and passes the warehouse
     * ID, LikeEqual "1" and the commodity's goodid; the caller gets result code 1 when the user
     * presses buy.
     */
    public static void startActionResult(Activity activity, int requestCode) {
        Commodity current_commodity = (Commodity) MyApplication.getInstance().getmHashMap().get("current_commodity");
        Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        Intent intent = new Intent(activity, ActivityCommodityDetails.class);
        intent.putExtra("CKID", warehouse.getmID());
        intent.putExtra("LikeEqual", "1");
        intent.putExtra("LikeEqulVal", current_commodity.getGoodid());
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        commodityPhoto = findViewById(R.id.commodity_big_photo);
        commodityPhoto.setOnClickListener(this);
        commodityName = findViewById(R.id.commodity_details_name);
        commodityID = findViewById(R.id.commodity_details_commodity_id);
        commodityKuanID = findViewById(R.id.commodity_details_kuan_id);
        commodityStock = findViewById(R.id.commodity_details_stock);
        commodityBrandpricePrice = findViewById(R.id.commodity_details_brandprice_price);
        commodityWarehouseName = findViewById(R.id.commodity_details_warehouse_name);
        commoditySize = findViewById(R.id.commodity_details_size);
        commodityIntroduction_name = findViewById(R.id.commodity_details_introduction_name);
        commodityCategoryName = findViewById(R.id.commodity_details_category_name);
        commodityBrandName = findViewById(R.id.commodity_details_brand_name);
        commodityRetailPrice = findViewById(R.id.commodity_details_retail_price);
        commodityWholesalePrice = findViewById(R.id.commodity_details_wholesale_price);
        commoditySaleQty = findViewById(R.id.commodity_details_sale_qty);
        commodityRemarks = findViewById(R.id.commodity_details_remarks);
        commodityColor = findViewById(R.id.commodity_details_color);

        addShopCart = findViewById(R.id.commodity_details_add_shop_cart);
        wholesale = findViewById(R.id.commodity_details_wholesale);
        add_buycart = findViewById(R.id.add_buycart);
        buy = findViewById(R.id.commodity_details_buy);
        tvPriceInfo = findViewById(R.id.tvPriceInfo);


        title = findViewById(R.id.title);
        title.setTitle("商品详情");
        // Sets the add_buycart button's first state from the cart, so it must run after that
        // button has been found.
        isShow();
    }

    /**
     * Copies the bean's fields into the views and stores the screen size in fields.
     */
    private void initData(GoodsInfoBean goodsInfoBean) {
        Logger.i("AHKTJ", goodsInfoBean.getGoodName());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The picture URL is the configured picture prefix followed by the picture ID. With disk
        // caching off Glide does not reuse a stored copy, and the no-picture icon covers both
        // loading and a null model.
        commodityUrl = MyConfig.HTTP_PIC_URL + goodsInfoBean.getSpPICID();
        Logger.i("commodityUrl", commodityUrl);
        Glide.with(this).load(commodityUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_no_picture)
                .fallback(R.mipmap.icon_no_picture)
                .into(commodityPhoto);
        // The name is shown with the color in brackets, for example "Shirt(Red)".
        commodityName.setText(goodsInfoBean.getGoodName() + "(" + goodsInfoBean.getYsName() + ")");
        commodityID.setText(goodsInfoBean.getGoodid());
        commodityKuanID.setText(goodsInfoBean.getKuanID());

        String stock = goodsInfoBean.getQty();
        commodityStock.setText(stock);

        commodityBrandpricePrice.setText("尺码:" + goodsInfoBean.getCmName());
        commodityWarehouseName.setText(goodsInfoBean.getCkname());
        commoditySize.setText(goodsInfoBean.getPPname());
        commodityIntroduction_name.setText(goodsInfoBean.getJJname());
        commodityCategoryName.setText(goodsInfoBean.getLBname());
        commodityBrandName.setText(goodsInfoBean.getPPname());
        commodityRetailPrice.setText(goodsInfoBean.getRetailPrice());
        commodityWholesalePrice.setText(goodsInfoBean.getWholesalePrice());
        commodityColor.setText(goodsInfoBean.getYsName());

        // Recent sales and total sales joined by a slash, for example 3 recent and 20 total give
        // "3/20".
        commoditySaleQty.setText(goodsInfoBean.getRecentlyXSqty() + "/" + goodsInfoBean.getXSQTY());//最近销售/累计销售
        commodityRemarks.setText(goodsInfoBean.getSpMemo());
        // Price line: currency symbol, brand price, then the total sold in brackets after the "已卖"
        // label.
        tvPriceInfo.setText(MyConfig.CURRENCY_SYMBOLS + goodsInfoBean.getBrandprice() + "(已卖" + goodsInfoBean.getXSQTY() + ")");

    }

    private void initListener() {
        findViewById(R.id.commodity_details_back).setOnClickListener(this);
        findViewById(R.id.commodity_other_stock).setOnClickListener(this);
        findViewById(R.id.commodity_details_upload).setOnClickListener(this);
        addShopCart.setOnClickListener(this);
        wholesale.setOnClickListener(this);
        buy.setOnClickListener(this);
        add_buycart.setOnClickListener(this);

    }

    //刷新加入进货车按钮的状态
    private void updateAddButton() {
        // Looks the product up by goodid in the mode "0" cart list; this method only disables the
        // button and does not enable it again.
        Commodity c = ShopCart.getInstance().seleteCommodity(commodity.getGoodid(), "0");
        if (c != null && c.getIsAdd().equals("1")) {
            addShopCart.setEnabled(false);
            addShopCart.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_buycart:
                // Stamps the current time on the commodity before adding it in mode "0", then
                // isShow redraws this button from the new cart state.
                current_commodity.setAddTime(System.currentTimeMillis());
                ShopCart.getInstance().addCommodity(current_commodity, "0");
                isShow();
                break;
            case R.id.commodity_details_back://返回
                finish();
                break;
            case R.id.commodity_details_add_shop_cart://加入进货车
                // Adds in mode "0", then updateAddButton greys the button out if the cart now
                // flags the product as added.
                ShopCart.getInstance().addCommodity(commodity, "0");
                updateAddButton();
                break;
            case R.id.commodity_details_upload://上传图片
                ActivityPhone.startActionForResult(this, 9, commodityUrl, 1);
                break;
            case R.id.commodity_details_buy://购买
                // Adds the product only when it is absent or flagged "0", so a product already in
                // the cart is not added twice. Result code 1 then tells the caller that buy was
                // chosen.
                Commodity c = ShopCart.getInstance().seleteCommodity(commodity.getGoodid(), "0");
                if (c == null || c.getIsAdd().equals("0")) {
                    ShopCart.getInstance().addCommodity(commodity, "0");
                }
                setResult(1);
                finish();
                break;
            case R.id.commodity_details_wholesale:
                // Wholesale uses the mode "1" list with the same add-only-if-absent rule; it sets
                // no result, so the screen stays open.
                Commodity commodity_w = ShopCart.getInstance().seleteCommodity(commodity.getGoodid(), "1");
                if (commodity_w == null || commodity_w.getIsAdd().equals("0")) {
                    ShopCart.getInstance().addCommodity(commodity, "1");
                }
                break;
            case R.id.commodity_other_stock:
                // Only the value "1" under key "151" opens the stock screen; any other value,
                // including a missing key, shows the no-permission toast.
                String yes = QX_hashMap.get("151");
                if ("1".equals(yes)) {
                    if (likeEqulVal != null) {
                        ActivityStock.startAction(this, goodsInfoBean);
                    } else {
                        ActivityStock.startAction(this, goodsInfoBean);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "无权限", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.commodity_big_photo://查看大图
                // Opens the picture in a full-screen dialog.
                bigImg();
                break;
        }
    }

    /**
     * Shows the picture full screen; only the image load depends on loadImage being 0.
     */
    private void bigImg() {
        // The view is set and the dialog shown before the picture is loaded into the view's
        // ImageView.
        BigImgDialog bigImgDialog = new BigImgDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.commodity_big_img, null);
        bigImgDialog.setContentView(view);
        bigImgDialog.show();

        ImageView bigImg = view.findViewById(R.id.commodity_big_img);
        if (loadImage == 0) {
            Glide.with(this).load(commodityUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_no_picture)
                    .fallback(R.mipmap.icon_no_picture)
                    .into(bigImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 carries a new picture URL under "phone_url". It replaces the shown
        // image and commodityUrl, so the big view and the next upload use the new picture.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String url = data.getStringExtra("phone_url");
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_no_picture)
                    .fallback(R.mipmap.icon_no_picture)
                    .into(commodityPhoto);
            commodityUrl = url;
        }
    }

    /**
     * Posts the query to the server URL held in preferences. A network failure shows a toast on
     * the UI thread. A reply is parsed and drawn on the UI thread; any parse error is printed and
     * the views stay empty.
     */
    public void getData(String CKID, String LikeEqual, String LikeEqulVal) {
        String url = SystemPreferences.getString(MyConfig.URL);

        HttpUtil.PostRequest(url, getJSON(CKID, LikeEqual, LikeEqulVal), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String resultStr = response.body().string();
                    // The text is encoded with the platform default charset and decoded as UTF-8;
                    // Android's default charset is UTF-8, so the text comes out unchanged.
                    byte[] b = resultStr.getBytes();
                    String newResultStr = new String(b, "UTF-8");
                    Logger.i("dfasdfasdfa", newResultStr);

                    //得到result数据
                    JSONObject jsonObject = new JSONObject(newResultStr);
                    // The records are in the "result" array, which Gson turns into a list of
                    // GoodsInfoBean through the TypeToken.
                    JSONArray cs = jsonObject.getJSONArray("result");

                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<GoodsInfoBean>>() {
                    }.getType();
                    final ArrayList<GoodsInfoBean> goodsInfoBeen = gson.fromJson(cs.toString(), listType);

                    // An empty result array makes get(0) throw. The catch below handles it, so
                    // goodsInfoBean keeps its previous value and initData is not called.
                    goodsInfoBean = goodsInfoBeen.get(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initData(goodsInfoBean);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the request envelope with version, method name and a params object. The warehouse ID
     * and the customer group ID come from the warehouse stored under "current_warehouse", and the
     * login ID comes from "warehouse_data". Paging, order, price and date filters are sent as
     * fixed values. A JSONException returns null.
     */
    private String getJSON(String CKID, String LikeEqual, String LikeEqulVal) {
        WarehouseData warehouseData = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");
        try {

            JSONObject main = new JSONObject();
            main.put("version", "1.1");
            main.put("method", "SvrBasic.New2016_QuerySPXX");
            JSONObject params = new JSONObject();
            params.put("CKID", ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmID());
            params.put("LikeEqual", LikeEqual);
            params.put("LikeEqulVal", LikeEqulVal);
            params.put("orderidx", "0");
            params.put("PicMode", "0");
            params.put("LBID", "");
            params.put("JijieID", "");
            params.put("minprice", "0");
            params.put("maxprice", "0");
            params.put("aWhereStr", "");
            params.put("Only3Month", "0");
            params.put("LoginID", warehouseData.getLoginId());
            params.put("KhID", ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmGroupID());
            params.put("PageID", "0");
            main.put("params", params);
            Log.e("AHKTJ", main.toString());
            return main.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the add_buycart button from the mode "0" cart state. A product flagged "1" disables it
     * and colors it dark; any other state enables it and restores its drawable.
     */
    public void isShow() {
        Commodity c = ShopCart.getInstance().seleteCommodity(current_commodity.getGoodid(), "0");
        if (c != null && c.getIsAdd().equals("1")) {
            add_buycart.setEnabled(false);
            add_buycart.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            add_buycart.setEnabled(true);
			add_buycart.setBackgroundResource(R.drawable.wholesale_button_skin);
        }
    }



}
