/*
 * Holds a capacity as an Integer value and a TapiCommonCapacityUnit, serialized as the value and
 * unit properties. Either one stays null until it is set.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiCommonCapacityValue {

	@JsonProperty("value")
	private Integer value;

	@JsonProperty("unit")
	private TapiCommonCapacityUnit unit;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public TapiCommonCapacityUnit getUnit() {
		return unit;
	}

	public void setUnit(TapiCommonCapacityUnit unit) {
		this.unit = unit;
	}
}
