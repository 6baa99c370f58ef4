/*
 * Builds a taobao.erp.order.report request that pushes a batch of orders, each made of an Order
 * header plus its OrderLine rows. The batch is held as one JSON string, either supplied directly
 * or produced by serializing a list of Orders. The nested classes therefore only shape that JSON
 * and never become parameters themselves. check() requires a customerId of at most 64 characters,
 * and getTextParams() sends customerId, extendProps and orders plus any user-defined parameters.
 */
package com.ralreria.api.sceneqimen.request;

import com.ralreria.api.sceneqimen.response.TaobaoErpOrderReportResponse;
import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.mapping.ApiField;
import com.taobao.api.internal.mapping.ApiListField;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.internal.util.json.JSONWriter;

import java.util.List;
import java.util.Map;

public class TaobaoErpOrderReportRequest extends BaseTaobaoRequest<TaobaoErpOrderReportResponse> {


	/** 
	* 用户ID（必填项），当前用户通过主账号登录到物流公司的客户ID
	 */
	private String customerId;

	/** 
	* 扩展字段，json格式
	 */
	private String extendProps;

	/** 
	* orderlist array orderlist包含order信息节点和order_line数组。
	 */
	private String orders;

	/**
	 * Starts at "2.0" and, like the other top* settings, is left out of getTextParams.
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

	public void setExtendProps(String extendProps) {
		this.extendProps = extendProps;
	}

	public String getExtendProps() {
		return this.extendProps;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	/**
	 * Serializes the whole list to JSON in one step and overwrites whatever setOrders(String)
	 * stored. The list is read only at this moment, so changes made to it afterwards are not sent
	 * unless this method is called again.
	 */
	public void setOrders(List<Orders> obj) {
		this.orders = new JSONWriter(false,false,true).write(obj);
	}
	public String getOrders() {
		return this.orders;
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
		// Keys equal the Java field names. udfParams merge last, so a user entry named "orders"
		// would replace the serialized batch.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.put("customerId", this.customerId);
		txtParams.put("extendProps", this.extendProps);
		txtParams.put("orders", this.orders);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TaobaoErpOrderReportResponse> getResponseClass() {
		return TaobaoErpOrderReportResponse.class;
	}

	public void check() throws ApiRuleException {
		
		// Both rules apply to the same field: an empty id fails the first check, and a
		// 65-character id passes it but fails the 64-character limit. orders is never validated,
		// so an empty batch still passes check().
		RequestCheckUtils.checkNotEmpty(this.customerId, "customerId");
		RequestCheckUtils.checkMaxLength(this.customerId, 64, "customerId");
		
	}

	public String getApiMethodName() {
		return "taobao.erp.order.report";
	}

	
	/**
	* orderlist array orderlist包含order信息节点和order_line数组。
	 */
	public static class Orders {

		/**
		 * One element of the orders list, holding the order header under the key "order" and its
		 * detail rows under "order_line".
		 */
		@ApiField("order")
		private Order order;

		@ApiField("order_line")
		@ApiListField("order_line")
		private List<OrderLine> orderLine;

		public Order getOrder() {
			return this.order;
		}
		public void setOrder(Order order) {
			this.order = order;
		}

		public List<OrderLine> getOrderLine() {
			return this.orderLine;
		}
		public void setOrderLine(List<OrderLine> orderLine) {
			this.orderLine = orderLine;
		}


	}
	

	/**
	* order_line array 订单明细数组
	 */
	public static class OrderLine {

		/**
		 * One detail row. Amount, price, quantity and unit are plain strings, so no number format
		 * is enforced, and a value such as "1.5" or "abc" is written into the JSON as given.
		 */
		@ApiField("amt")
		private String amt;

		/**
		 * Each line has its own extendProps, separate from the one on Order and the one on the
		 * request.
		 */
		@ApiField("extendProps")
		private String extendProps;

		@ApiField("goodNumber")
		private String goodNumber;

		@ApiField("price")
		private String price;

		@ApiField("qty")
		private String qty;

		@ApiField("unit")
		private String unit;

		public String getAmt() {
			return this.amt;
		}
		public void setAmt(String amt) {
			this.amt = amt;
		}

		public String getExtendProps() {
			return this.extendProps;
		}
		public void setExtendProps(String extendProps) {
			this.extendProps = extendProps;
		}

		public String getGoodNumber() {
			return this.goodNumber;
		}
		public void setGoodNumber(String goodNumber) {
			this.goodNumber = goodNumber;
		}

		public String getPrice() {
			return this.price;
		}
		public void setPrice(String price) {
			this.price = price;
		}

		public String getQty() {
			return this.qty;
		}
		public void setQty(String qty) {
			this.qty = qty;
		}

		public String getUnit() {
			return this.unit;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}


	}
	

	/**
	* order 订单节点信息
	 */
	public static class Order {

		/**
		 * Every header field is a String, including operateTime, sendDate and weight, so dates and
		 * weights are sent in whatever format the caller writes them.
		 */
		@ApiField("expressNumber")
		private String expressNumber;

		@ApiField("extendProps")
		private String extendProps;

		@ApiField("operateInfo")
		private String operateInfo;

		@ApiField("operateTime")
		private String operateTime;

		@ApiField("operatorName")
		private String operatorName;

		@ApiField("orderStatus")
		private String orderStatus;

		@ApiField("remark")
		private String remark;

		/**
		 * saleOrderNumber, tradeNumber, waybillNumber and expressNumber are independent strings,
		 * and nothing here requires any of them to be set.
		 */
		@ApiField("saleOrderNumber")
		private String saleOrderNumber;

		@ApiField("sendDate")
		private String sendDate;

		@ApiField("tradeNumber")
		private String tradeNumber;

		@ApiField("warehouseNumber")
		private String warehouseNumber;

		@ApiField("waybillNumber")
		private String waybillNumber;

		@ApiField("weight")
		private String weight;

		public String getExpressNumber() {
			return this.expressNumber;
		}
		public void setExpressNumber(String expressNumber) {
			this.expressNumber = expressNumber;
		}

		public String getExtendProps() {
			return this.extendProps;
		}
		public void setExtendProps(String extendProps) {
			this.extendProps = extendProps;
		}

		public String getOperateInfo() {
			return this.operateInfo;
		}
		public void setOperateInfo(String operateInfo) {
			this.operateInfo = operateInfo;
		}

		public String getOperateTime() {
			return this.operateTime;
		}
		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public String getOperatorName() {
			return this.operatorName;
		}
		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}

		public String getOrderStatus() {
			return this.orderStatus;
		}
		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public String getRemark() {
			return this.remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getSaleOrderNumber() {
			return this.saleOrderNumber;
		}
		public void setSaleOrderNumber(String saleOrderNumber) {
			this.saleOrderNumber = saleOrderNumber;
		}

		public String getSendDate() {
			return this.sendDate;
		}
		public void setSendDate(String sendDate) {
			this.sendDate = sendDate;
		}

		public String getTradeNumber() {
			return this.tradeNumber;
		}
		public void setTradeNumber(String tradeNumber) {
			this.tradeNumber = tradeNumber;
		}

		public String getWarehouseNumber() {
			return this.warehouseNumber;
		}
		public void setWarehouseNumber(String warehouseNumber) {
			this.warehouseNumber = warehouseNumber;
		}

		public String getWaybillNumber() {
			return this.waybillNumber;
		}
		public void setWaybillNumber(String waybillNumber) {
			this.waybillNumber = waybillNumber;
		}

		public String getWeight() {
			return this.weight;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}


	}
	
}
