package com.nokia.nfmt.capability.device.dao.enums;

/**
 * State of a DEVICECAPABILITY row (column OBJECTSTATE): created from a new
 * hash, contents uploaded from the capability file, or upload failed.
 */
public enum ObjectState {
	INIT, UPLOADED, UPLOAD_FAILED;

	public String getObjectStateValue() {
		return name();
	}
}
