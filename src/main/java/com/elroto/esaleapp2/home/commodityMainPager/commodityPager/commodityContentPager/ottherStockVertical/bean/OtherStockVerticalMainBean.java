/*
 * Groups a JSON array of stock rows into one main bean that holds a list of child group beans and
 * summed totals. Each parse method walks the first messgeItemCount rows and builds a key from two
 * fields whose JSON names depend on MyConfig.loginVersion. Only the first row with each key
 * creates a child bean. That child gets the key parts and the whole array through initChildBeans
 * or initChildBeansNew, and its totals are added to the running sums. A map of seen keys makes
 * every later row with the same key a no-op here.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filled by the two static parse methods below or by the setters; the product bean field is never
 * set by either parse method.
 */
public class OtherStockVerticalMainBean {//云屏商品其他仓库纵向bean类
    private List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans;//云屏List
    private OtherStockVerticalSPBean otherStockVerticalSPBean;//商品bean类
    /**
     * All three totals keep their 0 default when parsing throws, because the setters run only
     * after the loop finishes.
     */
    private int allQty=0;//所有商品的数量
    private int allAvailableQty=0;// 仓库所有地方的可用库存
    private int allDDRQty=0;//所有商品的电商数量

    public List<OtherStockVerticalChildGroupBean> getOtherStockVerticalChildGroupBeans() {
        return otherStockVerticalChildGroupBeans;
    }

    public void setOtherStockVerticalChildGroupBeans(List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans) {
        this.otherStockVerticalChildGroupBeans = otherStockVerticalChildGroupBeans;
    }

    public OtherStockVerticalSPBean getOtherStockVerticalSPBean() {
        return otherStockVerticalSPBean;
    }

    public void setOtherStockVerticalSPBean(OtherStockVerticalSPBean otherStockVerticalSPBean) {
        this.otherStockVerticalSPBean = otherStockVerticalSPBean;
    }

    public int getAllDDRQty() {
        return allDDRQty;
    }

    public void setAllDDRQty(int allDDRQty) {
        this.allDDRQty = allDDRQty;
    }

    public int getAllQty() {
        return allQty;
    }

    public void setAllQty(int allQty) {
        this.allQty = allQty;
    }

    public int getAllAvailableQty() {
        return allAvailableQty;
    }

    public void setAllAvailableQty(int allAvailableQty) {
        this.allAvailableQty = allAvailableQty;
    }

