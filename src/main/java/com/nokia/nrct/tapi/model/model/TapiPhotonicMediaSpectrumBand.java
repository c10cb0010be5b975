/*
 * Describes a spectrum band by its lower and upper frequency and the constraint that applies to
 * it. It is the item type of both the supportable and the occupied lists of a media channel pool.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiPhotonicMediaSpectrumBand {

	/**
	 * Boxed Integer, so a missing bound reads as null; the bounds are not ordered or range-checked
	 * here.
	 */
	@JsonProperty("lower-frequency")
	private Integer lowerFrequency;

	@JsonProperty("upper-frequency")
	private Integer upperFrequency;

	@JsonProperty("frequency-constraint")
	private TapiPhotonicMediaFrequencyConstraint frequencyConstraint;

	public Integer getLowerFrequency() {
		return lowerFrequency;
	}

	public void setLowerFrequency(Integer lowerFrequency) {
		this.lowerFrequency = lowerFrequency;
	}

	public Integer getUpperFrequency() {
		return upperFrequency;
	}

	public void setUpperFrequency(Integer upperFrequency) {
		this.upperFrequency = upperFrequency;
	}

	public TapiPhotonicMediaFrequencyConstraint getFrequencyConstraint() {
		return frequencyConstraint;
	}

	public void setFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint frequencyConstraint) {
		this.frequencyConstraint = frequencyConstraint;
	}
}
