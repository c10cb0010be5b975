package com.nokia.nfmt.capability.device.dao.enums;

/**
 * Kind of object a DEVICECAPABILITY row describes (column OBJECTTYPE).
 */
public enum ObjectType {
	DEVICE_CAPABILITY;

	public String getObjectTypeValue() {
		return name();
	}
}
