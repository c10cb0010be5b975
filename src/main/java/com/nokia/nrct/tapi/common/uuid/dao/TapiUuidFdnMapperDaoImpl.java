/*
 * Keeps the mapping between T-API UUIDs and network FDNs, plus related identifiers, in one mapper
 * table per element kind, and also stores notification records, subscriptions, PM data and alarm
 * references. getElementType turns each ElementTypeEnum into the entity class, and that class
 * picks the table for nearly every Hibernate criteria query here. Those queries run on the session
 * bound to the class-level transaction. Bulk reads, upserts, deletes and batch updates go through
 * two NamedParameterJdbcTemplates with native SQL, and persistSipUuidList opens its own stateless
 * session and transaction. New mappings are created in createGenericTapiUuidFdnMapper, which
 * getUuid, getPersistedUuid, setUuid and persistFdnWithParentUuid all feed; it uses the caller's
 * UUID or a random one.
 */
package com.nokia.nrct.tapi.common.uuid.dao;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiLowerConnectionUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;
import com.nokia.nrct.tapi.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;

import jakarta.persistence.Query;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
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
import org.springframework.context.annotation.Primary;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Registered as the primary TapiUuidFdnMapperDao, and only when the tapiVersion property equals
 * Tapi213; if the property is absent the bean is not created. The class-level transaction on
 * primaryHibernateTransactionManager wraps each public call, which gives getSession() a session
 * bound to that transaction. Entities persisted or removed through it are written when the
 * transaction flushes.
 */
@Repository("tapiUuidFdnMapperDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
@Primary
@Transactional("primaryHibernateTransactionManager")
public class TapiUuidFdnMapperDaoImpl implements TapiUuidFdnMapperDao {

    /**
     * The sessionFactory
     */
    @Autowired(required = true)
    private SessionFactory sessionFactory;

    /**
     * Template for the heavier native SQL: full SIP table reads, per-row updates, bulk IN deletes,
     * MERGE upserts, batch alarm updates and DDL.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Second template, used here only for single-value reads: the topo:root parameter and the row
     * counts that size the SIP maps.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Get the session
     *
     * @return Session
     */
    private Session getSession() {
        // Returns the session tied to the running transaction, so changes made through it are
        // written at flush or commit, not at the call that makes them.
        return sessionFactory.getCurrentSession();
    }


    private static final Logger logger = LoggerFactory.getLogger(TapiUuidFdnMapperDaoImpl.class);

    /**
     * Selects the fdn column of the row whose uuid equals the argument, in the table chosen by
     * getElementType. No row, a null fdn and an empty fdn all end in InvalidUuidException, so
     * callers get either a usable FDN or an exception, never null.
     */
    @Override
    public String getFdn(String uuid, ElementTypeEnum elementTypeEnum) throws InvalidUuidException {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(
                criteriaBuilder.equal(root.get("uuid"),
                        uuid)).select(root.get("fdn"));
        // uniqueResult gives null when nothing matches and throws Hibernate's
        // NonUniqueResultException when two rows share the uuid, so the lookup relies on uuid
        // being unique within each table.
        String uniqueResult = session.createQuery(criteriaQuery).uniqueResult();

        if (uniqueResult == null || uniqueResult.isEmpty()) {
            throw new InvalidUuidException("Invalid uuid : " + uuid);
        }
        return uniqueResult;
    }


    /**
     * Runs the same uuid-to-fdn query as getFdn but answers with a flag instead of throwing. A
     * stored row whose fdn is null or empty counts as absent. setUuid and deleteNotifRecordByUuid
     * base their branch on this result.
     */
    @Override
    public boolean isUuidExist(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(
                criteriaBuilder.equal(root.get("uuid"),
                        uuid)).select(root.get("fdn"));
        String uniqueResult = session.createQuery(criteriaQuery).uniqueResult();

        if (uniqueResult == null || uniqueResult.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Inserts a new mapping without first looking for one with the same FDN, so a second call for
     * the same FDN adds a second row with another random UUID. For element types that
     * createGenericTapiUuidFdnMapper does not list, nothing is stored and the random UUID is only
     * returned.
     */
    @Override
    public String getPersistedUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        return createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier, addnlFields);
    }


    /**
     * Get-or-create by exact FDN: returns a UUID already mapped to the FDN, or creates and
     * persists one. Example: an FDN with no rows yields a new random UUID stored with parentUuid;
     * a later call finds that row and returns the same value. The identifier and addnlFields are
     * passed on, but createGenericTapiUuidFdnMapper does not read them.
     */
    @Override
    public String getUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<Object> result = checkUuidExist(session, fdn, elementTypeEnum);
        if (result.isEmpty()) {
            return createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier, addnlFields);
        }
        // With several rows for one FDN, the first in the result list wins; the query has no ORDER
        // BY, so the database decides which row that is.
        return String.valueOf(result.get(0));
    }


    @Override
    public String setUuid(String uuid, String fdn, String identifier, HashMap addnlFields, ElementTypeEnum elementTypeEnum, String insertedBy) {
        // Like getUuid, but the UUID is given by the caller instead of being generated.
        // If the UUID already exists, a connectivity service gets the given FDN stored;
        // other element types are left unchanged.
        Session session = getSession();

        // The test is on the caller's UUID, not on the FDN. A known UUID with a new FDN takes the
        // update branch below, and an FDN that is already stored but arrives with a new UUID gets
        // a further row.
        if (!isUuidExist(uuid, elementTypeEnum)) {
            if (elementTypeEnum == ElementTypeEnum.CONNECTIVITY_SERVICE) {
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper =
                        new TapiConnectivityServiceUuidFdnMapper();
                tapiConnectivityServiceUuidFdnMapper.setFdn(fdn);
                tapiConnectivityServiceUuidFdnMapper.setUuid(uuid);
                tapiConnectivityServiceUuidFdnMapper.setInsertedby(insertedBy);
                // The payload is copied only when addnlFields holds a non-null value under the key
                // payload. The cast expects that value to be a String; any other type fails with
                // ClassCastException.
                if (addnlFields != null && (addnlFields.get("payload") != null)) {
                    tapiConnectivityServiceUuidFdnMapper.setPayload((String)addnlFields.get("payload"));
                }
                // The insertedBy argument is stored as given on this create path. The update
                // branch below writes the PROVISIONING constant instead.
                session.saveOrUpdate(tapiConnectivityServiceUuidFdnMapper);
                return uuid;
            } else {
                // For every other type the caller's UUID goes in as providedUuid, so
                // createGenericTapiUuidFdnMapper keeps it rather than generating one. The parent
                // is passed as null, so types that carry a parent, such as node edge points, are
                // stored without one here.
                return createGenericTapiUuidFdnMapper(session, fdn, null, elementTypeEnum, uuid, identifier, addnlFields);
            }
        } else {
            TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper = null;
            // When the UUID already exists, only connectivity services are touched. Any other
            // element type skips this block and just gets the given UUID back.
            if(elementTypeEnum == ElementTypeEnum.CONNECTIVITY_SERVICE){
                    CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
                    CriteriaQuery<TapiConnectivityServiceUuidFdnMapper> criteriaQuery = criteriaBuilder.createQuery(TapiConnectivityServiceUuidFdnMapper.class);
                    Root<TapiConnectivityServiceUuidFdnMapper> root = criteriaQuery.from(TapiConnectivityServiceUuidFdnMapper.class);
                    criteriaQuery = criteriaQuery.where(
                            criteriaBuilder.equal(root.get("uuid"),
                                    uuid));
                    // Loads the whole entity rather than the fdn column so it can be changed and
                    // saved in place.
                    tapiConnectivityServiceUuidFdnMapper = getSession().createQuery(criteriaQuery).uniqueResult();
                    if(tapiConnectivityServiceUuidFdnMapper == null) {
                        logger.error("TapiUuidFdnMapperDaoImpl.setUuid() -- tapiConnectivityServiceUuidFdnMapper is null");
                    }
                if (tapiConnectivityServiceUuidFdnMapper != null) {
                    String currentFdn = tapiConnectivityServiceUuidFdnMapper.getFdn();
                  // FDN, identifier and insertedby are rewritten together, and only when the
                  // stored FDN differs. A matching FDN leaves the row as it is even if the
                  // identifier passed in differs. Example: stored fdn A, call with fdn B sets fdn
                  // to B and insertedby to the PROVISIONING constant.
                  if (!currentFdn.equals(fdn)) {
                      tapiConnectivityServiceUuidFdnMapper.setFdn(fdn);
                      tapiConnectivityServiceUuidFdnMapper.setIdentifier(identifier);
                      tapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.PROVISIONING.toString());
                      session.saveOrUpdate(tapiConnectivityServiceUuidFdnMapper);
                      if (logger.isInfoEnabled()) {
                          logger.info("Updated connectivity service FDN to {} from {}", fdn, currentFdn);
                      }
                  } else {
                      if (logger.isDebugEnabled()) {
                          logger.debug("CONNECTIVITY_SERVICE FDN matches, no need to update {}", fdn);
                      }
                  }
                }
                else {
                    if (logger.isErrorEnabled()) {
                        logger.error("TapiConnectivityServiceUuidFdnMapper is null");
                    }
                }
            }
            return uuid;
        }
    }

    /**
     * For NODE and LINK the fdn argument is not used: the answer is the parameter_value of the
     * topo:root row in tapi_parameter, read with plain SQL, so all nodes and links share one
     * parent. Every other type reads the parentuuid column of the row with the given fdn, giving
     * null when none exists.
     */
    @Override
    public String getParentUuid(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();

        String result = null;
        if(ElementTypeEnum.NODE.equals(elementTypeEnum) || ElementTypeEnum.LINK.equals(elementTypeEnum)) {
            logger.trace("Inside if block getParentUuid");
            result =
                    namedParameterJdbcTemplateForSmallQuery.query(
                            " select parameter_name, parameter_value from tapi_parameter where parameter_name = 'topo:root' ",
                            rs -> {
                                // The extractor advances the cursor once and returns that row's
                                // value, so only the first topo:root row is ever read.
                                rs.next();
                                logger.trace("Parameter value:{}", rs.getString("parameter_value"));
                                return rs.getString("parameter_value");
                            });

        } else {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            // uniqueResult throws if two rows share the FDN, so more than one match is treated as
            // an error, not resolved by picking one.
            result = getSession().createQuery(criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                    .uniqueResult();
        }
        return result;
    }

    /**
     * Exact FDN lookup returning the uuid column as a String, or null when no row matches. Unlike
     * getUuid it never creates a row, and unlike getMappedUuidForFdn it does not match on a
     * suffix.
     */
    @Override
    public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject =
                session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                        .uniqueResult();
        if(resultObject != null){
            result = String.valueOf(resultObject);
        }
        return result;
    }

    /**
     * Maps each ElementTypeEnum constant to the entity class of its table, and that choice drives
     * every criteria query in this class. Several constants share a table: NODE, PHOTONICNODE and
     * NEPNODE use the node mapper; LINK and MCLINK the link mapper; CONNECTION and MCCONNECTION
     * the connection mapper; both end point kinds the end point mapper. Any constant not listed
     * returns null, so new element types must be added here before the query methods can serve
     * them.
     */
    private Class getElementType(ElementTypeEnum elementTypeEnum) {
        Class<?> elementType = null;
        switch (elementTypeEnum) {
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                elementType = TapiNodeUuidFdnMapper.class;
                break;
            case LINK:
            case MCLINK:
                elementType = TapiLinkUuidFdnMapper.class;
                break;
            case NODE_EDGE_POINT:
                elementType = TapiNodeEdgePointUuidFdnMapper.class;
                break;
            case CONNECTION:
            case MCCONNECTION:
                elementType = TapiConnectionUuidFdnMapper.class;
                break;
            case CONNECTION_END_POINT:
            case LOWER_CONNECTION_END_POINT:
                elementType = TapiConnectionEndpointUuidFdnMapper.class;
                break;
            case CONNECTIVITY_SERVICE:
                elementType = TapiConnectivityServiceUuidFdnMapper.class;
                break;
            case LOWERCONNECTION:
                elementType = TapiLowerConnectionUuidFdnMapper.class;
                break;
            case SERVICE_INTERFACE_POINT:
                elementType = TapiServiceInterfacePointUuidFdnMapper.class;
                break;
            case ACCESS_PORT:
                elementType = TapiAccessPortUuidFdnMapper.class;
                break;
            case DEVICE:
                elementType = TapiDeviceUuidFdnMapper.class;
                break;
            case EQUIPMENT:
                elementType = TapiEquipmentUuidFdnMapper.class;
                break;
            case EQUIPMENT_HOLDER:
                elementType = TapiEquipmentHolderUuidFdnMapper.class;
                break;
            case NOTIF_UUID:
                elementType = TapiNotifUuidTargetObjMapper.class;
                break;
            case OMS_SPAN:
                elementType = TapiOmsSpanUuidMapper.class;
                break;
            case TAPI_NOTIFICATION_SUBSCRIPTION:
                elementType = TapiNotificationSubscriptionMapper.class;
                break;
            case TAPI_PARAMETER:
                elementType = TapiParameter.class;
                break;
            case CONNECTIVITY_SERVICE_PM_DATA:
                elementType = TapiConnectivityServicePMdata.class;
                break;
            default:
                break;
        }
        return elementType;
    }

    /**
     * Builds and stores one mapper row for the element type and returns its UUID. A non-empty
     * providedUuid is used as given; a null or empty one is replaced by a random UUID. Only the
     * types in the switch store anything; for all others the UUID is returned with nothing
     * persisted. The identifier and addnlFields parameters are not read.
     */
    private String createGenericTapiUuidFdnMapper(Session session, String fdn, String parentUuid, ElementTypeEnum elementTypeEnum, String providedUuid, String identifier, Map<String, String> addnlFields){
        String uuid = null;
        if(providedUuid != null && !providedUuid.isEmpty()) {
            uuid = providedUuid;
        } else {
            uuid = UUID.randomUUID().toString();
        }
        switch (elementTypeEnum) {
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                // Arguments go in as fdn then uuid for nodes, links, node edge points and end
                // points, but as uuid then fdn for connections, connectivity services and lower
                // connections, following each entity's constructor; keep that order when adding a
                // type.
                TapiNodeUuidFdnMapper tapiNodeUuidFdnMapper =
                        new TapiNodeUuidFdnMapper(fdn, uuid, null);
                session.persist(tapiNodeUuidFdnMapper);
                return tapiNodeUuidFdnMapper.getUuid();
            case LINK:
            case MCLINK:
                // Links, nodes, connections and connectivity services are built without a parent
                // even when parentUuid is given; only node edge points, end points and lower
                // connections receive it.
                TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper =
                        new TapiLinkUuidFdnMapper(fdn, uuid, null,null);
                session.persist(tapiLinkUuidFdnMapper);
                return tapiLinkUuidFdnMapper.getUuid();

            case NODE_EDGE_POINT:
                TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointNodUuidFdnMapper =
                        new TapiNodeEdgePointUuidFdnMapper(fdn, uuid, parentUuid, null, null, null, null);
                session.persist(tapiNodeEdgePointNodUuidFdnMapper);
                return tapiNodeEdgePointNodUuidFdnMapper.getUuid();

            case CONNECTION:
            case MCCONNECTION:
                TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper =
                        new TapiConnectionUuidFdnMapper(uuid, fdn, null, null);
                session.persist(tapiConnectionUuidFdnMapper);
                return tapiConnectionUuidFdnMapper.getUuid();

            case CONNECTION_END_POINT:

                    TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper =
                            new TapiConnectionEndpointUuidFdnMapper(fdn, uuid, parentUuid, null, null, null);
                    // End points are handed to insertUpdateToCEPUuidFdnMapper instead of
                    // session.persist. The UUID of the built entity is returned regardless of what
                    // that call returns.
                    insertUpdateToCEPUuidFdnMapper(tapiConnectionEndpointUuidFdnMapper);
                return tapiConnectionEndpointUuidFdnMapper.getUuid();

            case CONNECTIVITY_SERVICE:
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper =
                        new TapiConnectivityServiceUuidFdnMapper(uuid, fdn, null, null, null);
                session.persist(tapiConnectivityServiceUuidFdnMapper);
                return tapiConnectivityServiceUuidFdnMapper.getUuid();

            case LOWERCONNECTION:
                TapiLowerConnectionUuidFdnMapper tapiLowerConnectionUuidFdnMapper =
                        new TapiLowerConnectionUuidFdnMapper(uuid, fdn, parentUuid, null, null);
                session.persist(tapiLowerConnectionUuidFdnMapper);
                return tapiLowerConnectionUuidFdnMapper.getUuid();

        }
        return uuid;
    }
    /**
     * Returns every UUID mapped to the exact FDN, turned into Strings with null kept as null. An
     * empty list means no mapping exists. Callers use it as an existence test and take the first
     * element.
     */
    private List<Object> checkUuidExist(Session session, String fdn, ElementTypeEnum elementTypeEnum) {
        List<Object> result = new ArrayList<>();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        List<?> resultList = getSession().createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                .getResultList();
        result = resultList.stream()
                .map(object -> Objects.toString(object, null))
                .collect(Collectors.toList());
        return result;
    }


    /**
     * Finds the one entity with the exact FDN and removes it through the session; no match is not
     * an error and still logs success. Any failure, including two rows with the same FDN, is
     * logged and rethrown as SQLException carrying only the original message.
     */
    @Override
    public void deleteRecordByFdn(String fdn, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(
                    criteriaBuilder.equal(root.get("fdn"), fdn));

            Object entity = session.createQuery(criteriaQuery).uniqueResult();
            if (entity != null) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with fdn : {} of elementType {} failed", fdn, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }
        logger.debug("deletion of fdn : {} of elementType {} succeeded.",
                fdn,
                elementTypeEnum);
    }

    /**
     * Same flow as deleteRecordByFdn with uuid as the key. Nothing found still counts as success
     * and reaches the debug line.
     */
    @Override
    public void deleteRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(
                    criteriaBuilder.equal(root.get("uuid"), uuid));

            Object entity = session.createQuery(criteriaQuery).uniqueResult();
            if (entity != null) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }
        logger.debug("deletion of uuid : {} of elementType {} succeeded.",
                uuid,
                elementTypeEnum);
    }

    /**
     * Creates and persists a new notification record on each call and returns the managed entity;
     * it does not look up an existing one. The constructor receives the element type before
     * notificationType and eventTimeStamp, an order that differs from this method's own parameter
     * order.
     */
    @Override public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid, String targetObjIdentifier, String notificationType, String eventTimeStamp, String elementTypeEnum) throws SQLException {
         Session session = getSession();
         TapiNotifUuidTargetObjMapper tapiNotifUuidTargetObjMapper = new TapiNotifUuidTargetObjMapper(uuid, targetObjIdentifier, elementTypeEnum, notificationType, eventTimeStamp);
         session.persist(tapiNotifUuidTargetObjMapper);
         return tapiNotifUuidTargetObjMapper;
    }

    /**
     * Removes the row with the given UUID in the chosen table when isUuidExist reports it, then
     * deletes the notification rows whose targetObjectIdentifier equals that UUID. The cleanup
     * also runs when no row was found. A failure in the first part throws before the cleanup is
     * reached.
     */
    @Override
    public void deleteNotifRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            if (this.isUuidExist(uuid, elementTypeEnum)) {
                Class<?> elementType = getElementType(elementTypeEnum);
                CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
                CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
                Root<?> root = criteriaQuery.from(elementType);
                criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
                // isUuidExist has just shown a row with a non-empty fdn, so uniqueResult is
                // expected to return an entity here. Rows whose fdn is null or empty were reported
                // as missing and are not removed.
                session.remove(session.createQuery(criteriaQuery).uniqueResult());

                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: deletion of uuid ({}) for elementType ({}) succeeded.", uuid, elementTypeEnum);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: entry of uuid ({}) for elementType ({}) is not found.", uuid, elementTypeEnum);
                }
            }
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("deletion of record with Uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            }
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }
        // Perform cleanup
        deleteNotifRecordByTargetObjIdentifier(session, uuid, ElementTypeEnum.NOTIF_UUID);
    }

    /**
     * Bulk HQL delete of every notification record whose targetObjectIdentifier equals the given
     * UUID. Only NOTIF_UUID passes the guard; any other type logs and returns without deleting.
     * The HQL uses the entity's simple class name, so renaming that class changes the query with
     * it. executeUpdate goes straight to the database, so notification entities already loaded in
     * this session are not marked as removed.
     */
    private void deleteNotifRecordByTargetObjIdentifier(Session session, String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        if (elementTypeEnum != ElementTypeEnum.NOTIF_UUID) {
            if (logger.isInfoEnabled()) {
                logger.info("DbTaskManager: unable to clean up notification uuid table. Reason: invalid ElementTypeEnum ({}).", elementTypeEnum);
            }
            return;
        }
        String lQueryString = "delete " +
                TapiNotifUuidTargetObjMapper.class.getSimpleName() +
                " where targetObjectIdentifier = :targetObjectID";
        Query lQuery = session.createQuery(lQueryString);
        lQuery.setParameter("targetObjectID", uuid);
        try {
            int lResult = lQuery.executeUpdate();
            if (logger.isDebugEnabled()) {
                logger.debug("DbTaskManager: deletion of TargetObjectIdentifier ({}) of elementType ({}) succeeded. Result ({}).", uuid, elementTypeEnum, lResult);
            }
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("DbTaskManager: deletion of record with TargetObjectIdentifier {} of elementType {} failed.", uuid, elementTypeEnum);
            }
            throw new SQLException("Error occurred on deletion: " + e.getMessage());
        }
    }

    /**
     * persist inserts a new subscription row. Unlike updateORCreateSubscriptionContext, it does
     * not turn a repeated subscription UUID into an update.
     */
    @Override public void saveSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().persist(tapiNotificationSubscriptionMapper);
    }

    /**
     * Returns every stored subscription, with no filter or ordering; an empty table gives an empty
     * list.
     */
    @Override public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList() {
        Session session = getSession();

        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(
            TapiNotificationSubscriptionMapper.class);
        Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
        criteriaQuery.select(root);

        List<TapiNotificationSubscriptionMapper> resultList = session.createQuery(
            criteriaQuery).getResultList();
        return resultList;
    }

    /**
     * Removes the subscription with the given uuid if one exists; absence is not an error. Any
     * failure is logged and rethrown as SQLException with the original message.
     */
    @Override
    public void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException {
        Session session = getSession();
        TapiNotificationSubscriptionMapper entity;
        try {

            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(
                    TapiNotificationSubscriptionMapper.class);

            Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get("uuid"), uuid));

            entity = session.createQuery(criteriaQuery).uniqueResult();
            if (entity != null) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with Subscription Uuid: {} failed", uuid);

            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }

        logger.debug("deletion of Subscription Uuid : {}  succeeded.", uuid);
    }

    /**
     * Builds a fresh instance from the two arguments and passes it to saveOrUpdate. The same call
     * therefore serves the first store of a subscription and later changes to its content.
     */
    @Override
    public void updateORCreateSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().saveOrUpdate(tapiNotificationSubscriptionMapper);
    }

    /**
     * Prefix match that returns the single fdn starting with the given value. Example: A/B matches
     * A/B/1 but not X/A/B. Two matches such as A/B/1 and A/B/2 make uniqueResult throw, and no
     * match gives null. A percent sign or underscore inside the argument acts as a LIKE wildcard.
     */
    @Override
    public String getFdnForLayerRate(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("fdn")).where(criteriaBuilder.like(root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Bulk insert through a stateless session with its own transaction, separate from the session
     * bound to the class-level transaction. The rows are committed here, and no first-level cache
     * is kept for them. Map keys are ignored and each value is inserted as a new row. Any failure
     * is logged and rethrown as TapiSyncException, and the stateless session is closed in every
     * case.
     */
    @Override
    public void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> tapiSipMapper) {
        StatelessSession stateLessSession = sessionFactory.openStatelessSession();
        Transaction tx = stateLessSession.beginTransaction();
        try {
            for (Map.Entry<String, TapiServiceInterfacePointUuidFdnMapper> mapper : tapiSipMapper.entrySet()) {
                stateLessSession.insert(mapper.getValue());
            }
            tx.commit();
        } catch (Exception e) {
            logger.error("ERROR occured on persisting T-API SIP during sync: {}", e.getMessage());
            throw new TapiSyncException(e.getMessage());
        } finally {
            stateLessSession.close();
        }
    }

    /**
     * this method use to get
     * elemnent for
     * specific field
     * <p>
     * <p>
     *
     * @param elementTypeEnum
     * @param fieldToBeFetched
     * @param filterCriteria
     * @param filterValue
     * @return
     */
    @Override
    public Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum elementTypeEnum,
                                                             String fieldToBeFetched, String filterCriteria, String filterValue) {
        // Both fieldToBeFetched and filterCriteria must be non-null; otherwise an empty map is
        // returned and no query runs.
        if (fieldToBeFetched != null && filterCriteria != null) {
            Map<String, String> tapiRecords = new HashMap<String, String>();
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
            CriteriaQuery<Object[]> criteriaQuery = criteriaBuilder.createQuery(Object[].class);
            Root<?> root = criteriaQuery.from(elementType);
            // The fdn and fetched attribute names are lower-cased with the English locale, so a
            // caller may pass LayerRate and still reach the layerrate attribute. filterCriteria is
            // used exactly as given.
            criteriaQuery = criteriaQuery.multiselect(root.get("FDN".
                            toLowerCase(Locale.ENGLISH)), root.get("identifier"),
                    root.get(fieldToBeFetched.toLowerCase(Locale.ENGLISH)));
            criteriaQuery =
                    criteriaQuery.where(
                            criteriaBuilder.equal(root.get(filterCriteria),
                                    filterValue));
            List<Object[]> resultList = getSession().createQuery(criteriaQuery)
                    .getResultList();
            // Each row overwrites the same three keys, so with several matches the map holds only
            // the last row's values. The fetched field is stored under the caller's own spelling:
            // asking for LayerRate gives the keys fdn, identifier and LayerRate. A null identifier
            // or field value is stored as a null value.
            for (Object[] values : resultList) {
                tapiRecords.put("FDN".toLowerCase(Locale.ENGLISH),
                        values[0].toString());
                tapiRecords.put("identifier",
                        values[1] != null ? values[1].toString() : null);
                tapiRecords.put(fieldToBeFetched,
                        values[2] != null ? values[2].toString() : null);
            }
            return tapiRecords;
        }

        return new HashMap<>();

    }

    /**
     * Same prefix match as getFdnForLayerRate but returning the uuid. More than one FDN starting
     * with the value makes uniqueResult throw, and none gives null.
     */
    @Override
    public String getUuidForConnection(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Reads the parentuuid column of the row with the given uuid, or null when no such row exists.
     */
    @Override
    public String getNodeParentUuid(String uuid, ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal(root.get("uuid"), uuid));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Fills in a node edge point's parent UUID only when it is still null, then returns the stored
     * parent. Example: a row with no parent and parentUuid P is set to P and returns P; a row
     * already holding Q keeps Q and returns Q, ignoring P. A missing row, or an entity that is not
     * a node edge point mapper, gives null.
     */
    @Override
    public String getNEPParentUuid(String uuid, String parentUuid, ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
        Object resultObject =session.createQuery(criteriaQuery).uniqueResult();
        if(resultObject != null && resultObject instanceof TapiNodeEdgePointUuidFdnMapper) {
            TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper)resultObject;
            if (tapiNodeEdgePointUuidFdnMapper.getParentuuid() == null) {
                tapiNodeEdgePointUuidFdnMapper.setParentuuid(parentUuid);
                session.merge(tapiNodeEdgePointUuidFdnMapper);
            }
            result = tapiNodeEdgePointUuidFdnMapper.getParentuuid();
        }
        return result;
    }

    /**
     * Get-or-create for service interface points by exact FDN. A new row gets a UUID from
     * UUID.randomUUID, the given layer protocol qualifier and insertedby set to the NOTIFICATION
     * constant's name. When rows already exist, the first UUID is returned and nothing is written.
     */
    @Override
    public String getPersistedUuidForSip(String fdn, String uuid, ElementTypeEnum elementTypeEnum,
                                         String sipLayerProtocolQualifier, String objectIdentifier) {
        Session session = getSession();
        String result = null;
        List<Object> list = checkUuidExist(session, fdn, elementTypeEnum);
        if(list.isEmpty()){
            result = UUID.randomUUID().toString();
            session.persist(new TapiServiceInterfacePointUuidFdnMapper(
                    fdn,
                    result,
                    sipLayerProtocolQualifier,
                    null,
                    InsertedByEnum.NOTIFICATION.name()));
        }
        else{
            result = String.valueOf(list.get(0));
        }
        return result;
    }

    /**
     * Adds the PM record to the current session; other transactions see it only after commit.
     */
    @Override
    public void persistPMData(TapiConnectivityServicePMdata pmData){
        Session session = getSession();
        session.persist(pmData);
    }

    /**
     * Exact FDN lookup of one PM record, null when absent; two records with the same FDN make
     * uniqueResult throw.
     */
    @Override
    public TapiConnectivityServicePMdata retrievePMData(String fdn) {
        Session session = getSession();
        TapiConnectivityServicePMdata tapiConnectivityServicePMdata = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiConnectivityServicePMdata>
                criteriaQuery = criteriaBuilder.createQuery(TapiConnectivityServicePMdata.class);
        Root<?> root = criteriaQuery.from(TapiConnectivityServicePMdata.class);
        tapiConnectivityServicePMdata = session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                .uniqueResult();
        return tapiConnectivityServicePMdata;
    }

    /**
     * Suffix match: every UUID whose FDN ends with the argument. Example: /P1 matches A/P1 and
     * B/P1 but not A/P1/x. The result may be empty.
     */
    @Override
    public List<String> getUuidForSipDelete(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), "%" + fdn));
        result = session.createQuery(criteriaQuery).getResultList();
        return result;
    }

    /**
     * Runs one JDBC UPDATE per map entry, with the key as uuid and the value as the new qualifier.
     * An entry whose uuid has no row updates nothing and raises no error. Service interface point
     * entities already loaded in the Hibernate session are not refreshed by these updates.
     */
    public void updateTapiSipLayerRateQualifier(Map<String, String> layerRateQualifierMap) throws SQLException {

        for (Map.Entry<String, String> entrySet : layerRateQualifierMap.entrySet()) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("layerRateProtocol", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper "
                    + "set layerProtocolQualifier = :layerRateProtocol "
                    + "where uuid = :uuid", parameters);
        }
    }

    /**
     * Stores a mapping with a caller-chosen UUID and parent; an empty uuid makes
     * createGenericTapiUuidFdnMapper generate one. That method reads neither its identifier nor
     * its addnlFields argument, so the identifier and addnlFields given here have no effect on the
     * row.
     */
    public void persistFdnWithParentUuid(String fdn, String uuid, String parentUuid, String identifier, HashMap addnlFields, ElementTypeEnum elementType) {
        Session session = getSession();
        createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementType, uuid, parentUuid, null);
    }

    /**
     * Loads every service interface point as fdn mapped to uuid#qualifier. Example: fdn F, uuid U
     * and qualifier Q give the entry F to U#Q. Rows with a null qualifier are left out. The count
     * query runs first only to size the map.
     */
    public Map<String, String> getAllRecordsForSip() {
        Integer lCapacity = namedParameterJdbcTemplateForSmallQuery.queryForObject("select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER",
                new HashMap<String, String>(), Integer.class);

        if (lCapacity != null ) {
            // The sizing keeps the map under HashMap's default 0.75 load factor, so it does not
            // rehash while filling. Example: 700 rows give 700*100/70 = 1000, which HashMap rounds
            // up to 1024 buckets with threshold 768. Small tables are raised to 16, the HashMap
            // default.
            lCapacity = (lCapacity * 100) / 70;
            if (lCapacity < 16) {
                lCapacity = 16;
            }
            Map<String, String> tapiSipRecords = new HashMap<String, String>(lCapacity);
            namedParameterJdbcTemplate.query("select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER",
                new ResultSetExtractor<String>() {

                    @Override
                    public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                        // The extractor fills the outer map as a side effect and returns null. The
                        // method returns the map itself, not the extractor's result.
                        while (rs.next()) {
                            logger.trace("get all sip records");
                            String fdn = rs.getString("fdn");
                            String uuid = rs.getString("uuid");
                            String layerRateProtocol = rs.getString("layerprotocolqualifier");
                            if(layerRateProtocol != null) {
                                tapiSipRecords.put(fdn, uuid.concat("#").concat(layerRateProtocol));
                            }
                        }
                        return null;
                    }
                });

            return tapiSipRecords;
        }

        // Reached only if the count query yields null; an empty table still gives an empty map
        // above.
        return null;
    }

    /**
     * Same as getAllRecordsForSip but limited to FDNs that start with partialfdn; for example A/1
     * matches both A/1/P3 and A/10. A zero count returns an empty map without running the second
     * query.
     */
    public Map<String, String> getAllRecordsForSip(String partialfdn) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fdn", partialfdn.concat("%"));
        Integer sipRecordCount = namedParameterJdbcTemplateForSmallQuery.queryForObject(
            "select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn", params, Integer.class);

        if (sipRecordCount != null) {

            if (sipRecordCount == 0)
                return new HashMap<String, String>();

            sipRecordCount = (sipRecordCount * 100) / 70;
            if (sipRecordCount < 16) {
                sipRecordCount = 16;
            }
            Map<String, String> tapiSipRecords = new HashMap<String, String>(sipRecordCount);

            // Here the extractor returns the filled map, and that is the value the method returns.
            return namedParameterJdbcTemplate.query("select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn",
                    params, new ResultSetExtractor<Map<String, String>>() {

                        @Override
                        public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                            logger.trace("get all records for sip for fdn : {}", partialfdn);
                            while (rs.next()) {
                                String fdn = rs.getString("fdn");
                                String uuid = rs.getString("uuid");
                                String layerRateProtocol = rs.getString("layerprotocolqualifier");
                                if (layerRateProtocol != null) {
                                    tapiSipRecords.put(fdn, uuid.concat("#").concat(layerRateProtocol));
                                }
                            }
                            return tapiSipRecords;
                        }
                    });
        }
        // Reached only when the count query returned null, so callers must allow for a null map.
        logger.debug("Unable to retrieve data from DB for fdn = {}", partialfdn);
        return null;
    }

    /**
     * Every UUID whose equipmentRef equals the argument, as a possibly empty list.
     */
    @Override
    public List<String> getUuidForAccessPort(String equipRef, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("equipmentRef"), equipRef));
        result = getSession().createQuery(criteriaQuery).getResultList();

        return result;
    }

    /**
     * Persists each map value in the current session; keys are ignored, and each value must be an
     * entity class known to Hibernate.
     */
    @Override
    public void persistGenericUuidList(Map<String, Object> tapiMapperObjects) {
        Session session = getSession();
        for(Map.Entry<String, Object> mapper : tapiMapperObjects.entrySet()) {
            session.persist(mapper.getValue());
        }
    }

    @Override
    public void handleBatchFailure(Map<String, Object> mapConnectionEndPointToInsert) {

        // Upserts each connection endpoint with a native MERGE keyed on fdn, in partitions of 500.
        for (List<Object> subList : Lists.partition(new ArrayList<>(mapConnectionEndPointToInsert.values()), 500)) {
            // Values must be connection end point mappers or the cast fails. Because they are
            // keyed by fdn, two entries with the same fdn in one partition make Collectors.toMap
            // throw IllegalStateException, which stops the method.
            Map<String, Object> toBePersist = subList.stream()
                    .collect(Collectors.toMap(mapper -> ((TapiConnectionEndpointUuidFdnMapper)mapper).getFdn(), mapper -> mapper));
            // Each end point gets its own MERGE statement, so a partition of 500 still means 500
            // separate updates; the partitions only group the work.
            toBePersist.values().stream().forEach(value -> {
                TapiConnectionEndpointUuidFdnMapper valuecep = (TapiConnectionEndpointUuidFdnMapper)value;
                String fdn = valuecep.getFdn();
                String uuid = valuecep.getUuid();
                String parentuuid = valuecep.getParentuuid();
                String identifier = valuecep.getIdentifier();
                String layerRate = valuecep.getLayerRate();
                String insertedby = valuecep.getInsertedby();
                String uuidIdentifier = valuecep.getUuidIdentifier();

                Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("fdn",fdn);
                parameters.put("uuid",uuid);
                parameters.put("parentuuid",parentuuid);
                parameters.put("identifier",identifier);
                parameters.put("insertedby",insertedby);
                parameters.put("layerRate",layerRate);
                parameters.put("uuidIdentifier", uuidIdentifier);
                StringBuilder queryBuilder = new StringBuilder();
                // The statement text is the same for every row and carries only named parameters,
                // so no value is pasted into the SQL. The one-row USING subquery supplies the
                // bound values. A match on fdn overwrites all other columns, uuid included, and a
                // new fdn inserts the row.
                queryBuilder.append("MERGE INTO TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER t USING ");
                queryBuilder.append("(select ");
                queryBuilder.append(":fdn");queryBuilder.append(" as fdn, ");
                queryBuilder.append(":uuid");queryBuilder.append(" as uuid, ");
                queryBuilder.append(":parentuuid");queryBuilder.append(" as parentuuid, ");
                queryBuilder.append(":identifier");queryBuilder.append(" as identifier, ");
                queryBuilder.append(":insertedby");queryBuilder.append(" as insertedby, ");
                queryBuilder.append(":layerRate");queryBuilder.append(" as layerRate, ");
                queryBuilder.append(":uuidIdentifier");queryBuilder.append(" as uuidIdentifier ");
                queryBuilder.append("from dual ) d ");
                queryBuilder.append("ON (t.fdn = d.fdn)    WHEN MATCHED THEN ");
                queryBuilder.append("UPDATE SET t.uuid = d.uuid, t.parentuuid = d.parentuuid, t.identifier = d.identifier, ");
                queryBuilder.append("t.layerRate = d.layerRate, t.insertedby = d.insertedby, t.uuidIdentifier = d.uuidIdentifier ");
                queryBuilder.append("WHEN NOT MATCHED THEN ");
                queryBuilder.append("INSERT (fdn, uuid, parentuuid, identifier, insertedby, layerRate, uuidIdentifier) ");
                queryBuilder.append("VALUES (d.fdn, d.uuid, d.parentuuid, d.identifier, d.insertedby, d.layerRate, d.uuidIdentifier) ");
                String mergeQuery = String.valueOf(queryBuilder);
                namedParameterJdbcTemplate.update(mergeQuery, parameters);
            });
        }
    }


    /**
     * Returns the single UUID whose identifier equals the argument, or null. Errors are not
     * thrown: a failure such as two rows sharing the identifier is logged at warn level and null
     * is returned.
     */
    @Override
    public String getUuidsMappedToIdentifier(String identifier, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> uuidList = new ArrayList<>();
        String result = null;
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);

            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.select(root.get("uuid"))
                    .where(criteriaBuilder.equal(root.get("identifier"), identifier));

            result = session.createQuery(criteriaQuery).uniqueResult();
            return result;
        } catch (Exception e) {
            logger.warn(" Error occurred while fetching of records for given identifier : {} of elementType {} failed. Exception : {}",
                    identifier,
                    elementTypeEnum,
                    e.toString());
            if (logger.isDebugEnabled()) {
                logger.debug("fetching of records for given identifier : {} of elementType {} succeeded : {}",
                        identifier,
                        elementTypeEnum,
                        uuidList);
            }
        }
        return result;
    }

    /**
     * Loads the whole mapper entity by exact FDN and casts it to the node edge point type, so the
     * element type passed in must map to that table. Any exception, including a failed cast or
     * several rows, is logged and gives null.
     */
    @Override
    public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum elementTypeEnum) {

        TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper = null;
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            tapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper)getSession()
                    .createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                    .uniqueResult();
        } catch (Exception e) {
            logger.warn("Exception while fetching NEP Data : {}", e.getMessage());
        }
        return tapiNodeEdgePointUuidFdnMapper;
    }

    /**
     * Suffix match that returns one UUID: argument X matches any FDN ending in X. No match gives
     * null, and two matches make uniqueResult throw.
     */
    @Override
    public String getMappedUuidForFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = getSession().createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), "%" + fdn)))
                .uniqueResult();
        return result;
    }

    /**
     * Native bulk delete of the given keys, 500 per statement so each IN list stays bounded. For
     * ACCESS_PORT the keys are matched against identifier; for the other listed types they are
     * matched against uuid, whatever the parameter name suggests. A null or empty list does
     * nothing. Example: 1,200 keys run as deletes of 500, 500 and 200.
     */
    @Override
    public void deleteTapiObjects(List<String> fdnsToBeDeleted, ElementTypeEnum elementType) {
        String query = null;

        switch (elementType) {
            case NODE:
                query = "delete from tapi_node_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case LINK:
                query = "delete from tapi_link_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case NODE_EDGE_POINT:
                query = "delete from TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case CONNECTION:
                query = "delete from tapi_connection_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case CONNECTION_END_POINT:
                query = "delete from TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case LOWERCONNECTION:
                query = "delete from tapi_lowerconnection_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case ACCESS_PORT:
                query = "delete from tapi_access_port_uuid_fdn_mapper where identifier in (:fdnsToBeDeleted)";
                break;
            default:
                break;
        }
        if (!(fdnsToBeDeleted == null) && !fdnsToBeDeleted.isEmpty()) {
            for (final List<String> subList : Lists.partition(fdnsToBeDeleted, 500)) {
                if (!subList.isEmpty()) {
                    final ImmutableMap<String, ?> params = ImmutableMap.of("fdnsToBeDeleted", subList);
                    // A failing partition is logged and skipped, and the remaining partitions
                    // still run.
                    try {
                    namedParameterJdbcTemplate.update(query, params);
                    } catch(Exception e) {
                        logger.warn("Error Occurred : Skipping the deletion of  records for {} : {} ", elementType, e);
                    }
                }
            }
        }
    }


    /**
     * Fetch single record from T-API Table
     *
     * @param aInKeyName key(Column) used for select
     * @param aInKeyValue value of key/column in select
     * @return instance of T
     */
    @Override
    public <T> T fetchSingleRecord(String aInKeyName, Object aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        T result = null;
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        // Equality on the named attribute. uniqueResult throws when several rows match and gives
        // null when none do. The cast to T is unchecked, so a wrong T fails only where the caller
        // uses the result.
        Object resultObject = session.createQuery(criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)))
                .uniqueResult();
        result = (resultObject != null) ? (T) resultObject:result;
        return result;
    }

    /**
     * Update or insert T-API records in Table
     *
     * @param aInRecord instance of one record in T-API table
     * @return result true if success, otherwise, false
     */
    @Override
    public <T> boolean updateOrCreateRecord(T aInRecord) {
        // Hibernate chooses between insert and update from the entity's identifier state, and any
        // failure surfaces as an exception rather than through the boolean.
        getSession().saveOrUpdate(aInRecord);
        /*
         * In new Hibernate: it doesn't return any status after DB operations like update and
         * insert
         */
        return true;
    }

    /**
     * One JDBC UPDATE per entry, with the key as uuid and the value as the new uuididentifier; an
     * unknown uuid updates nothing.
     */
    public void updateTapiSipUuidIdentifier(Map<String, String> uuidIdentifierUpdate) {
        for(Map.Entry<String, String> entrySet : uuidIdentifierUpdate.entrySet()) {
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("uuididentifier", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper "
                    + "set uuididentifier = :uuididentifier "
                    + "where uuid = :uuid", parameters);
        }

    }

    /**
     * Same pattern as updateTapiSipUuidIdentifier, writing the identifier column instead.
     */
    public void updateTapiSipIdentifier(Map<String, String> uuidIdentifierUpdate) {
        for(Map.Entry<String, String> entrySet : uuidIdentifierUpdate.entrySet()) {
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("identifier", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper "
                    + "set identifier = :identifier "
                    + "where uuid = :uuid", parameters);
        }
    }

    /**
     * Copies uuidIdentifier from each detached record onto the stored row with the same uuid;
     * lower connections also get their parent UUID copied. Other element types fall through the
     * switch and are ignored. Each record must be of the class that matches elementType or the
     * cast fails.
     */
    @Override
    public void updateTapiObject(List<Object> objectsToUpdate, ElementTypeEnum elementType) {
        for(Object record : objectsToUpdate) {
            switch (elementType) {
                case CONNECTION:
                    TapiConnectionUuidFdnMapper connobj = (TapiConnectionUuidFdnMapper)record;
                    // load returns a reference without querying at once; a uuid with no row fails
                    // with ObjectNotFoundException when the setter first touches it.
                    TapiConnectionUuidFdnMapper connobj1
                        = getSession().load(TapiConnectionUuidFdnMapper.class, connobj.getUuid());
                    connobj1.setUuidIdentifier(connobj.getUuidIdentifier());
                    getSession().update(connobj1);
                    break;
                case CONNECTIVITY_SERVICE:
                    TapiConnectivityServiceUuidFdnMapper csObj = (TapiConnectivityServiceUuidFdnMapper)record;
                    TapiConnectivityServiceUuidFdnMapper csObj1
                        = getSession().load(TapiConnectivityServiceUuidFdnMapper.class, csObj.getUuid());
                    csObj1.setUuidIdentifier(csObj.getUuidIdentifier());
                    getSession().update(csObj1);
                    break;
                case LOWERCONNECTION:
                    TapiLowerConnectionUuidFdnMapper lowerobj = (TapiLowerConnectionUuidFdnMapper)record;
                    TapiLowerConnectionUuidFdnMapper lowerobj1
                        = getSession().load(TapiLowerConnectionUuidFdnMapper.class, lowerobj.getUuid());
                    lowerobj1.setUuidIdentifier(lowerobj.getUuidIdentifier());
                    lowerobj1.setParentuuid(lowerobj.getParentuuid());
                    getSession().update(lowerobj1);
                    break;
            }
        }
    }

    /**
     * Reads uuidIdentifier, not identifier, for the given uuid. A missing row or a null or empty
     * value throws InvalidUuidException.
     */
    @Override
    public String getObjectIdentifier(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = getSession().createQuery(criteriaQuery.select(root.get("uuidIdentifier")).where(criteriaBuilder.equal(root.get("uuid"), uuid)))
                .uniqueResult();
        if (result == null || result.isEmpty()) {
            throw new InvalidUuidException("Invalid uuid : " + uuid);
        }
        return result;
    }


    /**
     * Reverse of getObjectIdentifier: every UUID whose uuidIdentifier equals the argument,
     * possibly none.
     */
    @Override
    public List<String> getUuidFromUuidIdentifier(String objectIdentifier, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("uuidIdentifier"), objectIdentifier)))
                .getResultList();
        return result;
    }


    /**
     * Despite the single T, the value returned is a List of entities cast unchecked, so the caller
     * must declare T as a list. Matching is by suffix: key value 7 matches 17 and 27 as well as 7.
     */
    @Override
    public <T> T fetchAllRecord(String aInKeyName,
                                String aInKeyValue,
                                ElementTypeEnum aInElementTypeEnum) {

        Session session = getSession();

        Class<T> elementType = (Class<T>)getElementType(aInElementTypeEnum);
        List<T> result = null;
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root).where(
                criteriaBuilder.like(root.get(aInKeyName),
                        "%" + aInKeyValue));
        result = session.createQuery(criteriaQuery).getResultList();
        return (T)result;
    }

    /**
     * Native delete by identifier for the listed types, returning the number of rows removed; zero
     * means nothing matched.
     */
    @Override
    public int deleteTapiObjects(String identifier, ElementTypeEnum elementType) {
        String query = null;
        final Map<String, Object> params = new HashMap<>();
        params.put("identifier", identifier);
        switch (elementType) {
            case LINK:
                query = "delete from tapi_link_uuid_fdn_mapper where identifier =:identifier";
                break;
            case NODE_EDGE_POINT:
                query = "delete from tapi_node_edge_point_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTION:
                query = "delete from tapi_connection_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTION_END_POINT:
                query = "delete from tapi_connection_endpoint_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTIVITY_SERVICE:
                query = "delete from tapi_connectivity_service_uuid_fdn_mapper where identifier =:identifier";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from tapi_service_interface_point_uuid_fdn_mapper where identifier =:identifier";
                break;
            case OMS_SPAN:
                query = "delete from TAPI_OMS_SPAN where identifer =:identifier";
                break;
            default:
                break;
        }
        return namedParameterJdbcTemplate.update(query,params);
    }

    /**
     * Finds a record by identifier and a layer rate pattern, with T inferred by the caller and
     * cast unchecked. Example: OTSi matches a layerrate ending in OTSi but not OTSiA, while a
     * value such as ODU2 in the other branch also matches ODU2e.
     */
    @Override
    public <T> T fetchRecord(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> entityType = (Class<T>) getElementType(aInElementTypeEnum);
        // Create a Criteria Builder and Criteria Query
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityType);
        // Define the root based on the entity type
        Root<T> root = criteriaQuery.from(entityType);

         // For "OTSi", layerrate only has to end with the given value
        if (StringUtils.hasText(layerRate) && "OTSi".equals(layerRate)) {
            criteriaQuery.select(root)
                    .where(criteriaBuilder.and(
                            criteriaBuilder.like(root.get("layerrate"), "%" + layerRate),
                            criteriaBuilder.equal(root.get("identifier"), ptpid)
                    ));
        } else {
            // Otherwise layerrate may contain the given value anywhere
            criteriaQuery.select(root)
                    .where(criteriaBuilder.and(
                            criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%"),
                            criteriaBuilder.equal(root.get("identifier"), ptpid)
                    ));
        }

        // Execute the query
        List<T> results = session.createQuery(criteriaQuery).getResultList();
        // With several matches, the first node edge point whose fdn does not contain ptpid is
        // preferred; otherwise the first row is used, and no rows give null. Example: ptpid P1
        // with rows of fdn A/P1/x and B/y returns the B/y row.
        if(results.size() > 1) {
            for(T record : results) {
                if(record instanceof TapiNodeEdgePointUuidFdnMapper) {
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper) record;
                    if(!nep.getFdn().contains(ptpid))
                        return record;
                }
            }
        }
        return (results.size()>0)?results.get(0):null;
    }

    /**
     * Same selection and tie-break as fetchRecord, but layerrate must equal the argument exactly,
     * so ODU2 no longer matches ODU2e.
     */
    @Override
    public <T> T fetchRecordEquals(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> elementType = (Class<T>)getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery =
                criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);

        // Use equal() to perform equality check on the layerrate field
        Predicate predicate1 = criteriaBuilder.equal(root.get("layerrate"), layerRate);

        // Add condition for identifier equality
        Predicate predicate2 = criteriaBuilder.equal(root.get("identifier"), ptpid);

        // Combine both predicates using AND
        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);

        // Apply the combined predicate to the query and execute
        List<T> results = session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();

        if(results.size() > 1) {
            for(T record : results) {
                if(record instanceof TapiNodeEdgePointUuidFdnMapper) {
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper) record;
                    if(!nep.getFdn().contains(ptpid))
                        return record;
                }
            }
        }
        return (results.size()>0)?results.get(0):null;
    }

    /**
     * Returns a List cast to T of every row whose layerrate contains the given value and whose
     * identifier is in tpidSet; where(...) joins the two predicates with AND.
     */
    @Override
    public <T> T fetchNepRecordForLink(String layerRate, Set<String> tpidSet, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%"),
                root.get("identifier").in(tpidSet));
        return (T) session.createQuery(criteriaQuery)
                .getResultList();
    }

    /**
     * Reports true once persist returns; failures surface as exceptions, possibly only at flush.
     */
    @Override
    public <T> boolean createRecord(T aInRecord) {
        getSession().persist(aInRecord);
        return true;
    }

    /**
     * Returns the uuid values, not entities, of rows whose named attribute equals the value, as a
     * List cast to T.
     */
    @Override
    public <T> T fetchAllRecords(String aInKeyName, String aInKeyValue, 
            ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery =
                criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root.get("uuid"));
        criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    /**
     * Filters on the first key in every case, and on the second key only when aInSecondValue has
     * text. A null, empty or blank second value drops that condition rather than matching empty
     * columns. The result is the entity List cast to T.
     */
    @Override
    public <T> T fetchAllRecordsByIdentifier(String aInKeyName, 
                                             String aInKeyValue,
                                             String aInSecondKeyName, 
                                             String aInSecondValue, 
                                             ElementTypeEnum aInElementTypeEnum) {
   
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery =
                criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        if (StringUtils.hasText(aInSecondValue)) {
            criteriaQuery.select(root).where(
                criteriaBuilder.and(criteriaBuilder.equal(root.get(aInSecondKeyName), aInSecondValue),
                        criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)));
        } else {
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        }
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    /**
     * Entities whose identifier is in the given set, as a List cast to T.
     */
    @Override
    public <T> T fetchTapiRecords(Set<String> identifierSet, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> elementType = (Class<T>)getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery =
                criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get("identifier"). in(identifierSet));
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    /**
     * Entities whose named attribute equals the value exactly, as a List cast to T; unlike
     * fetchAllRecord there is no suffix match.
     */
    @Override
    public <T> T fetchRecordsWithEq(String aInKeyName, String aInKeyValue,
                                    ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T) session.createQuery(criteriaQuery.where(
                                    criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)))
                                    .getResultList();
    }

    /**
     * Like the identifier-based fetchTapiRecords, but the attribute tested for membership is named
     * by key.
     */
    @Override
    public <T> T fetchTapiRecords(Set<String> values, String key, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T) session.createQuery(criteriaQuery.where(
        root.get(key).in(values))).getResultList();
    }

    @Override
    public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper) {
        return 0;
    }


    /**
     * Calls saveOrUpdate on each value, so end points are inserted or updated in the current
     * session according to their identifier state; map keys are ignored.
     */
    @Override
    public void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> tapiMapperObjects) {
        Session session = getSession();
        for(Map.Entry<String, TapiConnectionEndpointUuidFdnMapper> mapper : tapiMapperObjects.entrySet()) {
            session.saveOrUpdate(mapper.getValue());
        }

    }
    
    /**
     * Writes a T-API reference onto alarm rows, with map keys as alarm ids and values as the
     * reference. EALARMS updates ealarms by ealarmid, CORR_ALARM updates pathal by objalmid, and
     * any other type returns without work. Updates go out in JDBC batches of 10 with the remainder
     * sent after the loop; for example 23 entries give batches of 10, 10 and 3. Any exception is
     * logged and not rethrown, so the caller is not told.
     */
    public void updateFmAlarmObjects(Map<String, String> alarmIdMap, String alarmType) {
        try {
            String query = null;
            final int batchSize = 10;
            List<SqlParameterSource> args = new ArrayList<>();
            switch (alarmType) {
                case "EALARMS":
                    query = "update ealarms set tapi_ref =:tapiRef where ealarmid =:identifier";
                    break;
                case "CORR_ALARM":
                    query = "update pathal set tapi_ref =:tapiRef where objalmid =:identifier";
                    break;
                default:
                    break;
            }
            if(query == null) {
                return;
            }
            for(Map.Entry<String, String> alarm : alarmIdMap.entrySet()) {
                SqlParameterSource source = new MapSqlParameterSource().addValue("tapiRef", alarm.getValue())
                        .addValue("identifier", alarm.getKey());
                args.add(source);
                if (args.size() == batchSize) {
                    int[] updateCounts = namedParameterJdbcTemplate.batchUpdate(query,
                            args.toArray(new SqlParameterSource[args.size()]));
                    logger.debug("Total records updated:{} for alarmType:{}", updateCounts, alarmType);
                    // Clearing after each batch keeps the list at no more than 10 entries and
                    // stops rows from being sent twice.
                    args.clear();
                }
            }
            if (!args.isEmpty()) {
                int[] updateCounts = namedParameterJdbcTemplate.batchUpdate(query,
                        args.toArray(new SqlParameterSource[args.size()]));
                logger.debug("Total records updated:{} for alarmType:{}", updateCounts, alarmType);
            }

        } catch (Exception e) {
            logger.error("Exception occurred while updating tapi_ref in alarms table:{}", e);
        }
    }

    /**
     * Drops the TEMP_ALARM_TAPI_REF table with raw DDL; any failure, such as the table not
     * existing, is only logged.
     */
    public void dropTempAlarmTapiRefTable() {
        try {
            String sql = "DROP TABLE TEMP_ALARM_TAPI_REF";
            namedParameterJdbcTemplate.getJdbcTemplate().execute(sql);
        } catch (Exception e) {
            logger.error("Exception occurred while dropping table:{}", e);
        }
    }
}
