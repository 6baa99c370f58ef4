/*
 * Presenter contract for the business statement screen, fixing the request type of PresenterI to
 * BusinessStatementReqBean and the response type to BusinessStatementRespBean.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementReqBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;

public interface BusinessStatementPI extends PresenterI<BusinessStatementReqBean, BusinessStatementRespBean> {
}
