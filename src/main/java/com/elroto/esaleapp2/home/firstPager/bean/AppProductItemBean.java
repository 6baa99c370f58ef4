/*
 * Holds one product entry: image link, name, description and target link. Every field starts as an
 * empty string, so the getters return "" rather than null until a setter stores another value.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

public class AppProductItemBean {
    private String SpImg="";
    private String SpName="";
    private String Describe="";
    private String Url="";

    public String getSpImg() {
        return SpImg;
    }

    public void setSpImg(String spImg) {
        SpImg = spImg;
    }

    public String getSpName() {
        return SpName;
    }

    public void setSpName(String spName) {
        SpName = spName;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
