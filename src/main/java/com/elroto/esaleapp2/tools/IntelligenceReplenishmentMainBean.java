/*
 * Extends ResponseBean with a list of IntelligenceReplenishmentBean rows, such as one built by
 * parseIntelligenceReplenishmentBeans; the list is null until its setter is called.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

public class IntelligenceReplenishmentMainBean extends ResponseBean {


    private List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans;

    public List<IntelligenceReplenishmentBean> getIntelligenceReplenishmentBeans() {
        return intelligenceReplenishmentBeans;
    }

    public void setIntelligenceReplenishmentBeans(List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans) {
        this.intelligenceReplenishmentBeans = intelligenceReplenishmentBeans;
    }
}
