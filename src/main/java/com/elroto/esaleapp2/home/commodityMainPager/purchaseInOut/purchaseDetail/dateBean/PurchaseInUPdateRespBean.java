/*
 * Declares a class without fields or methods; its instances carry no data.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

public class PurchaseInUPdateRespBean {
}
