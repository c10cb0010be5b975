/*
 * Synchronises access-port UUID mappings with the access-port details read from the equipment DAO,
 * and is active only when the tapiVersion property is Tapi213. performAccessPortSync fetches the
 * details map and hands it to prepareAndPersistAccessPortInventory. When neId is empty, it then
 * removes mappings whose identifiers no longer appear. The preparation step visits each identifier
 * once. It queues an insert for ports without a UUID and an update for ports that are cached or
 * whose parent data differs, writes both to the DAO in batches, and flushes what remains after the
 * loop.
 */
package com.nokia.nrct.tapi.equipment.sync.service.helper;

import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * To perform access port sync;
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213")
public class TapiAccessPortSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiAccessPortSyncHelper.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

    @Autowired
    private Environment env;

    /**
     * Any exception from fetching, persisting or stale removal is logged with only its toString
     * and rethrown as a TapiSyncException; the original exception is not passed to that
     * constructor.
     */
    public void performAccessPortSync(String neId){
        if(log.isInfoEnabled()) {
            log.info("started syncing access-port");
        }
        try {
            Map<String, Map<String, String>> accessPortDetailsMap = tapiEquipmentDao.getAllAccessPortDetails(neId);
            if ( accessPortDetailsMap != null ) {
                prepareAndPersistAccessPortInventory(accessPortDetailsMap);
                // Stale entries are pruned only when neId is null or empty, with every key of the
                // fetched map passed as the valid identifier set.
                if (StringUtils.isEmpty(neId)) {
                    List<String> validAccessPortIdentifierList = accessPortDetailsMap.keySet().stream().collect(Collectors.toList());
                    tapiEquipmentSyncUtil.removeStaleEntries(validAccessPortIdentifierList, ElementTypeEnum.ACCESS_PORT, null);
                }
            } else {
                if (log.isInfoEnabled()) {
                    log.info("No Access port present in the NFMT DB");
                }
            }
            if (log.isInfoEnabled()) {
                log.info("Access port sync has been completed successfully");
            }
        } catch(Exception e) {
            log.error("Error occurred on T-API Access port sync : {}",e.toString());
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API access-port. ");
        }
    }

    /**
     * Each inner map contributes only its first entry: the key is a '#'-separated string of parent
     * references and the value is the existing UUID or null.
     */
    private void prepareAndPersistAccessPortInventory(Map<String,Map<String, String>> accessPortDetailsMap) {
        if (log.isTraceEnabled()) log.trace("prepare and persist {} Inventory....",ElementTypeEnum.ACCESS_PORT);
        // Inserts are flushed whenever the pending list reaches nrct.sync.batchSize (default
        // 5000), while updates use a fixed batch of 2000.
        int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        // A list acts as a mutable flag because the lambda below can only capture effectively
        // final locals; it never holds more than one element.
        List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
        List<Object> accessPortInventoryList = new ArrayList<>();
        List<Object> updateAccessPortInventoryList = new ArrayList<>();
        // Existing access-port mappings from the DAO; only its emptiness and key lookups by
        // identifier are used here.
        HashMap<String, String> accessPortCache = tapiEquipmentDao.prepareAccessPortCache();
        accessPortDetailsMap.
                forEach((identifier,uuidAndParentRefMap)->{
                    Map.Entry<String,String> entry=uuidAndParentRefMap.entrySet().iterator().next();
                    // Segment 0 becomes the parent UUID, 1 the equipment ref and 2 the UUID
                    // identifier. Segment 3 is read only for ports that have a UUID but are not in
                    // the cache. A key with too few segments throws
                    // ArrayIndexOutOfBoundsException, which aborts the whole sync through the
                    // outer catch.
                    String[] parentUuids=entry.getKey().split("#");
                    // A null UUID marks a port with no mapping yet, so a fresh UUID is generated
                    // and the row is queued for insert.
                    if (entry.getValue() == null){
                        if(isAnyNewInventoryAvailable.isEmpty()) {
                            isAnyNewInventoryAvailable.add(true);
                        }
                        TapiAccessPortUuidFdnMapper accessPortMapper = new TapiAccessPortUuidFdnMapper();
                        accessPortMapper.setIdentifier(identifier);
                        accessPortMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                        accessPortMapper.setInsertedBy(InsertedByEnum.SYNC.name());
                        accessPortMapper.setParentUuid(parentUuids[0]);
                        accessPortMapper.setEquipmentRef(parentUuids[1]);
                        accessPortMapper.setUuidIdentifier(parentUuids[2]);
                        accessPortInventoryList.add(accessPortMapper);
                        // Equality is enough because the list is cleared every time it reaches the
                        // batch size.
                        if(accessPortInventoryList.size() == batchSize){
                            tapiEquipmentDao.persistEquipmentObjects(accessPortInventoryList,ElementTypeEnum.ACCESS_PORT);
                            accessPortInventoryList.clear();
                        }
                    }else if(!accessPortCache.isEmpty()||!parentUuids[1].equals(parentUuids[3])) {
                         if (accessPortCache.containsKey(identifier) || !parentUuids[1].equals(parentUuids[3])){
                             if (log.isDebugEnabled())
                                 log.debug("Updating Access Port object for identifier:{}", identifier);
                        TapiAccessPortUuidFdnMapper accessPortMapper = new TapiAccessPortUuidFdnMapper();
                        accessPortMapper.setIdentifier(identifier);
                        // The existing UUID is kept, so only the identifier and parent reference
                        // fields are rewritten.
                        accessPortMapper.setUuid(entry.getValue());
                        accessPortMapper.setInsertedBy(InsertedByEnum.SYNC.name());
                        accessPortMapper.setParentUuid(parentUuids[0]);
                        accessPortMapper.setEquipmentRef(parentUuids[1]);
                        accessPortMapper.setUuidIdentifier(parentUuids[2]);
                        updateAccessPortInventoryList.add(accessPortMapper);
                            if (updateAccessPortInventoryList.size() == 2000) {
                                tapiEquipmentDao.updateEquipmentObjects(updateAccessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
                                updateAccessPortInventoryList.clear();
                            }
                    }
                }

        });
        // Writes the updates left below 2000 after the loop.
        if(!updateAccessPortInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateAccessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
            updateAccessPortInventoryList.clear();
        }
        // Leftover inserts are persisted only when the flag is set, and it is set on every insert,
        // so no queued row is skipped.
        if(isAnyNewInventoryAvailable.isEmpty()){
            if (log.isInfoEnabled()) log.info("No new {} is found in the DB", ElementTypeEnum.ACCESS_PORT);
        }else {
            if(!accessPortInventoryList.isEmpty()) {
                tapiEquipmentDao.persistEquipmentObjects(accessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
            }
            if (log.isInfoEnabled()) {
                log.info("Successfully persisted all new {}.", ElementTypeEnum.ACCESS_PORT);
            }
        }
    }
}
