/*
 * Lists the four TAPI termination directions. Each is written to JSON as its own name through
 * toString and read back by fromValue.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiCommonTerminationDirection {

	BIDIRECTIONAL("BIDIRECTIONAL"),
	SINK("SINK"),
	SOURCE("SOURCE"),
	UNDEFINED_OR_UNKNOWN("UNDEFINED_OR_UNKNOWN");

	private final String value;

	TapiCommonTerminationDirection(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return value;
	}

	@JsonCreator
	public static TapiCommonTerminationDirection fromValue(String text) {
		for (TapiCommonTerminationDirection b : TapiCommonTerminationDirection.values()) {
			if (b.value.equals(text)) {
				return b;
			}
		}
		// Text that matches no constant, including null or lower case, gives null instead of an
		// exception.
		return null;
	}
}
