/*
 * Shows a sales statement for the logged-in user: a monthly rank, month and year forecasts, a
 * quantity and two money figures for each of three recent months, and this year's and last year's
 * totals. Each load is driven by the pull-to-refresh layout. onRefresh sends the shared request
 * bean through the presenter, and responseData stores the reply, fills the text views and ends the
 * refresh. onBCreate builds the presenter and request. onBStart attaches the presenter and onBStop
 * detaches it. Three tabs change the warehouse scope of the request, and the rows and buttons open
 * analysis screens.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view.CommoditySaleRankingActivity;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.view.PerformanceForecastActivity;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementReqBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.presenter.BusinessStatementPI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.presenter.BusinessStatementPImp;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view.SalesAnalysisActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class BusinessStatementActivity extends BusinessStatementVImp implements View.OnClickListener{

    /**
     * Created once in onBCreate. It is attached on every start and detached on every stop.
     */
    private BusinessStatementPI businessStatementPI;
    private LoginUserInfo loginUserInfo;
    /**
     * One request bean is reused for every refresh. Tab clicks change its current warehouse ID in
     * place.
     */
    private BusinessStatementReqBean businessStatementReqBean;
    /**
     * Null until the first responseData. It is sent back with the next request in onRefresh, and
     * refreshUI reads it.
     */
    private BusinessStatementRespBean businessStatementRespBean;
    /**
     * Holds the login warehouse ID for tab 0, "-1" for tab 1 and "-2" for tab 2.
     */
    private String currentCangKuID;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.mouth_ranking)
    TextView mouth_ranking;
    @BindView(R.id.mouth_forecast)
    TextView mouth_forecast;
    @BindView(R.id.year_forecast)
    TextView year_forecast;

    @BindView(R.id.one_month_apd_qty)
    TextView one_month_apd_qty;
    @BindView(R.id.one_month_apd_monney)
    TextView one_month_apd_monney;
    @BindView(R.id.one_month_all_monney)
    TextView one_month_all_monney;

    @BindView(R.id.two_month_apd_qty)
    TextView two_month_apd_qty;
    @BindView(R.id.two_month_apd_monney)
    TextView two_month_apd_monney;
    @BindView(R.id.two_month_all_monney)
    TextView two_month_all_monney;

    @BindView(R.id.three_month_apd_qty)
    TextView three_month_apd_qty;
    @BindView(R.id.three_month_apd_monney)
    TextView three_month_apd_monney;
    @BindView(R.id.three_month_all_monney)
    TextView three_month_all_monney;

    @BindView(R.id.current_year_all_monney)
    TextView current_year_all_monney;

    @BindView(R.id.last_year_all_monney)
    TextView last_year_all_monney;


    @BindView(R.id.zero_tips_layout)
    RelativeLayout zeroTipsLayout;

    @BindView(R.id.zero_tips)
    TextView zeroTips;
    @BindView(R.id.zero_tips_line)
    TextView zeroTipsLine;
    @BindView(R.id.store_name)
    TextView store_name;



    @BindView(R.id.year_sale_analysis_button)
    LinearLayout year_sale_analysis_button;
    @BindView(R.id.month_sale_analysis_button)
    LinearLayout month_sale_analysis_button;
    @BindView(R.id.performance_forecast_button)
    LinearLayout performance_forecast_button;
    @BindView(R.id.statistics_class_button)
    LinearLayout statistics_class_button;

    @BindView(R.id.one_month_title)
    TextView one_month_title;
    @BindView(R.id.two_month_title)
    TextView two_month_title;
    @BindView(R.id.three_month_title)
    TextView three_month_title;

    /**
     * Computed once in onBCreate; yearOne and yearTwo are derived from it.
     */
    private int currentYear;
    /**
     * Filled in onBCreate from DateUnit offsets 0, -1 and -2. They are shown in the row titles and
     * passed to SalesAnalysisActivity when a month row is clicked.
     */
    private String monthOne="";
    private String monthTwo="";
    private String monthThree="";

    /**
     * For a current year Y, yearOne is Y as decimal text and yearTwo is Y minus one, for example
     * 10 gives "10" and "9".
     */
    private String yearOne="";
    private String yearTwo="";



    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        businessStatementPI=new BusinessStatementPImp();
        // All identity and warehouse values come from the static login info held by
        // HomePackageHandler.
        loginUserInfo=HomePackageHandler.loginUserInfo;
        zeroTips.setText(loginUserInfo.getLoginCK().getWarehouseName());
        store_name.setText(loginUserInfo.getLoginCK().getWarehouseName());
        currentCangKuID=loginUserInfo.getLoginCK().getWarehouseID();
        // Both warehouse IDs start as the login warehouse, so the first load has the same scope
        // that requestData(0) selects.
        businessStatementReqBean=new BusinessStatementReqBean();
        businessStatementReqBean.setLoginID(loginUserInfo.getLoginID());
        businessStatementReqBean.setCangKuID(currentCangKuID);
        businessStatementReqBean.setCurrentCangKuID(currentCangKuID);
        businessStatementReqBean.setKHID(loginUserInfo.getLoginID());

        currentYear= DateUnit.getYear();
        // Offset 0 is the current month and each step back is one earlier month.
        monthOne= DateUnit.getOffsetYYMM(0);
        monthTwo= DateUnit.getOffsetYYMM(-1);
        monthThree= DateUnit.getOffsetYYMM(-2);

        yearOne=currentYear+"";
        yearTwo=(currentYear-1)+"";

        // Each title is its month string followed by a space and a fixed suffix.
        one_month_title.setText(monthOne+" 业绩");
        two_month_title.setText(monthTwo+" 业绩");
        three_month_title.setText(monthThree+" 业绩");
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // Attaching comes first because the presenter creates its model here, and any request sent
        // before that would have no model.
        businessStatementPI.attachView(this);
        // The automatic refresh calls onRefresh, which sends the request after the view is
        // attached. It does nothing while a refresh is still running, whose reply came while
        // stopped and was dropped, so that one asks again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        // Starts the refresh animation after 400 ms, which then leads to onRefresh and the actual
        // request.
        refreshLayout.autoRefresh(400);
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        // The presenter drops its view reference and detaches its model.
        businessStatementPI.detachView();
    }



    /**
     * Highlights the chosen tab, sets the warehouse scope and asks the layout to refresh; the
     * request itself goes out from onRefresh. onClick passes only 0, 1 or 2. Any other value would
     * keep the colors and scope as they are but still trigger a refresh.
     */
    private void requestData(int currentTips){
        if(currentTips==0){
            zeroTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            zeroTipsLine.setVisibility(View.VISIBLE);
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            // Tab 0 reads the warehouse ID again from the login info instead of reusing a stored
            // value.
            currentCangKuID=loginUserInfo.getLoginCK().getWarehouseID();

        }else if(currentTips==1){
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            // Tabs 1 and 2 use the fixed IDs "-1" and "-2" instead of a real warehouse ID.
            currentCangKuID="-1";
        }else if(currentTips==2){
            zeroTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            zeroTipsLine.setVisibility(View.GONE);
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            currentCangKuID="-2";
        }
        // Only the current warehouse ID changes; the cangKuID set in onBCreate stays the login
        // warehouse.
        businessStatementReqBean.setCurrentCangKuID(currentCangKuID);
        refreshLayout.autoRefresh(400);
    }

    @Override
    public void onRefresh(@NonNull  RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Sends the previous reply along with the request. It is null on the first refresh of this
        // instance.
        businessStatementReqBean.setBusinessStatementRespBean(businessStatementRespBean);
        businessStatementPI.requestData(businessStatementReqBean);
    }

    @Override
    public void responseData(BusinessStatementRespBean respBean) {
        super.responseData(respBean);
        // The reply must be stored before refreshUI, because refreshUI reads only this field.
        businessStatementRespBean=respBean;
        refreshUI();
        // The refresh ends with a 400 ms delay, after the views are filled.
        refreshLayout.finishRefresh(400);
    }

    private void refreshUI(){
        // Money texts are MyConfig.CURRENCY_SYMBOLS, a space and the value, so a symbol S and a
        // value 12.5 show as "S 12.5". The rank reads as a fixed prefix, the number, and a fixed
        // suffix.
        mouth_ranking.setText("月排名：第"+businessStatementRespBean.getNO()+"名");
        mouth_forecast.setText("月预测："+ MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getMonthYJ());
        year_forecast.setText("年预测："+ MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getYearYJ());
        // BY, SY and SSY values fill the first, second and third month rows, in the same order as
        // the offsets 0, -1 and -2. Quantities are shown without a prefix.
        one_month_apd_qty.setText(businessStatementRespBean.getBY_PJQTY());
        one_month_apd_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getBY_PJMoney());
        one_month_all_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getBY_HJMoney());
        two_month_apd_qty.setText(businessStatementRespBean.getSY_PJQTY());
        two_month_apd_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getSY_PJMoney());
        two_month_all_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getSY_HJMoney());
        three_month_apd_qty.setText(businessStatementRespBean.getSSY_PJQTY());
        three_month_apd_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getSSY_PJMoney());
        three_month_all_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getSSY_HJMoney());
        // JN fills the current year total and QN the previous year total.
        current_year_all_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getJN_Money());
        last_year_all_monney.setText(MyConfig.CURRENCY_SYMBOLS+" "+businessStatementRespBean.getQN_Money());
    }


    @OnClick({R.id.back_button,
            R.id.zero_tips_layout,
            R.id.one_tips_layout,
            R.id.two_tips_layout,
            R.id.one_month_layout,
            R.id.two_month_layout,
            R.id.three_month_layout,
            R.id.current_year_all_monney_layout,
            R.id.last_year_all_monney_layout,
            R.id.year_sale_analysis_button,
            R.id.month_sale_analysis_button,
            R.id.performance_forecast_button,
            R.id.statistics_class_button})
    @Override
    public void onClick(View v) {
        // While the static MyConfig.isRefreshing flag is set, every click is ignored, including
        // back.
        if (!MyConfig.isRefreshing) {
            // The tabs and buttons are matched against the IDs of bound views. The month and year
            // rows have no bound fields, so they are matched against R.id constants.
            if (v.getId() == backButton.getId()) {
                onBackPressed();
            }else if(v.getId()==zeroTipsLayout.getId()){
                requestData(0);
            } else if (v.getId() == oneTipsLayout.getId()) {
                requestData(1);
            } else if (v.getId() == twoTipsLayout.getId()) {
                requestData(2);
            } else if (v.getId() == year_sale_analysis_button.getId()) {//跳转年销售分析
                MyLog.e(MyLog.isDebug() ? "year_sale_analysis_button" : "");
                // Mode 0 opens the year analysis and mode 1 the month analysis, as the comments on
                // these branches say.
                SalesAnalysisActivity.startAction(this,0);
            } else if (v.getId() == month_sale_analysis_button.getId()) {//跳转月销售分析
                MyLog.e(MyLog.isDebug() ? "month_sale_analysis_button" : "");
                SalesAnalysisActivity.startAction(this,1);
            } else if (v.getId() == performance_forecast_button.getId()) {//跳转业绩预测
                PerformanceForecastActivity.startAction(this);
            }else if(v.getId()==statistics_class_button.getId()){
                HandlerActivity.startActivity(this, CommoditySaleRankingActivity.class);
            }else if(v.getId()==R.id.one_month_layout){
                // Each month row opens the month analysis with its own month string.
                SalesAnalysisActivity.startAction(this,1,monthOne);
            }else if(v.getId()==R.id.two_month_layout){
                SalesAnalysisActivity.startAction(this,1,monthTwo);
            }else if(v.getId()==R.id.three_month_layout){
                SalesAnalysisActivity.startAction(this,1,monthThree);
            }else if(v.getId()==R.id.current_year_all_monney_layout){
                // Each year total row opens the year analysis with yearOne or yearTwo. A click on
                // any other view does nothing.
                SalesAnalysisActivity.startAction(this,0,yearOne);
            }else if(v.getId()==R.id.last_year_all_monney_layout){
                SalesAnalysisActivity.startAction(this,0,yearTwo);
            }
        }


    }



}
