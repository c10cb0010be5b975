/*
 * Enum with the single capacity unit KBPS, exchanged with Jackson as its value string and parsed
 * back by fromValue.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiCommonCapacityUnit {

	KBPS("KBPS");

	private final String value;

	TapiCommonCapacityUnit(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return value;
	}

	@JsonCreator
	public static TapiCommonCapacityUnit fromValue(String text) {
		for (TapiCommonCapacityUnit b : TapiCommonCapacityUnit.values()) {
			if (b.value.equals(text)) {
				return b;
			}
		}
		// Any text other than exactly "KBPS", null included, yields null instead of an exception.
		return null;
	}
}
