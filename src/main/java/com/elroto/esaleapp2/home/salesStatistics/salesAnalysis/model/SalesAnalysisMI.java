/*
 * Model contract for sales analysis: a model that takes a SalesAnalysisReqBean as its request
 * type.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisReqBean;

public interface SalesAnalysisMI extends ModelI<SalesAnalysisReqBean> {


}
