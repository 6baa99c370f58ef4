/*
 * Builds the content views for three cashier pop-ups: a whole-order discount entry, an item
 * without a barcode, and a price editor for one cart item. Each view reports its result through
 * OnJSEventListener and then asks it to close the window identified by windowsMark. The price
 * editor links four fields (quantity, discount, unit price, total) with text watchers. A value
 * written by one watcher is not recomputed by the next, because the watchers share the static
 * autochange flag. The chosen salesperson and the gift mark are held in static fields that are
 * reset when the price editor is built and read when it is confirmed.
 */
package com.elroto.esaleapp2.fragment.FragmentShopCartPresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.YingYeYuanBean;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.OnJSEventListener;
import cn.qqtheme.framework.picker.OptionPicker;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import java.util.ArrayList;

/**
 * 作用：对DialogView的封装
 */

public class DialogView {

    /**
     * Shared by all four watchers of the price editor. A watcher sets it true just before it
     * writes into another field. That field's watcher then only clears it and returns, so one edit
     * updates its dependents once instead of bouncing between fields. Because it is static, every
     * view built by this class uses the same flag.
     */
    public static boolean autochange;
    /**
     * Gift flag passed to gaiJiaConfirm. It is set false each time the price editor is built and
     * set true only by the gift button.
     */
    private static boolean isSetZP = true;
    //当前选中的营业员
    private static String yingYeYuanId;
    /**
     * This name and yingYeYuanId are filled from the commodity when the price editor is built and
     * replaced by a picker choice. Both are sent on confirm.
     */
    private static String yingYeYuanName;

    /*
    * 功能：全单折扣对话框的封装
    * */
    public static View getAgioPopupWindowView(final Activity activity, final OnJSEventListener onJSEventListener, final int windowsMark) {
        // Inflated with no parent. The caller places the returned view in its own pop-up and
        // closes it when onDismiss is called with windowsMark.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_qdzk, null);
        //全单折扣Dialog内部的组件：全单折扣、取消按钮、确定按钮
        final EditText Dialog_QuanDanZheKou = view.findViewById(R.id.Diaog_QDZK_ET_QuanDanZheKou);
        TextView enterView = view.findViewById(R.id.TV_QDZK_Dialog_Enter);
        TextView cancelView = view.findViewById(R.id.TV_QDZK_Dialog_Cancle);
        //全单折扣Dialog内部监听事件
        //确定
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否全单折扣
                ShopCart.getInstance().updateCommodityAllIsDiscount("0","1");
                String s = Dialog_QuanDanZheKou.getText().toString();
                // Empty input does nothing: no message is shown and the dialog stays open.
                if(!TextUtils.isEmpty(s)){
                    boolean aDouble = JsonUtils.isDouble1(s);
                    Log.e("判断是否为double" , "onTextChanged: " + aDouble);
                    if(aDouble){
                        // The entered text is passed on unparsed, and only after that is the
                        // listener asked to close this window.
                        onJSEventListener.agioConfirm(s);
                        onJSEventListener.onDismiss(windowsMark);
                    }else{
                        Toast.makeText(activity,"请输入正确形式的全单折扣",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; no discount update or callback is made.
                onJSEventListener.onDismiss(windowsMark);
            }
        });
        return view;
    }

