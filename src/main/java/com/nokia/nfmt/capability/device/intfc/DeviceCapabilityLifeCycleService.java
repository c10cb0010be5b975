package com.nokia.nfmt.capability.device.intfc;

import com.nokia.nfmt.capability.device.model.DeviceCapability;

import java.util.List;

/**
 * Interface for Device Capability Life Cycle Management
 *
 */
public interface DeviceCapabilityLifeCycleService {

	/**
	 * creates and inits the input Device capability hash list.
	 * create flow::
	 * <ul>
	 * <li> insert the entry records in the database 
	 * </ul> 
	 * 
	 * @param deviceCapabilityListToCreate list containing DeviceCapability to create
	 */
	void createAndInitDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToCreate);
	
	
	/**
	 * updates the contents of the input Device Capability Hash list
	 * from the capability files.
	 * Update flow::
	 * <ul>
	 * <li> read contents of the capability files
	 * <li> update contents and objectState attributes in the db
	 * </ul> 
	 * 
	 * @param deviceCapabilityListToUpdate list containing DeviceCapability to update
	 * 
	 */
	void updateContentsOfDeviceCapabilityHashesFromFile( List<DeviceCapability> deviceCapabilityListToUpdate);
	
	/**
	 * updates the state of the input Device Capability Hash list.
	 * 
	 * Update flow::
	 * <ul>
	 * <li> update objectState attribute in the db
	 * </ul> 
	 * 
	 * @param deviceCapabilityListToUpdate list containing DeviceCapability to update
	 * 
	 */
	void updateStateOfDeviceCapabilityHashes( List<DeviceCapability> deviceCapabilityListToUpdate);
	
	
	/**
	 * delete the input Device Capability Hash List.
	 * 
	 * delete flow::
	 * <ul>
	 * <li> remove entity record from the db.
	 * </ul> 
	 * 
	 * @param deviceCapabilityListToDelete list containing DeviceCapability to delete
	 */
	void deleteDeviceCapabilityHashes(List<DeviceCapability> deviceCapabilityListToDelete);
	
}
