/*
 * Declares the presenter contract for the commodity pager. It adds two pairs of calls to the
 * request and response pair it gets from PresenterI. One pair is a request and response for
 * commodity sizes, and the other is for all class infos. Each pair uses its own request and
 * response beans.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.bean.CommoditySizeReqBean;
import com.elroto.esaleapp2.bean.CommoditySizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

public interface CommodityPagerPI extends PresenterI<CommodityPagerRequestBean, CommodityPagerMainBean> {
    void commoditySizeReq(CommoditySizeReqBean commoditySizeReqBean);

    void commoditySizeResp(CommoditySizeRespBean commoditySizeRespBean);

    void allClassInfoReq(AllClassInfosReqBean allClassInfosReqBean);

    void allClassInfoResp(AllClassInfosRespBean allClassInfosRespBean);
}
