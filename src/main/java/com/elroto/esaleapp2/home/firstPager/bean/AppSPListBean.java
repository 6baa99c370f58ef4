/*
 * Plain data holder grouping a category name with its product items, with no logic.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

import java.util.List;

/**
 * One product category of the app product list: its name and the products in it.
 */
public class AppSPListBean {
    private String typeName;
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<AppProductItemBean> appProductItemBeans;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<AppProductItemBean> getAppProductItemBeans() {
        return appProductItemBeans;
    }

    public void setAppProductItemBeans(List<AppProductItemBean> appProductItemBeans) {
        this.appProductItemBeans = appProductItemBeans;
    }
}
