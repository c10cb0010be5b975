/*
 * Groups the actual properties of a piece of equipment into two JSON objects,
 * common-actual-properties and common-equipment-properties. Each is a separate bean with plain
 * getters and setters.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentActualEquipment {

	@JsonProperty("common-actual-properties")
	private TapiEquipmentCommonActualProperties commonActualProperties;

	/**
	 * The two parts are independent. Either one may be null, and Jackson writes them as separate
	 * nested objects.
	 */
	@JsonProperty("common-equipment-properties")
	private TapiEquipmentCommonEquipmentProperties commonEquipmentProperties;

	public TapiEquipmentCommonActualProperties getCommonActualProperties() {
		return commonActualProperties;
	}

	public void setCommonActualProperties(TapiEquipmentCommonActualProperties commonActualProperties) {
		this.commonActualProperties = commonActualProperties;
	}

	public TapiEquipmentCommonEquipmentProperties getCommonEquipmentProperties() {
		return commonEquipmentProperties;
	}

	public void setCommonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
		this.commonEquipmentProperties = commonEquipmentProperties;
	}
}
