/*
 * Model contract for the sales detail screen, tied to SalesSummaryDetailReqBean; it adds nothing
 * beyond ModelI.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailReqBean;

public interface SalesSummaryDetailMI extends ModelI<SalesSummaryDetailReqBean> {
}
