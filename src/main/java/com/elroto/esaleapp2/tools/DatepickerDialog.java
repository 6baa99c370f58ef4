/*
 * Shows a dialog with a start date picker and, when asked, an end date picker, and hands both
 * dates back through OnSelectDateListener when the confirm button is tapped. Callers build it with
 * the boolean constructor, chain setCurrenDate and setOnSelectDateListener, then show it. onCreate
 * reads the given dates once and fills any null one with today. Both pickers report changes to
 * onDateChanged, which writes straight into the two DateBeen objects, so the listener receives
 * those same objects, possibly the caller's own, already edited. DateBeen months run 1 to 12,
 * while DatePicker months run 0 to 11.
 */
package com.elroto.esaleapp2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.date_picker_layout)
public class DatepickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {
    @BindView(R.id.date_picker)
    DatePicker startDatePicker;

    @BindView(R.id.date_picker1)
    DatePicker endDatePicker;
    @BindView(R.id.button_confirm)
    TextView textView;


    /**
     * Working copies of the initial dates, used only in onCreate to set up the pickers.
     */
    private int startYear;
    private int startMonthOfYear;
    private int startDayOfMonth;
    private int endYear;
    private int endMonthOfYear;
    private int endDayOfMonth;

    /**
     * Live results: taken from setCurrenDate or made in onCreate, then updated in place on every
     * picker change.
     */
    private DateBeen startDateBeen;
    private DateBeen endDateBeen;

    OnSelectDateListener onSelectDateListener;
    /**
     * When false, the end picker is left as the layout sets it, but endDateBeen is still filled
     * and passed to the listener.
     */
    boolean isDatePart=false;//是否不只选择开始时间

    public DatepickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DatepickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the ComstomDialog style; isD sets isDatePart.
     */
    public DatepickerDialog(@NonNull Context context,boolean isD) {
        this(context, R.style.ComstomDialog);
        isDatePart =isD;
    }

    /**
     * Stores the references without copying them. Call it before the first show, because onCreate
     * reads them only then. Returns this for chaining.
     */
    public DatepickerDialog setCurrenDate(DateBeen sdate, DateBeen edate){
        startDateBeen =sdate;
        endDateBeen =edate;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_picker_layout);
        // Binding fills the picker and button fields from the window's views, so it must come
        // after setContentView and before any use of those fields below.
        ButterKnife.bind(this);
        if (isDatePart){
            endDatePicker.setVisibility(View.VISIBLE);
        }
        if (startDateBeen !=null){
            startYear = startDateBeen.getYear();
            startMonthOfYear = startDateBeen.getMoth();
            startDayOfMonth = startDateBeen.getDate();
        }else {
            // With no start date given, the picker opens on today, and a DateBeen of that day is
            // made. Calendar.MONTH counts from 0, so one is added to keep the 1 to 12 convention.
            Calendar calendar = Calendar.getInstance();
            startYear = calendar.get(Calendar.YEAR);
            startMonthOfYear = calendar.get(Calendar.MONTH) + 1;
            startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            startDateBeen = new DateBeen(startYear, startMonthOfYear, startDayOfMonth);
        }
        if (endDateBeen !=null){
            endYear = endDateBeen.getYear();
            endMonthOfYear = endDateBeen.getMoth();
            endDayOfMonth = endDateBeen.getDate();
        }else {
            Calendar calendar = Calendar.getInstance();
            endYear = calendar.get(Calendar.YEAR);
            endMonthOfYear = calendar.get(Calendar.MONTH) + 1;
            endDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            endDateBeen = new DateBeen(endYear, endMonthOfYear, endDayOfMonth);
        }

        // Subtracts one to get DatePicker's 0-based month: a DateBeen month of 3 (March) opens the
        // picker on index 2. Passing this registers onDateChanged for both pickers.
        startDatePicker.init(startYear, startMonthOfYear-1, startDayOfMonth, this);
        endDatePicker.init(endYear, endMonthOfYear-1, endDayOfMonth, this);
    }


    @Override
    @OnClick(R.id.button_confirm)
    public void onClick(View v) {
        // Dismisses before notifying, so the listener runs with the dialog already closing; with
        // no listener set, the chosen dates go nowhere.
        dismiss();
        if(onSelectDateListener!=null){
            onSelectDateListener.onSelectDate(startDateBeen, endDateBeen);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Both pickers share this callback, so the view id tells them apart.
        if (view.getId() == startDatePicker.getId()){
            // monthOfYear is 0-based, so index 11 is stored as 12.
            startDateBeen.setYear(year);
            startDateBeen.setMoth(monthOfYear+1);
            startDateBeen.setDate(dayOfMonth);
            MyLog.e("monthOfYear"+dayOfMonth+"|"+monthOfYear+"1");
        }else if (view.getId() == endDatePicker.getId()){
            endDateBeen.setYear(year);
            endDateBeen.setMoth(monthOfYear+1);
            endDateBeen.setDate(dayOfMonth);
        }
        MyLog.e(""+monthOfYear);
    }


    public interface OnSelectDateListener{
        void onSelectDate(DateBeen startDate, DateBeen endDate);
    }

    public DatepickerDialog setOnSelectDateListener(OnSelectDateListener os){
        onSelectDateListener = os;
        return this;
    }

}
