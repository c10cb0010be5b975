package com.nokia.nrct.tapi.model.model;

/**
 * Thrown when an attribute of a TAPI object fails its validation; answered with 400 by the ControllerExceptionHandler.
 */
public class AttributeValidationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AttributeValidationException(String message) {
		super(message);
	}
}
