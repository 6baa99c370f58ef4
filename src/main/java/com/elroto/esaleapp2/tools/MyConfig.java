/*
 * Holds app-wide static state: the two login version constants with the current choice, and a
 * shared CommoditySaleRankingRequestBean. Its static blocks set the text labels of SmartRefresh's
 * ClassicsHeader and ClassicsFooter. These labels are assigned only when this class is first
 * loaded.
 */
package com.elroto.esaleapp2.tools;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyConfig {

    public static final int LOGIN_VERSION_LS = 0;
    public static final int LOGIN_VERSION_ERP = 1;

    // LOGIN_VERSION_LS or LOGIN_VERSION_ERP
    public static int loginVersion = -1;

    public static CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;

    //经典刷新头
    static {
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
    }

    //经典加载
    static {
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "当前所有数据已经加载完毕";
    }
}
