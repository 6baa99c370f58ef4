/*
 * Specializes ResponseBean so that its result list holds SalePriceCheckItem entries; it adds no
 * members of its own.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class SaleCheckRespBean extends ResponseBean<SalePriceCheckItem> {
}
