/*
 * Declares the data-access contract for TAPI devices, equipment, equipment holders and access
 * ports. Reads are keyed by uuid, identifier, element type or a depth value. Writes persist,
 * update or delete object lists by element type. A group of prepare methods returns maps that
 * callers can keep as caches. Several notification methods come in pairs: one returns a string map
 * of the same type that another takes as its parameter, so a caller can fetch raw details first
 * and build a model object from them second.
 */
package com.nokia.nrct.tapi.equipment.dao;

import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentConnectorPinAddress;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentHolder;
import com.nokia.nrct.tapi.model.model.proprietary.TapiEquipmentRefObjectModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface TapiEquipmentDao {

	/**
	 * The depth variants return a map from a string key to a list, while each uuid variant returns
	 * one flat list.
	 */
	Map<String, List<TapiEquipmentAccessPort>> getTapiEquipmentAccessPortDetails(
			TapiObjectDepthEnumType aInDepthEnum);

	List<TapiEquipmentAccessPort> getTapiEquipmentAccessPortUuidDetails(String uuid);

	Map<String, List<TapiEquipmentEquipment>> getTapiEquipmentEquipmentsDetails(
			TapiObjectDepthEnumType aInDepthEnum);

	List<TapiEquipmentEquipment> getTapiEquipmentEquipmentsUuidDetails(String uuid);

	List<TapiEquipmentHolder> getTapiEquipmentContainerHolderUuidDetails(String uuid);

	List<TapiEquipmentDevice> getTapiEquipmentDeviceDetails(TapiObjectDepthEnumType aInDepthEnum);

	List<String> getTapiEquipmentDeviceUuidDetails();

	Map<String, String> getAllDeviceDetails();

	public List<String> getListOfIdentifiers(ElementTypeEnum elementtype, String topuuid);

	public List<String> getListOfUuids(ElementTypeEnum elementtype);

	public Map<String, Map<String, String>> getAllEquipmentDetails(ElementTypeEnum elementtype, String topuuid);

	Map<String, Map<String, String>> getAllAccessPortDetails(String topuuid);

	public void persistEquipmentObjects(List<Object> equipmentobjects, ElementTypeEnum elementType);

	public void deleteEquipmentObjects(List<String> uuids, ElementTypeEnum elementType);

	/**
	 * This is one of four declarations that throw the checked InvalidUuidException, so callers
	 * must catch it or declare it.
	 */
	public TapiEquipmentEquipment getTapiEquipmentRef(String uuid, String identifer,
			TapiObjectDepthEnumType dpeth) throws InvalidUuidException;

	public TapiEquipmentAccessPort getTapiEquipmentAccessPortRef(String uuid, String identifier,
			TapiObjectDepthEnumType depth) throws InvalidUuidException;

	public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementType);

	public String persistEquipmentIdentifier(String device_uuid, String identifier, String element_uuid,
											 String equipid, ElementTypeEnum elementType, String equiptype, String equipattribute);

	/**
	 * Its HashMap result has the same type as the parameter of
	 * getTapiEquipmentDetailForNotification(HashMap), so the two chain together to turn raw
	 * details into a TapiEquipmentEquipment.
	 */
	public HashMap<String, String> getTapiDeviceDetailForNotification(String uuid);

	public TapiEquipmentEquipment getTapiEquipmentDetailForNotification(HashMap<String, String> deviceEquipmentMap);

	public HashMap<String, String> getTapiEquipmentDetailsForNotification(String uuid, String identifier);

	/**
	 * Pairs with the next declaration, which takes a HashMap of the same type and returns a
	 * TapiEquipmentHolder.
	 */
	public HashMap<String, String> getTapiEquipmentHolderDetailMapForNotification(String uuid, String identifier);
	public TapiEquipmentHolder getTapiEquipmentHolderDetailForNotification(HashMap<String, String> detailsmap);

	/**
	 * Pairs with populateEquipmentAccessPortDetails, whose parameter has the same map type and
	 * which returns a TapiEquipmentConnectorPinAddress.
	 */
	HashMap<String, String> getEquipmentAccessPortDetails(String uuid, String identifier);

	TapiEquipmentConnectorPinAddress populateEquipmentAccessPortDetails(HashMap<String, String> hashMap);

	public HashMap<String, String> getEquipIdForEquipment(String uuid, String topuuid);

	TapiEquipmentDevice getgetTapiEquipmentDeviceRef(String uuid, TapiObjectDepthEnumType depth);

	HashMap<String, String> getEquipIdForEquipmentHolder(String uuid);

    void deleteTapiEquipmentObject(String uuid, ElementTypeEnum elementType);

	/**
	 * The prepare methods come in two forms. The device, equipment, holder and access port caches
	 * map strings to strings. The full caches for equipment, holder and access port map strings to
	 * Booleans.
	 */
	HashMap<String,String> prepareDeviceCache();

	HashMap<String,String> prepareEquipmentCache();

	HashMap<String,String> prepareEquipmentHolderCache();

	HashMap<String, Boolean> prepareEquipmentFullCache();

	HashMap<String, Boolean> prepareEquipmentHolderFullCache();

	HashMap<String,String> prepareAccessPortCache();

	HashMap<String,Boolean> prepareAccessPortFullCache();

    String getEquipmentTypeForNotification(String topUuid, String OwningEntity);

	HashMap<String,String> getTapiOCSEquipmentDetailsForNotification(String uuid,String OwningEntity);

    List<HashMap<String, String>> getTapiOCSEquipmentForNotification(String equipmentUuid);

	public void updateEquipmentObjects(List<Object> equipmentobjects, ElementTypeEnum elementType);

    /**
     * This overload of getTapiEquipmentDetailForNotification takes a uuid and an equipment type
     * string and returns a string map instead of a model object.
     */
    HashMap<String, String> getTapiEquipmentDetailForNotification(String uuid, String equipType);

	TapiEquipmentRefObjectModel getTapiEquipmentRefObjects(String topDeviceUuid, String equipment);

	void removeStaleEntriesForEquipment();

	void removeStaleEntriesForEquipmentHolder();

	TapiEquipmentRefObjectModel getTapiEquipmentObjects(String topDeviceUuid, String equipment);

	/**
	 * Access port uuids yield a TapiAccessPortUuidFdnMapper, but equipment uuids on the next
	 * declaration yield only a String.
	 */
	TapiAccessPortUuidFdnMapper checkAccessPortUuidsAndPopulateIdentifier(String uuid, String uuidType) throws InvalidUuidException;

	String checkEquipmentUuidsAndPopulateIdentifier(String uuid, String uuidType) throws InvalidUuidException;
}
