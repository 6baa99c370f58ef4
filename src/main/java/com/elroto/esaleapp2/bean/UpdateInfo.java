/*
 * Plain bean filled field by field through setters. The version code is text, so it needs parsing
 * before any comparison with the installed code: as strings, "10" sorts before "9".
 */
package com.elroto.esaleapp2.bean;

/**
 * The newest app version the update server offers: its code, name, description and download url.
 */
public class UpdateInfo {
    private String versionCode;
    private String versionName;
    private String versionDescribe;
    private String url;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDescribe() {
        return versionDescribe;
    }

    public void setVersionDescribe(String versionDescribe) {
        this.versionDescribe = versionDescribe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
