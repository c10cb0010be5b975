/*
 * Points at one equipment through two JSON strings: the uuid of its device and the uuid of the
 * equipment itself. It is the type of a holder's "occupying-fru" property.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentEquipmentRef {

	@JsonProperty("device-uuid")
	private String deviceUuid;

	@JsonProperty("equipment-uuid")
	private String equipmentUuid;

	public String getDeviceUuid() {
		return deviceUuid;
	}

	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	public String getEquipmentUuid() {
		return equipmentUuid;
	}

	public void setEquipmentUuid(String equipmentUuid) {
		this.equipmentUuid = equipmentUuid;
	}
}
