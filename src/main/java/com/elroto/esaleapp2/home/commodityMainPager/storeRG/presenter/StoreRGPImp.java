/*
 * Connects the store RG view to its model. attachView stores the view and creates a fresh
 * StoreRGMImp that is given this presenter. Requests are forwarded to the model, and the model's
 * results come back through responseData and storeRGCangkuResp, which hand them to the view.
 * attachView must run before any request, since both references are only set there.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.model.StoreRGMI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.model.StoreRGMImp;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.view.StoreRGVI;

public class StoreRGPImp implements StoreRGPI {
    private StoreRGMI storeRGMI;
    private StoreRGVI storeRGVI;
    @Override
    public void storeRGReq(StoreRGReqBean storeRGReqBean) {

    }

    @Override
    public void storeRGResp(StoreRGRespBean storeRGRespBean) {

    }

    @Override
    public void attachView(ViewI viewI) {
        // The cast requires the attached view to implement StoreRGVI; any other ViewI fails with a
        // ClassCastException.
        storeRGVI = (StoreRGVI) viewI;
        // A new model is made on every attach and told about this presenter so it can call back
        // with results.
        storeRGMI = new StoreRGMImp();
        storeRGMI.attachP(this);
    }

    @Override
    public void detachView() {
        storeRGVI = null;
        // The model is told to drop its presenter link; the model object itself stays until the
        // next attachView replaces it.
        storeRGMI.detachP();
    }

    @Override
    public void requestData(StoreRGReqBean storeRGReqBean) {
        storeRGMI.requestData(storeRGReqBean);
    }

    @Override
    public void responseData(StoreRGRespBean storeRGRespBean) {
        storeRGVI.responseData(storeRGRespBean);
    }

    @Override
    public void storeRGCangkuReq(StoreRGCangkuReqBean storeRGCangkuReqBean) {
        storeRGMI.storeRGCangkuReq(storeRGCangkuReqBean);
    }

    @Override
    public void storeRGCangkuResp(StoreRGCangkuRespBean storeRGCangkuReqBean) {
        storeRGVI.storeRGCangkuResp(storeRGCangkuReqBean);
    }
}
