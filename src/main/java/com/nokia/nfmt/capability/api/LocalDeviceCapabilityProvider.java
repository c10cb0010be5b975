/*
 * Serves device capability lookups as a Spring component by passing each call to a JDBC DAO and
 * logging entry and exit around it. The two hash-list methods do not use the DAO; they run the
 * interface's default bodies. Cache eviction is done by the Spring proxy, not by code here.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.device.dao.enums.ObjectType;
import com.nokia.nfmt.capability.device.dao.jdbc.DeviceCapabilityJdbcDao;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.model.DeviceContext;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityProvider;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Component;

@Component ("localDeviceCapabilityProvider")
public class LocalDeviceCapabilityProvider implements DeviceCapabilityProvider {

    // Injection is optional: if no bean named deviceCapabilityJdbcDao exists, this field stays
    // null, so the DAO-backed methods require that bean to be present.
    @Autowired(required = false)
	@Qualifier("deviceCapabilityJdbcDao")
	DeviceCapabilityJdbcDao deviceCapabilityDao;
    private static final Logger LOG = LoggerFactory.getLogger(LocalDeviceCapabilityProvider.class);

    public boolean deviceCapabilityHashExists(DeviceContext deviceContext){
        LOG.debug("Entering deviceCapabilityHashExists with {}",deviceContext);
        boolean ret = deviceCapabilityDao.deviceCapabilityHashExists(deviceContext);
        LOG.debug("Leaving deviceCapabilityHashExists with {}",ret);
        return ret;
    }

    @Override
    public List<String> getAllDeviceCapabilityHashes(){
        // Calls the interface's default body rather than the DAO, so results depend on that
        // default.
        return DeviceCapabilityProvider.super.getAllDeviceCapabilityHashes();
    }

    @Override
    public List<String> getAllDeviceCapabilityHashesOfType(ObjectType objectType) {
        return DeviceCapabilityProvider.super.getAllDeviceCapabilityHashesOfType(objectType);
    }

    public List<DeviceCapability> getAllDeviceCapability(){
        LOG.debug("Entering getAllDeviceCapability");
        List<DeviceCapability> deviceCapList = deviceCapabilityDao.getAllDeviceCapability();
        LOG.debug("Leaving getAllDeviceCapability");
        return deviceCapList;
    }

    @Override
    public DeviceCapability getDeviceCapability(DeviceContext deviceContext){
        LOG.debug("Entering getDeviceCapability with {}",deviceContext);
        DeviceCapability deviceCap = deviceCapabilityDao.getDeviceCapability(deviceContext);
        LOG.debug("Leaving getDeviceCapability with {}", deviceCap);
        return deviceCap;
    }

    // Without allEntries, only the entry under the default no-argument key is removed, not the
    // whole cache; eviction runs after the method returns normally, so the body only logs.
    @CacheEvict(value = "deviceCapabilityCache")
    public void evictDeviceCapabilityCache()
    {
        LOG.debug("Evicting device capability cache");
    }

}
