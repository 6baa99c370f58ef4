package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;

/*描述：全年/全月销售分析*/
public interface SalesAnalysisVI extends ViewI<SalesAnalysisRespBean> {


}
