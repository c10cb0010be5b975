/*
 * Forms the top of the equipment tree as JSON: the list of devices plus a boxed "is-last-chunk"
 * flag, which is null when that key is absent.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiEquipmentPhysicalContext {

	@JsonProperty("device")
	private List<TapiEquipmentDevice> device;

	@JsonProperty("is-last-chunk")
	private Boolean isLastChunk;

	public List<TapiEquipmentDevice> getDevice() {
		return device;
	}

	public void setDevice(List<TapiEquipmentDevice> device) {
		this.device = device;
	}

	public Boolean getIsLastChunk() {
		return isLastChunk;
	}

	public void setIsLastChunk(Boolean isLastChunk) {
		this.isLastChunk = isLastChunk;
	}
}
