/*
 * Turns single-capability notifications into calls on the processor bean named
 * localDeviceCapabilityProcessor. Each handler wraps its one DeviceCapability in a one-element
 * list, passes it to the matching batch method, and logs entry and exit at trace level.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.device.intfc.DeviceCapabilityLifeCycleService;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityListener;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityProcessor;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class provides API to notify the Device Capability Change
 */
@Component("localDeviceCapabilityListener")
public class LocalDeviceCapabilityListener implements DeviceCapabilityListener {

	@Autowired
	@Qualifier("deviceCapabilityLifeCycleServiceImpl")
	DeviceCapabilityLifeCycleService deviceCapLCSvc;

	/**
	 * Resolved by bean name, so this wiring only works while the processor's component name
	 * matches this qualifier.
	 */
	@Autowired
	@Qualifier("localDeviceCapabilityProcessor")
	DeviceCapabilityProcessor deviceCapProcessor;

	private static final Logger LOG = LoggerFactory.getLogger(LocalDeviceCapabilityListener.class);

	/**
	 * Collections.singletonList gives an immutable list of exactly one element. A null argument
	 * therefore arrives as a list holding null, not as an empty list, and the receiver cannot add
	 * to it or remove from it.
	 */
	public void handleDeviceCapabilityHashChange(DeviceCapability newDeviceCapability) {
		LOG.trace("Entering handleDeviceCapabilityHashChange with {}", newDeviceCapability);

		deviceCapProcessor.processDeviceCapabilityHashes(Collections.singletonList(newDeviceCapability));

		LOG.trace("Leaving handleDeviceCapabilityHashChange");
	}

	/**
	 * Routed to the contents path, which the local processor turns into a contents update from
	 * file.
	 */
	public void handleContentsOfDeviceCapabilityHash(DeviceCapability deviceCapabilityToUpdate) {
		LOG.trace("Entering handleContentsOfDeviceCapabilityHash with {}", deviceCapabilityToUpdate);

		deviceCapProcessor.processContentsOfDeviceCapabilityHashes(Collections.singletonList(deviceCapabilityToUpdate));

		LOG.trace("Leaving handleContentsOfDeviceCapabilityHash");

	}
	
	/**
	 * Routed to the failure path, which the local processor turns into a plain state update.
	 */
	public void handleDeviceCapabilityUploadFailure(DeviceCapability deviceCapabilityToUpdate){
		LOG.trace("Entering handleDeviceCapabilityUploadFailure with {}", deviceCapabilityToUpdate);

		deviceCapProcessor.processDeviceCapabilityUploadFailure(Collections.singletonList(deviceCapabilityToUpdate));

		LOG.trace("Leaving handleDeviceCapabilityUploadFailure");
	}

}
