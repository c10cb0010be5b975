/*
 * Maps device, equipment, equipment-holder and access-port identifiers to generated UUIDs through
 * mapping tables, and builds equipment model objects from those tables and the inventory tables
 * they join. Bulk sync paths insert or update batches through stateless Hibernate sessions, delete
 * stale rows in chunked SQL, and preload identifier caches presized by a row count. Lookups by
 * UUID first check the text format, then resolve the UUID to an identifier with Criteria queries
 * on the current session, then run named-parameter JDBC queries whose string maps go to the
 * injected row-mapper beans. Notification paths persist newly seen identifiers under random UUIDs
 * and read detail maps keyed by column aliases. Most query text comes from the injected query
 * beans, and the card-type map supplies values bound into several queries.
 */
package com.nokia.nrct.tapi.equipment.dao.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.nrct.tapi.common.dao.impl.TapiFdnTablesEnum;
import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.TapiLifecycleState;
import com.nokia.nrct.tapi.common.enums.TapiOperationalState;
import com.nokia.nrct.tapi.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;
import com.nokia.nrct.tapi.equipment.dao.rowmapper.TapiEquipmentCommonRowMapper;
import com.nokia.nrct.tapi.equipment.mapper.TapiEquipmentRowMappers;
import com.nokia.nrct.tapi.equipment.service.impl.TapiEquipmentServiceImpl;
import com.nokia.nrct.tapi.equipment.sync.service.helper.TapiEquipmentRetrievalQueries;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentConnectorPinAddress;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentHolder;
import com.nokia.nrct.tapi.model.model.proprietary.TapiEquipmentRefObjectModel;

import jakarta.annotation.Resource;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * The Class TapiEquipmentDaoImpl.
 *
 */
@Transactional
@Repository

