/*
 * ResponseBean subtype that adds no fields or methods of its own.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class StoreRGDetailUpdateRespBean extends ResponseBean {

}
