/*
 * Pairs a value-name with its value; this is the entry type of the name lists that the context,
 * service interface points and access ports carry.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiCommonNameAndValue {

	@JsonProperty("value-name")
	private String valueName;

	@JsonProperty("value")
	private String value;

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
