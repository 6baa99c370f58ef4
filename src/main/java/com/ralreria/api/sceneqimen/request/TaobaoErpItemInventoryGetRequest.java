/*
 * Builds the parameter set for the taobao.erp.item.inventory.get call. The caller fills five
 * string filters through setters, and check() rejects the request unless page and pageSize are
 * non-empty. getTextParams() copies the fields under their wire keys and then merges any
 * user-defined parameters from the base request. getResponseClass() fixes the response type, and
 * the top* fields hold call settings kept apart from the text parameters.
 */
package com.ralreria.api.sceneqimen.request;

import com.ralreria.api.sceneqimen.response.TaobaoErpItemInventoryGetResponse;
import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;

import java.util.Map;

public class TaobaoErpItemInventoryGetRequest extends BaseTaobaoRequest<TaobaoErpItemInventoryGetResponse> {


	/** 
	* 扩展字段，通过这个字段返回额外的属性，比如批次	 */
	private String extendProps;

	/** 
	* 商品编码，不传返回全部商品，商品间以英文逗号(,)分隔	 */
	private String itemsID;

	/** 
	* 当前页号	 */
	private String page;

	/** 
	* 每页条数	 */
	private String pageSize;

	/** 
	* 仓库ID，不传返回商品的全部库存，多个仓库以英文逗号(,)分隔	 */
	private String warehouseCode;

	/**
	 * Defaults to "2.0" until setTopApiVersion replaces it; like the other top* fields, it is
	 * never put into getTextParams.
	 */
	private String topApiVersion ="2.0";

	private String topContentType;

	private String topResponseType;

	private String topApiFormat;

	public void setExtendProps(String extendProps) {
		this.extendProps = extendProps;
	}

	public String getExtendProps() {
		return this.extendProps;
	}

	public void setItemsID(String itemsID) {
		this.itemsID = itemsID;
	}

	public String getItemsID() {
		return this.itemsID;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPage() {
		return this.page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageSize() {
		return this.pageSize;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseCode() {
		return this.warehouseCode;
	}

	
	public String getTopContentType() {
		return topContentType;
	}

	public void setTopContentType(String topContentType) {
		this.topContentType = topContentType;
	}

	
	public String getTopResponseType() {
		return topResponseType;
	}

	public void setTopResponseType(String topResponseType) {
		this.topResponseType = topResponseType;
	}

	public String getTopApiVersion() {
		return this.topApiVersion;
	}

	public void setTopApiVersion(String apiVersion) {
		this.topApiVersion = apiVersion;
	}

	public String getTopApiFormat() {
		return this.topApiFormat;
	}

	public void setTopApiFormat(String apiFormat) {
		this.topApiFormat = apiFormat;
	}

	public Map<String, String> getTextParams() {
		// Keys here match the Java field names one for one. udfParams are merged last, so a
		// user-defined entry with the same key, for example "page", replaces the value taken from
		// the field.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.put("extendProps", this.extendProps);
		txtParams.put("itemsID", this.itemsID);
		txtParams.put("page", this.page);
		txtParams.put("pageSize", this.pageSize);
		txtParams.put("warehouseCode", this.warehouseCode);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TaobaoErpItemInventoryGetResponse> getResponseClass() {
		return TaobaoErpItemInventoryGetResponse.class;
	}

	public void check() throws ApiRuleException {
		
		// Only presence is tested here. page and pageSize stay strings and are not parsed, so
		// "abc" passes, while itemsID and warehouseCode may be left unset.
		RequestCheckUtils.checkNotEmpty(this.page, "page");
		
		RequestCheckUtils.checkNotEmpty(this.pageSize, "pageSize");
		
	}

	public String getApiMethodName() {
		return "taobao.erp.item.inventory.get";
	}

	
}
