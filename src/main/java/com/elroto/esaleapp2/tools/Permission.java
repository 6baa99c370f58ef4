/*
 * Answers yes-or-no permission checks from a map of permission codes to flag strings passed in at
 * construction. Most checks choose a code by the global MyConfig.loginVersion (0 versus any other
 * value) and, for other versions, by MyConfig.IS_BACK_STAGE_USER; some branches skip the map and
 * use a fixed "1" or "0". The chosen value goes into the shared temp field, a missing entry
 * becomes "0", and every check returns true for anything but "0". The globals are read on each
 * call, so results follow later changes to them.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import java.util.Map;

/**
 * 权限控制类
 *
 */
public class Permission {



	/**
	 * Keys are permission codes as strings and values are flags. An absent key counts as denied,
	 * the same as a stored "0".
	 */
	private Map<String, String> QX_HASHMAP =null;

	/**
	 * Scratch value shared by all checks. Each call overwrites it, so after a call it holds that
	 * call's final value.
	 */
	private String temp;

	/**
	 * Stores the map reference as given. A null map is accepted here, but any later check that
	 * calls get on it throws NullPointerException.
	 */
	public Permission(Map<String, String> QX_HASHMAP) {
		this.QX_HASHMAP = QX_HASHMAP;
	}

	/**
	 * Reads its code without looking at loginVersion or IS_BACK_STAGE_USER. For example, an entry
	 * "1" gives true, and an absent entry or "0" gives false.
	 */
	public boolean isBackStageUser() {
		temp = QX_HASHMAP.get("999999999");
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否有成本查看
	 * 
	 * @return
	 */
	public boolean isCostView() {
		// loginVersion 0 uses one code set. Any other version uses a second set, with separate
		// codes for back-stage and other users.
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("154");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11008");
			} else {
				temp = QX_HASHMAP.get("11006");
			}
		}
		// Turning null into "0" is needed because calling equals on null would throw. For example,
		// with loginVersion 0 and no "154" entry, temp becomes "0" and the result is false.
		if (temp == null) {
			temp = "0";
		}
		// Only the exact string "0" denies, so values such as "1", "2" or "" all grant.
		return !temp.equals("0");
	}

	/**
	 * 是否可以修改商品图片
	 * 
	 * @return
	 */
	public boolean isAlterCommodityIcon() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("152");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("1030104");
			} else {
				temp = QX_HASHMAP.get("1030206");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 查看调拨信息
	 * 
	 * @return
	 */
	public boolean isAllocationCheck() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("5");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER){
				temp = QX_HASHMAP.get("10501");
			}else{
				temp = QX_HASHMAP.get("10206");
			}
		}
		// The log runs before the null substitution, so a missing entry is logged as "null".
		if(MyLog.isDebug()) {
			MyLog.e("quanxian:"+temp);
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}
	/**
	 * 查看调拨详细信息
	 *
	 * @return
	 */
	public boolean isAllocationDetailCheck() {
		// Outside version 0 this reads the same codes as isAllocationCheck, so both checks give
		// the same answer there. They differ only in the version-0 code.
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("310");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER){
				temp = QX_HASHMAP.get("10501");
			}else{
				temp = QX_HASHMAP.get("10206");
			}
		}
		if(MyLog.isDebug()) {
			MyLog.e("quanxian:"+temp);
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以新增调拨
	 * 
	 * @return
	 */
	public boolean isAddAllocation() {
		// In version 0 this shares code "5" with isAllocationCheck.
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("5");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10501");
			} else {
				temp = QX_HASHMAP.get("1020601");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以确认调拨入库
	 * 
	 * @return
	 */
	public boolean isAllocationConfirmIn() {
		// Version 0 and back-stage users are granted without a lookup. Only other users consult
		// the map.
		if(MyConfig.loginVersion == 0){
			temp = "1";
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "1";
			} else {
				temp = QX_HASHMAP.get("1020605");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以确认调拨出库
	 * 
	 * @return
	 */
	public boolean isAllocationConfirmOut() {
		// Same pattern as isAllocationConfirmIn: only non-back-stage users in later versions are
		// looked up.
		if(MyConfig.loginVersion == 0){
			temp = "1";
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "1";
			} else {
				temp = QX_HASHMAP.get("1020604");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以删除调拨单
	 * 
	 * @return
	 */
	public boolean isAllocationDelete() {
		// Only non-back-stage users in later versions depend on the map. Everyone else gets "1".
		if(MyConfig.loginVersion == 0){
			temp = "1";
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "1";
			} else {
				temp = QX_HASHMAP.get("1020603");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以退货出库
	 * 
	 * @return
	 */
	public boolean isPurchaseOut() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("3");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10402");
			} else {
				temp = QX_HASHMAP.get("10308");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以进货入库
	 * 
	 * @return
	 */
	public boolean isPurchaseIn() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("3");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10401");
			} else {
				temp = QX_HASHMAP.get("10301");
			}
		}
		
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以零售出库
	 * 
	 * @return
	 */
	public boolean isLinshouOut() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("1");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("6");
			} else {
				temp = QX_HASHMAP.get("10201");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以改售价
	 * 
	 * @return
	 */
	public boolean isAlterShoujia() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("11");
		}else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11512");
			} else {
				temp = QX_HASHMAP.get("10812");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以添加无码商品
	 * 
	 * @return
	 */
	public boolean isAddNoCodeCommodity() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("15");
		}else{
			// In later versions, back-stage users get this permission only while MyLog.isDebug()
			// is true.
			if (MyConfig.IS_BACK_STAGE_USER) {
				if (MyLog.isDebug()) {
					temp = "1";
				} else {
					temp = "0";
				}
			} else {
				temp = QX_HASHMAP.get("1020108");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以抹零
	 * 
	 * @return
	 */
	public boolean isMoling() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("20");
		}	else{
			// Back-stage users in later versions are always denied, whatever the map holds.
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "0";
			} else {
				temp = QX_HASHMAP.get("1020113");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以实时库存
	 * 
	 * @return
	 */
	public boolean isStoreRG() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("238");
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10508");
			} else {
				temp = QX_HASHMAP.get("10213");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以查看品牌
	 * 
	 * @return
	 */
	public boolean isPingPaiView() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("155");
		}	else{
			// Back-stage users in later versions are always granted brand viewing.
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "1";
			} else {
				temp = QX_HASHMAP.get("11018");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以批发出库
	 * 
	 * @return
	 */
	public boolean isPifaOut() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("187");
			// This log line runs whether or not debug is on, unlike the guarded logs in isPifaView
			// and isAlterCommodityInfo.
			MyLog.e("QX_HASHMAP:187:"+QX_HASHMAP.get("187"));
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10202");
			} else {
				// Only back-stage users can be granted this in later versions.
				temp = "0";
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以查看批发
	 * 
	 * @return
	 */
	public boolean isPifaView() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("297");
			if(MyLog.isDebug()) {
				MyLog.e("QX_HASHMAP:297:"+QX_HASHMAP.get("297"));
			}
		}	else{
			// Both roles read the same code, so the role makes no difference here.
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11017");
			} else {
				temp = QX_HASHMAP.get("11017");
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以修改商品信息
	 * 
	 * @return
	 */
	public boolean isAlterCommodityInfo() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("113");
			if(MyLog.isDebug()) {
				MyLog.e("QX_HASHMAP:113:"+QX_HASHMAP.get("113"));
			}
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("1050704");
			} else {
				// In later versions only back-stage users can be granted this.
				temp = "0";
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可以查看进货总数量 进货数量 进货金额
	 * 
	 * @return
	 */
	public boolean isStockPurchaseView() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("122");
			MyLog.e("QX_HASHMAP:122:"+QX_HASHMAP.get("122"));
		}	else{
			// Later versions grant this to both roles. Only version 0 reads the map.
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = "1";
			} else {
				temp = "1";
			}
		}
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}
	/**
	 * 是否可以查看销售业绩
	 * 
	 * @return
	 */
	public boolean isSalesAchievementView() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("305");
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("109040109");
			} else {
				// Non-back-stage users in later versions are always granted. Back-stage users
				// depend on their code.
				temp = "1";
			}
		}
		MyLog.e("SalesAchievementView:"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可发起新增会员
	 * 
	 * @return
	 */
	public boolean isAddVIP() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("58");
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11513");
			} else {
				temp = QX_HASHMAP.get("1021001");
			}
		}
		MyLog.e("isAddVIP():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 是否可发起新增会员 销售页差别
	 * 
	 * @return
	 */
	public boolean isAddVIPOnSale() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("58");
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11513");
			} else {
				// Differs from isAddVIP only in the code read for non-back-stage users in later
				// versions.
				temp = QX_HASHMAP.get("10813");
			}
		}
		MyLog.e("isAddVIP():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 供应商管理 的权限
	 * 
	 * @return
	 */
	public boolean isSupplierManager() {
		// Version 0 and non-back-stage users are denied. Back-stage users read the code that
		// isPurchaseOut reads for non-back-stage users.
		if(MyConfig.loginVersion == 0){
			temp = "0";
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("10308");
			} else {
				temp = "0";
			}
		}
		MyLog.e("isSupplierManager():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}

	/**
	 * 供应商添加
	 *
	 * @return
	 */
	public boolean isSupplierAdd() {
		// The supplier add, modify and delete checks share this shape: only back-stage users in
		// later versions can be granted, each by their own code.
		if(MyConfig.loginVersion == 0){
			temp = "0";
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("1030804");
			} else {
				temp = "0";
			}
		}
		MyLog.e("isSupplierAdd():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}
	/**
	 * 供应商修改
	 *
	 * @return
	 */
	public boolean isSupplierModify() {
		if(MyConfig.loginVersion == 0){
			temp = "0";
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("1030805");
			} else {
				temp = "0";
			}
		}
		MyLog.e("isSupplierModify():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}


	/**
	 * 供应商删除
	 *
	 * @return
	 */
	public boolean isSupplierDelete() {
		if(MyConfig.loginVersion == 0){
			temp = "0";
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("1030806");
			} else {
				temp = "0";
			}
		}
		MyLog.e("isSupplierDelete():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}


	/**
	 * WXSC 查看权限
	 *
	 * @return
	 */
	public boolean isCheckWXSC() {
		if(MyConfig.loginVersion == 0){
			temp = QX_HASHMAP.get("322");
		}	else{
			if (MyConfig.IS_BACK_STAGE_USER) {
				temp = QX_HASHMAP.get("11522");
			} else {
				// Non-back-stage users in later versions are always denied.
				temp = "0";
			}
		}
		MyLog.e("isCheckWXSC():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}
	/**
	 * 活动中是否可以改价
	 *
	 * @param promotionMode 不打折
	 * @return
	 */
	public boolean isPromotionAlterPrice(String promotionMode) {
		// Version 0 always allows this. Otherwise a promotionMode of exactly "1" denies before the
		// role is checked. For example, mode "1" gives false, while a null mode for a back-stage
		// user gives true.
		if(MyConfig.loginVersion == 0){
			temp = "1";
		}	else{
			if(promotionMode != null && promotionMode.equals("1")) {
				temp = "0";
			} else {
				if (MyConfig.IS_BACK_STAGE_USER) {
					temp = "1";
				} else {
					// This logs whatever temp still holds from the previous check, before the
					// lookup below replaces it.
					MyLog.e("isPromotionAlterPrice(1):"+temp);
					temp = QX_HASHMAP.get("11022");
				}
			}
		}
		MyLog.e("isPromotionAlterPrice():"+temp);
		if (temp == null) {
			temp = "0";
		}
		return !temp.equals("0");
	}
}
