/*
 * Pairs an adjustment granularity with a grid type. Both are enums decoded from text by fromValue,
 * so unmatched text leaves either field null.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiPhotonicMediaFrequencyConstraint {

	@JsonProperty("adjustment-granularity")
	private TapiPhotonicMediaAdjustmentGranularity adjustmentGranularity;

	/**
	 * Only "CWDM" or "UNSPECIFIED" match; for example, "cwdm" does not match and yields null.
	 */
	@JsonProperty("grid-type")
	private TapiPhotonicMediaGridType gridType;

	public TapiPhotonicMediaAdjustmentGranularity getAdjustmentGranularity() {
		return adjustmentGranularity;
	}

	public void setAdjustmentGranularity(TapiPhotonicMediaAdjustmentGranularity adjustmentGranularity) {
		this.adjustmentGranularity = adjustmentGranularity;
	}

	public TapiPhotonicMediaGridType getGridType() {
		return gridType;
	}

	public void setGridType(TapiPhotonicMediaGridType gridType) {
		this.gridType = gridType;
	}
}
