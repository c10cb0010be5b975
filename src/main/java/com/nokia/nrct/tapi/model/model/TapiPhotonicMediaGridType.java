/*
 * Defines two grid types whose JSON text equals the constant names; they are written through
 * toString and parsed through fromValue.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiPhotonicMediaGridType {

	CWDM("CWDM"),
	UNSPECIFIED("UNSPECIFIED");

	private final String value;

	TapiPhotonicMediaGridType(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return value;
	}

	@JsonCreator
	public static TapiPhotonicMediaGridType fromValue(String text) {
		for (TapiPhotonicMediaGridType b : TapiPhotonicMediaGridType.values()) {
			if (b.value.equals(text)) {
				return b;
			}
		}
		return null;
	}
}
