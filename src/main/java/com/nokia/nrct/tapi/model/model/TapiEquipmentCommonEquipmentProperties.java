/*
 * Carries the type and maker description of equipment as six JSON strings, each bound by Jackson
 * to a hyphenated key such as "equipment-type-name". It appears nested under
 * "common-equipment-properties" of an expected equipment, and it has no behaviour beyond plain
 * getters and setters.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentCommonEquipmentProperties {

	@JsonProperty("equipment-type-description")
	private String equipmentTypeDescription;

	/**
	 * The type identifier and type name are separate keys, and nothing here checks that they agree
	 * or that either is set.
	 */
	@JsonProperty("equipment-type-identifier")
	private String equipmentTypeIdentifier;

	@JsonProperty("equipment-type-name")
	private String equipmentTypeName;

	@JsonProperty("equipment-type-version")
	private String equipmentTypeVersion;

	/**
	 * The manufacturer identifier and name are likewise independent, and each is null when its key
	 * is absent from the input.
	 */
	@JsonProperty("manufacturer-identifier")
	private String manufacturerIdentifier;

	@JsonProperty("manufacturer-name")
	private String manufacturerName;

	public String getEquipmentTypeDescription() {
		return equipmentTypeDescription;
	}

	public void setEquipmentTypeDescription(String equipmentTypeDescription) {
		this.equipmentTypeDescription = equipmentTypeDescription;
	}

	public String getEquipmentTypeIdentifier() {
		return equipmentTypeIdentifier;
	}

	public void setEquipmentTypeIdentifier(String equipmentTypeIdentifier) {
		this.equipmentTypeIdentifier = equipmentTypeIdentifier;
	}

	public String getEquipmentTypeName() {
		return equipmentTypeName;
	}

	public void setEquipmentTypeName(String equipmentTypeName) {
		this.equipmentTypeName = equipmentTypeName;
	}

	public String getEquipmentTypeVersion() {
		return equipmentTypeVersion;
	}

	public void setEquipmentTypeVersion(String equipmentTypeVersion) {
		this.equipmentTypeVersion = equipmentTypeVersion;
	}

	public String getManufacturerIdentifier() {
		return manufacturerIdentifier;
	}

	public void setManufacturerIdentifier(String manufacturerIdentifier) {
		this.manufacturerIdentifier = manufacturerIdentifier;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}
}
