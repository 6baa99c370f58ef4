/*
 * Connects a sale-ranking view to a model that it creates itself, sending requests to the model
 * and passing responses back to the view. attachView must be called before requestData, because it
 * casts the view and creates the model that calls back into responseData. An isRunning flag allows
 * only one request at a time; responseData clears it and reports the bean's message ID to the
 * view.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.model.CommoditySaleRankingMI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.model.CommoditySaleRankingMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view.CommoditySaleRankingVI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public class CommoditySaleRankingPImp implements CommoditySaleRankingPI {
    private CommoditySaleRankingVI commoditySaleRankingVI;
    private CommoditySaleRankingMI commoditySaleRankingMI;

    /**
     * Set by requestData and cleared by responseData or detachView; while it is true, new requests
     * are ignored.
     */
    private boolean isRunning = false;

    //生命周期相关begin
    @Override
    public void attachView(ViewI viewI) {
        // Throws ClassCastException if the view does not implement CommoditySaleRankingVI.
        this.commoditySaleRankingVI = (CommoditySaleRankingVI) viewI;
        this.commoditySaleRankingMI = new CommoditySaleRankingMImp();
        this.commoditySaleRankingMI.attachP(this);
    }

    @Override
    public void detachView() {
        this.commoditySaleRankingVI = null;
        // Reset so that a later reattach can request again even if no response ever came back.
        isRunning = false;

        if(this.commoditySaleRankingMI != null){
            this.commoditySaleRankingMI.detachP();
        }
    }
    //生命周期相关end

    @Override
    public void requestData(CommoditySaleRankingRequestBean requestBean) {
        if(!isRunning){
            if(this.commoditySaleRankingVI != null)
                this.commoditySaleRankingVI.showLoading();

            isRunning = true;
            if (this.commoditySaleRankingMI != null) {
                this.commoditySaleRankingMI.requestData(requestBean);
            }
        }
    }

    @Override
    public void responseData(CommoditySaleRankingBean bean) {
        // Cleared before the view check, so a response that arrives after detaching still allows
        // the next request.
        isRunning = false;
        if(this.commoditySaleRankingVI != null){
            this.commoditySaleRankingVI.responseData(bean);

            // ID 1 means success, 0 means a warning and any other value means an error; the view
            // receives the bean before this check.
            if(bean.getMessgeID() == 1){
                //success do nothing
            }else if(bean.getMessgeID() == 0){
                this.commoditySaleRankingVI.warning(bean.getMessgeStr());
            }else{
                this.commoditySaleRankingVI.error(bean.getMessgeStr());
            }
        }
    }
}
