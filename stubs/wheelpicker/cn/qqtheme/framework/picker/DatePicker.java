// Stand-in for the AndroidPicker / WheelPicker library (cn.qqtheme.framework 1.5.x): only what the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Year, month and day wheels kept inside the range. Moving a wheel tells the OnWheelListener;
 * OK tells the OnYearMonthDayPickListener the date as "yyyy", "MM", "dd" strings.
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return two(value);
        }
    };

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private WheelView yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** month is 1 to 12. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        monthWheel.setFormatter(TWO_DIGITS);
        dayWheel.setFormatter(TWO_DIGITS);

        yearWheel.setRange(startYear, endYear);
        yearWheel.setValue(selectedYear);
        monthWheel.setRange(1, 12);
        monthWheel.setValue(selectedMonth);
        dayWheel.setRange(1, 31);
        dayWheel.setValue(selectedDay);
        fitMonths();
        fitDays();

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitMonths();
                fitDays();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal - picker.getMinValue(), String.valueOf(newVal));
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), two(newVal));
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal - picker.getMinValue(), two(newVal));
                }
            }
        });

        WheelView[] wheels = {yearWheel, monthWheel, dayWheel};
        String[] labels = {"年", "月", "日"};
        for (int i = 0; i < wheels.length; i++) {
            layout.addView(wheels[i]);
            TextView label = new TextView(activity);
            label.setText(labels[i]);
            label.setPadding(6, 0, 18, 0);
            layout.addView(label);
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(yearWheel.getValue()),
                    two(monthWheel.getValue()), two(dayWheel.getValue()));
        }
    }

    /** Months allowed in the shown year. */
    private void fitMonths() {
        int year = yearWheel.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        monthWheel.setRange(min, max);
    }

    /** Days allowed in the shown year and month. */
    private void fitDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = (year == startYear && month == startMonth) ? startDay : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        dayWheel.setRange(min, max);
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
