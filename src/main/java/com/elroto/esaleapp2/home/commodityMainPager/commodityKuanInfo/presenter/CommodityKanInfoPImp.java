/*
 * Connects the item-list view to its model by plain forwarding: each request method passes its
 * bean straight to the model, and each response method passes the model's result straight to the
 * view. attachView must run first because it is the only place that sets both fields, so a request
 * before it would hit a null model. The model receives this presenter through attachP so it can
 * call the response methods back.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.model.CommodityKanInfoMI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.model.CommodityKanInfoMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view.CommodityKanInfoVI;

public class CommodityKanInfoPImp implements CommodityKanInfoPI  {
    private CommodityKanInfoMI commodityKanInfoMI;
    private CommodityKanInfoVI commodityKanInfoVI;



    @Override
    public void colorAndSizeReq(ColorAndSizeReqBean deleteKuanReqBean) {
        commodityKanInfoMI.colorAndSizeReq(deleteKuanReqBean);
    }

    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean deleteKuanReqBean) {
        commodityKanInfoVI.colorAndSizeResp(deleteKuanReqBean);
    }

    @Override
    public void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean) {
        commodityKanInfoMI.deletKuanReq(deleteKuanReqBean);
    }

    @Override
    public void deletKuanResp(DeleteKuanRespBean deleteKuanReqBean) {
        commodityKanInfoVI.deletKuanResp(deleteKuanReqBean);
    }

    @Override
    public void attachView(ViewI viewI) {
        // Because of the cast, only a CommodityKanInfoVI may be attached; any other ViewI throws
        // ClassCastException.
        commodityKanInfoVI = (CommodityKanInfoVI)viewI;
        // A new model is built on every attach, so calling attachView twice replaces the earlier
        // model.
        commodityKanInfoMI = new CommodityKanInfoMImp();
        commodityKanInfoMI.attachP(this);
    }

    @Override
    public void detachView() {
        commodityKanInfoMI.detachP();
    }

    @Override
    public void requestData(CommodityKanInfoReqBean reqBean) {
        commodityKanInfoMI.requestData(reqBean);
    }

    @Override
    public void responseData(CommodityKanInfoRespBean respBean) {
        commodityKanInfoVI.responseData(respBean);
    }
}
