/*
 * Declares the callbacks the item-list view receives: the generic list response from ViewI, plus
 * the results of a delete and of a color-and-size lookup.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;

public interface CommodityKanInfoVI extends ViewI<CommodityKanInfoRespBean> {
    public void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean);
    public void colorAndSizeResp(ColorAndSizeRespBean deleteKuanRespBean);
}
