/*
 * Fixes ModelI's type parameter to SyscodeGenerateReqBean, the argument type of requestData in the
 * implementation.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;

public interface SyscodeEditMI extends ModelI<SyscodeGenerateReqBean>{
}
