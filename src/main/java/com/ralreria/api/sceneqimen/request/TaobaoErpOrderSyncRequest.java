/*
 * Prepares a paged taobao.erp.order.sync query for one customer's orders, narrowed by optional
 * shop, date window, time type, status and trade_arc. check() requires customerId, pageSize and
 * pageNo to be non-empty. getTextParams() turns ten fields into parameters, half of them under
 * snake_case keys, and then adds any user-defined parameters.
 */
package com.ralreria.api.sceneqimen.request;

import com.ralreria.api.sceneqimen.response.TaobaoErpOrderSyncResponse;
import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;

import java.util.Map;

public class TaobaoErpOrderSyncRequest extends BaseTaobaoRequest<TaobaoErpOrderSyncResponse> {


	/** 
	* 用户ID（必填项），当前用户通过主账号登录到物流公司的客户ID
	 */
	private String customerId;

	/** 
	* 同步订单结束时间
	 */
	private String endDate;

	/** 
	* 扩展字段，json格式
	 */
	private String extendProps;

	/** 
	* 每页大小
	 */
	private String pageSize;

	/** 
	* 第几页
	 */
	private String pageNo;

	/** 
	* 订单所属店铺名
	 */
	private String shopName;

	/** 
	* 同步订单开始时间
	 */
	private String startDate;

	/** 
	* 时间类型：status_time状态变更时间，create_time下单时间，pay_time付款时间，send_time发货时间
	 */
	private String timeType;

	/** 
	* 序列号type（先进先出、移动平均）
	 */
	private String tradeArc;

	/** 
	* 订单状态
	 */
	private String tradeStatus;

	/**
	 * Defaults to "2.0"; the top* fields are not among the ten text parameters.
	 */
	private String topApiVersion ="2.0";

	private String topContentType;

	private String topResponseType;

	private String topApiFormat;

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerId() {
		return this.customerId;
	}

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

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return this.shopName;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public String getTimeType() {
		return this.timeType;
	}

	public void setTradeArc(String tradeArc) {
		this.tradeArc = tradeArc;
	}

	public String getTradeArc() {
		return this.tradeArc;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getTradeStatus() {
		return this.tradeStatus;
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
		// Camel-case keys for customerId, endDate, extendProps, pageSize and startDate sit beside
		// snake_case keys for the other five. The key string, not the field name, decides what is
		// sent.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.put("customerId", this.customerId);
		txtParams.put("endDate", this.endDate);
		txtParams.put("extendProps", this.extendProps);
		txtParams.put("pageSize", this.pageSize);
		txtParams.put("page_no", this.pageNo);
		txtParams.put("shop_name", this.shopName);
		txtParams.put("startDate", this.startDate);
		// timeType is passed as free text. Nothing here limits it to the values listed in its
		// field comment, so an unknown value goes out unchanged.
		txtParams.put("time_type", this.timeType);
		txtParams.put("trade_arc", this.tradeArc);
		txtParams.put("trade_status", this.tradeStatus);
		// Merged last, so a user-defined "page_no" or "customerId" entry replaces the value taken
		// from the field.
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TaobaoErpOrderSyncResponse> getResponseClass() {
		return TaobaoErpOrderSyncResponse.class;
	}

	public void check() throws ApiRuleException {
		
		// Unlike TaobaoErpOrderReportRequest, which also caps customerId at 64 characters, this
		// check accepts any non-empty id. The date range is neither required nor checked for
		// order.
		RequestCheckUtils.checkNotEmpty(this.customerId, "customerId");
		
		RequestCheckUtils.checkNotEmpty(this.pageSize, "pageSize");
		
		// Failures are reported under "pageNo" although the parameter is sent as "page_no".
		RequestCheckUtils.checkNotEmpty(this.pageNo, "pageNo");
		
	}

	public String getApiMethodName() {
		return "taobao.erp.order.sync";
	}

	
}
