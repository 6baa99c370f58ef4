/*
 * VerifyCodeActivity.readForm fills it only after every check passes: a trimmed phone of 1
 * followed by ten digits, and three trimmed, non-empty texts. The bean itself checks nothing, so
 * values set anywhere else carry no such guarantee, and each field is null until set.
 */
package com.elroto.esaleapp2.bean;

/**
 * Company details entered when registering through WeChat: the super user's phone, the company
 * name, its business and its size.
 */
public class WXRegisterReqBean {
    private String superUserPhone;
    private String companyName;
    private String companyBusiness;
    private String companyScale;

    public String getSuperUserPhone() {
        return superUserPhone;
    }

    public void setSuperUserPhone(String superUserPhone) {
        this.superUserPhone = superUserPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyBusiness() {
        return companyBusiness;
    }

    public void setCompanyBusiness(String companyBusiness) {
        this.companyBusiness = companyBusiness;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }
}
