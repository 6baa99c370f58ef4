/*
 * Presenter that sits between the purchase detail view and its model. Request methods hand their
 * bean to the model, and response methods pass the result bean on to the view unchanged.
 * attachView must run before any other call, because it stores the view, creates the model and
 * registers this presenter with it; until then both fields are null, and a forwarding call throws
 * NullPointerException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.model.PurchaseInOutDetailMI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.model.PurchaseInOutDetailMImp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view.PurchaseInOutDetailVI;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

public class PurchaseInOutDetailPImp implements PurchaseInOutDetailPI {
    /**
     * Receives every result the presenter forwards; attachView sets it with a cast, so the ViewI
     * passed in must be a PurchaseInOutDetailVI or a ClassCastException is thrown.
     */
    private PurchaseInOutDetailVI purchaseInOutDetailVI;
    /**
     * Model that all non-empty request methods delegate to; attachView replaces it with a new
     * instance each time it is called.
     */
    private PurchaseInOutDetailMI purchaseInOutDetailMI;

    @Override
    public void attachView(ViewI viewI) {
        purchaseInOutDetailVI= (PurchaseInOutDetailVI) viewI;
        purchaseInOutDetailMI=new PurchaseInOutDetailMImp();
        // Registering this presenter on the new model is what links the model back to the response
        // methods below; the previous model, if any, is no longer referenced here.
        purchaseInOutDetailMI.attachP(this);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void purchaseInInfoQueryReq(PurchaseInInfoQueryReqBean purchaseInOutCheckReqBean) {

    }

    @Override
    public void purchaseInInfoQueryResp(PurchaseInInfoQueryRespBean purchaseInOutCheckRespBean) {

    }

    @Override
    public void purchaseInAddReq(PurchaseInAddReqBean purchaseInAddReqBean) {
        // Passes the bean to the model without checks, so a null bean is forwarded as is.
        purchaseInOutDetailMI.purchaseInAddReq(purchaseInAddReqBean);
    }

    @Override
    public void purchaseInAddResp(PurchaseInAddRespBean purchaseInAddRespBean) {
        purchaseInOutDetailVI.purchaseInAddResp(purchaseInAddRespBean);
    }

    @Override
    public void purchaseInUPdateReq(PurchaseInUPdateReqBean purchaseInUPdateReqBean) {

    }

    @Override
    public void purchaseInUPdateResp(PurchaseInUPdateRespBean purchaseInUPdateRespBean) {

    }

    @Override
    public void purchaseInDelReq(PurchaseInDelReqBean purchaseInDelReqBean) {
        purchaseInOutDetailMI.purchaseInDelReq(purchaseInDelReqBean);
    }

    @Override
    public void purchaseInDelResp(PurchaseInDelRespBean purchaseInDelRespBean) {
        purchaseInOutDetailVI.purchaseInDelResp(purchaseInDelRespBean);
    }

    @Override
    public void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean user) {
        purchaseInOutDetailMI.purchaseInOutCommodityQueryReq(user);
    }

    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerRespBean) {
        purchaseInOutDetailVI.purchaseInOutCommodityQueryResp(commodityPagerRespBean);
    }

    /**
     * Inherited entry point for the info query; the request goes to the model, and its result
     * comes back through responseData below.
     */
    @Override
    public void requestData(PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean) {
        purchaseInOutDetailMI.requestData(purchaseInInfoQueryReqBean);
    }

    @Override
    public void responseData(PurchaseInInfoQueryRespBean purchaseInInfoQueryRespBean) {
        // The view's responseData uses this bean to finish the pull-to-refresh or load-more
        // animation, so a null bean reaches isLastDate() there and throws.
        purchaseInOutDetailVI.responseData(purchaseInInfoQueryRespBean);
    }
}
