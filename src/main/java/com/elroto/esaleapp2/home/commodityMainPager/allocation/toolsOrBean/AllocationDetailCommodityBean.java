/*
 * Carries one product line of a transfer bill and turns it into the JSON object the upload request
 * needs, in one of two layouts chosen by MyConfig.loginVersion. Layout 1 sends the transfer
 * details: both warehouses with their quantities, times and operator IDs, the relation IDs, state
 * and tag, and a Total recomputed from qty and unitPrice. Any other version sends only product ID,
 * quantity, price and unit under DBD_ keys. Getters and setters expose the other fields, and
 * getDoubleQty and getDoubleTotal give numeric views that fall back to 0.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调拨单商品明细，getOPJson() 按登录版本生成提交用的 JSON
 */
public class AllocationDetailCommodityBean {
    private Long id;
    /**
     * Not the same field as relateDID further down. getOPJson sends relateDID as RelateDID and
     * never reads this one.
     */
    private String relatedID;
    // 合计
    private String total = "";
    // 数量
    private String qty = "";
    private String uploadCount;
    private String syscode;
    private String IVcode;
    //调入仓库自号
    private String inCangKuID = "";
    private String spxxid;
    private String agio;
    private String jjid;
    //调入仓库入库时间
    private String inCkTime = "";
    private String spName;
    private String spUnit;
    //规格
    private String spcf;
    private String spcm;
    private String spjj;
    //类别
    private String splb;
    private String splx;
    private String lbid;
    //款
    private String kuan;
    private String kuanID;
    private String spys;
    //商品价格
    private String spUnitPrice;
    private String sppp;
    private String ppid;
    private String providerID;
    //商品成本价
    private String costPrice = "";
    /**
     * Defaults to "1" and is sent as AccountID in layout 1.
     */
    private String accountID = "1";
    private String cmid;
    //调入仓库调入数量
    private String inCangKuQty = "";
    //调出仓库自号
    private String outCangKuID = "";
    //调出仓库调出数量
    private String outCangKuQty = "";
    /**
     * Both start as "0" and are sent as StateID and TagID in layout 1 unless a setter changes
     * them.
     */
    private String stateID = "0";
    private String tagID = "0";

    /**
     * 调入方
     */
    private String inCKerID = "";

    /**
     * 调出方
     */
    private String outCKerID = "";


    private String unitTotal;
    private String yearID;
    // 年份
    private String spYear;
    private String spCostPrice;
    /**
     * Defaults to "0" and is sent as RelateBillID in layout 1.
     */
    private String relateBillID = "0";
    private String relateMID = "";
    //时间
    private String djTime = "";

    private String oldQty;
    private String costTotal;
    private String oldUnitPrice = "";
    //颜色
    private String ysID;
    //定位号
    private String rowNumber;
    //调出仓库调出时间
    private String outCkTime = "";

    /**
     * 单据明细id
     */
    private String childID = "";
    /**
     * Sent as MID in layout 1. The childID field above is sent as ID.
     */
    private String mID = "";

    private String relateType = "";
    private String relateDID = "";
    /**
     * Sent as Note in layout 1 only. The DBD_ layout always sends an empty DBD_Remark, whatever
     * this holds.
     */
    private String note = "";
    //价格
    private String unitPrice = "";
    private String imgurl;

    /**
     * Has no default, so it stays null until set, and org.json then leaves OPType out of the
     * object.
     */
    private String opType;


