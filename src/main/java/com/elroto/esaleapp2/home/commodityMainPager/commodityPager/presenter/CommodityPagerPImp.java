/*
 * Presenter that joins a CommodityPagerVI view to a CommodityPagerMImp model. Each request method
 * passes its bean to the model, and each response method passes the model's result on to the view.
 * attachView must run before any request, since it creates the model and links this presenter to
 * it. detachView clears the view and unlinks the model. The isRunning flag gates only requestData,
 * not the size or class-info calls.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.bean.CommoditySizeReqBean;
import com.elroto.esaleapp2.bean.CommoditySizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.model.CommodityPagerMI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.model.CommodityPagerMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerVI;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

public class CommodityPagerPImp implements CommodityPagerPI {

    private CommodityPagerMI commodityPagerMI;
    private CommodityPagerVI commodityPagerVI;
    private boolean isRunning = true;

    @Override
    public void attachView(ViewI viewI) {
        isRunning = true;
        // The cast throws ClassCastException if the view passed in is not a CommodityPagerVI.
        commodityPagerVI = (CommodityPagerVI) viewI;
        // A new model is created on every attach, so a presenter attached again does not reuse the
        // earlier model.
        commodityPagerMI = new CommodityPagerMImp();
        commodityPagerMI.attachP(this);
    }

    @Override
    public void detachView() {
        // From here on requestData does nothing until attachView sets the flag again; the model
        // instance is kept but detached.
        isRunning = false;
        commodityPagerVI = null;
        if (commodityPagerMI != null) {
            commodityPagerMI.detachP();
        }
    }

    @Override
    public void requestData(CommodityPagerRequestBean requestBean) {
        if (isRunning) {
            commodityPagerVI.showLoading();
            isRunning = true;
            commodityPagerMI.requestData(requestBean);
        }
    }

    @Override
    public void responseData(CommodityPagerMainBean commodityPagerMainBean) {
        isRunning = true;
        commodityPagerVI.responseData(commodityPagerMainBean);
        // A message ID of 1 adds nothing more, 0 shows the message as a warning, and any other
        // value (for example 2 or -1) shows it as an error. In every case the view gets the data
        // first.
        if (commodityPagerMainBean.getMessgeID() == 1) {
        } else if (commodityPagerMainBean.getMessgeID() == 0) {
            commodityPagerVI.warning(commodityPagerMainBean.getMessgeStr());
        } else {
            commodityPagerVI.error(commodityPagerMainBean.getMessgeStr());
        }
    }

    /**
     * 商品尺寸
     *
     * @param commoditySizeReqBean
     */
    @Override
    public void commoditySizeReq(CommoditySizeReqBean commoditySizeReqBean) {
        commodityPagerMI.commoditySizeReq(commoditySizeReqBean);
    }

    @Override
    public void commoditySizeResp(CommoditySizeRespBean commoditySizeRespBean) {
        commodityPagerVI.commoditySizeResp(commoditySizeRespBean);
    }

    /**
     * 种类
     *
     * @param allClassInfosReqBean
     */
    @Override
    public void allClassInfoReq(AllClassInfosReqBean allClassInfosReqBean) {
        commodityPagerMI.allClassInfoReq(allClassInfosReqBean);
    }

    @Override
    public void allClassInfoResp(AllClassInfosRespBean allClassInfosRespBean) {
        commodityPagerVI.allClassInfoResp(allClassInfosRespBean);
    }
}
