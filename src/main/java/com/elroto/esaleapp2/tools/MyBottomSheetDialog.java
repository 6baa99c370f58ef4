/*
 * Bottom sheet filter for the product list covering a price range, a style/model text, a picture
 * mode, a three-month batch option and a stock-quantity mode picked from a spinner. A
 * CommodityPagerRequestBean must be supplied through its setter before show(), which reads the
 * saved stock mode from the bean and restores the spinner and the custom quantity inputs. Confirm
 * validates any custom quantity range, writes every filter into the bean, saves the stock mode and
 * range to SystemPreferences, resets the page to "1", passes the bean to the listener and hides
 * the sheet. Reset writes default values into the same bean and notifies the listener while the
 * sheet stays open. For loginVersion 1 the stock filter becomes a where-string on Qty; otherwise
 * it becomes a KCType code, with code "7" plus an amount clause for a custom range.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义筛选条件Dialog
 */
public class MyBottomSheetDialog extends BottomSheetDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CheckBox.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    private RadioGroup commodityType;  //商品类型
    private RadioButton tRb1;
    private RadioButton tRb2;
    private RadioButton tRb3;
    private RadioGroup imgChoiceGroup;  //图片筛选
    private RadioButton prcRb1;
    private RadioButton prcRb2;
    private RadioButton prcRb3;
    private CheckBox lastThreeMonths;  //近三个月有批次
    private TextView resetButton;  //重置
    private TextView confirmButton;  //确认
    private EditText minPrice;  //最小价格
    private EditText maxPrice;  //最大价格
    /**
     * Spinner position of the stock mode: 0 all stock, 1 above zero, 2 below zero, 3 zero, 4
     * custom range; it stays -1 until show() loads it from the bean.
     */
    private int qtyModePosition = -1;
    private LinearLayout qtyScreenLayout;  //库存筛选显示
    private Spinner qtyScreen; //库存筛选
    private TextView qtyScreenTips;  //库存提示
    private EditText qty_input_min;  //自定义数量最小值
    private EditText qty_input_max;  //自定义数量最大值
    private EditText commodityStyle;  //款号型号筛选

    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog screenDialog;
    private View designBottomSheet;
    private MyBottomSheetCallback myBottomSheetCallback;
    private CommodityPagerRequestBean commodityPagerRequestBean;

    public void setCommodityPagerRequestBean(CommodityPagerRequestBean commodityPagerRequestBean) {
        this.commodityPagerRequestBean = commodityPagerRequestBean;
    }

    private OnScreenResultListener onScreenResultListener;

    private SpinnerAdapter adapter;
    private List<String> orderNameList = new ArrayList<>();

    /**
     * "0", "1" or "2" after the first, second or third picture radio button; it reaches the bean
     * only on confirm.
     */
    private String picMode = "0"; //图片模式
    /**
     * Set by the checkbox listener and copied into the bean on confirm.
     */
    private String only3Month = "0";  //只显示3个月有效批次：     0.否 1.是


    /**
     * Used for the spinner adapter and the toasts; only the one-argument constructor assigns it.
     */
    private Context context;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Created here and attached to the sheet's behavior in onCreate.
        myBottomSheetCallback = new MyBottomSheetCallback();
    }

    public MyBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnScreenResultListener(OnScreenResultListener onScreenResultListener) {
        this.onScreenResultListener = onScreenResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_drawer_layout);
        // Makes the dialog window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maxPrice = findViewById(R.id.max_price);
        minPrice = findViewById(R.id.min_price);
        qtyScreen = findViewById(R.id.qty_screen);
        qtyScreenLayout = findViewById(R.id.qty_screen_layout);
        qtyScreenTips = findViewById(R.id.qty_screen_tips);
        commodityStyle = findViewById(R.id.commodity_style);
        commodityType = findViewById(R.id.commodity_type);
        imgChoiceGroup = findViewById(R.id.img_choice_group);
        lastThreeMonths = findViewById(R.id.last_three_months);
        resetButton = findViewById(R.id.reset_button);
        confirmButton = findViewById(R.id.confirm_button);
        qty_input_min = findViewById(R.id.qty_input_min);
        qty_input_max = findViewById(R.id.qty_input_max);


        prcRb1 = findViewById(R.id.prc_rb_1);
        prcRb2 = findViewById(R.id.prc_rb_2);
        prcRb3 = findViewById(R.id.prc_rb_3);

        tRb1 = findViewById(R.id.t_rb_1);
        tRb2 = findViewById(R.id.t_rb_2);
        tRb3 = findViewById(R.id.t_rb_3);


        commodityType.setOnCheckedChangeListener(this);
        imgChoiceGroup.setOnCheckedChangeListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        lastThreeMonths.setOnCheckedChangeListener(this);


        // Spinner positions in this list are the qtyModePosition values used throughout.
        orderNameList = getQtyScreenList();

        adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, orderNameList);
        //设置样式
        adapter.setDropDownViewResource(R.layout.spinner_style);
        //加载适配器
        qtyScreen.setAdapter(adapter);


        // Looks up the sheet container by the design library's bottom-sheet ID so its behavior can
        // report drags to hidden.
        designBottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(designBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
    }


    /**
     * Trims the text and normalises it through BigDecimal, returning null when it is not a number;
     * for example " 5.0 " gives "5.0", "1e2" gives "100" and "abc" gives null, so only number text
     * is joined into the filter string.
     */
    private static String toQtyNumber(String text) {
        try {
            return new BigDecimal(text.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Rebuilds the field as well as returning it; the order of the five labels fixes the meaning
     * of each position.
     */
    private List<String> getQtyScreenList() {
        orderNameList = new ArrayList<>();
        orderNameList.add("全部库存");
        orderNameList.add("库存大于0");
        orderNameList.add("库存小于0");
        orderNameList.add("库存等于0");
        orderNameList.add("自定义数量");
        return orderNameList;
    }

    @Override
    public void show() {
        super.show();
        // Reads the stock mode from the bean, so setCommodityPagerRequestBean must run before the
        // first show().
        qtyModePosition = commodityPagerRequestBean.getKCSelection();
        MyLog.e(MyLog.isDebug() ? "qtyModePosition:" + qtyModePosition : "");
        // Only mode 4 shows the min/max inputs, which are then refilled from the saved range; any
        // other mode hides them.
        if (qtyModePosition != 4) {
            if (qty_input_min.getVisibility() == View.VISIBLE) {
                qty_input_min.setVisibility(View.GONE);
            }
            if (qty_input_max.getVisibility() == View.VISIBLE) {
                qty_input_max.setVisibility(View.GONE);
            }
        } else {
            initInputQty();
        }
        // The spinner may report the restored position later, at layout; onItemSelected skips a
        // position equal to qtyModePosition, so restoring position 4 does not clear the saved range.
        qtyScreen.setOnItemSelectedListener(null);
        qtyScreen.setSelection(qtyModePosition);
        qtyScreen.setOnItemSelectedListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the picture group changes state; a change in the commodity type group is logged and
        // nothing more.
        if (group.getId() == imgChoiceGroup.getId()) {
            if (checkedId == prcRb1.getId()) {
                picMode = "0";
            } else if (checkedId == prcRb2.getId()) {
                picMode = "1";
            } else if (checkedId == prcRb3.getId()) {
                picMode = "2";
            }
        } else if (group.getId() == commodityType.getId()) {
            MyLog.e("type:" + checkedId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == resetButton.getId()) {
            MyLog.e("resetButton");
            minPrice.setText("");
            maxPrice.setText("");
            commodityStyle.setText("");
            imgChoiceGroup.check(0);
            commodityType.check(0);


            if (lastThreeMonths.isChecked()) {
                lastThreeMonths.setChecked(false);
            }


            // Defaults: page 1, picture mode 0, price 0 to 99999, no three-month filter, likeEqual
            // 0, order index 0, stock mode 0 and an empty where-string.
            commodityPagerRequestBean.setPageID("1");
            commodityPagerRequestBean.setPicMode("0");
            commodityPagerRequestBean.setMinprice("0");
            commodityPagerRequestBean.setMaxprice("99999");
            commodityPagerRequestBean.setOnly3Month("0");
            commodityPagerRequestBean.setLikeEqual("0");
            commodityPagerRequestBean.setOrderidx("0");
            picMode = "0";
            only3Month = "0";
            commodityPagerRequestBean.setKCSelection(0);
            commodityPagerRequestBean.setaWhereStr("");
            // qtyModePosition itself changes only when the spinner reports position 0 through
            // onItemSelected, which also hides the custom inputs.
            qtyScreen.setSelection(0);
            // KCType is cleared only for loginVersion 0; the where-string was already cleared
            // above for every version.
            if (MyConfig.loginVersion == 0) {
                commodityPagerRequestBean.setKCType("");
            }

            // The listener gets the reset bean right away, while the sheet stays open.
            if (onScreenResultListener != null) {
                onScreenResultListener.onScreenResult(commodityPagerRequestBean);
            }
        } else if (v.getId() == confirmButton.getId()) {
            String aWhereStr = "";
            String kCType = "";
            // Custom range: at least one bound is required, and an empty bound stays "" so the
            // branches below can build a one-sided clause.
            if (qtyModePosition == 4) {
                String minQty = qty_input_min.getText().toString();
                String maxQty = qty_input_max.getText().toString();
                if (minQty.length() == 0 && maxQty.length() == 0) {
                    ToastUtil.getToastUtil().showToast(context, "请输入要筛选的库存数量！");
                    return;
                }
                if (minQty.length() != 0) {
                    minQty = toQtyNumber(minQty);
                }
                if (maxQty.length() != 0) {
                    maxQty = toQtyNumber(maxQty);
                }
                // A null bound means the text was not a number, so the toast is shown and the
                // sheet stays open with nothing written.
                if (minQty == null || maxQty == null) {
                    ToastUtil.getToastUtil().showToast(context, "请输入要筛选的库存数量！");
                    return;
                }
                if (MyConfig.loginVersion == 1) {
                    // For loginVersion 1 the range is written as the stock within the bounds, for
                    // example min 5 and max 10 give "and (Qty>=5 and Qty<=10)".
                    String[] qtyScreenList = new String[]{"and ", "(", "", " and ", "", ")"};
                    // With one bound only, no parentheses are used; for example a min of 5 alone
                    // gives "and Qty>=5".
                    boolean minQtyChoice = false;
                    boolean maxQtyChoice = false;
                    if (minQty.length() != 0) {
                        minQtyChoice = true;
                        qtyScreenList[2] = "Qty>=" + minQty;
                    }
                    if (maxQty.length() != 0) {
                        maxQtyChoice = true;
                        qtyScreenList[4] = "Qty<=" + maxQty;
                    }
                    if (minQtyChoice && maxQtyChoice) {
                        aWhereStr = qtyScreenList[0] + qtyScreenList[1] + qtyScreenList[2] + qtyScreenList[3] + qtyScreenList[4] + qtyScreenList[5];
                    } else {
                        if (minQtyChoice) {
                            aWhereStr = qtyScreenList[0] + qtyScreenList[2];
                        }
                        if (maxQtyChoice) {
                            aWhereStr = qtyScreenList[0] + qtyScreenList[4];
                        }
                    }
                } else {
                    // Other login versions mark the custom range with KCType "7" and wrap the
                    // clause in parentheses; for example min 5 alone gives "(amount>=5)", and min
                    // 5 with max 10 gives "(amount>=5 and amount<=10)".
                    commodityPagerRequestBean.setKCType("7");
                    String[] qtyScreenList = new String[]{"(", "", " and ", "", ")"};
                    boolean minQtyChoice = false;
                    boolean maxQtyChoice = false;
                    if (minQty.length() != 0) {
                        minQtyChoice = true;
                        qtyScreenList[1] = "amount>=" + minQty;
                    }
                    if (maxQty.length() != 0) {
                        maxQtyChoice = true;
                        qtyScreenList[3] = "amount<=" + maxQty;
                    }
                    if (minQtyChoice && maxQtyChoice) {
                        aWhereStr = qtyScreenList[0] + qtyScreenList[1] + qtyScreenList[2] + qtyScreenList[3] + qtyScreenList[4];
                    } else {
                        if (minQtyChoice) {
                            aWhereStr = qtyScreenList[0] + qtyScreenList[1] + qtyScreenList[4];
                        }
                        if (maxQtyChoice) {
                            aWhereStr = qtyScreenList[0] + qtyScreenList[3] + qtyScreenList[4];
                        }
                    }
                }
                // Saved as "min,max" with an empty side left blank, for example ",10", which
                // initInputQty splits back into the inputs.
                SystemPreferences.save("COMMODITY_COUNT_MODE_STR", minQty + "," + maxQty);
                commodityPagerRequestBean.setaWhereStr(aWhereStr);
            } else {
                // Fixed modes: loginVersion 1 uses a Qty where-string, while other versions use
                // KCType "3", "4" or "5" (or "" for all stock) and clear the where-string.
                if (MyConfig.loginVersion == 1) {
                    if (qtyModePosition == 1) {
                        aWhereStr = "and Qty>0";
                    } else if (qtyModePosition == 2) {
                        aWhereStr = "and Qty<0";
                    } else if (qtyModePosition == 3) {
                        aWhereStr = "and Qty=0";
                    } else if (qtyModePosition == 0) {
                        aWhereStr = "";
                    }
                    commodityPagerRequestBean.setaWhereStr(aWhereStr);
                } else {
                    if (qtyModePosition == 1) {
                        kCType = "3";
                    } else if (qtyModePosition == 2) {
                        kCType = "4";
                    } else if (qtyModePosition == 3) {
                        kCType = "5";
                    } else if (qtyModePosition == 0) {
                        kCType = "";
                    }
                    commodityPagerRequestBean.setKCType(kCType);
                    commodityPagerRequestBean.setaWhereStr("");
                }
            }

            // The mode is saved for every confirm, custom or not, and mirrored into the bean so
            // show() restores it next time.
            SystemPreferences.save("COMMODITY_COUNT_MODE", qtyModePosition);
            commodityPagerRequestBean.setKCSelection(qtyModePosition);
            //图片筛选
            commodityPagerRequestBean.setPicMode(picMode);
            //近三个月有效批次
            commodityPagerRequestBean.setOnly3Month(only3Month);

            // An empty price field leaves the bean's earlier bound unchanged instead of resetting
            // it.
            if (minPrice.getText().toString().length() != 0) {
                commodityPagerRequestBean.setMinprice(minPrice.getText().toString());
            }
            if (maxPrice.getText().toString().length() != 0) {
                commodityPagerRequestBean.setMaxprice(maxPrice.getText().toString());
            }
            //款号型号字段
            if (commodityStyle.getText().length() != 0) {
                commodityPagerRequestBean.setLikeEqual("7");
                commodityPagerRequestBean.setLikeEqulVal(commodityStyle.getText().toString());
            }
            //重置页码为1
            commodityPagerRequestBean.setPageID("1");
            if (onScreenResultListener != null) {
                onScreenResultListener.onScreenResult(commodityPagerRequestBean);
            }

            // The sheet is hidden, not dismissed.
            hide();
        } else if (v.getId() == qtyScreenLayout.getId()) {
            qtyScreen.performClick();
        }
    }


    //选中近三个月有效批次
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state becomes "1" or "0" for the bean.
        if (isChecked) {
            only3Month = "1";
        } else {
            only3Month = "0";
        }
    }

    /**
     * When the sheet is dragged fully hidden, the dialog is dismissed and the behavior is set back
     * to collapsed.
     */
    public void onDialogStateChanged(@NonNull View parent, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public interface OnScreenResultListener {
        void onScreenResult(CommodityPagerRequestBean commodityPagerRequestBean);
    }

    /**
     * Forwards sheet state changes to onDialogStateChanged and ignores slide offsets.
     */
    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View parent, int newState) {
            MyBottomSheetDialog.this.onDialogStateChanged(parent, newState);
        }

        @Override
        public void onSlide(@NonNull View parent, float slideOffset) {
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the mode that is already active does nothing, so the saved range is kept.
        if (position == qtyModePosition) {
            return;
        }
        qtyModePosition = position;
        // Switching to mode 4 clears the saved range first, so initInputQty opens empty inputs;
        // any other mode hides them.
        if (qtyModePosition == 4) {
            SystemPreferences.save("COMMODITY_COUNT_MODE_STR", "");
            initInputQty();
        } else {
            if (qty_input_min.getVisibility() == View.VISIBLE) {
                qty_input_min.setVisibility(View.GONE);
            }
            if (qty_input_max.getVisibility() == View.VISIBLE) {
                qty_input_max.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows both inputs and fills them from the saved "min,max" text; for example "5,10" gives 5
     * and 10, and an empty value or one without a comma leaves both inputs empty.
     */
    public void initInputQty() {
        if (qty_input_min.getVisibility() == View.GONE) {
            qty_input_min.setVisibility(View.VISIBLE);
        }
        if (qty_input_max.getVisibility() == View.GONE) {
            qty_input_max.setVisibility(View.VISIBLE);
        }

        String commodityCountModeStr = SystemPreferences.getString("COMMODITY_COUNT_MODE_STR", "");


        if (commodityCountModeStr == null) {
            qty_input_min.setText("");
            qty_input_max.setText("");
        } else {
            if (commodityCountModeStr.equals("")) {
                qty_input_min.setText("");
                qty_input_max.setText("");
            } else {
                String[] split = commodityCountModeStr.split(",");
                if (split.length > 1) {
                    qty_input_min.setText(split[0]);
                    qty_input_max.setText(split[1]);
                } else {
                    qty_input_min.setText("");
                    qty_input_max.setText("");
                }
            }
        }

    }
}
