/*
 * Declares the sales summary model contract by giving ModelI the SalesSummaryReqBean request type.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryReqBean;

public interface SalesSummaryMI extends ModelI<SalesSummaryReqBean> {
}
