/*
 * Enum of the three TAPI layer protocol names. Jackson writes the value string and reads it back
 * through fromValue.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiCommonLayerProtocolName {

	PHOTONIC_MEDIA("PHOTONIC_MEDIA"),
	ODU("ODU"),
	DSR("DSR");

	private final String value;

	TapiCommonLayerProtocolName(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return value;
	}

	@JsonCreator
	public static TapiCommonLayerProtocolName fromValue(String text) {
		for (TapiCommonLayerProtocolName b : TapiCommonLayerProtocolName.values()) {
			if (b.value.equals(text)) {
				return b;
			}
		}
		// An unknown or differently cased name such as "odu" gives null, so callers must check the
		// result.
		return null;
	}
}
