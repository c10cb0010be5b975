package com.nokia.nfmt.capability.device.dao.enums;

/**
 * State of a DEVICECAPABILITY row (column OBJECTSTATE): created from a new
 * hash, contents uploaded from the capability file, or upload failed.
 */
public enum ObjectState {
	INIT(0), UPLOADED(1), UPLOAD_FAILED(2);

	private final int objectStateValue;

	ObjectState(int objectStateValue) {
		this.objectStateValue = objectStateValue;
	}

	public int getObjectStateValue() {
		return objectStateValue;
	}

	public static ObjectState fromValue(int objectStateValue) {
		for (ObjectState objectState : values()) {
			if (objectState.objectStateValue == objectStateValue) {
				return objectState;
			}
		}
		return null;
	}
}
