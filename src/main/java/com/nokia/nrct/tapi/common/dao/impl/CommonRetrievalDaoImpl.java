/*
 * Reads service interface points, the common context, and node and termination-point facts through
 * Spring JDBC templates; the bean exists only when the tapiVersion property equals Tapi213. The
 * context UUID lives in an inner helper that loads it lazily from tapi_parameter, inserts a random
 * one when none is stored and the HA monitor reports active or standalone, and reloads it when an
 * HA transition event arrives. SIP detail lookups check the UUID format, map the UUID to an FDN,
 * try the registry cache unless bypassed, then query and cache the first row. The context detail
 * path batch-inserts SIP UUIDs into TOP_TEMP_STRING before its list query, inside one transaction.
 */
package com.nokia.nrct.tapi.common.dao.impl;

import com.nokia.nrct.tapi.common.dao.I_CommonRetrievalDao;
import com.nokia.nrct.tapi.common.dao.rowmapper.CommonRowMappers;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.service.TapiCacheService;
import com.nokia.nrct.tapi.common.service.TapiQueryResourceRegistryService;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.nrct.tapi.common.utils.HaStateInfo;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;

import jakarta.annotation.Resource;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.event.EventListener;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * T-API common service implementation for obtaining SIP references list, T-API
 * context ref, SIP details etc.
 */
