/*
 * Describes an equipment access port in JSON by its uuid, its name list and its connector pins,
 * with each field mapped by its JsonProperty name.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiEquipmentAccessPort {

	@JsonProperty("uuid")
	private String uuid;

	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	/**
	 * Each connector pin entry is a TapiEquipmentConnectorPinAddress. The list is null, not empty,
	 * until it is set.
	 */
	@JsonProperty("connector-pin")
	private List<TapiEquipmentConnectorPinAddress> connectorPin;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<TapiCommonNameAndValue> getName() {
		return name;
	}

	public void setName(List<TapiCommonNameAndValue> name) {
		this.name = name;
	}

	public List<TapiEquipmentConnectorPinAddress> getConnectorPin() {
		return connectorPin;
	}

	public void setConnectorPin(List<TapiEquipmentConnectorPinAddress> connectorPin) {
		this.connectorPin = connectorPin;
	}
}
