/*
 * Sits between the replenishment view and its model. attachView stores the view and creates and
 * wires a new model, and requestData shows loading and forwards the request. responseData returns
 * the model's result to the view and raises a warning or an error when the request did not
 * succeed. attachView must come first, since the other calls use the fields it sets.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.model.IntelligenceReplenishmentMI;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.model.IntelligenceReplenishmentMImp;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view.IntelligenceReplenishmentVI;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentRequestBean;

/**
 * 智能补货Presenter接口/实现类
 */
public class IntelligenceReplenishmentPImp implements IntelligenceReplenishmentPI {

    private IntelligenceReplenishmentVI intelligenceReplenishmentVI;
    private IntelligenceReplenishmentMI intelligenceReplenishmentMI;

    @Override
    public void attachView(ViewI viewI) {
        intelligenceReplenishmentVI = (IntelligenceReplenishmentVI) viewI;
        intelligenceReplenishmentMI = new IntelligenceReplenishmentMImp();
        intelligenceReplenishmentMI.attachP(this);
    }

    @Override
    public void detachView() {
        // Only unhooks the model from this presenter, so replies still in flight are dropped by
        // the model and never reach the view.
        if (intelligenceReplenishmentMI!=null){
            intelligenceReplenishmentMI.detachP();
        }
    }

    @Override
    public void requestData(IntelligenceReplenishmentRequestBean intelligenceReplenishmentRequestBean) {
        intelligenceReplenishmentVI.showLoading();
        intelligenceReplenishmentMI.requestData(intelligenceReplenishmentRequestBean);
    }

    @Override
    public void responseData(IntelligenceReplenishmentMainBean intelligenceReplenishmentMainBean) {
        // The view always gets the bean, whatever its outcome code.
        intelligenceReplenishmentVI.responseData(intelligenceReplenishmentMainBean);
        // Code 1 is success and adds nothing, and 0 shows a warning. Any other value shows an
        // error with the bean's message, such as the -1 the model sets on empty data or a parse
        // failure.
        if (intelligenceReplenishmentMainBean.getMessgeID() != 1) {
            if (intelligenceReplenishmentMainBean.getMessgeID() == 0) {
                intelligenceReplenishmentVI.warning(intelligenceReplenishmentMainBean.getMessgeStr());
            } else {
                intelligenceReplenishmentVI.error(intelligenceReplenishmentMainBean.getMessgeStr());
            }
        }
    }
}
