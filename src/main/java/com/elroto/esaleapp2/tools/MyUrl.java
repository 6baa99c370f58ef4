/*
 * Holds the endpoint URLs the app calls, built by appending fixed paths to base addresses that a
 * JVM system property may override. The final constants are computed once when the class
 * initializes, so any property override must be set before the first access to MyUrl.
 */
package com.elroto.esaleapp2.tools;

public class MyUrl {

    public static final String WX_SERVER_URL = System.getProperty("MyUrl.WX_SERVER_URL", "http://www.app-server.example");
    public static final String GET_WX_USERINFO_URL = WX_SERVER_URL + "/wechatLogin";
    public static final String GET_PHONE_VERIFY_CODE_URL = WX_SERVER_URL + "/captcha/getcapv2?data=";
    public static final String PHONE_VERIFY_CODE_URL = WX_SERVER_URL + "/captcha/verifycode";
    public static final String PRODUCT_REQ_URL = WX_SERVER_URL + "/AppProduct";

    public static final String SJ_URL = WX_SERVER_URL + "/smsmobile/getaccess";

    /**
     * A second, separately overridable base. The login and registration paths below hang off it
     * rather than off WX_SERVER_URL.
     */
    public static final String JF_SERVER_URL = System.getProperty("MyUrl.JF_SERVER_URL", "http://203.0.113.10:8180");
    public static final String WX_LOGIN_URL = JF_SERVER_URL + "/UserLogin";
    public static final String WX_REGISTER_URL = JF_SERVER_URL + "/SuperUserNew";

    /* 服务器 */
    public static String SERVER_URL = "";
    /**
     * These server and picture bases are mutable and start empty, so a URL built from them before
     * they are assigned carries no host.
     */
    public static String SERVER_URL_NO_RPC = "";
    public static String PIC_URL = "";
    public static String PIC_NO_A_TYPE_URL = "";
    public static String PIC_KUAN_URL = "";
    public static String PIC_KUAN_SE_URL = "";
    /**
     * Unlike the constants above, this and the two page addresses below are non-final, so they can
     * be reassigned at run time after the property default is read.
     */
    public static String UPDATE_URL = System.getProperty("MyUrl.UPDATE_URL", "http://www.update-server.example/esale3.txt");

    public static String h5_VipMingXi = System.getProperty("MyUrl.h5_VipMingXi", "http://203.0.113.20:898/#/mobileHelper/VIPConsumption?call=0");
    public static String h5_VipMingXi2 = System.getProperty("MyUrl.h5_VipMingXi2", "http://203.0.113.20:898/#/mobileHelper/VIPReport?call=0");

    public static final String WE_CHAT_LOGIN = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=放你的appid&secret=放你的secret";

    public static final String WE_CHAT_LOGIN_SECOND = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=上一步获取的accesstoken&type=2";

    public static final String WE_CHAT_LOGIN_THIRD = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=上一步获取的accesstoken&type=2";

    public static final String WE_CHAT_LOGIN_FOURTH = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=上一步获取的accesstoken&type=2";


}
