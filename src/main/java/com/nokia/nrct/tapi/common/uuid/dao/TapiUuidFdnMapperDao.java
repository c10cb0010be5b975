/*
 * Declares the data-access contract for moving between TAPI UUIDs and FDNs and for storing related
 * records: subscription contexts, performance-monitoring data, service interface points and
 * connection endpoints. Most methods take an ElementTypeEnum that tells the implementation which
 * kind of element the call concerns, so one interface serves every element type. Lookups return
 * plain strings, lists or maps. The generic fetch methods leave the result type to the caller.
 * Only getFdn declares InvalidUuidException. Four delete methods and
 * getTapiNotifUuidTargetObjMapper declare the checked SQLException, so their callers must catch or
 * rethrow it.
 */
package com.nokia.nrct.tapi.common.uuid.dao;

import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TapiUuidFdnMapperDao {
	/**
	 * The only method here that declares the checked InvalidUuidException, so every caller must
	 * catch or rethrow it.
	 */
	public String getFdn(String uuid, ElementTypeEnum elementType) throws InvalidUuidException;

    /**
     * Takes a site id, a node UUID and a map of extra string pairs alongside the FDN text, all
     * under one signature shared by every element type.
     */
    public String getUuid(String elementFdnInfo, String siteId, String nodeUuid, Map<String, String> specificInfo,
			ElementTypeEnum elementType);

    public String getParentUuid(String uuid, ElementTypeEnum nep);

    public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementType);
    
    public String getPersistedUuid(String fdn, String identifier, String parentUuid, Map<String, String>extra, ElementTypeEnum elementType);
    
    public boolean isUuidExist(String elementUuid, ElementTypeEnum elementType);

	/**
	 * siteId is a raw HashMap, so the compiler checks neither its key nor its value types;
	 * capacity is passed as a plain string.
	 */
	public String setUuid(String fdn, String identifier, String uuid, HashMap siteId, ElementTypeEnum tapiSiaAntennaLink, String capacity);
	
	public void deleteRecordByFdn(String fdn, ElementTypeEnum element) throws SQLException;
	
	public void deleteRecordByUuid(String uuid, ElementTypeEnum element) throws SQLException;

	/**
	 * Takes three UUIDs plus a class UUID and a content string, and declares SQLException even
	 * though it is a lookup.
	 */
	public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid, String uuid2, String uuid3,
			String classUuid, String targetuil_content) throws SQLException;

	public void deleteNotifRecordByUuid(String uuid, ElementTypeEnum element) throws SQLException ;

	public void saveSubscriptionContext(String subscriptionUuid, String context);

	public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList();

	public void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException;

	public void updateORCreateSubscriptionContext(String subscriptionUuid, String context);
	
	public String getFdnForLayerRate(String uuid, ElementTypeEnum elementType);

	/**
	 * Returns a map of strings rather than an entity, so callers read fields by key;
	 * wherefiledname is passed as it stands.
	 */
	public Map<String,String> getTapiObjectForSpecificField(ElementTypeEnum elementType, String name, String uuid, String wherefiledname);
	
	public String getUuidForConnection(String wherefiledname , ElementTypeEnum elementType);

	public String getNodeParentUuid(String uuid, ElementTypeEnum nep);

	public String getNEPParentUuid(String uuid, String fdn, ElementTypeEnum nep);

	public void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> sipUuidMap);

	/**
	 * Unlike getPersistedUuid, this takes the equipment FDN, the site name and the parent UUID as
	 * separate strings.
	 */
	public String getPersistedUuidForSip(String fdn, String equipfdn, ElementTypeEnum sip, String siteName,
			String parentUuid);

	public void persistPMData(TapiConnectivityServicePMdata tapiConnectivityServicePMdata);

	public TapiConnectivityServicePMdata retrievePMData(String connectionFDN);

	public List<String> getUuidForSipDelete(String equipfdn, ElementTypeEnum sip);

	public List<String> getUuidForAccessPort(String equipfdn, ElementTypeEnum tpSip);
	
	public String getUuidsMappedToIdentifier(String fdn, ElementTypeEnum elementTypeEnum);

	public void persistGenericUuidList(Map<String, Object> uuids);

	/**
	 * Accepts the same Map<String, Object> shape as persistGenericUuidList.
	 */
	public void handleBatchFailure(Map<String, Object> remainingUuids);

	public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String nepuuid, ElementTypeEnum element);

	public String getMappedUuidForFdn(String uuid,  ElementTypeEnum element);

	/**
	 * Overloaded below: this form takes a list of UUIDs and returns nothing.
	 */
	public void deleteTapiObjects(List<String> uuids, ElementTypeEnum element);

	/**
	 * T is fixed by the caller's assignment target, not by any argument, so the compiler cannot
	 * check it; a mismatch with what the implementation returns shows up only at runtime.
	 */
	public <T> T fetchSingleRecord(String fieldName, Object fieldValue, ElementTypeEnum elementType);

	/**
	 * Generic over the entity, so any mapped entity object can be passed; the boolean is the only
	 * outcome the caller gets back.
	 */
	public <T> boolean updateOrCreateRecord(T entity);

	public void updateTapiObject(List<Object> params, ElementTypeEnum elementType);

	public String getObjectIdentifier(String uuid, ElementTypeEnum element);

	public List<String> getUuidFromUuidIdentifier(String topologyName, ElementTypeEnum nwt);

	public <T> T fetchAllRecord(String fieldName, String fieldValue, ElementTypeEnum elementType);

	/**
	 * Second deleteTapiObjects overload: it takes a single UUID string and returns an int, unlike
	 * the list form.
	 */
	public int deleteTapiObjects(String localRouteUuid, ElementTypeEnum element);
	
	
	public <T> T fetchRecord(String fieldName, String fieldValue, ElementTypeEnum elementType);
	
	/**
	 * parentUuid is a Set, so a single call can match a record against several parent UUIDs.
	 */
	public <T> T fetchNepRecordForLink(String uuid, Set<String> parentUuid,ElementTypeEnum elementType);
	
	public <T> T fetchTapiRecords(Set<String> uuids,  ElementTypeEnum elementType);

	public <T> boolean createRecord(T entity);
	
	public <T> T fetchAllRecords(String fieldName, String fieldValue, ElementTypeEnum elementType);
	
	public <T> T fetchAllRecordsByIdentifier(String actualContext, String networkId, String topologyId, String topologyName, ElementTypeEnum elementType);
	
	public <T> T fetchRecordsWithEq(String fieldName, String fieldValue, ElementTypeEnum elementType);
	
	/**
	 * Same name as the two-argument fetchTapiRecords, with an explicit table name added.
	 */
	public <T> T fetchTapiRecords(Set<String> uuids, String tableName ,ElementTypeEnum elementType);
	
	/**
	 * Works on the connection-endpoint entity directly and returns an int instead of a boolean.
	 */
	public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper entity);
	
	/**
	 * The map holds connection-endpoint entities, so its parameter name does not describe its
	 * contents.
	 */
	public void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> sipUuidMap) ;
	
	public <T> T fetchRecordEquals(String fieldName, String fieldValue, ElementTypeEnum elementType);

}
