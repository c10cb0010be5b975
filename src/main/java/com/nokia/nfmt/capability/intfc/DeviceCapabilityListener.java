/*
 * Callbacks for three device capability events, each given one DeviceCapability: a new hash,
 * contents of a hash to update, and an upload failure.
 */
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.device.model.DeviceCapability;

/**
 * Notified of device capability changes.
 */
public interface DeviceCapabilityListener {

	void handleDeviceCapabilityHashChange(DeviceCapability newDeviceCapability);

	void handleContentsOfDeviceCapabilityHash(DeviceCapability deviceCapabilityToUpdate);

	void handleDeviceCapabilityUploadFailure(DeviceCapability deviceCapabilityToUpdate);
}
