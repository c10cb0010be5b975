/*
 * Runs the service-interface-point sync for one NE, or for every NE when neId is null. It first
 * deletes mapper rows picked out by the stale-TP query. It then runs the sync query through the
 * row mapper's extractor, which persists new SIPs, updates changed ones and refills the SIP cache
 * as it reads. Finally it hands the returned FDN set to the row mapper, which deletes mapper rows
 * for this NE whose FDN the query no longer produced. The stale-TP cleanup has to run before the
 * sync query and before the FDN comparison.
 */
package com.nokia.nrct.tapi.common.dao.impl;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.dao.TapiSyncForServiceInterfacePointDao;
import com.nokia.nrct.tapi.common.dao.rowmapper.TapiSyncServiceInterfacePointRowMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * @audience Internal
 * @apiNote Impl class for T-API Sync related database interaction for SIP Object
 */
@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncForServiceInterfacePointDaoImpl implements TapiSyncForServiceInterfacePointDao {

    /** Logger */
    private static final Logger logger = LoggerFactory.getLogger(TapiSyncForServiceInterfacePointDaoImpl.class);
	
	 /** Constants */
		private static final String EXCLUDEL2CARDS = "ExcludeL2Cards";
		/**
		 * EXCLUDEL2CARDS is the key read from the cardType map; EXCLUDEDCARDTYPE is the name under
		 * which that value goes into the sync query's parameter map.
		 */
		private static final String EXCLUDEDCARDTYPE = "ExcludedCardType";
		
		/**
		 * Shared named-parameter template, used for both the stale-TP select and its delete.
		 */
		@Qualifier("primaryNamedParameterJdbcTemplate")
		@Autowired
	    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
		
		/**
		 * Injected map whose ExcludeL2Cards entry is passed to the sync query; if the key is
		 * absent, null is passed.
		 */
		@Resource
		@Qualifier("cardType")
		private Map<String, String> cardType;
		
		@Qualifier("primaryJdbcTemplate")
	    @Autowired
	    private JdbcTemplate jdbcTemplate;
	 
		/**
		 * Supplies both the result-set extractor for the sync query and the stale-FDN removal that
		 * follows it.
		 */
		@Autowired
		TapiSyncServiceInterfacePointRowMapper tapiServiceInterfacePointSyncRowMapper;
		
		@Autowired
		TapiParameterDao tapiParameterDao;

	    
	    /**
	     * method to sync service-interface-points from nfmt DB
	     * 
	     * @param neId
	     */
	    @Override
	    public void tapiSyncForServiceInterfacePoint(final String neId) {
	    	// The elapsed time is logged only on normal completion; the early return for an empty
	    	// result and the rethrow both skip that log.
	    	long start = System.currentTimeMillis();
	    	if(logger.isInfoEnabled()) 
	    		logger.info("Tapi Sync For Service Interface Point started..!");
	    	try {
	    		
	    		// Runs first so the rows it removes are already gone when the sync query and the
	    		// FDN comparison read the mapper table.
	    		deleteSIPsForStaleTP(neId);
	    		    		
	    	String query = TapiServiceIntefacePointSyncQueries.getSrviceInterfacePointSyncQuery();
	    	
	    	// A null neid selects every mapper FDN; otherwise only FDNs starting with 'sipn', neid
	    	// and ':'. For example, neid 12 matches sipn12:x but not sipn123:x, because of the
	    	// colon.
	    	String queryForDbValues = "select fdn from tapi_service_interface_point_uuid_fdn_mapper where case when :neid is null then 1 "
	    			+ "when :neid is not null and fdn like 'sipn'|| :neid || ':%' then 1 else 0 end = 1 ";
	    	
	    	// Spring expands :items into one bind placeholder per list element; the row mapper
	    	// binds it with chunks of at most 500 FDNs.
	    	String serviceInterfacePointDeleteQuery="delete from tapi_service_interface_point_uuid_fdn_mapper where fdn in (:items) ";
	    	
	    	Map<String,Object> mapParams = new HashMap<>();
			String excludeCardType = cardType.get(EXCLUDEL2CARDS);;
			mapParams.put(EXCLUDEDCARDTYPE , excludeCardType);
			// neid may be null, and every query here treats a null neid as "all NEs".
			mapParams.put("neid" , neId);
	    	
            // The extractor writes to the database and the cache while it reads, so the returned
            // set is the list of FDNs to keep, not just a query result.
            Set<String> serviceInterfacePointFdnSet = namedParameterJdbcTemplate.query(query, mapParams, tapiServiceInterfacePointSyncRowMapper.syncForServiceInterfacePoint());
            
            // An empty set ends the sync before stale removal, so existing mapper rows for this NE
            // are left as they are rather than all deleted.
            if (CollectionUtils.isEmpty(serviceInterfacePointFdnSet)) {
            	if(logger.isInfoEnabled())
            	logger.info("No SIP Present in NFMT Database");
            	if(logger.isInfoEnabled()) 
            		logger.info("Tapi Sync For Service Interface Point completed..!");
            	return;
            }
            
            // Deletes mapper rows whose FDN matches queryForDbValues for this neId but is not in
            // the synced set.
            tapiServiceInterfacePointSyncRowMapper.removeStaleEntriesForServiceInterfacePoint(serviceInterfacePointFdnSet, queryForDbValues, serviceInterfacePointDeleteQuery, ElementTypeEnum.SERVICE_INTERFACE_POINT, neId);
          
            if(logger.isInfoEnabled()) 
            	logger.info("Tapi Sync For Service Interface Point completed..!");
            
	    	}catch(Exception e) {
	    		// Only the exception message is logged; the exception is rethrown so the caller
	    		// sees the failure.
	    		logger.error("Error occurred on T-API Service-interface-point sync : {}", e.getMessage());
	    		throw e;
	    	}
            if(logger.isInfoEnabled()) 
               logger.info("time taken for SIP Sync: "+(System.currentTimeMillis() - start));
	    }
	    
	    /**
	     * Selects the identifiers of SIPs whose TP the stale-TP query matches, and runs the delete
	     * only if that select finds any; the select also provides the list for the info log.
	     */
	    private void deleteSIPsForStaleTP(String neid) {
	    	
	    	Map<String,Object> mapParams = new HashMap<>();
	    	mapParams.put("neid" , neid);
	    	StringBuilder queryBuilder;
	    	
	    	queryBuilder = new StringBuilder();
			queryBuilder.append("select distinct sip.identifier from tapi_service_interface_point_uuid_fdn_mapper sip  ");
			// The identifier column is converted with to_number so it can be joined to the numeric
			// tpid.
			queryBuilder.append("join tp t on t.tpid = to_number(sip.identifier) where t.tpid is null ");
			queryBuilder.append("union ");
			queryBuilder.append("select distinct sip.identifier from tapi_service_interface_point_uuid_fdn_mapper sip  ");
			queryBuilder.append("join tp t on t.tpid = to_number(sip.identifier) and t.tpstate =2 ");
			queryBuilder.append("join ason_ne ane on ane.wdmnodehandle = t.neid  ");
			// Same null-neid pattern as the other queries: a null value matches every row, and a
			// non-null value matches only rows whose ason_ne.neid equals it.
			queryBuilder.append("where case when :neid is null then 1 ");
		    queryBuilder.append("when :neid is not null and ane.neid = :neid then 1 else 0 end=1 ");

			List<String> staleTps = namedParameterJdbcTemplate.queryForList(queryBuilder.toString(), mapParams, String.class);
		
			if (staleTps != null && !staleTps.isEmpty()) {
				logger.info("Deleting SIP's for the stale TP's present in DB : {}", staleTps);
				queryBuilder = new StringBuilder();
				// The delete's subquery repeats the select above word for word, so the identifiers
				// it deletes are the ones that were logged.
				queryBuilder.append("delete from tapi_service_interface_point_uuid_fdn_mapper where identifier in  ( ");
				queryBuilder.append("select distinct sip.identifier from tapi_service_interface_point_uuid_fdn_mapper sip  ");
				queryBuilder.append("join tp t on t.tpid = to_number(sip.identifier) where t.tpid is null ");
				queryBuilder.append("union ");
				queryBuilder.append("select distinct sip.identifier from tapi_service_interface_point_uuid_fdn_mapper sip  ");
				queryBuilder.append("join tp t on t.tpid = to_number(sip.identifier) and t.tpstate =2 ");
				queryBuilder.append("join ason_ne ane on ane.wdmnodehandle = t.neid  ");
				queryBuilder.append("where case when :neid is null then 1 ");
				queryBuilder.append("when :neid is not null and ane.neid = :neid then 1 else 0 end=1 )");
			
				
				// Holds the number of deleted rows; the debug message is written only when it is
				// non-zero.
				int deletionStatus =  namedParameterJdbcTemplate.update(queryBuilder.toString(), mapParams);
			
				if(deletionStatus!=0 && logger.isDebugEnabled())
					logger.debug("Successfully deleted SIP's for the stale TP's present in DB");		
			} else if (logger.isDebugEnabled()) {
						logger.debug("No SIP's with Stale tp is present in DB");
			}}
	
}
