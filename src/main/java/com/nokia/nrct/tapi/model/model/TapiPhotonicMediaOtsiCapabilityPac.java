/*
 * Lists the supportable application identifiers, central frequency bands and modulations of the
 * otsi capability, each as a JSON list bound by its hyphenated key and null when that key is
 * absent.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiPhotonicMediaOtsiCapabilityPac {

	/**
	 * Each item pairs an identifier type with a free-text code.
	 */
	@JsonProperty("supportable-application-identifier")
	private List<TapiPhotonicMediaApplicationIdentifier> supportableApplicationIdentifier;

	/**
	 * Each band carries its own frequency constraint, so bands in one list may use different grids
	 * or granularities.
	 */
	@JsonProperty("supportable-central-frequency-spectrum-band")
	private List<TapiPhotonicMediaCentralFrequencyBand> supportableCentralFrequencySpectrumBand;

	/**
	 * Items decode through the modulation enum's fromValue, so a name that enum does not know
	 * becomes a null element rather than failing the whole read.
	 */
	@JsonProperty("supportable-modulation")
	private List<TapiPhotonicMediaModulationTechnique> supportableModulation;

	public List<TapiPhotonicMediaApplicationIdentifier> getSupportableApplicationIdentifier() {
		return supportableApplicationIdentifier;
	}

	public void setSupportableApplicationIdentifier(List<TapiPhotonicMediaApplicationIdentifier> supportableApplicationIdentifier) {
		this.supportableApplicationIdentifier = supportableApplicationIdentifier;
	}

	public List<TapiPhotonicMediaCentralFrequencyBand> getSupportableCentralFrequencySpectrumBand() {
		return supportableCentralFrequencySpectrumBand;
	}

	public void setSupportableCentralFrequencySpectrumBand(List<TapiPhotonicMediaCentralFrequencyBand> supportableCentralFrequencySpectrumBand) {
		this.supportableCentralFrequencySpectrumBand = supportableCentralFrequencySpectrumBand;
	}

	public List<TapiPhotonicMediaModulationTechnique> getSupportableModulation() {
		return supportableModulation;
	}

	public void setSupportableModulation(List<TapiPhotonicMediaModulationTechnique> supportableModulation) {
		this.supportableModulation = supportableModulation;
	}
}
