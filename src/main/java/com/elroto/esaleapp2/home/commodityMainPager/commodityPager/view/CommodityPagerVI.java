/*
 * View contract for the commodity pager. It gets CommodityPagerMainBean results through ViewI and
 * adds callbacks for the commodity size and all-class-info responses that the presenter forwards.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.bean.CommoditySizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;

public interface CommodityPagerVI extends ViewI<CommodityPagerMainBean> {
    void commoditySizeResp(CommoditySizeRespBean commoditySizeRespBean);

    void allClassInfoResp(AllClassInfosRespBean allClassInfosRespBean);
}
