/*
 * Holds one commodity row of a purchase or purchase-return detail as strings and turns it into the
 * JSON item the server expects. getPurInDetailJson reads the global flags MyConfig.loginVersion
 * and MyConfig.CURRENT_PURCHASE_MODE at call time, so the same bean yields different keys
 * depending on login level and on whether purchase or return mode is active. The helpers near the
 * end keep costPrice, qty and total consistent: updateTotal derives total from cost and quantity,
 * and updateCostPrice derives cost back from total and quantity. The double getters read these
 * strings as 0 when they are not numeric. Several fields exist in two spellings, such as qty and
 * Qty, and only one of each pair feeds the JSON.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：进货数据详情商品表
 */

public class PurchaseInCommodityBean {

    // 进货' 或 '退货'
    private String OPType;
    // 组别
    private String ZBID;
    // 生产厂家
    private String providerid;
    // 年份
    private String yearid;
    // 季节
    private String spyear;
    // 行号
    private String rownumber;
    // 商品类型
    private String splx;
    // 商品供应商
    private String spprovider;
    // 图片路径
    private String imgurl;
    // 单位换算获取的中间值
    private String unitpricemxhj;

    /**
     * Purchase detail row id, sent as Pur_DID only at APP level in purchase mode, together with
     * PurBillID, RkStoID and oldQty.
     */
    private String Pur_DID;
    /**
     * Purchase bill id, sent as PurBillID under the same APP-level, purchase-mode condition as
     * Pur_DID.
     */
    private String PurBillID;
    // 仓库id
    private String RkStoID;
    // 商品的原始数量
    private String oldQty;
    // 商品的原始单价
    private String Old_UnitPrice;


    // 回显退货商品的 : 原始进货价格
    private String oldSpUnitprice;

    // 折扣率
    private String agio;


    // 类别id
    private String lbId;
    // 年份
    private String ysId;
    //品牌id
    private String ppId;
    // 尺码id
    private String cmId;
    // 颜色
    private String kuan;
    //季节id
    private String jjId;
    // 成本价
    private String costPrice;
    // 零售价
    private String retailPrice;
    // 批发价
    private String wholesalePrice;


    // 暂存成本价
    private String tempCostPrice;

    // 年份
    private String spYS;
    // 品牌
    private String spPP;
    // 类别
    private String spLB;
    // 季节
    private String spJJ;
    // 尺码
    private String spCM;
    // 颜色
    private String spCF;

    // 总计
    private String total;
    // 颜色id
    private String kuanId;
    // 进货价
    private String spUnitprice;


    // 商品的系统编号
    private String syscode;
    // 商品的sysid, APP级要传
    private String spxxid;



    //总计和累计
    private String totalunit;


    /**
     * Row id, sent as ID in the APP-level JSON; the ESALE branch does not send it.
     */
    private String ID;

    /**
     * Sent as MID in the APP-level JSON; the lowercase mid field further down is a separate value
     * that getPurInDetailJson never reads.
     */
    private String MID;

    // 操作人ID
    private String AccountID;
    // 商品ID
    private String SpxxID;
    // 数量
    private String Qty;
    // 总计
    private String Total;
    // 单价
    private String UnitPrice;

    // 商品的名字
    private String spName;











    // 进货下商品明细中, 进货表ID (又为：要退货的数据的bill_ID)
    private String InSt_MID;
    // 进货下商品明细中, 要退货的明细id
    private String InSt_DID;

    // 申请退货数量
    private String ApplyQty;
    // 申请退货总额
    private String ApplyTotal;


    // 备注
    private String Note;
    //成本价（Old_SP_UnitPrice）
    private String Old_SP_UnitPrice;
    /**
     * Passed through unchanged as TagID in the APP-level JSON.
     */
    private String TagID;
    // 单位
    private String UnitType;
    // 单位换算
    private String UnitConv;
    /**
     * Passed through as SPUnit next to UnitType and UnitConv in the APP-level JSON.
     */
    private String SPUnit;

    // 数量
    private String qty;

    /**
     * Sent as DJTime in the APP-level JSON.
     */
    private String djTime;

    /**
     * Stored and exposed through its accessors only; getPurInDetailJson does not send it.
     */
    private String instbillid;


