/*
 * Addresses a connector by pairing a connector identification string with the uuid of the
 * equipment that carries it, both bound to hyphenated JSON keys.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentConnectorPinAddress {

	@JsonProperty("connector-identification")
	private String connectorIdentification;

	/**
	 * Stored as plain text, and nothing here checks it against any listed equipment.
	 */
	@JsonProperty("equipment-uuid")
	private String equipmentUuid;

	public String getConnectorIdentification() {
		return connectorIdentification;
	}

	public void setConnectorIdentification(String connectorIdentification) {
		this.connectorIdentification = connectorIdentification;
	}

	public String getEquipmentUuid() {
		return equipmentUuid;
	}

	public void setEquipmentUuid(String equipmentUuid) {
		this.equipmentUuid = equipmentUuid;
	}
}
