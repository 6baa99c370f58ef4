/*
 * Provides a filter sheet that edits a CommodityPagerRequestBean supplied by the caller. The
 * picture-mode radio group and the three-month checkbox write into the bean as soon as they
 * change. The price and style text fields are copied only on confirm. Reset writes default values
 * and reports at once, while confirm reports and then hides the sheet. The bean must be set before
 * any control is touched, and the listener receives the same bean object each time.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

public class ClassBottomSheetDialog extends BottomSheetDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText minPrice;
    private EditText maxPrice;
    private EditText commodityStyle;
    private RadioGroup commodityType;
    private RadioGroup imgChoiceGroup;
    private CheckBox lastThreeMonths;
    private TextView resetButton;
    private TextView confirmButton;
    private RadioButton prcRb1;
    private RadioButton prcRb2;
    private RadioButton prcRb3;
    private RadioButton tRb1;
    private RadioButton tRb2;
    private RadioButton tRb3;
    /**
     * Edited in place; changes made here are visible to the caller holding the same object.
     */
    private CommodityPagerRequestBean commodityPagerRequestBean;
    private OnScreenResultListener onScreenResultListener;
    private MyBottomSheetCallback myBottomSheetCallback = new MyBottomSheetCallback();

    /**
     * The sheet callback is created with the field, so with every constructor swiping the sheet
     * hidden triggers the dismiss-and-collapse below.
     */
    public ClassBottomSheetDialog(@NonNull Context context) {
        super(context);
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new MyBottomSheetCallback();
        }
    }

    /**
     * Must be called before the user interacts, since every handler writes into this bean.
     */
    public void setCommodityPagerRequestBean(CommodityPagerRequestBean commodityPagerRequestBean) {
        this.commodityPagerRequestBean = commodityPagerRequestBean;
    }


    /**
     * Receives the edited bean after reset or confirm.
     */
    public interface OnScreenResultListener {
        void onScreenResult(CommodityPagerRequestBean commodityPagerRequestBean);
    }

    private BottomSheetDialog screenDialog;

    public void setOnScreenResultListener(OnScreenResultListener onScreenResultListener) {
        this.onScreenResultListener = onScreenResultListener;
    }

    public ClassBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ClassBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_drawer_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        maxPrice = findViewById(R.id.max_price);
        minPrice = findViewById(R.id.min_price);
        commodityStyle = findViewById(R.id.commodity_style);
        commodityType = findViewById(R.id.commodity_type);
        imgChoiceGroup = findViewById(R.id.img_choice_group);
        lastThreeMonths = findViewById(R.id.last_three_months);
        resetButton = findViewById(R.id.reset_button);
        confirmButton = findViewById(R.id.confirm_button);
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
        // The sheet container exists only after setContentView, so the behavior is attached here.
        view1 = getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the picture buttons to modes: the first to "0", the second to "1", the third to
        // "2". Any other id leaves the mode unchanged.
        if (group.getId() == imgChoiceGroup.getId()) {
            if (checkedId == prcRb1.getId()) {
                commodityPagerRequestBean.setPicMode("0");
            } else if (checkedId == prcRb2.getId()) {
                commodityPagerRequestBean.setPicMode("1");
                MyLog.e("PicMode:" + "1");
            } else if (checkedId == prcRb3.getId()) {
                commodityPagerRequestBean.setPicMode("2");
            }
            MyLog.e("img:" + checkedId);
        } else if (group.getId() == commodityType.getId()) {
            MyLog.e("type:" + checkedId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == resetButton.getId()) {
//            重置搜索条件
            MyLog.e("resetButton");
            minPrice.setText("");
            maxPrice.setText("");
            commodityStyle.setText("");
            // These check calls and the setChecked below can fire the change listeners, but the
            // defaults written next overwrite whatever those listeners set.
            imgChoiceGroup.check(0);

            commodityType.check(0);
            if (lastThreeMonths.isChecked()) {
                lastThreeMonths.setChecked(false);
            }
            //因为是重置条件，所以需要默认参数
            commodityPagerRequestBean.setPageID("1");
            // Default filter: picture mode "0", price range "0" to "99999", no three-month limit,
            // LikeEqual "0" and ordering "0".
            commodityPagerRequestBean.setPicMode("0");
            commodityPagerRequestBean.setMinprice("0");
            commodityPagerRequestBean.setMaxprice("99999");
            commodityPagerRequestBean.setOnly3Month("0");
            commodityPagerRequestBean.setLikeEqual("0");
            commodityPagerRequestBean.setOrderidx("0");

            // Reset reports immediately and keeps the sheet open.
            if (onScreenResultListener != null) {
                onScreenResultListener.onScreenResult(commodityPagerRequestBean);
            }
        } else if (v.getId() == confirmButton.getId()) {
            MyLog.e("confirmButton");
            // Empty fields keep the bean's current value. For example, a blank minimum and a
            // maximum of "500" leave Minprice untouched and set Maxprice to "500".
            if (minPrice.getText().toString().length() != 0) {
                commodityPagerRequestBean.setMinprice(minPrice.getText().toString());
            }
            if (maxPrice.getText().toString().length() != 0) {
                commodityPagerRequestBean.setMaxprice(maxPrice.getText().toString());
            }
            // A non-empty style switches LikeEqual to "2" with the typed text; a blank style
            // leaves both as they were.
            if (commodityStyle.getText().length() != 0) {
                commodityPagerRequestBean.setLikeEqual("2");
                commodityPagerRequestBean.setLikeEqulVal(commodityStyle.getText().toString());
                MyLog.e(commodityStyle.getText().toString());
            }

            // Each new filter starts from page "1".
            commodityPagerRequestBean.setPageID("1");
            if (onScreenResultListener != null) {
                onScreenResultListener.onScreenResult(commodityPagerRequestBean);
            }
            // hide() keeps the dialog and its views, so the entered values are still there when it
            // is shown again.
            hide();

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            commodityPagerRequestBean.setOnly3Month("1");
        } else {
            commodityPagerRequestBean.setOnly3Month("0");
        }


    }

    private View view1;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Unlike confirm's hide(), swiping the sheet away dismisses the dialog.
     */
    public void onDialogStateChanged(@NonNull View bottomSheet, int newState) {
        // The state is set back to collapsed so the sheet shows again on the next show().
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }
}
