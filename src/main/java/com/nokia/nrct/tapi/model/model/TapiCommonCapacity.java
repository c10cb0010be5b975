/*
 * Wraps a capacity so that JSON nests it under total-size, with the value and unit inside that
 * object.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiCommonCapacity {

	@JsonProperty("total-size")
	private TapiCommonCapacityValue totalSize;

	public TapiCommonCapacityValue getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(TapiCommonCapacityValue totalSize) {
		this.totalSize = totalSize;
	}
}
