/*
 * Declares the business statement view contract, with ViewI's data type fixed to
 * BusinessStatementRespBean.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;

public interface BusinessStatementVI extends ViewI<BusinessStatementRespBean> {
}
