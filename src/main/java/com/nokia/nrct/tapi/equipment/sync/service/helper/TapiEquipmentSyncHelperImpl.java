/*
 * Runs the full sync of equipment or equipment-holder UUID mappings over every row the retrieval
 * query returns. performEquipmentSyncNew first loads a full cache and a uuid cache from the DAO.
 * getAllEquipmentDetails then streams the query rows: rows without a uuid become new mappings
 * persisted in batches. Rows with a uuid mark their identifier as seen in the full cache and,
 * through handleUuidIdentifierUpdate, are queued for update when they are in the uuid cache.
 * Identifiers still unmarked afterwards are deleted in batches.
 */
package com.nokia.nrct.tapi.equipment.sync.service.helper;

import com.google.common.collect.Lists;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.common.uuid.utils.Uuid;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Class provides helper methods for populating equipment and equipment holder UUID mappings.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion",havingValue = "Tapi213",matchIfMissing = false)
public class TapiEquipmentSyncHelperImpl {
	
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	@Autowired
	private TapiEquipmentRetrievalQueries tapiEquipmentRetrievalQueries;
	
	@Autowired
	private TapiEquipmentDao tapiEquipmentDao;
	
	/**
	 * Only the ExcludeL2Cards entry of this injected map is read, and it is used as a query
	 * parameter.
	 */
	@Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncHelper.class);
    
    /**
     * Reads all equipment/equipment holder rows, persists new mappings, marks existing ones
     * in the cache and updates those present in the uuid cache.
     */
    public void getAllEquipmentDetails(ElementTypeEnum elementTypeEnum, String neid,
    	    Map<String, Boolean> cache,Map<String, String> uuidCache) {
    	
    	long start = System.currentTimeMillis();
    	String query = null;
    	Map<String, String> params = new HashMap<>();

        params.put("neid", neid);
        params.put("ExcludeL2Cards", cardType.get("ExcludeL2Cards"));
    	// Any type other than EQUIPMENT uses the holder query.
    	if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {
    		query = tapiEquipmentRetrievalQueries.getAllEquipmentDetailsQuery();
    	}else {
    		query = tapiEquipmentRetrievalQueries.getAllEquipmentHolderDetailsQuery();
    	}
    	
    	// The extractor consumes the whole result set inside the query call, so each row is
    	// handled as it is read instead of being collected into a list first. Its return value is
    	// not used.
    	namedParameterJdbcTemplate.query(query,params, new ResultSetExtractor<Object>() {
    		@Override
			public Object extractData(ResultSet rs) throws SQLException {
				List<Object> updateEquipmentInventoryList = new LinkedList<>();
				List<Object> equipmentInventoryList = new LinkedList<>();
				// This starts as the passed neid. For EQUIPMENT it is overwritten from each new
				// row's NE_ID column; for other types it keeps the passed value.
				String neId=neid;
				while(rs.next()) {
                    String eqUuid = rs.getString("uuid");
                    String uuidIdentifier = rs.getString("uuididentifier");
                    // Check if record already present and handle updating.
                    if (eqUuid == null) {
                    	if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {
                        	neId=rs.getString("NE_ID");
                        }
                        equipmentInventoryList.add(prepareEquipmentMapperObject(rs.getString("identifier"),
                                rs.getString("parent_uuid"), elementTypeEnum, rs.getString("name"),
                                uuidIdentifier, eqUuid, null,neId));
                        
                        // Every 2000 new mappers are persisted, and a fresh list is started for
                        // the next batch.
                        if (equipmentInventoryList.size() == 2000) {
                            tapiEquipmentDao.persistEquipmentObjects(equipmentInventoryList,
                                    elementTypeEnum);
                            equipmentInventoryList = new LinkedList<Object>();
                        }
                    } else {
                    	// This marks the identifier as still present, so the stale deletion in
                    	// performEquipmentSyncNew keeps it. The mark is set even when no update is
                    	// queued.
                    	cache.put(rs.getString("identifier"), true);
                    	handleUuidIdentifierUpdate(
                    			uuidCache, elementTypeEnum, updateEquipmentInventoryList,rs);
                    }
                }
                // After the last row, this flushes whatever remains in both lists, including the
                // update list that handleUuidIdentifierUpdate fills and partly flushes.
                tapiEquipmentDao.persistEquipmentObjects(equipmentInventoryList, elementTypeEnum);
                tapiEquipmentDao.updateEquipmentObjects(updateEquipmentInventoryList, elementTypeEnum);
				return null;
			}
		});
    	if (log.isInfoEnabled()) {
			log.info("time taken for {} sync: {} ", (System.currentTimeMillis() - start),elementTypeEnum.name());
    	}
    }
    
    /**
     * Adds an update for the record when its identifier is present in the cache.
     * 
     * @param cache cache
     * @param elementTypeEnum elementTypeEnum
     * @param updateEquipmentInventoryList list for update operation
     * @param rs rs
     * @throws SQLException SQLException
     */
    private void handleUuidIdentifierUpdate(Map<String, String> cache, ElementTypeEnum elementTypeEnum,
                                            List<Object> updateEquipmentInventoryList, ResultSet rs) throws SQLException {
    	// An empty uuid cache means there is nothing to update, so the row is skipped before any
    	// column is read.
    	if(cache.isEmpty()) return;
    	String identifier = rs.getString("identifier");
        String insertedBy = null;
        // The cached value is both the membership test and the insertedBy kept on the updated
        // mapper. An identifier mapped to null counts as absent.
        if ((insertedBy = cache.get(identifier)) != null) {
            if (log.isDebugEnabled()) {
                log.debug("Updating record for {} Identifier:{}", elementTypeEnum, identifier);
            }
            String refOrName = null;
            // Access ports carry an equipment reference, read from equip_ref, in place of a name.
            if (ElementTypeEnum.ACCESS_PORT.equals(elementTypeEnum)) {
                refOrName = rs.getString("equip_ref");
            } else {
                refOrName = rs.getString("name");
            }
            
            // The row's existing uuid is passed in, so the mapper keeps it instead of generating a
            // new one. NE_ID is read only for EQUIPMENT.
            updateEquipmentInventoryList.add(prepareEquipmentMapperObject(
            		rs.getString("identifier"),rs.getString("parent_uuid"), elementTypeEnum, refOrName,
            		rs.getString("uuididentifier"), rs.getString("uuid"), insertedBy,
            		ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum) ? rs.getString("NE_ID") : null));
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Skipping updating object for {} Identifier:{} as all fields are populated",
                		elementTypeEnum, identifier);
            }
        }
        
        // The list belongs to the caller's extractor, so clearing it in place after writing 2000
        // entries means the caller's final flush writes only the remainder.
        if(updateEquipmentInventoryList.size() == 2000) {
        	tapiEquipmentDao.updateEquipmentObjects(updateEquipmentInventoryList, elementTypeEnum);
            updateEquipmentInventoryList.clear();
        }
    }

    /**
     * Sets values for TapiEquipmentUuidFdnMapper, TapiEquipmentHolderUuidFdnMapper and
     * TapiAccessPortUuidFdnMapper object.
     *
     * @param identifier identifier
     * @param parentUuid parentUuid
     * @param elementTypeEnum elementType
     * @param equipName equipName
     * @param uuidIdentifier uuidIdentifier
     * @param uuid uuid
     * @param insertedBy insertedBy text
     * @param neId neId
     * @return Object
     */
    private Object prepareEquipmentMapperObject(String identifier, String parentUuid,
                                                ElementTypeEnum elementTypeEnum, String equipName, String uuidIdentifier,
                                                String uuid, String insertedBy,String neId) {

        // EQUIPMENT mappers also get the tapi-ref path and the neId. Holders get neither.
        // ACCESS_PORT stores the name argument as its equipment reference, and any other type
        // returns null.
        if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {

            TapiEquipmentUuidFdnMapper equipmentMapper = new TapiEquipmentUuidFdnMapper();
            equipmentMapper.setIdentifier(identifier);

            // A null uuid generates a new one and sets insertedBy to SYNC. Otherwise the given
            // uuid and insertedBy are kept.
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
            // For parent P1 and uuid U1, this path ends in device=P1/equipment=U1/.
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

        if (ElementTypeEnum.ACCESS_PORT.equals(elementTypeEnum)) {
            TapiAccessPortUuidFdnMapper accessPortMapper = new TapiAccessPortUuidFdnMapper();

            if (uuid == null) {
                accessPortMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                accessPortMapper.setInsertedBy(InsertedByEnum.SYNC.name());
            } else {
                accessPortMapper.setUuid(uuid);
                accessPortMapper.setInsertedBy(insertedBy);
            }
            accessPortMapper.setIdentifier(identifier);
            accessPortMapper.setParentUuid(parentUuid);
            accessPortMapper.setEquipmentRef(equipName);
            accessPortMapper.setUuidIdentifier(uuidIdentifier);
            return accessPortMapper;
        }
        return null;
    }
    /**
     * Only EQUIPMENT and EQUIPMENT_HOLDER do any work; for any other type the caches stay null and
     * the method returns without action. Errors from loading the caches propagate to the caller.
     */
    public void performEquipmentSyncNew(ElementTypeEnum elementTypeEnum,String neId) throws Exception {
    	CompletableFuture<HashMap<String, Boolean>> cacheAsync = null;
		Map<String, String> uuidCache = null;
		Map<String, Boolean> cache = null;
		
    	if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {
    		// The full cache loads on the common fork-join pool while the uuid cache loads on this
    		// thread, so the two DAO reads overlap.
    		cacheAsync = CompletableFuture.supplyAsync(
    			()->tapiEquipmentDao.prepareEquipmentFullCache());
    		uuidCache = tapiEquipmentDao.prepareEquipmentCache();
    	} else if (ElementTypeEnum.EQUIPMENT_HOLDER.equals(elementTypeEnum)) {
    		cacheAsync = CompletableFuture.supplyAsync(
    			()->tapiEquipmentDao.prepareEquipmentHolderFullCache());
    		uuidCache = tapiEquipmentDao.prepareEquipmentHolderCache();
    	}
    	
    	if (Objects.nonNull(cacheAsync)) {
    		// This blocks until the full cache is ready. A failure while building it surfaces here
    		// as an ExecutionException from get().
    		cache = cacheAsync.get();
    	}
    	
    	if(Objects.nonNull(cache)) {
	    	// This runs with a null neid. The full cache is marked in place as rows are read, so
	    	// it must be fully loaded before this call.
	    	getAllEquipmentDetails(elementTypeEnum,null,cache,uuidCache);
	    	
	    	// Delete stale mappings that were not found during the sync
	    	List<String> equipmentbatchDeletion = cache.entrySet().parallelStream()
	    			.filter(predicate -> !predicate.getValue())
	    			.map(mapper -> mapper.getKey())
	    			.collect(Collectors.toList());
	    	// Identifiers whose value is still false were not marked by any uuid-bearing row
	    	// during the scan, and they are deleted in groups of 500. For example, 1,234 stale
	    	// identifiers are removed as 500, then 500, then 234.
	    	if(!equipmentbatchDeletion.isEmpty()) {
	    		for (List<String> subList : Lists.partition(equipmentbatchDeletion,500)) {
	    			tapiEquipmentDao.deleteEquipmentObjects(subList, elementTypeEnum);
	    		}
	    	}
    	}
    }
}