    /**
     * messgeItemCount is used as the row count without checking jsonArray.length(). If it is
     * larger, getJSONObject throws, the catch returns a bean whose group list is still null, and
     * all totals are 0.
     */
    public static OtherStockVerticalMainBean parseOtherStockVerticalMainBean(int messgeItemCount, JSONArray jsonArray){
    //解析数据   因为传过来的数据中同一个货号的几个仓库是分成多条显示的，所以这里要进行分类相加数据 把相同货号的数据都写到一个OtherStockVerticalChildGroupBeans里面
        OtherStockVerticalMainBean otherStockVerticalMainBean=new OtherStockVerticalMainBean();
        List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans=new ArrayList<>();//创建集合来接收解析出来的数据
        int allQty=0;//所有商品的数量
        int allAvailableQty=0;//所有商品的可用数量
        int allDDR=0;//所有商品的电商数量
        // Used only as a set of seen keys, so the value just repeats the key. Example: rows keyed
        // A/1, A/1, B/2 give keys "A_1" and "B_2"; the second A/1 row is skipped and two child
        // beans are built.
        Map<String,String> beansMap=new HashMap<>();
        try {
            for(int i=0;i<messgeItemCount;i++){
                JSONObject jsonOBj_item=jsonArray.getJSONObject(i);
                // The element's raw JSON text, needed only for the Gson path when loginVersion is
                // 1.
                String GoodjsonStr=jsonArray.getString(i);//解析数据
                String groupStr,groupStr2;//表示  云屏/货号/颜色/尺码   这种东西
                // Version 1 rows use YSID/CMID, other versions use YsID/CmName. A missing field
                // makes getString throw, which aborts the whole parse rather than skipping the
                // row.
                if(MyConfig.loginVersion==1){
                    groupStr=jsonOBj_item.getString("YSID");
                    groupStr2=jsonOBj_item.getString("CMID");
                }else{
                    groupStr=jsonOBj_item.getString("YsID");
                    groupStr2=jsonOBj_item.getString("CmName");
                }
                // The same key is rebuilt by concatenation for the lookup and the put, so both
                // must keep the identical "_" joining.
                if(beansMap.get(groupStr+"_"+groupStr2)==null) {//判断相同云屏/货号/颜色/尺码的商品信息  已经解析过了就跳过
                   //如果没有解析过，就进行下一步解析
                    OtherStockVerticalChildGroupBean otherStockVerticalChildGroupBean;
                    if(MyConfig.loginVersion==1){
                        // Gson fills the child bean from JSON keys that match its field names; the
                        // anonymous TypeToken resolves to the plain child class.
                        otherStockVerticalChildGroupBean= new Gson().fromJson(GoodjsonStr,new TypeToken<OtherStockVerticalChildGroupBean>(){}.getType());
                    }else{
                        // For non-1 versions each field is copied by hand from differently named
                        // JSON keys, and numeric values such as Qty are stored through getString
                        // as strings.
                        otherStockVerticalChildGroupBean=new OtherStockVerticalChildGroupBean();
                        otherStockVerticalChildGroupBean.setUnitPrice(jsonOBj_item.getString("Brandprice"));
                        otherStockVerticalChildGroupBean.setCKName(jsonOBj_item.getString("ckname"));
                        otherStockVerticalChildGroupBean.setSPCM(jsonOBj_item.getString("CmName"));
                        otherStockVerticalChildGroupBean.setSysCode(jsonOBj_item.getString("Goodid"));
                        otherStockVerticalChildGroupBean.setSPname(jsonOBj_item.getString("GoodName"));
                        otherStockVerticalChildGroupBean.setSPJJ(jsonOBj_item.getString("JJname"));
                        otherStockVerticalChildGroupBean.setKuanName(jsonOBj_item.getString("KuanID"));
                        otherStockVerticalChildGroupBean.setKuanID(jsonOBj_item.getString("KuanID"));
                        otherStockVerticalChildGroupBean.setSPLB(jsonOBj_item.getString("LBname"));
                        otherStockVerticalChildGroupBean.setSPPP(jsonOBj_item.getString("PPname"));
                        otherStockVerticalChildGroupBean.setQTY(jsonOBj_item.getString("Qty"));
                        otherStockVerticalChildGroupBean.setSalePrice(jsonOBj_item.getString("RetailPrice"));
                        otherStockVerticalChildGroupBean.setWholesalePrice(jsonOBj_item.getString("WholesalePrice"));
                        otherStockVerticalChildGroupBean.setXSQty(jsonOBj_item.getString("XSQTY"));
                        otherStockVerticalChildGroupBean.setYSID(jsonOBj_item.getString("YsID"));
                        otherStockVerticalChildGroupBean.setSPYS(jsonOBj_item.getString("YsName"));
                    }
                    //将解析过的数据赋值
                    beansMap.put(groupStr+"_"+groupStr2,groupStr+"_"+groupStr2);
                    // The child scans the full array with the key parts to gather its related
                    // rows. It must run before the getAllQty/getAllAvailableQty/getAllDDRQty reads
                    // below, or those totals would be missing from the sums.
                    otherStockVerticalChildGroupBean.initChildBeans(groupStr,groupStr2,jsonArray);//把类似的数据赋值到集合
                    // Totals add per group, not per row. Example: groups with child totals 5 and 3
                    // give allQty 8.
                    allQty+=otherStockVerticalChildGroupBean.getAllQty();//所有货号的数量
                    allAvailableQty+=otherStockVerticalChildGroupBean.getAllAvailableQty();//所有货号的可用数量
                    allDDR+=otherStockVerticalChildGroupBean.getAllDDRQty();//所有货号的电商数量
                    otherStockVerticalChildGroupBeans.add(otherStockVerticalChildGroupBean);//有一个货号进行一次add
                }
            }
            // Results are stored only after every row parsed. One bad row discards the sums and
            // list built so far.
            otherStockVerticalMainBean.setAllQty(allQty);
            otherStockVerticalMainBean.setAllAvailableQty(allAvailableQty);
            otherStockVerticalMainBean.setAllDDRQty(allDDR);
            otherStockVerticalMainBean.setOtherStockVerticalChildGroupBeans(otherStockVerticalChildGroupBeans);
        }catch (Exception e){
            e.printStackTrace();
            MyLog.e(MyLog.isDebug()?"otherStockVerticalChildGroupBean_exception:"+e.getMessage():"");
            return otherStockVerticalMainBean;
        }
        return otherStockVerticalMainBean;
    }

