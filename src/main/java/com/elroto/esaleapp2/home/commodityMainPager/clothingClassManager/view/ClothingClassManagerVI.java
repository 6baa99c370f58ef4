/*
 * Extends ViewI typed to AllClassInfosRespBean, so a screen can receive the class tree through
 * ViewI's responseData as well as through allClassInfosResp. The loading and message calls come
 * from ViewI.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;

/**
 * View contract for the clothing class screen. The class tree arrives through responseData, the
 * other replies through their own callbacks.
 */
public interface ClothingClassManagerVI extends ViewI<AllClassInfosRespBean> {

    /**
     * Takes the same bean type as responseData, so an implementation has to handle both entry
     * points.
     */
    void allClassInfosResp(AllClassInfosRespBean allClassInfosRespBean);

    void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean);

    void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean);

    void addClothingClassResp(AddClothingClassRespBean addClothingClassRespBean);
}
