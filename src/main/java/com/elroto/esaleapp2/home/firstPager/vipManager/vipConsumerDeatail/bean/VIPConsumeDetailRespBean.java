/*
 * Keeps the parsed main bean in its own field, with a plain getter and setter, beside the
 * ResponseBean base that is typed on the same bean.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

/**
 * Reply of the member consumption detail request; the parsed sections are in the main bean.
 */
public class VIPConsumeDetailRespBean extends ResponseBean<VIPConsumeDetailMainBean> {
    /**
     * Null until setVipConsumeDetailMainBean is called; the getter returns the reference as
     * stored.
     */
    private VIPConsumeDetailMainBean vipConsumeDetailMainBean;

    public VIPConsumeDetailMainBean getVipConsumeDetailMainBean() {
        return vipConsumeDetailMainBean;
    }

    public void setVipConsumeDetailMainBean(VIPConsumeDetailMainBean vipConsumeDetailMainBean) {
        this.vipConsumeDetailMainBean = vipConsumeDetailMainBean;
    }
}
