/*
 * Presenter that passes a sales-achievement request from its view to a model it creates, and
 * routes the model's reply back to the view. attachView must run before requestData, because it
 * sets both fields that requestData uses. detachView unhooks the model and drops the view
 * reference.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.model.SalesAchievementMI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.model.SalesAchievementMImp;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.view.SalesAchievementVI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;

public class SalesAchievementPImp implements SalesAchievementPI   {
    private SalesAchievementVI salesAchievementVI;
    private SalesAchievementMI salesAchievementMI;
    @Override
    public void attachView(ViewI viewI) {
        salesAchievementVI= (SalesAchievementVI) viewI;
        // A fresh model is made on each attach and given this presenter, so it can call
        // responseData back.
        salesAchievementMI=new SalesAchievementMImp();
        salesAchievementMI.attachP(this);
    }

    @Override
    public void detachView() {
        if (salesAchievementMI!=null){
            salesAchievementMI.detachP();
        }
        if (salesAchievementVI!=null){
            salesAchievementVI=null;
        }
    }

    @Override
    public void requestData(SalesAchievementRequestBean requestBean ) {
        // Loading is shown before the request starts; if attachView has not run, both fields are
        // null and this throws a NullPointerException.
        salesAchievementVI.showLoading();
        salesAchievementMI.requestData(requestBean);
    }


    @Override
    public void responseData(SalesAchievenmentBeen responseBean) {
        // The view gets the bean whatever its ID; the checks below only add a warning for ID 0, or
        // an error for any ID other than 0 or 1.
        salesAchievementVI.responseData(responseBean);
        MyLog.e(responseBean.getMessgeStr());
        if (responseBean.getMessgeID()!=1){
            if (responseBean.getMessgeID()==0){
                salesAchievementVI.warning(responseBean.getMessgeStr());
            }else {
                MyLog.e("    salesAchievementVI.error(responseBean.getMessgeStr());");
                salesAchievementVI.error(responseBean.getMessgeStr());
            }
        }
    }
}
