/*
 * Declares the presenter contract for the item-list screen. On top of the generic request and
 * response pair from PresenterI, it adds a delete pair and a color-and-size pair.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;

public interface CommodityKanInfoPI extends PresenterI<CommodityKanInfoReqBean,CommodityKanInfoRespBean> {
    /**
     * Each Req method passes a request bean toward the model, and its matching Resp method hands
     * the result to the view, as CommodityKanInfoPImp shows.
     */
    public void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean);
    public void deletKuanResp(DeleteKuanRespBean deleteKuanReqBean);
    public void colorAndSizeReq(ColorAndSizeReqBean deleteKuanReqBean);
    public void colorAndSizeResp(ColorAndSizeRespBean deleteKuanReqBean);
}
