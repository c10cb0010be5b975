/*
 * Keeps the tapi_oms_span UUID mapping table in step with oms_span and builds TAPI OMS span
 * objects from a span detail query. Sync first deletes mappings whose span id is gone. It then
 * gives each unmapped span id a generated UUID and inserts the new mappings in batches of 500,
 * each batch in its own stateless session and transaction. Both read paths run
 * populateOmsSpanDetail, which folds many result rows into one model per SPAN_UUID;
 * populateTapiOmsSpanObject then turns each model into a TapiOmsSpan. Results go into the resource
 * registry's cache, and the whole-context read also registers its key so one thread can compute
 * while others wait.
 */
package com.nokia.nrct.tapi.oms.span.dao;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.nrct.tapi.common.service.TapiQueryResourceRegistryService;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.nrct.tapi.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.common.uuid.utils.Uuid;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiCommonOperationalState;
import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;
import com.nokia.nrct.tapi.model.model.proprietary.TapiOmsSpanModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * The bean is created only when the tapiVersion property equals Tapi213, through
 * ConditionalOnProperty.
 */
@Repository(value = "tapiOmsSpanDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213")
public class TapiOmsSpanDaoImpl implements I_TapiOmsSpanDao {

	private static final Logger logger = LoggerFactory.getLogger(TapiOmsSpanDaoImpl.class);

	@Autowired
	private TapiParameterDao tapiParameterDao;

	@Qualifier("primaryJdbcTemplate")
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired(required = true)
	private SessionFactory sessionFactory;

	@Autowired
	private TapiQueryResourceRegistryService resourceRegistry;

	/**
	 * Used with Pattern.matches, so the entire input must be the 8-4-4-4-12 hex form; a UUID with
	 * surrounding spaces or braces fails.
	 */
	private static String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	private TapiOmsSpanQueryBuilder tapiOmsSpanQueryBuilder;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate  namedParameterJdbcTemplateForSmallQuery;

	/**
	 * Defaults to true when the property is absent. It only stops the by-UUID lookup from reading
	 * the cache; that method still writes its result to the cache, and the context lookup reads
	 * the cache regardless.
	 */
	@Value("${nrct.tapi.cache.individual.byPass:true}")
	private boolean isBypassCache;

	/**
	 * Passed to getRegistrationKey in place of a UUID to form the registry key for the full span
	 * context.
	 */
	private static final String  KEY_OMS_SPAN_CONTEXT_DETAILS = "resource_key_oms_span_context_details";

	/**
	 * Runs the sync and never rethrows: a failure is recorded in the syncErrorReason parameter
	 * instead, so callers must read that parameter to learn that the sync failed.
	 */
	@Override
	public void tapiSyncForOmsSpan() {

		long start = System.currentTimeMillis();
		if (logger.isInfoEnabled()) {
			logger.info("Tapi Sync For Oms Span started..");
		}		

		try {			
			//Delete the tapi oms span entries whose span id no longer exists in oms_span
			deleteOmsSpanForStaleSpanid();

			// Keyed by spanid, so a spanid returned twice keeps one entry with the UUID generated
			// last, and is inserted once.
			Map<String, TapiOmsSpanUuidMapper> omsSpanMap = new HashMap<>(500);
			String sql = "select spanid as IDENTIFIER from oms_span where spanid not in (select identifier from tapi_oms_span)";
			// The RowMapper is used for its side effect of filling omsSpanMap; the list of empty
			// strings it returns is discarded. Each unmapped span gets a fresh UUID and the SYNC
			// marker.
			namedParameterJdbcTemplate.query(sql, new RowMapper<String>() {

				@Override
				public String mapRow(ResultSet rs, int rownum) throws SQLException {
					TapiOmsSpanUuidMapper tapiOmsSpanUuidMapper = new TapiOmsSpanUuidMapper();
					tapiOmsSpanUuidMapper.setIdentifier(rs.getString("IDENTIFIER"));
					tapiOmsSpanUuidMapper.setUuid(Uuid.generateUuid());
					tapiOmsSpanUuidMapper.setInsertedBy(InsertedByEnum.SYNC.name());
					omsSpanMap.put(rs.getString("IDENTIFIER"), tapiOmsSpanUuidMapper);
					return "";
				}
			});
			// The map is created above and so is never null here; it is empty when every span id
			// already has a mapping or oms_span has no rows.
			if (omsSpanMap == null || omsSpanMap.isEmpty()) {
				logger.info("No Oms Span Id present in the NFMT DB");
			} else {
				// This list is built only for the debug log below.
				List<String> validOmsSpanIdList = omsSpanMap.keySet().stream().collect(Collectors.toList());
				if (logger.isDebugEnabled()) {
					logger.debug("Current valid Oms Span Id list : {} ", validOmsSpanIdList.toString());
				}
				omsSpanMap.values().removeIf(Objects::isNull);
						        
				//Persist the Oms Span
				persistOmsSpanId(omsSpanMap);
			}
			logger.info("Oms Span sync has been completed successfully");
		} catch (Exception e) {
			logger.warn("Exception occured in the Tapi Sync for Oms Span : {}", e);
			// A null parameter value is treated as an empty string, and the error line is
			// appended, so messages from repeated failed syncs build up. Batches committed before
			// the failure stay in the table.
			TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
			String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";
			tapiParameterDao.updateTapiParameter("syncErrorReason", exisitingSyncErrors.concat("\r\n ERROR: Unable to sync OMS Span."));
		}
		
		if (logger.isInfoEnabled()) {
			// Logs the elapsed time in milliseconds since start.
			logger.info("Tapi Sync For Oms Span completed..! : {}", System.currentTimeMillis() - start);
		}
	}

