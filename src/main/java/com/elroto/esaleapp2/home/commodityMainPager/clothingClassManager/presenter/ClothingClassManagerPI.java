/*
 * Declares what the clothing-class presenter offers: paired request and response methods for the
 * class list, adding a class, colors and sizes, and deleting, typed through PresenterI on the
 * class-info beans.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;

public interface ClothingClassManagerPI extends PresenterI<AllClassInfosReqBean,AllClassInfosRespBean>{

    void allClassInfosReq(AllClassInfosReqBean aReqBean);

    /**
     * The shown model delivers class infos through responseData from PresenterI, not through this
     * method.
     */
    void allClassInfosResp(AllClassInfosRespBean allClassInfosRespBean);

    void addClothingClassReq(AddClothingClassReqBean addClothingClassReqBean);

    /**
     * The model calls this and the other Resp methods from its handleMessage after parsing the
     * reply; the Req methods are the ones that forward to the model.
     */
    void addClothingClassResp(AddClothingClassRespBean addClothingClassRespBean);

    void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean);

    void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean);

    void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean);

    void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean);
}
