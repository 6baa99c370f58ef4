/*
 * Shows one commodity's details and the actions on it. On creation it reads the code, match mode
 * and warehouse from the intent, builds one request bean, attaches itself to the presenter and
 * starts a refresh. Each refresh disables the image-upload and other-inventory buttons and asks
 * the presenter for data, and a non-null reply fills every view through updateUI. Clicks go
 * through onClick to add-to-cart, image upload, other stock, sale records, image preview or
 * closing the screen, while MyConfig.loginVersion decides which info rows are visible. picUrl is
 * shared by updateUI, the upload result and the image preview.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.OtherStockVerticalActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.presenter.CommodityContentPagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.presenter.CommodityContentPagerPImp;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view.SingleGoodsSaleActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.CommodityContentPagerRequestBean;
import com.elroto.esaleapp2.tools.ImgDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Acts as click listener for its own name view and as the answer listener for the add-to-cart
 * confirmation dialog.
 */
public class CommodityContentPagerActivity extends CommodityContentPagerVImp implements View.OnClickListener, TipsDialog.MyDialogClickListener {
    @BindView(R.id.back_button) LinearLayout backButton;
    @BindView(R.id.commodity_img) SimpleDraweeView commodityImg;
    @BindView(R.id.commodity_name) TextView commodityName;
    @BindView(R.id.commodity_syscode) TextView commoditySyscode;
    @BindView(R.id.sale_content) TextView saleContent;
    @BindView(R.id.upload_img_button) TextView uploadImgButton;
    @BindView(R.id.other_inventrary) TextView otherInventrary;
    @BindView(R.id.current_cangku) TextView currentCangku;
    @BindView(R.id.commodity_sale_price) TextView commoditySalePrice;
    @BindView(R.id.commodity_brand_price) TextView commodityBrandPrice;
    @BindView(R.id.current_kh) TextView currentKh;
    @BindView(R.id.already_sale_qty) TextView alreadySaleQty;
    @BindView(R.id.commodity_color) TextView commodityColor;
    @BindView(R.id.kucun_qty) TextView kucunQty;
    @BindView(R.id.commodity_size) TextView commoditySize;
    @BindView(R.id.commodity_pingpai) TextView commodityPingpai;
    @BindView(R.id.commodity_jijie) TextView commodityJijie;
    @BindView(R.id.commodity_leibie) TextView commodityLeibie;
    @BindView(R.id.commodity_name_1) TextView commodityName1;
    @BindView(R.id.beizhu_info) TextView beizhuInfo;
    @BindView(R.id.commodity_chengfen) TextView commodityChengfen;
    @BindView(R.id.commodity_add_button) TextView commodityAddButton;
    @BindView(R.id.cost_price)TextView costPrice;
    @BindView(R.id.sale_total)TextView sale_total;
    @BindView(R.id.commodity_year)TextView commodity_year;
    @BindView(R.id.commodity_xilie)TextView commodity_xilie;
    @BindView(R.id.current_cangku_layout)LinearLayout current_cangku_layout;
    @BindView(R.id.sale_total_layout)LinearLayout sale_total_layout;
    @BindView(R.id.year_xilei_layout)LinearLayout year_xilei_layout;


    private CommodityContentPagerPI commodityContentPagerPI;
    private String syscode;
    /**
     * Package-private so the list click listener can read it; stays null until the first non-null
     * response, and the click handlers pass it on as is.
     */
    CommodityContentPagerBean commodityContentPagerBean;
    private Intent intent;
    private CommodityContentPagerRequestBean commodityContentPagerRequestBean;
    /**
     * Overwritten in onBCreate by the intent extra. "1" shows the sale-record entry and selects
     * mode 0 for other stock; any other value hides that entry and selects mode 1.
     */
    String likeEqual = "1";
    private LoginUserInfo loginUserInfo;
    /**
     * Warehouse id sent with the request: the intent's storeID if given, else the logged-in user's
     * warehouse.
     */
    private String loginCK = "";
    private List<String[]> otherStockModes;
    /**
     * Image address last shown, set by updateUI or by an upload result; it stays "" until one of
     * them runs, so an early preview gets an empty address.
     */
    private String picUrl = "";

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        commodityContentPagerPI = new CommodityContentPagerPImp();
        intent = getIntent();
        syscode = intent.getStringExtra("syscode");
        likeEqual = intent.getStringExtra("likeEqual");
        loginCK = intent.getStringExtra("storeID");
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // A missing or empty storeID both fall back to the logged-in warehouse.
        if (loginCK == null || loginCK.equals("")) {
            loginCK = loginUserInfo.getLoginCK().getWarehouseID();
        }
        // The intent must carry likeEqual, since equals is called on it directly.
        if (likeEqual.equals("1")) {
            saleContent.setVisibility(View.VISIBLE);
        } else {
            saleContent.setVisibility(View.GONE);
        }

