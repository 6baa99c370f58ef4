/*
 * Holds one product row as strings: setters store values unchanged, and several getters put a
 * placeholder in place of an empty value. The cost, retail and wholesale price getters also write
 * their "0" back into the field, so a later toString shows it. getBrandPrice, getQty, getXsQTY,
 * getKuanID and getYsName change only what they return. getSpxxID depends on
 * MyConfig.loginVersion, and the two total methods turn string fields into a double rounded
 * through NumberUtils.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

/**
 * 描述：单条商品数据<br>
 */
public class CommodityPagerBean {
        /*CMName （品牌名称）CMID 品牌ID*/
        /*LBName（类别名称）LBID（类别ID）*/
        /*RetailPrice（零售价）kuanname (款)KuanID（款ID）*/
        /*GoodsName（商品名称）IfQty（是否参与库存计数）SPUnit（商品单位）GuestPrice（客户价）*/
        /*PPName（颜色尺码？）CFName（分/份？）CFID（分份ID） PPID（颜色尺码ID）*/
        /*YsName(颜色)YsID(颜色ID)*/
        /*WholesalePrice（批发价）SPNote（商品备注）*/
        /*JJName（季节名称）JJID（季节ID）*/
        /*RecentlyXSQty（近期销售数量）RecentlgXSQty*/
        /*CKID（仓库）*/
        private String checkMode="";
        /**
         * CFID through SPUnit have no initializer and start as null, unlike the fields below that
         * start as empty strings, so their getters return null until a setter runs.
         */
        private String CFID;//产品分份ID
        private String CMID;///产品品牌ID
        private String GuestPrice;//客户价
        private String Img;//产品图片id列表
        private String JJID;//季节
        private String KuanName;
        private String LBID;//产品种类ID
        private String PPID;
        private String RecentlgXSQty;//近期销售数量
        private String SPNote;//产品备注
        private String SPUnit;//产品单位
        private String brandPrice = "";//品牌价格
        /**
         * Starts empty, and getSpxxID may overwrite it with goodid depending on the login version.
         */
        private String spxxID = "";//商品ID
        private String ckName = "";//仓库名称
        private String ckID = "";//仓库ID
        private String cmName = "";//品牌
        private String goodid = "";//商品编号
        private String goodName = "";//商品名称
        private String jjName = "";//季节
        private String kuanID = "";//款
        private String lbName = "";//类别
        private String ppName = "";//颜色尺码
        private String recentlyXSqty = "";
        private String retailPrice = "";//零售价
        private String spCF = "";//分/份
        private String spMemo = "";
        private String spPICID = "";//图片ID（多个以#分割）
        private String wholesalePrice="";//批发价
        private String xsQTY = "";
        private String ysID = "";//颜色ID
        private String ysName = "";//颜色名称
        private String qty = "";//数量
        private String costPrice = "";//进货价
        public String getCheckMode() {
            return checkMode;
        }

        public void setCheckMode(String checkMode) {
            this.checkMode = checkMode;
        }
        /**
         * Starts as "0" rather than empty, so getIfQty returns "0" for a row where it was never
         * set.
         */
        private String ifQty = "0";//是否参与库存计数

        public String getIfQty() {
            return ifQty;
        }

        public void setIfQty(String ifQty) {
            this.ifQty = ifQty;
        }

        public String getCFID() {
            return CFID;
        }

        public void setCFID(String CFID) {
            this.CFID = CFID;
        }

        public String getCMID() {
            return CMID;
        }

        public void setCMID(String CMID) {
            this.CMID = CMID;
        }

        public String getGuestPrice() {
            return GuestPrice;
        }

