/*
 * Prepares a taobao.erp.item.inventory.update call that writes stock figures for one warehouse.
 * items is a single JSON string, set either directly or by serializing a Struct. Both setItems
 * overloads write the same field, so the later call wins. check() requires only warehouseCode, and
 * getTextParams() sends extendProps, items and warehouseCode, followed by any user-defined
 * parameters.
 */
package com.ralreria.api.sceneqimen.request;

import com.ralreria.api.sceneqimen.response.TaobaoErpItemInventoryUpdateResponse;
import com.taobao.api.ApiRuleException;
import com.taobao.api.BaseTaobaoRequest;
import com.taobao.api.internal.mapping.ApiField;
import com.taobao.api.internal.util.RequestCheckUtils;
import com.taobao.api.internal.util.TaobaoHashMap;
import com.taobao.api.internal.util.json.JSONWriter;

import java.util.Map;

public class TaobaoErpItemInventoryUpdateRequest extends BaseTaobaoRequest<TaobaoErpItemInventoryUpdateResponse> {


	/** 
	* 需要扩展的属性，JSON格式	 */
	private String extendProps;

	/** 
	* 商品库存JSON串。格式：ColorCode：色码，可空；SizeCode：尺码，可空；itemCode：商家编码；number：库存数量，用此库存覆盖原有库存
	 */
	private String items;

	/** 
	* 仓库Code	 */
	private String warehouseCode;

	/**
	 * Defaults to "2.0"; it is kept out of getTextParams and reaches callers only through
	 * getTopApiVersion.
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

	public void setItems(String items) {
		this.items = items;
	}

	/**
	 * Serializes one Struct to JSON text and stores it as items, replacing any string set before.
	 * The text is produced once here, so later edits to obj do not change what is stored.
	 */
	public void setItems(Struct obj) {
		this.items = new JSONWriter(false,false,true).write(obj);
	}
	public String getItems() {
		return this.items;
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
		// udfParams are merged after the three fixed keys, so a user-defined "items" entry would
		// replace the serialized stock data.
		TaobaoHashMap txtParams = new TaobaoHashMap();
		txtParams.put("extendProps", this.extendProps);
		txtParams.put("items", this.items);
		txtParams.put("warehouseCode", this.warehouseCode);
		if(this.udfParams != null) {
			txtParams.putAll(this.udfParams);
		}
		return txtParams;
	}

	public Class<TaobaoErpItemInventoryUpdateResponse> getResponseClass() {
		return TaobaoErpItemInventoryUpdateResponse.class;
	}

	public void check() throws ApiRuleException {
		
		// items is not checked, so a request with a warehouse code but no stock entries passes
		// this step.
		RequestCheckUtils.checkNotEmpty(this.warehouseCode, "warehouseCode");
		
	}

	public String getApiMethodName() {
		return "taobao.erp.item.inventory.update";
	}

	
	/**
	* 商品库存条目：色码、尺码、商家编码、库存数量、SKU编码
	 */
	public static class Struct {

		@ApiField("ColorCode")
		private String colorCode;

		@ApiField("SizeCode")
		private String sizeCode;

		@ApiField("itemCode")
		private String itemCode;

		/**
		 * A boxed Long, so a count left unset stays null instead of defaulting to 0; skuCode is
		 * likewise a Long, while itemCode is a String.
		 */
		@ApiField("number")
		private Long number;

		@ApiField("skuCode")
		private Long skuCode;

		public String getColorCode() {
			return this.colorCode;
		}
		public void setColorCode(String colorCode) {
			this.colorCode = colorCode;
		}

		public String getSizeCode() {
			return this.sizeCode;
		}
		public void setSizeCode(String sizeCode) {
			this.sizeCode = sizeCode;
		}

		public String getItemCode() {
			return this.itemCode;
		}
		public void setItemCode(String itemCode) {
			this.itemCode = itemCode;
		}

		public Long getNumber() {
			return this.number;
		}
		public void setNumber(Long number) {
			this.number = number;
		}

		public Long getSkuCode() {
			return this.skuCode;
		}
		public void setSkuCode(Long skuCode) {
			this.skuCode = skuCode;
		}


	}
	
}
