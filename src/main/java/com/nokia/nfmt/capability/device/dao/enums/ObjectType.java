package com.nokia.nfmt.capability.device.dao.enums;

/**
 * Kind of object a DEVICECAPABILITY row describes (column OBJECTTYPE).
 */
public enum ObjectType {
	DEVICE_CAPABILITY(1);

	private final int objectTypeValue;

	ObjectType(int objectTypeValue) {
		this.objectTypeValue = objectTypeValue;
	}

	public int getObjectTypeValue() {
		return objectTypeValue;
	}

	public static ObjectType fromValue(int objectTypeValue) {
		for (ObjectType objectType : values()) {
			if (objectType.objectTypeValue == objectTypeValue) {
				return objectType;
			}
		}
		return null;
	}
}