	/**
	 * prepare and persist the oms span object
	 * @param omsSpanMap
	 */
	private void persistOmsSpanId(Map<String, TapiOmsSpanUuidMapper> omsSpanMap) {
		if (logger.isInfoEnabled()) {
			logger.info("prepare and persist Oms Span Object....");
		}

        List<Object> totalInventoryList = new ArrayList<>(omsSpanMap.values().size());
        totalInventoryList = omsSpanMap.values().stream().collect(Collectors.toList());
        // Splits into consecutive sublists of at most 500; for example, 1203 mappings become
        // batches of 500, 500 and 203.
        List<List<Object>> omsSpanInventoryLists = ListUtils.partition(totalInventoryList, 500);

        // Batches run one after another. A failing batch throws TapiSyncException, which stops the
        // remaining batches, while earlier batches are already committed.
        omsSpanInventoryLists.forEach(omsSpanListToPersist -> persistOmsSpanObject(omsSpanListToPersist, ElementTypeEnum.OMS_SPAN));
        
        // The only caller passes a non-empty map, so partition yields at least one batch and the
        // else branch is the one that logs.
        if (omsSpanInventoryLists == null || omsSpanInventoryLists.isEmpty()) {
        	if (logger.isInfoEnabled()) {
    			logger.info("No new Oms Span object : {} is found in the DB", ElementTypeEnum.OMS_SPAN);
            }
        } else {
        	if (logger.isInfoEnabled()) {
    			logger.info("Successfully persisted all new {}.", ElementTypeEnum.OMS_SPAN);
    		}
        }        
	}

	/**
	 * Inserts each record through a stateless session, which bypasses the session cache, and
	 * commits once for the whole batch. Records are cast to TapiOmsSpanUuidMapper. For any element
	 * type other than OMS_SPAN the loop inserts nothing and an empty transaction is committed.
	 */
	private void persistOmsSpanObject(List<Object> omsSpanListToPersist, ElementTypeEnum elementType) {

		StatelessSession stateLessSession = sessionFactory.openStatelessSession();
		Transaction tx = stateLessSession.beginTransaction();

		try {
			for (Object record : omsSpanListToPersist) {
				switch (elementType) {
				case OMS_SPAN:
					stateLessSession.insert((TapiOmsSpanUuidMapper) record);
					break;
				default:
					break;
				}
			}
			tx.commit();
		} catch (Exception e) {
			logger.error("ERROR occured on persisting T-API OMS Span Objects {} during sync: ", elementType.name(), e);
			// Wraps the failure so that the batching loop stops; the original exception is logged
			// here with the element type.
			throw new TapiSyncException(e.getMessage());
		} finally {
			// Closing in finally releases the session whether the commit succeeded or the insert
			// threw.
			stateLessSession.close();
		}
	}
	
	/**
	 * Oms Span pointing to a stale SPANID is being deleted from DB
	 */
	private void deleteOmsSpanForStaleSpanid() {
		// Removes mappings whose identifier is absent from oms_span; update returns the number of
		// rows deleted.
		String query = "delete from tapi_oms_span where identifier not in (select oms_span.spanid from oms_span)";
		int deletionStatus = jdbcTemplate.update(query);
		if (deletionStatus != 0) {
			logger.info("Successfully deleted Oms Span for the stale SPANID present in DB");
		} else {
			logger.info("No Oms Span with Stale SPANID is present in DB");
		}
	}

