/*
 * Holds one commodity style record, mostly as String fields, together with three lists of
 * ColorAndSizeitemBean items. Apart from plain accessors, getColorStr and getSizeStr flatten the
 * colour and size lists into four-element String rows, and getSp_salePrice normalises the stored
 * sale price each time it is read. The lists are stored and returned by reference, so the row
 * builders iterate whatever list was last passed to setColorItems or setCmItems.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityKuanItemBean {

    /**
     * Each String field has a plain getter and setter. Only the sale price getter changes its
     * value on the way out, so every other field reads back exactly as it was set, null included.
     */
    private String id;
    private String kuanid;
    private String kuan;
    private String spname;
    private String ph;
    private String cfid;
    private String ppid;
    private String lbid;
    private String cmzid;
    private String yszid;
    private String jjid;
    private String spcf;
    private String sppp;
    private String splb;
    /**
     * Returned raw by getSp_costprice, as are sp_pfprice and sp_unitprice by their getters, unlike
     * the sale price. Callers must parse these themselves, and an empty or null value passes
     * through unchanged.
     */
    private String sp_costprice;
    private String spjj;
    private String spyear;
    private String imgurl;
    private String imgsmallurl;
    private String cost_agio;
    private String createdate;


    /**
     * Returns the stored list itself, not a copy, so edits made through it change what getColorStr
     * produces.
     */
    public List<ColorAndSizeitemBean> getColorItems() {
        return colorItems;
    }

    public void setColorItems(List<ColorAndSizeitemBean> colorItems) {
        this.colorItems = colorItems;
    }
    /**
     * Builds one row per colour item, in list order, as {getYSID(), "-1", getSPYS(), ysCount as
     * text}. The second slot is always the literal "-1", and the fourth repeats the same count on
     * every row. With ysCount 3 and two items whose IDs are "7" and "9", the result holds two rows
     * led by "7" and "9", both ending in "3". colorItems must have been set first: iterating a
     * null list throws NullPointerException, while an empty list gives an empty result.
     */
    public List<String[]> getColorStr(int ysCount){
        List<String[]> str=new ArrayList<>();
        for(ColorAndSizeitemBean colorAndSizeitemBean:colorItems){
            // ysCount + "" turns the int into decimal text, so 12 becomes "12".
            str.add(new String[]{colorAndSizeitemBean.getYSID(),"-1",colorAndSizeitemBean.getSPYS(),ysCount+""});
        }
        return  str;
    }
    /**
     * Mirrors getColorStr for cmItems, taking getCMID() and getSPCM() in place of the colour
     * getters. The parameter keeps the name ysCount but only fills the fourth slot of each row.
     * The same null and empty rules apply to cmItems.
     */
    public List<String[]> getSizeStr(int ysCount){
        List<String[]> str=new ArrayList<>();
        for(ColorAndSizeitemBean colorAndSizeitemBean:cmItems){
            str.add(new String[]{colorAndSizeitemBean.getCMID(),"-1",colorAndSizeitemBean.getSPCM(),ysCount+""});
            // Logs each pair as "cc:" + CMID + "|" + SPCM, so an item with CMID "4" logs "cc:4|"
            // followed by its SPCM text.
            MyLog.e("cc:"+colorAndSizeitemBean.getCMID()+"|"+colorAndSizeitemBean.getSPCM());
        }
        return  str;
    }


    /**
     * Source list for getColorStr, null until setColorItems is called.
     */
    private List<ColorAndSizeitemBean> colorItems;

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getKcnote() {
        return kcnote;
    }

    public void setKcnote(String kcnote) {
        this.kcnote = kcnote;
    }

    private String kcnote;

    public String getYszid() {
        return yszid;
    }

    public void setYszid(String yszid) {
        this.yszid = yszid;
    }

    public String getCmzid() {
        return cmzid;
    }

    public void setCmzid(String cmzid) {
        this.cmzid = cmzid;
    }

    public List<ColorAndSizeitemBean> getCmItems() {
        return cmItems;
    }

    public void setCmItems(List<ColorAndSizeitemBean> cmItems) {
        this.cmItems = cmItems;
    }

    /**
     * Source list for getSizeStr, null until setCmItems is called.
     */
    private List<ColorAndSizeitemBean> cmItems;

    public List<ColorAndSizeitemBean> getYscmItems() {
        return yscmItems;
    }

    public void setYscmItems(List<ColorAndSizeitemBean> yscmItems) {
        this.yscmItems = yscmItems;
    }

    /**
     * Reached only through its getter and setter; nothing else in this class reads it.
     */
    private List<ColorAndSizeitemBean> yscmItems;

    public String getSp_pfprice() {
        return sp_pfprice;
    }

    public void setSp_pfprice(String sp_pfprice) {
        this.sp_pfprice = sp_pfprice;
    }

    private String  sp_pfprice;

    public String getKuanid() {
        return kuanid;
    }

    public void setKuanid(String kuanid) {
        this.kuanid = kuanid;
    }

    public String getPfagio() {
        return pfagio;
    }

    public void setPfagio(String pfagio) {
        this.pfagio = pfagio;
    }

    public String getZxstandardid() {
        return zxstandardid;
    }

    public void setZxstandardid(String zxstandardid) {
        this.zxstandardid = zxstandardid;
    }

    private String zxstandardid;

    public String getSpzxstandard() {
        return spzxstandard;
    }

    public void setSpzxstandard(String spzxstandard) {
        this.spzxstandard = spzxstandard;
    }

    private String spzxstandard;

    public String getSpprovider() {
        return spprovider;
    }

    public void setSpprovider(String spprovider) {
        this.spprovider = spprovider;
    }

    private String spprovider;

    public String getImgsmallurl() {
        return imgsmallurl;
    }

    public void setImgsmallurl(String imgsmallurl) {
        this.imgsmallurl = imgsmallurl;
    }

    private String pfagio;


    public String getCost_agio() {
        return cost_agio;
    }

    public void setCost_agio(String cost_agio) {
        this.cost_agio = cost_agio;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }


    public String getRownumber() {
        return rownumber;
    }

    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    private String rownumber;

    public String getSale_agio() {
        return sale_agio;
    }

    public void setSale_agio(String sale_agio) {
        this.sale_agio = sale_agio;
    }

    private String sale_agio;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    private String orderid;

    public String getBsf() {
        return bsf;
    }

    public void setBsf(String bsf) {
        this.bsf = bsf;
    }

    private String bsf;

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    private String modeltype;

    /**
     * Treats null and "" alike by writing "0" back into the field, so this getter changes state,
     * and later reads see "0" until the setter replaces it. The text is then parsed with
     * Double.parseDouble and passed, with 2, to NumberUtils.setDecimalNumber; prefixing "" turns
     * that result into a String. A value such as "12.5" is parsed to 12.5 before formatting, while
     * non-numeric text such as "abc" makes parseDouble throw NumberFormatException to the caller.
     */
    public String getSp_salePrice() {
        if(sp_salePrice==null||sp_salePrice.equals("")){
            sp_salePrice="0";
        }
        return ""+NumberUtils.setDecimalNumber(2,Double.parseDouble(sp_salePrice)) ;
    }

    /**
     * Stores the text as given; normalisation happens only when getSp_salePrice reads it.
     */
    public void setSp_salePrice(String sp_salePrice) {
        this.sp_salePrice = sp_salePrice;
    }

    private String sp_salePrice;

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    private String providerid;
    private  String attribute;

    public String getYearid() {
        return yearid;
    }

    public void setYearid(String yearid) {
        this.yearid = yearid;
    }

    private String yearid;

    public String getSp_costprice() {
        return sp_costprice;
    }

    public void setSp_costprice(String sp_costprice) {
        this.sp_costprice = sp_costprice;
    }

    private String agiotypeid;
    public String getAgiotypeid() {
        return agiotypeid;
    }

    public void setAgiotypeid(String agiotypeid) {
        this.agiotypeid = agiotypeid;
    }
    public String getSpagiotype() {
        return spagiotype;
    }

    public void setSpagiotype(String spagiotype) {
        this.spagiotype = spagiotype;
    }

    private String spagiotype;
    public String getSpyear() {
        return spyear;
    }

    public void setSpyear(String spyear) {
        this.spyear = spyear;
    }

    public String getSpunit() {
        return spunit;
    }

    public void setSpunit(String spunit) {
        this.spunit = spunit;
    }

    private String spunit;
    public String getSpnote() {
        return spnote;
    }

    public void setSpnote(String spnote) {
        this.spnote = spnote;
    }

    private String spnote;
    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSp_unitprice() {
        return sp_unitprice;
    }

    public void setSp_unitprice(String sp_unitprice) {
        this.sp_unitprice = sp_unitprice;
    }

    private String sp_unitprice;
    public String getSppp() {
        return sppp;
    }

    public void setSppp(String sppp) {
        this.sppp = sppp;
    }
    public String getSplb() {
        return splb;
    }

    public void setSplb(String splb) {
        this.splb = splb;
    }
    public String getSpjj() {
        return spjj;
    }

    public void setSpjj(String spjj) {
        this.spjj = spjj;
    }
    public String getSpcf() {
        return spcf;
    }

    public void setSpcf(String spcf) {
        this.spcf = spcf;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getLbid() {
        return lbid;
    }

    public void setLbid(String lbid) {
        this.lbid = lbid;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getJjid() {
        return jjid;
    }

    public void setJjid(String jjid) {
        this.jjid = jjid;
    }

    public String getCfid() {
        return cfid;
    }

    public void setCfid(String cfid) {
        this.cfid = cfid;
    }
}