@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentDaoImpl implements TapiEquipmentDao {
	/**
	 * This logger is created for the service class, so its messages (used in
	 * getTapiEquipmentEquipmentsDetails) are logged under that category and not under the log
	 * field below.
	 */
	private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentServiceImpl.class);

	/** The session factory. */
	@Autowired(required = true)
	private SessionFactory sessionFactory;

	/**
	 * Primary named-parameter template, used for queries that can return many rows: full-table
	 * loads, per-device lists and the cache builders.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	@Qualifier("primaryJdbcTemplate")
	@Autowired
	protected JdbcTemplate jdbcTemplate;

	/**
	 * Separate template used for single-object lookups and notification queries that return one or
	 * a few rows; it also runs the row count that presizes the caches.
	 */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	/** The tapi specific queries. */
	@Autowired
	private TapiEquipmentRetrievalQueries tapiEquipmentRetrievalQueries;
	
	/**
	 * Canonical textual UUID form, five hex groups of 8-4-4-4-12 characters in either case; it is
	 * applied with Pattern.matches, so the whole string must match and surrounding spaces or
	 * braces are rejected.
	 */
	private static String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

	/** The Constant log. */
	private static final Logger log = LoggerFactory.getLogger(TapiEquipmentDaoImpl.class);
	
	/**
	 * Picks only mapping rows whose uuididentifier is still null; the prepare*Cache methods map
	 * each identifier to its INSERTEDBY value.
	 */
	private static String DEVICE_CACHE_QUERY = " select identifier,INSERTEDBY from tapi_device_uuid_fdn_mapper where uuididentifier is null ";
	/**
	 * Equipment version of the null-uuididentifier filter used by prepareEquipmentCache.
	 */
	private String EQUIPMENT_CACHE_QUERY = " select identifier,INSERTEDBY from tapi_equipment_uuid_fdn_mapper where uuididentifier is null ";
	/**
	 * Equipment-holder version of the null-uuididentifier filter used by
	 * prepareEquipmentHolderCache.
	 */
	private String EQUIPMENT_HOLDER_CACHE_QUERY = " select identifier,INSERTEDBY from tapi_equipment_holder_uuid_fdn_mapper where uuididentifier is null ";
	/**
	 * Access-port version of the null-uuididentifier filter used by prepareAccessPortCache.
	 */
	private String ACCESS_PORT_CACHE_QUERY = " select identifier,INSERTEDBY from tapi_access_port_uuid_fdn_mapper where uuididentifier is null ";
	
	/**
	 * The "full" queries have no filter and return every identifier in the table, for the
	 * prepare*FullCache methods.
	 */
	private String EQUIPMENT_FULL_CACHE_QUERY = " select identifier from tapi_equipment_uuid_fdn_mapper  ";
	private String EQUIPMENT_HOLDER_FULL_CACHE_QUERY = " select identifier from tapi_equipment_holder_uuid_fdn_mapper ";
	private String ACCESS_PORT_FULL_CACHE_QUERY = " select identifier from tapi_access_port_uuid_fdn_mapper  ";

	/**
	 * Turns detail maps and result sets into equipment, device, holder and access-port model
	 * objects for the single-object and notification paths.
	 */
	@Autowired
	private TapiEquipmentRowMappers tapiEquipmentRowMappers;
	
	/**
	 * Supplies the query text for the full-inventory reads: devices, holders, equipments and
	 * access ports.
	 */
	@Autowired
	TapiEquipmentCommonRetrievalQuery tapiEquipmentCommonRetrievalQuery;
	
	/**
	 * Row mappers and extractors that pair with the full-inventory queries from
	 * tapiEquipmentCommonRetrievalQuery.
	 */
	@Autowired
	TapiEquipmentCommonRowMapper tapiEquipmentCommonRowMapper;

	/**
	 * Named configuration map read by key: "ExcludeL2Cards" is bound in getAllEquipmentDetails,
	 * and "EQUIPMENTATTRIBUTE" is bound as the attributename parameter of the equipment detail
	 * queries.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;
	
	/**
	 * Gets the session.
	 *
	 * @return the session
	 */
	
	private Session getSession() {
		// getCurrentSession needs a transaction bound to the thread; the class-level
		// @Transactional supplies one for every public call, and the Criteria lookups below depend
		// on it.
		return sessionFactory.getCurrentSession();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getAllDeviceDetails() {
		// Reads every device identifier with its UUID into one map. The RowMapper is used only for
		// its side effect, and the list that query builds is thrown away.
		String query = tapiEquipmentRetrievalQueries.getAllDeviceDetailsQuery();
		Map<String, String> tapiDeviceIdentifiers = new HashMap<String, String>(500);
		namedParameterJdbcTemplate.query(query, new HashMap<String, String>(), new RowMapper<Object>() {

			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				// Duplicate identifiers overwrite earlier rows, so the last UUID returned for an
				// identifier wins.
				tapiDeviceIdentifiers.put(rs.getString("identifier"), rs.getString("uuid"));
				return tapiDeviceIdentifiers;

			}
		});
		// An empty result is returned as null rather than an empty map, so callers must check for
		// null before iterating.
		if (!tapiDeviceIdentifiers.isEmpty()) {
			return tapiDeviceIdentifiers;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void persistEquipmentObjects(List<Object> recordsToBePersisted, ElementTypeEnum elementType) {
		// Inserts a batch of mapping entities of one element type in a stateless session with its
		// own transaction. The records bypass the persistence context and are not cascaded.
		StatelessSession stateLessSession = sessionFactory.openStatelessSession();
		Transaction tx = stateLessSession.beginTransaction();
		try {
			// Each record is cast to the entity class for elementType. A record of another class
			// throws ClassCastException, which the catch below turns into TapiSyncException before
			// commit.
			for (Object record : recordsToBePersisted) {
				switch (elementType) {

				case DEVICE:
					stateLessSession.insert((TapiDeviceUuidFdnMapper) record);
					break;
				case EQUIPMENT:
					stateLessSession.insert((TapiEquipmentUuidFdnMapper) record);
					break;
				case EQUIPMENT_HOLDER:
					stateLessSession.insert((TapiEquipmentHolderUuidFdnMapper) record);
					break;
				case ACCESS_PORT:
					stateLessSession.insert((TapiAccessPortUuidFdnMapper) record);
					break;
				// These types are accepted but ignored, so the transaction commits without writing
				// anything for them.
				case LINK:
				case NODE:
				case NODE_EDGE_POINT:
				case OMS_SPAN:
				default:
					break;

				}
			}
			// Commit happens only after the whole list has been inserted, so a failure partway
			// through leaves none of the batch committed.
			tx.commit();
		} catch (Exception e) {
			log.error("ERROR occured on persisting T-API Equipment Objects {} during sync : {}", elementType.name(),
					e.getMessage());
			// Only the message of the cause is carried into TapiSyncException; the stack trace is
			// logged only as text.
			throw new TapiSyncException(e.getMessage());
		} finally {
			// The stateless session is closed on success and on failure, because it is not managed
			// by the Spring transaction.
			stateLessSession.close();
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateEquipmentObjects(List<Object> recordsToBeUpdated, ElementTypeEnum elementType) {
		// Same flow as persistEquipmentObjects, but each record is updated by its identifier in a
		// separate stateless transaction. Other element types are skipped, and any failure becomes
		// TapiSyncException without a commit.
		StatelessSession stateLessSession = sessionFactory.openStatelessSession();
		Transaction tx = stateLessSession.beginTransaction();
		try {
			for (Object record : recordsToBeUpdated) {
				switch (elementType) {

				case DEVICE:
					stateLessSession.update((TapiDeviceUuidFdnMapper) record);
					break;
				case EQUIPMENT:
					stateLessSession.update((TapiEquipmentUuidFdnMapper) record);
					break;
				case EQUIPMENT_HOLDER:
					stateLessSession.update((TapiEquipmentHolderUuidFdnMapper) record);
					break;
				case ACCESS_PORT:
					stateLessSession.update((TapiAccessPortUuidFdnMapper) record);
					break;
				case LINK:
				case NODE:
				case NODE_EDGE_POINT:
				case OMS_SPAN:
				default:
					break;

				}
			}
			tx.commit();
		} catch (Exception e) {
			log.error("ERROR occured on updating T-API Equipment Objects {} during sync : {}", elementType.name(),
					e.getMessage());
			throw new TapiSyncException(e.getMessage());
		} finally {
			stateLessSession.close();
		}

	}

	/**
	 * Deletes mapping rows by identifier for one element type, using the type-specific deletion
	 * query bound to the list parameter identifiersToBeDeleted.
	 */
	@Override
	public void deleteEquipmentObjects(List<String> recordsToBeDeleted, ElementTypeEnum elementType) {
		String query = null;
		switch (elementType) {

		case DEVICE: {
			query = tapiEquipmentRetrievalQueries.getDeviceDeletionQuery();
			break;
		}
		case EQUIPMENT: {
			query = tapiEquipmentRetrievalQueries.getEquipmentDeletionQuery();
			break;
		}

		case EQUIPMENT_HOLDER: {
			query = tapiEquipmentRetrievalQueries.getEquipmentHolderDeletionQuery();
			break;
		}
		case ACCESS_PORT: {
			query = tapiEquipmentRetrievalQueries.getAccessPortDeletionQuery();
			break;
		}
		default:
			break;
		}
		// A null or empty list returns here, after the query is chosen but before any database
		// work.
		if (recordsToBeDeleted == null || recordsToBeDeleted.isEmpty()) {
			return;
		}
		// Chunks of at most 500 identifiers keep each IN-list bounded. For example, 1203
		// identifiers become chunks of 500, 500 and 203 and run as three separate updates.
		List<List<String>> partition = Lists.partition(recordsToBeDeleted, 500);
		for (List<String> subList : partition) {

			ImmutableMap<String, ?> param = ImmutableMap.of("identifiersToBeDeleted", subList);

			if (!subList.isEmpty()) {
				try {
					namedParameterJdbcTemplate.update(query, param);

				} catch (Exception e) {
					// A failed chunk is only logged and the loop goes on, so later chunks are
					// still deleted and a partial deletion can result.
					log.warn("Error Occurred : Skipping the deletion of stale records for {} : {} ", elementType, e);

				}
			}

		}
	}

	/**
	 * Loads equipment rows (for EQUIPMENT) or equipment-holder rows (for every other type) of one
	 * network element. The result is keyed by identifier, and each value is a one-entry map from
	 * parent UUID to packed details.
	 */
	@Override
	public Map<String, Map<String, String>> getAllEquipmentDetails(final ElementTypeEnum elementTypeEnum,
			final String neid) {
		String query = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("neid", neid);
		// The exclusion value from the card-type map is bound as the ExcludeL2Cards parameter of
		// both queries.
		params.put("ExcludeL2Cards", cardType.get("ExcludeL2Cards"));
		if (ElementTypeEnum.EQUIPMENT.equals(elementTypeEnum)) {
			query = tapiEquipmentRetrievalQueries.getAllEquipmentDetailsQuery();
		} else {
			query = tapiEquipmentRetrievalQueries.getAllEquipmentHolderDetailsQuery();
		}

		Map<String, Map<String, String>> tapiEquipmentIdentifiers = new HashMap<String, Map<String, String>>(1000);
		namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Map<String, String> uuidAndParentRefMap = new HashMap<String, String>();
				String eqUuid = rs.getString("uuid");
				eqUuid = (eqUuid == null ? "" : eqUuid);
				String uuidIdentifier = rs.getString("uuididentifier");
				uuidIdentifier = (uuidIdentifier == null ? "" : uuidIdentifier);
				// Packs uuid, uuididentifier and name, joined by '#', with null uuid or
				// uuididentifier turned into empty text. Example: uuid null, uuididentifier
				// "7-21", name "Slot" gives "#7-21#Slot".
				uuidAndParentRefMap.put(rs.getString("parent_uuid"), eqUuid.concat("#").concat(uuidIdentifier).concat("#").concat(rs.getString("name")));
				// A new inner map is made for each row and replaces any earlier map for the same
				// identifier, so only the last row per identifier survives.
				tapiEquipmentIdentifiers.put(rs.getString("identifier"), uuidAndParentRefMap);
				return tapiEquipmentIdentifiers;

			}
		});
		if (!tapiEquipmentIdentifiers.isEmpty()) {
			return tapiEquipmentIdentifiers;
		}
		// No rows gives null, not an empty map.
		return null;
	}

	/**
	 * Projects the identifier attribute of the entity class chosen for the element type, filtered
	 * on the parentUuid attribute when a parent is given. A null parent returns every identifier
	 * in that table.
	 */
	@Override
	public List<String> getListOfIdentifiers(final ElementTypeEnum elementTypeEnum, String parentUuid) {
		Session session = getSession();
		List<String> result = new ArrayList<>();
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(String.class);
		Root<?> root = criteriaQuery.from(elementType);
		if(parentUuid!=null) {
			result = session.createQuery(criteriaQuery.select(root.get("identifier"))
					.where(criteriaBuilder.equal(root.get("parentUuid"), parentUuid))).getResultList();
		} else {
			result = session.createQuery(criteriaQuery.select(root.get("identifier"))).getResultList();
		}
		return result;
	}

	/**
	 * Maps each element type to its mapping entity class for the Criteria queries; a constant not
	 * listed here gives null.
	 */
	private Class<?> getElementType(final ElementTypeEnum elementTypeEnum) {
		Class elementType = null;
		switch (elementTypeEnum) {

		case DEVICE: {
			elementType = TapiDeviceUuidFdnMapper.class;
			break;
		}
		case EQUIPMENT: {
			elementType = TapiEquipmentUuidFdnMapper.class;
			break;
		}
		case EQUIPMENT_HOLDER: {
			elementType = TapiEquipmentHolderUuidFdnMapper.class;
			break;
		}
		case ACCESS_PORT: {
			elementType = TapiAccessPortUuidFdnMapper.class;
			break;
		}
		case LINK: {
			elementType = TapiLinkUuidFdnMapper.class;
			break;
		}

		case NODE_EDGE_POINT: {
			elementType = TapiNodeEdgePointUuidFdnMapper.class;
			break;
		}
		case NODE: {
			elementType = TapiNodeUuidFdnMapper.class;
			break;
		}
		case OMS_SPAN: {
			elementType = TapiOmsSpanUuidMapper.class;
			break;
		}
		default:
			break;
		}
		return elementType;
	}

	/**
	 * Resolves an equipment UUID under a device UUID to a model object. First both strings are
	 * checked for format, then the mapping row is checked for existence and parent, then the
	 * detail row is read by identifier, and last the row mapper builds the result at the requested
	 * depth.
	 */
	@Override
	public TapiEquipmentEquipment getTapiEquipmentRef(String uuid, String equipmentUuid, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
		validateUuid(uuid, equipmentUuid);
		String equipmentIdentifier = checkEquipmentUuidsAndPopulateIdentifier(uuid, equipmentUuid);
		HashMap<String, String> equipDetailsMap = getTapiEquipmentDetail(equipmentIdentifier);
		
		return tapiEquipmentRowMappers.populateTapiEquipment(equipDetailsMap, uuid, equipmentUuid, aInDepthEnum);
	}

	/**
	 * Builds identifier -> {"parent_uuid#equip_ref#uuididentifier#prev_equip_ref" -> uuid} for the
	 * access ports of one network element. The query can return several rows per identifier, and
	 * the branches below decide which of them replaces the stored entry.
	 */
	@Override
	public Map<String, Map<String, String>> getAllAccessPortDetails(String neId) {
		String query = tapiEquipmentRetrievalQueries.getAllAccesPortDetailsQuery();
		Map<String, Map<String, String>> tapiAccessPortDetailsMap = new HashMap<String, Map<String, String>>(1000);
		Map<String, String> params = new HashMap<String, String>();
		params.put("neid", neId);
		namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Map<String, String> uuidAndParentRefMap = new HashMap<String, String>();
				String preEquipRef = rs.getString("prev_equip_ref");
				// A blank previous equipment reference becomes empty text, so the packed key then
				// ends with '#'.
				if (!StringUtils.hasText(preEquipRef)) {
					preEquipRef = "";
				}
				String parentUuidsRef = null;

				// Logic to bring unique tp's
				if (tapiAccessPortDetailsMap.containsKey(rs.getString("identifier"))) {
					String equipType = rs.getString("EQUIPTYPE");
					String model = rs.getString("MODEL");
					String slotinfo = rs.getString("SLOTINFO");
					// Rows whose EQUIPTYPE is exactly "6" always replace the earlier entry.
					if (StringUtils.hasText(equipType) && equipType.equals("6")) {
						parentUuidsRef = rs.getString("parent_uuid").concat("#")
								.concat(rs.getString("equip_ref").concat("#")
								.concat(rs.getString("uuididentifier"))
								.concat("#").concat(preEquipRef));

						uuidAndParentRefMap.put(parentUuidsRef, rs.getString("uuid"));
						tapiAccessPortDetailsMap.put(rs.getString("identifier"), uuidAndParentRefMap);
					} else if (StringUtils.hasText(model) && ("NetconfNE".equalsIgnoreCase(model))) {
						String tpnativename = rs.getString("TPNATIVENAME");
						String displayname = rs.getString("displayname");
						if (StringUtils.hasText(tpnativename) && StringUtils.hasText(displayname)
								&& tpnativename.contains("-")) {
							// For NetconfNE rows the native name is split at the first '-', and
							// the part after the last remaining '-' is dropped. Example: "A-1-2-3"
							// gives "1-2-3", then "1-2", so a display name ending in "-1-2" wins
							// and "X-1-3" does not.
							String[] tpName = tpnativename.split("-", 2);
							if (tpName != null && tpName[1].contains("-")
									&& displayname.endsWith("-" + tpName[1].substring(0, tpName[1].lastIndexOf("-")))) {
								parentUuidsRef = rs.getString("parent_uuid")
										.concat("#").concat(rs.getString("equip_ref").concat("#")
										.concat(rs.getString("uuididentifier")).concat("#")
										.concat(preEquipRef));

								uuidAndParentRefMap.put(parentUuidsRef, rs.getString("uuid"));
								tapiAccessPortDetailsMap.put(rs.getString("identifier"), uuidAndParentRefMap);
							}
						}
					} else if (StringUtils.hasText(slotinfo)
							&& (slotinfo.contains("71") || slotinfo.contains("72"))) {
						String displayname = rs.getString("displayname");
						if (StringUtils.hasText(displayname) && displayname.contains("SHELF")) {
							parentUuidsRef = rs.getString("parent_uuid").concat("#")
									.concat(rs.getString("equip_ref").concat("#")
									.concat(rs.getString("uuididentifier")).concat("#")
									.concat(preEquipRef));

							uuidAndParentRefMap.put(parentUuidsRef, rs.getString("uuid"));
							tapiAccessPortDetailsMap.put(rs.getString("identifier"), uuidAndParentRefMap);
						}
					}
				} else {
					// The first row read for an identifier is always stored.
					parentUuidsRef = rs.getString("parent_uuid").concat("#")
							.concat(rs.getString("equip_ref").concat("#").concat(rs.getString("uuididentifier")).concat("#")
							.concat(preEquipRef));

					uuidAndParentRefMap.put(parentUuidsRef, rs.getString("uuid"));
					tapiAccessPortDetailsMap.put(rs.getString("identifier"), uuidAndParentRefMap);
				}

				return tapiAccessPortDetailsMap;

			}
		});
		// Unlike getAllEquipmentDetails, no rows gives an empty map rather than null.
		return tapiAccessPortDetailsMap;

	}

	/**
	 * Checks both UUIDs, loads the access-port mapping row, and queries port details by its
	 * identifier (bound as tpid). The extractor is given the mapping's equipment reference and the
	 * requested UUID to build the model.
	 */
	@Override
	public TapiEquipmentAccessPort getTapiEquipmentAccessPortRef(String uuid, String accessPortUuid, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
		validateUuid(uuid, accessPortUuid);
		TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper = checkAccessPortUuidsAndPopulateIdentifier(uuid, accessPortUuid);

		String accessPortQuery = tapiEquipmentRetrievalQueries.getAccessPortUuidDetail();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("tpid", tapiAccessPortUuidFdnMapper.getIdentifier());
		if (log.isDebugEnabled()) {
			log.debug("Query for Access Port Uuid: {}", accessPortQuery);
			log.debug("Query parameter for Access Port Identifier is : {}", tapiAccessPortUuidFdnMapper.getIdentifier());
		}

		return namedParameterJdbcTemplateForSmallQuery.query(accessPortQuery, mapParams,
				tapiEquipmentRowMappers.getEquipmentAccessPortExtractor(tapiAccessPortUuidFdnMapper.getEquipmentRef(), accessPortUuid, aInDepthEnum));

	}

	/**
	 * The first argument is the parent (device) UUID and the second the child. The child is
	 * checked first, so when both are malformed the exception names the child. A null argument
	 * reaches Pattern.matches, which throws NullPointerException.
	 */
	private void validateUuid(String parentUuid, String uuid) throws InvalidUuidException {
		if (Pattern.matches(pattern, uuid)) {
			if (!Pattern.matches(pattern, parentUuid)) {
				if (log.isErrorEnabled()) {
					log.error("Invalid Uuid Structure: {} ", parentUuid);
				}
				throw new InvalidUuidException("Invalid Uuid Structure " + parentUuid);
			}
		} else {
			if (log.isErrorEnabled()) {
				log.error("Invalid Uuid Structure: {} ", uuid);
			}
			throw new InvalidUuidException("Invalid Uuid Structure " + uuid);

		}

	}

	/**
	 * Looks up the access-port mapping row by UUID and requires its parent UUID to equal
	 * parentUuid. It returns the whole entity because callers need both its identifier and its
	 * equipment reference.
	 */
	@Override
	public TapiAccessPortUuidFdnMapper checkAccessPortUuidsAndPopulateIdentifier(String parentUuid, String accessPortUuid) throws InvalidUuidException {

		Session session = getSession();
		TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper = null;
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<TapiAccessPortUuidFdnMapper> criteriaQuery = criteriaBuilder
				.createQuery(TapiAccessPortUuidFdnMapper.class);
		Root<TapiAccessPortUuidFdnMapper> root = criteriaQuery.from(TapiAccessPortUuidFdnMapper.class);
		tapiAccessPortUuidFdnMapper = session
				.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), accessPortUuid))).uniqueResult();
		if (tapiAccessPortUuidFdnMapper == null) {
			if (log.isErrorEnabled()) {
				log.error("Access Port Uuid is not available for {} in Access Port.", accessPortUuid);
			}
			throw new InvalidUuidException("Invalid Access Port Uuid " + accessPortUuid);
		} else {
			// A row with a null parent fails the same way as a row with a different parent, and
			// both report the device UUID as invalid.
			if (tapiAccessPortUuidFdnMapper.getParentUuid() == null || !parentUuid.equals(tapiAccessPortUuidFdnMapper.getParentUuid())) {
				if (log.isErrorEnabled()) {
					log.error("Access Port Parent Uuid is not available for {} in Access Port.", parentUuid);
				}
				throw new InvalidUuidException("Invalid Device Uuid " + parentUuid);
			}
		}
		return tapiAccessPortUuidFdnMapper;
	}

	/**
	 * Equipment counterpart of the access-port check. It throws InvalidUuidException for an
	 * unknown UUID or a parent mismatch, and otherwise returns only the identifier used by
	 * getTapiEquipmentDetail.
	 */
	@Override
	public String checkEquipmentUuidsAndPopulateIdentifier(String parentUuid, String equipmentUuid) throws InvalidUuidException {
		Session session = getSession();
		TapiEquipmentUuidFdnMapper tapiEquipmentUuidFdnMapper = null;
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<TapiEquipmentUuidFdnMapper> criteriaQuery = criteriaBuilder.createQuery(TapiEquipmentUuidFdnMapper.class);
		Root<TapiEquipmentUuidFdnMapper> root = criteriaQuery.from(TapiEquipmentUuidFdnMapper.class);
		tapiEquipmentUuidFdnMapper = session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), equipmentUuid))).uniqueResult();
		if (tapiEquipmentUuidFdnMapper == null) {
			if (log.isErrorEnabled()) {
				log.error("Equipment Uuid is not available for {} in Equipment.", equipmentUuid);
			}
			throw new InvalidUuidException("Invalid Equipment Uuid " + equipmentUuid);
		} else {
			if (tapiEquipmentUuidFdnMapper.getParentUuid() == null || !parentUuid.equals(tapiEquipmentUuidFdnMapper.getParentUuid())) {
				if (log.isErrorEnabled()) {
					log.error("Equipment Parent Uuid is not available for {} in Equipment.", parentUuid);
				}
				throw new InvalidUuidException("Invalid Device Uuid " + parentUuid);
			}
		}
		return tapiEquipmentUuidFdnMapper.getIdentifier();
	}

	/**
	 * Reads all devices with the common device query; the depth is passed to the row mapper, which
	 * builds one device per row.
	 */
	@Override
	public List<TapiEquipmentDevice> getTapiEquipmentDeviceDetails(TapiObjectDepthEnumType aInDepthEnum) {
		String tapiEquipmentDeviceDetailsQuery = tapiEquipmentCommonRetrievalQuery.getTapiEquipmentDeviceDetailsQuery();
		return namedParameterJdbcTemplate.query(tapiEquipmentDeviceDetailsQuery, tapiEquipmentCommonRowMapper.getTapiEquipmentDeviceRowMapper(aInDepthEnum));
	}

	/**
	 * Returns the access-port columns for one port identifier and equipment name, or null when the
	 * name is blank. All rows write into the same map, so with several rows the last one wins, and
	 * no rows gives an empty map.
	 */
	@Override
	public HashMap<String, String> getEquipmentAccessPortDetails(String equipIdentifier, String eqname) {
		if (StringUtils.hasText(eqname)) {
			String query = tapiEquipmentRetrievalQueries.getEquipmentAccessPortDetailsForNotification();
			final HashMap<String, String> tapiAccessPortMap = new HashMap<String, String>();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("tpid", equipIdentifier);
			mapParams.put("eqname", eqname);
			namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					tapiAccessPortMap.put("IDENTIFIER", rs.getString("IDENTIFIER"));
					tapiAccessPortMap.put("TPNATIVENAME", rs.getString("TPNATIVENAME"));
					tapiAccessPortMap.put("CARDNAME", rs.getString("CARDNAME"));
					tapiAccessPortMap.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
					tapiAccessPortMap.put("DEVICEUUID", rs.getString("DEVICEUUID"));
					tapiAccessPortMap.put("Wavelite_type", rs.getString("Wavelite_type"));
					tapiAccessPortMap.put("Wavelite_Mode", rs.getString("Wavelite_Mode"));
					tapiAccessPortMap.put("Wavelite_Name", rs.getString("Wavelite_Name"));
					tapiAccessPortMap.put("GROUPTYPE", rs.getString("GROUPTYPE"));
					return tapiAccessPortMap;
				}
			});
			return tapiAccessPortMap;
		}
		return null;

	}

	/**
	 * Reads one equipment's details by identifier, binding the configured attribute-name list. All
	 * rows go into one map, so the last row wins and no match gives an empty map rather than an
	 * exception.
	 */
	public HashMap<String, String> getTapiEquipmentDetail(String equipIdentifier) {
		String query = tapiEquipmentRetrievalQueries.getEquipmentDetails();
		final HashMap<String, String> tapiEquipmentMap = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("equipid", equipIdentifier);
		mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));

		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				tapiEquipmentMap.put("EQUIPID", rs.getString("EQUIPID"));
				tapiEquipmentMap.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
				tapiEquipmentMap.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				tapiEquipmentMap.put("HOLDERUUID", rs.getString("HOLDERUUID"));
				tapiEquipmentMap.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
				tapiEquipmentMap.put("IPADDRESS", rs.getString("IPADDRESS"));
				tapiEquipmentMap.put("longitude", rs.getString("longitude"));
				tapiEquipmentMap.put("latitude", rs.getString("latitude"));
				tapiEquipmentMap.put("NEID", rs.getString("NEID"));
				return tapiEquipmentMap;
			}
		});
		return tapiEquipmentMap;
	}

	/**
	 * Projects the uuid attribute of the entity class for the element type and turns each value to
	 * a String. With no rows the initial empty list is returned.
	 */
	@Override
	public List<String> getListOfUuids(final ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		List<String> result = new ArrayList<>();
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
		Root<?> root = criteriaQuery.from(elementType);
		List<?> resultList = session.createQuery(criteriaQuery.select(root.get("uuid")))
				.getResultList();
		if (resultList != null && resultList.size() > 0) {
			result = resultList.stream().map(o -> o.toString()).collect(Collectors.toList());
		}
		return result;
	}

	/**
	 * Finds the UUID mapped to an identifier in the chosen entity table; null when no row matches,
	 * and uniqueResult throws if the identifier appears more than once.
	 */
	@Override
	public String getUuidMappedToIdentifier(final String targetId, final ElementTypeEnum aInElementType) {
		String result = null;
		Class elementType = getElementType(aInElementType);
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
		Root<?> root = criteriaQuery.from(elementType);
		Object resultObject = getSession()
				.createQuery(criteriaQuery.select(root.get("uuid"))
						.where(criteriaBuilder.equal(root.get("identifier"), targetId)))
				.uniqueResult();
		result = resultObject != null ? String.valueOf(resultObject) : result;
		return result;
	}

	/**
	 * Creates a mapping row for an identifier first seen through a notification, with a random
	 * UUID and inserted-by NOTIFICATION, and returns that UUID. Each type uses its own subset of
	 * the arguments: device ignores parent and names, equipment also stores eqName and neId,
	 * holder stores eqName, access port stores refUuid.
	 */
	@Override
	public String persistEquipmentIdentifier(String identifier, String parentUuid, String refUuid, String eqName,
			ElementTypeEnum aInElementType, String uuidIdentifier, String neId) {
		switch (aInElementType) {

		case DEVICE: {
			TapiDeviceUuidFdnMapper deviceUuidFdnMapper = new TapiDeviceUuidFdnMapper(identifier,
					UUID.randomUUID().toString(), InsertedByEnum.NOTIFICATION.name(), uuidIdentifier);
			// persist adds the entity to the current session, so the insert is flushed with the
			// surrounding transaction rather than here.
			getSession().persist(deviceUuidFdnMapper);
			return deviceUuidFdnMapper.getUuid();
		}
		case EQUIPMENT: {
			TapiEquipmentUuidFdnMapper tapiEquipmentUuidFdnMapper = new TapiEquipmentUuidFdnMapper(identifier,
					UUID.randomUUID().toString(), parentUuid, InsertedByEnum.NOTIFICATION.name(), eqName, uuidIdentifier, neId);
			getSession().persist(tapiEquipmentUuidFdnMapper);
			return tapiEquipmentUuidFdnMapper.getUuid();
		}
		case EQUIPMENT_HOLDER: {
			TapiEquipmentHolderUuidFdnMapper tapiEquipmentHolderUuidFdnMapper = new TapiEquipmentHolderUuidFdnMapper(
					identifier, UUID.randomUUID().toString(), parentUuid, InsertedByEnum.NOTIFICATION.name(), eqName,
					uuidIdentifier);
			getSession().persist(tapiEquipmentHolderUuidFdnMapper);
			return tapiEquipmentHolderUuidFdnMapper.getUuid();
		}
		case ACCESS_PORT: {
			TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper = new TapiAccessPortUuidFdnMapper(identifier,
					UUID.randomUUID().toString(), parentUuid, refUuid, InsertedByEnum.NOTIFICATION.name(), uuidIdentifier);
			getSession().persist(tapiAccessPortUuidFdnMapper);
			return tapiAccessPortUuidFdnMapper.getUuid();
		}
		// Element types without a mapping entity here create nothing and return null.
		default:
			return null;
		}

	}

	/**
	 * The parameter is bound as neid, and the query's NEID column is stored under "IDENTIFIER".
	 * The download-disable state arrives as CONFDOWNLDST and is stored as "DOWNLOADDISABLESTATE".
	 * All rows share one map, so the last row wins.
	 */
	@Override
	public HashMap<String, String> getTapiDeviceDetailForNotification(String deviceIdentifier) {
		String query = tapiEquipmentRetrievalQueries.getDeviceDetailsForNotification();
		final HashMap<String, String> tapiDeviceDetail = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", deviceIdentifier);

		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				tapiDeviceDetail.put("IDENTIFIER", rs.getString("NEID"));
				tapiDeviceDetail.put("NE_TYPE", rs.getString("NE_TYPE"));
				tapiDeviceDetail.put("IP", rs.getString("IP"));
				tapiDeviceDetail.put("CREATION_TIME", rs.getString("CREATION_TIME"));
				tapiDeviceDetail.put("SUPERVISIONSTATE", rs.getString("SUPERVISIONSTATE"));
				tapiDeviceDetail.put("COMMUNICATIONSTATE", rs.getString("COMMUNICATIONSTATE"));
				tapiDeviceDetail.put("DOWNLOADDISABLESTATE", rs.getString("CONFDOWNLDST"));
				return tapiDeviceDetail;
			}
		});
		return tapiDeviceDetail;
	}

	/**
	 * Reads one equipment holder by network-element identifier and display name into a single map,
	 * keeping the EQUIPID column as "IDENTIFIER"; with no row the map stays empty.
	 */
	@Override
	public HashMap<String, String> getTapiEquipmentHolderDetailMapForNotification(String equipHolderIdentifier,
			String displayName) {
		String query = tapiEquipmentRetrievalQueries.getEquipmentHolderDetailsForNotification();
		final HashMap<String, String> equipmentHolderDetail = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", equipHolderIdentifier);
		mapParams.put("displayname", displayName);

		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				equipmentHolderDetail.put("IDENTIFIER", rs.getString("EQUIPID"));
				equipmentHolderDetail.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
				equipmentHolderDetail.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
				equipmentHolderDetail.put("DEVICEUUID", rs.getString("DEVICEUUID"));
				equipmentHolderDetail.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				equipmentHolderDetail.put("UUID", rs.getString("UUID"));
				equipmentHolderDetail.put("parentuuid", rs.getString("parentuuid"));
				equipmentHolderDetail.put("uuididentifier", rs.getString("uuididentifier"));
				return equipmentHolderDetail;
			}
		});
		return equipmentHolderDetail;
	}

	/**
	 * Reads one equipment by network element and display name, binding the configured
	 * attribute-name list, and stores EQUIPID as "IDENTIFIER". Repeated rows overwrite one
	 * another.
	 */
	@Override
	public HashMap<String, String> getTapiEquipmentDetailsForNotification(String neid, String dis_name) {
		String query = tapiEquipmentRetrievalQueries.getEquipmentDetailsForNotification();
		final HashMap<String, String> equipmentDetail = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", neid);
		mapParams.put("displayname", dis_name);
		mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));

		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				equipmentDetail.put("IPADDRESS", rs.getString("IPADDRESS"));
				equipmentDetail.put("IDENTIFIER", rs.getString("EQUIPID"));
				equipmentDetail.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
				equipmentDetail.put("DEVICEUUID", rs.getString("DEVICEUUID"));
				equipmentDetail.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				equipmentDetail.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
				equipmentDetail.put("longitude", rs.getString("longitude"));
				equipmentDetail.put("latitude", rs.getString("latitude"));
				equipmentDetail.put("uuididentifier", rs.getString("uuididentifier"));
				return equipmentDetail;
			}
		});
		return equipmentDetail;

	}

	/**
	 * Converts a notification detail map straight into an equipment model; no database access
	 * happens here.
	 */
	@Override
	public TapiEquipmentEquipment getTapiEquipmentDetailForNotification(HashMap<String, String> equipDetailMap) {
		return tapiEquipmentRowMappers.populateTapiEquipmentDetailForNotification(equipDetailMap);
	}

	/**
	 * Converts a holder detail map into its model using the row-mapper bean.
	 */
	@Override
	public TapiEquipmentHolder getTapiEquipmentHolderDetailForNotification(HashMap<String, String> equipholderDetailMap) {

		return tapiEquipmentRowMappers.getTapiEquipmentHolderDetailMapForNotification(equipholderDetailMap);
	}

	/**
	 * Converts an access-port detail map into a connector pin address using the row-mapper bean.
	 */
	@Override
	public TapiEquipmentConnectorPinAddress populateEquipmentAccessPortDetails(
			HashMap<String, String> tapiEquipAccessPortMap) {

		return tapiEquipmentRowMappers.getTapiEquipmentAccessPortDetailMapForNotification(tapiEquipAccessPortMap);

	}

	/**
	 * Returns null unless both arguments have text. Note the two keys: "IDENTIFIER" holds the
	 * EQUIPID column and "IDENTIFIERS" holds the IDENTIFIER column.
	 */
	@Override
	public HashMap<String, String> getEquipIdForEquipment(String neId, String displayName) {
		if (StringUtils.hasText(neId) && StringUtils.hasText(displayName)) {
			String query = tapiEquipmentRetrievalQueries.getEquipIdForEquipment();
			final HashMap<String, String> equipIdMap = new HashMap<String, String>();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("neid", neId);
			mapParams.put("displayname", displayName);
			namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					equipIdMap.put("IDENTIFIER", rs.getString("EQUIPID"));
					equipIdMap.put("IDENTIFIERS", rs.getString("IDENTIFIER"));
					return equipIdMap;
				}
			});
			return equipIdMap;
		}
		return null;
	}

	/**
	 * The device UUID is checked and its network-element row loaded before anything else, so a bad
	 * UUID throws before the equipment query (keyed by the loaded NEID) and the access-port query
	 * (keyed by the UUID) run.
	 */
	@Override
	public TapiEquipmentDevice getgetTapiEquipmentDeviceRef(String uuid, TapiObjectDepthEnumType aInDepthEnum)
			throws InvalidUuidException {

		HashMap<String, String> deviceNeDetailMap = validateDeviceUuid(uuid);
		return tapiEquipmentRowMappers.populateTapiEquipmentDevice(uuid, deviceNeDetailMap,
				getEquipmentDetailForDevice(deviceNeDetailMap.get("NEID")), getAccessPortDetailForDevice(uuid),
				aInDepthEnum);

	}

	/**
	 * Two cases give the same exception and message: text that is not a UUID, and a well-formed
	 * UUID with no network-element row.
	 */
	private HashMap<String, String> validateDeviceUuid(String uuid) throws InvalidUuidException {

		if (!Pattern.matches(pattern, uuid)) {
			if (log.isErrorEnabled()) {
				log.error("Invalid Uuid Structure: {} ", uuid);
			}
			throw new InvalidUuidException("Invalid Uuid Structure " + uuid);
		} else {
			HashMap<String, String> neDetailMap = getNeDetailsForDevice(uuid);
			if (neDetailMap == null || neDetailMap.isEmpty()) {
				if (log.isErrorEnabled()) {
					log.error("Invalid Uuid Structure: {} ", uuid);
				}
				throw new InvalidUuidException("Invalid Uuid Structure " + uuid);
			} else {

				return neDetailMap;
			}
		}

	}

	/**
	 * Loads the network-element columns for a device UUID and adds the derived state keys for each
	 * row; the last row wins and no match leaves the map empty.
	 */
	public HashMap<String, String> getNeDetailsForDevice(String uuid) {
		String query = tapiEquipmentRetrievalQueries.getNeDetailsForDevice();
		final HashMap<String, String> deviceNEDetailIMap = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("uuid", uuid);
		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				deviceNEDetailIMap.put("NEID", rs.getString("NEID"));
				deviceNEDetailIMap.put("NE_TYPE", rs.getString("NE_TYPE"));
				deviceNEDetailIMap.put("IP", rs.getString("IP"));
				deviceNEDetailIMap.put("CREATION_TIME", rs.getString("CREATION_TIME"));
				deviceNEDetailIMap.put("NE_NAME", rs.getString("NE_NAME"));
				prepareAttributeStates( deviceNEDetailIMap,rs);
				return deviceNEDetailIMap;
			}
		});

		return deviceNEDetailIMap;

	}
	/**
	 * Adds three derived keys: administrative-state from the supervision and download-disable
	 * states, operational-state from the communication state, and lifecycle-state from the
	 * supervision state. Steps run in order and any exception stops them.
	 */
	protected void prepareAttributeStates(HashMap<String, String> deviceNEDetailIMap,ResultSet rs ) {
		try {
		deviceNEDetailIMap.put("administrative-state",TapiCommonAdminStateMapper.getAdminStateValue(rs.getString("SUPERVISIONSTATE"),
					rs.getString("DOWNLOADDISABLESTATE")));

		EnumValuesMapper enumValueMapper = new TapiOperationalStateMapper();
		TapiOperationalState tapiOperationalState = (TapiOperationalState) enumValueMapper
				.getMappedValue(TapiEntity.DEVICE ,rs.getString("COMMUNICATIONSTATE"));
		deviceNEDetailIMap.put("operational-state", tapiOperationalState.getState());

		enumValueMapper = new TapiLifecycleStateMapper();
		TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper
				.getMappedValue(TapiEntity.DEVICE,rs.getString("SUPERVISIONSTATE"));
		deviceNEDetailIMap.put("lifecycle-state", tapiLifecycleState.getState());
		}catch (SQLException se) {
			log.warn("SQL Exception occurred in prepareAttributeStates. Exception:{}", se.getMessage());
		}catch (Exception e) {
			log.warn("SQL Exception occurred in prepareAttributeStates. Exception:{}", e.getMessage());
		}
	}


	/**
	 * Returns one map per access-port row of a device, in result-set order; no rows gives an empty
	 * list.
	 */
	public List<HashMap<String, String>> getAccessPortDetailForDevice(String uuid) {
		String query = tapiEquipmentRetrievalQueries.getAccessPortDetailsForDevice();
		final List<HashMap<String, String>> devicePortDetailIList = new ArrayList<HashMap<String, String>>();
		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("uuid", uuid);
		namedParameterJdbcTemplate.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				HashMap<String, String> devicePortDetailIMap = new HashMap<String, String>();
				devicePortDetailIMap.put("IDENTIFIER", rs.getString("IDENTIFIER"));
				devicePortDetailIMap.put("cardname", rs.getString("cardname"));
				devicePortDetailIMap.put("ACCESSPORTUUID", rs.getString("ACCESSPORTUUID"));
				devicePortDetailIMap.put("DEVICEUUID", rs.getString("DEVICEUUID"));
				devicePortDetailIMap.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
				devicePortDetailIMap.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				devicePortDetailIMap.put("Wavelite_type", rs.getString("Wavelite_type"));
				devicePortDetailIMap.put("Wavelite_Mode", rs.getString("Wavelite_Mode"));
				devicePortDetailIMap.put("GROUPTYPE", rs.getString("GROUPTYPE"));
				devicePortDetailIList.add(devicePortDetailIMap);
				return devicePortDetailIList;
			}
		});
		return devicePortDetailIList;
	}

	/**
	 * Returns one map per equipment row of a network element, binding the configured
	 * attribute-name list; the order follows the query.
	 */
	public List<HashMap<String, String>> getEquipmentDetailForDevice(String neid) {
		String query = tapiEquipmentRetrievalQueries.getEquipmentDetailsForDevice();
		final List<HashMap<String, String>> deviceEquipmentDetailIList = new ArrayList<HashMap<String, String>>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", neid);
		mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));
		namedParameterJdbcTemplate.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				HashMap<String, String> deviceEquipDetailIMap = new HashMap<String, String>();
				deviceEquipDetailIMap.put("EQUIPID", rs.getString("EQUIPID"));
				deviceEquipDetailIMap.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
				deviceEquipDetailIMap.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				deviceEquipDetailIMap.put("HOLDERUUID", rs.getString("HOLDERUUID"));
				deviceEquipDetailIMap.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
				deviceEquipDetailIMap.put("IPADDRESS", rs.getString("IPADDRESS"));
				deviceEquipDetailIMap.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
				deviceEquipDetailIMap.put("latitude", rs.getString("latitude"));
				deviceEquipDetailIMap.put("longitude", rs.getString("longitude"));
				deviceEquipDetailIMap.put("NEID", rs.getString("NEID"));
				deviceEquipmentDetailIList.add(deviceEquipDetailIMap);
				return deviceEquipmentDetailIList;
			}
		});
		return deviceEquipmentDetailIList;
	}

	/**
	 * Looks up an equipment identifier by display name alone, stored under "IDENTIFIER"; the last
	 * matching row wins and no match leaves the map empty.
	 */
	@Override
	public HashMap<String, String> getEquipIdForEquipmentHolder(String dis_name) {
		String query = tapiEquipmentRetrievalQueries.getEquipIdForEquipmentHolder();
		final HashMap<String, String> equipIdMap = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("displayname", dis_name);
		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				equipIdMap.put("IDENTIFIER", rs.getString("EQUIPID"));
				return equipIdMap;
			}
		});
		return equipIdMap;
	}

	/**
	 * Builds device UUID -> list of equipment models in two queries: holder UUIDs grouped by
	 * equipment UUID, then all equipment rows. Each equipment map receives its holder list before
	 * the row mapper builds the model.
	 */
	@Override
	public Map<String, List<TapiEquipmentEquipment>> getTapiEquipmentEquipmentsDetails(
			TapiObjectDepthEnumType aInDepthEnum) {
		Map<String, List<TapiEquipmentEquipment>> tapiDeviceWithEquipments;

		try {
			tapiDeviceWithEquipments = new HashMap<String, List<TapiEquipmentEquipment>>();

			Map<String, Object> mapParams = new HashMap<String, Object>();
			String tapiEquipmentHolderDetailsQuery = tapiEquipmentCommonRetrievalQuery.getTapiEquipmentHolderDetailsQuery();
			// This query takes no parameters; its row mapper returns equipment UUID -> sorted set
			// of holder UUIDs.
			HashMap<String, TreeSet<String>> equipmentHolderAttributesList = namedParameterJdbcTemplate.query(tapiEquipmentHolderDetailsQuery, tapiEquipmentCommonRowMapper.getTapiEquipmentHolderRowMapper());

			mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));
			String tapiEquipmentEquipmentsDetailsQuery = tapiEquipmentCommonRetrievalQuery
					.getTapiEquipmentEquipmentsDetailsQuery();
			List<HashMap<String, String>> equipmentAttributesList = namedParameterJdbcTemplate.query(tapiEquipmentEquipmentsDetailsQuery, mapParams, tapiEquipmentCommonRowMapper.getTapiEquipmentEquipmentsRowMapper());
			if (equipmentAttributesList != null) {
				for (HashMap<String, String> equipment : equipmentAttributesList) {
					String equipmentUuid = equipment.get("EQUIPMENTUUID");
					String holderUuidDetails = "";
					if (equipmentHolderAttributesList != null
							&& equipmentHolderAttributesList.containsKey(equipmentUuid)) {
						// The TreeSet gives a sorted, comma-joined list. For example {"b2","a1"}
						// becomes "a1,b2"; equipment with no holders gets "".
						holderUuidDetails = String.join(",", equipmentHolderAttributesList.get(equipmentUuid));
					}
					logger.debug("Holder Details for the equipment with equipmentuuid {} are {}", equipmentUuid,
							holderUuidDetails);
					equipment.put("HOLDERUUID", holderUuidDetails);
					// Equipment is grouped by DEVICEUUID, and within each device the list keeps
					// result-set order.
					if (tapiDeviceWithEquipments.containsKey(equipment.get("DEVICEUUID"))) {
						tapiDeviceWithEquipments.get(equipment.get("DEVICEUUID"))
								.add(tapiEquipmentRowMappers.populateTapiEquipment(equipment,
										equipment.get("DEVICEUUID"), equipment.get("EQUIPMENTUUID"), aInDepthEnum));
					} else {
						List<TapiEquipmentEquipment> equipmentList = new ArrayList<TapiEquipmentEquipment>();
						equipmentList.add(tapiEquipmentRowMappers.populateTapiEquipment(equipment,
								equipment.get("DEVICEUUID"), equipment.get("EQUIPMENTUUID"), aInDepthEnum));
						tapiDeviceWithEquipments.put(equipment.get("DEVICEUUID"), equipmentList);
					}
				}
			}

			return tapiDeviceWithEquipments;
		} catch (Exception e) {
			logger.warn("Exception during retrieval of EquipmentDetails  {}: ", e);
			return null;
		}

	}

	/**
	 * Lists every device UUID in the device mapping table without filtering. The
	 * RowCallbackHandler cast picks the query overload that returns nothing and leaves the list to
	 * be filled in the callback.
	 */
	@Override
	public List<String> getTapiEquipmentDeviceUuidDetails() {
		List<String> listOfDeviceUuid = new LinkedList<>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_DEVICE_UUID_FDN_MAPPER", mapParams,
				(RowCallbackHandler) rs -> {
					listOfDeviceUuid.add(rs.getString("uuid"));
				});
		return listOfDeviceUuid;
	}

	/**
	 * Returns the equipment under a device as models carrying only their UUID; an empty list is
	 * returned instead of null when nothing matches.
	 */
	@Override
	public List<TapiEquipmentEquipment> getTapiEquipmentEquipmentsUuidDetails(String deviceUuid) {

		List<TapiEquipmentEquipment> deviceWithEquipmentdetails = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", deviceUuid);
		deviceWithEquipmentdetails = namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_EQUIPMENT_UUID_FDN_MAPPER WHERE PARENTUUID = :uuid", params,
				new ResultSetExtractor<List<TapiEquipmentEquipment>>() {
					@Override
					public List<TapiEquipmentEquipment> extractData(ResultSet rs) throws SQLException {
						List<TapiEquipmentEquipment> deviceEquipments = new LinkedList<>();
						while (rs.next()) {
							TapiEquipmentEquipment tapiEquipmentEquipment = new TapiEquipmentEquipment();
							tapiEquipmentEquipment.setUuid(rs.getString("uuid"));
							deviceEquipments.add(tapiEquipmentEquipment);
						}

						return deviceEquipments;
					}
				});

		if ( null == deviceWithEquipmentdetails || deviceWithEquipmentdetails.isEmpty() ) {
			deviceWithEquipmentdetails = new LinkedList<>();
		}

		return deviceWithEquipmentdetails;
	}

	/**
	 * Returns the holders whose parent is the given equipment as models with only the UUID set; an
	 * empty list when there are none.
	 */
	@Override
	public List<TapiEquipmentHolder> getTapiEquipmentContainerHolderUuidDetails(String equipmentUuid) {

		List<TapiEquipmentHolder> equipmentWithEquipmentHolderdetails = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", equipmentUuid);
		equipmentWithEquipmentHolderdetails = namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER WHERE PARENTUUID = :uuid", params,
				new ResultSetExtractor<List<TapiEquipmentHolder>>() {
					@Override
					public List<TapiEquipmentHolder> extractData(ResultSet rs) throws SQLException {
						List<TapiEquipmentHolder> equipmentHolderList = new LinkedList<>();
						while (rs.next()) {
							TapiEquipmentHolder tapiEquipmentHolder = new TapiEquipmentHolder();
							tapiEquipmentHolder.setUuid(rs.getString("uuid"));
							equipmentHolderList.add(tapiEquipmentHolder);
						}

						return equipmentHolderList;
					}
				});

		if ( null == equipmentWithEquipmentHolderdetails || equipmentWithEquipmentHolderdetails.isEmpty() ) {
			equipmentWithEquipmentHolderdetails = new LinkedList<>();
		}

		return equipmentWithEquipmentHolderdetails;
	}

	/**
	 * The extractor from the common row-mapper bean turns the whole result set into access ports
	 * grouped by key at the requested depth.
	 */
	@Override
	public  Map<String, List<TapiEquipmentAccessPort>> getTapiEquipmentAccessPortDetails(TapiObjectDepthEnumType aInDepthEnum) {

		String tapiEquipmentAcessportDetailsQuery = tapiEquipmentCommonRetrievalQuery.getTapiEquipmentAccessPortDetailsQuery();
		
		return namedParameterJdbcTemplate.query(tapiEquipmentAcessportDetailsQuery, tapiEquipmentCommonRowMapper.getTapiEquipmentAccessPortResultSetExtractor(aInDepthEnum));
	}

	/**
	 * Returns the access ports whose parent is the given device, with only the UUID filled in;
	 * never null.
	 */
	@Override
	public List<TapiEquipmentAccessPort> getTapiEquipmentAccessPortUuidDetails(String deviceUuid) {
		List<TapiEquipmentAccessPort> deviceWithAccessPortdetails = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", deviceUuid);
		deviceWithAccessPortdetails = namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_ACCESS_PORT_UUID_FDN_MAPPER WHERE PARENTUUID = :uuid", params,
				new ResultSetExtractor<List<TapiEquipmentAccessPort>>() {
					@Override
					public List<TapiEquipmentAccessPort> extractData(ResultSet rs) throws SQLException {
						List<TapiEquipmentAccessPort> deviceAccessPorts = new LinkedList<>();
						while (rs.next()) {
							TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
							tapiEquipmentAccessPort.setUuid(rs.getString("uuid"));
							deviceAccessPorts.add(tapiEquipmentAccessPort);
						}

						return deviceAccessPorts;
					}
				});

		if ( null == deviceWithAccessPortdetails || deviceWithAccessPortdetails.isEmpty() ) {
			deviceWithAccessPortdetails = new LinkedList<>();
		}

		return deviceWithAccessPortdetails;
	}

	/**
	 * Deletes one mapping row by UUID using the type-specific query. This path does not chunk or
	 * catch errors, so database failures reach the caller.
	 */
	@Override
	public void deleteTapiEquipmentObject(String uuid, ElementTypeEnum elementType) {
		Map<String, Object> params = new HashMap<>();
		params.put("uuid", uuid);
		String query = null;
		switch (elementType) {
		case DEVICE: {
			query = tapiEquipmentRetrievalQueries.getEqmDeviceDeletionQuery();
			break;
		}
		case EQUIPMENT: {
			query = tapiEquipmentRetrievalQueries.getEquipmetDeleteQuery();
			break;
		}
		case EQUIPMENT_HOLDER: {
			query = tapiEquipmentRetrievalQueries.getEquipmetHolderDeletionQuery();
			break;
		}
		case ACCESS_PORT: {
			query = tapiEquipmentRetrievalQueries.getAccessPortDeleteQuery();
			break;
		}
		default:
			break;
		}

		namedParameterJdbcTemplate.update(query, params);

	}

	/**
	 * The map is presized with the table's total row count, but only rows whose uuididentifier is
	 * null are loaded, mapping identifier to INSERTEDBY. The extractor returns that same map,
	 * which is then cast back.
	 */
	@Override
	public HashMap<String, String> prepareDeviceCache() {
		HashMap<String, String> deviceCache = new HashMap<String, String>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_DEVICE_UUID_FDN_MAPPER.name()));
		
		HashMap<String, String> hashMap = (HashMap<String, String>) namedParameterJdbcTemplate.query(DEVICE_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						deviceCache.put(rs.getString("identifier"), rs.getString("INSERTEDBY"));
					}
					return deviceCache;
				});
		return hashMap;
	}

	/**
	 * The table name comes from a constant name of the fdn-table enum and is appended to the SQL.
	 * count(uuid) counts rows with a non-null uuid, and a null result becomes 0.
	 */
	private int getRecordCountOfFdnTable(String table) {
		String query =" select count(uuid) from "+table;
		Integer result= namedParameterJdbcTemplateForSmallQuery.getJdbcOperations().queryForObject(query, Integer.class);
		if(result != null ) {
			return result;
		}
		return 0;
	}

	/**
	 * Same as prepareDeviceCache for the equipment mapping table: presized by row count, filled
	 * with identifier -> INSERTEDBY for rows lacking uuididentifier.
	 */
	@Override
	public HashMap<String, String> prepareEquipmentCache() {
		HashMap<String, String> equipmentCache = new HashMap<String, String>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_EQUIPMENT_UUID_FDN_MAPPER.name()));

		HashMap<String, String> hashMap = (HashMap<String, String>) namedParameterJdbcTemplate.query(EQUIPMENT_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						equipmentCache.put(rs.getString("identifier"), rs.getString("INSERTEDBY"));
					}
					return equipmentCache;
				});
		return hashMap;
	}

	/**
	 * Holder cache built the same way from the equipment-holder mapping table.
	 */
	@Override
	public HashMap<String, String> prepareEquipmentHolderCache() {
		HashMap<String, String> equipmentHolderCache = new HashMap<String, String>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER.name()));

		HashMap<String, String> hashMap = (HashMap<String, String>) namedParameterJdbcTemplate.query(EQUIPMENT_HOLDER_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						equipmentHolderCache.put(rs.getString("identifier"), rs.getString("INSERTEDBY"));
					}
					return equipmentHolderCache;
				});
		return hashMap;
	}

	/**
	 * Access-port cache built the same way from the access-port mapping table.
	 */
	@Override
	public HashMap<String, String> prepareAccessPortCache() {
		HashMap<String, String> accessPortCache = new HashMap<String, String>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_ACCESS_PORT_UUID_FDN_MAPPER.name()));
		HashMap<String, String> hashMap = (HashMap<String, String>) namedParameterJdbcTemplate.query(ACCESS_PORT_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						accessPortCache.put(rs.getString("identifier"), rs.getString("INSERTEDBY"));
					}
					return accessPortCache;
				});
		return hashMap;
	}

	/**
	 * queryForObject requires exactly one row. Spring throws EmptyResultDataAccessException on
	 * none and IncorrectResultSizeDataAccessException on several, and neither is caught here.
	 */
	@Override
	public String getEquipmentTypeForNotification(String neId, String dis_name) {
		String equipmentTypeQuery = tapiEquipmentRetrievalQueries.getEquipmentTypeQuery();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", neId);
		mapParams.put("displayname", dis_name);
		String nodeType;
		nodeType = namedParameterJdbcTemplateForSmallQuery.queryForObject(equipmentTypeQuery, mapParams,
				String.class);
		return nodeType;
	}

	/**
	 * Returns null unless both the network element and display name have text. Otherwise one map
	 * holds the last row, including PARENTID and CPKTYPE, which the other equipment lookups do not
	 * read.
	 */
	@Override
	public HashMap<String, String> getTapiOCSEquipmentDetailsForNotification(String neid, String dis_name) {
		if (StringUtils.hasText(neid) && StringUtils.hasText(dis_name)) {
			String query = tapiEquipmentRetrievalQueries.getOCSEquipmentDetailsForNotification();
			final HashMap<String, String> equipmentDetail = new HashMap<String, String>();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("neid", neid);
			mapParams.put("displayname", dis_name);
			mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));
			namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					equipmentDetail.put("IPADDRESS", rs.getString("IPADDRESS"));
					equipmentDetail.put("longitude", rs.getString("longitude"));
					equipmentDetail.put("latitude", rs.getString("latitude"));
					equipmentDetail.put("IDENTIFIER", rs.getString("EQUIPID"));
					equipmentDetail.put("PARENTID", rs.getString("PARENTID"));
					equipmentDetail.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
					equipmentDetail.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
					equipmentDetail.put("DEVICEUUID", rs.getString("DEVICEUUID"));
					equipmentDetail.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
					equipmentDetail.put("CPKTYPE", rs.getString("CPKTYPE"));
					equipmentDetail.put("uuididentifier", rs.getString("uuididentifier"));
					equipmentDetail.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
					return equipmentDetail;
				}
			});
			return equipmentDetail;
		}
		return null;
	}
	

	/**
	 * Returns one map per row (display name, attribute NAME and VALUE, type) for an equipment
	 * identifier, or null when the identifier is blank.
	 */
	@Override
	public List<HashMap<String, String>> getTapiOCSEquipmentForNotification(String equipId) {
		if(StringUtils.hasText(equipId)) {
			String query = tapiEquipmentRetrievalQueries.getOCSEquipmentForNotification();
			final List<HashMap<String, String>> equipDetailList = new ArrayList<HashMap<String, String>>();  
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("equipId", equipId);
			namedParameterJdbcTemplate.query(query, mapParams, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String, String> equipmentDetail = new HashMap<>();
					equipmentDetail.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
					equipmentDetail.put("NAME", rs.getString("NAME"));
					equipmentDetail.put("VALUE", rs.getString("VALUE"));
					equipmentDetail.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
					equipDetailList.add(equipmentDetail);
					return equipDetailList;	
				}
			});
			return equipDetailList;
		}
		return null;
	}

	/**
	 * Every identifier in the equipment mapping table becomes a key with value false, whatever its
	 * uuididentifier; the map is presized with the row count.
	 */
	@Override
	public HashMap<String, Boolean> prepareEquipmentFullCache() {
		HashMap<String, Boolean> equipmentCache = new HashMap<String, Boolean>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_EQUIPMENT_UUID_FDN_MAPPER.name()));

		HashMap hashMap = (HashMap<String, Boolean>) namedParameterJdbcTemplate.query(EQUIPMENT_FULL_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						equipmentCache.put(rs.getString("identifier"), false);
					}
					return equipmentCache;
				});
		return hashMap;
	}

	/**
	 * Holder version of the full cache: each holder identifier maps to false.
	 */
	@Override
	public HashMap<String, Boolean> prepareEquipmentHolderFullCache() {
		HashMap<String, Boolean> equipmentHolderCache = new HashMap<String, Boolean>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER.name()));

		HashMap hashMap = (HashMap<String, Boolean>) namedParameterJdbcTemplate.query(EQUIPMENT_HOLDER_FULL_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						equipmentHolderCache.put(rs.getString("identifier"), false);
					}
					return equipmentHolderCache;
				});
		return hashMap;
	}

	/**
	 * Access-port version of the full cache: each identifier maps to false.
	 */
	@Override
	public HashMap<String, Boolean> prepareAccessPortFullCache() {
		HashMap<String, Boolean> equipmentCache = new HashMap<String, Boolean>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_ACCESS_PORT_UUID_FDN_MAPPER.name()));

		HashMap hashMap = (HashMap<String, Boolean>) namedParameterJdbcTemplate.query(ACCESS_PORT_FULL_CACHE_QUERY,
				(ResultSetExtractor<Object>) rs -> {
					while (rs.next()) {
						equipmentCache.put(rs.getString("identifier"), false);
					}
					return equipmentCache;
				});
		return hashMap;
	}

	/**
	 * Inline query for one equipment by network element and display name. The attribute-name list
	 * is split on commas with regexp_substr and connect by level, and the matching attributes are
	 * joined by listagg into "name=value" pairs. For example, names "A,B" give "A=x,B=y".
	 */
	@Override
	public HashMap<String, String> getTapiEquipmentDetailForNotification(String neid, String dis_name) {
		// displayname is compared with LIKE, so wildcards in the argument widen the match.
		// uuididentifier is built as emldomid, '-', equipid, e.g. 3 and 17 give "3-17", and only
		// equipment types 2, 4 and 6 are selected.
		String query="select  ne.sitename as IPADDRESS,eq.equipid as EQUIPID, n.emldomid||'-'||eq.equipid as uuididentifier, eq.equiptype as EQUIPTYPE,device.uuid as DEVICEUUID,eq.displayname as DISPLAYNAME,listagg(ea.attributename ||'='|| ea.attributevalue , ',')     \r\n"
				+ "\t\t\t\t\t\t\twithin group (order by ea.equipid) as EQUIPATTRIBUTE ,mapnode.localization as LOCALIZATION from ason_ne ne    \r\n"
				+ "\t\t\t\t\t\t\tinner join sna_equipment eq on ne.neid=eq.neid    \r\n"
				+ "\t\t\t\t\t\t\tleft join sna_equipattribute ea on ea.equipid=eq.equipid   \r\n"
				+ "\t\t\t\t\t\t\tand ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)       \r\n"
				+ "\t\t\t\t\t\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)    \r\n"
				+ "\t\t\t\t\t\t\tleft join tapi_device_uuid_fdn_mapper device on device.identifier=eq.neid  \r\n"
				+ "\t\t\t\t\t\t\tleft join map_node mapnode on mapnode.nodeid =ne.ASSOCIATEDNODEID  \r\n"
				+ "\t\t\t\t\t\t\tleft join ason_ne n on n.neid = eq.neid  \r\n"
				+ "\t\t\t\t\t\t\twhere eq.neid= :neid and eq.displayname like :displayname and eq.equiptype in (2,4,6)    \r\n"
				+ "\t\t\t\t\t\t\tgroup by ne.sitename,eq.equipid,n.emldomid||'-'||eq.equipid,eq.equiptype,device.uuid,eq.displayname,mapnode.localization";

		final HashMap<String, String> equipmentDetail = new HashMap<String, String>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("neid", neid);
		mapParams.put("displayname", dis_name);
		mapParams.put("attributename", cardType.get("EQUIPMENTATTRIBUTE"));
		// Several matching rows overwrite one another in the shared map, so the last row read
		// wins.
		namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				equipmentDetail.put("IPADDRESS", rs.getString("IPADDRESS"));
				equipmentDetail.put("IDENTIFIER", rs.getString("EQUIPID"));
				equipmentDetail.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
				equipmentDetail.put("DEVICEUUID", rs.getString("DEVICEUUID"));
				equipmentDetail.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
				equipmentDetail.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
				equipmentDetail.put("LOCALIZATION", rs.getString("LOCALIZATION"));
				equipmentDetail.put("uuididentifier", rs.getString("uuididentifier"));
				return equipmentDetail;
			}
		});
		return equipmentDetail;
	}

	/**
	 * Fills one reference model with equipment, holder and XFP holder UUIDs plus the equipment
	 * type. With no rows the model is returned with its fields unset, and any exception is logged
	 * and gives null.
	 */
	@Override
	public TapiEquipmentRefObjectModel getTapiEquipmentRefObjects(String neid, String dis_name) {
		try {
			String query = tapiEquipmentRetrievalQueries.getEquipmentReferenceObjectsForNotification();
			final TapiEquipmentRefObjectModel eqRefModel = new TapiEquipmentRefObjectModel();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("neid", neid);
			mapParams.put("displayname", dis_name);
			namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					eqRefModel.setEquipidUuid(rs.getString("EQUIPMENTUUID"));
					eqRefModel.setEquipmentHolderUuid(rs.getString("EQUIPMENT_HOLDER_UUID"));
					eqRefModel.setXfpEquipmentHolderUuid(rs.getString("XFP_EQUIPMENT_HOLDER_UUID"));
					eqRefModel.setEquipType(rs.getString("EQUIPTYPE"));
					return eqRefModel;
				}
			});
			return eqRefModel;
		} catch (Exception e) {
			log.warn("Exception while fetching Equipment details for Deletion : {}", e);
		}
		return null;
	}

	/**
	 * Finds equipment mapping identifiers that no longer appear as equipid in sna_equipment and
	 * removes them through the chunked deleteEquipmentObjects, which skips chunks that fail.
	 */
	@Override
	public void removeStaleEntriesForEquipment() {
		List<String> staleEquipmentEntries = namedParameterJdbcTemplate.queryForList(
				"select identifier from tapi_equipment_uuid_fdn_mapper where identifier not in (select equipid from sna_equipment)",
				new HashMap<>(), String.class);
		if (staleEquipmentEntries != null && !staleEquipmentEntries.isEmpty()) {
			deleteEquipmentObjects(staleEquipmentEntries, ElementTypeEnum.EQUIPMENT);
			if (log.isDebugEnabled()) {
				log.debug("Succesfully deleted stale {} records : {}", ElementTypeEnum.EQUIPMENT,
						staleEquipmentEntries);
			}
		}
	}

	/**
	 * Same stale-row removal for the holder mapping table, also compared against sna_equipment
	 * equipids.
	 */
	@Override
	public void removeStaleEntriesForEquipmentHolder() {
		List<String> staleEquipmentHolderEntries = namedParameterJdbcTemplate.queryForList(
				"select identifier from tapi_equipment_holder_uuid_fdn_mapper where identifier not in (select equipid from sna_equipment)",
				new HashMap<>(), String.class);
		if (staleEquipmentHolderEntries != null && !staleEquipmentHolderEntries.isEmpty()) {
			deleteEquipmentObjects(staleEquipmentHolderEntries, ElementTypeEnum.EQUIPMENT_HOLDER);
			if (log.isDebugEnabled()) {
				log.debug("Succesfully deleted stale {} records : {}", ElementTypeEnum.EQUIPMENT_HOLDER,
						staleEquipmentHolderEntries);
			}
		}

	}

	/**
	 * Like getTapiEquipmentRefObjects but with another query and no equipment type. It returns an
	 * unset model when no rows match and null after a logged exception.
	 */
	@Override
	public TapiEquipmentRefObjectModel getTapiEquipmentObjects(String neid, String dis_name) {
		try {
			String query = tapiEquipmentRetrievalQueries.getEquipmentForNotification();
			final TapiEquipmentRefObjectModel eqRefModel = new TapiEquipmentRefObjectModel();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("neid", neid);
			mapParams.put("displayname", dis_name);
			namedParameterJdbcTemplateForSmallQuery.query(query, mapParams, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					eqRefModel.setEquipidUuid(rs.getString("EQUIPMENTUUID"));
					eqRefModel.setEquipmentHolderUuid(rs.getString("EQUIPMENT_HOLDER_UUID"));
					eqRefModel.setXfpEquipmentHolderUuid(rs.getString("XFP_EQUIPMENT_HOLDER_UUID"));
					return eqRefModel;
				}
			});
			return eqRefModel;
		} catch (Exception e) {
			log.warn("Exception while fetching Equipment details for Deletion : {}", e);
		}
		return null;
	}
}