	/**
	 * Returns a cached object when the cache is read and holds one. Otherwise it validates the
	 * UUID format, confirms that a mapping row exists, runs the detail query for that UUID and
	 * caches the converted object. It throws InvalidUuidException for a malformed or unmapped
	 * UUID, and returns null when the mapping exists but the detail query finds no row for it.
	 */
	@Override
	public TapiOmsSpan populateTapiOmsSpanObjectbyUuid(String uuid) {

		// The cache key combines the UUID with the default depth.
		String lResourceKey = resourceRegistry.getRegistrationKey(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT, null);
		TapiOmsSpan lTapiOmsSpan = null;
		if (!isBypassCache) {
			lTapiOmsSpan = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiOmsSpan.class);
		}
		if (lTapiOmsSpan != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
						Thread.currentThread().getName(), 
						Thread.currentThread().getId(), 
						"lTapiOmsSpan", 
						lResourceKey);
			}
			return lTapiOmsSpan;
		}
	
		logger.trace("populateTapiOmsSpanObjectbyUuid, omsSpanUuid = {}", uuid);
		TapiOmsSpanUuidMapper tapiOmsSpanUuidMapper = null;

		// Format check comes before any database access; a malformed value falls through to the
		// else branch below.
		if (Pattern.matches(pattern, uuid)) {
		tapiOmsSpanUuidMapper = (TapiOmsSpanUuidMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid", uuid, ElementTypeEnum.OMS_SPAN);

		// A well-formed UUID that has no OMS_SPAN mapping row is rejected.
		if (tapiOmsSpanUuidMapper == null) {
			throw new InvalidUuidException("Invalid OMS Span UUID : " + uuid);
		}

		logger.debug("TapiOmsSpan Identifier {} , Uuid {} ", tapiOmsSpanUuidMapper.getIdentifier(), tapiOmsSpanUuidMapper.getUuid());

		logger.debug("Start Processing Tapi OMS Span retrieval");
		
		HashMap<String,String> parameter=new HashMap<String,String>();
		// Supplies the value for the "uuid" named parameter of the detail query.
		parameter.put("uuid", uuid);
		
		String query = tapiOmsSpanQueryBuilder.getOmsSpanDetailQuery();
					
		Map<String,TapiOmsSpanModel> lTapiOmsSpanModelMap = populateOmsSpanDetail(query, parameter);
		
		// populateOmsSpanDetail returns null after a query error, hence the null check. The result
		// map is keyed by the SPAN_UUID column, so the requested UUID selects the span.
		if(lTapiOmsSpanModelMap!=null && !lTapiOmsSpanModelMap.isEmpty()) {
			TapiOmsSpanModel  lTapiOmsSpanModel = lTapiOmsSpanModelMap.get(uuid);
			if(lTapiOmsSpanModel!=null) {
				lTapiOmsSpan = populateTapiOmsSpanObject(lTapiOmsSpanModel);
				// The put happens even when isBypassCache is true, so later context or by-UUID
				// reads can see it.
				resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiOmsSpan);
			}
		}
		}else {
			throw new InvalidUuidException("Invalid uuid : " + uuid);
		}
		
		return lTapiOmsSpan;
	}

	
	/**
	 * Copies name and UUID, maps the operational state, lists connection UUIDs and builds endpoint
	 * entries. valueOf throws IllegalArgumentException if the mapped state text is not a
	 * TapiCommonOperationalState constant name.
	 */
	private TapiOmsSpan populateTapiOmsSpanObject(TapiOmsSpanModel lTapiOmsSpanModel) {
		TapiOmsSpan omsSpan = new TapiOmsSpan();
		omsSpan.setName(lTapiOmsSpanModel.getName());
		omsSpan.setUuid(lTapiOmsSpanModel.getUuid());
		
		if(lTapiOmsSpanModel.getOperationalState()!=null) {
			TapiOperationalStateMapper enumValueMapper = new TapiOperationalStateMapper();
			omsSpan.setOperationalState(
					TapiCommonOperationalState.valueOf(
							(enumValueMapper.getMappedValue(TapiEntity.OMS_SPAN, lTapiOmsSpanModel.getOperationalState())).toString()));
		}
	
		if(lTapiOmsSpanModel.getConnList()!=null) {
			// The TreeMap is keyed by the CONN_SEQ string, so connections come out in text order:
			// sequences "1", "10", "2" are listed in that order, not numerically.
			TreeMap<String,String> lConnMap = lTapiOmsSpanModel.getConnList();
			List<String> llist = lConnMap.values().stream().collect(Collectors.toCollection(ArrayList::new));
			if(llist!=null && !llist.isEmpty()) {
				omsSpan.setConnection(llist);
			}
		}
		
		// The node and port maps translate the ids stored in fromNode, toNode and the four port
		// fields into names. A missing id yields null, and that endpoint is then skipped.
		Map<String,String> lNodeMap = lTapiOmsSpanModel.getNodeMap();
		
		if(lNodeMap!=null && !lNodeMap.isEmpty()) {
	
		String fromNode = lNodeMap.get(lTapiOmsSpanModel.getFromNode());
		String toNode = lNodeMap.get(lTapiOmsSpanModel.getToNode());
		
	    Map<String,String> lPortMap = lTapiOmsSpanModel.getPortMap();

	    if(lPortMap!=null && !lPortMap.isEmpty()) {
	    	String a1Port = lPortMap.get(lTapiOmsSpanModel.getFromPort1());
		    String a2Port = lPortMap.get(lTapiOmsSpanModel.getFromPort2());
		    String z1Port = lPortMap.get(lTapiOmsSpanModel.getToPort1());
		    String z2Port = lPortMap.get(lTapiOmsSpanModel.getToPort2());
		    
		    // Entries are added in the order a1, z1, a2, z2. For example, fromNode NE1 with a1Port
		    // P1 gives name a1-port and value NE1:P1.
		    List<TapiCommonNameAndValue> lList = new ArrayList<>();
			
		    if(StringUtils.hasText(a1Port) && StringUtils.hasText(fromNode))
		    	populateEndPointDetails(lList,"a1-port",fromNode,a1Port);
		    
		    if(StringUtils.hasText(z1Port) && StringUtils.hasText(toNode))  
			    populateEndPointDetails(lList,"z1-port",toNode,z1Port);

		    
			if(StringUtils.hasText(a2Port) && StringUtils.hasText(fromNode)) 
				populateEndPointDetails(lList,"a2-port",fromNode,a2Port);
				    
			if(StringUtils.hasText(z2Port) && StringUtils.hasText(toNode)) 
			    populateEndPointDetails(lList,"z2-port",toNode,z2Port);
			
			// The endpoint stays unset rather than being set to an empty list when no port
			// resolved.
			if(lList!=null && !lList.isEmpty())
				omsSpan.setEndpoint(lList);
	    }
	
		}
		
		
		return omsSpan;
	}

	/**
	 * Checks again that node and port have text, so the method adds nothing for blank input,
	 * whatever the caller has already checked.
	 */
	private void populateEndPointDetails(List<TapiCommonNameAndValue> lList, String nodePortName, String node,
			String port) {
		if(StringUtils.hasText(node) && StringUtils.hasText(port)){
			TapiCommonNameAndValue andValue = new TapiCommonNameAndValue();
			andValue.setValue(node+":"+port);
			andValue.setValueName(nodePortName);
		    lList.add(andValue);
		}		
	}

	/**
	 * Always reads the cache first, whatever isBypassCache says. When register returns true and
	 * shouldWaitForResult is true, this thread blocks on waitForResult and returns that result
	 * without querying. Otherwise it runs the list query, and if it registered it publishes the
	 * result to waiters. The method returns null when no spans are found.
	 */
	@Override
	public TapiOmsSpanContext populateTapiOmsSpanObjectDetails() {

		String lResourceKey = resourceRegistry.getRegistrationKey(KEY_OMS_SPAN_CONTEXT_DETAILS, TapiObjectDepthEnumType.DEPTH_DEFAULT, null);

		TapiOmsSpanContext lCommonContext = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiOmsSpanContext.class);
		if (lCommonContext != null) {
			if (logger.isInfoEnabled()) {
				logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
						Thread.currentThread().getName(),
						Thread.currentThread().getId(),
						"TapiOmsSpanContext",
						lResourceKey);
			}
			return lCommonContext;
		}

		boolean lResourceRegistered = false;
		try {

			lResourceRegistered = resourceRegistry.register(lResourceKey);
			if(lResourceRegistered) {
				if (resourceRegistry.shouldWaitForResult()) {
					if (logger.isInfoEnabled())
						logger.info("Thread ({}/{}) is waiting for result of type ({}) on key ({}).",
								Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiOmsSpanContext",
								lResourceKey);

					lCommonContext = resourceRegistry.waitForResult(TapiOmsSpanContext.class);
					if (logger.isInfoEnabled())
						logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
								Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiOmsSpanContext",
								lResourceKey);
					return lCommonContext;
				}

				if (logger.isInfoEnabled())
					logger.info(
							"populateTapiOmsSpanObjectDetails: thread ({}/{}) is computing OMS SPAN list for common context for key ({}).",
							Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);

			}

			String query = tapiOmsSpanQueryBuilder.getOmsSpanDetailListQuery();				
			// An empty parameter map is passed, so the list query runs with no bound values.
			Map<String, TapiOmsSpanModel> lMapOmsSpan = populateOmsSpanDetail(query, new HashMap<String,String>());
			
			if (lMapOmsSpan != null && !lMapOmsSpan.isEmpty()) {
				lCommonContext = populateOmsSpanContext(lMapOmsSpan);
			}

			if (lResourceRegistered) {
				// The result is published even when it is null, so waiting threads receive null
				// when there are no spans.
				resourceRegistry.setResultAndNotifyAll(lCommonContext);
			}

			if (logger.isInfoEnabled() && lCommonContext != null) {
				logger.info("Oms Span retrieved ({})", lCommonContext.getTapiOmsSpan() != null ? lCommonContext.getTapiOmsSpan().size() : "0");
			} 
		} finally {

			if (lResourceRegistered) {
				// Unregistering in finally frees the key even when the query or the conversion
				// throws.
				resourceRegistry.unregister();
			}
		}
		return lCommonContext;
	}

	/**
	 * Returns null, not an empty context, when no non-null models are present. Span order follows
	 * HashMap iteration of the input map.
	 */
	private TapiOmsSpanContext populateOmsSpanContext(Map<String,TapiOmsSpanModel> lMapOmsSpan) {

		List<TapiOmsSpan> lListOmsSPan = new ArrayList<>();
		TapiOmsSpanContext omsSpanContext = null;
		
		for (Map.Entry<String,TapiOmsSpanModel> lSetOmsSpan : lMapOmsSpan.entrySet()) {
			
			TapiOmsSpanModel lTapiOmsSpanModel = lSetOmsSpan.getValue();		
			if(lTapiOmsSpanModel!=null) {
				lListOmsSPan.add(populateTapiOmsSpanObject(lTapiOmsSpanModel));
			}			
		}
		
		if(lListOmsSPan!=null && !lListOmsSPan.isEmpty()) {
			omsSpanContext = new TapiOmsSpanContext();
			omsSpanContext.setTapiOmsSpan(lListOmsSPan);
		}	

		return omsSpanContext;
	}
	
	/**
	 * Each result row carries one span plus at most one node, port and connection pair. The first
	 * row seen for a SPAN_UUID creates the model and sets its scalar fields; later rows only add
	 * node, port and connection entries. Returns an empty map when there are no rows and null on
	 * any exception.
	 */
	private Map<String,TapiOmsSpanModel> populateOmsSpanDetail(final String omsSpanDetailQuery, HashMap<String,String> parameter) {

		Map<String,TapiOmsSpanModel> lOmsSpanMaps = new HashMap<>();
		
		try {
            long start = System.currentTimeMillis();
			// The cast gives direct access to the underlying ResultSet; it depends on the
			// SqlRowSet implementation that NamedParameterJdbcTemplate returns.
			ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) namedParameterJdbcTemplate.queryForRowSet(omsSpanDetailQuery, parameter);
            ResultSet rs = wrappedResultSet.getResultSet();
            // The first next() is consumed here, so the do-while processes that row before
            // advancing.
            boolean isPresent = rs.next();
            if(isPresent) {
            	do { 	            		
	            		String spanUuid = rs.getString("SPAN_UUID");
	            		TapiOmsSpanModel lOmsSpan = lOmsSpanMaps.get(spanUuid);
	            		
	            		if(lOmsSpan==null) {
	            			//first time new object is created	            			
	            			TreeMap<String,String> lConnSeqMap = new TreeMap<>();
		            		HashMap<String,String> lNodeMap = new HashMap<>();
		            		HashMap<String,String> lPortMap = new HashMap<>();
		            		
		            		TapiOmsSpanModel lTapiOmsSpanModel = new TapiOmsSpanModel(); 
		            		lTapiOmsSpanModel.setName(rs.getString("SPAN_NAME"));
		            		lTapiOmsSpanModel.setUuid(rs.getString("SPAN_UUID"));
		            		lTapiOmsSpanModel.setNodeMap(lNodeMap);
		            		lTapiOmsSpanModel.setPortMap(lPortMap);
		            		lTapiOmsSpanModel.setConnList(lConnSeqMap);
		            		
		            		String nodeName = rs.getString("NODE_NAME");
		            		String nodeId = rs.getString("NODE_ID");
		            		
		            		// Null or blank id or name columns add no entry, so a row without a
		            		// node still contributes its port and connection.
		            		if(StringUtils.hasText(nodeId) && StringUtils.hasText(nodeName)) {
		            			lNodeMap.put(nodeId, nodeName);
		            		}
		            		
		            		String portName = rs.getString("PORT_NAME");
		            		String portId = rs.getString("PORT_ID");
		            		
		            		if(StringUtils.hasText(portId) && StringUtils.hasText(portName)) {
		            			lPortMap.put(portId, portName);
		            		}
		            		
		            		// State, endpoints and name are read from the first row of a span
		            		// only; differing values in later rows are ignored.
		            		lTapiOmsSpanModel.setOperationalState(rs.getString("SPAN_STATE"));
		            		
		            		lTapiOmsSpanModel.setFromNode(rs.getString("FROM_NODE"));
		            		lTapiOmsSpanModel.setFromPort1(rs.getString("FROM_PORT1"));
		            		lTapiOmsSpanModel.setFromPort2(rs.getString("FROM_PORT2"));
		            		lTapiOmsSpanModel.setToNode(rs.getString("TO_NODE"));
		            		lTapiOmsSpanModel.setToPort1(rs.getString("TO_PORT1"));
		            		lTapiOmsSpanModel.setToPort2(rs.getString("TO_PORT2"));
		            		
		            		String connUuid = rs.getString("CONN_UUID");
		            		String connSeq = rs.getString("CONN_SEQ");
		            		
		            		if(StringUtils.hasText(connUuid) && StringUtils.hasText(connSeq)) {
		            			// A later row with the same CONN_SEQ replaces the earlier
		            			// connection UUID.
		            			lConnSeqMap.put(connSeq, connUuid);
		            		}		            			            		
		            		lOmsSpanMaps.put(spanUuid, lTapiOmsSpanModel);
		            			        			
	            		}else {
	            			//subsequent rows for the same object
	            			Map<String,String> lNodeMap = lOmsSpan.getNodeMap();
	            			if(lNodeMap!=null) {
	            				String nodeName = rs.getString("NODE_NAME");
			            		String nodeId = rs.getString("NODE_ID");
			    		            		
			            		if(StringUtils.hasText(nodeId) && StringUtils.hasText(nodeName)) {
			            			lNodeMap.put(nodeId, nodeName);
			            			lOmsSpan.setNodeMap(lNodeMap);
			            		}
	            			}
	            			Map<String,String> lPortMap = lOmsSpan.getPortMap();
	            			if(lPortMap!=null) {
	            				String portName = rs.getString("PORT_NAME");
			            		String portId = rs.getString("PORT_ID");
			            		
			            		if(StringUtils.hasText(portId) && StringUtils.hasText(portName)) {
			            			lPortMap.put(portId, portName);
			            			lOmsSpan.setPortMap(lPortMap);
			            		}	            				
	            			}	            			            			            					           			           			
	            			TreeMap<String,String> lConnMap = lOmsSpan.getConnList();
	            			if(lConnMap!=null) {
	            				String connUuid = rs.getString("CONN_UUID");
			            		String connSeq = rs.getString("CONN_SEQ");
			            		
			            		if(StringUtils.hasText(connUuid) && StringUtils.hasText(connSeq)) {
			            			lConnMap.put(connSeq, connUuid);
			            			lOmsSpan.setConnList(lConnMap);
			            		}
	            			}
	            			lOmsSpanMaps.put(spanUuid, lOmsSpan);
	            		}			            					     			            		
	    	        } while(rs.next());
            	// The return is inside the if, so the timing log below runs only when the query
            	// returned no rows.
            	return lOmsSpanMaps;
            }
            logger.info("time taken prepareManagedCEPForENE : {} ",(System.currentTimeMillis()-start));
        } catch (Exception e) {
        	logger.error("error in OmsSpanRowMapper: {}", e);
        	// Callers treat null as no data, so a query failure looks like an empty result apart
        	// from this log.
        	return null;
        }						 
		return lOmsSpanMaps;
	}

}
