/*
 * Binds the generic model contract to BusinessStatementReqBean as its request type.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementReqBean;

public interface BusinessStatementMI extends ModelI<BusinessStatementReqBean>
{
}
