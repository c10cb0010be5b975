/*
 * Describes a media channel pool as two lists of spectrum bands, the spectrum it can support and
 * the spectrum already occupied, each bound to JSON by its key.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiPhotonicMediaMediaChannelPoolCapabilityPac {

	@JsonProperty("supportable-spectrum")
	private List<TapiPhotonicMediaSpectrumBand> supportableSpectrum;

	/**
	 * Uses the same band type as the supportable list. Nothing here checks that occupied bands lie
	 * inside supportable ones or that the lists are non-null.
	 */
	@JsonProperty("occupied-spectrum")
	private List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum;

	public List<TapiPhotonicMediaSpectrumBand> getSupportableSpectrum() {
		return supportableSpectrum;
	}

	public void setSupportableSpectrum(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum) {
		this.supportableSpectrum = supportableSpectrum;
	}

	public List<TapiPhotonicMediaSpectrumBand> getOccupiedSpectrum() {
		return occupiedSpectrum;
	}

	public void setOccupiedSpectrum(List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum) {
		this.occupiedSpectrum = occupiedSpectrum;
	}
}
