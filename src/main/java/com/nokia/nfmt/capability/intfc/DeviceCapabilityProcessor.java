/*
 * Batch form of the three device capability events: each method takes a list of capabilities, for
 * new hashes, for their contents, or for upload failures.
 */
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.device.model.DeviceCapability;

import java.util.List;

/**
 * Processes device capability changes.
 */
public interface DeviceCapabilityProcessor {

	void processDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityList);

	void processContentsOfDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityList);

	void processDeviceCapabilityUploadFailure(List<DeviceCapability> deviceCapabilityList);
}