        // Built once and reused by every refresh, so its login, warehouse, group, mode and code
        // stay fixed for the life of the screen.
        commodityContentPagerRequestBean = new CommodityContentPagerRequestBean();
        commodityContentPagerRequestBean.setLoginID(loginUserInfo.getLoginID());
        commodityContentPagerRequestBean.setCangkuID(loginCK);
        commodityContentPagerRequestBean.setKhID(loginUserInfo.getLoginCK().getGroupID());
        commodityContentPagerRequestBean.setLikeEqual(likeEqual);
        commodityContentPagerRequestBean.setLikeEqulVal(syscode);
        // The name view is not in the @OnClick list, so its listener is set here by hand.
        commodityName.setOnClickListener(this);
        // The presenter must have this view attached before the refresh below sends a request.
        commodityContentPagerPI.attachView(this);
        // Starts a refresh after 200 ms, which reaches onRefresh and sends the first request.
        refreshLayout.autoRefresh(200);
        //loginVersion 为 0 时只显示当前仓库，没有销售总量、年份和系列；
        //其他版本没有当前仓库，只显示销售总量、年份和系列
        if (MyConfig.loginVersion == 0) {
            current_cangku_layout.setVisibility(View.VISIBLE);
            sale_total_layout.setVisibility(View.GONE);
            year_xilei_layout.setVisibility(View.GONE);
        } else {
            current_cangku_layout.setVisibility(View.GONE);
            sale_total_layout.setVisibility(View.VISIBLE);
            year_xilei_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Guarded because onBDestroy can run without the presenter having been created.
        if (commodityContentPagerPI != null) {
            commodityContentPagerPI.detachView();
        }
    }

