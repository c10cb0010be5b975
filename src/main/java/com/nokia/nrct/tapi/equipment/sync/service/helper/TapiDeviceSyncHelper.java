/*
 * Synchronises device UUID mappings with the device details from the equipment DAO, and is active
 * only when tapiVersion is Tapi213. performDeviceSync reads a map whose keys are
 * 'identifier|uuidIdentifier' strings and whose values are existing UUIDs or null. It passes that
 * map to prepareAndPersistDeviceInventory, which queues inserts for unmapped devices and updates
 * for cached ones. It then removes stale mappings, using the identifier part of each key. Inserts
 * and updates are written in batches, and the remainders are flushed after the loop.
 */
package com.nokia.nrct.tapi.equipment.sync.service.helper;

import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.common.uuid.utils.Uuid;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;
import com.nokia.nrct.tapi.equipment.sync.util.TapiEquipmentSyncUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Perform device sync;
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213")
public class TapiDeviceSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiDeviceSyncHelper.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

    @Autowired
    private Environment env;

    /**
     * Stale removal runs on every call, with no neId scoping. A failure anywhere is logged via
     * toString and rethrown as TapiSyncException without passing the original exception on.
     */
    public void performDeviceSync(){
        if(log.isInfoEnabled()) {
            log.info("started syncing device");
        }
        try {
            Map<String, String> deviceDetailsMap = tapiEquipmentDao.getAllDeviceDetails();
            if ( deviceDetailsMap != null ) {
                prepareAndPersistDeviceInventory(deviceDetailsMap);
                // The valid set is the text before the first '|'; for example, key 'dev1|u1' gives
                // 'dev1'. String.split takes a regex, so the pipe must be escaped.
                List<String> validDeviceIdentifierList = deviceDetailsMap.keySet().stream()
                        .map(data -> data.split("\\|")[0])
                        .collect(Collectors.toList());
                tapiEquipmentSyncUtil.removeStaleEntries(validDeviceIdentifierList, ElementTypeEnum.DEVICE, null);
            } else {
                if (log.isInfoEnabled()) {
                    log.info("No device present in the NFMT DB");
                }
            }
            if (log.isInfoEnabled()) {
                log.info("Device sync has been completed successfully");
            }
        } catch(Exception e) {
            log.error("Error occurred on T-API Device sync : {}",e.toString());
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API device. ");
        }
    }

    /**
     * A null value means the device has no UUID yet; otherwise the value is its current UUID,
     * which is reused on update.
     */
    private void prepareAndPersistDeviceInventory(Map<String, String> deviceIdentifiers) {
        if (log.isTraceEnabled()) log.trace("prepareAndPersistDeviceInventory....");
        // Inserts flush at nrct.sync.batchSize (default 5000); updates flush at a fixed 2000,
        // which is also the initial capacity of both lists.
        int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        // A list acts as a mutable flag because the lambda can only capture effectively final
        // locals; it never holds more than one element.
        List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
        List<Object> deviceInventoryList = new ArrayList<>(2000);
        List<Object> updateDeviceInventoryList = new ArrayList<>(2000);
        HashMap<String, String> deviceCache = tapiEquipmentDao.prepareDeviceCache();
        deviceIdentifiers.forEach((identifier, uuid) -> {
           if(uuid==null){
               if(isAnyNewInventoryAvailable.isEmpty()) {
                    isAnyNewInventoryAvailable.add(true);
               }
               TapiDeviceUuidFdnMapper deviceMapper = new TapiDeviceUuidFdnMapper();
               // Key 'dev1|u1' yields identifier 'dev1' and UUID identifier 'u1'. A key without
               // '|' throws ArrayIndexOutOfBoundsException at index 1, which aborts the sync
               // through the outer catch.
               deviceMapper.setIdentifier(identifier.split("\\|")[0]);
               deviceMapper.setUuid(String.valueOf(Uuid.generateUuid()));
               deviceMapper.setInsertedBy(InsertedByEnum.SYNC.name());
               deviceMapper.setUuidIdentifier(identifier.split("\\|")[1]);
               // The tapi-ref path embeds the UUID generated just above, so it must be built after
               // setUuid.
               deviceMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
                       + deviceMapper.getUuid() + "/");
               deviceInventoryList.add(deviceMapper);
                // Equality is enough because the list is cleared each time it reaches the batch
                // size.
                if(deviceInventoryList.size()==batchSize) {
                    tapiEquipmentDao.persistEquipmentObjects(deviceInventoryList,ElementTypeEnum.DEVICE);
                    deviceInventoryList.clear();
                }
           }else if(!deviceCache.isEmpty() && deviceCache.containsKey(identifier.split("\\|")[0])){
                    if (log.isDebugEnabled()) log.debug("Updating record for Identifier:{}. Device Object:{}",identifier.split("\\|")[0],uuid);
                    TapiDeviceUuidFdnMapper deviceMapper = new TapiDeviceUuidFdnMapper();
                    deviceMapper.setIdentifier(identifier.split("\\|")[0]);
                    deviceMapper.setUuid(uuid);
                    deviceMapper.setUuidIdentifier(identifier.split("\\|")[1]);
                    // The cache value for this identifier becomes insertedBy, whereas inserts
                    // always use SYNC.
                    deviceMapper.setInsertedBy(deviceCache.get(identifier.split("\\|")[0]));
                    deviceMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
                            + deviceMapper.getUuid() + "/");
                    updateDeviceInventoryList.add(deviceMapper);
                    if(updateDeviceInventoryList.size()==2000) {
                        tapiEquipmentDao.updateEquipmentObjects(updateDeviceInventoryList,ElementTypeEnum.DEVICE);
                        updateDeviceInventoryList.clear();
                    }
            }
        });
        // Writes the updates left below 2000 after the loop.
        if (!updateDeviceInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateDeviceInventoryList,ElementTypeEnum.DEVICE);
        }
        // Leftover inserts are persisted only when the flag is set, and it is set on every insert,
        // so no queued row is skipped.
        if(isAnyNewInventoryAvailable.isEmpty()){
            if (log.isInfoEnabled()) log.info("No new device objects is found in the DB");
        }else {
            if(!deviceInventoryList.isEmpty()) {
                tapiEquipmentDao.persistEquipmentObjects(deviceInventoryList, ElementTypeEnum.DEVICE);
            }
            if(log.isInfoEnabled()) log.info("Successfully persisted all new device objects");
        }

    }
}
