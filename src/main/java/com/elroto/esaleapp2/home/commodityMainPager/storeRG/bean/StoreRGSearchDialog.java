/*
 * A modal search form for the store RG list. It starts from a StoreRGReqBean and lets the user
 * type a bill number, pick an out-warehouse from a cached list, and pick begin and end dates. On
 * confirm it writes those choices back into the same bean and passes it to the registered
 * MyDialogClickListener. One DatePickDialog serves both date fields, and daySetMode, set by the
 * click that opened it, tells onSure which field to fill. Warehouse choices arrive through
 * onItemClick from a ListDialog built from the response cached in MyConfig.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The dialog is its own listener for clicks, date changes, date confirmation and list selection,
 * so every callback lands on the fields below.
 */
public class StoreRGSearchDialog extends Dialog implements View.OnClickListener, OnChangeLisener, OnSureLisener, ListDialog.OnListClickListener {

    /**
     * These are the result codes for onTipsDialogClick; CONFIRM is sent only after the bean has
     * been refreshed from the form.
     */
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;
    private TextView tipsTitle, tipsCancle, tipsConfirm;
    private MyDialogClickListener myDialogClickListener = null;
    private StoreRGReqBean storeRGReqBean;

    /**
     * Returns this so the call can be chained after construction and before show().
     */
    public StoreRGSearchDialog setMyDialogClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
        return this;
    }

    public interface MyDialogClickListener {

        /**
         * Receives the same StoreRGReqBean instance given to the constructor. On CANCEL its
         * out-warehouse name may already hold a list pick, because onItemClick writes the name at
         * once.
         */
        void onTipsDialogClick(int resultCode, StoreRGReqBean storeRGReqBean);

    }

    private String title;
    private EditText billNumber;//运单号
    private TextView provider_tips;
    private TextView reqCangKu;//要货仓库
    private String reqCangKuName;
    /**
     * Held here and copied into the bean only on confirm, unlike the warehouse name.
     */
    private String reqCangKuID;
    private TextView beginDateV, endDateV;//开始日期
    private String beginDate, endDate;//开始日期
    /**
     * Assigned only by the three-argument constructor; the date picker and the warehouse
     * ListDialog are both built with it.
     */
    private Context context;

    public StoreRGSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StoreRGSearchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_bill_search_dialog);
        tipsTitle = findViewById(R.id.tips_title);
        tipsCancle = findViewById(R.id.cancle_button);
        tipsConfirm = findViewById(R.id.confirm_button);
        billNumber = findViewById(R.id.bill_number);
        reqCangKu = findViewById(R.id.provider);
        beginDateV = findViewById(R.id.begin_date);
        endDateV = findViewById(R.id.end_date);
        provider_tips = findViewById(R.id.provider_tips);
        provider_tips.setText("选择仓库");
        tipsTitle.setText(title);
        reqCangKu.setOnClickListener(this);
        beginDateV.setOnClickListener(this);
        endDateV.setOnClickListener(this);
        tipsCancle.setOnClickListener(this);
        tipsConfirm.setOnClickListener(this);
        // Shows the values the constructor copied from the bean; the bill number field is not
        // seeded and starts empty.
        reqCangKu.setText("" + reqCangKuName);
        beginDateV.setText("" + beginDate);
        endDateV.setText("" + endDate);
        // Creates the shared date picker, which must exist before a date field is tapped because
        // onClick shows it without a null check.
        initTimeTaget();
    }

    private DatePickDialog timeDialog;
    private int year, monthOfYear, dayOfMonth;
    private String dateTime;
    private Date date;

    /**
     * Computes today's date as year-month-day text, adding 1 to Calendar's zero-based month, and
     * only logs it. The picker is limited to a five-year range, asks for year, month and day, and
     * reports back to this dialog.
     */
    private void initTimeTaget() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);

        MyLog.e("dateTime:" + dateTime);
        timeDialog = new DatePickDialog(context);

        date = new Date();
        timeDialog.setYearLimt(5);
        timeDialog.setTitle("选择时间");
        timeDialog.setType(DateType.TYPE_YMD);
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        timeDialog.setOnChangeLisener(this);
        timeDialog.setOnSureLisener(this);
    }

    public StoreRGSearchDialog(@NonNull Context context, String title, StoreRGReqBean storeRGReqBean) {
        this(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.storeRGReqBean = storeRGReqBean;
        this.reqCangKuID = storeRGReqBean.getOutCangkuID();
        this.reqCangKuName = storeRGReqBean.getOutCangkuName();
        this.beginDate = storeRGReqBean.getBeginDate();
        this.endDate = storeRGReqBean.getEndDate();
    }

    @Override
    public void onClick(View v) {
        // Confirm rewrites the bean only when a listener is set, but the dialog closes either way.
        if (v.getId() == tipsConfirm.getId()) {
            if (myDialogClickListener != null) {
                // A non-empty bill number turns the like-match on with "1" and the typed text; an
                // empty one sets "-1" and clears the value.
                if (billNumber.getText().toString().length() != 0) {
                    storeRGReqBean.setLikeEqual("1");
                    storeRGReqBean.setLikeEqualValue(billNumber.getText().toString());
                } else {
                    storeRGReqBean.setLikeEqual("-1");
                    storeRGReqBean.setLikeEqualValue("");
                }
                storeRGReqBean.setOutCangkuID(reqCangKuID);
                storeRGReqBean.setBeginDate(beginDate);
                storeRGReqBean.setEndDate(endDate);
                myDialogClickListener.onTipsDialogClick(CONFIRM, storeRGReqBean);
            }
            this.dismiss();
        } else if (v.getId() == tipsCancle.getId()) {
            if (myDialogClickListener != null) {
                myDialogClickListener.onTipsDialogClick(CANCEL, storeRGReqBean);
            }
            this.dismiss();
        } else if (v.getId() == reqCangKu.getId()) {
            // Reads the warehouse list cached under STORE_RG_CANGKUS; the cast and the
            // getResponseList call assume an entry of that type is already stored there.
            StoreRGCangkuRespBean storeRGCangkuRespBean = (StoreRGCangkuRespBean) MyConfig.getmHashMap().get(MyConfig.STORE_RG_CANGKUS);
            if (storeRGCangkuRespBean.getResponseList() != null && storeRGCangkuRespBean.getResponseList().size() != 0) {
                new ListDialog(context, 0, "配货仓库选择", storeRGCangkuRespBean.getStringArrayCanLoginWarehouse()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
            } else {
                ToastUtil.getToastUtil().showToast(context, "暂时没有可选仓库");
            }
        } else if (v.getId() == beginDateV.getId()) {
            // 0 sends the next onSure result to the begin date and 1 to the end date.
            daySetMode = 0;
            timeDialog.show();
        } else if (v.getId() == endDateV.getId()) {
            daySetMode = 1;
            timeDialog.show();
        }

    }

    /**
     * Stays -1 until a date field is tapped; onSure treats every value other than 0 as the end
     * date.
     */
    private int daySetMode = -1;

    @Override
    public void onChanged(Date date) {

    }

    @Override
    public void onSure(Date date) {
        // Rebuilds the same year-month-day text as initTimeTaget from the picked date, again
        // adding 1 to the zero-based month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        monthOfYear = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);
        if (daySetMode == 0) {
            beginDate = dateTime;
            beginDateV.setText(dateTime);
        } else {
            endDate = dateTime;
            endDateV.setText(dateTime);
        }
    }

    @Override
    public void onItemClick(int staffID, String... staff) {
        reqCangKu.setText(staff[2]);
        reqCangKuID = staff[0];
        // The name goes into the bean at once, while the ID waits for confirm.
        storeRGReqBean.setOutCangkuName(staff[2]);

    }
}
