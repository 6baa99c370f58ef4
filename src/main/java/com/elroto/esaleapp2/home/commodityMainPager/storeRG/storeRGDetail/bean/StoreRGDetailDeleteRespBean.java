/*
 * Declares nothing of its own; everything it holds comes from ResponseBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class StoreRGDetailDeleteRespBean extends ResponseBean{
}
