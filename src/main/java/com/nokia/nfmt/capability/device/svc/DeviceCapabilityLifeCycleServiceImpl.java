/*
 * Carries out the device capability life cycle by passing the caller's list unchanged to the
 * writable DAO, one DAO call per operation. Only the contents update does more: the utility first
 * loads file contents into the same list, then contents and state are written together. The DAO is
 * injected optionally and the utility is required.
 */
package com.nokia.nfmt.capability.device.svc;

import com.nokia.nfmt.capability.device.dao.jdbc.DeviceCapabilityWritableJdbcDao;
import com.nokia.nfmt.capability.device.intfc.DeviceCapabilityLifeCycleService;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.utils.DeviceCapabilityUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 
 * Device Capability Life Cycle management.
 *
 */
@Component("deviceCapabilityLifeCycleServiceImpl")
public class DeviceCapabilityLifeCycleServiceImpl implements DeviceCapabilityLifeCycleService {

	private static final Logger LOG = LoggerFactory.getLogger(DeviceCapabilityLifeCycleServiceImpl.class);

	/**
	 * With required = false this field stays null when no bean of that name exists; all four
	 * methods call it, so they need the bean present.
	 */
	@Autowired(required = false) @Qualifier("deviceCapabilityWritableJdbcDao")
	DeviceCapabilityWritableJdbcDao deviceCapWriteDao;
	
	@Autowired @Qualifier("deviceCapabilityUtils")
	DeviceCapabilityUtils deviceCapUtil;


	@Override
	public void createAndInitDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToCreate) {
		LOG.trace("Entering createAndInitDeviceCapabilityHashes for {}", deviceCapabilityListToCreate);

		// The same list reference goes straight to one batch insert; nothing is validated here.
		deviceCapWriteDao.createDeviceCapability(deviceCapabilityListToCreate);

		LOG.trace("Leaving createAndInitDeviceCapabilityHashes");
	}

	@Override
	public void updateContentsOfDeviceCapabilityHashesFromFile(List<DeviceCapability> deviceCapabilityListToUpdate) {
		LOG.trace("Entering updateContentsOfDeviceCapabilityHashesFromFile for {}", deviceCapabilityListToUpdate);
		
		// Must run before the DAO call: the update binds each element's contentFromFile, so it
		// writes whatever this step leaves in these same objects.
		deviceCapUtil.readContentsOfCapabilityFiles(deviceCapabilityListToUpdate);

		deviceCapWriteDao.updateDeviceCapabilityContentsAndObjectState(deviceCapabilityListToUpdate);

		LOG.trace("Leaving updateContentsOfDeviceCapabilityHashesFromFile");
	}

	@Override
	public void updateStateOfDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToUpdate) {
		LOG.trace("Entering updateStateOfDeviceCapabilityHashes for {}", deviceCapabilityListToUpdate);

		deviceCapWriteDao.updateObjectState(deviceCapabilityListToUpdate);

		LOG.trace("Leaving updateStateOfDeviceCapabilityHashes");
	}

	@Override
	public void deleteDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToDelete) {
		LOG.trace("Entering deleteDeviceCapabilityHashes for {}", deviceCapabilityListToDelete);

		// Rows are matched by hashRef and objectInstanceType; elements matching no row delete
		// nothing and raise no error.
		deviceCapWriteDao.deleteDeviceCapability(deviceCapabilityListToDelete);

		LOG.trace("Leaving deleteDeviceCapabilityHashes");
	}
}
