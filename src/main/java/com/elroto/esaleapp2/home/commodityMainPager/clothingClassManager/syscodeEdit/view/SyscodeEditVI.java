/*
 * View contract for the system-code edit screen, receiving the generate response bean as its data
 * type.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;

public interface SyscodeEditVI extends ViewI<SyscodeGenerateRespBean> {
}
