/*
 * Response wrapper that pairs the parsed sales rows with the status id and message inherited from
 * ResponseBean; SingleGoodsSaleMImp fills both and hands the wrapper to the presenter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.List;

public class SingleGoodsSaleBean extends ResponseBean {

    List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans;

    public List<SingleGoodsSaleRespBean> getSingleGoodsSaleRespBeans() {
        return singleGoodsSaleRespBeans;
    }

    public void setSingleGoodsSaleRespBeans(List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans) {
        this.singleGoodsSaleRespBeans = singleGoodsSaleRespBeans;
    }
}
