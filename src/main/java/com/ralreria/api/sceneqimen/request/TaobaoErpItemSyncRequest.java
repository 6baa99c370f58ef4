/*
 * Assembles a paged taobao.erp.item.sync request, bounded by start and end date strings and an
 * optional warehouse list. Callers set fields through setters, check() requires pageSize and
 * pageNo, and getTextParams() emits all six fields together with any user-defined parameters. Two
 * fields go out under snake_case keys that differ from their Java names, which matters when
 * matching sent parameters to fields.
 */
package com.ralreria.api.sceneqimen.request;

import com.ralreria.api.sceneqimen.response.TaobaoErpItemSyncResponse;
import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;

import java.util.Map;

public class TaobaoErpItemSyncRequest extends BaseTaobaoRequest<TaobaoErpItemSyncResponse> {


	/** 
	* 同步截止时间	 */
	private String endDate;

	/** 
	* 扩展字段，json格式	 */
	private String extendProps;

	/** 
	* 每页大小	 */
	private String pageSize;

	/** 
	* 第几页	 */
	private String pageNo;

	/** 
	* 同步起始时间	 */
	private String startDate;

	/** 
	* 仓库编码，传多个仓库编码，请用英文逗号","分割	 */
	private String warehouseId;

	/**
	 * Defaults to "2.0"; this and the other top* fields are not among the text parameters.
	 */
	private String topApiVersion ="2.0";

	private String topContentType;

	private String topResponseType;

	private String topApiFormat;

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setExtendProps(String extendProps) {
		this.extendProps = extendProps;
	}

	public String getExtendProps() {
		return this.extendProps;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageSize() {
		return this.pageSize;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageNo() {
		return this.pageNo;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getWarehouseId() {
		return this.warehouseId;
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
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.put("endDate", this.endDate);
		txtParams.put("extendProps", this.extendProps);
		txtParams.put("pageSize", this.pageSize);
		// The wire key is "page_no", not "pageNo", and warehouseId goes out as "warehouse_id",
		// while pageSize, startDate and endDate keep camelCase. A udfParams entry must use these
		// exact key strings to replace them.
		txtParams.put("page_no", this.pageNo);
		txtParams.put("startDate", this.startDate);
		txtParams.put("warehouse_id", this.warehouseId);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TaobaoErpItemSyncResponse> getResponseClass() {
		return TaobaoErpItemSyncResponse.class;
	}

	public void check() throws ApiRuleException {
		
		// Errors are reported under the Java names, so a missing page number is named "pageNo"
		// although it is sent as "page_no". startDate and endDate are free strings that are never
		// checked or compared.
		RequestCheckUtils.checkNotEmpty(this.pageSize, "pageSize");
		
		RequestCheckUtils.checkNotEmpty(this.pageNo, "pageNo");
		
	}

	public String getApiMethodName() {
		return "taobao.erp.item.sync";
	}

	
}
