/*
 * Describes a band of central frequencies by its lower and upper bounds plus the constraint, a
 * granularity and a grid type, that applies within it.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiPhotonicMediaCentralFrequencyBand {

	/**
	 * Boxed Integer, null when the key is absent. Nothing here checks that lower is at most upper,
	 * and this class fixes no unit.
	 */
	@JsonProperty("lower-central-frequency")
	private Integer lowerCentralFrequency;

	@JsonProperty("upper-central-frequency")
	private Integer upperCentralFrequency;

	/**
	 * Uses the same constraint type as the spectrum band, so both kinds of band share one
	 * granularity and grid vocabulary.
	 */
	@JsonProperty("frequency-constraint")
	private TapiPhotonicMediaFrequencyConstraint frequencyConstraint;

	public Integer getLowerCentralFrequency() {
		return lowerCentralFrequency;
	}

	public void setLowerCentralFrequency(Integer lowerCentralFrequency) {
		this.lowerCentralFrequency = lowerCentralFrequency;
	}

	public Integer getUpperCentralFrequency() {
		return upperCentralFrequency;
	}

	public void setUpperCentralFrequency(Integer upperCentralFrequency) {
		this.upperCentralFrequency = upperCentralFrequency;
	}

	public TapiPhotonicMediaFrequencyConstraint getFrequencyConstraint() {
		return frequencyConstraint;
	}

	public void setFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint frequencyConstraint) {
		this.frequencyConstraint = frequencyConstraint;
	}
}
