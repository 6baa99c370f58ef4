/*
 * Collects product query filters as strings and serialises them into the request envelope.
 * getCommodityPagerRequest copies fourteen fields into "params", fixes version "1.1" and picks the
 * method name from MyConfig.loginVersion. It returns null if org.json reports an error. LBName,
 * KCType and KCSelection are held here but never sent.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品界面<br>
 */
public class CommodityPagerRequestBean {
    /*params 手机端向服务器发起查询的参数 */
    /*CKID  仓库号 */
    /*LikeEqual 根据筛选请求获得 */
    /*LikeEqulVal 根据筛选请求获得 */
    /*orderidx 根据筛选请求获得 */
    /*PicMode 是否带图片该条件可选择 */
    /*LBID 类别ID 可为空 */
    /*JijieID 季节ID 可为空 */
    /*minprice 价格区间最低 可为空  */
    /*maxprice 价格区间最高 可为空*/
    /*aWhereStr  一个条件放在与（and）后面的sql*/
    /*Only3Month 近3个月销售数量*/
    /*LoginID 登录者ID      （用于判断当前用户是否具有可查询的权限）*/
    /*KhID 查询数据中需要加入进货价时的客户编号 */
    /*PageID 分页展示----从0开始*/
    private String cangkuID = "";//仓库号
    private String likeEqual = "";//选择筛选，如：Name Contains
    private String likeEqulVal = "";//选择筛选时的条件
    private String orderidx = "";//排序：1 根据条型码正序   2根据类别正序     3根据商品名称正序    4根据零售价正序
    //             5根据条型码逆序   6根据类别逆序     7根据商品名称逆序    8根据零售价逆序
    private String picMode = "";//如果要图片则加上，否则不加
    private String LBID = "";//类别ID 可为空
    /**
     * Appears in toString but is not written into the request JSON.
     */
    private String LBName = "";//类别名称
    private String jijieID = "";//季节ID    可为空
    private String minprice = "";//价格区间最低 可为空
    private String maxprice = "";//价格区间最高 可为空
    private String aWhereStr = "";//一个条件放在 AND 后面
    private String only3Month = "";//查询近3月销售情况
    private String loginID = "";//登录的操作员
    private String khID = "";//查询数据中需要加入进货价时的客户编号
    private String pageID= "";//分页页号
    private String KCType= "";
    /**
     * Starts at 0 and, like KCType, is neither sent nor printed.
     */
    private int KCSelection=0;

    public int getKCSelection() {
        return KCSelection;
    }

    public void setKCSelection(int KCSelection) {
        this.KCSelection = KCSelection;
    }

    public String getKCType() {
        return KCType;
    }

    public void setKCType(String KCType) {
        this.KCType = KCType;
    }

    /**
     * Builds {"version":"1.1","method":...,"params":{...}} and logs the text through MyLog.e
     * before returning it. Each call creates new objects, so repeated calls reflect the fields'
     * current values.
     */
    public String getCommodityPagerRequest() {
        JSONObject mainObject = null;
        JSONObject parObject = null;
        try {
            mainObject = new JSONObject();
            parObject = new JSONObject();
            parObject.put("CKID", cangkuID);
            // The "" + prefix on LikeEqual, orderidx and PageID makes each value a string even
            // when the field is null, so a null goes out as the text "null".
            parObject.put("LikeEqual", "" + likeEqual);
            parObject.put("LikeEqulVal", likeEqulVal);
            parObject.put("orderidx", "" + orderidx);
            parObject.put("PicMode", picMode);
            parObject.put("LBID", LBID);
            parObject.put("JijieID", jijieID);
            parObject.put("minprice", minprice);
            parObject.put("maxprice", maxprice);
            parObject.put("aWhereStr", aWhereStr);
            parObject.put("Only3Month", only3Month);
            parObject.put("LoginID", loginID);
            parObject.put("KhID", khID);
            parObject.put("PageID", ""+pageID);
            mainObject.put("version", "1.1");
            // Only a loginVersion of exactly 1 selects AnService.New2015_IP_DQKCGJ; 0 and any
            // other value select SvrBasic.New2016_QuerySPXX.
            if (MyConfig.loginVersion==1){
                mainObject.put("method", "AnService.New2015_IP_DQKCGJ");
            }else {
                mainObject.put("method", "SvrBasic.New2016_QuerySPXX");
            }
            mainObject.put("params",parObject);
            MyLog.e(mainObject.toString());
            return mainObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prints LBName but omits KCType and KCSelection.
     */
    @Override
    public String toString() {
        return "CommodityPagerRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", likeEqual='" + likeEqual + '\'' +
                ", likeEqulVal='" + likeEqulVal + '\'' +
                ", orderidx='" + orderidx + '\'' +
                ", picMode='" + picMode + '\'' +
                ", LBID='" + LBID + '\'' +
                ", LBName='" + LBName + '\'' +
                ", jijieID='" + jijieID + '\'' +
                ", minprice='" + minprice + '\'' +
                ", maxprice='" + maxprice + '\'' +
                ", aWhereStr='" + aWhereStr + '\'' +
                ", only3Month='" + only3Month + '\'' +
                ", loginID='" + loginID + '\'' +
                ", khID='" + khID + '\'' +
                ", pageID='" + pageID + '\'' +
                '}';
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLikeEqual() {
        return likeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        this.likeEqual = likeEqual;
    }

    public String getLikeEqulVal() {
        return likeEqulVal;
    }

    public void setLikeEqulVal(String likeEqulVal) {
        this.likeEqulVal = likeEqulVal;
    }

    public String getOrderidx() {
        return orderidx;
    }

    public void setOrderidx(String orderidx) {
        this.orderidx = orderidx;
    }

    public String getPicMode() {
        return picMode;
    }

    public void setPicMode(String picMode) {
        this.picMode = picMode;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getJijieID() {
        return jijieID;
    }

    public void setJijieID(String jijieID) {
        this.jijieID = jijieID;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    /**
     * Once called, this replaces a null given to setaWhereStr with "" in the field itself. From
     * then on getCommodityPagerRequest also puts the empty string.
     */
    public String getaWhereStr() {
        if (aWhereStr==null){
            aWhereStr="";
        }
        return aWhereStr;
    }

    public void setaWhereStr(String aWhereStr) {
        this.aWhereStr = aWhereStr;
    }

    public String getOnly3Month() {
        return only3Month;
    }

    public void setOnly3Month(String only3Month) {
        this.only3Month = only3Month;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }

    /**
     * Parses the stored text on each call: "3" gives 3, while the default "" or any non-integer
     * text throws NumberFormatException.
     */
    public int getPageID() {
        return Integer.parseInt(pageID );
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getLBName() {
        return LBName;
    }

    public void setLBName(String LBName) {
        this.LBName = LBName;
    }
}
