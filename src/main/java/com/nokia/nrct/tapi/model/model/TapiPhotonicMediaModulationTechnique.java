/*
 * Lists modulation names as JSON text. Constants start with an underscore where the text begins
 * with a digit, and SP_QPSK stands for "SP-QPSK" because a hyphen cannot appear in a Java name.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiPhotonicMediaModulationTechnique {

	UNDEFINED("UNDEFINED"),
	SP_QPSK("SP-QPSK"),
	_16SQAM("16SQAM"),
	_32QAM("32QAM"),
	_64QAM("64QAM"),
	_64SQAM("64SQAM"),
	_16QAM("16QAM"),
	NRZ("NRZ"),
	BPSK("BPSK"),
	DPSK("DPSK"),
	QPSK("QPSK"),
	_8QAM("8QAM"),
	PAM4("PAM4"),
	PAM8("PAM8");

	private final String value;

	TapiPhotonicMediaModulationTechnique(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return value;
	}

	@JsonCreator
	public static TapiPhotonicMediaModulationTechnique fromValue(String text) {
		for (TapiPhotonicMediaModulationTechnique b : TapiPhotonicMediaModulationTechnique.values()) {
			if (b.value.equals(text)) {
				return b;
			}
		}
		return null;
	}
}
