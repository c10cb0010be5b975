/*
 * Wraps the physical context under the module-qualified key "tapi-equipment:physical-context", so
 * JSON with that top-level key maps onto it. The getter and setter keep the field's lower-case "p"
 * spelling.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentPhysicalContextWrapper {

	@JsonProperty("tapi-equipment:physical-context")
	private TapiEquipmentPhysicalContext tapiEquipmentphysicalContext;

	public TapiEquipmentPhysicalContext getTapiEquipmentphysicalContext() {
		return tapiEquipmentphysicalContext;
	}

	public void setTapiEquipmentphysicalContext(TapiEquipmentPhysicalContext tapiEquipmentphysicalContext) {
		this.tapiEquipmentphysicalContext = tapiEquipmentphysicalContext;
	}
}
