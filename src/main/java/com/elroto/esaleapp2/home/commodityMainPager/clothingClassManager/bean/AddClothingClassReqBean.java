/*
 * Holds the fields of a clothing "kuan" and turns them into one request string for the server. The
 * list setters turn chosen color, size and color-size entries into JSON arrays when they are
 * called. getAddClothingClassReqJson then packs all fields into an inner object whose fields
 * depend on MyConfig.loginVersion. That object is embedded as a string in an envelope with method
 * id, user id and the service method name. Several getters fill an empty field with a default when
 * read, so the unit price should be set before the request is built.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean;

import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClothingClassReqBean {
    private  String ID;
    private  String kuan;
    private  String cfid;
    private  String spname;
    private  String bsf;
    private  String spunit;
    private  String lbid;
    private  String ppid;
    private  String spnote;
    private  String kuanimg;
    private  String jjid;

    /**
     * 年份编号
     */
    private  String yearid;
    /**
     * 供应商编号
     */
    private  String providerid;
    /**
     * 属性
     */
    private  String attribute;
    /**
     * 成本价
     */
    private  String sp_costprice;
    /**
     * 标准售价
     */
    private  String sp_unitprice;
    private  String sp_saleprice;
    private  String sp_pfprice;
    /**
     * Defaults to "1" and is sent only when loginVersion is 1.
     */
    private String agiotypeid="1";
    /**
     * 商品类型
     */
    private  String splx;
    private String ysid;
    private String cmid;
    private String modeltype;
    /**
     * 检验标准
     */
    private  String zxstandardid;
    private  String orderid;


    private String aMethodID;
    private String aOprUserID;
    private String cangkuID;
    private String myagio;
    private String pfagio;
    private String YSZID;
    private String CMZID;
    /**
     * These arrays are built by setYsarray, setCmarray and setYscmarray from lists, not set
     * directly.
     */
    private JSONArray ysarray;
    private JSONArray cmarray;
    private JSONArray yscmarray;
    private String SoftID;
    private List<ColorAndSizeitemBean> colorAndSizeitemBeans;
    /**
     * Builds the request as {"params":{aMethodID, aOprUserID, LoginID, aParam}, "version":"1.1",
     * "method":...}, where aParam is the field object written as a string. Under Android's
     * org.json, putting a null value removes the key, so fields left unset are left out of the
     * request.
     */
    public String getAddClothingClassReqJson(){
        JSONObject jsonObject=new JSONObject();
        JSONObject jparams=new JSONObject();
        JSONObject jparam=new JSONObject();
        try {
                   // loginVersion 1 sends the color and size group ids, year, provider, standard,
                   // order, discount type, model type, color and size ids and sale price. Any
                   // other version sends only the warehouse and two discount rates, each
                   // defaulting to "1".
                   if(MyConfig.loginVersion==1){
                       jparams.put("YSZID",YSZID);
                       jparams.put("CMZID",CMZID);
                       jparams.put("attribute",attribute);
                       jparams.put("yearid",yearid);
                       jparams.put("providerid",providerid);
                       jparams.put("zxstandardid",zxstandardid);
                       jparams.put("orderid",orderid);
                       jparams.put("agiotypeid",agiotypeid);
                       jparams.put("modeltype",modeltype);
                       jparams.put("bsf",bsf);
                       jparams.put("splx",splx);
                       jparams.put("ysid",ysid);
                       jparams.put("cmid",cmid);
                       jparams.put("sp_saleprice",getSp_saleprice());
                       jparams.put("cangkuID",cangkuID);

                   }else{
                       jparams.put("cangkuID",cangkuID);
                       jparams.put("myagio",getMyagio());
                       jparams.put("pfagio",getPfagio());
                   }
            // These price getters copy sp_unitprice into an empty field, so reading them here can
            // change the bean.
            jparams.put("sp_pfprice",getSp_pfprice());
            jparams.put("cfid",cfid);
            jparams.put("kuanimg",kuanimg);
            // Sent under the lowercase key "id" although the field is ID.
            jparams.put("id",ID);
            jparams.put("kuan",kuan);
            jparams.put("spname",spname);
            jparams.put("spunit",spunit);
            jparams.put("lbid",lbid);
            jparams.put("ppid",ppid);
            jparams.put("sp_unitprice",sp_unitprice);
            jparams.put("spnote",spnote);
            jparams.put("jjid",jjid);
            jparams.put("ysarray",ysarray);
            jparams.put("cmarray",cmarray);
            // The color-size array is left out when it was never set or has no entries.
            if(yscmarray!=null&&yscmarray.length()!=0)
                jparams.put("yscmarray",yscmarray);
            jparams.put("SoftID",SoftID);
            jparams.put("sp_costprice",getSp_costprice());
            jparam.put("aMethodID",aMethodID);
            jparam.put("aOprUserID",aOprUserID);
            // LoginID always carries the same value as aOprUserID.
            jparam.put("LoginID",aOprUserID);
            // The field object is nested as a JSON string, not as an object.
            jparam.put("aParam",jparams.toString());
            jsonObject.put("params",jparam);
            jsonObject.put("version","1.1");
            jsonObject.put("method","SVR_Cloud.CloudNew_Function_TY");
            if(MyLog.isDebug())
            MyLog.e("AddClothingClassReqJson:"+jsonObject.toString());



        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getYSZID() {
        return YSZID;
    }

    public void setYSZID(String YSZID) {
        this.YSZID = YSZID;
    }

    public String getCMZID() {
        return CMZID;
    }

    public void setCMZID(String CMZID) {
        this.CMZID = CMZID;
    }



    public JSONArray getYsarray() {
        return ysarray;
    }

    /**
     * Each entry becomes {"id": entry[0]}, and a new array replaces any earlier one. Example:
     * entries ["7",..] and ["9",..] give [{"id":"7"},{"id":"9"}].
     */
    public void setYsarray(List<String[]> ys) {
        int  colorsize=ys.size();
        this.ysarray = new JSONArray();
        MyLog.e("colorsize:"+ys.size());
        for (int i =0 ;i<colorsize;i++){
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("id",ys.get(i)[0]);
                this.ysarray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the loop stops, keeping the entries already added.
                break;
            }
        }

    }

    public JSONArray getCmarray() {
        return cmarray;
    }

    /**
     * Same shape as setYsarray: one {"id": entry[0]} object per size entry.
     */
    public void setCmarray(List<String[]> cm) {
        int cmsize=cm.size();
        this.cmarray = new JSONArray();
        MyLog.e("cmsize:"+cm.size());
        for (int i =0 ;i<cmsize;i++){
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("id",cm.get(i)[0]);
                this.cmarray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Each bean becomes an object with Syscode, YSID, CMID, ZBID, IsAuto and ID, in list order; a
     * failing entry stops the loop.
     */
    public void setYscmarray(List<ColorAndSizeitemBean> ycs) {
        int yscmsize=ycs.size();
        this.yscmarray = new JSONArray();
        MyLog.e("yscmsize:"+ycs.size());
        for (int i =0 ;i<yscmsize;i++){
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("Syscode",ycs.get(i).getSysCode());
                jsonObject.put("YSID",ycs.get(i).getYSID());
                jsonObject.put("CMID",ycs.get(i).getCMID());
                jsonObject.put("ZBID",ycs.get(i).getZBID());
                jsonObject.put("IsAuto",ycs.get(i).getIsAuto());
                jsonObject.put("ID",ycs.get(i).getId());
                this.yscmarray.put(jsonObject);
                MyLog.e("colorAndSizeitemBeans0:"+ycs.get(i).getSysCode());
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public String getSoftID() {
        return SoftID;
    }

    public void setSoftID(String softID) {
        SoftID = softID;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    /**
     * An empty or null rate becomes "1" and that value is stored, so later reads keep it.
     */
    public String getMyagio() {
        if(myagio==null||myagio.equals(""))
            myagio="1";
        return myagio;
    }

    public void setMyagio(String myagio) {
        this.myagio = myagio;
    }

    public String getPfagio() {
        if(pfagio==null||pfagio.equals(""))
            pfagio="1";
        return pfagio;
    }

    public void setPfagio(String pfagio) {
        this.pfagio = pfagio;
    }

    public String getaMethodID() {
        return aMethodID;
    }

    public void setaMethodID(String aMethodID) {
        this.aMethodID = aMethodID;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getBsf() {
        return bsf;
    }

    public void setBsf(String bsf) {
        this.bsf = bsf;
    }

    public String getSpunit() {
        return spunit;
    }

    public void setSpunit(String spunit) {
        this.spunit = spunit;
    }

    public String getLbid() {
        return lbid;
    }

    public void setLbid(String lbid) {
        this.lbid = lbid;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getCfid() {
        return cfid;
    }

    public void setCfid(String cfid) {
        this.cfid = cfid;
    }

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Falls back to the unit price and stores it. Example: sp_unitprice "120" with sp_costprice ""
     * gives "120"; changing the unit price afterwards does not change it.
     */
    public String getSp_costprice() {
        if(sp_costprice==null||sp_costprice.equals("")){
            sp_costprice=sp_unitprice;
        }
        return sp_costprice;
    }

    public void setSp_costprice(String sp_costprice) {
        this.sp_costprice = sp_costprice;
    }

    /**
     * Same fallback as the cost price: an empty sale price takes and keeps the unit price.
     */
    public String getSp_saleprice() {
        if(sp_saleprice==null||sp_saleprice.equals("")){
            sp_saleprice=sp_unitprice;
        }
        return sp_saleprice;
    }

    public void setSp_saleprice(String sp_saleprice) {
        this.sp_saleprice = sp_saleprice;
    }

    public String getSp_unitprice() {

        return sp_unitprice;
    }

    public void setSp_unitprice(String sp_unitprice) {
        this.sp_unitprice = sp_unitprice;
    }

    /**
     * Same fallback: an empty wholesale price takes and keeps the unit price.
     */
    public String getSp_pfprice() {
        if(sp_pfprice==null||sp_pfprice.equals("")){
        sp_pfprice=sp_unitprice;
        }
        return sp_pfprice;
    }

    public void setSp_pfprice(String sp_pfprice) {
        this.sp_pfprice = sp_pfprice;
    }

    public String getSpnote() {
        return spnote;
    }

    public void setSpnote(String spnote) {
        this.spnote = spnote;
    }

    public String getKuanimg() {
        return kuanimg;
    }

    public void setKuanimg(String kuanimg) {
        this.kuanimg = kuanimg;
    }

    public String getJjid() {
        return jjid;
    }

    public void setJjid(String jjid) {
        this.jjid = jjid;
    }

    public String getYearid() {
        return yearid;
    }

    public void setYearid(String yearid) {
        this.yearid = yearid;
    }

    public String getAgiotypeid() {
        return agiotypeid;
    }

    public void setAgiotypeid(String agiotypeid) {
        this.agiotypeid = agiotypeid;
    }

    public String getSplx() {
        return splx;
    }

    public void setSplx(String splx) {
        this.splx = splx;
    }

    public String getYsid() {
        return ysid;
    }

    public void setYsid(String ysid) {
        this.ysid = ysid;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getZxstandardid() {
        return zxstandardid;
    }

    public void setZxstandardid(String zxstandardid) {
        this.zxstandardid = zxstandardid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
