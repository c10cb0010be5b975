/*
 * Holds the measured properties of one piece of equipment as JSON. Jackson binds each field to the
 * hyphenated key in its annotation, and a key missing from the input leaves its field null.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentCommonActualProperties {

	@JsonProperty("asset-instance-identifier")
	private String assetInstanceIdentifier;

	/**
	 * Boxed Boolean, so an absent "is-powered" key stays null and can be told apart from an
	 * explicit false.
	 */
	@JsonProperty("is-powered")
	private Boolean isPowered;

	/**
	 * Kept as plain text, and no date parsing or format check is done here.
	 */
	@JsonProperty("manufacture-date")
	private String manufactureDate;

	@JsonProperty("serial-number")
	private String serialNumber;

	@JsonProperty("temperature")
	private String temperature;

	public String getAssetInstanceIdentifier() {
		return assetInstanceIdentifier;
	}

	public void setAssetInstanceIdentifier(String assetInstanceIdentifier) {
		this.assetInstanceIdentifier = assetInstanceIdentifier;
	}

	public Boolean getIsPowered() {
		return isPowered;
	}

	public void setIsPowered(Boolean isPowered) {
		this.isPowered = isPowered;
	}

	public String getManufactureDate() {
		return manufactureDate;
	}

	public void setManufactureDate(String manufactureDate) {
		this.manufactureDate = manufactureDate;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
}
