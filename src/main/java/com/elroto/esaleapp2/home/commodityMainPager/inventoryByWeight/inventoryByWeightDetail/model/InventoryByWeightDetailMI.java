package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.model;

import android.app.Activity;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;

/**
 * Each request method returns void, so results come back by some other route, not by return value.
 */
public interface InventoryByWeightDetailMI extends ModelI {
    /**
     * 初始化数据
     * @param mActivity 当前页面
     * @param splb      商品类别
     */
    void initData(Activity mActivity,int splb);

    /**
     * 根据款号id,初始化扫描项目
     * @param id     款号id
     * @param billId 订单Id
     */
    void initByGroupIDReq(int id,String billId);

    /**
     * 扫描商品条码
     * @param barCode    条码
     * @param syscode    系统款号
     */
    void scanGroupItemReq(String barCode,int syscode);

    /**
     * 对称重商品的处理
     */
    void scanGroupItemsReq();

    /**
     * 扫描汇总数据
     * @param style   扫描单据类型
     */
    void scanOverviewReq(int style);

    /**
     * 款号改变
     * @param g 改变的款号
     */
    void changeGroupQtyrReq(ScanGroupItem g);

    /**
     * 更改扫码项目
     * @param g       更改后的款号，一个款号可能包含多个扫码项目
     * @param item    改变的扫码项目
     */
    void changScanItemReq(ScanGroupItem g, ScanItem item);

    /**
     * 保存扫描数据
     * @param jsonObject 扫描数据
     */
    void saveScanData(String jsonObject);
}
