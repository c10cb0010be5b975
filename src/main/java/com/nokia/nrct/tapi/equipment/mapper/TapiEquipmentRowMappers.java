/*
 * Builds equipment model objects from JDBC rows and from string maps of equipment and port
 * attributes: devices, equipment, holders, access ports and connector pins. Public entry points
 * hand off to private helpers that split display names into positions, pick attribute values by a
 * per-type label and fill nested objects. Those entry points are the device and equipment
 * builders, the notification builders and the access port extractor. Each nesting level passes
 * aInDepthEnum.decrement() to the level below and fills its content only while the depth is
 * greater than DEPTH_1, so the requested depth limits how far the tree is filled. The only shared
 * state is the injected category map and the common utility bean, and every call builds new
 * objects.
 */
package com.nokia.nrct.tapi.equipment.mapper;

import static com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType.DEPTH_1;
import static com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType.DEPTH_DEFAULT;

import com.nokia.nrct.tapi.common.utils.TapiCommonGetCardTypes;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.equipment.util.TapiEquipmentUtil;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentActualEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentActualHolder;
import com.nokia.nrct.tapi.model.model.TapiEquipmentCommonActualProperties;
import com.nokia.nrct.tapi.model.model.TapiEquipmentCommonEquipmentProperties;
import com.nokia.nrct.tapi.model.model.TapiEquipmentCommonHolderProperties;
import com.nokia.nrct.tapi.model.model.TapiEquipmentConnectorPinAddress;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipmentRef;
import com.nokia.nrct.tapi.model.model.TapiEquipmentExpectedEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentExpectedHolder;
import com.nokia.nrct.tapi.model.model.TapiEquipmentHolder;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Registered as a repository bean only when the tapiVersion property equals Tapi213; if the
 * property is absent, the bean is not created.
 */
