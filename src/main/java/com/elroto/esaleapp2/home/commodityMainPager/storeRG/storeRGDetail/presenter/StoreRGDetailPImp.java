/*
 * Passes each store-return detail request from the view to a StoreRGDetailMImp model and each
 * model reply back to the view unchanged. attachView must run before any request method, since the
 * model is null until then and again after detachView. Replies that arrive after detachView are
 * dropped by a null check on the view, so a late reply never reaches a closed screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.model.StoreRGDetailMI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.model.StoreRGDetailMImp;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view.StoreRGDetailVI;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

/**
 * 要货单详情（MVP中的P）：请求交给 model，回复原样交给 view（成功与否由 view 按 MessgeID 判断）
 */
public class StoreRGDetailPImp implements StoreRGDetailPI {
    private StoreRGDetailVI storeRGDetailVI;
    private StoreRGDetailMI storeRGDetailMI;

    @Override
    public void attachView(ViewI viewI) {
        // The attached view must implement StoreRGDetailVI.
        storeRGDetailVI = (StoreRGDetailVI) viewI;
        // A new model is created on every attach and bound back through attachP, so its results
        // come in through the *Resp methods below.
        storeRGDetailMI = new StoreRGDetailMImp();
        storeRGDetailMI.attachP(this);
    }

    @Override
    public void detachView() {
        // The null check lets detachView run safely before any attach or more than once.
        if (storeRGDetailMI != null) {
            storeRGDetailMI.detachP();
        }
        storeRGDetailMI = null;
        storeRGDetailVI = null;
    }

    /**
     * 要货单商品列表
     */
    @Override
    public void requestData(StoreRGDetailReqBean storeRGDetailReqBean) {
        // Requires an attached presenter; storeRGDetailMI is null before attachView and after
        // detachView.
        storeRGDetailMI.requestData(storeRGDetailReqBean);
    }

    @Override
    public void responseData(StoreRGDetailRespBean storeRGDetailRespBean) {
        // Delivers nothing once the view has been detached; the same check guards every reply
        // method below.
        if (storeRGDetailVI != null) {
            storeRGDetailVI.responseData(storeRGDetailRespBean);
        }
    }

    @Override
    public void storeRGDetailAddReq(StoreRGDetailAddReqBean storeRGDetailAddReqBean) {
        storeRGDetailMI.storeRGDetailAddReq(storeRGDetailAddReqBean);
    }

    @Override
    public void storeRGDetailAddResp(StoreRGDetailAddRespBean storeRGDetailAddRespBean) {
        if (storeRGDetailVI != null) {
            storeRGDetailVI.storeRGDetailAddResp(storeRGDetailAddRespBean);
        }
    }

    @Override
    public void storeRGDetailUpdateReq(StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean) {
        storeRGDetailMI.storeRGDetailUpdateReq(storeRGDetailUpdateReqBean);
    }

    @Override
    public void storeRGDetailUpdateResp(StoreRGDetailUpdateRespBean storeRGDetailUpdateRespBean) {
        if (storeRGDetailVI != null) {
            storeRGDetailVI.storeRGDetailUpdateResp(storeRGDetailUpdateRespBean);
        }
    }

    @Override
    public void storeRGDetailDeleteReq(StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean) {
        storeRGDetailMI.storeRGDetailDeleteReq(storeRGDetailDeleteReqBean);
    }

    @Override
    public void storeRGDetailDeleteResp(StoreRGDetailDeleteRespBean storeRGDetailDeleteRespBean) {
        if (storeRGDetailVI != null) {
            storeRGDetailVI.storeRGDetailDeleteResp(storeRGDetailDeleteRespBean);
        }
    }

    /**
     * 扫码或选择后按条码查询商品
     */
    @Override
    public void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean) {
        // Forwarded as is; the matching CommodityPagerMainBean reply returns through
        // purchaseInOutCommodityQueryResp.
        storeRGDetailMI.purchaseInOutCommodityQueryReq(commodityPagerRequestBean);
    }

    @Override
    public void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean) {
        if (storeRGDetailVI != null) {
            storeRGDetailVI.purchaseInOutCommodityQueryResp(commodityPagerMainBean);
        }
    }
}
