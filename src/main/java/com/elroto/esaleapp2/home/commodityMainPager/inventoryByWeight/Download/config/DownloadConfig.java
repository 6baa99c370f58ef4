/*
 * Holds process-wide settings for the download and inventory screens: task-type codes, request
 * codes used between screens, server endpoints, storage key names and a few mutable flags. The
 * final fields are fixed values. The non-final static fields can be reassigned at runtime, and
 * every reader in the process then sees the new value.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.config;

public class DownloadConfig {

    /**
     * Mutable and shared by all code in the process; it starts as an empty string.
     */
    public static String TEMP_BILL_NO="";
    public static boolean IS_BACK_VERSION_MORE_8_2 =true;
    /**
     * 1 是门店调度，0是盘点
     */
    public static final int ALLOCATION_TYPE=1;//门店调度
    public static final int INVENTORY_TYPE=0;//盘点
    public static final int ALLOCATION_CODE=10;//门店调度
    /**
     * Has the same value as ALLOCATION_TYPE, so a bare 1 cannot tell the two schemes apart;
     * compare only against codes from the same scheme.
     */
    public static final int DISTRIBUTE =1; //调度
    public static final int UN_KNOWN_TASK_TYPE =2; //未知类型
    public static final int WEIGHT_INVENTORY_TASK_TYPE =3; //按重盘点

    public static final int SCAN_CODE_REQ_CODE=0;

    /**
     * Not final, so the server address can be replaced at runtime. HTTP_PIC_URL ends with an open
     * query parameter, so callers append the picture id to it.
     */
    public static String SERVER_URL="http://rpc-server.example:8890/RPC";
    public static String HTTP_PIC_URL="http://203.0.113.20:13890/img?scale=0&spid=";

    public static final String LOGIN_URL="http://203.0.113.10:4689/RPC";
    public static final String UP_LOAD_URL="http://203.0.113.10:899/Pans/AddPans";
    public static final String TC_EXPTION_UPLOAD="YOUR_BUGLY_APP_ID";
    public static final String UPDATE_URL="http://vendor-site.example/panUpdate.txt";

    /**
     * Each key's value matches its own name. DownloadMImp saves the download timestamp under the
     * literal "STORE_DOWLOAD_TIME_STAMP", so renaming that constant's value would split reads from
     * writes.
     */
    public static final String LAST_LOGIN_CK="LAST_LOGIN_CK";
    public static final String LAST_LOGIN_PORT="LAST_LOGIN_PORT";
    public static final String CURRENT_LOGIN_PORT="CURRENT_LOGIN_PORT";
    public static final String DATA_DIR="esale_data";
    public static final String IS_HAVE_DATA_DIR="IS_HAVE_DATA_DIR";
    public static final String SEARCH_ARR_STR="SEARCH_ARR_STR";
    /**
     * Delimiter for packing a string array into one stored string; an element that contains this
     * character would split into extra elements on reading.
     */
    public static final String STR_ARR_SPLIT="¿";
    public static final String TASK_TYPE="TASK_TYPE";
    public static final String STORE_DOWLOAD_TIME_STAMP="STORE_DOWLOAD_TIME_STAMP";
    public static final String  TEMP_TASK_ID="TEMP_TASK_ID";
    public static final String  IS_DOWLOAD_MODE="IS_DOWLOAD_MODE";
    public static final String  SEARCH_STO_KEY="SEARCH_STO_KEY";

    public static boolean IS_ENABLE_STO =false;//显示查询调拨单
    public static boolean IS_ALTER_BILL =false;//是否修改单据
    public static final int  INVENTORY_TASK_ID=-110;

    /**
     * Request codes for screens and activities. SEARCH_STO_MODE reuses the value 1, and
     * LOGIN_SCAN_CODE and SCAN_CODE_REQ_CODE both use 0, so each code is only unique within its
     * own use.
     */
    public static final int MY_ACTIVITY_CODE=1;
    public static final int FRAGMENT_HOME_CODE=2;
    public static final int FRAGMENT_COMMODITY_CODE=3;
    public static final int FRAGMENT_INVENTORY_CODE=4;
    public static final int ACTIVITY_HISTORRY_CONDITION_SELECT=5;
    public static final int ACTIVITY_COMMODITY_DETAILS=6;
    public static final int SUMMI_SCANNING_CODE=7;
    public static final int ACTIVITY_SEARCH_CODE= 8;
    public static final int  COMMODITY_DETAILS_REQUEST_CODE=9;
    public static final int SCANNING_COMMODITY_CODE=22;
    public static final int  SEARCH_STO_MODE=1;
    public static final int LOGIN_SCAN_CODE=0;


}
