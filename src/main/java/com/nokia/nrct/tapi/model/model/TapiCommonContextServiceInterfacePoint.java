/*
 * Extends the common service interface point with two optional photonic media specs. Jackson
 * serializes the inherited fields together with these two.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiCommonContextServiceInterfacePoint extends TapiCommonServiceInterfacePoint {

	/**
	 * The tapi-photonic-media: prefix is part of the literal property name given here, not
	 * something added from the namespace map.
	 */
	@JsonProperty("tapi-photonic-media:media-channel-service-interface-point-spec")
	private TapiPhotonicMediaMediaChannelServiceInterfacePointSpec mediaChannelServiceInterfacePointSpec;

	/**
	 * Like the media channel spec, this field stays null unless it is set, and under Jackson's
	 * default inclusion it is then written as null.
	 */
	@JsonProperty("tapi-photonic-media:otsi-service-interface-point-spec")
	private TapiPhotonicMediaOtsiServiceInterfacePointSpec otsiServiceInterfacePointSpec;

	public TapiPhotonicMediaMediaChannelServiceInterfacePointSpec getMediaChannelServiceInterfacePointSpec() {
		return mediaChannelServiceInterfacePointSpec;
	}

	public void setMediaChannelServiceInterfacePointSpec(TapiPhotonicMediaMediaChannelServiceInterfacePointSpec mediaChannelServiceInterfacePointSpec) {
		this.mediaChannelServiceInterfacePointSpec = mediaChannelServiceInterfacePointSpec;
	}

	public TapiPhotonicMediaOtsiServiceInterfacePointSpec getOtsiServiceInterfacePointSpec() {
		return otsiServiceInterfacePointSpec;
	}

	public void setOtsiServiceInterfacePointSpec(TapiPhotonicMediaOtsiServiceInterfacePointSpec otsiServiceInterfacePointSpec) {
		this.otsiServiceInterfacePointSpec = otsiServiceInterfacePointSpec;
	}
}