    /**
     * Same grouping as the method above, but the non-1 branch reads DBM_ToCangku instead of the
     * price and XSQTY fields. Children are built with initChildBeansNew, and no DDR total is
     * summed, so getAllDDRQty stays 0 on the result.
     */
    public static OtherStockVerticalMainBean parseOtherStockVerticalMainBeanNew(int messgeItemCount, JSONArray jsonArray){

        OtherStockVerticalMainBean otherStockVerticalMainBean=new OtherStockVerticalMainBean();
        List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans=new ArrayList<>();
        int allQty=0;
        int allAvailableQty=0;
        Map<String,String> beansMap=new HashMap<>();
        try {
            for(int i=0;i<messgeItemCount;i++){
                JSONObject jsonOBj_item=jsonArray.getJSONObject(i);
                String GoodjsonStr=jsonArray.getString(i);
                // Key fields follow the same loginVersion rule as the first parse method.
                String groupStr,groupStr2;//表示  云屏/货号/颜色/尺码   这种东西
                if(MyConfig.loginVersion==1){
                    groupStr=jsonOBj_item.getString("YSID");
                    groupStr2=jsonOBj_item.getString("CMID");
                }else{
                    groupStr=jsonOBj_item.getString("YsID");
                    groupStr2=jsonOBj_item.getString("CmName");
                }
                if(beansMap.get(groupStr+"_"+groupStr2)==null) {//判断相同云屏/货号/颜色/尺码的商品信息  已经解析过了就跳过
                    OtherStockVerticalChildGroupBean otherStockVerticalChildGroupBean;
                    if(MyConfig.loginVersion==1){
                        otherStockVerticalChildGroupBean= new Gson().fromJson(GoodjsonStr,new TypeToken<OtherStockVerticalChildGroupBean>(){}.getType());
                    }else{
                        otherStockVerticalChildGroupBean=new OtherStockVerticalChildGroupBean();
                        otherStockVerticalChildGroupBean.setUnitPrice(jsonOBj_item.getString("Brandprice"));
                        otherStockVerticalChildGroupBean.setCKName(jsonOBj_item.getString("ckname"));
                        otherStockVerticalChildGroupBean.setSPCM(jsonOBj_item.getString("CmName"));
                        otherStockVerticalChildGroupBean.setSysCode(jsonOBj_item.getString("Goodid"));
                        otherStockVerticalChildGroupBean.setSPname(jsonOBj_item.getString("GoodName"));
                        otherStockVerticalChildGroupBean.setSPJJ(jsonOBj_item.getString("JJname"));
                        otherStockVerticalChildGroupBean.setKuanName(jsonOBj_item.getString("KuanID"));
                        otherStockVerticalChildGroupBean.setKuanID(jsonOBj_item.getString("KuanID"));
                        otherStockVerticalChildGroupBean.setSPLB(jsonOBj_item.getString("LBname"));
                        otherStockVerticalChildGroupBean.setSPPP(jsonOBj_item.getString("PPname"));
                        otherStockVerticalChildGroupBean.setQTY(jsonOBj_item.getString("Qty"));
                        // DBM_ToCangku replaces the Brandprice/RetailPrice/WholesalePrice/XSQTY
                        // fields copied by the other parse method.
                        otherStockVerticalChildGroupBean.setDBM_ToCangku(jsonOBj_item.getString("DBM_ToCangku"));
                        otherStockVerticalChildGroupBean.setYSID(jsonOBj_item.getString("YsID"));
                        otherStockVerticalChildGroupBean.setSPYS(jsonOBj_item.getString("YsName"));
                    }
                    beansMap.put(groupStr+"_"+groupStr2,groupStr+"_"+groupStr2);
                    // Must run before the total reads on the next two lines, as in the other parse
                    // method.
                    otherStockVerticalChildGroupBean.initChildBeansNew(groupStr,groupStr2,jsonArray);
                    allQty+=otherStockVerticalChildGroupBean.getAllQty();
                    allAvailableQty+=otherStockVerticalChildGroupBean.getAllAvailableQty();
                    otherStockVerticalChildGroupBeans.add(otherStockVerticalChildGroupBean);
                }
            }
            // As above, nothing is stored unless every row parsed; the DDR total is never set
            // here.
            otherStockVerticalMainBean.setAllQty(allQty);
            otherStockVerticalMainBean.setAllAvailableQty(allAvailableQty);
            otherStockVerticalMainBean.setOtherStockVerticalChildGroupBeans(otherStockVerticalChildGroupBeans);
        }catch (Exception e){
            e.printStackTrace();
            // Logs the message only in debug mode and returns the bean with 0 totals and a null
            // group list.
            MyLog.e(MyLog.isDebug()?"otherStockVerticalChildGroupBean_exception:"+e.getMessage():"");
            return otherStockVerticalMainBean;
        }
        return otherStockVerticalMainBean;
    }
}
