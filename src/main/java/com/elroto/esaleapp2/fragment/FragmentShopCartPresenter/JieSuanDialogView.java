/*
 * Builds and runs the checkout dialog view, which shows amount due, amount received and change. In
 * it the user picks a payment type, changes the whole-order price, rounds off the fraction, or
 * submits. All state sits in static fields, so getJieSuanPopupWindowView must run before qdzkNext,
 * moLinUpdate or imgDialog, and each build replaces the views and listener the others read. When
 * the amount due changes, moLinUpdate spreads the difference over the selected cart items' unit
 * prices and asks the listener to refresh. Submit checks the change, then opens a confirmation
 * whose button passes the payment index and amounts to settlementConfirm.
 */
package com.elroto.esaleapp2.fragment.FragmentShopCartPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityWifiPrintSet;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.FragmentShopCart1;
import com.elroto.esaleapp2.fragment.OnJSEventListener;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class JieSuanDialogView implements TextWatcher {
    private static OnJSEventListener JSEL;
    private static LinearLayout JieSuanClose_Dialog;
    private static TextView pay_choice_button;
    private static OptionPicker payTypesPicker;
    private static TextView DaYinSheZhi;//打印设置
    private static EditText YingShouHeJi;//应收合计
    private static EditText ShouKuanXiaoJi;//收款小计
    private static TextView ZhaoLingJinE;//找零金额
    private static TextView JieSuan_QDGJ;//全单改价
    private static TextView JieSuan_MoLing;//抹零
    private static TextView JieSuan_TiJiao;//提交结算
    private static InputMethodManager imm;
    private static List<String> payTypes;
    private static int payTypeIndex = 0;//所选支付方式在 payTypes 中的下标

    private static Activity activity;
    private static int windowsMark;
    private static boolean isPromotionSale;
    private static boolean isCheck;

    /**
     * @param context              主页面对象    activity
     * @param JSE                  事件回调
     * @param which                窗口标记，关闭时回传
     * @param total                总数额
     * @param promotionSale        是否是特价商品促销结算
     * @param isCheck              全单改价是否点击
     * @param isTypeLinetTransport 结算方式
     * @param showBalancePay       是否支持余额支付
     * @return 结算视图
     */
    public static View getJieSuanPopupWindowView(Activity context, OnJSEventListener JSE, int which, double total,
                                                 boolean promotionSale, boolean isCheck, int isTypeLinetTransport, boolean showBalancePay) {
        // These static fields are overwritten on every build, so handlers left from an earlier
        // dialog read the newest listener, flags and window mark.
        JSEL = JSE;
        isPromotionSale = promotionSale;
        // The parameter isCheck shadows the static field of the same name, so the class name is
        // needed to reach the field.
        JieSuanDialogView.isCheck = isCheck;
        activity = context;
        windowsMark = which;
        // A new checkout starts at index 0, the first entry of payTypes, whatever was picked last
        // time.
        payTypeIndex = 0;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jiesuan, null);
        JieSuanClose_Dialog = view.findViewById(R.id.close_button);
        pay_choice_button = view.findViewById(R.id.pay_choice_button);
        // The list is created and filled only on the first build. Later builds reuse it and only
        // adjust the balance entry.
        if (payTypes == null) {
            payTypes = new ArrayList<>();
            payTypes.add("现金");
            payTypes.add("银行");
            payTypes.add("微信");
            payTypes.add("支付宝");
        }
        // At most one balance entry is kept, and it is always last after the four fixed ones. With
        // it present, index 4 means balance.
        if (showBalancePay) {
            if (!payTypes.contains("余额支付"))
                payTypes.add("余额支付");
        } else payTypes.remove("余额支付");
        // A fresh picker is built each time so it reflects the current list, including or
        // excluding the balance entry.
        payTypesPicker = new OptionPicker(activity, payTypes);
        pay_choice_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypesPicker.show();
            }
        });
        payTypesPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int i, String s) {
                pay_choice_button.setText(s);
                // i indexes payTypes. imgDialog's confirm button later sends it to
                // settlementConfirm.
                payTypeIndex = i;
                MyLog.e(MyLog.isDebug() ? "onOptionPicked:" + i + " | " + s : "");
            }
        });

        DaYinSheZhi = view.findViewById(R.id.TV_DaYinSheZhi);
        YingShouHeJi = view.findViewById(R.id.ET_YingShouHeJi);
        ShouKuanXiaoJi = view.findViewById(R.id.ET_ShouKuanXiaoJi);
        ZhaoLingJinE = view.findViewById(R.id.ET_ZhaoLingJinE);
        JieSuan_QDGJ = view.findViewById(R.id.TV_JieSuan_QDGJ);
        JieSuan_MoLing = view.findViewById(R.id.TV_JieSuan_MoLing);
        JieSuan_TiJiao = view.findViewById(R.id.TV_JieSuan_TiJiao);
        TextView textView = view.findViewById(R.id.TV_YingShouHeJi);

        // All three amounts start read-only. Only the whole-order price button enables editing.
        // Due and received both start at the total, and change starts at zero.
        YingShouHeJi.setEnabled(false);
        ShouKuanXiaoJi.setEnabled(false);
        ZhaoLingJinE.setEnabled(false);
        YingShouHeJi.setText(PriceNumberUtils.getPriceNumber("" + total));
        ShouKuanXiaoJi.setText(PriceNumberUtils.getPriceNumber("" + total));
        ZhaoLingJinE.setText(PriceNumberUtils.getPriceNumber("0.00"));
        JieSuanClose_Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//关闭
                Log.e("关闭结算窗体", "onClick: ");
                JSEL.onDismiss(windowsMark);
            }
        });
        DaYinSheZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//打印设置
                Log.e("打印", "onClick: ");
                Intent intent = new Intent(activity, ActivityWifiPrintSet.class);
                activity.startActivity(intent);
            }
        });
        YingShouHeJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//应收合计
                Log.e("应收合计", "onClick: ");
            }
        });

        ShouKuanXiaoJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//收款小计
                Log.e("收款小计", "onClick: ");
            }
        });
        ZhaoLingJinE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//找零金额
                Log.e("找零金额", "onClick: ");
            }
        });
        JieSuan_QDGJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//全单改价
                // Blocked only when both the promotion-sale flag and the check flag are true.
                // Otherwise editing proceeds.
                if (isPromotionSale && JieSuanDialogView.isCheck) {//保证非特价商品促销累计销售时才能全单改价
                    showPromotionTips("当前销售方式不允许全单改价");
                    return;
                }
                Log.e(" 结算全单改价", "onClick: ");
                // With price-change permission, the amount due becomes editable and focused.
                // Without it, only the amount received is editable, and the due field and its
                // label are greyed.
                if (MyConfig.userPermission.isAlterShoujia()) {
                    YingShouHeJi.setEnabled(true);
                    YingShouHeJi.requestFocus();
                    YingShouHeJi.setSelection(YingShouHeJi.getText().length());
                    // The input manager is fetched once and kept in a static field. Both branches
                    // make sure it exists before toggleSoftInput at the end of this handler.
                    if (imm == null)
                        imm = (InputMethodManager) YingShouHeJi.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    if (imm == null)
                        imm = (InputMethodManager) ShouKuanXiaoJi.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    ShouKuanXiaoJi.requestFocus();
                    ShouKuanXiaoJi.setSelection(ShouKuanXiaoJi.getText().length());
                    YingShouHeJi.setTextColor(Color.parseColor("#666666"));
                    textView.setTextColor(Color.parseColor("#666666"));
                }

                JieSuan_QDGJ.setFocusable(false);

                ShouKuanXiaoJi.setEnabled(true);
                ShouKuanXiaoJi.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Change is received minus due, with any non-numeric field counted as 0.
                        // For example, received 100 and due 58.5 give 41.5 before formatting.
                        double sk = 0;
                        String sks = s.toString();
                        if (NumberUtils.isNumber(sks, false)) {
                            sk = Double.parseDouble(sks);
                        }
                        double hj = 0;
                        String hjs = YingShouHeJi.getText().toString();
                        if (NumberUtils.isNumber(hjs, false)) {
                            hj = Double.parseDouble(hjs);
                        }
                        MyLog.e("hj:" + hj);
                        ZhaoLingJinE.setText(PriceNumberUtils.getPriceNumber("" + (sk - hj)));
                    }
                });
                YingShouHeJi.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same formula driven from the due side, so editing either field keeps the
                        // change current.
                        double hj = 0;
                        String hjs = s.toString();
                        if (NumberUtils.isNumber(hjs, false)) {
                            hj = Double.parseDouble(hjs);
                        }
                        double sk = 0;
                        String sks = ShouKuanXiaoJi.getText().toString();
                        if (NumberUtils.isNumber(sks, false)) {
                            sk = Double.parseDouble(sks);
                        }
                        MyLog.e("hj:" + sk);
                        ZhaoLingJinE.setText(PriceNumberUtils.getPriceNumber("" + (sk - hj)));
                    }
                });
                ZhaoLingJinE.setEnabled(false);
                // Toggles the soft keyboard for whichever field was just focused.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Next or Done on the due field runs qdzkNext. Its false result on success leaves the
        // action unconsumed, so the keyboard carries on with its default handling. Its true result
        // on empty input consumes it.
        YingShouHeJi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        return qdzkNext();
                }
                return false;
            }
        });
        // Only Done triggers the confirm on the received field.
        ShouKuanXiaoJi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        return qdzkNext();
                }
                return false;
            }
        });
        JieSuan_MoLing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//抹零
                // Rounding off keeps the integer part of the amount due and appends ".00", so
                // "58.76" becomes "58.00". Received is set to the same value, so change comes out
                // as 0. moLinUpdate then spreads the removed fraction over the cart.
                if (MyConfig.userPermission.isMoling()) {
                    if (!TextUtils.isEmpty(YingShouHeJi.getText().toString())) {
                        String cart_jiesuan_Total = YingShouHeJi.getText().toString().trim();
                        Log.e("FSC", "总数==" + cart_jiesuan_Total);
                        // Text with no dot is kept whole, so "58" becomes "58.00".
                        if (cart_jiesuan_Total.split("\\.")[0] != null) {
                            cart_jiesuan_Total = cart_jiesuan_Total.split("\\.")[0] + ".00";
                        }
                        YingShouHeJi.setText(PriceNumberUtils.getPriceNumber(cart_jiesuan_Total));
                        ShouKuanXiaoJi.setText(PriceNumberUtils.getPriceNumber(cart_jiesuan_Total));
                        String ys = YingShouHeJi.getText().toString();
                        double zl = Double.parseDouble(ShouKuanXiaoJi.getText().toString()) - Double.parseDouble(ys);
                        ZhaoLingJinE.setText(PriceNumberUtils.getPriceNumber("" + zl));
                        // Tells the cart fragment that rounding off was applied before the
                        // listener recomputes totals.
                        FragmentShopCart1.isMolin = true;
                        moLinUpdate(YingShouHeJi.getText().toString());
                        JSEL.updateZKAndTotal();
                    }
                } else
                    Toast.makeText(activity, "您没有该权限", Toast.LENGTH_SHORT).show();
            }
        });
        JieSuan_TiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//提交结算
                String ys = YingShouHeJi.getText().toString();
                String sk = ShouKuanXiaoJi.getText().toString();
                String zl = ZhaoLingJinE.getText().toString();
                // Text that is not a number, such as an empty receipt field, stops the submit.
                double ysD, skD, zlD;
                try {
                    ysD = Double.parseDouble(ys);
                    skD = Double.parseDouble(sk);
                    zlD = Double.parseDouble(zl);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "应收合计与收款小计均不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Recomputes change from received and due, and formats both it and the displayed
                // change through getAngioWithDF so they compare in the same form. A change field
                // left stale after edits fails this check.
                String zlBy = PriceNumberUtils.getAngioWithDF("" + (skD - ysD));
                String zlBy2 = PriceNumberUtils.getAngioWithDF("" + zlD);
                if (MyLog.isDebug())
                    MyLog.e("改价对比:" + zlBy + "," + zlBy2);
                // moLinUpdate returns early when the amount due already equals the cart total, so
                // calling it here changes prices only when the due amount was edited.
                if (zlBy.equals(zlBy2)) {
                    if (!isPromotionSale) {//促销结算时不改价
                        if (skD != zlD)//手动改了价格
                            moLinUpdate(ys);
                    }
                    // The confirmation opens first and the checkout window is then dismissed
                    // through onDismiss. The confirmation's button still reads the due and change
                    // fields through the static references.
                    imgDialog(isTypeLinetTransport, ys, activity);
                    JSEL.onDismiss(windowsMark);
                } else {//找零有误(价格判定)
                    // On a mismatch, button 1 ("自动效验") runs qdzkNext. That copies due into
                    // received, which makes the change zero and reprices the cart. The other
                    // button just closes the tip.
                    TipsDialog td = new TipsDialog(activity, "找零有误", "找零有误，请点击全单改价回车效验", 0);
                    td.setButtonText(true, "返回效验", "自动效验");
                    td.setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                        @Override
                        public void onTipsDialogClick(int tipsID, int whichButton) {
                            if (whichButton == 1) {
                                qdzkNext();//自动效验
                            }
                        }
                    });
                    td.show();
                }
            }
        });
        return view;
    }

    /**
     * 收款小计取应收合计，并按应收合计统一改价
     *
     * @return 输入为空时返回 true
     */
    public static boolean qdzkNext() {// 确定改价
        // Copying due into received makes change due minus due, which is 0, whenever due is
        // non-empty. So this always settles the change and then applies the due amount as the new
        // order total.
        String yingshou = YingShouHeJi.getText().toString();
        ShouKuanXiaoJi.setText("" + yingshou);
        String shouku = ShouKuanXiaoJi.getText().toString();
        // The result is false when the prices were updated and true when due is empty, in which
        // case only a toast is shown.
        if (!TextUtils.isEmpty(yingshou) && !TextUtils.isEmpty(shouku)) {
            double ys = Double.parseDouble(yingshou);
            double sk = Double.parseDouble(shouku);
            ZhaoLingJinE.setText(PriceNumberUtils.getPriceNumber("" + (sk - ys)));
            moLinUpdate(yingshou);
            JSEL.updateZKAndTotal();
            return false;
        } else {
            Toast.makeText(activity, "应收合计与收款小计均不能为空", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * 抹零 并统一改价
     *
     * @param cart_jiesuan_Total 改后的应收合计
     */
    public static void moLinUpdate(String cart_jiesuan_Total) {
        // numList[0] is the cart's current total as reported by the listener. An unchanged total
        // returns at once, leaving prices untouched.
        double total = Double.parseDouble(cart_jiesuan_Total);
        double[] numList = JSEL.getNumList();
        if (total == numList[0]) {
            return;
        }
        // dd is old total minus new total. It is positive when the price is lowered, for example
        // 100 − 90 = 10.
        Double dd = numList[0] - total;
        if (MyLog.isDebug()) {
            MyLog.e("moLin:" + total + "|" + numList[0]);
        }
        // The loop index i follows the order of this list, and setPriceMap receives that same
        // index for each item.
        List<Commodity> allSelectedCommodityList = ShopCart.getInstance().seleteAll("0");
        double price = 0.0;
        for (int i = 0; i < allSelectedCommodityList.size(); i++) {
            Commodity cc = allSelectedCommodityList.get(i);
            // OUT_MODE 0 works on retail prices and any other value works on wholesale prices. The
            // same choice decides which price is written back below.
            double retailPrice = MyConfig.OUT_MODE == 0 ? Double.parseDouble(cc.getRetailPrice()) :
                    Double.parseDouble(cc.getWholesalePrice());
            Double priceAll = Double.parseDouble(cc.getBuyQty()) * retailPrice;

            if (MyLog.isDebug())
                MyLog.e("moLin1:" + retailPrice + "|" + priceAll + "|" + dd);
            // Each unit price drops by its line's share of dd, where the share is line total over
            // old total. For old total 100, new total 90 and a line of 2 × 30 = 60, the line takes
            // 6, so the unit price is 30 − 6/2 = 27 before getAngioWithDF.
            retailPrice = Double.parseDouble(
                    PriceNumberUtils.getAngioWithDF("" + (retailPrice - (priceAll / numList[0] * dd / Double.parseDouble(cc.getBuyQty())))));//按原价占比分摊差额
            if (MyLog.isDebug())
                MyLog.e("moLin2:" + MyConfig.OUT_MODE + "|" + retailPrice);
            cc.setIsDiscount("0");
            // price sums the repriced line totals so the leftover from rounding can be measured
            // after the last item.
            price += retailPrice * Double.parseDouble(cc.getBuyQty());
            if (i == allSelectedCommodityList.size() - 1) {
                double pr = total - price;
                // Rounding each unit price leaves a leftover; only one above 0.1 is spread over the
                // last item's quantity and added to its unit price.
                if (Math.abs(pr) > 0.1) {//剩余差额计入最后一件
                    retailPrice += pr / Double.parseDouble(cc.getBuyQty());
                    if (MyLog.isDebug())
                        MyLog.e("moLin3:" + MyConfig.OUT_MODE + "|" + total + "|" + price + "|" + retailPrice);
                }
            }
            if (MyLog.isDebug())
                MyLog.e("moLin4:" + MyConfig.OUT_MODE + "|" + retailPrice);
            // The adjusted price is stored in the same field it was read from, then persisted
            // through ShopCart and reported to the listener.
            if (MyConfig.OUT_MODE == 0) {
                cc.setRetailPrice(retailPrice + "");
            } else {
                cc.setWholesalePrice(retailPrice + "");
            }
            ShopCart.getInstance().updateCommodityFromTime(cc);
            JSEL.setPriceMap(i, retailPrice);
        }
        if (MyLog.isDebug())
            MyLog.e("price:" + price + "|" + total);
        MyApplication.getInstance().setData("zk", "1");
        // The listener refreshes its list only after every selected item has been repriced and
        // saved.
        JSEL.updateList();
    }

    /**
     * 弹出对话框 最终提交提醒	结算成功对话
     */
    public static void imgDialog(final int isTypeLinetTransport, final String zongJia, Activity act) {
        // The confirmation shows the amount due passed in. Its confirm button reads the due and
        // change fields at click time, not the values from when the dialog opened.
        LayoutInflater minflater = act.getLayoutInflater();
        View view = minflater.inflate(R.layout.dialog_img_head, null);
        final ImageView ivClear = view.findViewById(R.id.ivClear);
        final TextView tvPicture = view.findViewById(R.id.tvPicture);
        TextView title = view.findViewById(R.id.tvTitle);
        title.setText("共收款：" + zongJia + "元");
        tvPicture.setText("确认");
        final Dialog dialog = new Dialog(act, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 81% of the screen, truncated, so a 1080-pixel screen gives (int) 874.8 = 874.
        lp.width = (int) (screenWidth * 0.81);
        dialog.show();
        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sends the settlement to the listener. The close icon and an
                // outside touch dismiss without settling.
                JSEL.settlementConfirm(payTypeIndex, isTypeLinetTransport, YingShouHeJi.getText().toString(), ZhaoLingJinE.getText().toString());
                dialog.dismiss();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the message through ToastUtil using the activity stored by the latest build.
     */
    private static void showPromotionTips(String tip) {
        ToastUtil.getToastUtil().showToast(activity, tip);
    }

}
