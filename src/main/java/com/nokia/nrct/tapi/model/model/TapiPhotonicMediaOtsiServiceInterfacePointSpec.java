/*
 * Wraps the otsi capability under the JSON key "otsi-capability", the same way the media channel
 * spec wraps its pool; the field is null when the key is absent.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiPhotonicMediaOtsiServiceInterfacePointSpec {

	@JsonProperty("otsi-capability")
	private TapiPhotonicMediaOtsiCapabilityPac otsiCapability;

	public TapiPhotonicMediaOtsiCapabilityPac getOtsiCapability() {
		return otsiCapability;
	}

	public void setOtsiCapability(TapiPhotonicMediaOtsiCapabilityPac otsiCapability) {
		this.otsiCapability = otsiCapability;
	}
}
