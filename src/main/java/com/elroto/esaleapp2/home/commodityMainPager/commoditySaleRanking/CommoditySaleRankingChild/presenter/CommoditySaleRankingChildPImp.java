/*
 * Sits between the child sale-ranking view and its model. attachView stores the view and creates a
 * fresh model that calls back into this presenter. requestData forwards a request only when none
 * is in flight. responseData clears that flag, hands the result to the view and then routes the
 * message code to a warning or an error. attachView must run before requestData, because the model
 * exists only after it, and detachView drops the view and the in-flight flag.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.model.CommoditySaleRankingChildMI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.model.CommoditySaleRankingChildMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view.CommoditySaleRankingChildVI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public class CommoditySaleRankingChildPImp implements CommoditySaleRankingChildPI {

    private CommoditySaleRankingChildVI commoditySaleRankingChildVI;
    private CommoditySaleRankingChildMI commoditySaleRankingChildMI;

    /**
     * Set when a request goes to the model and cleared by responseData or detachView; while it is
     * set, further requestData calls are dropped, not queued.
     */
    private boolean isRunning = false;


    @Override
    public void attachView(ViewI view) {
        commoditySaleRankingChildVI = (CommoditySaleRankingChildVI) view;
        // A new model is built on every attach, and the previous one was detached in detachView.
        commoditySaleRankingChildMI = new CommoditySaleRankingChildMImp();
        commoditySaleRankingChildMI.attachP(this);
    }

    @Override
    public void detachView() {
        commoditySaleRankingChildVI = null;
        // Clearing the flag here lets the next attach issue a request even if the previous one was
        // never answered.
        isRunning = false;
        if (commoditySaleRankingChildMI != null) {
            commoditySaleRankingChildMI.detachP();
        }
    }

    @Override
    public void requestData(CommoditySaleRankingRequestBean commoditySaleRankingRequestBean) {
        if (!isRunning) {
            isRunning = true;
            commoditySaleRankingChildMI.requestData(commoditySaleRankingRequestBean);
        }
    }

    @Override
    public void responseData(CommoditySaleRankingBean param) {
        // The flag is cleared before the view is told, so a request made while the view handles
        // this result is not dropped.
        isRunning = false;
        commoditySaleRankingChildVI.responseData(param);
        // The data has already gone to the view in every case; message code 1 adds no notice, 0
        // shows the message as a warning, and any other value shows it as an error.
        if (param.getMessgeID() == 1) {

        } else if (param.getMessgeID() == 0) {
            commoditySaleRankingChildVI.warning(param.getMessgeStr());
        } else {
            commoditySaleRankingChildVI.error(param.getMessgeStr());
        }
    }
}
