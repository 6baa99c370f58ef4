/*
 * Relays system-code generate requests from the view to a model and passes the model's responses
 * back to the view. attachView must run first: it stores the view and creates and attaches the
 * model, which requestData and detachView then use.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.model.SyscodeEditMI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.model.SyscodeEditMImp;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view.SyscodeEditVI;

public class SyscodeEditPImp implements SyscodeEditPI {

    private SyscodeEditMI syscodeEditMI;
    private SyscodeEditVI syscodeEditVI;

    @Override
    public void attachView(ViewI vi) {
        // The cast throws ClassCastException unless the view implements SyscodeEditVI.
        syscodeEditVI = (SyscodeEditVI) vi;
        syscodeEditMI = new SyscodeEditMImp();
        // Lets the model call responseData on this presenter when results arrive.
        syscodeEditMI.attachP(this);
    }

    @Override
    public void detachView() {
        syscodeEditMI.detachP();
    }

    @Override
    public void requestData(SyscodeGenerateReqBean syscodeGenerateReqBean) {
        syscodeEditMI.requestData(syscodeGenerateReqBean);
    }

    @Override
    public void responseData(SyscodeGenerateRespBean syscodeGenerateRespBean) {
        // Hands the response straight to the view without inspecting it.
        syscodeEditVI.responseData(syscodeGenerateRespBean);
    }
}
