/*
 * Wraps the media channel pool capability under the JSON key "mc-pool"; the field is null when
 * that key is absent.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiPhotonicMediaMediaChannelServiceInterfacePointSpec {

	@JsonProperty("mc-pool")
	private TapiPhotonicMediaMediaChannelPoolCapabilityPac mcPool;

	public TapiPhotonicMediaMediaChannelPoolCapabilityPac getMcPool() {
		return mcPool;
	}

	public void setMcPool(TapiPhotonicMediaMediaChannelPoolCapabilityPac mcPool) {
		this.mcPool = mcPool;
	}
}
