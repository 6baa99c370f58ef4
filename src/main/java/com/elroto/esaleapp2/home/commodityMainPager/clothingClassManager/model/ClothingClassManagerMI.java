/*
 * Declares the model side of the clothing-class screen, with one method per server request that
 * each take a request bean; attachP, detachP and requestData for the class-info list come from
 * ModelI, typed on AllClassInfosReqBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;

public interface ClothingClassManagerMI extends ModelI<AllClassInfosReqBean>{

    void allClassInfosReq(AllClassInfosReqBean aReqBean);

    void addClothingClassReq(AddClothingClassReqBean addClothingClassReqBean);

    void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean);

    void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean);
}
