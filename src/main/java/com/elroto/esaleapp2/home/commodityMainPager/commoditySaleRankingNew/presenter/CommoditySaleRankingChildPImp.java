/*
 * Presenter between the ranking child view and its model. attachView keeps the view and builds a
 * fresh model wired back to this presenter. requestData forwards the request bean to the model,
 * and the model calls responseData with the result, which goes on to the view. A busy flag lets
 * only one request run at a time. attachView must come before requestData, because the model is
 * created there.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.model.CommoditySaleRankingChildMI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.model.CommoditySaleRankingChildMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view.CommoditySaleRankingChildVI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public class CommoditySaleRankingChildPImp implements CommoditySaleRankingChildPI {

    private CommoditySaleRankingChildVI commoditySaleRankingChildVI;
    private CommoditySaleRankingChildMI commoditySaleRankingChildMI;
    /**
     * True from the moment a request goes to the model until responseData arrives; requests made
     * in between are dropped.
     */
    private boolean isRunning = false;

    @Override
    public void attachView(ViewI o) {
        commoditySaleRankingChildVI = (CommoditySaleRankingChildVI) o;
        commoditySaleRankingChildMI = new CommoditySaleRankingChildMImp();
        commoditySaleRankingChildMI.attachP(this);
    }

    @Override
    public void detachView() {
        commoditySaleRankingChildVI = null;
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
    public void responseData(CommoditySaleRankingBean commoditySaleRankingBean) {
        isRunning = false;
        commoditySaleRankingChildVI.responseData(commoditySaleRankingBean);
        // Message ID 1 adds nothing; 0 shows the message text as a warning, and any other value,
        // say 2, shows it as an error.
        if (commoditySaleRankingBean.getMessgeID() != 1) {
            if (commoditySaleRankingBean.getMessgeID() == 0)
                commoditySaleRankingChildVI.warning(commoditySaleRankingBean.getMessgeStr());
            else
                commoditySaleRankingChildVI.error(commoditySaleRankingBean.getMessgeStr());
        }
    }
}