    @Override
    public void responseData(CommodityContentPagerBean commodityContentPagerBean) {
        // A null reply keeps the earlier data on screen and leaves the two buttons disabled by
        // onRefresh; super still gets the reply either way.
        if (commodityContentPagerBean != null) {
            this.commodityContentPagerBean = commodityContentPagerBean;
            if (MyLog.isDebug()) MyLog.e(this.commodityContentPagerBean.getGoodName());
            updateUI();
        }
        super.responseData(commodityContentPagerBean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Both buttons need a loaded bean, so they stay off until updateUI turns them back on.
        uploadImgButton.setEnabled(false);
        otherInventrary.setEnabled(false);
        commodityContentPagerPI.requestData(commodityContentPagerRequestBean);
    }

    private void updateUI() {
        uploadImgButton.setEnabled(true);
        otherInventrary.setEnabled(true);
        // Login version 0 and older servers append the raw picture id to PIC_URL. Newer servers
        // get it Base64-encoded plus "&aType=200", e.g. id "12" becomes PIC_NO_A_TYPE_URL +
        // "MTI=&aType=200". Version 0 wins even when IS_MORE_73 is true.
        if (!TextUtils.isEmpty(commodityContentPagerBean.getSpPICID())) {
            if (MyConfig.loginVersion == 0) {
                picUrl = MyUrl.PIC_URL + commodityContentPagerBean.getSpPICID();
            } else if (MyConfig.IS_MORE_73) { //版本大于7.3，图片id以Base64传递
                // NO_WRAP keeps the Base64 text on one line, with no line break in the URL.
                picUrl = MyUrl.PIC_NO_A_TYPE_URL + Base64.encodeToString(commodityContentPagerBean.getSpPICID().getBytes(), Base64.NO_WRAP)+"&aType=200";
            } else {
                picUrl = MyUrl.PIC_URL + commodityContentPagerBean.getSpPICID();
            }
            if (MyLog.isDebug()) MyLog.e("picUrl:" + MyUrl.PIC_NO_A_TYPE_URL);
            if (MyLog.isDebug()) MyLog.e("picUrl1:" + picUrl);
            // The no-picture image shows until the remote image loads.
            commodityImg.getHierarchy().setPlaceholderImage(R.mipmap.no_pic);
            commodityImg.setImageURI(picUrl);
        } else {
            // Without a picture id, the bundled no-picture image is loaded instead.
            Glide.with(this)
                    //加载无图片的默认图
                    .load(R.mipmap.no_pic)
                    .into(commodityImg);
        }
        // Prices are shown as the currency symbol followed by the bean's text, e.g. "¥" and
        // "12.50" give "¥12.50".
        costPrice.setText(MyConfig.CURRENCY_SYMBOLS + commodityContentPagerBean.getCostPrice());
        commodityName.setText(commodityContentPagerBean.getGoodName());
        commodityName1.setText(commodityContentPagerBean.getGoodName());
        commoditySyscode.setText(commodityContentPagerBean.getGoodId());
        currentCangku.setText(commodityContentPagerBean.getCkName());
        commoditySalePrice.setText(MyConfig.CURRENCY_SYMBOLS + commodityContentPagerBean.getRetailPrice());
        currentKh.setText(commodityContentPagerBean.getKuanName());
        alreadySaleQty.setText(commodityContentPagerBean.getXsQTY());
        commodityColor.setText(commodityContentPagerBean.getYsName());
        kucunQty.setText(commodityContentPagerBean.getQty());
        commodityBrandPrice.setText(MyConfig.CURRENCY_SYMBOLS + commodityContentPagerBean.getBrandPrice());
        commoditySize.setText(commodityContentPagerBean.getCmName());
        commodityJijie.setText(commodityContentPagerBean.getJjName());
        commodityLeibie.setText(commodityContentPagerBean.getLbName());
        // Concatenation turns the memo into text; a null memo shows as the word null.
        beizhuInfo.setText(commodityContentPagerBean.getSpMemo() + "");
        //销售总量
        sale_total.setText(commodityContentPagerBean.getSaleTotal());
        //年份和系列
        commodity_year.setText(commodityContentPagerBean.getYear());
        commodity_xilie.setText(commodityContentPagerBean.getXilie());
        // Users without brand-view permission see "-" in place of the brand name.
        if (MyConfig.userPermission.isPingPaiView()) {
            commodityPingpai.setText(commodityContentPagerBean.getPpName());
        } else {
            commodityPingpai.setText("-");
        }
        commodityChengfen.setText(commodityContentPagerBean.getSpCF());

    }

    @Override
    @OnClick({R.id.commodity_add_button, R.id.back_button, R.id.sale_content, R.id.upload_img_button, R.id.other_inventrary, R.id.commodity_img})
    public void onClick(View v) {
        // MyConfig.isRefreshing is a shared flag; while it is set, every click on this screen is
        // ignored.
        if (MyConfig.isRefreshing) return; //如果正在刷新，则不允许点击

        if (v.getId() == commodityAddButton.getId()) {
            new TipsDialog(this, "添加提示", "是否添加该商品到购物车？").setMyDialogClickListener(this).show();
        } else if (v.getId() == uploadImgButton.getId()) {
            // Uploading needs the change-icon permission; request code 9 and the old image address
            // go to the upload helper, whose result comes back through onActivityResult.
            if (MyConfig.userPermission.isAlterCommodityIcon())
                OtherPackgeHandler.uploadImg(this, 9, MyUrl.PIC_URL + commodityContentPagerBean.getSpPICID(), syscode);
            else {
                ToastUtil.getToastUtil().showToast(this, "你没有更改商品图片的权限");
            }
        } else if (v.getId() == otherInventrary.getId()) {
            // b ends up false only for modes "2" and "3". Mode "1" gives b true with mode 0, mode
            // "2" gives b false with mode 1, and any other mode gives b true with mode 1.
            boolean b = false;
            if (likeEqual.equals("2") || likeEqual.equals("3")) {
                b = true;
            }
            b = !b;
            if (likeEqual.equals("1"))
                OtherStockVerticalActivity.startAction(this, commodityContentPagerBean, 0, b);
            else OtherStockVerticalActivity.startAction(this, commodityContentPagerBean, 1, b);

        } else if (v.getId() == backButton.getId()) {
            finish();
        } else if (v.getId() == commodityImg.getId()) {
            // Previews whatever picUrl holds now, including an address set by an upload.
            new ImgDialog(this, picUrl).show();
        } else if (v.getId() == saleContent.getId()) {
            SingleGoodsSaleActivity.startAction(this, commodityContentPagerBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e("onActivityResult:" + requestCode);
        // Only resultCode 1 carries a new image, read from the "phone_url" extra; other results
        // change nothing.
        if (resultCode == 1) {
            picUrl = data.getStringExtra("phone_url");
            // Disk caching is off so the new image is fetched rather than read from an older
            // cached file.
            Glide.with(this)
                    //加载图片
                    .load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    //占位图
                    .placeholder(R.mipmap.icon_no_picture)
                    //地址为空时显示的图
                    .fallback(R.mipmap.icon_no_picture)
                    .into(commodityImg);
            // Flags the commodity list screen to reload, since its image changed.
            CommodityPagerActivity.isNeedRefreshing = true;
        }
    }

    @Override
    public void onTipsDialogClick(int id, int choose) {
        //已点击确定
        if (choose == 1) {
            // Adds the bean loaded at the time of the answer; before any response that bean is
            // null.
            OtherPackgeHandler.addShopCart(commodityContentPagerBean);
            ToastUtil.getToastUtil().showToast(this, "已加入");
        }
    }
}
