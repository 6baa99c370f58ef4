/*
 * Relays clothing-class calls between the view and a model it creates itself. Each request method
 * forwards its bean to the model, and each response method forwards the model's bean to the view.
 * attachView casts the view to ClothingClassManagerVI, builds a fresh ClothingClassManagerMImp and
 * attaches itself to it, so it must run before any request, or the model field is still null.
 * Responses reach this class from the model's handleMessage.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.model.ClothingClassManagerMI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.model.ClothingClassManagerMImp;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view.ClothingClassManagerVI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;

public class ClothingClassManagerPImp implements ClothingClassManagerPI {

    /**
     * Both are set in attachView; detachView clears the view but keeps the model object.
     */
    private ClothingClassManagerVI clothingClassManagerVI;
    private ClothingClassManagerMI clothingClassManagerMI;

    @Override
    public void allClassInfosReq(AllClassInfosReqBean aReqBean) {

    }

    @Override
    public void allClassInfosResp(AllClassInfosRespBean allClassInfosRespBean) {

    }

    @Override
    public void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean) {
        clothingClassManagerMI.colorAndSizeReq(colorAndSizeReqBean);
    }

    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean) {
        // Runs on the model handler's thread, so the view receives the bean on that thread as
        // well.
        clothingClassManagerVI.colorAndSizeResp(colorAndSizeRespBean);
    }

    @Override
    public void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean) {
        clothingClassManagerMI.deletKuanReq(deleteKuanReqBean);
    }

    @Override
    public void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean) {
        clothingClassManagerVI.deletKuanResp(deleteKuanRespBean);
    }

    @Override
    public void addClothingClassReq(AddClothingClassReqBean addClothingClassReqBean) {
        clothingClassManagerMI.addClothingClassReq(addClothingClassReqBean);
    }

    @Override
    public void addClothingClassResp(AddClothingClassRespBean addClothingClassRespBean) {
        clothingClassManagerVI.addClothingClassResp(addClothingClassRespBean);
    }

    @Override
    public void attachView(ViewI viewI) {
        clothingClassManagerVI = (ClothingClassManagerVI) viewI;
        // A new model is built on each attach, so calling attachView again drops the old model
        // along with its stored beans.
        clothingClassManagerMI = new ClothingClassManagerMImp();
        clothingClassManagerMI.attachP(this);
    }

    @Override
    public void detachView() {
        clothingClassManagerVI = null;
        // The model stays referenced after this, and only a later attachView replaces it.
        clothingClassManagerMI.detachP();
    }

    @Override
    public void requestData(AllClassInfosReqBean aReqBean) {
        // Fetching class infos uses this path; the model sends it with tag 0 and answers through
        // responseData.
        clothingClassManagerMI.requestData(aReqBean);
    }

    @Override
    public void responseData(AllClassInfosRespBean allClassInfosRespBean) {
        // Called from the model's handleMessage for tag 0, with either the full parse or a bean
        // that carries only MessageID and MessageStr, -1 after a parse failure.
        clothingClassManagerVI.responseData(allClassInfosRespBean);
    }
}
