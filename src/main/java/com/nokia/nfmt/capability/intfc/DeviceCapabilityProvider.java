/*
 * Two abstract lookups, one by context and one for all capabilities, plus default methods that
 * derive hash lists from getAllDeviceCapability.
 */
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.device.dao.enums.ObjectType;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.model.DeviceContext;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Read access to the device capabilities.
 */
public interface DeviceCapabilityProvider {

	DeviceCapability getDeviceCapability(DeviceContext deviceContext);

	List<DeviceCapability> getAllDeviceCapability();

	/**
	 * Loads every capability, then keeps only the hash references in list order, duplicates and
	 * nulls included.
	 */
	default List<String> getAllDeviceCapabilityHashes() {
		return getAllDeviceCapability().stream().map(DeviceCapability::getHashRef).collect(Collectors.toList());
	}

	/**
	 * Compares by identity, which holds for enum constants; a null objectType matches only
	 * capabilities whose type is null.
	 */
	default List<String> getAllDeviceCapabilityHashesOfType(ObjectType objectType) {
		return getAllDeviceCapability().stream().filter(dc -> dc.getObjectType() == objectType).map(DeviceCapability::getHashRef)
				.collect(Collectors.toList());
	}
}