    /**
     * Builds one detail item for the save request. With loginVersion 0 (ESALE level) it sends
     * amount, warehouse, goods code, the cost under three keys, the name and two price ratios. Any
     * other loginVersion (APP level) sends the id-based fields plus either purchase or return
     * links, chosen by CURRENT_PURCHASE_MODE. finalSp2roomID is used only in the ESALE branch.
     * Returns null if a JSON put fails, so callers must check the result before adding it to an
     * array.
     */
    public JSONObject getPurInDetailJson(String finalSp2roomID) {
        JSONObject paramsItem = new JSONObject();
        try {
            if (MyConfig.loginVersion == 0) {
                // Purchase mode sends the qty text as is; any other mode sends the quantity
                // negated as a double, e.g. qty "3" gives 3 - (3 + 3) = -3.0. qty must parse as a
                // number in that branch, since only JSONException is caught by this method.
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    paramsItem.put("amount", qty);
                } else {
                    double doubleQty = Double.parseDouble(qty);
                    paramsItem.put("amount", (doubleQty - (doubleQty + doubleQty)));
                }
                // 这个值应该对应仓库表的id
                paramsItem.put("cangku", finalSp2roomID);
                // 商品的系统id
                paramsItem.put("goodid", syscode);
                // 成本价
                paramsItem.put("outprice", costPrice);
                // cost and pPrice repeat the costPrice value already sent as outprice.
                paramsItem.put("cost", costPrice);
                paramsItem.put("pPrice", costPrice);
                // 商品名字
                paramsItem.put("myname", spName);

                // 设置折扣率:
                try {
                    // xsagio is retailPrice divided by unitPrice, passed to
                    // NumberUtils.setDecimalNumber with 2, e.g. 150 / 100 = 1.5. When either
                    // string fails NumberUtils.isNumber, or parsing or division throws, the ratio
                    // falls back to the string "1".
                    if (NumberUtils.isNumber(retailPrice, false) && NumberUtils.isNumber(unitPrice, true)) {
                        paramsItem.put("xsagio", NumberUtils.setDecimalNumber(2, Double.parseDouble(retailPrice) / Double.parseDouble(unitPrice)));
                    } else {
                        paramsItem.put("xsagio", "1");
                    }
                } catch (Exception e) {
                    paramsItem.put("xsagio", "1");
                }
                try {
                    // pfagio follows the same rule with wholesalePrice as the numerator, e.g. 120
                    // / 100 = 1.2, and the same fallback to "1".
                    if (NumberUtils.isNumber(wholesalePrice, false) && NumberUtils.isNumber(unitPrice, true)) {
                        paramsItem.put("pfagio", NumberUtils.setDecimalNumber(2, Double.parseDouble(wholesalePrice) / Double.parseDouble(unitPrice)));
                    } else {
                        paramsItem.put("pfagio", "1");
                    }
                } catch (Exception e) {
                    paramsItem.put("pfagio", "1");
                }
            } else {
                // APP级
                paramsItem.put("ID", ID);
                paramsItem.put("MID", MID);
                paramsItem.put("CMID", cmId);
                paramsItem.put("AccountID", AccountID);
                // The goods id, quantity, price and total come from the lowercase fields spxxid,
                // qty, unitPrice and total, not from SpxxID, Qty, UnitPrice or Total.
                paramsItem.put("SpxxID", spxxid);
                paramsItem.put("Qty", qty);
                paramsItem.put("UnitPrice", unitPrice);
                paramsItem.put("Total", total);

                paramsItem.put("Note", Note);
                paramsItem.put("DJTime", djTime);
                paramsItem.put("Old_SP_UnitPrice", Old_SP_UnitPrice);
                paramsItem.put("TagID", TagID);
                paramsItem.put("UnitType", UnitType);
                paramsItem.put("UnitConv", UnitConv);
                paramsItem.put("SPUnit", SPUnit);
                paramsItem.put("CMID", cmId);
                paramsItem.put("KuanID", kuanId);
                // 进货还是退货
                paramsItem.put("OPType", OPType);
                paramsItem.put("YSID", ysId);
                // ZBID is sent as the literal "0"; the ZBID field is not read here.
                paramsItem.put("ZBID", "0");

                // Purchase mode links the row to its purchase bill and storage warehouse; any
                // other mode links it to the purchase detail being returned.
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    // 进货模式 传:PurBillID\Pur_DID\RkStoID\oldQty
                    paramsItem.put("PurBillID", PurBillID);
                    paramsItem.put("Pur_DID", Pur_DID);
                    paramsItem.put("RkStoID", RkStoID);
                    paramsItem.put("oldQty", oldQty);
                } else {
                    // 退货模式 传:Old_UnitPrice\InSt_MID\InSt_DID\ApplyQty\ApplyTotal
                    paramsItem.put("Old_UnitPrice", oldSpUnitprice);
                    paramsItem.put("InSt_MID", InSt_MID);
                    paramsItem.put("InSt_DID", InSt_DID);
                    MyLog.e(MyLog.isDebug() ? NumberUtils.equalsStrNum(ApplyQty, qty) + "" : "");
                    // ApplyQty keeps its stored text only when NumberUtils.equalsStrNum reports it
                    // equal to qty; otherwise the current qty is sent in its place, so the applied
                    // quantity follows the edited quantity. The log call above only carries
                    // content when MyLog.isDebug() is true.
                    if (NumberUtils.equalsStrNum(ApplyQty, qty)) {
                        paramsItem.put("ApplyQty", ApplyQty);
                    } else {
                        MyLog.e(MyLog.isDebug() ? "ApplyQty:" + qty : "");
                        paramsItem.put("ApplyQty", qty);
                    }
                    // ApplyTotal is settled the same way against total.
                    if (NumberUtils.equalsStrNum(ApplyTotal, total)) {
                        paramsItem.put("ApplyTotal", ApplyTotal);
                    } else {
                        paramsItem.put("ApplyTotal", total);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return paramsItem;
    }

    public String getInstbillid() {
        return instbillid;
    }

    public void setInstbillid(String instbillid) {
        this.instbillid = instbillid;
    }








    public String getTotalunit() {
        return totalunit;
    }


    public void setTotalunit(String totalunit) {
        this.totalunit = totalunit;
    }




    public String getOPType() {
        return OPType;
    }


    public void setOPType(String OPType) {
        this.OPType = OPType;
    }

    public String getZBID() {
        return ZBID;
    }


    public void setZBID(String ZBID) {
        this.ZBID = ZBID;
    }

    public String getProviderid() {
        return providerid;
    }


    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public String getYearid() {
        return yearid;
    }


    public void setYearid(String yearid) {
        this.yearid = yearid;
    }

    public String getSpyear() {
        return spyear;
    }


    public void setSpyear(String spyear) {
        this.spyear = spyear;
    }

    public String getRownumber() {
        return rownumber;
    }


    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    public String getSplx() {
        return splx;
    }


    public void setSplx(String splx) {
        this.splx = splx;
    }

    public String getSpprovider() {
        return spprovider;
    }


    public void setSpprovider(String spprovider) {
        this.spprovider = spprovider;
    }

    public String getImgurl() {
        return imgurl;
    }


    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUnitpricemxhj() {
        return unitpricemxhj;
    }


    public void setUnitpricemxhj(String unitpricemxhj) {
        this.unitpricemxhj = unitpricemxhj;
    }

    public String getPurBillID() {
        return PurBillID;
    }


    public void setPurBillID(String purBillID) {
        PurBillID = purBillID;
    }

    public String getPur_DID() {
        return Pur_DID;
    }


    public void setPur_DID(String pur_DID) {
        Pur_DID = pur_DID;
    }

    public String getRkStoID() {
        return RkStoID;
    }


    public void setRkStoID(String rkStoID) {
        RkStoID = rkStoID;
    }


    public String getOldQty() {
        return oldQty;
    }


    public void setOldQty(String oldQty) {
        this.oldQty = oldQty;
    }

    public String getOld_UnitPrice() {
        return Old_UnitPrice;
    }


    public void setOld_UnitPrice(String old_UnitPrice) {
        Old_UnitPrice = old_UnitPrice;
    }



    public String getInSt_MID() {
        return InSt_MID;
    }


    public void setInSt_MID(String inSt_MID) {
        InSt_MID = inSt_MID;
    }

    public String getInSt_DID() {
        return InSt_DID;
    }


    public void setInSt_DID(String inSt_DID) {
        InSt_DID = inSt_DID;
    }


    public String getApplyQty() {
        return ApplyQty;
    }


    public void setApplyQty(String applyQty) {
        ApplyQty = applyQty;
    }

    public String getApplyTotal() {
        return ApplyTotal;
    }


    public void setApplyTotal(String applyTotal) {
        ApplyTotal = applyTotal;
    }






    public String getMID() {
        return MID;
    }


    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getAccountID() {
        return AccountID;
    }


    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    /**
     * Returns the uppercase SpxxID field, which getPurInDetailJson does not send; the JSON takes
     * spxxid from getSpxxid.
     */
    public String getSpxxID() {
        return SpxxID;
    }


    public void setSpxxID(String spxxID) {
        SpxxID = spxxID;
    }

    public String getNote() {
        return Note;
    }


    public void setNote(String note) {
        Note = note;
    }

    public String getOld_SP_UnitPrice() {
        return Old_SP_UnitPrice;
    }


    public void setOld_SP_UnitPrice(String old_SP_UnitPrice) {
        Old_SP_UnitPrice = old_SP_UnitPrice;
    }

    public String getTagID() {
        return TagID;
    }


    public void setTagID(String tagID) {
        TagID = tagID;
    }

    public String getUnitType() {
        return UnitType;
    }


    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getUnitConv() {
        return UnitConv;
    }


    public void setUnitConv(String unitConv) {
        UnitConv = unitConv;
    }

    public String getSPUnit() {
        return SPUnit;
    }


    public void setSPUnit(String SPUnit) {
        this.SPUnit = SPUnit;
    }


    public String getCostPrice() {
        return costPrice;
    }


    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }


    public String getSyscode() {
        return syscode;
    }


    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }


    public String getQty() {
        return qty;
    }


    public void setQty(String qty) {
        this.qty = qty;
    }




    /**
     * Accessor for the lowercase mid field, distinct from the MID returned by getMID.
     */
    public String getMid() {
        return mid;
    }


    public void setMid(String mid) {
        this.mid = mid;
    }



    private String mid;

    /**
     * Divisor for both xsagio and pfagio, and sent as UnitPrice at APP level; getPurchaseAgio
     * divides by spUnitprice instead.
     */
    private String unitPrice;




    public String getUnitPrice() {
        return unitPrice;
    }


    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }


    public String getSpxxid() {
        return spxxid;
    }


    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }

    public String getSpName() {
        return spName;
    }


    public void setSpName(String spName) {
        this.spName = spName;
    }



    public String getID() {
        return ID;
    }


    public void setID(String ID) {
        this.ID = ID;
    }


    public String getDjTime() {
        return djTime;
    }


    public void setDjTime(String djTime) {
        this.djTime = djTime;
    }

    public String getTotal() {
        return total;
    }


    public void setTotal(String total) {
        this.total = total;
    }


    public String getKuanId() {
        return kuanId;
    }


    public void setKuanId(String kuanId) {
        this.kuanId = kuanId;
    }


    public String getSpUnitprice() {
        return spUnitprice;
    }


    public void setSpUnitprice(String spUnitprice) {
        this.spUnitprice = spUnitprice;
    }


    public String getYsId() {
        return ysId;
    }


    public void setYsId(String ysId) {
        this.ysId = ysId;
    }


    public String getSpYS() {
        return spYS;
    }


    public void setSpYS(String spYS) {
        this.spYS = spYS;
    }

    public String getSpPP() {
        return spPP;
    }


    public void setSpPP(String spPP) {
        this.spPP = spPP;
    }

    public String getSpLB() {
        return spLB;
    }


    public void setSpLB(String spLB) {
        this.spLB = spLB;
    }

    public String getSpJJ() {
        return spJJ;
    }


    public void setSpJJ(String spJJ) {
        this.spJJ = spJJ;
    }

    public String getSpCM() {
        return spCM;
    }


    public void setSpCM(String spCM) {
        this.spCM = spCM;
    }

    public String getSpCF() {
        return spCF;
    }


    public void setSpCF(String spCF) {
        this.spCF = spCF;
    }

    public String getPpId() {
        return ppId;
    }


    public void setPpId(String ppId) {
        this.ppId = ppId;
    }

    public String getLbId() {
        return lbId;
    }


    public void setLbId(String lbId) {
        this.lbId = lbId;
    }

    public String getKuan() {
        return kuan;
    }


    public void setKuan(String kuan) {
        this.kuan = kuan;
    }

    public String getJjId() {
        return jjId;
    }


    public void setJjId(String jjId) {
        this.jjId = jjId;
    }

    public String getCmId() {
        return cmId;
    }


    public void setCmId(String cmId) {
        this.cmId = cmId;
    }














    public String getAgio() {
        return agio;
    }


    public void setAgio(String agio) {
        this.agio = agio;
    }


    public String getOldSpUnitprice() {
        return oldSpUnitprice;
    }


    public void setOldSpUnitprice(String oldSpUnitprice) {
        this.oldSpUnitprice = oldSpUnitprice;
    }


    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }
    public String getWholesalePrice() {
        return wholesalePrice;
    }


    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }
    public String getRetailPrice() {
        return retailPrice;
    }

    /**
     * Returns total as a double, or 0 when NumberUtils.isNumber rejects it, so rows with a
     * non-numeric total add nothing to a sum.
     */
    public double getDoubleTotal() {
        if (NumberUtils.isNumber(total, false)) {
            return Double.parseDouble(total);
        }
        return 0;
    }

    /**
     * Returns the purchase ratio costPrice / spUnitprice, passed to NumberUtils.setDecimalNumber
     * with 2 and turned into a string, e.g. 80 / 100 gives 0.8. The placeholder "-" is returned
     * when isOk is false, when either value fails NumberUtils.isNumber, or when parsing throws.
     */
    public String getPurchaseAgio(boolean isOk) {
        try {
            if (isOk) {
                if (NumberUtils.isNumber(costPrice, false) && NumberUtils.isNumber(spUnitprice, true)) {
                    return NumberUtils.setDecimalNumber(2, Double.parseDouble(costPrice) / Double.parseDouble(spUnitprice)) + "";
                } else {
                    return "-";
                }
            } else {
                return "-";
            }
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Recomputes total as costPrice times qty in double arithmetic and stores it by string
     * concatenation, e.g. "12.5" and "2" give "25.0". If either input is not numeric, total is
     * left unchanged rather than cleared.
     */
    public void updateTotal() {
        if (NumberUtils.isNumber(costPrice, false) && NumberUtils.isNumber(qty, false)) {
            total = Double.parseDouble(costPrice) * Double.parseDouble(qty) + "";
        }
    }

    /**
     * Cost price as a double, or 0 when it is not numeric.
     */
    public double getDoubleCostPrice() {
        if (NumberUtils.isNumber(costPrice, false)) {
            return Double.parseDouble(costPrice);
        }
        return 0;
    }

    /**
     * Staged cost price kept apart from costPrice; only the temp getters read it, so setting it
     * changes neither costPrice nor total.
     */
    public String getTempCostPrice() {
        return tempCostPrice;
    }

    public void setTempCostPrice(String tempCostPrice) {
        this.tempCostPrice = tempCostPrice;
    }

    /**
     * Inverse of updateTotal: sets costPrice to total divided by qty through
     * NumberUtils.divisibleWith, e.g. total 25 and qty 2 give the result of 25 / 2. A non-numeric
     * input or an exception from the division resets costPrice to "0", so a later updateTotal
     * would then compute a zero total.
     */
    public void updateCostPrice() {
        try {
            if (NumberUtils.isNumber(total, false) && NumberUtils.isNumber(qty, false)) {
                costPrice = NumberUtils.divisibleWith(total, qty);
            } else {
                costPrice = "0";
            }
        } catch (Exception e) {
            costPrice = "0";
        }
    }

    public double getDoubleTempCostPrice() {
        if (NumberUtils.isNumber(tempCostPrice, false)) {
            return Double.parseDouble(tempCostPrice);
        }
        return 0;
    }
    /**
     * Staged line total: tempCostPrice times qty computed by NumberUtils.multiplierWith and parsed
     * back to a double, e.g. 12.5 and 2 give 25; it is 0 when either value is not numeric. It does
     * not change total.
     */
    public double getDoubleTempTotal() {
        if (NumberUtils.isNumber(tempCostPrice, false) && NumberUtils.isNumber(qty, false)) {
            return Double.parseDouble(NumberUtils.multiplierWith(tempCostPrice, qty));
        }
        return 0;
    }
}