    /*
    * 功能：切入无码窗体的封装
    * */
    public static View getWuMaPopupWindowView(final Activity activity,final OnJSEventListener onJSEventListener, final int windowsMark) {

        // Same contract as the discount view: the caller hosts the view and closes it on
        // onDismiss(windowsMark).
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wuma, null);
        //无码窗体内部组件：X、确定、取消、
        ImageView closeView = view.findViewById(R.id.IMG_WuMaClose_Dialog);
        final EditText GouMaiNumber = view.findViewById(R.id.ET_GouMaiNumber);
        final EditText XiaoShouPrice = view.findViewById(R.id.ET_XiaoShouPrice);
        TextView cancelView = view.findViewById(R.id.TV_Cancel);
        TextView enterView = view.findViewById(R.id.TV_Enter);
        final EditText ET_BianMa = view.findViewById(R.id.ET_BianMa);
        final EditText ET_XiaoShou_note = view.findViewById(R.id.ET_XiaoShou_note);
        //无码窗体内部内容
        GouMaiNumber.setText("1");
        ET_BianMa.setHint("<无码商品>");
        XiaoShouPrice.setText("");
        //无码窗体内部监听事件：关闭、取消、确定
        //X关闭按钮
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("关闭无码窗体", "onClick: " );
                onJSEventListener.onDismiss(windowsMark);

            }
        });
        //是否能点击
        GouMaiNumber.setClickable(true);
        XiaoShouPrice.setClickable(true);

        //取消按钮响应事件
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJSEventListener.onDismiss(windowsMark);
            }
        });
        /**确定按钮需要进行判断处理代码
         *商品售价为空,添加Toast提示
         *商品售价不为空判断是否为double类型
         *是：则进行相关的回传数据的处理，销毁窗体
         *否：则进行相关的Toast提示，对不是double类型进行提示
         *
         * 回传数据的处理：编码、售价、数量、备注
         * */
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String price = XiaoShouPrice.getText().toString();
                String barcode = ET_BianMa.getText().toString();
                String note = ET_XiaoShou_note.getText().toString();
                // An empty price shows a message and keeps the dialog open.
                if(TextUtils.isEmpty(price)){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,"请输入无码商品价格",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else if(!TextUtils.isEmpty(price)){
                    if(JsonUtils.isDouble1(price)){
                        // Barcode, price, quantity and note are all passed as raw text. Only the
                        // price has been checked by isDouble1 at this point.
                        onJSEventListener.wumaConfirm(barcode,XiaoShouPrice.getText().toString(),GouMaiNumber.getText().toString(),note);
                        onJSEventListener.onDismiss(windowsMark);
                    }else{
                        Toast.makeText(activity,"请输入正确形式的商品价格",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }


    /*
    * 功能：变换商品价格窗体(收银操作)
    *
    * 左上：XX图标--销毁窗体
    * 右上：商品编码 + 商品名称
    * 左下：购买数量、商品价格、商品折扣、应收合计
    * 底部：确定键RelativeLayout、取消键RelativeLayout
    * */
    public static View getChangePricePopupWindowView(Commodity commodity,final Activity activity, final OnJSEventListener onJSEventListener, final int windowsMark ,
                                                     final ArrayList<YingYeYuanBean> yingYeYuanBeanArrayList ,
                                                     boolean hasLockedShare,
                                                     boolean lockOutAmmount) {
        //赠品标志默认为false，点击赠品按钮时设置
        isSetZP = false;
        //变换商品Dialog内的组件声明：
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gaijia, null);
        //窗体关闭
        ImageView closeView = view.findViewById(R.id.IMG_GJ_Close_Dialog);
        //商品编码
        TextView goodsCodeView = view.findViewById(R.id.TV_GJ_SPBM_Num);
        //商品名称
        TextView goodsNameView = view.findViewById(R.id.TV_GJ_SPMC_Name);
        //商品价格
        TextView GJ_ShangPingJiaGe_Num = view.findViewById(R.id.TV_GJ_ShangPingJiaGe_Num);
        //购买数量
        final EditText GJ_GouMai_Num = view.findViewById(R.id.ET_GJ_GouMai_Num);
        //商品折扣
        final EditText GJ_ZheKou_Num = view.findViewById(R.id.ET_GJ_ZheKou_Num);
        //单价
        final EditText GJ_DanJia_Num = view.findViewById(R.id.ET_GJ_DanJia_Num);
        //合计金额
        final EditText GJ_HeJi_Num = view.findViewById(R.id.ET_GJ_HeJi_Num);
        //营业员名称
        final TextView Content_YingYeYuan = view.findViewById(R.id.Content_YingYeYuan);
        //商品备注
        final EditText sp_note = view.findViewById(R.id.sp_note);
        TextView currencySymbolView = view.findViewById(R.id.currency_symbol);
        //确定按钮
        RelativeLayout enterLayout = view.findViewById(R.id.RL_GJ_Enter);
        //赠品按钮
        RelativeLayout setZpLayout = view.findViewById(R.id.Set_ZP);
        //对货币符号的替代
        currencySymbolView.setText(MyConfig.CURRENCY_SYMBOLS+" ");
        // Unlike the other fields, commodity.getYingyeyuan() is read here without a null check
        // only for logging.
        if(MyLog.isDebug()) {
            MyLog.e("name1:" + commodity.getYingyeyuan());
        }
        //两个标志同时成立时，数量、折扣、单价、合计均不可编辑
        if(hasLockedShare && lockOutAmmount){
            // When both lock flags are true, quantity, discount, unit price and total are
            // disabled. If either flag is false they stay editable. The salesperson, note and gift
            // controls are usable in both cases.
            GJ_GouMai_Num.setEnabled(false);
            GJ_ZheKou_Num.setEnabled(false);
            GJ_DanJia_Num.setEnabled(false);
            GJ_HeJi_Num.setEnabled(false);
        }else{
            GJ_GouMai_Num.setEnabled(true);
            GJ_ZheKou_Num.setEnabled(true);
            GJ_DanJia_Num.setEnabled(true);
            GJ_HeJi_Num.setEnabled(true);
        }
        //默认显示的营业员名称:当前商品的营业员名称、营业员ID
        yingYeYuanId = commodity.getYingyeyuan();
        // Because the defaults come from the commodity, confirming without using the picker keeps
        // the item's current salesperson.
        yingYeYuanName = commodity.getYingyeyuanName();
        Content_YingYeYuan.setText(yingYeYuanName);

        /**修改变换商品Dialog内部的组件相关属性：
         * 商品编码数据来源于传递进来的参数Commodity
         * 商品名称数据来源于传递进来的参数Commodity
         * 购买数量为空时默认设置为1
         * 单价相关的获取，设置到对应的相关文本框和内部变量
         * 商品价格，设置到对应的相关文本框和内部变量 TV or ET
         * 商品折扣 = 单价 / 商品价格
         * */
        if(MyLog.isDebug()){
            MyLog.e("getChangePricePopupWindowView: "+commodity.getGoodid().toString());
        }
        // The note is prefilled only when the commodity already has a non-empty remark.
        if (sp_note != null && !TextUtils.isEmpty(commodity.getCommodityRemarks())) {
            sp_note.setText("" + commodity.getCommodityRemarks());
        }
        // An empty code or name is shown as blank text.
        if(!TextUtils.isEmpty(commodity.getGoodid())) {
            goodsCodeView.setText(commodity.getGoodid());
        }else{
            goodsCodeView.setText("");
        }
        if(MyLog.isDebug()){
            MyLog.e("getChangePricePopupWindowView: "+commodity.getGoodName().toString());
        }
        if(!TextUtils.isEmpty(commodity.getGoodName())) {
            goodsNameView.setText(commodity.getGoodName());
        }else{
            goodsNameView.setText("");
        }
        if(MyLog.isDebug()){
            MyLog.e("getChangePricePopupWindowView: "+commodity.getBuyQty().toString());
        }
        if(!TextUtils.isEmpty(commodity.getBuyQty())) {
            // The quantity is shown as a parsed double, so "2" becomes "2.0". Parsing throws if
            // the stored quantity is not a number.
            GJ_GouMai_Num.setText(""+Double.parseDouble(commodity.getBuyQty()));
            if(MyLog.isDebug()) {
                MyLog.e("购买数量: " + GJ_GouMai_Num.getText().toString());
            }
        }else{
            GJ_GouMai_Num.setText("1");
        }
        double sellPricePrice;
        // OUT_MODE 0 selects the retail price and any other value selects the wholesale price. The
        // chosen price becomes the editable unit price.
        if(MyConfig.OUT_MODE == 0){
            sellPricePrice = Double.parseDouble(commodity.getRetailPrice());
        }else{
            sellPricePrice = Double.parseDouble(commodity.getWholesalePrice());
        }

        String brandPrice = "" + commodity.getBrandPrice();
        if(MyLog.isDebug()) {
            MyLog.e("getChangePricePopupWindowView: " + brandPrice);
        }
        if(!TextUtils.isEmpty(sellPricePrice+"")){
            /*
            * 判断：获取当前的价格
            * */
            if(MyLog.isDebug()){
                MyLog.e("当前的价格"+brandPrice);
            }
            GJ_DanJia_Num.setText(PriceNumberUtils.getPriceNumber(""+sellPricePrice));
        }else {
            GJ_DanJia_Num.setText("");
        }
        // Reference price for the discount, which is always unit price divided by this value.
        if (!TextUtils.isEmpty(brandPrice)) {
            GJ_ShangPingJiaGe_Num.setText(PriceNumberUtils.getPriceNumber(""+Double.valueOf(Double.parseDouble(brandPrice))));
            if(MyLog.isDebug()){
                MyLog.e("商品价格: "+GJ_ShangPingJiaGe_Num.getText().toString());
            }
        }else {
            GJ_ShangPingJiaGe_Num.setText(GJ_DanJia_Num.getText().toString());
        }
        /*
        * 折扣的获取方式：（单价）/(商品价格)
        * */
        ZKChange(GJ_ZheKou_Num, Double.parseDouble(GJ_DanJia_Num.getText().toString()) / Double.parseDouble(GJ_ShangPingJiaGe_Num.getText().toString()) );

        if(MyLog.isDebug()){
            MyLog.e("商品折扣: "+GJ_ZheKou_Num.getText().toString());
        }
        // Initial total is unit price times quantity, for example 80 × 2.0 = 160. These starting
        // values are written before any watcher is attached, so they trigger no recalculation.
        GJ_HeJi_Num.setText(PriceNumberUtils.getPriceNumber(""+Double.valueOf(Double.parseDouble(GJ_DanJia_Num.getText().toString()) * Double.parseDouble(GJ_GouMai_Num.getText().toString()))));
        if(MyLog.isDebug()){
            MyLog.e("商品合计: "+GJ_HeJi_Num.getText().toString());
        }
        /*
        * 判断购买数量是否发生改变
        * 相关的监听处理操作
        * */
        GJ_GouMai_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A true flag means another watcher wrote this text, so the flag is consumed and
                // nothing is recalculated.
                if(autochange) {
                    autochange = false;
                }else{
                    if (s.length() != 0) {
                        // Set before writing the total so that the total watcher skips the write
                        // instead of recomputing unit price and discount from it.
                        autochange = true;
                        String string = GJ_GouMai_Num.getText().toString();
                        double total = 0;
                        // A quantity that is not a number gives a total of 0 rather than an error.
                        if(NumberUtils.isNumber(string, false)){
                            double num = Double.parseDouble(string);
                            total = num * Double.parseDouble(GJ_DanJia_Num.getText().toString());
                        }
                        GJ_HeJi_Num.setText(PriceNumberUtils.getPriceNumber(""+total));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /*
        * 判断单价是否发生改变
        * 相关的监听处理操作
        * */
        GJ_DanJia_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(autochange){
                    autochange = false;
                }else{
                    if (s.length() != 0) {
                        // Text that is empty, starts with a dot or fails isDouble1 is left alone,
                        // so partial input such as "." does not rewrite the other fields.
                        if (!GJ_DanJia_Num.getText().toString().startsWith(".")) {
                            if (!TextUtils.isEmpty(GJ_DanJia_Num.getText().toString())) {
                                boolean aDouble = JsonUtils.isDouble1(GJ_DanJia_Num.getText().toString());
                                Log.e("判断是否为double", "onTextChanged: " + aDouble);
                                if (aDouble) {
                                    // Each dependent write is preceded by setting the flag,
                                    // because each write fires one other watcher, which clears it.
                                    // The discount is written first, then the total. For example,
                                    // price 90, reference 100 and quantity 2 give a discount of
                                    // 0.9 and a total of 180.
                                    autochange = true;
                                    Double aDouble1 = Double.valueOf(GJ_DanJia_Num.getText().toString())/ Double.valueOf(GJ_ShangPingJiaGe_Num.getText().toString());
                                    ZKChange(GJ_ZheKou_Num, aDouble1);
                                    Log.e("修改价格", "折扣: " + GJ_ZheKou_Num.getText().toString());
                                    autochange = true;
                                    // A quantity that is empty or not a number gives a total of 0.
                                    String qty = GJ_GouMai_Num.getText().toString();
                                    Double aDouble2 = (!TextUtils.isEmpty(qty) && JsonUtils.isDouble1(qty)) ? Double.parseDouble(GJ_DanJia_Num.getText().toString()) * Double.parseDouble(qty) : 0;
                                    GJ_HeJi_Num.setText(PriceNumberUtils.getPriceNumber(""+aDouble2));
                                    Log.e("修改价格", "合计: " + GJ_HeJi_Num.getText().toString());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /*
        * 判断商品折扣是否发生改变
        * 相关的监听处理操作
        * */
        GJ_ZheKou_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(autochange){
                    autochange = false;
                }else{
                    if (s.length() != 0) {
                        if (!GJ_ZheKou_Num.getText().toString().startsWith(".")) {
                            if (!TextUtils.isEmpty(GJ_ZheKou_Num.getText().toString())) {
                                boolean aDouble = JsonUtils.isDouble1(GJ_ZheKou_Num.getText().toString());
                                Log.e("判断是否为double", "onTextChanged: " + aDouble);
                                // Discount times reference gives the unit price, for example 0.9 ×
                                // 100 = 90. The total is then quantity times the formatted unit
                                // price, for example 2 × 90 = 180. Each write is flagged first so
                                // its own watcher stays quiet.
                                if (aDouble) {
                                    autochange = true;
                                    Double aDouble1 = Double.parseDouble(GJ_ZheKou_Num.getText().toString())* Double.parseDouble(GJ_ShangPingJiaGe_Num.getText().toString());
                                    GJ_DanJia_Num.setText(PriceNumberUtils.getPriceNumber(""+aDouble1));
                                    Log.e("修改折扣", "单价: " + GJ_DanJia_Num.getText().toString());
                                    autochange = true;
                                    String qty = GJ_GouMai_Num.getText().toString();
                                    Double aDouble2 = (!TextUtils.isEmpty(qty) && JsonUtils.isDouble1(qty)) ? Double.parseDouble(qty) * Double.parseDouble(GJ_DanJia_Num.getText().toString()) : 0;
                                    GJ_HeJi_Num.setText(PriceNumberUtils.getPriceNumber(""+aDouble2));
                                    Log.e("修改折扣", "合计: " + GJ_HeJi_Num.getText().toString());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        /*
        * 判断商品合计是否发生改变
        * 相关的监听处理操作
        * */
        GJ_HeJi_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(autochange){
                    autochange = false;
                }else{
                    if (s.length() != 0) {
                        if (!GJ_HeJi_Num.getText().toString().startsWith(".")) {
                            if (!TextUtils.isEmpty(GJ_HeJi_Num.getText().toString())) {
                                boolean aDouble = JsonUtils.isDouble1(GJ_HeJi_Num.getText().toString());
                                Log.e("判断是否为double", "onTextChanged: " + aDouble);
                                String qty = GJ_GouMai_Num.getText().toString();
                                // The division below needs a numeric, non-zero quantity. Otherwise
                                // the typed total is kept and no other field changes.
                                if (aDouble && !TextUtils.isEmpty(qty) && JsonUtils.isDouble1(qty) && Double.parseDouble(qty) != 0) {
                                    autochange = true;
                                    // Unit price = total / quantity, for example 160 / 2 gives 80.
                                    // Skipped above when the quantity is empty, zero or not a
                                    // number.
                                    Double aDouble1 = Double.parseDouble(GJ_HeJi_Num.getText().toString()) / Double.parseDouble(GJ_GouMai_Num.getText().toString());
                                    GJ_DanJia_Num.setText(PriceNumberUtils.getPriceNumber(""+aDouble1));
                                    Log.e("修改合计", "单价: " + GJ_DanJia_Num.getText().toString());
                                    autochange = true;
                                    // The discount is recomputed from the formatted unit price now
                                    // in the field, not from the raw quotient.
                                    Double aDouble2 = Double.parseDouble(GJ_DanJia_Num.getText().toString()) / Double.parseDouble(GJ_ShangPingJiaGe_Num.getText().toString());
                                    ZKChange(GJ_ZheKou_Num, aDouble2);
                                    Log.e("修改合计", "折扣: " + GJ_ZheKou_Num.getText().toString());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //营业员点击之后进行弹出列表
        /*
        * 对营业员点击Dialog框体组件的监听处理操作
        *
        * */
        Content_YingYeYuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists names in the same order as the supplied salesperson list.
                final ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < yingYeYuanBeanArrayList.size(); i++) {
                    list.add(yingYeYuanBeanArrayList.get(i).getName());
                }
                OptionPicker picker = new OptionPicker(activity, list);
                picker.setTopPadding(2);
                picker.setOffset(2);
                picker.setCycleDisable(true);
                picker.setLineVisible(true);
                picker.setShadowVisible(true);
                picker.setTextSize(20);
                picker.setLineConfig(null);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(final int i, final String s) {
                        // Matching is by name and the loop does not stop early, so with duplicate
                        // names the last matching entry supplies the id. If nothing matches, the
                        // previous id and name stay.
                        Content_YingYeYuan.setText(s);
                        for (int i1 = 0; i1 < yingYeYuanBeanArrayList.size(); i1++) {
                            if (yingYeYuanBeanArrayList.get(i1).getName().equals(s)) {
                                yingYeYuanId = yingYeYuanBeanArrayList.get(i1).getID();
                                yingYeYuanName = yingYeYuanBeanArrayList.get(i1).getName();
                            }
                        }
                    }
                });
                picker.show();
            }
        });
        /*
        * 点击事件监控处理：
        * 关闭按钮
        * 确定按钮
        * 赠品按钮：标记为赠品并将单价置0
        * */
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJSEventListener.onDismiss(windowsMark);
            }
        });
        enterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity is not checked here; it is sent as its raw text.
                boolean aDoublePrice = JsonUtils.isDouble1(GJ_DanJia_Num.getText().toString());
                boolean aDoubleZheKou = JsonUtils.isDouble1(GJ_ZheKou_Num.getText().toString());
                boolean aDoubleHeji = JsonUtils.isDouble1(GJ_HeJi_Num.getText().toString());
                MyLog.e(MyLog.isDebug()?"GJ_Enter.setOnClickListener":"");
                //判断是否是double类型
                if(aDoublePrice && aDoubleZheKou && aDoubleHeji){
                    double price = Double.parseDouble(GJ_DanJia_Num.getText().toString());
                    String note = (sp_note == null || sp_note.getText().length() == 0) ? "" : sp_note.getText().toString();
                    //回传：单价、购买数量、对应的营业员、备注、赠品标志
                    String number =GJ_GouMai_Num.getText().toString();

                    MyLog.e(MyLog.isDebug()?"GJ_Enter.setOnClickListener_1":"");
                    // The unit price is parsed from its field. The salesperson id and name come
                    // from the static fields, which hold the commodity's values unless the picker
                    // changed them.
                    onJSEventListener.gaiJiaConfirm(price,number, yingYeYuanId,yingYeYuanName,note,isSetZP);
                    onJSEventListener.onDismiss(windowsMark);
                }else{
                    Toast.makeText(activity,"请输入正确类型单价/折扣/合计价格",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Marks the line as a gift and sets the unit price to 0. If autochange is false at that
        // moment, the price watcher then sets the discount and total to 0. Nothing in this view
        // sets isSetZP back to false before confirm.
        setZpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetZP = true;
                GJ_DanJia_Num.setText("0");
            }
        });
        return view;
    }


    /*
    * 功能：对折扣的改变处理
    * */
    public static void ZKChange(TextView zhekou,double change){
        // A NaN or infinite ratio, such as from dividing by a zero reference price, is shown as 1.
        // Any other ratio is formatted by getAngioWithDF. Writing the field fires its watcher if
        // one is attached.
        double aDouble = change;
        if (Double.isNaN(aDouble) || Double.isInfinite(aDouble)) {
            aDouble = 1;
        }
        String angioWithDF = PriceNumberUtils.getAngioWithDF(""+aDouble);
        zhekou.setText(angioWithDF);
    }
}
