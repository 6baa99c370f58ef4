/*
 * Serves as the base activity of the clothing item screen. It sets the form layout and binds its
 * views once. It maps the contract's loading calls to the MyConfig progress toast, and its error
 * and warning calls to short toasts. All four reply callbacks are empty here, so a reply does
 * nothing unless it is overridden.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.tool.MyConfig;

/**
 * 新增/编辑商品款（MVP中的V）：设置布局并绑定视图；各回复由 ClothingClassManagerActivity 处理
 */
public class ClothingClassManagerVImp extends BaseActivity implements ClothingClassManagerVI {

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Must come before binding, because the views are looked up in this layout.
        setContentView(R.layout.clothing_class_manager_layout);
        // Binding resolves to ClothingClassManagerActivity's binder.
        ButterKnife.bind(this);
    }

    /**
     * 类别、季节、品牌等分类信息的反馈
     */
    @Override
    public void responseData(AllClassInfosRespBean allClassInfosRespBean) {

    }

    @Override
    public void allClassInfosResp(AllClassInfosRespBean allClassInfosRespBean) {

    }

    /**
     * 颜色、尺码的反馈
     */
    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean) {

    }

    /**
     * 删除款的反馈
     */
    @Override
    public void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean) {

    }

    /**
     * 保存款的反馈
     */
    @Override
    public void addClothingClassResp(AddClothingClassRespBean addClothingClassRespBean) {

    }

    @Override
    public void showLoading() {
        // Uses the same progress toast as the one-argument form, passing an empty message.
        MyConfig.showProgressToast(this, "");
    }

    @Override
    public void showLoading(String loadMessage) {
        MyConfig.showProgressToast(this, loadMessage);
    }

    @Override
    public void hideLoading() {
        MyConfig.hideProgressToast();
    }

    @Override
    public void error(String msg) {
        // The user sees errors and warnings the same way, as a short toast of the given text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void warning(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
