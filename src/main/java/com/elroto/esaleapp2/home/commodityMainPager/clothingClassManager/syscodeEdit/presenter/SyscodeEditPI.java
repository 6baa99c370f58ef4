/*
 * Presenter contract for the system-code edit screen, fixing the generic presenter's types to the
 * generate request bean in and the response bean out.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;

public interface SyscodeEditPI extends PresenterI<SyscodeGenerateReqBean,SyscodeGenerateRespBean> {
}
