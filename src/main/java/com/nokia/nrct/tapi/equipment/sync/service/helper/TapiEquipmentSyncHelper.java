/*
 * Synchronizes the UUID mapping records for equipment or equipment holders. When no neId is given,
 * the whole job goes to TapiEquipmentSyncHelperImpl. With an neId, the DAO returns a details map,
 * and the data moves through three steps. Records without a uuid become new mappers that are
 * persisted in batches. Records with a uuid whose identifier is in the DAO's cache for that type
 * are rebuilt and updated in batches. The DAO then removes stale entries for that type. Any
 * failure along either path is rethrown as TapiSyncException.
 */
package com.nokia.nrct.tapi.equipment.sync.service.helper;

import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.common.uuid.utils.Uuid;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Class provides helper methods for populating equipment and equipment holder UUID mappings.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncHelper.class);
    
    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;
    
    @Autowired
    private TapiEquipmentSyncHelperImpl tapiEquipmentSyncHelperImpl;
    
    @Autowired
    private Environment env;


    /**
     * Fetches all the equipment/equipment holders details and persists or updates their mappings.
     *
     * @param elementTypeEnum type of element to sync
     * @param neId neId, or null to sync all
     */
    public void performEquipmentSync(ElementTypeEnum elementTypeEnum,String neId) {
        if (log.isTraceEnabled()) {
            log.trace("started syncing T-API {} object...", elementTypeEnum);
        }
        try {
            // A null neId means a full sync. The Impl reads rows straight from the database and
            // deletes stale mappings itself, so none of the steps below run for it.
            if(neId==null) {
                tapiEquipmentSyncHelperImpl.performEquipmentSyncNew(elementTypeEnum,neId);
            }else {
            // Each key is an element identifier. Each value is a map whose first entry has the
            // parent uuid as its key and a '#'-joined string of uuid, uuid identifier and name as
            // its value, which is how prepareAndPersistEquipmentInventory reads it.
            Map<String, Map<String, String>> equipDetailsMap
                    = tapiEquipmentDao.getAllEquipmentDetails(elementTypeEnum,neId);
            // A null map only logs, and the stale cleanup is skipped as well.
            if (equipDetailsMap != null) {
            	
            	prepareAndPersistEquipmentInventory(equipDetailsMap, elementTypeEnum, neId);
            	
            	// Stale removal runs only after every insert and update batch has been flushed. It
            	// runs only for these two types; any other type gets no cleanup.
            	if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {
            		tapiEquipmentDao.removeStaleEntriesForEquipment();
            	}
            	if (ElementTypeEnum.EQUIPMENT_HOLDER.equals(elementTypeEnum)) {
            		tapiEquipmentDao.removeStaleEntriesForEquipmentHolder();
            	}
            } else {
                if (log.isInfoEnabled()) {
                    log.info("No T-API {} present in the DB", elementTypeEnum);
                }
            }
            }
            if (log.isDebugEnabled()) {
                log.debug("T-API {} sync is completed successfully", elementTypeEnum);
            }
        } catch (Exception e) {
            log.error("Error occurred on T-API Equipment's sync : ", e);
            // Any type other than EQUIPMENT gets the contained-holder message.
            String errorMessage = ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)
                    ? "\r\n ERROR: Unable to sync T-API equipment. "
                    : "\r\n ERROR: Unable to sync T-API contained-holder. ";
            throw new TapiSyncException(errorMessage);
        }
    }

    /**
     * Performs the operation of inserting or updating the sync object for each corresponding
     * data retrieved.
     * 
     * @param equipmentIdentifiers map containing identifier and uuid information
     * @param elementTypeEnum elementTypeEnum
     * @param neId neId
     */
    private void prepareAndPersistEquipmentInventory(
            Map<String, Map<String, String>> equipmentIdentifiers, ElementTypeEnum elementTypeEnum,String neId) {
        if (log.isTraceEnabled()) {
            log.trace("prepare and persist {} Inventory....", elementTypeEnum);
        }
        // Inserts flush at this configurable size, 5000 by default, while updates flush at a fixed
        // 2000 further down.
        int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        // This list serves as a flag because the lambda below can only capture effectively final
        // locals. It holds a single true once any new record has been seen.
        List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
        List<Object> equipmentInventoryList = new ArrayList<>();
        List<Object> updateEquipmentInventoryList = new ArrayList<>();
        // Both caches are loaded up front whichever type is being synced. Each maps an identifier
        // to the value that is passed on as insertedBy for updated records.
        HashMap<String, String> equipmentCache = tapiEquipmentDao.prepareEquipmentCache();
        HashMap<String, String> equipmentHolderCache = tapiEquipmentDao.prepareEquipmentHolderCache();
        equipmentIdentifiers.forEach((identifier, uuidAndParentRefMap) -> {

            // Only the first entry is read. Its key is the parent uuid, and its value is split on
            // '#'. For example, "#U-ID#Card" gives an empty uuid at index 0, U-ID at 1 and Card at
            // 2, so it is treated as a new record.
            Map.Entry<String, String> entry = uuidAndParentRefMap.entrySet().iterator().next();
            String[] equipDetails = entry.getValue().split("#");
            
            // Check if record already present and handle updating.
            if (equipDetails[0] == null || equipDetails[0].isEmpty()) {
                if (isAnyNewInventoryAvailable.isEmpty()) {
                    isAnyNewInventoryAvailable.add(true);
                }
                // Passing null for uuid and insertedBy makes the mapper generate a fresh uuid and
                // mark the row as inserted by SYNC.
                equipmentInventoryList.add(prepareEquipmentMapperObject(identifier, entry.getKey(),
                		elementTypeEnum, equipDetails[2], equipDetails[1], null, null,neId));
                
                // Exact equality is enough because the list is cleared at each flush, so it never
                // grows past the batch size.
                if (equipmentInventoryList.size() == batchSize) {
                    tapiEquipmentDao.persistEquipmentObjects(equipmentInventoryList, elementTypeEnum);
                    equipmentInventoryList.clear();
                }
            } else {
            	
            	// Need to update 'identifier','uuid' or 'uuididentifier' columns into the table.
            	if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum) 
            			&& !equipmentCache.isEmpty()) {
                    // A record that already has a uuid is updated only when its identifier is in
                    // the cache for its type. The stored uuid is kept and the cached value becomes
                    // insertedBy; an empty cache skips every update for that type.
                    if (equipmentCache.containsKey(identifier)) {
                        if (log.isDebugEnabled()) {
                            log.debug("Updating record for Equipment Identifier:{}", identifier);
                        }
                        updateEquipmentInventoryList.add(prepareEquipmentMapperObject(identifier,
                        		entry.getKey(), elementTypeEnum, equipDetails[2], equipDetails[1],
                        		equipDetails[0], equipmentCache.get(identifier),neId));
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Skipping updating object for Equipment Identifier:{} "
                                            + "as all fields are populated", identifier);
                        }
                    }
                }else if (ElementTypeEnum.EQUIPMENT_HOLDER.equals(elementTypeEnum) && 
                		!equipmentHolderCache.isEmpty()) {
                    if (equipmentHolderCache.containsKey(identifier)) {
                        if (log.isDebugEnabled()) {
                            log.debug("Updating record for Equipment Holder Identifier:{}", identifier);
                        }
                        updateEquipmentInventoryList.add(prepareEquipmentMapperObject(identifier,
                        		entry.getKey(), elementTypeEnum, equipDetails[2], equipDetails[1], 
                        		equipDetails[0], equipmentHolderCache.get(identifier),neId));
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Skipping updating object for Equipment Holder Identifier:{} "
                                            + "as all fields are populated", identifier);
                        }
                    }
                }
            	
            	// This check runs after every existing record, so the update batch flushes at 2000
            	// entries whether or not this particular record added one.
            	if (updateEquipmentInventoryList.size() == 2000) {
                    tapiEquipmentDao.updateEquipmentObjects(updateEquipmentInventoryList, elementTypeEnum);
                    updateEquipmentInventoryList.clear();
                }
            }
        });
        // Leftover updates are flushed before the early return below, so they are written even
        // when there are no new records.
        if (!updateEquipmentInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateEquipmentInventoryList, elementTypeEnum);
            updateEquipmentInventoryList.clear();
        }
        
        // No new record was seen, so the insert list is empty and the method ends here.
        if (isAnyNewInventoryAvailable.isEmpty()) {
            if (log.isInfoEnabled()) {
                log.info("No new equipment object : {} is found in the DB", elementTypeEnum);
            }
            return;
        }
        // This flushes the last partial insert batch. For example, 12,345 new records at the
        // default size are written as 5000, then 5000, then these final 2345.
        if (!equipmentInventoryList.isEmpty()) {
            tapiEquipmentDao.persistEquipmentObjects(equipmentInventoryList, elementTypeEnum);
        }
        if (log.isInfoEnabled()) {
            log.info("Successfully persisted all new {}.", elementTypeEnum);
        }
    }

    /**
     * Sets values for TapiEquipmentUuidFdnMapper and TapiEquipmentHolderUuidFdnMapper object.
     *
     * @param identifier identifier
     * @param parentUuid parentUuid
     * @param elementTypeEnum elementTypeEnum
     * @param equipName equipName
     * @param uuidIdentifier uuidIdentifier
     * @param uuid uuid
     * @param insertedBy insertedBy
     * @param neId neId
     * @return Object
     */
    private Object prepareEquipmentMapperObject(String identifier, String parentUuid,
    		ElementTypeEnum elementTypeEnum, String equipName, String uuidIdentifier,
    		String uuid,String insertedBy,String neId) {

        // EQUIPMENT mappers also get a tapi-ref path and the neId. Holders get neither, and any
        // other type returns null.
        if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {

            TapiEquipmentUuidFdnMapper equipmentMapper = new TapiEquipmentUuidFdnMapper();
            equipmentMapper.setIdentifier(identifier);

            // A null uuid marks a new record, so a uuid is generated and insertedBy is set to
            // SYNC, ignoring the insertedBy argument. Otherwise both given values are kept.
            if (uuid == null) {
                equipmentMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                equipmentMapper.setInsertedBy(InsertedByEnum.SYNC.name());
            } else {
                equipmentMapper.setUuid(uuid);
                equipmentMapper.setInsertedBy(insertedBy);
            }
            equipmentMapper.setParentUuid(parentUuid);
            equipmentMapper.setEquipName(equipName);
            equipmentMapper.setUuidIdentifier(uuidIdentifier);
            // This is built after the uuid is set, so a generated uuid appears in it. For parent
            // P1 and uuid U1, the path ends in device=P1/equipment=U1/.
            equipmentMapper.setTapiRef(
                    "tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
                            + equipmentMapper.getParentUuid() + "/"
                            + "equipment=" + equipmentMapper.getUuid() + "/");
            equipmentMapper.setNeId(neId);
            return equipmentMapper;
        }

        if (ElementTypeEnum.EQUIPMENT_HOLDER.equals(elementTypeEnum)) {
            TapiEquipmentHolderUuidFdnMapper equipmentHolderMapper
                    = new TapiEquipmentHolderUuidFdnMapper();
            equipmentHolderMapper.setIdentifier(identifier);

            if (uuid == null) {
                equipmentHolderMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                equipmentHolderMapper.setInsertedBy(InsertedByEnum.SYNC.name());
            } else {
                equipmentHolderMapper.setUuid(uuid);
                equipmentHolderMapper.setInsertedBy(insertedBy);
            }
            equipmentHolderMapper.setParentUuid(parentUuid);
            equipmentHolderMapper.setEquipName(equipName);
            equipmentHolderMapper.setUuidIdentifier(uuidIdentifier);
            return equipmentHolderMapper;
        }
        return null;
    }

}
