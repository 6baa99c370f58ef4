/*
 * Static strings: a reassignable APP_ID and a constant WX_CODE.
 */
package com.elroto.esaleapp2.tools;

public class WXConfig {
    public static String APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_CODE = "WX_CODE";
}
