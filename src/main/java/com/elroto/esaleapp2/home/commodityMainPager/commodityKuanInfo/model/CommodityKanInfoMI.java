/*
 * Extends ModelI, bound to CommodityKanInfoReqBean, with two further requests, delete and
 * colour-and-size; CommodityKanInfoMImp implements it and answers each request through the
 * presenter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;

public interface CommodityKanInfoMI extends ModelI<CommodityKanInfoReqBean> {

    void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean);
    void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean);
}
