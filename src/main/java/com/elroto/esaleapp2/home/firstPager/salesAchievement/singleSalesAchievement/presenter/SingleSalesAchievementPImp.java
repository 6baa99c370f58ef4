/*
 * Presenter linking a single-sales-achievement view to a model it creates. Requests flow from view
 * to model, and replies come back through responseData, where they are sorted by message ID.
 * attachView must be called before requestData.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.model.SingleSalesAchievementMI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.model.SingleSalesAchievementMImp;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view.SingleSalesAchievementVI;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievementRequestBean;

public class SingleSalesAchievementPImp implements SingleSalesAchievementPI {
    private SingleSalesAchievementVI singleSalesAchievementVI;
    private SingleSalesAchievementMI singleSalesAchievementMI;

    @Override
    public void attachView(ViewI viewI) {
        singleSalesAchievementVI=(SingleSalesAchievementVI) viewI;
        // The model is created here and given this presenter as its callback target.
        singleSalesAchievementMI=new SingleSalesAchievementMImp();
        singleSalesAchievementMI.attachP(this);
    }

    @Override
    public void detachView() {
        // Only the model is unhooked; the view reference stays set.
        if (singleSalesAchievementMI!=null){
            singleSalesAchievementMI.detachP();
        }
    }

    @Override
    public void requestData(SingleSalesAchievementRequestBean requestBean) {
        singleSalesAchievementVI.showLoading();
        singleSalesAchievementMI.requestData(requestBean);
    }

    @Override
    public void responseData(SingleSalesAchievementBean bean) {
        // Only ID 1 passes data to the view, 0 becomes a warning and anything else an error; for
        // example, an empty result or a parse failure, both set to -1 by the model, shows as an
        // error.
        if (bean.getMessgeID()==1){
            singleSalesAchievementVI.responseData(bean);
        }else {
            if (bean.getMessgeID()==0){
                singleSalesAchievementVI.warning(bean.getMessgeStr());
            }else {
                singleSalesAchievementVI.error(bean.getMessgeStr());
            }
        }
    }

}
