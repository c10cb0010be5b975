package com.nokia.nfmt.capability.model;

import java.util.HashMap;

/**
 * The ports of a card: the port specifications keyed by port name pattern,
 * and the device capability of the device the card sits in.
 */
public class PortsDescription {

	public HashMap<String, PortSpecification> portSpecification;

	private String deviceCapabilityConfig;

	private String deviceCapabilityDocument;

	public String getDeviceCapabilityConfig() {
		return deviceCapabilityConfig;
	}

	public void setDeviceCapabilityConfig(String deviceCapabilityConfig) {
		this.deviceCapabilityConfig = deviceCapabilityConfig;
	}

	public String getDeviceCapabilityDocument() {
		return deviceCapabilityDocument;
	}

	public void setDeviceCapabilityDocument(String deviceCapabilityDocument) {
		this.deviceCapabilityDocument = deviceCapabilityDocument;
	}
}
