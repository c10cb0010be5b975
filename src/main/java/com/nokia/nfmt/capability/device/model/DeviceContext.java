package com.nokia.nfmt.capability.device.model;

/**
 * Identifies the device capability of a device: its capability hash and
 * its object instance type.
 */
public class DeviceContext {

	private final String hashRef;

	private final String objectInstanceType;

	public DeviceContext(String hashRef, String objectInstanceType) {
		this.hashRef = hashRef;
		this.objectInstanceType = objectInstanceType;
	}

	public String getHashRef() {
		return hashRef;
	}

	public String getObjectInstanceType() {
		return objectInstanceType;
	}

	@Override
	public String toString() {
		return "DeviceContext [hashRef=" + hashRef + ", objectInstanceType=" + objectInstanceType + "]";
	}
}
