/*
 * Gives the expected form of an equipment as JSON: its common type and maker properties plus a
 * list of expected holders. Each expected holder wraps only common holder properties, so this
 * whole branch carries descriptions but no uuids.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiEquipmentExpectedEquipment {

	@JsonProperty("common-equipment-properties")
	private TapiEquipmentCommonEquipmentProperties commonEquipmentProperties;

	@JsonProperty("expected-holder")
	private List<TapiEquipmentExpectedHolder> expectedHolder;

	public TapiEquipmentCommonEquipmentProperties getCommonEquipmentProperties() {
		return commonEquipmentProperties;
	}

	public void setCommonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
		this.commonEquipmentProperties = commonEquipmentProperties;
	}

	public List<TapiEquipmentExpectedHolder> getExpectedHolder() {
		return expectedHolder;
	}

	public void setExpectedHolder(List<TapiEquipmentExpectedHolder> expectedHolder) {
		this.expectedHolder = expectedHolder;
	}
}