    /**
     * Builds a new object on every call. It returns null if any put throws, so callers must handle
     * null.
     */
    public JSONObject getOPJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only a loginVersion of exactly 1 selects the detailed layout. 0, 2 or any other
            // value falls through to the DBD_ layout.
            if (MyConfig.loginVersion == 1) {
                jsonObject.put("AccountID", accountID);
                jsonObject.put("CostPrice", costPrice);
                jsonObject.put("DJTime", djTime);
                // The detail row ID comes from childID, not from the Long id field.
                jsonObject.put("ID", childID);
                jsonObject.put("InCKerID", inCKerID);
                jsonObject.put("InCangKuID", inCangKuID);
                jsonObject.put("InCangKuQty", inCangKuQty);
                jsonObject.put("InCkTime", inCkTime);
                jsonObject.put("MID", mID);
                jsonObject.put("Note", note);
                jsonObject.put("OPType", opType);
                jsonObject.put("OldUnitPrice", oldUnitPrice);
                jsonObject.put("OutCKerID", outCKerID);
                jsonObject.put("OutCangKuID", outCangKuID);
                jsonObject.put("OutCangKuQty", outCangKuQty);
                jsonObject.put("OutCkTime", outCkTime);
                // Reads the qty field directly, so an empty qty is sent as "" unless getQty ran
                // earlier and rewrote the field to "0".
                jsonObject.put("Qty", qty);
                jsonObject.put("RelateBillID", relateBillID);
                jsonObject.put("RelateDID", relateDID);
                jsonObject.put("RelateMID", relateMID);
                jsonObject.put("RelateType", relateType);
                // spxxid has no default, so if it was never set it is null and SpxxID is left out.
                jsonObject.put("SpxxID", spxxid);
                jsonObject.put("StateID", stateID);
                jsonObject.put("TagID", tagID);
                // Total is recomputed on every call by NumberUtils.numMultiplication from the qty
                // and unitPrice strings, so the stored total field never reaches this object.
                jsonObject.put("Total", NumberUtils.numMultiplication(qty, unitPrice));
                jsonObject.put("UnitPrice", unitPrice);
            } else {
                // Compact layout: product ID from spxxid, quantity from qty, price from unitPrice
                // and unit from spUnit.
                jsonObject.put("DBD_GoodID", spxxid);
                jsonObject.put("DBD_Qty", qty);
                jsonObject.put("DBD_OutPrice", unitPrice);
                jsonObject.put("DBD_Unit", spUnit);
                jsonObject.put("DBD_Remark", "");
            }
        } catch (JSONException e) {
            // Returns null here instead of a partly filled object.
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    public String getChildID() {
        return childID;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public String getInCKerID() {
        return inCKerID;
    }

    public void setInCKerID(String inCKerID) {
        this.inCKerID = inCKerID;
    }

    public String getInCangKuID() {
        return inCangKuID;
    }

    public void setInCangKuID(String inCangKuID) {
        this.inCangKuID = inCangKuID;
    }

    public String getInCangKuQty() {
        return inCangKuQty;
    }

    public void setInCangKuQty(String inCangKuQty) {
        this.inCangKuQty = inCangKuQty;
    }

    public String getInCkTime() {
        return inCkTime;
    }

    public void setInCkTime(String inCkTime) {
        this.inCkTime = inCkTime;
    }

    public String getOutCKerID() {
        return outCKerID;
    }

    public void setOutCKerID(String outCKerID) {
        this.outCKerID = outCKerID;
    }

    public String getOutCangKuID() {
        return outCangKuID;
    }

    public void setOutCangKuID(String outCangKuID) {
        this.outCangKuID = outCangKuID;
    }

    public String getOutCkTime() {
        return outCkTime;
    }

    public void setOutCkTime(String outCkTime) {
        this.outCkTime = outCkTime;
    }

    public String getRelateDID() {
        return relateDID;
    }

    public void setRelateDID(String relateDID) {
        this.relateDID = relateDID;
    }

    public String getStateID() {
        return stateID;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    /**
     * id is a Long that may be null, and neither layout of getOPJson writes it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getIVcode() {
        return IVcode;
    }

    public void setIVcode(String IVcode) {
        this.IVcode = IVcode;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(String uploadCount) {
        this.uploadCount = uploadCount;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getOldQty() {
        return oldQty;
    }

    public void setOldQty(String oldQty) {
        this.oldQty = oldQty;
    }


    /**
     * getQty changes the field: null or "" is stored back as "0", so a getOPJson call made
     * afterwards sends "0" instead of "".
     */
    public String getQty() {
        if (qty == null || qty.equals("")) {
            qty = "0";
        }
        return qty;
    }

    /**
     * Storing null or "" is allowed here, because getQty later turns it into "0".
     */
    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getOutCangKuQty() {
        return outCangKuQty;
    }

    public void setOutCangKuQty(String outCangKuQty) {
        this.outCangKuQty = outCangKuQty;
    }

    public String getUnitTotal() {
        return unitTotal;
    }

    public void setUnitTotal(String unitTotal) {
        this.unitTotal = unitTotal;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getYearID() {
        return yearID;
    }

    public void setYearID(String yearID) {
        this.yearID = yearID;
    }

    public String getSpCostPrice() {
        return spCostPrice;
    }

    public void setSpCostPrice(String spCostPrice) {
        this.spCostPrice = spCostPrice;
    }

    public String getRelateBillID() {
        return relateBillID;
    }

    public void setRelateBillID(String relateBillID) {
        this.relateBillID = relateBillID;
    }

    public String getRelateMID() {
        return relateMID;
    }

    public void setRelateMID(String relateMID) {
        this.relateMID = relateMID;
    }

    public String getRelatedID() {
        return relatedID;
    }

    public void setRelatedID(String relatedID) {
        this.relatedID = relatedID;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOldUnitPrice() {
        return oldUnitPrice;
    }

    public void setOldUnitPrice(String oldUnitPrice) {
        this.oldUnitPrice = oldUnitPrice;
    }

    public String getSpYear() {
        return spYear;
    }

    public void setSpYear(String spYear) {
        this.spYear = spYear;
    }

    public String getSpxxid() {
        return spxxid;
    }

    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }


    public String getSpUnit() {
        return spUnit;
    }

    public void setSpUnit(String spUnit) {
        this.spUnit = spUnit;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }


    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getDjTime() {
        return djTime;
    }

    public void setDjTime(String djTime) {
        this.djTime = djTime;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getKuanID() {
        return kuanID;
    }

    public void setKuanID(String kuanID) {
        this.kuanID = kuanID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getCostTotal() {
        return costTotal;
    }

    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }


    public String getSpUnitPrice() {
        return spUnitPrice;
    }

    public void setSpUnitPrice(String spUnitPrice) {
        this.spUnitPrice = spUnitPrice;
    }

    public String getYsID() {
        return ysID;
    }

    public void setYsID(String ysID) {
        this.ysID = ysID;
    }

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public String getSppp() {
        return sppp;
    }

    public void setSppp(String sppp) {
        this.sppp = sppp;
    }

    public String getSplx() {
        return splx;
    }

    public void setSplx(String splx) {
        this.splx = splx;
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

    public String getSpcm() {
        return spcm;
    }

    public void setSpcm(String spcm) {
        this.spcm = spcm;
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


    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getAgio() {
        return agio;
    }

    public void setAgio(String agio) {
        this.agio = agio;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMID() {
        return mID;
    }

    /**
     * The parameter is named MID but writes the mID field, which getOPJson sends as MID.
     */
    public void setMID(String MID) {
        this.mID = MID;
    }

    /**
     * Returns 0, without throwing, whenever NumberUtils.isNumber rejects total. A value it accepts
     * goes through Double.parseDouble.
     */
    public double getDoubleTotal() {
        if (NumberUtils.isNumber(total, false))
            return Double.parseDouble(total);
        return 0;
    }

    /**
     * Reads the qty field directly instead of calling getQty, so it never rewrites an empty qty to
     * "0". A rejected value still yields 0.
     */
    public double getDoubleQty() {
        if (NumberUtils.isNumber(qty, false))
            return Double.parseDouble(qty);
        return 0;
    }
}