@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class CommonRetrievalDaoImpl implements I_CommonRetrievalDao {

	private static final Logger logger = LoggerFactory.getLogger(CommonRetrievalDaoImpl.class);

	private static final String KEY_SIP_LIST_COMMON_CONTEXT = "resource_key_sip_list_common_context";
	/**
	 * The inner join keeps only mapper rows whose identifier matches a tpid in tp, so mapper
	 * entries without a termination point are not listed.
	 */
	private static final String SIP_REFLIST_QUERY = " select mapper.uuid from tapi_service_interface_point_uuid_fdn_mapper mapper join tp tps on mapper.identifier = tps.tpid ";
	/**
	 * Key in tapi_parameter.parameter_name under which the context UUID is both read and inserted.
	 */
	private static final String COMMON_CONTEXT = "common:context";

	public static ThreadLocal<Map<String, String>> refUuids = new ThreadLocal<>();

	/**
	 * The general templates serve the SIP reference list and the context detail batch; the
	 * ForSmallQuery templates below serve the single-object lookups.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("primaryJdbcTemplate")
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Qualifier("jdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private JdbcTemplate jdbcTemplateForSmallQuery;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private CommonRowMappers commonRowMappers;

	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	private TapiCacheService cacheService;

	@Autowired
	private TapiQueryResourceRegistryService resourceRegistry;

	/**
	 * One helper per DAO instance, so every request shares the same cached context UUID.
	 */
	private TapiCommonContextUUID tapiCommonContextUUID = new TapiCommonContextUUID();

	/**
	 * Five hex groups of 8-4-4-4-12 characters in either case; Pattern.matches requires the whole
	 * string to match, so surrounding spaces or braces fail.
	 */
	private static String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

	@Autowired
	private NrctHaStateMonitor haStateMonitor;

	/**
	 * Defaults to true when the property is absent, so cache reads are skipped by default; the
	 * store after a database read still runs either way.
	 */
	@Value("${nrct.tapi.cache.individual.byPass:true}")
	private boolean isBypassCache;

	@Override
	public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList() {
		// Presized for a large result; more rows simply grow the list.
		List<TapiCommonContextServiceInterfacePoint> sipList = new ArrayList<>(10_000);
		// The RowCallbackHandler cast selects the streaming overload; each row becomes a SIP
		// object carrying only its uuid.
		jdbcTemplate.query(SIP_REFLIST_QUERY, (RowCallbackHandler) rs -> {
			TapiCommonContextServiceInterfacePoint sip = new TapiCommonContextServiceInterfacePoint();
			sip.setUuid(rs.getString("uuid"));
			sipList.add(sip);
		});
		return sipList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TapiCommonContext getTapiCommonTapiContextRef() {
		// A new TapiCommonContext object is created for each request.
		String lUuid = tapiCommonContextUUID.getContextUUID();
		// If the UUID could not be read or created, the helper returns null and the context
		// carries a null uuid; because the cached value stays null, the next request tries the
		// database again.
		TapiCommonContext context = new TapiCommonContext();
		context.setUuid(lUuid);

		// The name list always holds two fixed entries, the context name and the vendor name.
		List<TapiCommonNameAndValue> nameValueList = new ArrayList<TapiCommonNameAndValue>();

		TapiCommonNameAndValue nv = new TapiCommonNameAndValue();
		nv.setValueName("CONTEXT_NAME");
		nv.setValue("WSRC");
		nameValueList.add(nv);

		nv = new TapiCommonNameAndValue();
		nv.setValueName("VENDOR_NAME");
		nv.setValue("Nokia");
		nameValueList.add(nv);

		context.setName(nameValueList);
		return context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String aInUuid,
			TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
		List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoints = new ArrayList<>();

		String fdn = null;

		// check if UUID is in valid format
		boolean isMatch = Pattern.matches(pattern, aInUuid);
		// A null UUID makes Pattern.matches throw NullPointerException; a badly formatted one
		// reaches the else branch and raises IllegalArgumentException rather than
		// InvalidUuidException.
		if (isMatch) {
			// A well-formed UUID with no SIP mapping fails here, before any cache lookup or detail
			// query.
			fdn = tapiUuidFdnMapperDaoImpl.getFdn(aInUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
			if (fdn == null) {
				throw new InvalidUuidException("Invalid uuid : " + aInUuid);
			}

			// The same key is used for the cache read below and for the store after the query, so
			// a later call with this UUID and depth can hit the cache.
			String lResourceKey = resourceRegistry.getRegistrationKey(aInUuid, aInDepthEnum, null);
			TapiCommonContextServiceInterfacePoint lServiceInterfacePoint = null;
			if (!isBypassCache) {
				lServiceInterfacePoint = resourceRegistry.getCachedResultIfPresent(lResourceKey,
						TapiCommonContextServiceInterfacePoint.class);
			}
			// A cache hit returns at once without touching the database.
			if (lServiceInterfacePoint != null) {
				if (logger.isInfoEnabled()) {
					logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
							Thread.currentThread().getName(), Thread.currentThread().getId(),
							lServiceInterfacePoint.getClass().getSimpleName(), lResourceKey);
				}
				return lServiceInterfacePoint;
			}

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("uuid", aInUuid);

			String tapiCommonGetServiceInterfacePointDetailsQuery = TapiCommonServiceInterfacePointRetrievalQueries
					.getServiceInterfacePointDetailQuery();
			// putAll copies the entries into a new map, so entries the row mapper adds to this map
			// do not reach the shared one; ConcurrentHashMap rejects null keys and values, so a
			// null entry in the source would throw here.
			Map<String, Map<String, String>> profileCache = new ConcurrentHashMap<>();
			profileCache.putAll(commonRowMappers.getProfileCache());

			serviceInterfacePoints = namedParameterJdbcTemplateForSmallQuery.query(
					tapiCommonGetServiceInterfacePointDetailsQuery, parameters,
					commonRowMappers.getTapiCommonServiceInterfacePointRowMapper(profileCache, aInDepthEnum, aInUuid));

			// With several rows only the first is returned; the rest are just logged.
			if (serviceInterfacePoints.size() > 1) {
				logger.debug("Found duplicate record for the same SIP, ignoring one : {}",
						serviceInterfacePoints.get(0).getUuid());
			}

			// NfmtErrorHandlerException is not in the throws clause, so it is unchecked and goes
			// straight to the caller.
			if (serviceInterfacePoints.isEmpty()) {
				throw new NfmtErrorHandlerException(
						"Could not find the Detail for Service Interface for uuid " + aInUuid);
			}

			lServiceInterfacePoint = serviceInterfacePoints.get(0);
			if (lServiceInterfacePoint != null) {
				// Caching happens even when reads are bypassed, so the cache is kept filled for
				// when bypass is turned off.
				cacheService.put(lResourceKey, lServiceInterfacePoint);
			}
			return lServiceInterfacePoint;

		} else {
			throw new IllegalArgumentException("Illegal ServiceInterfacePoint UUID");
		}
	}

	@SuppressWarnings("unchecked")
	@Transactional
	@Override
	public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType aInDepthEnum,
			List<String> sipUuidsList) {
		// The UUIDs go into TOP_TEMP_STRING first; @Transactional keeps this insert and the
		// following query in one transaction.
		insertIntoTopTempString(sipUuidsList);

		String query = TapiCommonServiceInterfacePointRetrievalQueries.getServiceInterfacePointWithDetailsInList();
		// The parameter map is empty because the list query takes no named parameters.
		ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) this.namedParameterJdbcTemplate
				.queryForRowSet(query, new HashMap<>());

		TapiCommonContext lCommonContext = new TapiCommonContext();

		// Building the context from the row set, at the requested depth, is left entirely to the
		// row mapper helper.
		lCommonContext = commonRowMappers.processingSipDetailsAsync(wrappedResultSet, aInDepthEnum);

		return lCommonContext;
	}

	@Override
	public Map<String, String> getNodeDetails(int tpid) {

		// The inner join needs an ASON_NE row whose wdmnodehandle equals the TP's NEID; otherwise
		// no row comes back.
		String query = "SELECT MODEL, ASON_NE.NEID as NPRCOMPONENTNEID, EFFECTIVERATE from ASON_NE INNER JOIN TP ON ASON_NE.wdmnodehandle = TP.NEID where TPID=:tpid";
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("tpid", tpid);

		return namedParameterJdbcTemplateForSmallQuery.query(query, parameters,
				new ResultSetExtractor<Map<String, String>>() {

					@Override
					public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {

						Map<String, String> lResult = new HashMap<>();

						// Only the first row is read. With no row the map is {ExtNode=No,
						// NprNeId=""}; with a row the ExtNode key is absent, and callers can tell
						// the cases apart by that.
						if (rs.next()) {
							lResult.put("NprNeId", rs.getString("NPRCOMPONENTNEID"));
							lResult.put("Model", rs.getString("MODEL"));
							lResult.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
						} else {
							lResult.put("ExtNode", "No");
							lResult.put("NprNeId", "");
						}

						return lResult;
					}
				});

	}

	@Override
	public String getFtpIDFromPtpName(int otnNeId, String name) {

		// Only the first matching TPID is returned, and the result is an empty string, not null,
		// when nothing matches.
		String query = "SELECT TPID from TP where TPNATIVENAME=:name and NEID=:otnNeid and TPTYPE=2"; /*
																		 * TPTYPE==2 means the TP is FTP
																		 */
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("otnNeid", otnNeId);
		parameters.put("name", name);

		return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {

			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {

				String ftpName = "";

				if (rs.next()) {
					ftpName = rs.getString("TPID");
					if (logger.isDebugEnabled()) {
						logger.debug("getFtpIDFromPtpName, ftpName = {}", ftpName);
					}
				}

				return ftpName;
			}
		});
	}

	@Override
	public List<String> getFtpIDListFromShelfSlotPort(int otnNeId, String shelf, String slot, String port) {
		// The name must end with a hyphen followed by shelf-slot-port; shelf 1, slot 2 and port 3
		// match any FTP name ending in "-1-2-3" on that NE.
		String query = "SELECT TPID from TP where TPNATIVENAME like '%-'||:shelf||'-'||:slot||'-'||:port and NEID=:otnNeid and TPTYPE=2"; /*
																																			 * TPTYPE==2
																																			 * means
																																			 * the
																																			 * TP
																																			 * is
																																			 * FTP
																																			 */
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("otnNeid", otnNeId);
		parameters.put("shelf", shelf);
		parameters.put("slot", slot);
		parameters.put("port", port);
		// Returns every matching TPID, or an empty list when none match.
		return namedParameterJdbcTemplateForSmallQuery.queryForList(query, parameters, String.class);
	}

	@Override
	public boolean isOTUConnectionPresent(int ptpid, String portRate) {

		// Finds connections whose source or sink is a child TP of the given PTP at the given rate,
		// where the connection itself has that rate too.
		String query = "select nc.connectionid from nccomponent ncc  join networkconnection nc \r\n"
				+ "on nc.connectionid = ncc.connectionid \r\n"
				+ "where (srctpid in (select tpid from tp where ptpid = :ptpid and effectiverate = :effectiverate) or sinktpid in (select tpid from tp where ptpid = :ptpid and effectiverate = :effectiverate)) and nc.effectiverate = :effectiverate ";

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("effectiverate", portRate);
		parameters.put("ptpid", ptpid);

		Boolean result = namedParameterJdbcTemplateForSmallQuery.query(query, parameters,
				new ResultSetExtractor<Boolean>() {

					@Override
					public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {

						// The first row with a non-null connectionid is enough to answer true.
						while (rs.next()) {
							if (rs.getString("connectionid") != null) {
								return true;
							}
						}
						return false;
					}
				});

		// The extractor's result is nullable in Spring's signature, so null is read as no
		// connection.
		if (result != null) {
			return result;
		} else {
			return false;
		}
	}

	@Override
	public boolean isImmediateServerConnection(int serverConnId, int connIdCS) {

		// Lists every connection carried by the server connection; the match against connIdCS is
		// done in Java.
		String query = "SELECT CONNECTIONID FROM CONNSERVERRELATION WHERE SERVERCONNID = :serverConnId ";

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("serverConnId", serverConnId);

		Boolean result = namedParameterJdbcTemplateForSmallQuery.query(query, parameters,
				new ResultSetExtractor<Boolean>() {

					@Override
					public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {

						while (rs.next()) {
							// The comparison is textual, so connIdCS 42 matches "42" but would not
							// match a stored "042".
							if (rs.getString("connectionid") != null
									&& rs.getString("connectionid").equals(Integer.toString(connIdCS))) {
								return true;
							}
						}
						return false;
					}
				});

		if (result != null) {
			return result;
		} else {
			logger.debug("Unable to retrieve the data from DB for serverConnId :{}", serverConnId);
			return false;
		}
	}

	/**
	 * The while loop keeps the last row's value; no row gives an empty string, and a NULL column
	 * value gives null.
	 */
	private String getPsdMode(int ptpid) {

		String query = "select NETWORKPARAMETERVALUE as PSDMODE  from TPPARAMETERS  where TPID =:ptpid and PARAMETERNAME = 797";
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("ptpid", ptpid);

		return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {

			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {

				String mode = "";

				while (rs.next()) {

					mode = rs.getString("PSDMODE");

				}
				return mode;
			}
		});

	}

	@Override
	public Map<String, String> getPsdModeOContainer(int ptpid) {

		// Maps the PSD mode to its container name, comparing case-insensitively. A mode of
		// "OTNNID10GBECLIENTOTU2NETWORKMODE" gives {OTNNID10GBECLIENTOTU2NETWORKMODE=ODU2}, with
		// the key in its stored case.
		String lPsdMode = getPsdMode(ptpid);
		Map<String, String> mapOfModeContainer = new HashMap<String, String>(1);
		if (null != lPsdMode && !lPsdMode.isEmpty()) {
			if (lPsdMode.equalsIgnoreCase("otnnid10gbeclientotu2networkmode")
					|| lPsdMode.equalsIgnoreCase("otnnidotu2clientotu2networkmode")) {

				mapOfModeContainer.put(lPsdMode, "ODU2");
				return mapOfModeContainer;
			} else if (lPsdMode.equalsIgnoreCase("otnnid10gbeclientotu2enetworkmode")
					|| lPsdMode.equalsIgnoreCase("otnnidotu2eclientotu2enetworkmode")
					|| lPsdMode.equalsIgnoreCase("otnnid2x10gbeclientotu2enetworkmode")) {

				mapOfModeContainer.put(lPsdMode, "ODU2E");
				return mapOfModeContainer;
			} else if (lPsdMode.equalsIgnoreCase("otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode")
					|| lPsdMode.equalsIgnoreCase("otnnid2x1gbeor10gbeclientotu2oduflexnetworkmode")) {

				mapOfModeContainer.put(lPsdMode, "ODUFlex");
				return mapOfModeContainer;
			}
		}

		// A mode not in the lists above maps to an empty container name; a null or empty mode
		// yields an empty map.
		if (null != lPsdMode && !lPsdMode.isEmpty()) {
			mapOfModeContainer.put(lPsdMode, "");
		}

		return mapOfModeContainer;
	}

	/**
	 * Spring calls this for each published HaStateInfo; only a real transition triggers a reload,
	 * and any exception is logged rather than passed back to the publisher.
	 */
	@EventListener
	public void haStateEventHandler(HaStateInfo aInHaStateInfo) {
		try {
			if (aInHaStateInfo.isHaStateTransitioned()) {
				if (logger.isInfoEnabled()) {
					logger.info(aInHaStateInfo.getStateTransitionReason());
					logger.info("Refresh T-API common-context UUID from database.");
				}
				tapiCommonContextUUID.refreshCommonContextUUID();
			}
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Exception occurred when handling HA state transition: ", e);
			}
		}
	}

	/**
	 * Non-static inner class, so it uses the outer templates and HA monitor directly.
	 */
	private class TapiCommonContextUUID {

		/**
		 * Null means not loaded yet, or the last load failed.
		 */
		private String contextUUID = null;

		/**
		 * Synchronized on the helper, so concurrent first callers wait while one of them loads;
		 * the lock is held during the database access.
		 */
		private synchronized String getContextUUID() {
			if (contextUUID == null) {
				contextUUID = getContextUUIDFromDb();
			}
			return contextUUID;
		}

		/**
		 * Every exception is caught here and turned into a null result, so callers only ever see a
		 * UUID or null.
		 */
		private String getContextUUIDFromDb() {
			String lUuid = null;
			try {
				lUuid = fetchCommonContextUUID();
				if (lUuid == null) {
					lUuid = generateCommonContextUuidAndSaveToDb();
				}
			} catch (Exception e) {
				if (logger.isWarnEnabled()) {
					logger.warn("Failed to access database for T-API common-context UUID. ", e);
				}
			}
			return lUuid;
		}

		/**
		 * Only the first matching row is read; no row gives null.
		 */
		private String fetchCommonContextUUID() {
			String lQuery = " select parameter_name, parameter_value from tapi_parameter where parameter_name = '"
					+ COMMON_CONTEXT + "' ";
			return jdbcTemplateForSmallQuery.query(lQuery, new ResultSetExtractor<String>() {

				@Override
				public String extractData(ResultSet rs) throws SQLException, DataAccessException {
					String lContextUuid = null;
					if (rs.next()) {
						lContextUuid = rs.getString("parameter_value");
					}
					return lContextUuid;
				}

			});
		}

		private synchronized String generateCommonContextUuidAndSaveToDb() {
			// re-read data from database to make sure the UUID wasn't added to the database
			String lUuid = fetchCommonContextUUID();
			if (lUuid != null) {
				return lUuid;
			}

			if (logger.isInfoEnabled()) {
				logger.info("UUID for common context is not configured yet.");
			}
			// Only an active or standalone node inserts; any other node just rereads and may get
			// null if no active node has stored a UUID yet.
			if (haStateMonitor.isHaStateActive() || haStateMonitor.isHaStateStandAlone()) {
				// generate new UUID and save to the database
				lUuid = UUID.randomUUID().toString();
				String lQueryParam = "INSERT INTO tapi_parameter (parameter_name, parameter_value) VALUES (?, ?)";
				jdbcTemplateForSmallQuery.update(lQueryParam, COMMON_CONTEXT, lUuid);
			}
			// re-read UUID from database
			lUuid = fetchCommonContextUUID();
			if (lUuid != null) {
				if (logger.isInfoEnabled()) {
					logger.info("UUID ({}) is generated for COMMON context and saved to the database.", lUuid);
				}
			} else {
				if (logger.isInfoEnabled()) {
					logger.info("UUID ({}) is generated for COMMON context, but failed to save to the database.",
							lUuid);
				}
			}
			return lUuid;
		}

		/**
		 * A failed reload keeps the previous UUID; a different value replaces it, and the current
		 * value is returned either way.
		 */
		private synchronized String refreshCommonContextUUID() {
			String lUuid = getContextUUIDFromDb();
			if (lUuid == null) {
				logger.warn("Failed to refresh T-API common-context UUID");
			} else if (!lUuid.equals(contextUUID)) {
				logger.warn("T-API common-context UUID is changed, ({}) --> ({}).", contextUUID, lUuid);
				contextUUID = lUuid;
			}
			return contextUUID;
		}
	}

	@Override
	public String getTpIDFromPtpName(long otnNeId, String name) {

		// Same lookup as getFtpIDFromPtpName but without the TPTYPE filter, so a TP of any type
		// can match.
		String query = "SELECT TPID from TP where TPNATIVENAME=:name and NEID=:otnNeid";
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("otnNeid", otnNeId);
		parameters.put("name", name);

		return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {

				String tpId = "";

				if (rs.next()) {
					tpId = rs.getString("TPID");
					if (logger.isDebugEnabled()) {
						logger.debug("getTpIDFromPtpName, tpId = {}", tpId);
					}
				}

				return tpId;
			}
		});
	}

	/**
	 * Insert given list of strings into TOP_TEMP_STRING table
	 *
	 * @return int[] num of rows effected for each row insert
	 */
	private int[] insertIntoTopTempString(final List<String> ids) {

		// Spring asks getBatchSize for the row count and calls setValues once for each index from
		// 0 to size-1, binding ids.get(i) as NAME; a null list throws when its size is read.
		return this.namedParameterJdbcTemplate.getJdbcOperations().batchUpdate(
				"insert into TOP_TEMP_STRING (NAME) values (?) ", new BatchPreparedStatementSetter() {

					@Override
					public void setValues(PreparedStatement ps, int i) throws SQLException {
						ps.setString(1, ids.get(i));

					}

					@Override
					public int getBatchSize() {
						return ids.size();
					}
				});

	}
}