        public void setGuestPrice(String guestPrice) {
            GuestPrice = guestPrice;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getJJID() {
            return JJID;
        }

        public void setJJID(String JJID) {
            this.JJID = JJID;
        }

        public String getKuanName() {
            return KuanName;
        }

        public void setKuanName(String kuanName) {
            KuanName = kuanName;
        }

        public String getLBID() {
            return LBID;
        }

        public void setLBID(String LBID) {
            this.LBID = LBID;
        }

        public String getPPID() {
            return PPID;
        }

        public void setPPID(String PPID) {
            this.PPID = PPID;
        }

        public String getRecentlgXSQty() {
            return RecentlgXSQty;
        }

        public void setRecentlgXSQty(String recentlgXSQty) {
            RecentlgXSQty = recentlgXSQty;
        }

        public String getSPNote() {
            return SPNote;
        }

        public void setSPNote(String SPNote) {
            this.SPNote = SPNote;
        }

        public String getSPUnit() {
            return SPUnit;
        }

        public void setSPUnit(String SPUnit) {
            this.SPUnit = SPUnit;
        }

        public String getCkID() {
            return ckID;
        }

        public void setCkID(String ckID) {
            this.ckID = ckID;
        }


        /**
         * Treats null, empty and "--" alike: each is replaced in the field by "0" before
         * returning, so setCostPrice("--") followed by getCostPrice() yields "0", and toString
         * then shows costPrice='0'.
         */
        public String getCostPrice() {
            if (costPrice==null||costPrice.equals("")||costPrice.equals("--")){
                this.costPrice="0";
            }
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        /**
         * Returns "0.0" for an empty value but leaves the field empty, so toString still prints
         * brandPrice=''.
         */
        public String getBrandPrice() {
            if (brandPrice.equals(""))return "0.0";
            return brandPrice;
        }


        /**
         * An empty quantity reads as "0", while the field itself stays empty.
         */
        public String getQty() {
            if (qty.equals(""))return "0";
            return qty;
        }


        /**
         * When MyConfig.loginVersion is 0, each call copies goodid into spxxID before returning
         * it, so a value given to setSpxxID is replaced: with goodid "A01" the result is "A01"
         * whatever was set. For any other version the stored spxxID is returned as is.
         */
        public String getSpxxID() {

            if (MyConfig.loginVersion==0){
                this.spxxID=goodid;
            }
            return spxxID;
        }

        public void setSpxxID(String spxxID) {
            this.spxxID = spxxID;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setBrandPrice(String brandPrice) {
            this.brandPrice = brandPrice;
        }

        public String getCkName() {
            return ckName;
        }

        public void setCkName(String ckName) {
            this.ckName = ckName;
        }

        public String getCmName() {
            return cmName;
        }

        public void setCmName(String cmName) {
            this.cmName = cmName;
        }

        public String getGoodid() {
            return goodid;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getJjName() {
            return jjName;
        }

        public void setJjName(String jjName) {
            this.jjName = jjName;
        }

        /**
         * An empty style ID, including one never set, is shown as "-" without changing the field.
         */
        public String getKuanID() {
            if (kuanID.equals("")){
                return "-";
            }
            return kuanID;
        }

        public void setKuanID(String kuanID) {
            this.kuanID = kuanID;
        }

        public String getLbName() {
            return lbName;
        }

        public void setLbName(String lbName) {
            this.lbName = lbName;
        }

        public String getPpName() {
            return ppName;
        }

        public void setPpName(String ppName) {
            this.ppName = ppName;
        }

        public String getRecentlyXSqty() {
            return recentlyXSqty;
        }

        public void setRecentlyXSqty(String recentlyXSqty) {
            this.recentlyXSqty = recentlyXSqty;
        }

        /**
         * Same rule as getCostPrice: null, empty or "--" becomes "0" in the field, so callers
         * always get a non-null string.
         */
        public String getRetailPrice() {
            if (retailPrice==null||retailPrice.equals("")||retailPrice.equals("--")){
                this.retailPrice="0";
            }
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getSpCF() {
            return spCF;
        }

        public void setSpCF(String spCF) {
            this.spCF = spCF;
        }

        public String getSpMemo() {
            return spMemo;
        }

        public void setSpMemo(String spMemo) {
            this.spMemo = spMemo;
        }

        public String getSpPICID() {
            return spPICID;
        }

        public void setSpPICID(String spPICID) {
            this.spPICID = spPICID;
        }

        /**
         * Same replacement as getRetailPrice, writing "0" into wholesalePrice for null, empty or
         * "--".
         */
        public String getWholesalePrice() {
            if (wholesalePrice==null||wholesalePrice.equals("")||wholesalePrice.equals("--")){
                this.wholesalePrice="0";
            }
            return wholesalePrice;
        }

        public void setWholesalePrice(String wholesalePrice) {
            this.wholesalePrice = wholesalePrice;
        }

        /**
         * An empty sales quantity reads as "0", and the stored value is unchanged.
         */
        public String getXsQTY() {
            if (xsQTY.equals(""))return "0";
            return xsQTY;
        }

        public void setXsQTY(String xsQTY) {
            this.xsQTY = xsQTY;
        }

        public String getYsID() {
            return ysID;
        }

        public void setYsID(String ysID) {
            this.ysID = ysID;
        }

        /**
         * An empty colour name, including one never set, is shown as "-".
         */
        public String getYsName() {
            if (ysName.equals("")){
                return "-";
            }
            return ysName;
        }

        public void setYsName(String ysName) {
            this.ysName = ysName;
        }

        /**
         * Prints the raw fields rather than getter results, so an empty brandPrice shows as ''
         * although getBrandPrice returns "0.0". Only the three price getters that write back
         * change what appears here. checkMode and ifQty are not included.
         */
        @Override
        public String toString() {
            return "CommodityPagerBean{" +
                    "brandPrice='" + brandPrice + '\'' +
                    ", spxxID='" + spxxID + '\'' +
                    ", ckName='" + ckName + '\'' +
                    ", ckID='" + ckID + '\'' +
                    ", cmName='" + cmName + '\'' +
                    ", goodid='" + goodid + '\'' +
                    ", goodName='" + goodName + '\'' +
                    ", jjName='" + jjName + '\'' +
                    ", kuanID='" + kuanID + '\'' +
                    ", lbName='" + lbName + '\'' +
                    ", ppName='" + ppName + '\'' +
                    ", recentlyXSqty='" + recentlyXSqty + '\'' +
                    ", retailPrice='" + retailPrice + '\'' +
                    ", spCF='" + spCF + '\'' +
                    ", spMemo='" + spMemo + '\'' +
                    ", spPICID='" + spPICID + '\'' +
                    ", wholesalePrice='" + wholesalePrice + '\'' +
                    ", xsQTY='" + xsQTY + '\'' +
                    ", ysID='" + ysID + '\'' +
                    ", ysName='" + ysName + '\'' +
                    ", qty='" + qty + '\'' +
                    ", costPrice='" + costPrice + '\'' +
                    ", CFID='" + CFID + '\'' +
                    ", CMID='" + CMID + '\'' +
                    ", GuestPrice='" + GuestPrice + '\'' +
                    ", Img='" + Img + '\'' +
                    ", JJID='" + JJID + '\'' +
                    ", KuanName='" + KuanName + '\'' +
                    ", LBID='" + LBID + '\'' +
                    ", PPID='" + PPID + '\'' +
                    ", RecentlgXSQty='" + RecentlgXSQty + '\'' +
                    ", SPNote='" + SPNote + '\'' +
                    ", SPUnit='" + SPUnit + '\'' +
                    '}';
        }

        /**
         * Returns 0 unless costPrice and qty both pass NumberUtils.isNumber with false. When both
         * pass, the two parsed values are multiplied and the product is passed to
         * NumberUtils.setDecimalNumber with 2.
         */
        public double getDoubleCostPriceTotal(){
            // The message is built only when MyLog.isDebug() returns true; otherwise an empty
            // string is passed to MyLog.e.
            MyLog.e(MyLog.isDebug()?"costPrice:"+costPrice+",qty:"+ifQty:"");
            if (NumberUtils.isNumber(costPrice,false)&&NumberUtils.isNumber(qty,false)){
                try {
                    // Parsing sits inside the try, so a NumberFormatException from either value
                    // returns 0 instead of propagating to the caller.
                    return NumberUtils.setDecimalNumber(2,Double.parseDouble(this.costPrice)*Double.parseDouble(this.ifQty));
                }catch (Exception e){
                    return 0;
                }
            }
            return 0;
        }
        /**
         * Same steps as getDoubleCostPriceTotal, with retailPrice as the price that is checked and
         * parsed.
         */
        public double getDoubleRetailPriceTotal(){
            MyLog.e(MyLog.isDebug()?"retailPrice:"+retailPrice+",qty:"+ifQty:"");
            if (NumberUtils.isNumber(retailPrice,false)&&NumberUtils.isNumber(qty,false)){
                try {
                    return NumberUtils.setDecimalNumber(2,Double.parseDouble(this.retailPrice)*Double.parseDouble(this.ifQty));
                }catch (Exception e){
                    return 0;
                }
            }
            return 0;
        }
}
