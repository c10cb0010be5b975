/*
 * Reads the SIP sync query's result set in one pass, deduplicated by FDN. For rows that already
 * carry a UUID, it queues changes to the layer-protocol qualifier, the UUID identifier and the
 * identifier. For rows without one, it builds a new mapper entity with a random UUID. Pending
 * writes are flushed to TapiUuidFdnMapperDaoImpl in batches plus a final flush, and the SIP cache
 * is cleared and then refilled row by row. The FDN set the extractor returns is then passed to
 * removeStaleEntriesForServiceInterfacePoint, which deletes database FDNs missing from it in
 * chunks of 500.
 */
package com.nokia.nrct.tapi.common.dao.rowmapper;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.nrct.tapi.common.cardFilter.SipPredicateWrapper;
import com.nokia.nrct.tapi.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.nrct.tapi.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.nrct.tapi.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;
import com.nokia.nrct.tapi.model.model.proprietary.TapiCacheObjectModel;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * @audience Internal
 * @apiNote Row Mapper class for T-API SIP Object
 */
@Repository("tapiServiceInterfacePointSyncRowMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncServiceInterfacePointRowMapper {

    /** Logger */
    private static final Logger logger = LoggerFactory.getLogger(TapiSyncServiceInterfacePointRowMapper.class);
	
	 /** Constants */
	
		private static final String CARDFILTER ="CARDFILTER";

	/**
	 * Source of nrct.sync.batchSize.
	 */
	@Autowired
	private Environment environment;

	@Autowired
	private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDaoImpl;
	
	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;

	/**
	 * The shared SIP cache: it is emptied at the start of each extraction and holds only the rows
	 * processed so far until the extraction finishes.
	 */
	@Autowired
	private CacheIdentifierUuidForTapiObjects tapiSIPCache;

	/**
	 * The CARDFILTER entry holds the card names that go through predicate filtering; a missing
	 * entry means no card is filtered.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;

    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * A single extractor instance is created per bean; its maps and counters are locals of
	 * extractData, so each call starts with empty batches.
	 */
	private ResultSetExtractor<Set<String>> syncForServiceInterfacePoint = new ResultSetExtractor<Set<String>>() {
		@Override
		public Set<String> extractData(final ResultSet rs) throws SQLException {

			logger.trace("Entered in Sync for serviceInterfacePoint row mapper:");

			final Set<String> serviceInterfacePointFdnSet = new HashSet<>();

			// All three update maps are keyed by SIP UUID; the layer-protocol map is never flushed
			// mid-run and goes out in one call at the end.
			Map<String, String> updatedLayerProtocolQualifier = new HashMap<>(2000); 
			Map<String, String> uuidIdentifierUpdate = new HashMap<>(2000); 
			Map<String, String> identifierUpdate = new HashMap<>(2000); 
			Map<String, TapiServiceInterfacePointUuidFdnMapper> mapUuidToPersist = new HashMap<>();
			// threshold counts new entities waiting in mapUuidToPersist; the other two count
			// queued identifier updates.
			int threshold = 0;
			int updateUuidIdentifierThreshold = 0;
			int updateIdentifierThreshold = 0;

			// Defaults to 5000. Because each counter is incremented before it is compared, a value
			// of 0 or less never matches, and everything goes out in the final flush.
			int batchSize = environment.getProperty("nrct.sync.batchSize", Integer.class, 5000);
			tapiSIPCache.clearCache(ElementTypeEnum.SERVICE_INTERFACE_POINT);

			try {
				while (rs.next()) {
					// Any exception inside one row is logged and that row is skipped; if its FDN
					// was already added to the set, it still counts as synced and escapes stale
					// deletion.
					try {
						final String sipfdn = rs.getString("SERVICE_INTERFACE_POINT_FDN");
						final String uuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
						final String tpid = rs.getString("TPID");
						final String uuidIdentifier = rs.getString("uuididentifier");
						final String uuidIdentifierDB = rs.getString("uuididentifier_in_db");
						final String identifierDB = rs.getString("identifier_in_db");

						
	
						logger.trace("SIP FDN:{}, SIP UUID:{}, TPID :{}", sipfdn, uuid , tpid);

						// A row that carries a UUID is treated as an existing mapping and only
						// changed values are queued; a row without one gets a new entity below.
						if (uuid != null) {
							// Set.add returns false for an FDN already seen, so only the first row
							// for each FDN is processed and later duplicates are ignored.
							if (serviceInterfacePointFdnSet.add(sipfdn)) {
								final String supportedCtpRatesInDB = rs.getString("layer_protocol_in_db");
								final String layerrateProtocolQualifer = rs.getString("LAYERPROTOCOLQUALIFIER");
								// Removing the FDN from the set makes stale removal delete its
								// existing mapper row.
								if (layerrateProtocolQualifer == null) {
									serviceInterfacePointFdnSet.remove(sipfdn);
									continue;
								}
								final Set<String> supportedCtpRatesPresent = new HashSet<>(Arrays.asList((rs.getString("LAYERPROTOCOLQUALIFIER")).split(",")));								
								String cardName  = rs.getString("CARDTYPE");
								String supportedCtpRatesNew = cardSpecificLayerRateQualifierFilter(rs, supportedCtpRatesPresent, cardName);

								// A null result, meaning the card filter dropped the port, leaves
								// the stored qualifier unchanged and keeps the FDN in the set.
								if (supportedCtpRatesNew != null && !supportedCtpRatesNew.equals(supportedCtpRatesInDB) ) {
									 updatedLayerProtocolQualifier.put(uuid,supportedCtpRatesNew);
								}
								
								if(uuidIdentifierDB==null || !uuidIdentifier.equals(uuidIdentifierDB)) {	
									uuidIdentifierUpdate.put(uuid,uuidIdentifier);
									updateUuidIdentifierThreshold ++ ;
								}
								
								// When the stored identifier is null or differs from
								// uuidIdentifier, the row's tpid is queued as the new identifier.
								if(identifierDB==null || !uuidIdentifier.equals(identifierDB)) {	
									identifierUpdate.put(uuid,tpid);
									updateIdentifierThreshold ++ ;
								}
								
								// A flush happens exactly when a counter reaches batchSize; the
								// map and counter are then reset, so the final flush sends only
								// the remainder, for example 2000 of 12000 rows with a batchSize
								// of 5000.
								if (updateUuidIdentifierThreshold == batchSize) {
										tapiUuidFdnMapperDaoImpl.updateTapiSipUuidIdentifier(uuidIdentifierUpdate);
										uuidIdentifierUpdate = new HashMap<>();
										updateUuidIdentifierThreshold = 0;
								}
								
								if (updateIdentifierThreshold == batchSize) {
									tapiUuidFdnMapperDaoImpl.updateTapiSipIdentifier(identifierUpdate);
									identifierUpdate = new HashMap<>();
									updateIdentifierThreshold = 0;
								}
								
								// Cache entries for existing SIPs are keyed by uuidIdentifier.
								tapiSIPCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT,uuidIdentifier, new TapiCacheObjectModel(sipfdn,uuid,uuidIdentifier));

							}

							// newly added fdn should be synced
						} else {

							// On this path a null qualifier skips the row, but the FDN stays in
							// the set; nothing is persisted or cached for it.
							if (serviceInterfacePointFdnSet.add(sipfdn)) {
								logger.trace("Adding FDN:{} for persistence", sipfdn);
								final String layerrateQualifier = rs.getString("LAYERPROTOCOLQUALIFIER");
								if (layerrateQualifier == null) {
									continue;
								}
								final Set<String> supportedCtpRates = new HashSet<>(
										Arrays.asList(layerrateQualifier.split(",")));
								final TapiServiceInterfacePointUuidFdnMapper tapiSip = new TapiServiceInterfacePointUuidFdnMapper();

								tapiSip.setFdn(sipfdn);
								// A fresh random UUID is assigned, and the row is marked as
								// inserted by SYNC.
								tapiSip.setUuid(UUID.randomUUID().toString());
								tapiSip.setIdentifier(tpid);
								tapiSip.setInsertedby(InsertedByEnum.SYNC.name());
								tapiSip.setUuidIdentifier(uuidIdentifier);

								String cardName = rs.getString("CARDTYPE");

								String supportedCtpRatesAfterValidationOfSpecificCardFilter = cardSpecificLayerRateQualifierFilter(
										rs, supportedCtpRates, cardName);
								// The entity is queued and cached only when the filter leaves a
								// non-empty qualifier; otherwise the FDN stays in the set without
								// a stored row.
								if (supportedCtpRatesAfterValidationOfSpecificCardFilter != null
										&& !supportedCtpRatesAfterValidationOfSpecificCardFilter.isEmpty()) {
									tapiSip.setLayerProtocolQualifier(
											supportedCtpRatesAfterValidationOfSpecificCardFilter);
									mapUuidToPersist.put(sipfdn, tapiSip);

									// Pre-increment: with a batchSize of 5000, the 5000th queued
									// entity triggers the persist and the map starts over empty.
									if (++threshold == batchSize) {
										tapiUuidFdnMapperDaoImpl.persistSipUuidList(mapUuidToPersist);
										mapUuidToPersist = new HashMap<>();
										threshold = 0;
									}
									
									//Add the entries in cache
									tapiSIPCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT,tapiSip.getIdentifier(), new TapiCacheObjectModel(tapiSip.getFdn(),tapiSip.getUuid(),tapiSip.getIdentifier()));
								}
							} // end of if condition :
						}
					} catch (final Exception exception) {
						logger.warn(" Exception fdn {}: {}", rs.getString("SERVICE_INTERFACE_POINT_FDN"),
								exception.toString());
					}
				}

				// Final flush after the last row; persistSipUuidList is called even when the map
				// is empty, while the identifier updates are guarded by their counters.
				tapiUuidFdnMapperDaoImpl.persistSipUuidList(mapUuidToPersist);
				tapiUuidFdnMapperDaoImpl.updateTapiSipLayerRateQualifier(updatedLayerProtocolQualifier);
				if (updateUuidIdentifierThreshold != 0 )tapiUuidFdnMapperDaoImpl.updateTapiSipUuidIdentifier(uuidIdentifierUpdate);
				if (updateIdentifierThreshold != 0 )tapiUuidFdnMapperDaoImpl.updateTapiSipIdentifier(identifierUpdate);
			} catch (final SQLException sQLException) {
				// Neither catch rethrows, so after a failure the set collected so far is returned,
				// and the caller's stale removal compares the database against it.
				logger.warn("SQLException in SipRowMapper:{}", sQLException);
			} catch (final Exception exception) {
				logger.warn("Row mapper Exception {}:", exception.toString());
			}
			logger.trace(" returning ServiceInterfacePointFdn set for stale record removal...");

			return serviceInterfacePointFdnSet;
		}

		// Returns the comma-joined qualifier to store, or null when the port should be dropped;
		// only cards listed under CARDFILTER go through the eligibility predicates.
		private String cardSpecificLayerRateQualifierFilter(ResultSet rs, Set<String> supportedCtpRates, String cardName)
				throws SQLException {

			// This is a substring test on the CARDFILTER string, so a card name matches if it
			// appears anywhere in it; cards that don't match have their rates joined back
			// unchanged.
			if (cardType.get(CARDFILTER) != null && cardType.get(CARDFILTER).contains(cardName)) {

				/** Call the predicate filter for eligible check */

				SipPredicateWrapper sipPredicate = new SipPredicateWrapper();
				sipPredicate.setCardName(cardName);
				sipPredicate.setTpName(rs.getString("TPNAME"));
				sipPredicate.setSupportedLayerProtocol(supportedCtpRates);
				sipPredicate.setTpCapability(rs.getString("capability"));
				sipPredicate.setCardMode(rs.getString("CARDMODE"));

				// filterRate works on the wrapper, and the filtered rates are read back from it on
				// the next line.
				tpEligiblePortPredicates.filterRate(sipPredicate);
				Set<String> qualifierNfmtList = sipPredicate.getSupportedLayerProtocol();

				if (qualifierNfmtList != null && !qualifierNfmtList.isEmpty()) {

					/*
					 * if qualifier list size is 1 and
					 * that layer is DSR, then we should skip the sync op of that
					 * port
					 */
					
					if (qualifierNfmtList.size() == 1 && qualifierNfmtList.contains("DSR")) {
						// Only a set that is exactly DSR drops the port; a set of DSR and ODU2 is
						// still joined and kept.
						if (logger.isDebugEnabled()) {
							logger.debug("The supported layer qualifier contains DSR :. Hence dropping the port");
						}
						return null;
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Filtered NFMT qualifier size:{} for port:{}", qualifierNfmtList.size(),
									sipPredicate.getTpName());
						}
						// The join follows the set's iteration order.
						return StringUtils.join(qualifierNfmtList, ',');
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("The supported layer qualifier is empty or null for port : {}. Hence dropping the port", qualifierNfmtList);
					}
					// Null tells the caller to drop the port: a new SIP is not persisted, and an
					// existing one keeps its stored qualifier.
					return null;
				}
			}else {
				/* Card not covered by the card filter - no predicates in place. Just sync directly */
				return StringUtils.join(supportedCtpRates, ',');
			}

		}

	};
	/**
	 * Returns the same extractor instance on every call.
	 */
	public ResultSetExtractor<Set<String>> syncForServiceInterfacePoint() {
		    	return syncForServiceInterfacePoint;
	}
		
	/**
     * @param serviceInterfacePointFdnSet
     * @param queryForDbValues
     * @param deleteQuery
     * @param elementType
     * @param neId
     */
    public void removeStaleEntriesForServiceInterfacePoint(Set<String> serviceInterfacePointFdnSet, String queryForDbValues,String deleteQuery,
			ElementTypeEnum elementType ,String neId) {
		 // The neid binding is the only parameter; queryForDbValues from the caller decides which
		 // FDNs are read.
		 Map<String,Object> mapParams = new HashMap<>();
		 mapParams.put("neid" , neId);
		List<String> dbFdns = namedParameterJdbcTemplate.queryForList(queryForDbValues,mapParams, String.class);

		// The synced set is copied to a list for the subtraction.
		deleteStaleRecords(dbFdns,new ArrayList<>(serviceInterfacePointFdnSet), deleteQuery, elementType);
	}
    
    

    /**
     * delete stale records of resource types
     *
     * @param dbFdns      fdns present in the DB
     * @param syncedFdns  fdns found by the sync
     * @param deleteQuery delete query
     * @param elementType element type
     */
    @SuppressWarnings("unchecked")
	private void deleteStaleRecords(List<String> dbFdns, List<String> syncedFdns,
			String deleteQuery, ElementTypeEnum elementType) {
    

		int deletedCount = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("Execute deleteStaleEntries for {}...", elementType);
		}


		// Database FDNs minus synced FDNs; for example, database [a,b,c] and synced [b] gives
		// [a,c] to delete.
		List<String> tobeDeleted = (List<String>) CollectionUtils.subtract(dbFdns, syncedFdns);
		if(logger.isInfoEnabled()) logger.info("No .of Stale SIPs {} : and  values {}: ", tobeDeleted.size(), tobeDeleted);
		// Partitioning 500
		for (List<String> subList : Lists.partition(tobeDeleted, 500)) {
			ImmutableMap<String, ?> param = ImmutableMap.of("items", subList);
			
			
			if (!subList.isEmpty()) {
				try {
					 // A failed chunk is logged and skipped, later chunks still run, and
					 // deletedCount only counts rows from chunks that succeeded.
					 deletedCount += namedParameterJdbcTemplate.update(deleteQuery,param);
				 } catch (Exception e) {
					 logger.warn("Error Occurred : Skipping the deletion of stale records for {} :{}", elementType,e);
				 } 
			 }
		
		}

		// Reports the total deleted across all chunks.
		if (logger.isInfoEnabled()) {
			logger.info("Deleted total {} : Stale records for {} object", deletedCount, elementType);
		}
	}
}