@Repository("tapiEquipmentRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",matchIfMissing=false)
public class TapiEquipmentRowMappers {
	/**
	 * Failures in this class are logged at warn level, and the method then returns a partial or
	 * null value instead of throwing.
	 */
	private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentRowMappers.class);
    /**
     * Category strings are looked up by key here: HOLDER_CATEGORY_SLOT for holders, and RACK,
     * CIRCUIT_PACK or SMALL_FORMFACTOR_PLUGGABLE for equipment; a key missing from the map gives a
     * null category.
     */
    @Resource
    @Qualifier("categoryEquipmentProperties")
    Map<String, String> categoryEquipmentProperties;
    
    /**
     * Parses the EQUIPATTRIBUTE text into attribute maps, tells whether an NE belongs to OCS, and
     * reads attribute values through getValidValue.
     */
    @Autowired
    private TapiCommonUtil tapiCommonUtil;
	 /**
     * ResultSetExtractor for Equipment AccessPort
     * @param uuid
     * @param accessPortUuid
     * @param aInDepthEnum
     * @return ResultSetExtractor<TapiEquipmentAccessPort>
     */
	public ResultSetExtractor<TapiEquipmentAccessPort> getEquipmentAccessPortExtractor(final String uuid, final String accessPortUuid, final TapiObjectDepthEnumType aInDepthEnum) {
		// Only the first row of the result is read and any further rows are ignored; an empty
		// result gives null rather than an empty port.
		return new ResultSetExtractor<TapiEquipmentAccessPort>() {
			@Override
			public TapiEquipmentAccessPort extractData(ResultSet rs) throws SQLException, DataAccessException {
				if (rs.next()) {
					return prepareEquipmentAccessPort(rs, uuid, accessPortUuid, aInDepthEnum);
				}
				return null;
			}
		};
	}
	
	/**
     * method to populate Equipment AccessPort Details
     *
     * @param rs
     * @param uuid
     * @param accessPortUuid
     * @return TapiEquipmentAccessPort
     */
	private TapiEquipmentAccessPort prepareEquipmentAccessPort(ResultSet rs,final String uuid,final String accessPortUuid,
			final TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
		// An SQLException from any column read is logged and swallowed, so the caller gets the
		// port with only the fields set before the failing read; the uuid is set last, so it may
		// be missing.
		try {
			// The native name feeds both the PORT_NAME entry and the connector identification. The
			// result set must expose the tpnativename, cardname, Wavelite_Type, Wavelite_Mode and
			// GROUPTYPE columns.
			String tpNativeName = rs.getString("tpnativename");
			tapiEquipmentAccessPort.setName(populateName("PORT_NAME", tpNativeName, aInDepthEnum));
			tapiEquipmentAccessPort.setConnectorPin(populateConnectorPin(rs.getString("cardname"), tpNativeName, uuid,
					aInDepthEnum,rs.getString("Wavelite_Type"),rs.getString("Wavelite_Mode"),rs.getString("GROUPTYPE")));
			tapiEquipmentAccessPort.setUuid(accessPortUuid);
		} catch (SQLException e) {
			logger.warn("Exception while fetching Access Port: {}", e.getMessage());
		}
		return tapiEquipmentAccessPort;

	}
	
	
	/**
	 * Method to populate connector pin
	 * @param cardName
	 * @param tpNativeName
	 * @param uuid
	 * @param aInDepthEnum
	 * @return List<TapiEquipmentConnectorPinAddress>
	 */
	public List<TapiEquipmentConnectorPinAddress> populateConnectorPin(String cardName, String tpNativeName,
			String uuid, final TapiObjectDepthEnumType aInDepthEnum,String waveliteType,String waveliteMode, String groupType) {
		// Returns null when the card name has no text, and an empty list when the depth is not
		// greater than DEPTH_1, so callers can see two different empty results.
		if (StringUtils.hasText(cardName)) {
			List<TapiEquipmentConnectorPinAddress> lListequipmentConnectorPinAddresses = new ArrayList<TapiEquipmentConnectorPinAddress>();
			// At most one pin is produced. It carries the computed identification text and the
			// uuid passed in as the owning equipment.
			if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
				TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = new TapiEquipmentConnectorPinAddress();
				tapiEquipmentConnectorPinAddress.setConnectorIdentification(
						generateConnectorIdentificationForAccessPort(cardName, tpNativeName,waveliteType,waveliteMode, groupType));
				tapiEquipmentConnectorPinAddress.setEquipmentUuid(uuid);
				lListequipmentConnectorPinAddresses.add(tapiEquipmentConnectorPinAddress);
			}
			return lListequipmentConnectorPinAddresses;
		} else
			return null;
	}
	

	/**
	 * Method to populate ConnectorIdentification
	 * Format = {Port Type} of {Parent Card Type}
	 * Port Type is one of WANIF Port, Backplane Port, Channel Port, Line Port,
	 * Client Port, Photonic Port or {tpNativeName} Port
	 * @param cardName
	 * @param tpNativeName
	 * @param waveliteType
	 * @param waveliteMode
	 * @param groupType 
	 * @return String
	 */
	public String generateConnectorIdentificationForAccessPort(String cardName, String tpNativeName,String waveliteType, String waveliteMode, String groupType) {
		// The port identifier is the last dash-separated token of the native name, because reduce
		// keeps only the last element; for example 1-3-L2 gives L2. tpNativeName must be non-null
		// because it is split before any check.
		String portIdentifier = Stream.of(tpNativeName.split("-")).reduce((first, last) -> last).get();
		// A card type derived from the Wavelite attributes takes priority; the global card map
		// keyed by card name is used only when that gives no text.
		String cardType = populateCardIdentifierForWavelite(waveliteType, waveliteMode, tpNativeName);
		if (!StringUtils.hasText(cardType))
			cardType = TapiCommonGetCardTypes.getAllCardsMap.get(cardName);
		
		// With no port token or no known card type, the raw native name is returned unchanged; for
		// example, a card name missing from the map gives just tpNativeName.
		if (!StringUtils.hasText(portIdentifier) || !StringUtils.hasText(cardType))
			return tpNativeName;

		// The branches are tested in order and the first match wins. Group type 14 beats any name
		// prefix, and CH is tested before the general C client test, so CH5 becomes a Channel Port
		// while C5 becomes a Client Port.
		if ("14".equals(groupType)) {
			return "WANIF Port of " + cardType;
		} else if (portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("BP"))
			return "Backplane Port of " + cardType;
		else if (portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CH")) {
			return "Channel Port of " + cardType;
		} else if ((portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("NETWORK") ||
				portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("L")||
				(cardName.equalsIgnoreCase("QSFP-DD") && portIdentifier.toUpperCase(Locale.ENGLISH).contains("_L"))
				|| cardType.equalsIgnoreCase("IOCard") || cardType.equalsIgnoreCase("UplinkCard"))
				&& !portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("LOOPBACK")) {
			// Reached for tokens starting with NETWORK or L, for QSFP-DD cards with _L in the
			// token, and for every port of an IOCard or UplinkCard, except tokens starting with
			// LOOPBACK; for example L1 on card type X gives Line Port of X.
			return "Line Port of " + cardType;
		} else if ((portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("C")
				&& !portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CRAFT")
				&& !portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CUSTLAN"))
				|| cardType.equalsIgnoreCase("ClientCard")) {
			// Client tokens start with C but not CRAFT or CUSTLAN. A ClientCard type makes every
			// remaining port a client port; for example, a LOOPBACK token on a ClientCard lands
			// here because the line branch excluded it.
			return "Client Port of " + cardType;
		} else {
			// Wavelite ports keep their full native name as the port label, even when the derived
			// card type is LineAmplifier and would otherwise match the photonic list below.
			if(StringUtils.hasText(waveliteType)) {
				return tpNativeName + " Port of " + cardType;
			}
			// The photonic card types share one label. Any other card type falls back to the
			// native name, so a CRAFT token on card type X gives its native name followed by Port
			// of X.
			if(cardType.equalsIgnoreCase("LineAmplifier") ||cardType.equalsIgnoreCase("Filter") ||cardType.equalsIgnoreCase("WaveRouter") 
					||cardType.equalsIgnoreCase("Mesh") ||cardType.equalsIgnoreCase("AARAmplifier")
					||cardType.equalsIgnoreCase("FilterAmplifier")){ 
				return "Photonic Port of " + cardType;
			}
			return tpNativeName + " Port of " + cardType;
		}
	}
	

	/**
	 * Derives a card type from the Wavelite attributes. ILAMUX ports are split on AMP in the
	 * native name. Otherwise a mode containing Transponder or Muxponder picks that label, and any
	 * other mode with text gives the combined label. Returns null when the type or mode has no
	 * text, which sends the caller to the card-name map.
	 */
	private String populateCardIdentifierForWavelite(String waveliteType, String waveliteMode, String tpNativeName) {
		/**
		 * For WAVELITE-ILAMUX, ports whose native name contains AMP belong to a LineAmplifier,
		 * all others to a Multiplexer
		 */
		if(StringUtils.hasText(waveliteType) && "WAVELITE-ILAMUX".equalsIgnoreCase(waveliteType) && StringUtils.hasText(tpNativeName)) {
			return tpNativeName.contains("AMP") ? "LineAmplifier" : "Multiplexer";
		}
		
		if(StringUtils.hasText(waveliteMode) && StringUtils.hasText(waveliteType)) {
			// Transponder is tested first, so a mode naming both gives Transponder.
			if(waveliteMode.contains("Transponder")) {
				return "Transponder"; 
			}
			else if(waveliteMode.contains("Muxponder")) {
				return "Muxponder";
			}
				return "Transponder and Muxponder";
		}
		return null;
	}
	
	/**
	 * This method is used to populate Name
	 * 
	 * @param name
	 * @param value
	 * @param aInDepthEnum
	 * @return List<TapiCommonNameAndValue>
	 */
	public List<TapiCommonNameAndValue> populateName(String name, String value, final TapiObjectDepthEnumType aInDepthEnum) {
		// Returns null when the name label has no text. Otherwise it returns a list holding one
		// name-value pair when the depth is above DEPTH_1, or an empty list; the value is stored
		// even when it is null.
		if (StringUtils.hasText(name)) {
			List<TapiCommonNameAndValue> lListTapiCommonName = new ArrayList<TapiCommonNameAndValue>();
			if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
				TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
				commonNameAndValue.setValueName(name);
				commonNameAndValue.setValue(value);
				lListTapiCommonName.add(commonNameAndValue);
			}
			return lListTapiCommonName;
		} else
			return null;
	}
	
	/**
	 * Expected equipment wraps an expected holder and common equipment properties flagged as
	 * expected, both built one depth level lower; at low depth the list is empty.
	 */
	private List<TapiEquipmentExpectedEquipment> populateExpectedEquipment(HashMap<String, String> equipmentValueMap, String equipmentType, HashMap<String, String> equipNameDetails, String equipIdentification,
			final TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiEquipmentExpectedEquipment> equipmentExpectedEquipmentsList = new ArrayList<TapiEquipmentExpectedEquipment>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			TapiEquipmentExpectedEquipment tapiEquipmentExpectedEquipment = new TapiEquipmentExpectedEquipment();
			tapiEquipmentExpectedEquipment.setExpectedHolder(populateExpectedHolder(equipmentValueMap, equipmentType, equipNameDetails, equipIdentification, aInDepthEnum.decrement()));
			tapiEquipmentExpectedEquipment.setCommonEquipmentProperties(populateCommonEquipmentProperties(equipmentValueMap, equipmentType, equipIdentification, Boolean.TRUE, aInDepthEnum.decrement()));
			equipmentExpectedEquipmentsList.add(tapiEquipmentExpectedEquipment);
		}
		return equipmentExpectedEquipmentsList;
	}

	/**
	 * This overload takes the parsed name details, so the holder location comes from the shelf,
	 * slot or sub-slot position rather than from the display name's last part.
	 */
	private List<TapiEquipmentExpectedHolder> populateExpectedHolder(HashMap<String, String> equipmentValueMap, String equipmentType, HashMap<String, String> equipNameDetails,
			String equipIdentification, final TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiEquipmentExpectedHolder> tapiEquipmentExpectedHoldersList = new ArrayList<TapiEquipmentExpectedHolder>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			TapiEquipmentExpectedHolder tapiEquipmentExpectedHolder = new TapiEquipmentExpectedHolder();
			tapiEquipmentExpectedHolder.setCommonHolderProperties(
					populateCommonHolderProperties(equipmentType, equipNameDetails, equipIdentification, aInDepthEnum.decrement()));
			tapiEquipmentExpectedHoldersList.add(tapiEquipmentExpectedHolder);
		}
		return tapiEquipmentExpectedHoldersList;
	}
	
	private TapiEquipmentCommonHolderProperties populateCommonHolderProperties(String equipmentType, HashMap<String, String> equipNameDetails,
			String equipIdentification, final TapiObjectDepthEnumType aInDepthEnum) {

		// Below the depth threshold the object stays empty and isGuided stays null; above it, the
		// slot category, the location and isGuided TRUE are filled.
		TapiEquipmentCommonHolderProperties tapiEquipmentCommonEquipmentProperties = new TapiEquipmentCommonHolderProperties();

		if(!aInDepthEnum.isGreaterThan(DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setIsGuided(null);
		}
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setHolderCategory(categoryEquipmentProperties.get("HOLDER_CATEGORY_SLOT"));
			tapiEquipmentCommonEquipmentProperties.setHolderLocation(populateHolderLocation(equipNameDetails, equipmentType));
			tapiEquipmentCommonEquipmentProperties.setIsGuided(Boolean.TRUE);
		}
		return tapiEquipmentCommonEquipmentProperties;
	}

	/*
	 * Holder location is the shelf, slot or sub-slot position of the equipment
	 * followed by "-0"
	 */
	private String populateHolderLocation(HashMap<String, String> equipNameDetails, String equipmentType) {
		// equipmentType is the Type label from getEquipmentNameDetails; for example, a PHNCARD
		// parsed from C-1-5 has SlotPosition 5 and gives 5-0. Any type not listed returns null.
		switch (equipmentType) {
		case "PHNSHELF":
		case "OCSSHELF":
		case "CHASSIS":
		case "PSDSHELF":
			return equipNameDetails.get("ShelfPosition") + "-0"; 
		case "PHNCARD":
		case "OCSCARD":
			return equipNameDetails.get("SlotPosition") + "-0"; 
		case "PHNPORT":
		case "OCSPORT":
		case "WLPORT":
			return equipNameDetails.get("SubSlotPosition") + "-0";
		default:
			break;
		}
		return null;
	}

	/**
	 * Decides the expected/actual mismatch flag and, as a side effect, attaches actual and/or
	 * expected equipment to the given equipment object. A null type returns FALSE early, so a
	 * missing display name never reaches the holder-location lookup that needs equipNameDetails.
	 */
	private Boolean isExpectedActualMismatch(HashMap<String, String> equipmentValueMap, String equipmentType, HashMap<String, String> equipNameDetails,
			TapiEquipmentEquipment lTapiEquipmentEquipment, String equipIdentification, final TapiObjectDepthEnumType aInDepthEnum) {
		String actualType,provisionType;
		if (equipmentType == null)
			return Boolean.FALSE;
		switch (equipmentType) {
		case "PHNCARD":
		case "PHNSHELF":
		case "PHNPORT":
		case "WLPORT":
		case "PSDSHELF":
		case "CHASSIS":

			// The installed and expected attribute names take priority over the actualtype and
			// provisionedtype keys, which are read only when the first key is absent.
			actualType = equipmentValueMap.get("installedObjectType");
			if(actualType == null)
				actualType = equipmentValueMap.get("actualtype");
			provisionType = equipmentValueMap.get("expectedEquipmentType");
			if(provisionType == null)
				provisionType = equipmentValueMap.get("provisionedtype");

			// When both types are present, both sides are built and the flag is TRUE only if the
			// trimmed types differ ignoring case; for example, ABC with a trailing space against
			// abc gives FALSE. When only one is present, that side is built and the flag is TRUE;
			// when neither is present, the method falls through to FALSE.
			if (StringUtils.hasText(actualType) && StringUtils.hasText(provisionType)) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType, equipNameDetails,
						equipIdentification, aInDepthEnum));
				if (!actualType.trim().equalsIgnoreCase(provisionType.trim()))
					return Boolean.TRUE;
			} else if (StringUtils.hasText(actualType)) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			} else if (StringUtils.hasText(provisionType)) {
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType, equipNameDetails,
						equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			}
			break;
		case "OCSSHELF":
		case "OCSCARD":
		case "OCSPORT":
			actualType = equipmentValueMap.get("actualtype");
			provisionType = equipmentValueMap.get("provisionedtype");
			// The OCS types read only actualtype and provisionedtype, and treat UNPLUGGED and
			// NOTAPPL as absent; otherwise the three cases follow the branch above.
			if (StringUtils.hasText(actualType) && !actualType.equals("UNPLUGGED") && StringUtils.hasText(provisionType) && !provisionType.equals("NOTAPPL")) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				lTapiEquipmentEquipment.setExpectedEquipment(
						populateExpectedEquipment(equipmentValueMap, equipmentType, equipNameDetails, equipIdentification, aInDepthEnum));
				if (!actualType.trim().equalsIgnoreCase(provisionType.trim()))
					return Boolean.TRUE;
			} else if (StringUtils.hasText(actualType) && !actualType.equals("UNPLUGGED")) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			} else if (StringUtils.hasText(provisionType) && !provisionType.equals("NOTAPPL")) {
				lTapiEquipmentEquipment.setExpectedEquipment(
						populateExpectedEquipment(equipmentValueMap, equipmentType, equipNameDetails, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			}
			break;

		default:
			break;
		}
		return Boolean.FALSE;
	}
			
	/**
	 * prepare tapi actual equipment data
	 * @param equipmentValueMap
	 * @param equipmentType
	 * @param equipIdentification
	 * @param aInDepthEnum
	 * @return TapiEquipmentActualEquipment
	 */
	private TapiEquipmentActualEquipment prepareActualEquipment(HashMap<String, String> equipmentValueMap, String equipmentType, String equipIdentification,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// Actual equipment combines the actual properties (part number, power, date, serial,
		// temperature) with common equipment properties flagged as not expected, both one level
		// lower.
		TapiEquipmentActualEquipment tapiEquipmentActualEquipment = new TapiEquipmentActualEquipment();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			tapiEquipmentActualEquipment
					.setCommonActualProperties(populateCommonActualProperties(equipmentValueMap, equipmentType, aInDepthEnum.decrement()));
			tapiEquipmentActualEquipment.setCommonEquipmentProperties(
					populateCommonEquipmentProperties(equipmentValueMap, equipmentType, equipIdentification, Boolean.FALSE, aInDepthEnum.decrement()));
		}
		return tapiEquipmentActualEquipment;
	}
	
	  /**
     * method to populate Common Equipment Properties Details
     *
     * @param equipmentValueMap
     * @return TapiEquipmentCommonEquipmentProperties
     */
	private TapiEquipmentCommonEquipmentProperties populateCommonEquipmentProperties(HashMap<String, String> equipmentValueMap, String equipmentType, String equipIdentification,
			Boolean isExpectedEquipmentType, final TapiObjectDepthEnumType aInDepthEnum) {
		// equipIdentification carries the EQUIPTYPE code (2, 3, 4 or 6), which drives both the
		// type description and the choice of mnemonic key for the type name.
		TapiEquipmentCommonEquipmentProperties tapiEquipmentCommonEquipmentProperties = new TapiEquipmentCommonEquipmentProperties();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeDescription(populateEquipmentTypeDescription(equipIdentification));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeIdentifier(populateAssetInstanceIdentifier(equipmentValueMap, equipmentType));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeName(populateEquipmentTypeName(equipIdentification, equipmentValueMap, isExpectedEquipmentType));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeVersion(populateEquipmentTypeVersion(equipmentValueMap, equipmentType));
			// The manufacturer identifier is a fixed literal. The manufacturer name is set,
			// trimmed, only when the selected attribute has text.
			tapiEquipmentCommonEquipmentProperties.setManufacturerIdentifier("Nokia");
			String manufacturerName = populateManufacturerName(equipmentValueMap, equipmentType);
			if (StringUtils.hasText(manufacturerName))
				tapiEquipmentCommonEquipmentProperties.setManufacturerName(manufacturerName.trim());
		}
		return tapiEquipmentCommonEquipmentProperties;
	}
	
	private String populateEquipmentTypeVersion(HashMap<String, String> equipmentValueMap, String equipmentType) {
		String tnSfpPortSWPartNum,slEntPhysicalFirmwareRev;
		// Only reached with one of the type labels listed in isExpectedActualMismatch, so the
		// switch never sees null. Pluggable ports prefer the SFP software part number and then the
		// firmware revision; OCS ports use swpartnum; cards and PSD shelves use the card software
		// part number; shelf-like types use the shelf software part number and then clei.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
			tnSfpPortSWPartNum = equipmentValueMap.get(TapiEquipmentUtil.tnSfpPortSWPartNum);
			slEntPhysicalFirmwareRev = equipmentValueMap.get("slEntPhysicalFirmwareRev");
			// The firmware revision is accepted when it merely has length, while the part number
			// needs non-blank text.
			if (StringUtils.hasText(tnSfpPortSWPartNum))
				return tnSfpPortSWPartNum;
			else if (StringUtils.hasLength(slEntPhysicalFirmwareRev))
				return slEntPhysicalFirmwareRev;
			else
				return null;
		case "OCSPORT":
			return equipmentValueMap.get(TapiEquipmentUtil.swpartnum);
		case "PHNCARD":
		case "PSDSHELF":
			return equipmentValueMap.get(TapiEquipmentUtil.tnCardSWPartNum);
		case "OCSCARD":
		case "CHASSIS":
		case "OCSSHELF":
		case "PHNSHELF":
			if(StringUtils.hasText(equipmentValueMap.get(TapiEquipmentUtil.tnShelfRiSWPartNum)))
				return equipmentValueMap.get(TapiEquipmentUtil.tnShelfRiSWPartNum);
			return equipmentValueMap.get("clei");
		default:
			return null;
		}
	}

	/**
	 * Helper method to populate manufacturer name
	 * 
	 * @param equipmentValueMap
	 * @return
	 */
	private String populateManufacturerName(HashMap<String, String> equipmentValueMap, String equipmentType) {
		String tnSfpPortModuleVendor;
		String sfpConfigVendorName;
		// Pluggable ports prefer the module vendor and then the SFP config vendor name, and OCS
		// ports use vendor. Shelf-like types and OCS cards prefer tnShelfRiCompanyID, and cards
		// and PSD shelves prefer tnCardCompanyID, each falling back to vendor.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
			tnSfpPortModuleVendor = equipmentValueMap.get("tnSfpPortModuleVendor");
			sfpConfigVendorName = equipmentValueMap.get("sfpConfigVendorName");
			if (StringUtils.hasText(tnSfpPortModuleVendor))
				return tnSfpPortModuleVendor;
			else if (StringUtils.hasText(sfpConfigVendorName))
				return sfpConfigVendorName;
			else
				return null;
		case "OCSPORT":
			return equipmentValueMap.get("vendor");
		case "CHASSIS":
		case "OCSSHELF":
		case "PHNSHELF":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get("tnShelfRiCompanyID")))
				return equipmentValueMap.get("tnShelfRiCompanyID");
			else
				return equipmentValueMap.get("vendor");
		case "PHNCARD":
		case "PSDSHELF":
			if (StringUtils.hasText(equipmentValueMap.get("tnCardCompanyID")))
				return equipmentValueMap.get("tnCardCompanyID");
			else
				return equipmentValueMap.get("vendor");

		default:
			return null;
		}
	}

	/**
	 * method to populate Common Actual Properties Details
	 *
	 * @param equipmentValueMap
	 * @return TapiEquipmentCommonActualProperties
	 */
	private TapiEquipmentCommonActualProperties populateCommonActualProperties(HashMap<String, String> equipmentValueMap, String equipmentType, final TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentCommonActualProperties equipmentCommonActualProperties = new TapiEquipmentCommonActualProperties();
		// isPowered stays null below the depth threshold, so an unfilled object carries no power
		// flag.
		if(!aInDepthEnum.isGreaterThan(DEPTH_1)) {
			equipmentCommonActualProperties.setIsPowered(null);
		}
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			equipmentCommonActualProperties.setAssetInstanceIdentifier(populateAssetInstanceIdentifier(equipmentValueMap, equipmentType));
			equipmentCommonActualProperties.setIsPowered(isPowered(equipmentValueMap, equipmentType));
			// The date is converted only when the source has text. A value that does not parse as
			// yyMMdd leaves the manufacture date null after a logged warning.
			String manufactureDate = populateManufactureDate(equipmentValueMap, equipmentType);
			if (StringUtils.hasText(manufactureDate))
				equipmentCommonActualProperties.setManufactureDate(getTapiFormatDateAndTime(manufactureDate));
			String serialNumber = populateSerialNumber(equipmentValueMap, equipmentType);
			// The serial number is trimmed; when no serial is found, the field stays null.
			equipmentCommonActualProperties.setSerialNumber(serialNumber != null ? serialNumber.trim() : null);
			equipmentCommonActualProperties.setTemperature(populateTemperature(equipmentValueMap, equipmentType));
		}
		return equipmentCommonActualProperties;
	}
	
	/**
	 * Parses a six-digit yyMMdd value in UTC and reformats it with the pattern yyyyMMddHHmmss.SZ.
	 * The result is the date with a four-digit year, then 000000, a dot, a millisecond digit and
	 * +0000. A new formatter is built on each call because SimpleDateFormat keeps mutable state.
	 */
	private String getTapiFormatDateAndTime(final String dateAndTime) {
		SimpleDateFormat nfmtDateFormat = new SimpleDateFormat("yyMMdd");
		nfmtDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = null;
		try {
			date = nfmtDateFormat.parse(dateAndTime);
			// The same formatter is switched to the output pattern after parsing. It keeps the UTC
			// zone, so the parsed midnight prints without any offset shift.
			nfmtDateFormat.applyPattern("yyyyMMddHHmmss.SZ");
			return nfmtDateFormat.format(date);
		} catch (ParseException parseException) {
			logger.warn("Exception ocuured during parsing NFMT date format {} : ", parseException.getMessage());
		}
		return null;
	}
	
	private String populateTemperature(HashMap<String, String> equipmentValueMap, String equipmentType) {
		String tnSfpPortMaximumCaseTemperature;
		String sfpDiagModuleTemperatureCelsius;

		// Pluggable ports prefer the maximum case temperature and then the diagnostic module
		// temperature. Shelves, cards and PSD shelves prefer tnCardTemperature and then the
		// tolerance value. Values are trimmed, and other types give null.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
			tnSfpPortMaximumCaseTemperature = equipmentValueMap.get("tnSfpPortMaximumCaseTemperature");
			sfpDiagModuleTemperatureCelsius = equipmentValueMap.get("sfpDiagModuleTemperatureCelsius");
			if (StringUtils.hasText(tnSfpPortMaximumCaseTemperature))
				return tnSfpPortMaximumCaseTemperature.trim();
			if (StringUtils.hasText(sfpDiagModuleTemperatureCelsius))
				return sfpDiagModuleTemperatureCelsius.trim();
			break;
		case "CHASSIS":
		case "PHNCARD":
		case "PHNSHELF":
		case "OCSSHELF":
		case "PSDSHELF":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get("tnCardTemperature")))
				return equipmentValueMap.get("tnCardTemperature").trim();
			if (StringUtils.hasText(equipmentValueMap.get("tnCardTemperatureTolerance")))
				return equipmentValueMap.get("tnCardTemperatureTolerance").trim();
			break;
		default:
			break;

		}
		return null;
	}
	
	/**
	 * Helper method to populate AssetInstanceIdentifier
	 * 
	 * @param equipmentValueMap
	 * @return
	 */
	private String populateAssetInstanceIdentifier(HashMap<String, String> equipmentValueMap, String equipmentType) {
		// Ports and chassis use the SFP unit part number, OCS ports use partnum, and PHN cards use
		// the card part number. Shelf types and OCS cards try three keys in order and, when none
		// has text, fall through into default and return null.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
		case "CHASSIS":
			return equipmentValueMap.get("tnSfpPortUnitPartNum");
		case "OCSPORT":
			return equipmentValueMap.get("partnum");
		case "PHNCARD":
			return equipmentValueMap.get("tnCardManufacturingPartNumber");
		case "PHNSHELF":
		case "OCSSHELF":
		case "OCSCARD":
		case "PSDSHELF":
			if(StringUtils.hasText(equipmentValueMap.get("tnShelfRiManufacturingPartNumber")))
				return equipmentValueMap.get("tnShelfRiManufacturingPartNumber");
			else if(StringUtils.hasText(equipmentValueMap.get("installedPartNumber")))
				return equipmentValueMap.get("installedPartNumber");
			else if(StringUtils.hasText(equipmentValueMap.get("partnum")))
				return equipmentValueMap.get("partnum");
		default:
			return null;
		}
	}
	
	/**
	 * Helper method to identify IsPowered
	 * 
	 * @param equipmentValueMap
	 * @return
	 */
	private Boolean isPowered(HashMap<String, String> equipmentValueMap, String equipmentType) {
		// Power flag per type; any type not listed returns FALSE.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
			String sfpDiagRxInputPower = equipmentValueMap.get("sfpDiagRxInputPower");
			String sfpDiagTxOutputPower = equipmentValueMap.get("sfpDiagTxOutputPower");
			String sfpDiagHighRxPowerAlmThreshold = equipmentValueMap.get("sfpDiagHighRxPowerAlmThreshold");
			String sfpDiagLowRxPowerAlmThreshold = equipmentValueMap.get("sfpDiagLowRxPowerAlmThreshold");
			// isPowered=false if any of sfpDiagRxInputPower,sfpDiagTxOutputPower,sfpDiagHighRxPowerAlmThreshold,sfpDiagLowRxPowerAlmThreshold
			// is set to 0. Otherwise isPowered is true
			if (StringUtils.hasText(sfpDiagRxInputPower) && sfpDiagRxInputPower.equals("0")
					|| StringUtils.hasText(sfpDiagTxOutputPower) && sfpDiagTxOutputPower.equals("0")
					|| StringUtils.hasText(sfpDiagHighRxPowerAlmThreshold) && sfpDiagHighRxPowerAlmThreshold.equals("0")
					|| StringUtils.hasText(sfpDiagLowRxPowerAlmThreshold) && sfpDiagLowRxPowerAlmThreshold.equals("0")) {
				return Boolean.FALSE;
			}
			// Missing or non-zero diagnostic values all count as powered, so a port with no
			// diagnostics at all reports TRUE.
			return Boolean.TRUE;
		case "PHNCARD":
		case "OCSCARD":
		case "PSDSHELF":
			// Cards and PSD shelves are powered only when tnCardCapacity equals ON ignoring case;
			// an absent or different value gives FALSE.
			return (equipmentValueMap.get("tnCardCapacity") != null)
					? (equipmentValueMap.get("tnCardCapacity").equalsIgnoreCase("ON") ? Boolean.TRUE : Boolean.FALSE)
					: Boolean.FALSE;
		case "PHNSHELF":
		case "OCSSHELF":
		case "CHASSIS":
			String shelfPowerCapacity = equipmentValueMap.get("shelfPowerCapacity");
			String shelfRemainingPowerCapacity = equipmentValueMap.get("shelfRemainingPowerCapacity");
			// Shelves are powered when the used capacity, total minus remaining, is positive: 100
			// and 40 give 60, so TRUE, while 100 and 100 give FALSE. Both values must parse as
			// integers for Integer.valueOf, and a false test falls through into default and
			// returns FALSE.
			if(StringUtils.hasText(shelfPowerCapacity) && StringUtils.hasText(shelfRemainingPowerCapacity) && (Integer.valueOf(shelfPowerCapacity) - Integer.valueOf(shelfRemainingPowerCapacity)) > 0)
				return Boolean.TRUE;
		default:
			break;
		}
		return Boolean.FALSE;

	}
	
	/**
	 * Helper method to populate ManufactureDate
	 * 
	 * @param equipmentValueMap
	 * @return
	 */
	private String populateManufactureDate(HashMap<String, String> equipmentValueMap, String equipmentType) {
		String tnSfpPortDate;
		String slEntPhysicalProductionDate;

		// Returns the raw date text per type, with ports preferring tnSfpPortDate and then the
		// production date; the caller then parses it as yyMMdd.
		switch (equipmentType) {
		case "PHNPORT":
		case "WLPORT":
			tnSfpPortDate = equipmentValueMap.get("tnSfpPortDate");
			slEntPhysicalProductionDate = equipmentValueMap.get("slEntPhysicalProductionDate");
			if (StringUtils.hasText(tnSfpPortDate))
				return tnSfpPortDate;
			else if (StringUtils.hasText(slEntPhysicalProductionDate))
				return slEntPhysicalProductionDate;
			else
				return null;
		case "CHASSIS":
			return equipmentValueMap.get("date");
		case "PHNCARD":
		case "OCSCARD":
		case "PSDSHELF":
			return equipmentValueMap.get("tnCardDate");
		case "OCSSHELF":
		case "PHNSHELF":
			return equipmentValueMap.get("tnShelfRiDate");
		default:
			return null;
		}
	}

	
	/**
	 * Helper method to populate Serial Number
	 * 
	 * @param equipmentValueMap
	 * @return
	 */
	private String populateSerialNumber(HashMap<String, String> equipmentValueMap, String equipmentType) {
		String tnSfpPortModuleVendorSerNo;
		String slEntPhysicalSerialNum;

		// PHN ports check two keys, while WLPORT, chassis and PSD shelves read
		// installedSerialNumber directly. Shelves and OCS cards try five keys in order and fall
		// into default, returning null, when none has text.
		switch (equipmentType) {
		case "PHNPORT":
			tnSfpPortModuleVendorSerNo = equipmentValueMap.get("tnSfpPortModuleVendorSerNo");
			slEntPhysicalSerialNum = equipmentValueMap.get("slEntPhysicalSerialNum");
			if (StringUtils.hasText(tnSfpPortModuleVendorSerNo))
				return tnSfpPortModuleVendorSerNo;
			else if (StringUtils.hasText(slEntPhysicalSerialNum))
				return slEntPhysicalSerialNum;
			else
				return null;
		case "CHASSIS":
		case "WLPORT":
		case "PSDSHELF":
			return equipmentValueMap.get("installedSerialNumber");
		case "PHNCARD":
			return equipmentValueMap.get("tnCardSerialNumber");
		case "OCSPORT":
			return equipmentValueMap.get("serial");
		case "PHNSHELF":
		case "OCSSHELF":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get("tnShelfSerialNumber")))
				return equipmentValueMap.get("tnShelfSerialNumber");
			if (StringUtils.hasText(equipmentValueMap.get("tnShelfRiSerialNumber")))
				return equipmentValueMap.get("tnShelfRiSerialNumber");
			if (StringUtils.hasText(equipmentValueMap.get("installedShelfSerialNumber")))
				return equipmentValueMap.get("installedShelfSerialNumber");
			if (StringUtils.hasText(equipmentValueMap.get("installedSerialNumber")))
				return equipmentValueMap.get("installedSerialNumber");
			if (StringUtils.hasText(equipmentValueMap.get("serial")))
				return equipmentValueMap.get("serial");
		default:
			return null;
		}
	}
	
	/**
	 * Method to populate the Expected Holder
	 * 
	 * @param position
	 * @param equipmentType
	 * @param aInDepthEnum
	 * @return TapiEquipmentExpectedHolder
	 */
	private TapiEquipmentExpectedHolder populateExpectedHolder(String position, String equipmentType,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// This overload takes a ready position string and is used for contained holders and
		// notifications. The holder content is filled only above DEPTH_1.
		TapiEquipmentExpectedHolder expectedHolder = new TapiEquipmentExpectedHolder();
		if (aInDepthEnum.isGreaterThan(DEPTH_1))
			expectedHolder
					.setCommonHolderProperties(populateTapiEquipmentCommonHolderProperties(position, equipmentType, aInDepthEnum.decrement()));
		return expectedHolder;
	}
	
	private TapiEquipmentCommonHolderProperties populateTapiEquipmentCommonHolderProperties(String position, String equipmentType,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// The holder content is the slot category from HOLDER_CATEGORY_SLOT, the given position as
		// location, and isGuided TRUE, all set only above DEPTH_1.
		TapiEquipmentCommonHolderProperties commonHolderProperties = new TapiEquipmentCommonHolderProperties();
		if(!aInDepthEnum.isGreaterThan(DEPTH_1)) {
			commonHolderProperties.setIsGuided(null);
		}
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			commonHolderProperties.setHolderCategory(categoryEquipmentProperties.get("HOLDER_CATEGORY_SLOT"));
			commonHolderProperties.setHolderLocation(position);
			commonHolderProperties.setIsGuided(Boolean.TRUE);
		}
		return commonHolderProperties;
	}
	
	/**
	 * Method to populate Actual Holder
	 * 
	 * @param position
	 * @param aInDepthEnum
	 * @return TapiEquipmentActualHolder
	 */
	private TapiEquipmentActualHolder populateActualHolder(String position, String equipmentType, final TapiObjectDepthEnumType aInDepthEnum) {
		// Fills the actual holder from the same common holder properties as the expected holder,
		// one level lower, so both carry identical content.
		TapiEquipmentActualHolder actualHolder = new TapiEquipmentActualHolder();
		if (aInDepthEnum.isGreaterThan(DEPTH_1))
			actualHolder.setCommonHolderProperties(populateTapiEquipmentCommonHolderProperties(position, equipmentType, aInDepthEnum.decrement()));
		return actualHolder;
	}
	
	/**
	 * Method to populate Occupying FRU
	 * 
	 * @param uuid
	 * @param aInDepthEnum
	 * @return TapiEquipmentEquipmentRef
	 */
	private TapiEquipmentEquipmentRef populateOccupyingFru(final String uuid, final String equipmentUuid,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// A null depth counts as deep enough, so both uuids are set. At low depth an empty
		// reference is returned rather than null.
		TapiEquipmentEquipmentRef equipmentEquipmentRef = new TapiEquipmentEquipmentRef();
		if (aInDepthEnum == null || aInDepthEnum.isGreaterThan(DEPTH_1)) {
			equipmentEquipmentRef.setDeviceUuid(uuid);
			equipmentEquipmentRef.setEquipmentUuid(equipmentUuid);
		}
		return equipmentEquipmentRef;
	}
	
	/**
	 * method to populate Equipment Category Details
	 *
	 * @param equipmentName
	 * @param equipType
	 * @return String
	 */
	private String populateEquipmentCategory(String equipmentName, String equipType) {
		// Codes 2 and 4 give RACK for names starting with SHELF, CHASSIS or 1830ONE, and
		// CIRCUIT_PACK otherwise. Every other code, including 3, gives SMALL_FORMFACTOR_PLUGGABLE.
		// equipType must be non-null.
		if(equipType.equals("2") || equipType.equals("4")) {
			if(equipmentName.startsWith("SHELF") || equipmentName.startsWith("CHASSIS") || equipmentName.startsWith("1830ONE"))
				return categoryEquipmentProperties.get("RACK");
			else
				return categoryEquipmentProperties.get("CIRCUIT_PACK");
		}
			return categoryEquipmentProperties.get("SMALL_FORMFACTOR_PLUGGABLE");
	}

	/**
	 * Prepare contained holder details
	 * @param tapiEquipmentDetailMap
	 * @param equipNameDetails
	 * @param deviceUuid
	 * @param equipmentUuid
	 * @param contentHolderName 
	 * @return List<TapiEquipmentHolder>
	 */
	private List<TapiEquipmentHolder> prepareContainedHolder(HashMap<String, String> tapiEquipmentDetailMap,
			HashMap<String, String> equipNameDetails, String deviceUuid, String equipmentUuid, String contentHolderName,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// Holders are built only above DEPTH_1, and only from entries with at least a uuid and a
		// name. For example, HOLDERUUID u1=SHELF-1-3=e1,u2=SHELF-1-4 gives holder u1 at 3-0
		// occupied by e1, and holder u2 at 4-0 with no occupying equipment.
		List<TapiEquipmentHolder> listTapiEquipmentHolder = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			String holderUuid = tapiEquipmentDetailMap.get("HOLDERUUID");
			String EquipmentType = tapiEquipmentDetailMap.get("EQUIPTYPE");
			if(StringUtils.hasText(holderUuid)) {
				// entries are separated by "," and hold uuid=name[=occupying equipment uuid]
				for (String holderMap : holderUuid.split(",")) {
					String[] holderList = holderMap.split("=");
					TapiEquipmentHolder equipmentHolder = new TapiEquipmentHolder();
					if (holderList.length > 1) {
						equipmentHolder.setName(
								populateName("HOLDER_NAME", holderList[1], aInDepthEnum.decrement()));
						equipmentHolder.setUuid(holderList[0]);
												
						// Shelf equipment (code 2) passes code 3 to its holders, and every other
						// code passes 6. EQUIPTYPE must be present once HOLDERUUID has text,
						// because equals is called on it.
						if (EquipmentType.equals("2")) {
							equipmentHolder.setActualHolder(populateActualHolder(populatePosition(holderList[1]), "3", aInDepthEnum.decrement()));
							equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(holderList[1]), "3", aInDepthEnum.decrement()));
						}else {
							equipmentHolder.setActualHolder(populateActualHolder(populatePosition(holderList[1]), "6", aInDepthEnum.decrement()));
							equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(holderList[1]), "6", aInDepthEnum.decrement()));
						}
						// Only a three-part entry names the equipment in the holder; it is paired
						// with the parent device uuid.
						if (holderList.length == 3) {
							equipmentHolder.setOccupyingFru(
									populateOccupyingFru(deviceUuid, holderList[2], aInDepthEnum.decrement()));
						}
						listTapiEquipmentHolder.add(equipmentHolder);
					}
				}
			}
		}
		return listTapiEquipmentHolder;
	}
	
	/**
	 * method to prepare Map that stores equipment name details
	 * @param equipName
	 * @param equipType
	 * @param neId
	 * @return HashMap<String, String>
	 */
	private HashMap<String, String> getEquipmentNameDetails(String equipName, String equipType, String neId) {
		// Splits the display name on dashes into shelf, slot and sub-slot positions plus a Type
		// label, which every per-type lookup switches on. Returns an empty map when the name has
		// no text or the code is not 2, 4 or 6; equipType must be non-null when the name has text.
		HashMap<String, String> lEquipNameDetialsMap = new HashMap<>();
		if (StringUtils.hasText(equipName) && (equipType.equals("2") || equipType.equals("4"))) {
			String[] lEquipNameList = equipName.split("-");
			// SHELF-1, with two parts, is a PHN shelf at position 1. Longer shelf names take the
			// third part as the position and are OCS shelves.
			if(equipName.startsWith("SHELF")) {
				if(lEquipNameList.length == 2){
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
					lEquipNameDetialsMap.put("Type", "PHNSHELF");
				}
				else {
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[2]);
					lEquipNameDetialsMap.put("Type", "OCSSHELF");
				}
			} else if(equipName.startsWith("CHASSIS")) {
				lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
				lEquipNameDetialsMap.put("Type", "CHASSIS");
			} else if (equipName.startsWith("1830ONE")) {
				lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
				lEquipNameDetialsMap.put("Type", "PHNSHELF");
			} else if(equipName.startsWith("PSD")) {
				if(lEquipNameList.length == 3) {
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
					lEquipNameDetialsMap.put("Type", "PSDSHELF");
				}
			}else {
				// The remaining names are cards. Three parts, such as C-1-5, give shelf 1 and slot
				// 5 as a PHN card; any other length reads parts 2 and 3 as an OCS card and needs
				// at least four parts.
				if(lEquipNameList.length == 3) {
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
					lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[2]);
					lEquipNameDetialsMap.put("Type", "PHNCARD");
				}
				else {
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[2]);
					lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[3]);
					lEquipNameDetialsMap.put("Type", "OCSCARD");
				}
			}
		} else if (StringUtils.hasText(equipName) && (equipType.equals("6"))) {
			// For port names (code 6) on an OCS NE with more than four parts, parts 3 and 4 are
			// the slot and sub-slot. Other long names use the last two parts, so A-B-1-2-3 gives
			// slot 2 and sub-slot 3. Four-part names use parts 2 and 3 and are WL ports when the
			// name starts with WL; shorter names leave the map empty.
			String[] lEquipNameList = equipName.split("-");
			Boolean isOCSNode = tapiCommonUtil.isNeBelongToOCS(neId);
			if(lEquipNameList.length > 4 && StringUtils.hasText(neId) && Boolean.TRUE.equals(isOCSNode)) {
				lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[3]);
				lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[4]);
				lEquipNameDetialsMap.put("Type", "OCSPORT");
			}
			else if(lEquipNameList.length > 4) {
				lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[(lEquipNameList.length - 2)]);
				lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[(lEquipNameList.length - 1)]);
				lEquipNameDetialsMap.put("Type", "PHNPORT");
			}
			else if(lEquipNameList.length == 4) {
				lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[2]);
				lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[3]);
				if(equipName.startsWith("WL"))
					lEquipNameDetialsMap.put("Type", "WLPORT");
				else
					lEquipNameDetialsMap.put("Type", "PHNPORT");
			}
		}
		return lEquipNameDetialsMap;
	}

	/**
	 * populate equipment for notification
	 * @param tapiEquipmentDetailMap
	 * @return TapiEquipmentEquipment
	 */
	public TapiEquipmentEquipment populateTapiEquipmentDetailForNotification(
			HashMap<String, String> tapiEquipmentDetailMap) {
		// Builds a lighter equipment for notifications, with no uuid, name or contained holders,
		// and with the category taken from the type code alone. The mismatch flag and the
		// actual/expected parts are set only when the attribute text parses to a non-empty map,
		// always at DEPTH_DEFAULT.
		TapiEquipmentEquipment lTapiEquipmentEquipment = new TapiEquipmentEquipment();
		String equipmentName = tapiEquipmentDetailMap.get("DISPLAYNAME");
		HashMap<String, String> equipmentValueMap = new HashMap<>();
		HashMap<String, String> equipNameDetails = getEquipmentNameDetails(equipmentName, tapiEquipmentDetailMap.get("EQUIPTYPE"),tapiEquipmentDetailMap.get("NEID"));
		String equipType = equipNameDetails.get("Type");
		lTapiEquipmentEquipment.setCategory(populateCategory(tapiEquipmentDetailMap.get("EQUIPTYPE")));
		lTapiEquipmentEquipment.setEquipmentLocation(tapiEquipmentDetailMap.get("IPADDRESS"));
		lTapiEquipmentEquipment.setGeographicalLocation(populateGeographicalLocation(tapiEquipmentDetailMap.get("longitude"),tapiEquipmentDetailMap.get("latitude")));
		tapiCommonUtil.populateEquipmentValueMap(tapiEquipmentDetailMap.get("EQUIPATTRIBUTE"), equipmentValueMap);
		if(equipmentValueMap != null && !equipmentValueMap.isEmpty()) {
		// NEID is copied into the attribute map before the mismatch check, because the type-name
		// lookup reads it there to detect OCS NEs.
		if(StringUtils.hasText(tapiEquipmentDetailMap.get("NEID")))
			equipmentValueMap.put("NEID", tapiEquipmentDetailMap.get("NEID"));
		lTapiEquipmentEquipment.setIsExpectedActualMismatch(isExpectedActualMismatch(equipmentValueMap, equipType, equipNameDetails, lTapiEquipmentEquipment, tapiEquipmentDetailMap.get("EQUIPTYPE"), DEPTH_DEFAULT));
		}
		return lTapiEquipmentEquipment;
	}
	
	/**
	 * Returns null only when both coordinates have no text; a null side becomes 0, so longitude
	 * 10.5 with no latitude gives LONGITUDE=10.5,LATITUDE=0.
	 */
	private String populateGeographicalLocation(String longitude, String Latitude) {
		if(StringUtils.hasText(longitude) || StringUtils.hasText(Latitude)) {
				if (longitude == null)
					longitude = "0";
				if (Latitude == null)
					Latitude = "0";
				return "LONGITUDE=" + longitude + "," + "LATITUDE=" + Latitude;
		}
		else
			return null;
		
	}
	/**
	 * populate equipment holder for notification
	 * @param equipholderDetailMap
	 * @return TapiEquipmentHolder
	 */
	public TapiEquipmentHolder getTapiEquipmentHolderDetailMapForNotification(HashMap<String, String> equipholderDetailMap){
		// Builds a holder for a notification at DEPTH_DEFAULT. The position comes from the last
		// dash part of DISPLAYNAME, and the occupying reference pairs DEVICEUUID with
		// EQUIPMENTUUID; no uuid or name is set.
		String equipmentType = equipholderDetailMap.get("EQUIPTYPE");
		TapiEquipmentHolder equipmentHolder = new TapiEquipmentHolder();
		equipmentHolder.setOccupyingFru(
				populateOccupyingFru(equipholderDetailMap.get("DEVICEUUID"), equipholderDetailMap.get("EQUIPMENTUUID"), DEPTH_DEFAULT));
		equipmentHolder.setActualHolder(populateActualHolder(populatePosition(equipholderDetailMap.get("DISPLAYNAME")),equipmentType, DEPTH_DEFAULT));
		equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(equipholderDetailMap.get("DISPLAYNAME")),equipmentType, DEPTH_DEFAULT));
		return equipmentHolder;
	}
	/**
	 * method to populate array position
	 * @param displayname
	 * @return position
	 */
	private String populatePosition(String displayname) {
		// Takes the last dash-separated part and appends -0, so SHELF-1-3 gives 3-0; returns null
		// when the name has no text.
		if(StringUtils.hasText(displayname))
			return Stream.of(displayname.split("-")).reduce((first, last) -> last).get().concat("-0");
		return null;
	}

	/**
	 * populate access port connector pin for notification
	 * @param tapiEquipAccessPortMap
	 * @return TapiEquipmentConnectorPinAddress
	 */
	public TapiEquipmentConnectorPinAddress getTapiEquipmentAccessPortDetailMapForNotification(
			HashMap<String, String> tapiEquipAccessPortMap) {
		TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = new TapiEquipmentConnectorPinAddress();
		String waveliteNames = tapiEquipAccessPortMap.get("Wavelite_Name");
		// The Wavelite type and mode are passed only when Wavelite_Name is exactly Wavelite.
		// Otherwise they are null and the card type comes from the card-name map. TPNATIVENAME
		// must be non-null because the identification splits it.
		if(StringUtils.hasText(waveliteNames) && "Wavelite".equals(waveliteNames))
			tapiEquipmentConnectorPinAddress.setConnectorIdentification(generateConnectorIdentificationForAccessPort(tapiEquipAccessPortMap.get("CARDNAME"),
				tapiEquipAccessPortMap.get("TPNATIVENAME"),tapiEquipAccessPortMap.get("Wavelite_type"),tapiEquipAccessPortMap.get("Wavelite_Mode"),tapiEquipAccessPortMap.get("GROUPTYPE")));
		else
			tapiEquipmentConnectorPinAddress.setConnectorIdentification(generateConnectorIdentificationForAccessPort(tapiEquipAccessPortMap.get("CARDNAME"),tapiEquipAccessPortMap.get("TPNATIVENAME"),null,null,tapiEquipAccessPortMap.get("GROUPTYPE")));
		tapiEquipmentConnectorPinAddress.setEquipmentUuid(tapiEquipAccessPortMap.get("EQUIPMENTUUID"));
		return tapiEquipmentConnectorPinAddress;
	}



	/**
	 * method to populate Equipment Details
	 *
	 * @param tapiEquipmentDetailMap
	 * @param deviceUuid
	 * @param equipmentUuid
	 * @param aInDepthEnum
	 * @return TapiEquipmentEquipment
	 */
	public TapiEquipmentEquipment populateTapiEquipment(HashMap<String, String> tapiEquipmentDetailMap, String deviceUuid,
			String equipmentUuid, final TapiObjectDepthEnumType aInDepthEnum) {

		// When DISPLAYNAME has no text, equipNameDetails stays null and no category is set;
		// equipType is then null, and the mismatch check returns FALSE without reading the name
		// details.
		TapiEquipmentEquipment lTapiEquipmentEquipment = new TapiEquipmentEquipment();
		HashMap<String, String> equipNameDetails = null;
		HashMap<String, String> equipmentValueMap = new HashMap<>();
		String equipmentName = tapiEquipmentDetailMap.get("DISPLAYNAME");
		if (StringUtils.hasText(equipmentName)) {
			equipNameDetails = getEquipmentNameDetails(equipmentName,
					tapiEquipmentDetailMap.get("EQUIPTYPE"),tapiEquipmentDetailMap.get("NEID"));
			lTapiEquipmentEquipment.setCategory(populateEquipmentCategory(equipmentName,tapiEquipmentDetailMap.get("EQUIPTYPE")));
		}
		String equipType = null;
		if(equipNameDetails != null)
			 equipType = equipNameDetails.get("Type");
		lTapiEquipmentEquipment.setUuid(equipmentUuid);
		lTapiEquipmentEquipment.setEquipmentLocation(tapiEquipmentDetailMap.get("IPADDRESS"));
		lTapiEquipmentEquipment.setGeographicalLocation(populateGeographicalLocation(tapiEquipmentDetailMap.get("longitude"),tapiEquipmentDetailMap.get("latitude")));
		// The attributes are parsed and NEID is added before the mismatch check, which reads both
		// to build the actual and expected parts and their type names.
		tapiCommonUtil.populateEquipmentValueMap(tapiEquipmentDetailMap.get("EQUIPATTRIBUTE"), equipmentValueMap);
		if(StringUtils.hasText(tapiEquipmentDetailMap.get("NEID")))
			equipmentValueMap.put("NEID", tapiEquipmentDetailMap.get("NEID"));
		// EQUIPTYPE is passed as the identification argument, so the type descriptions and
		// mnemonic keys follow the numeric code.
		lTapiEquipmentEquipment.setIsExpectedActualMismatch(isExpectedActualMismatch(equipmentValueMap, equipType, equipNameDetails, lTapiEquipmentEquipment, tapiEquipmentDetailMap.get("EQUIPTYPE"), aInDepthEnum));
		lTapiEquipmentEquipment.setName(populateName("EQUIPMENT_NAME", equipmentName, aInDepthEnum));
		// Contained holders receive this equipment's depth and decrement it themselves for each
		// holder they build.
		lTapiEquipmentEquipment.setContainedHolder(prepareContainedHolder(tapiEquipmentDetailMap, equipNameDetails, deviceUuid, equipmentUuid, equipmentName, aInDepthEnum));
		return lTapiEquipmentEquipment;
	}
	
	/**
	 * method to populate Device Details
	 *
	 * @param uuid
	 * @param deviceNeDetailMap
	 * @param equipmentDetailForDevice
	 * @param accessPortDetailForDevice
	 * @param aInDepthEnum
	 * @return TapiEquipmentDevice
	 */
	public TapiEquipmentDevice populateTapiEquipmentDevice(String uuid, HashMap<String, String> deviceNeDetailMap,
			List<HashMap<String, String>> equipmentDetailForDevice,
			List<HashMap<String, String>> accessPortDetailForDevice, final TapiObjectDepthEnumType aInDepthEnum) {

		// Ports, equipment and names each check the depth themselves, so a shallow depth gives a
		// device with only its uuid and three empty lists.
		TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
		tapiEquipmentDevice.setAccessPort(populateAccessPortList(accessPortDetailForDevice, aInDepthEnum));
		tapiEquipmentDevice.setEquipment(populateEquipmentList(uuid, equipmentDetailForDevice, aInDepthEnum));
		tapiEquipmentDevice.setName(populateDeviceName(deviceNeDetailMap, aInDepthEnum));
		tapiEquipmentDevice.setUuid(uuid);
		return tapiEquipmentDevice;
	}

	/**
	 * Helper method to populate Device Name
	 * 
	 * @param deviceNeDetailMap
	 * @return List<TapiCommonNameAndValue>
	 */
	private List<TapiCommonNameAndValue> populateDeviceName(HashMap<String, String> deviceNeDetailMap, final TapiObjectDepthEnumType aInDepthEnum) {
		// Adds up to eight name entries in a fixed order. populateCommonName gives null for a
		// value without text and that null is still added, so the list has eight elements whenever
		// the depth allows.
		List<TapiCommonNameAndValue> deviceNameList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			deviceNameList.add(populateCommonName("NE_NAME", deviceNeDetailMap.get("NE_NAME")));
			deviceNameList.add(populateCommonName("NE_ID", deviceNeDetailMap.get("NEID")));
			deviceNameList.add(populateCommonName("NE_TYPE", deviceNeDetailMap.get("NE_TYPE")));
			deviceNameList.add(populateCommonName("IP", deviceNeDetailMap.get("IP")));
			deviceNameList.add(populateCommonName("CREATION_TIME", deviceNeDetailMap.get("CREATION_TIME")));
			deviceNameList.add(populateCommonName("administrative-state", deviceNeDetailMap.get("administrative-state")));
			deviceNameList.add(populateCommonName("operational-state", deviceNeDetailMap.get("operational-state")));
			deviceNameList.add(populateCommonName("lifecycle-state", deviceNeDetailMap.get("lifecycle-state")));
		}
		return deviceNameList;
	}
	
	/**
	 * Prepare list of equipment of device 
	 * @param uuid
	 * @param equipmentDetailForDevice
	 * @param aInDepthEnum
	 * @return List<TapiEquipmentEquipment>
	 */
	private List<TapiEquipmentEquipment> populateEquipmentList(String uuid, List<HashMap<String, String>> equipmentDetailForDevice,
			final TapiObjectDepthEnumType aInDepthEnum) {
		// Each equipment row is built one depth level lower, with the device uuid as its parent
		// and the row's EQUIPMENTUUID as its own uuid; the list must be non-null when the depth
		// allows.
		List<TapiEquipmentEquipment> tapiEquipmentEquipmentsList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			for (HashMap<String, String> equipmentDetailForDeviceMap : equipmentDetailForDevice) {
				tapiEquipmentEquipmentsList.add(populateTapiEquipment(equipmentDetailForDeviceMap, uuid, equipmentDetailForDeviceMap.get("EQUIPMENTUUID"), aInDepthEnum.decrement()));
			}
		}
		return tapiEquipmentEquipmentsList;
	}
	
	/**
	 * Prepare list of Access Port of Device
	 * @param accessPortDetailForDevice
	 * @param aInDepthEnum
	 * @return List<TapiEquipmentAccessPort>
	 */
	private List<TapiEquipmentAccessPort> populateAccessPortList(List<HashMap<String, String>> accessPortDetailForDevice,
			final TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiEquipmentAccessPort> tapiEquipmentAccessPortsList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(DEPTH_1)) {
			// Each port row is built one level lower from DISPLAYNAME as its native name, the
			// lowercase cardname key, Wavelite_type, Wavelite_Mode and GROUPTYPE, with
			// EQUIPMENTUUID as the owning equipment on its pin.
			for (HashMap<String, String> accessPortDetailForDeviceMap : accessPortDetailForDevice) {
				TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
				String tpNativeName = accessPortDetailForDeviceMap.get("DISPLAYNAME");
				tapiEquipmentAccessPort.setName(populateName("PORT_NAME", tpNativeName, aInDepthEnum.decrement()));
				tapiEquipmentAccessPort.setConnectorPin(populateConnectorPin(accessPortDetailForDeviceMap.get("cardname"), tpNativeName, accessPortDetailForDeviceMap.get("EQUIPMENTUUID"),
						aInDepthEnum.decrement(),accessPortDetailForDeviceMap.get("Wavelite_type"),accessPortDetailForDeviceMap.get("Wavelite_Mode"),accessPortDetailForDeviceMap.get("GROUPTYPE")));
				tapiEquipmentAccessPort.setUuid(accessPortDetailForDeviceMap.get("ACCESSPORTUUID"));
				tapiEquipmentAccessPortsList.add(tapiEquipmentAccessPort);
			}
		}
		return tapiEquipmentAccessPortsList;
	}

	/**
	 * Helper method to populate Common Name
	 * 
	 * @param name
	 * @param value
	 * @return TapiCommonNameAndValue
	 */
	private TapiCommonNameAndValue populateCommonName(String name, String value) {
		// Returns null instead of an entry when the value has no text.
		if (StringUtils.hasText(value)) {
			TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
			commonNameAndValue.setValueName(name);
			commonNameAndValue.setValue(value);
			return commonNameAndValue;
		} else
			return null;
	}

	/**
	 * Helper method to populate Equipment Category
	 * 
	 * @param equiptype
	 * @return String
	 */
	public String populateCategory(String equiptype) {
		// Maps the type code to a category: 2 is RACK, 3 and 4 are CIRCUIT_PACK, and 6 is
		// SMALL_FORMFACTOR_PLUGGABLE; other codes or no text give null. Unlike
		// populateEquipmentCategory, the display name is not consulted.
		if (StringUtils.hasText(equiptype)) {
			switch (equiptype) {
			case "2":
				return categoryEquipmentProperties.get("RACK");
			case "3":
			case "4":
				return categoryEquipmentProperties.get("CIRCUIT_PACK");
			case "6":
				return categoryEquipmentProperties.get("SMALL_FORMFACTOR_PLUGGABLE");
			default:
				break;
			}
		}
		return null;
	}
	
	/**
	 * populate equipment type description
	 * @param equiptype
	 * @return
	 */
	private String populateEquipmentTypeDescription(String equiptype) {
		// Uses the same code mapping as populateCategory but returns fixed labels instead of
		// injected category values.
		if (StringUtils.hasText(equiptype)) {
			switch (equiptype) {
			case "2":
				return "SHELF";
			case "3":
			case "4":
				return "CARD";
			case "6":
				return "SMALL_FORMFACTOR_PLUGGABLE";
			default:
				break;
			}
		}
		return null;
	}
	
	/**
	 * Method to populate the equipment type name 
	 * @param equipType
	 * @param equipmentValueMap
	 * @param isExpectedEquipmentType
	 * @return
	 */
	private String populateEquipmentTypeName(String equipType, Map<String, String> equipmentValueMap,
			Boolean isExpectedEquipmentType) {
		logger.debug("populateEquipmentTypeName for equip type:{}, equipmentValueMap: {}, isExpectedEquipmentType: {}", equipType, equipmentValueMap,
				isExpectedEquipmentType);
		if (equipmentValueMap == null)
			return null;
		// OCS NE validation
		boolean isOCSShelfCardPort = isOCSEquipmentTypeName(equipmentValueMap);
		logger.debug("isOCSEquipmentTypeName: {}", isOCSShelfCardPort);
		// Expected equipment reads provisionedtype on OCS NEs and expectedEquipmentType elsewhere,
		// whatever the type code.
		if (Boolean.TRUE.equals(isExpectedEquipmentType)) {
			String key = isOCSShelfCardPort ? "provisionedtype" : "expectedEquipmentType";
			return tapiCommonUtil.getValidValue(equipmentValueMap, key);
		}

		// Actual equipment on an OCS NE always reads actualtype, before any code-based mnemonic is
		// tried.
		if (isOCSShelfCardPort)
			return tapiCommonUtil.getValidValue(equipmentValueMap, "actualtype");

		if (!StringUtils.hasText(equipType))
			return null;
		// The type code picks a mnemonic key, so code 6 reads tnSfpPortModuleType.
		// installedObjectType is the fallback when the mnemonic has no text or the code has no
		// key.
		String mnemonicKey = switch (equipType) {
		case "2" -> "tnShelfRiMnemonic";
		case "3", "4" -> "tnCardMnemonic";
		case "6" -> "tnSfpPortModuleType";
		default -> null;
		};

		if (StringUtils.hasText(mnemonicKey)) {
			String mnemonicValue = tapiCommonUtil.getValidValue(equipmentValueMap, mnemonicKey);
			if (StringUtils.hasText(mnemonicValue))
				return mnemonicValue;
		}
		return tapiCommonUtil.getValidValue(equipmentValueMap, "installedObjectType");
	}
	/**
	 * Validate if NE belongs to OCS.
	 * @param equipmentValueMap
	 * @return
	 */
	private boolean isOCSEquipmentTypeName(Map<String, String> equipmentValueMap) {
		// OCS membership is judged from the NEID that callers copy into the attribute map; with no
		// NEID there, the equipment is treated as non-OCS.
		String neId = equipmentValueMap.get("NEID");
		return StringUtils.hasText(neId) && tapiCommonUtil.isNeBelongToOCS(neId);
	}
}
