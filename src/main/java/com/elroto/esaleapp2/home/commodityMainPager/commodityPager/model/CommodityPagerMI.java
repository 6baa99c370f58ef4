/*
 * The model contract for the commodity pager: the inherited request for commodity data, plus
 * requests for size tables and category lists.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.bean.CommoditySizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

public interface CommodityPagerMI extends ModelI<CommodityPagerRequestBean> {
    void commoditySizeReq(CommoditySizeReqBean req);
    void allClassInfoReq(AllClassInfosReqBean req);
}
