// Stand-in for the codbking PickTime library (com.codbking.widget 1.0.x): only what the app calls.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with year, month and day wheels. Moving a wheel tells the OnChangeLisener and shows
 * the date in the message line; OK tells the OnSureLisener the picked date and closes the dialog.
 * The time of day of the start date (now by default) is kept in the dates handed out.
 */
public class DatePickDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private int yearLimit = 10;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private Date startDate;
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date picked = getPickedDate();
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(picked);
                }
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != dayPicker) {
                    fixDayRange();
                }
                Date date = getPickedDate();
                showMessage(date);
                if (onChangeLisener != null) {
                    onChangeLisener.onChanged(date);
                }
            }
        };
        NumberPicker[] all = {yearPicker, monthPicker, dayPicker};
        String[] labels = {"年", "月", "日"};
        for (int i = 0; i < all.length; i++) {
            all[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            all[i].setOnValueChangedListener(changed);
            wheels.addView(all[i]);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setPadding(pad / 3, 0, pad, 0);
            wheels.addView(label);
        }
        root.addView(wheels);
        setContentView(root);
    }

    /** Years offered: the start date's year minus and plus this many. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * This stub stores the type but never reads it, so the dialog always shows year, month and day
     * wheels whatever is passed. The library builds its wheels from the DateType, including hour
     * and minute columns for its other types.
     */
    public void setType(DateType type) {
        this.type = type;
    }

    /** The SimpleDateFormat pattern of the message line that shows the current pick. */
    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    /** The date the wheels open on. */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void show() {
        Calendar c = Calendar.getInstance();
        if (startDate != null) {
            c.setTime(startDate);
        }
        int year = c.get(Calendar.YEAR);
        if (year - yearLimit > yearPicker.getMaxValue()) {
            yearPicker.setMaxValue(year + yearLimit);
            yearPicker.setMinValue(year - yearLimit);
        } else {
            yearPicker.setMinValue(year - yearLimit);
            yearPicker.setMaxValue(year + yearLimit);
        }
        yearPicker.setValue(year);
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        fixDayRange();
        dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
        showMessage(getPickedDate());
        super.show();
    }

    private void fixDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        if (startDate != null) {
            c.setTime(startDate);
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, yearPicker.getValue());
        c.set(Calendar.MONTH, monthPicker.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        return c.getTime();
    }

    private void showMessage(Date date) {
        String text;
        try {
            text = new SimpleDateFormat(messageFormat, Locale.getDefault()).format(date);
        } catch (IllegalArgumentException e) {
            text = date.toString();
        }
        messageView.setText(text);
    }
}
