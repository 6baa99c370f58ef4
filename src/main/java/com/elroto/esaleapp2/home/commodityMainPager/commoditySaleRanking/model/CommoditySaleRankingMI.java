package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

/**
 * 商品销售排行分类Model的接口
 */

public interface CommoditySaleRankingMI extends ModelI<CommoditySaleRankingRequestBean> {
}
