/*
 * Response wrapper that adds a parsed OtherStockVerticalMainBean to the fields inherited from
 * ResponseBean, so one object carries both the status and the grouped stock data.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class OtherStockVerticalRespBean extends ResponseBean {
    OtherStockVerticalMainBean otherStockVerticalMainBean;

    public OtherStockVerticalMainBean getOtherStockVerticalMainBean() {
        return otherStockVerticalMainBean;
    }

    public void setOtherStockVerticalMainBean(OtherStockVerticalMainBean otherStockVerticalMainBean) {
        this.otherStockVerticalMainBean = otherStockVerticalMainBean;
    }
}
