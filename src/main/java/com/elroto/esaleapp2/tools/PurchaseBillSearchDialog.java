/*
 * Shows a themed search form for purchase bills where the user picks a provider, a begin date and
 * an end date, and can type a bill number. It reports the result through MyDialogClickListener.
 * The PurchaseInQuetyReqBean given to the constructor fills the form's fields, and that same
 * object is edited and handed back. One DatePickDialog, built in onCreate, serves both date
 * fields, and daySetMode tells onSure which field to write. Provider choices come from a
 * ListDialog whose onItemClick callback updates the provider fields.
 */
package com.elroto.esaleapp2.tools;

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
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.Calendar;
import java.util.Date;

public class PurchaseBillSearchDialog extends Dialog implements View.OnClickListener, OnChangeLisener, OnSureLisener, ListDialog.OnListClickListener {


    /**
     * clickNum is CANCEL or CONFIRM, and the bean is the one the dialog was built with.
     */
    public interface MyDialogClickListener {
        void onTipsDialogClick(int clickNum, PurchaseInQuetyReqBean purchaseInQuetyReqBean);
    }

    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;


    private MyDialogClickListener myDialogClickListener;


    /**
     * Returns this so the call can be chained before show(). With no listener set, both confirm
     * and cancel only dismiss the dialog.
     */
    public PurchaseBillSearchDialog setMyDialogClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
        return this;
    }

    public PurchaseBillSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PurchaseBillSearchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView tipsTitle
            , beginDateV, endDateV,
            tipsCancle, tipsConfirm, provider, bill_number_tips;

    private EditText billNumber;

    private Context context;
    private String title;
    private String providerID;
    private String providerName;
    private String beginDate;
    private String endDate;
    private PurchaseInQuetyReqBean purchaseInQuetyReqBean;

    /**
     * Reads the provider ID, provider name and both dates from the bean once, here. These fields
     * are set after the themed constructor returns, which is before onCreate reads them on the
     * first show.
     */
    public PurchaseBillSearchDialog(@NonNull Context context, String title, PurchaseInQuetyReqBean purchaseInQuetyReqBean) {

        this(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.purchaseInQuetyReqBean = purchaseInQuetyReqBean;
        this.providerID = purchaseInQuetyReqBean.getaProviderID();
        this.providerName = purchaseInQuetyReqBean.getaProviderName();
        this.beginDate = purchaseInQuetyReqBean.getBeginDate();
        this.endDate = purchaseInQuetyReqBean.getEndDate();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_bill_search_dialog);

        tipsTitle = this.findViewById(R.id.tips_title);

        tipsCancle = this.findViewById(R.id.cancle_button);
        tipsConfirm = this.findViewById(R.id.confirm_button);
        billNumber = this.findViewById(R.id.bill_number);

        provider = this.findViewById(R.id.provider);
        beginDateV = this.findViewById(R.id.begin_date);
        endDateV = this.findViewById(R.id.end_date);
        bill_number_tips = this.findViewById(R.id.bill_number_tips);

        tipsTitle.setText(title);
        provider.setOnClickListener(this);
        beginDateV.setOnClickListener(this);
        endDateV.setOnClickListener(this);
        tipsCancle.setOnClickListener(this);
        tipsConfirm.setOnClickListener(this);


        // Joining with "" turns each value into text, so a null name or date is shown as the word
        // null.
        provider.setText("" + providerName);
        beginDateV.setText("" + beginDate);
        endDateV.setText("" + endDate);

        // The bill-number label depends on the bean's query mode: one text for "0" and another for
        // any other value.
        if (purchaseInQuetyReqBean.getQueryMode().equals("0")) {
            bill_number_tips.setText("入库单号");
        } else {
            bill_number_tips.setText("退货单号");
        }


        // onClick calls timeDialog.show() directly, so the picker has to be built here, before any
        // date field can be clicked.
        initTimeTaget();

    }

    private DatePickDialog timeDialog;
    private int year, monthOfYear, dayOfMonth;
    private String dateTime;
    private Date date;

    /**
     * Puts today's date into dateTime, which onSure later overwrites. It then builds the one
     * picker used for both dates, with a year limit of 5 and year-month-day fields, and registers
     * this dialog as its change and confirm listener.
     */
    private void initTimeTaget() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.YEAR-年份
        year = calendar.get(calendar.YEAR);
        monthOfYear = calendar.get(calendar.MONTH) + 1;//为什么+1呢，因为日历里的月份 其中0-11分别表示1-12月
        dayOfMonth = calendar.get(calendar.DAY_OF_MONTH);

        dateTime = year + "-" + DateUnit.getStringFormat(monthOfYear) + "-" + DateUnit.getStringFormat(dayOfMonth);
        MyLog.e("dateTime:" + dateTime);
        timeDialog = new DatePickDialog(context);

        date = new Date();
        //设置上下年份限制
        timeDialog.setYearLimt(5);

        //设置标题
        timeDialog.setTitle("选择时间");

        //设置类型
        timeDialog.setType(DateType.TYPE_YMD);

        //设置消息体的显示格式，日期格式
        timeDialog.setMessageFormat("yyyy-MM-dd HH:mm");

        //设置选择回调
        timeDialog.setOnChangeLisener(this);

        //设置点击确定按钮回调
        timeDialog.setOnSureLisener(this);
    }


    /**
     * Left empty, so moving the picker changes nothing; only onSure writes a date.
     */
    @Override
    public void onChanged(Date date) {

    }


    /**
     * Starts at -1, then is set to 0 for the begin date or 1 for the end date before the picker
     * opens. onSure treats any value other than 0 as the end date.
     */
    private int daySetMode = -1;


    @Override
    public void onClick(View v) {

        if (v.getId() == tipsConfirm.getId()) {

            // Non-empty text sets the like-equal flag to "1" with the text as its value, and an
            // empty field sets "-1" with an empty value. The provider ID and both dates reach the
            // bean only here, while onItemClick writes the provider name at once, even if the user
            // cancels later.
            if (myDialogClickListener != null) {
                if (billNumber.getText().toString().length() != 0) {
                    purchaseInQuetyReqBean.setLikeEqual("1");
                    purchaseInQuetyReqBean.setLikeEqualValue(billNumber.getText().toString());

                } else {
                    purchaseInQuetyReqBean.setLikeEqual("-1");
                    purchaseInQuetyReqBean.setLikeEqualValue("");
                }

                purchaseInQuetyReqBean.setaProviderID(providerID);

                purchaseInQuetyReqBean.setBeginDate(beginDate);

                purchaseInQuetyReqBean.setEndDate(endDate);

                myDialogClickListener.onTipsDialogClick(CONFIRM, purchaseInQuetyReqBean);
            }
            this.dismiss();
        } else if (v.getId() == tipsCancle.getId()) {

            if (myDialogClickListener != null)
                myDialogClickListener.onTipsDialogClick(CANCEL, purchaseInQuetyReqBean);
            this.dismiss();
        } else if (v.getId() == provider.getId()) {
            // Reads the provider list from the shared MyConfig map under PROVIDER_INFOS. An empty
            // or null list shows a toast instead of opening the chooser.
            ProviderInfoResp providerInfoResp = ((ProviderInfoResp) MyConfig.getmHashMap().get(MyConfig.PROVIDER_INFOS));
            if (providerInfoResp.getResponseList() == null || providerInfoResp.getResponseList().size() == 0) {
                ToastUtil.getToastUtil().showToast(context, "暂时没有供应商信息");
            } else {
                new ListDialog(context, 0, "供应商选择", providerInfoResp.getProviderStrArr()).
                        setDissplayID(false).
                        setOnListClickListener(this).
                        show();
            }
        } else if (v.getId() == beginDateV.getId()) {
            daySetMode = 0;
            timeDialog.show();
        } else if (v.getId() == endDateV.getId()) {
            daySetMode = 1;
            timeDialog.show();
        }
    }


    @Override
    public void onSure(Date date) {
        // Rebuilds dateTime from the confirmed Date the same way initTimeTaget does. It then
        // stores the result, chosen by daySetMode, both in the String that confirm sends and in
        // the visible TextView.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayOfMonth = calendar.get(calendar.DATE);
        monthOfYear = calendar.get(calendar.MONTH) + 1;
        year = calendar.get(calendar.YEAR);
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
    public void onItemClick(int pos, String... str) {
        // Expects at least three strings: index 0 is kept as providerID for confirm, and index 2
        // is shown and written into the bean as the name right away.
        provider.setText(str[2]);
        providerID = str[0];
        purchaseInQuetyReqBean.setaProviderName(str[2]);
    }
}
