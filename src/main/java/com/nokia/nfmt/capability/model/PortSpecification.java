package com.nokia.nfmt.capability.model;

import java.util.HashMap;

/**
 * Specification of the ports whose names match one pattern; the fixed
 * attributes hold, among others, "oppDirPort", the name of the port in the
 * opposite direction.
 */
public class PortSpecification {

	private final HashMap<String, String> fixedAttributes = new HashMap<>();

	public HashMap<String, String> getFixedAttributes() {
		return fixedAttributes;
	}
}
