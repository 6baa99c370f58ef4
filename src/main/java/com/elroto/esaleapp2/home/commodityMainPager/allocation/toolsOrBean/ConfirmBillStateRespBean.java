/*
 * Adds no members to ResponseBean; it only gives the bill-state reply a type of its own.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class ConfirmBillStateRespBean extends ResponseBean {
}
