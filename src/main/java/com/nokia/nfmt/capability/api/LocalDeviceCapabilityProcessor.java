/*
 * Passes lists of DeviceCapability records unchanged to the lifecycle service bean named
 * deviceCapabilityLifeCycleServiceImpl, with one service call per method and trace logging around
 * it. Hash changes lead to creating and initialising hashes, and content events lead to updating
 * contents from file. State changes and upload failures both lead to the same state-update call.
 * Empty lists, nulls and duplicates are passed on as they are, so the service decides how to treat
 * them.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.device.intfc.DeviceCapabilityLifeCycleService;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class processes Device Capability Changes
 */
@Component("localDeviceCapabilityProcessor")
public class LocalDeviceCapabilityProcessor implements DeviceCapabilityProcessor {

	@Autowired
	@Qualifier("deviceCapabilityLifeCycleServiceImpl")
	DeviceCapabilityLifeCycleService deviceCapLCSvc;

	private static final Logger LOG = LoggerFactory.getLogger(LocalDeviceCapabilityProcessor.class);

	/**
	 * Creation and initialisation happen for the whole list in one service call; the listener
	 * always sends one-element lists here.
	 */
	@Override
	public void processDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityList) {
		LOG.trace("Entering processDeviceCapabilityHashes with {}", deviceCapabilityList);

		deviceCapLCSvc.createAndInitDeviceCapabilityHashes(deviceCapabilityList);

		LOG.trace("Leaving processDeviceCapabilityHashes");
	}
	
	/**
	 * Shares its service call with processDeviceCapabilityUploadFailure, so changing that service
	 * method changes both paths.
	 */
	public void processStatesOfDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityList) {
		LOG.trace("Entering processStatesOfDeviceCapabilityHashes with {}", deviceCapabilityList);

		deviceCapLCSvc.updateStateOfDeviceCapabilityHashes(deviceCapabilityList);

		LOG.trace("Leaving processStatesOfDeviceCapabilityHashes");
	}

	@Override
	public void processContentsOfDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityList) {
		LOG.trace("Entering processContentsOfDeviceCapabilityHashes with {}", deviceCapabilityList);

		// Contents are read from file by the service; this method adds nothing but logging around
		// that call.
		deviceCapLCSvc.updateContentsOfDeviceCapabilityHashesFromFile(deviceCapabilityList);

		LOG.trace("Leaving processContentsOfDeviceCapabilityHashes");

	}

	/**
	 * No separate failure marker is set here. The failure is recorded only through whatever state
	 * the passed capabilities already carry when the plain state update runs.
	 */
	@Override
	public void processDeviceCapabilityUploadFailure(List<DeviceCapability> deviceCapabilityList) {
		LOG.trace("Entering processDeviceCapabilityUploadFailure with {}", deviceCapabilityList);

		deviceCapLCSvc.updateStateOfDeviceCapabilityHashes(deviceCapabilityList);

		LOG.trace("Leaving processDeviceCapabilityUploadFailure");
		
	}

	/**
	 * Hands the whole list to the service for removal; nothing here checks that the hashes exist
	 * first.
	 */
	public void deleteDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToDelete) {
		LOG.trace("Entering deleteDeviceCapabilityHashes with {}", deviceCapabilityListToDelete);
		deviceCapLCSvc.deleteDeviceCapabilityHashes(deviceCapabilityListToDelete);
		LOG.trace("Leaving deleteDeviceCapabilityHashes");
	}

}
