/*
 * Builds TAPI service interface point (SIP) objects from SQL rows about termination points. Each
 * SIP gets names, supported layer protocol qualifiers, available and total potential capacity, and
 * OTSi or media channel spectrum specs. Within the class, two paths lead into
 * getServiceInterfacePoint: the mapper from getTapiCommonServiceInterfacePointRowMapper, which
 * runs its own lookups for each row, and processingSipDetailsAsync, which loads every lookup map
 * once and then walks a whole result set. Frequency data arrives as comma separated "id=value"
 * text, is turned into band edges in MHz, and becomes spectrum bands whose detail grows with the
 * requested depth. The bulk available-capacity map and the profile map are shared across calls
 * through TapiCacheService, and several SQL texts are built on first use and kept in fields.
 */
package com.nokia.nrct.tapi.common.dao.rowmapper;

import static org.springframework.util.StringUtils.hasLength;
import static org.springframework.util.StringUtils.hasText;

import com.google.common.collect.Sets;
import com.nokia.nrct.tapi.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiCommonPortDirectionMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.nrct.tapi.common.service.TapiCacheService;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonAdministrativeState;
import com.nokia.nrct.tapi.model.model.TapiCommonCapacity;
import com.nokia.nrct.tapi.model.model.TapiCommonCapacityUnit;
import com.nokia.nrct.tapi.model.model.TapiCommonCapacityValue;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;
import com.nokia.nrct.tapi.model.model.TapiCommonLayerProtocolName;
import com.nokia.nrct.tapi.model.model.TapiCommonLifecycleState;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiCommonOperationalState;
import com.nokia.nrct.tapi.model.model.TapiCommonPortDirection;
import com.nokia.nrct.tapi.model.model.TapiCommonServiceInterfacePointRef;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaAdjustmentGranularity;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaApplicationIdentifierType;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaCentralFrequencyBand;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaGridType;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaMediaChannelPoolCapabilityPac;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaModulationTechnique;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaOtsiCapabilityPac;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaOtsiServiceInterfacePointSpec;
import com.nokia.nrct.tapi.model.model.TapiPhotonicMediaSpectrumBand;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;

/**
 * Registered under the name commonRowMappers and created only when the tapiVersion property equals
 * Tapi213; when the property is missing no bean exists, so anything that injects it must run under
 * the same setting.
 */
@Repository("commonRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class CommonRowMappers {

	
	private static final Logger logger = LoggerFactory.getLogger(CommonRowMappers.class);
	
	/**
	 * Maps a raw DSR CTP rate, or a rate taken from psdModeBasedDSRMapping, to the qualifier
	 * string that is put into the SIP's supported layer protocol qualifiers.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;

	/**
	 * Plays the same role for the ODU layer protocol, fed either by the raw rate or by
	 * psdModeBasedODUMapping.
	 */
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	
	
	/**
	 * Looked up by raw rate first. When that misses, getSupportedQualifier falls back to the keys
	 * OTSiA, OTSi and MC, so those keys must be present for the fallback to add a value.
	 */
	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String,String> signalTypePhotonicMediaProperties;
	
	
	/**
	 * Values have the form "<number>_<unit>" read by toKbps. Keys are rate names such as OTU4 and
	 * ODU2; the keys that getTotalPotentialCapacity asks for are spelled with a lower-case e, as
	 * in ODU2e and ODU3e2.
	 */
	@Resource
	@Qualifier("tapiCapacityRateProperties")
	private Map<String,String> tapiCapacityRateProperties;
	
	/**
	 * Resolves a SIP UUID from its FDN when the reference row mapper finds no UUID in the row.
	 */
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;
	
	/**
	 * Returns the template injected under primaryNamedParameterJdbcTemplate unless the setter has
	 * replaced it.
	 */
	public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		return namedParameterJdbcTemplate;
	}

	/**
	 * Every query in this class goes through this one template, so replacing it here redirects all
	 * of them.
	 */
	public void setNamedParameterJdbcTemplate(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
	
	/**
	 * Built on the first call to getPhotonicMediaPropertiesQuery and reused afterwards.
	 */
	private String photonicMediaPropertiesQuery;
	
	/**
	 * Holds the bulk available-capacity map and the profile map under the two keys below, so
	 * repeated bulk calls share one query result for as long as the cache keeps it.
	 */
	@Autowired
	private TapiCacheService cacheService;
	
	/**
	 * Supplies the inventory id text and the normalised admin state used for every SIP.
	 */
	@Autowired
	private TapiCommonUtil tapiCommonUtil;
	
	/**
	 * Each cache key stores a whole map, not a single entry.
	 */
	private static final String KEY_PROFILE_CACHE_FOR_SIP_QUERY = "key_profile_cache_for_sip_query";
	private static final String KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY = "key_available_capacity_cache_for_sip_query";
	
	/**
	 * Maps a PSD_MODE value to one rate or a comma separated list of rates. For PSD NEs these
	 * rates replace the row's own CTP rates when DSR qualifiers are built.
	 */
	@Resource(name = "psdModeBasedDSRMapping")
	private Map<String, String> psdModeBasedDSRMapping;
	/**
	 * Same role as psdModeBasedDSRMapping, for the ODU layer protocol.
	 */
	@Resource(name = "psdModeBasedODUMapping")
	private Map<String, String> psdModeBasedODUMapping;

	/**
	 * Reads only the UUID column, so a query used with this mapper needs nothing else in its
	 * select list.
	 */
	private RowMapper<String> serviceInterfacePointsRowMapper = new RowMapper<String>() {
        @Override
        public String mapRow(ResultSet rs, int rownum) throws SQLException {

            return rs.getString("SERVICE_INTERFACE_POINT_UUID");
            
        }
    };
    
	public RowMapper<String> getServiceInterfacePointsRowMapper() {
		return serviceInterfacePointsRowMapper;
	}
    
    /**
     * Always returns a reference object. When reading fails, the object comes back without a UUID
     * and the cause is only logged.
     */
    private RowMapper<TapiCommonServiceInterfacePointRef> serviceInterfacePointsRefRowMapper = new RowMapper<TapiCommonServiceInterfacePointRef>() {
		@Override
		public TapiCommonServiceInterfacePointRef mapRow(ResultSet rs, int rownum) {

			TapiCommonServiceInterfacePointRef tapiCommonServiceInterfacePointRef = new TapiCommonServiceInterfacePointRef();
			String fdn=null;
			try
			{			
				// The FDN is read first so that the ConstraintViolationException handler can log
				// it even when the UUID lookup fails.
				fdn=rs.getString("SERVICE_INTERFACE_POINT_FDN");				
				String uuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");

				if (uuid != null) 
				{
					tapiCommonServiceInterfacePointRef.setServiceInterfacePointUuid(uuid);
				} 
				else
				{	
					// A null UUID column means the row carries no UUID. The DAO lookup is keyed by
					// FDN and element type alone, with the other identifiers left null.
					uuid=tapiUuidFdnMapperDaoImpl.getPersistedUuid(fdn, null, null, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
					tapiCommonServiceInterfacePointRef.setServiceInterfacePointUuid(uuid);					
				}
			}
			catch(IllegalArgumentException e)
			{
				logger.warn("error in SipRowMapper:{}",e);
			}
			catch (SQLException ex) 
			{
				logger.warn("SQLException in SipRowMapper:{}", ex);
			}
			catch(ConstraintViolationException ex) {
				// Only the FDN is logged here, not the exception itself.
				logger.warn("ConstraintViolationException for FDN : {}",fdn);
			}

			return tapiCommonServiceInterfacePointRef;

		}
	};
    
	public RowMapper<TapiCommonServiceInterfacePointRef> getServiceInterfacePointsRefRowMapper() {
		return serviceInterfacePointsRefRowMapper;
	}

	/**
	 * Creates a mapper for one SIP UUID. The available-capacity query for that UUID runs once, at
	 * creation, and its map is captured by every row. The three empty maps are only defaults:
	 * getServiceInterfacePoint runs in individual mode and fetches the DSR connection and spec
	 * data again for each row.
	 */
	public RowMapper<TapiCommonContextServiceInterfacePoint> getTapiCommonServiceInterfacePointRowMapper(final Map<String, Map<String,String>> profileCache, TapiObjectDepthEnumType aInDepthEnum, String uuid) 
	{
		Map<String, HashMap<String, String>> capacityMap = getAvailableCapacity(uuid);
		// getServiceInterfacePoint reassigns its own parameters instead of filling these maps, so
		// they stay empty for the whole life of the mapper.
		Map<String, String> lDsrTpidList = new HashMap<String, String>();
		Map<String, HashMap<String, String>> otsiAndMcSpecDetails= new HashMap<String, HashMap<String, String>>();
		Map<String, HashMap<String, String>> eneOtsiAndMcSpecDetails= new HashMap<String, HashMap<String, String>>();
		
		return new RowMapper<TapiCommonContextServiceInterfacePoint>() {
			@Override
			public TapiCommonContextServiceInterfacePoint mapRow(ResultSet rs, int row) 
			{

				try {
					// Passing null as the LCC frequency map means the och branch never tries the
					// LCC source; it goes straight from the spec maps to the frequency column.
					TapiCommonContextServiceInterfacePoint sip = getServiceInterfacePoint(rs, true, capacityMap, profileCache, aInDepthEnum,lDsrTpidList,otsiAndMcSpecDetails,eneOtsiAndMcSpecDetails, null);
					if(sip!=null)
						return sip;
					// getServiceInterfacePoint returns null after any failure it catches. An empty
					// SIP is returned here instead, so a failed row still yields an object.
					return new TapiCommonContextServiceInterfacePoint();
				} catch (Exception e) {
					// Reached only for exceptions thrown outside getServiceInterfacePoint's own
					// catch blocks; the row then maps to null.
					logger.error("Exception in SipRowMapper: {}",e.getMessage());
					return null;
				}
								
			}
		};
	}
	
	/**
	 * Converts the current result set row into one SIP. The row must carry every column read
	 * below; a missing column, an unknown enum name or a parse failure ends in a catch block and a
	 * null result. With isIndividual set, the DSR and spec data are queried for this row and
	 * replace the passed maps. Otherwise the maps prefetched by processingSipDetailsAsync are
	 * used. A depth above DEPTH_1 fills in full values; at lower depth, empty objects only mark
	 * which parts exist.
	 */
	public TapiCommonContextServiceInterfacePoint getServiceInterfacePoint(ResultSet rs, boolean isIndividual,Map<String, HashMap<String, String>> capacityMap, final Map<String, Map<String,String>> profileCache, TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lDsrTpidList,Map<String, HashMap<String, String>> sipSpecDetails,Map<String, HashMap<String, String>> eneSipSpecDetails, Map<String, HashMap<String, String> > lFreqFromlccMap) {
		TapiCommonContextServiceInterfacePoint sip =null;

		try {
			sip =new TapiCommonContextServiceInterfacePoint();
			String effectiverate = rs.getString("EFFECTIVERATE");
			String sipUuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
			String layerProtocolQualifier = rs.getString("LAYERPROTOCOLQUALIFIER");
			// Spec entry for this SIP, found early only in individual mode. The OTU and och
			// branches below look it up in the maps when it is still null.
			HashMap<String,String> lSipSpecMap=null;
			if(isIndividual)
			{
				// This query for the row replaces the passed DSR map. A blank TPID or a failed
				// query gives null, which skips the connection parsing below.
				lDsrTpidList = getAvailableCapacityForDsr(rs.getString("TPID"));
				// Only qualifiers containing OTU, or a qualifier equal to och, carry spectrum
				// data, so every other rate skips both spec queries.
				if((layerProtocolQualifier.contains("OTU")) || (layerProtocolQualifier.equalsIgnoreCase("och")))
				{
					// The main spec query runs first; the Ene query runs only when the main query
					// returns nothing.
					sipSpecDetails = getSipOtsiOrMCFrequency(Boolean.TRUE,sipUuid,null);
					if(sipSpecDetails!=null && !sipSpecDetails.isEmpty())
					{
						lSipSpecMap= sipSpecDetails.get(sipUuid);
						// populateTpParam may add a "19=" frequency pair to the entry in place, so
						// later parsing finds a frequency even when the TP parameters had none.
						populateTpParam(lSipSpecMap);
					}						
					else
					{		
						eneSipSpecDetails = getEneSipOtsiOrMCFrequency(Boolean.TRUE,sipUuid,null,false,null);
						if(eneSipSpecDetails!=null && !eneSipSpecDetails.isEmpty())
						{
							lSipSpecMap= eneSipSpecDetails.get(sipUuid);
							populateTpParam(lSipSpecMap);
						}
					}
				}	
			}
			// Stays empty when the column is blank. getSupportedQualifier then matches no layer
			// protocol and returns an empty set.
			String layerProtocol = "";
			if (StringUtils.isNotEmpty(rs.getString("LAYERPROTOCOL"))) {
				// valueOf throws IllegalArgumentException for a name that is not a constant, and
				// the first catch block turns that into a null SIP.
				TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.valueOf(rs.getString("LAYERPROTOCOL"));
				sip.setLayerProtocolName(tapiCommonLayerProtocolName);
				layerProtocol = tapiCommonLayerProtocolName.name();
			}
			
			List<TapiCommonNameAndValue> listTapiCommonNameAndValue = new ArrayList<>();
			String capability = rs.getString("capability");
			String connectionRate =null;
			String connectionid =null;			
			// The map is keyed by TPID and holds only connections of rate 200 or 101, so other
			// SIPs keep a null connection id and rate.
			if(lDsrTpidList!=null && !lDsrTpidList.isEmpty())
			{
				// value has the form "<connectionid>-<connectionrate>"
				String connectionParam=lDsrTpidList.get(rs.getString("TPID"));
				if(hasText(connectionParam))
				{					
					// Example: "4711-200" gives connection id 4711 and rate 200. A value with more
					// or fewer than one dash leaves both null.
					String[] param = connectionParam.split("-");
					if(param!=null && param.length==2)
					{
						connectionid=param[0];
						connectionRate=param[1];
					}
				}						
			}
			// A depth above DEPTH_1 builds full content; the else branch further down builds only
			// marker objects.
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
				// The SIP name joins the NE name and the TP name with a colon, for example
				// "NE1:1-1-3".
				listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("SIP_NAME", rs.getString("NENAME").concat(":").concat(rs.getString("TPNAME"))));
				listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("SIGNAL_TYPE", rs.getString("EFFECTIVERATE")));
				// The inventory id is built from the TP name, NE name, slot info and NE type
				// through tapiCommonUtil.
				String inventoryId = new StringBuilder().append(tapiCommonUtil.prepareInventoryID(rs.getString("TPNAME"), rs.getString("NENAME"), rs.getString("SLOTINFO"), rs.getString("NE_TYPE"))).toString();
				listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("INVENTORY_ID",inventoryId));
				sip.setName(listTapiCommonNameAndValue);
				// The qualifier column holds a comma separated list of raw rates, and each rate is
				// mapped through getSupportedQualifier together with the layer protocol, PSD mode
				// and NE type.
				sip.setSupportedLayerProtocolQualifier(new ArrayList<>(getSupportedQualifier(
						new LinkedList<String>(Arrays.asList(rs.getString("LAYERPROTOCOLQUALIFIER").split(","))),
						layerProtocol, rs.getString("PSD_MODE"), rs.getString("NE_TYPE"),rs.getString("EFFECTIVERATE"))));

				// && binds tighter than ||, so this is true for a DSR connection of rate 200 or
				// for capability 32. Both cases report zero available capacity.
				if (hasText(connectionRate) && "200".equals(connectionRate) || hasText(capability) && "32".equals(capability)) 
				{
					// The capacity objects sit one level below the SIP, so they receive one depth
					// level less.
					prepareAvailableCapacityDetails(sip, aInDepthEnum.decrement(), layerProtocolQualifier, capability,effectiverate);
				}
				else 
				{
					// Only ODU and OTSIGTunnel qualifiers take capacity from the capacity map or
					// the profile cache; other rates rely on the total capacity fallback below.
					if (layerProtocolQualifier.contains("ODU") || layerProtocolQualifier.contains("OTSIGTunnel")) 
					{
						if (capacityMap != null && capacityMap.size() > 0) 
						{							
							if (capacityMap.get(sipUuid) != null) 
							{
								// A capacity row for this UUID gives the available capacity and,
								// through its connection id, the profile used for OTSIGTunnel
								// totals.
								prepareCapacityDetails(capacityMap.get(sipUuid), layerProtocolQualifier, sip, profileCache, aInDepthEnum.decrement(),effectiverate);
							} 
							else {
								// Without a capacity row only total potential capacity is set. The
								// depth is passed undecremented here, so the value itself appears
								// only above DEPTH_2.
								prepareCapacityDetailsForODU(connectionid,  layerProtocolQualifier, sip,profileCache,aInDepthEnum,effectiverate);
							}

						} 
						else
						{
							prepareCapacityDetailsForODU(connectionid, layerProtocolQualifier, sip,profileCache,aInDepthEnum,effectiverate);
						}
					}
				}
				// Fallback for any SIP still lacking a total. The capability test reduces to
				// capability not being "32", an empty capability included. For example, a single
				// ODU2 qualifier takes the ODU2 rate property, converted to KBPS.
				if ((sip.getTotalPotentialCapacity() == null)
						&& ((StringUtils.isEmpty(capability))
								|| (StringUtils.isNotEmpty(capability) && !"32".equals(capability)))) {
					TapiCommonCapacity totalCapacity = new TapiCommonCapacity();
					TapiCommonCapacityValue totalCapacityValue = new TapiCommonCapacityValue();
					// A null connection id and a null profile cache make an OTSIGTunnel qualifier
					// use its effective rate's property instead of profile counts.
					Integer totalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier, null, null,effectiverate);
					if (totalPotentialCapacity != null) {
						totalCapacityValue.setValue(totalPotentialCapacity);
						totalCapacityValue.setUnit(TapiCommonCapacityUnit.KBPS);
						totalCapacity.setTotalSize(totalCapacityValue);
						sip.setTotalPotentialCapacity(totalCapacity);
					}
				}
				// A qualifier containing OTU gets an OTSi spec. The entry is taken from the main
				// spec map first, and from the Ene map when it is missing or empty.
				if(layerProtocolQualifier.contains("OTU"))
				{
					if(lSipSpecMap==null)
					{
						// In bulk mode lSipSpecMap is still null at this point, and the prefetched
						// maps supply it.
						lSipSpecMap= sipSpecDetails.get(sipUuid);
					}
					if(lSipSpecMap==null || lSipSpecMap.isEmpty())
					{
						lSipSpecMap= eneSipSpecDetails.get(sipUuid);
					}
					if(lSipSpecMap!=null && !lSipSpecMap.isEmpty())
					{
						// The spec builder returns null when it finds nothing, so the field stays
						// unset.
						sip.setOtsiServiceInterfacePointSpec(populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(lSipSpecMap,aInDepthEnum));
					}
					
				}
				// Media channel spec sources, in order of preference: the main spec map, the Ene
				// spec map, the LCC frequency map (bulk mode only), the row's frequency column,
				// and finally the fixed C and L bands.
				if(layerProtocolQualifier.equalsIgnoreCase("och"))
				{
					if(lSipSpecMap==null)
					{
						lSipSpecMap= sipSpecDetails.get(sipUuid);
					}
					if(lSipSpecMap==null || lSipSpecMap.isEmpty() )
					{
						lSipSpecMap= eneSipSpecDetails.get(sipUuid);
					}
					// The LCC map is consulted only when neither spec map has an entry for this
					// UUID.
					HashMap<String, String> lSipSpecMapFromLcc = null;
					if((lSipSpecMap==null || lSipSpecMap.isEmpty()))
					{
						if(lFreqFromlccMap!=null && !lFreqFromlccMap.isEmpty()) {
							lSipSpecMapFromLcc= lFreqFromlccMap.get(sipUuid);
						}
						
					}
					String frequency=rs.getString("frequency");
					if(lSipSpecMap!=null && !lSipSpecMap.isEmpty())
					{
						// The TP name decides whether the port counts as fixed, which controls how
						// the supportable spectrum is derived.
						sip.setMediaChannelServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(lSipSpecMap,rs.getString("TPNAME"),aInDepthEnum));
					}
					else if(lSipSpecMapFromLcc!=null && !lSipSpecMapFromLcc.isEmpty()) 
					{
						sip.setMediaChannelServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecFromLcc(lSipSpecMapFromLcc,rs.getString("TPNAME"),aInDepthEnum));

					}
					else if(hasText(frequency))
					{
						// Only the frequency column is known here, so only a supportable band is
						// built and no occupied spectrum.
						sip.setMediaChannelServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(frequency,aInDepthEnum));
					}
					else
					{
						// With no frequency data at all, the spec lists both fixed bands.
						sip.setMediaChannelServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(aInDepthEnum));
					}
					
				}
			}				
			else 
			{
				// Shallow depth gives an empty name list, an empty qualifier list, and bare
				// objects whose presence only signals that capacity or a spec exists.
				sip.setName(listTapiCommonNameAndValue);
				// Non-ODU rates get an empty available capacity only in the same case used at full
				// depth: rate 200 or capability 32.
				if (!layerProtocolQualifier.contains("ODU") && !layerProtocolQualifier.contains("OTSIGTunnel")) {
					if (hasText(connectionRate) && "200".equals(connectionRate)
							|| hasText(capability) && "32".equals(capability)) {
						sip.setAvailableCapacity(new TapiCommonCapacity());
					}
				} else {
					// An empty available capacity marks that the capacity map holds a row for this
					// UUID.
					if (capacityMap != null && capacityMap.size() > 0) {
						if (capacityMap.get(sipUuid) != null) {
							sip.setAvailableCapacity(new TapiCommonCapacity());

						}

					}
					// Sets total potential capacity only when getTotalPotentialCapacity yields a
					// value; the size inside it is filled only for depths above DEPTH_1.
					prepareCapacityDetailsForODU(connectionid,  layerProtocolQualifier, sip,profileCache,aInDepthEnum.decrement(),effectiverate);
				}				
				sip.setSupportedLayerProtocolQualifier(new ArrayList<String>());				
				// An empty OTSi spec marks that either prefetched map has spec data for this UUID.
				if(layerProtocolQualifier.contains("OTU"))
				{
					Map<String, String> lMap= sipSpecDetails.get(sipUuid);
					if(lMap==null || lMap.isEmpty())
					{
						lMap= eneSipSpecDetails.get(sipUuid);
					}
					if(lMap!=null && !lMap.isEmpty())
					{
						sip.setOtsiServiceInterfacePointSpec(new TapiPhotonicMediaOtsiServiceInterfacePointSpec());
					}						
				}
				// An empty media channel spec marks spec data, or a frequency on a TP whose
				// effective rate is OCH.
				if(layerProtocolQualifier.equalsIgnoreCase("och"))
				{
					Map<String, String> lMap= sipSpecDetails.get(sipUuid);
					String  frequency=rs.getString("frequency");
					if(lMap==null || lMap.isEmpty())
					{
						lMap= eneSipSpecDetails.get(sipUuid);
					}
					if(lMap!=null && !lMap.isEmpty())
					{
						sip.setMediaChannelServiceInterfacePointSpec(new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec());
					}
					else if(hasText(frequency) && "OCH".equalsIgnoreCase(effectiverate))
					{
						sip.setMediaChannelServiceInterfacePointSpec(new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec());						
					}					
				}
			}
			sip.setUuid(sipUuid);
			EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
			// prepareAdminstate normalises the raw column. A null result makes both admin and
			// operational state fall back to the fixed key "OOS-AUMA".
			String adminState=tapiCommonUtil.prepareAdminstate(rs.getString("admin_state"));
			sip.setAdministrativeState(adminState==null?TapiCommonAdministrativeState.fromValue(enumValueMapper
					.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").toString()): TapiCommonAdministrativeState
					.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
							adminState).toString()));
			// Operational state is derived from the same admin state value through a different
			// mapper, not from a separate column.
			enumValueMapper = new TapiOperationalStateMapper();
			sip.setOperationalState(adminState==null?TapiCommonOperationalState
					.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").toString()): TapiCommonOperationalState
					.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
							adminState).toString()));
			enumValueMapper = new TapiLifecycleStateMapper();
			// Lifecycle state always comes from the fixed key "4", whatever the row holds.
			sip.setLifecycleState(TapiCommonLifecycleState
					.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "4").toString()));
			enumValueMapper = new TapiCommonPortDirectionMapper();
			// The port role wins when present; otherwise the TP direction column is mapped through
			// the same mapper.
			if(rs.getString("TPPORTROLE")!=null){
				TapiCommonPortDirection tapiCommonPortDirection = TapiCommonPortDirection
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPPORTROLE")).toString());
				sip.setDirection(tapiCommonPortDirection);
			}else{
				TapiCommonPortDirection tapiCommonPortDirection = TapiCommonPortDirection
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPDIRECTION")).toString());
				sip.setDirection(tapiCommonPortDirection);
			}
			
		
		} 
		catch(IllegalArgumentException ie)
		{
			logger.warn("Illegal argument exception in SipRowMapper:{}", ie);
			return null;
		}
		catch (SQLException ex) {
			logger.warn("SQLException in SipRowMapper:{}", ex);
			logger.debug("SQLException occurred while fetching SIP information " + ex.getMessage());
			return null;
		} catch (Exception e) {
			logger.warn("Exception in SipRowMapper:{}", e);
			logger.debug("Exception occurred while fetching SIP information " + e.getMessage());
			return null;
		}
		return sip;
	}
	/**
	 * Makes sure the entry's TPPARAM carries a frequency pair "19=<value>", fetching the value
	 * from LCC data by the entry's connection id, and changes the map in place. A TPPARAM that
	 * mentions neither 19 nor 774 gets ",19=<value>" appended, so "1553=1.25" becomes
	 * "1553=1.25,19=9350.0". A null TPPARAM becomes "19=" followed by the lookup result. An empty
	 * TPPARAM is left as it is.
	 */
	public void populateTpParam(HashMap<String, String> lMap)
	{
		if(lMap!=null && !lMap.isEmpty())
		{
			String tpparam = lMap.get("TPPARAM");
			// The test looks for substrings of the whole text, so a value that contains 19 or 774
			// also skips the lookup.
			if(hasLength(tpparam) && !tpparam.contains("19") && !tpparam.contains("774"))
			{
				String connectionid = lMap.get("connectionid");
				String frequency = getIndividualFrequencyForLcc(connectionid);
				if(hasText(frequency))
				{
					// Appended only when the lookup returns text, so a missing LCC frequency
					// leaves TPPARAM unchanged.
					tpparam=tpparam.concat(",19="+frequency);
					lMap.put("TPPARAM", tpparam);
				}
			}
			else if (tpparam == null){
				String connectionid = lMap.get("connectionid");
				String frequency = getIndividualFrequencyForLcc(connectionid);
				tpparam="19=" + frequency;
				lMap.put("TPPARAM", tpparam);
			}
		}
	}

	/**
	 * Builds the media channel spec from a spec entry and returns null when the entry has no
	 * TPPARAM text. Above DEPTH_2 the pool gets occupied and supportable bands. At DEPTH_2 an
	 * empty pool is returned. When the deeper parsing finds no band, the fixed C and L band spec
	 * is returned instead.
	 */
	private TapiPhotonicMediaMediaChannelServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(Map<String, String> lMap, String portName, TapiObjectDepthEnumType aInDepthEnum) 
	{
		String lTpParam=lMap.get("TPPARAM");
		if(hasText(lTpParam)) 
		{			
			// A fixed port reports its occupied band as supportable. A tunable port gets the whole
			// C, L or CWDM range around its frequency.
			boolean fixedFlag = validateFixedPort(portName);
			TapiPhotonicMediaMediaChannelServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec= new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec();
			TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
			{
				lTapiPhotonicMediaMediaChannelPoolCapabilityPac = getTapiPhotonicMediaMediaChannelPoolCapabilityPac(lMap, lTpParam, fixedFlag);				
			}
			if(aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2))
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
			
			// Both lists stay null when TPPARAM holds no usable frequency, for example when it
			// holds only a grid step pair.
			if(lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getOccupiedSpectrum()==null &&  lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getSupportableSpectrum()==null)
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec=populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(aInDepthEnum);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
			else
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
		}
		return null;
	}
	
	/**
	 * Turns TPPARAM and the spectrum width into a pool with occupied and supportable spectrum. The
	 * primary band comes from LFRE and UFRE, and the optional second band from DLFRE and DUFRE.
	 * For a fixed port each band is also supportable; for a tunable port the supportable band is
	 * derived from the raw 19 or 774 value. A pool with neither list set means that no primary
	 * band could be computed.
	 */
	public TapiPhotonicMediaMediaChannelPoolCapabilityPac getTapiPhotonicMediaMediaChannelPoolCapabilityPac(Map<String, String> lMap, String lTpParam, boolean fixedFlag) {
		TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
		// The spectrum width, in MHz, sets how far each band reaches on either side of its centre
		// frequency.
		HashMap<String,String> lFreqMap =  populateFrequencyDetails(lTpParam,lMap.get("spectrumwidth"));
		if(lFreqMap!=null && !lFreqMap.isEmpty())
		{
			String lowerFreq = lFreqMap.get("LFRE");
			String upperFreq = lFreqMap.get("UFRE");
			String dualLowerFreq = lFreqMap.get("DLFRE");
			String dualUpperFreq = lFreqMap.get("DUFRE");
			String cGridType = lFreqMap.get("CWDM");
			// A dual band is considered only when a primary band exists, so a TPPARAM holding only
			// a 774 pair yields an empty pool.
			if(hasText(lowerFreq) && hasText(upperFreq))
			{
				String gridStep = lFreqMap.get("gridtype");
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
				List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList<>();
				TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(lowerFreq,upperFreq,gridStep,cGridType);
				occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
				if(fixedFlag) {
					supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
				}
				else
				{
					String frequency = lFreqMap.get("rfrequency");
					if(hasText(frequency)) {
						// Flag TRUE asks for a CWDM band of plus and minus 10 nm, or for the whole
						// C or L band when the value has a dot. A dotted value outside both bands
						// gives null and adds no supportable entry.
						lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency,Boolean.TRUE);
						if(lTapiPhotonicMediaCentralFrequencyBand!=null) {
							supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
						}
					}
					
				}
				if(hasText(dualLowerFreq) && hasText(dualUpperFreq))
				{
					lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(dualLowerFreq,dualUpperFreq,gridStep,cGridType);
					occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);	
					if(fixedFlag) {
						supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
					}
					else
					{
						String frequency = lFreqMap.get("tfrequency");
						if(hasText(frequency)) {
							lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency,Boolean.TRUE);
							if(lTapiPhotonicMediaCentralFrequencyBand!=null) {
								supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
							}
						}
					}
				}
				lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
				// Left null rather than empty, so callers can test both lists for null.
				if(supportableSpectrum!=null && !supportableSpectrum.isEmpty()) {
					lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(supportableSpectrum);
				}
			}
		}
		return lTapiPhotonicMediaMediaChannelPoolCapabilityPac;
	}

	// a port is fixed when the last '-' separated part of its name is numeric
	private boolean validateFixedPort(String portName) {
		if(hasText(portName)) {
			String[] port = portName.split("-");
			// Example: "1-1-5-3" ends in "3" and counts as fixed, while "1-1-L1" does not; a blank
			// name is never fixed.
			return (port[port.length-1].matches("-?\\d+"));
		}
		return false;
	}
	
	
	/**
	 * Builds the OTSi spec from TPPARAM text. Above DEPTH_2 it fills central frequency bands,
	 * modulation and application identifier. At DEPTH_2 it returns an empty capability. A deeper
	 * call that finds nothing returns null, as does a missing TPPARAM.
	 */
	private TapiPhotonicMediaOtsiServiceInterfacePointSpec populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(
			Map<String, String> lMap, TapiObjectDepthEnumType aInDepthEnum) {
		String lTpParam = lMap.get("TPPARAM");
		if (hasText(lTpParam)) {
			TapiPhotonicMediaOtsiServiceInterfacePointSpec lTapiPhotonicMediaOtsiServiceInterfacePointSpec = new TapiPhotonicMediaOtsiServiceInterfacePointSpec();
			TapiPhotonicMediaOtsiCapabilityPac lTapiPhotonicMediaOtsiCapabilityPac = new TapiPhotonicMediaOtsiCapabilityPac(); 
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				HashMap<String, String> lFreqMap= populateFrequencyDetails(lTpParam,lMap.get("spectrumwidth"));
				if (lFreqMap != null && !lFreqMap.isEmpty()) {
					String lowerFreq = lFreqMap.get("LFRE");
					String upperFreq = lFreqMap.get("UFRE");
					String dualLowerFreq = lFreqMap.get("DLFRE");
					String dualUpperFreq = lFreqMap.get("DUFRE");
					String modulationTechnique = lFreqMap.get("modulationTechnique");
					String cGridType = lFreqMap.get("CWDM");
					// The second band is added only after a primary band, as in the media channel
					// pool.
					if (hasText(lowerFreq) && hasText(upperFreq)) {
						List<TapiPhotonicMediaCentralFrequencyBand> supportableCentralFrequencySpectrumBand = new ArrayList<>();
						String gridStep=lFreqMap.get("gridtype");
						supportableCentralFrequencySpectrumBand
								.add(populateTapiPhotonicMediaCentralFrequencyBand(lowerFreq, upperFreq,gridStep,cGridType));
						if (hasText(dualLowerFreq) && hasText(dualUpperFreq)) {
							supportableCentralFrequencySpectrumBand.add(populateTapiPhotonicMediaCentralFrequencyBand(
									dualLowerFreq, dualUpperFreq,gridStep,cGridType));
						}
						lTapiPhotonicMediaOtsiCapabilityPac.setSupportableCentralFrequencySpectrumBand(supportableCentralFrequencySpectrumBand);
					}
					// The modulation text comes from the 1336 pair; without that pair no
					// modulation list is set.
					if (hasText(modulationTechnique)) {
						lTapiPhotonicMediaOtsiCapabilityPac.setSupportableModulation(prepareModulationEnum(modulationTechnique));
					}
					// Null when the entry has neither a wave shape nor a phase encoding.
					lTapiPhotonicMediaOtsiCapabilityPac.setSupportableApplicationIdentifier(populateApplicationIdentifier(lMap));	
					
				}
			}
			if (aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2)) {
				lTapiPhotonicMediaOtsiServiceInterfacePointSpec.setOtsiCapability(lTapiPhotonicMediaOtsiCapabilityPac);
				return lTapiPhotonicMediaOtsiServiceInterfacePointSpec;	
			}			
			if (lTapiPhotonicMediaOtsiCapabilityPac.getSupportableApplicationIdentifier() == null
					&& lTapiPhotonicMediaOtsiCapabilityPac.getSupportableCentralFrequencySpectrumBand() == null && lTapiPhotonicMediaOtsiCapabilityPac.getSupportableModulation() == null)
				return null;
			else {
				lTapiPhotonicMediaOtsiServiceInterfacePointSpec.setOtsiCapability(lTapiPhotonicMediaOtsiCapabilityPac);				
				return lTapiPhotonicMediaOtsiServiceInterfacePointSpec;
			}
		}
		return null;
	}


	/**
	 * Returns one PROPRIETARY identifier built from the wave shape and phase encoding, or null
	 * when both are blank.
	 */
	private List<TapiPhotonicMediaApplicationIdentifier> populateApplicationIdentifier(Map<String, String> lMap) {
		String waveShape=lMap.get("WAVESHAPE");
		String phaseEncoding=lMap.get("PHASEENCODING");
		if(!hasText(waveShape) && !hasText(phaseEncoding))
			return null;
		
		List<TapiPhotonicMediaApplicationIdentifier> lList = new ArrayList<>();
		TapiPhotonicMediaApplicationIdentifier lApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
		lApplicationIdentifier.setApplicationCode(populateApplicationCode(lMap.get("WAVESHAPE"),lMap.get("PHASEENCODING")));
		lApplicationIdentifier.setApplicationIdentifierType(TapiPhotonicMediaApplicationIdentifierType.PROPRIETARY);
		lList.add(lApplicationIdentifier);
		return lList;
	}

	/**
	 * Starts from a fixed prefix, then appends "-<WaveShape>" with only the first letter upper
	 * case and "-<phaseEncoding>" as stored. For example, wave shape "SQUARE" with phase encoding
	 * "DP" adds "-Square-DP".
	 */
	private String populateApplicationCode(String waveShape ,String phaseEncoding) {
		String applicationCode="C04121";
		if(hasText(waveShape))
		{
			applicationCode=applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
		}
		if(hasText(phaseEncoding))
		{
			applicationCode=applicationCode.concat("-"+phaseEncoding);
		}
		return applicationCode;
	}

	/**
	 * The edge strings must be integers in MHz. A non-numeric value throws NumberFormatException,
	 * which reaches the SIP builder's catch block and drops the SIP.
	 */
	private TapiPhotonicMediaCentralFrequencyBand populateTapiPhotonicMediaCentralFrequencyBand(String lowerFreq,String upperFreq,String gridStep, String cGridType) {
		TapiPhotonicMediaCentralFrequencyBand centralFrequencyBand = new TapiPhotonicMediaCentralFrequencyBand();
		centralFrequencyBand.setLowerCentralFrequency(Integer.parseInt(lowerFreq));
		centralFrequencyBand.setUpperCentralFrequency(Integer.parseInt(upperFreq));		
		TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		// The grid type follows the CWDM flag written by populateFrequency. Granularity is set
		// only for a grid step of exactly "1.25"; any other step leaves it unset.
		if("TRUE".equals(cGridType)) {
			lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.CWDM);
		}
		else {
			lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
		}
		if("1.25".equals(gridStep)) {
			lTapiPhotonicMediaFrequencyConstraint.setAdjustmentGranularity(TapiPhotonicMediaAdjustmentGranularity.G_1_25GHZ);
		}
		
		centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
		return centralFrequencyBand;
	}
	
	/**
	 * Works like the central frequency version, but fills the lower and upper frequency of a
	 * spectrum band.
	 */
	private TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(String lowerFreq,String upperFreq,String gridStep, String cGridType) {
		TapiPhotonicMediaSpectrumBand centralFrequencyBand = new TapiPhotonicMediaSpectrumBand();
		centralFrequencyBand.setLowerFrequency(Integer.parseInt(lowerFreq));
		centralFrequencyBand.setUpperFrequency(Integer.parseInt(upperFreq));		
		TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		if("TRUE".equals(cGridType)) {
			lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.CWDM);
		}
		else {
			lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
		}
		if("1.25".equals(gridStep)) {
			lTapiPhotonicMediaFrequencyConstraint.setAdjustmentGranularity(TapiPhotonicMediaAdjustmentGranularity.G_1_25GHZ);
		}
		
		centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
		return centralFrequencyBand;
	}


	// tpParam is a comma separated list of "<parameter id>=<value>" pairs
	private HashMap<String, String> populateFrequencyDetails(String tpParam, String spectrumwidth) {
		// Keys in the result: gridtype (from id 1553), rfrequency (19), tfrequency (774),
		// modulationTechnique (1336), spectrumwidth, and the band edges written by
		// populateFrequency. Pairs that do not split into exactly two parts are skipped, and a
		// later pair with the same id overwrites an earlier one.
		HashMap<String, String> lMap= new HashMap<>();
		String frequency=null;
		String dualFrequency=null;
		String gridtype = null;
		String modulationTechnique = null;
		if(hasText(tpParam))
		{
			String[] tpParamList=tpParam.split(",");
			for(String tParam:tpParamList) {
				String[] lParam = tParam.split("=");
				if (lParam!= null && lParam.length == 2) {
					if ("1553".equals(lParam[0])) {
						gridtype = lParam[1];
						lMap.put("gridtype", gridtype);
					}
					if ("19".equals(lParam[0])) {
						frequency = lParam[1];
						lMap.put("rfrequency", frequency);
					}
					if ("774".equals(lParam[0])) {
						dualFrequency = lParam[1];
						lMap.put("tfrequency", dualFrequency);
					}
					if ("1336".equals(lParam[0])) {
						modulationTechnique = lParam[1];
						lMap.put("modulationTechnique", modulationTechnique);
					}
					// spectrumwidth is copied only while some well-formed pair exists, so a
					// TPPARAM without any leaves it out.
					if(hasText(spectrumwidth)) {
						lMap.put("spectrumwidth", spectrumwidth);
					}
				}
			}		
		}
		// Two different frequencies give a primary and a dual band. Equal values, as in
		// "19=9350.0,774=9350.0", give only the primary band. A lone 774 fills only the dual keys.
		if(hasText(frequency) && hasText(dualFrequency) && !frequency.equals(dualFrequency))
		{
			populateFrequency(frequency,lMap,Boolean.TRUE);
			populateFrequency(dualFrequency, lMap, Boolean.FALSE);
		}		
		else if(hasText(frequency))
		{
			populateFrequency(frequency,lMap,Boolean.TRUE);			
		}
		else if(hasText(dualFrequency))
		{
			populateFrequency(dualFrequency,lMap,Boolean.FALSE);
		}
		return lMap;
	}
	
	/**
	 * Writes band edges in MHz into lMap, under LFRE and UFRE when flag is true or under DLFRE and
	 * DUFRE otherwise, and sets CWDM to "TRUE" or "FALSE". A value with a dot is read as an offset
	 * that gives the centre frequency, and is widened by half the spectrum width on each side. A
	 * value without a dot is read as a wavelength. Any parse failure is logged and leaves the map
	 * without band keys.
	 */
	public void populateFrequency(String frequency,HashMap<String, String> lMap,Boolean flag) {
		// The speed of light in m/s times 1000, so dividing it by a wavelength in nm gives MHz.
		double light_speed = 299792458*1000d;
		double spectrumwidth = 0;
		logger.debug("Frequency Value :{}", frequency);
		try {
			if (lMap.get("spectrumwidth") != null) {
				// A missing width stays 0, which makes the lower and upper edges equal to the
				// centre.
				spectrumwidth = Float.parseFloat(lMap.get("spectrumwidth"));
			}
			if (frequency.contains(".")) {
				float freq = Float.parseFloat(frequency);
				// centre frequency in THz
				double value1 = (10000 + (freq)) / 100.0 ;
				// half of the spectrum width, converted from MHz to THz
				double value2 = (spectrumwidth / 1000000 / 2)   ;
				// band edges in MHz
				Integer lowerFreq = (int) Math.round((value1 - (value2)) * 1000000);
				// Example: frequency 9350.0 with spectrum width 50000 gives a centre of 193.5 and
				// a half width of 0.025, so the edges are 193475000 and 193525000.
				Integer upperFreq = (int) Math.round((value1 + (value2)) * 1000000);
				if (flag) {
					lMap.put("LFRE", String.valueOf(lowerFreq));
					lMap.put("UFRE", String.valueOf(upperFreq));
				} else {
					lMap.put("DLFRE", String.valueOf(lowerFreq));
					lMap.put("DUFRE", String.valueOf(upperFreq));
				}
				lMap.put("CWDM", "FALSE");
			}

			else {
				// CWDM wavelength in nm, band of +/- 10 nm
				int input = Integer.parseInt(frequency);
				// Example: wavelength 1551 gives 299792458000/1541 ≈ 194544100 and
				// 299792458000/1561 ≈ 192051543. The variables are named after the wavelength, so
				// they are swapped below to keep LFRE the smaller frequency.
				Integer lowerFreq = (int) Math.round(light_speed / (input - 10));
				Integer upperFreq = (int) Math.round(light_speed / (input + 10));
				if (flag) {
					lMap.put("LFRE", String.valueOf(upperFreq));
					lMap.put("UFRE", String.valueOf(lowerFreq));
				} else {
					lMap.put("DLFRE", String.valueOf(upperFreq));
					lMap.put("DUFRE", String.valueOf(lowerFreq));
				}
				lMap.put("CWDM", "TRUE");
			}
		} catch (Exception e) {
			logger.error("Exception while fetching frequency details:{}", e);
		}

	}

	/**
	 * Returns total potential capacity in KBPS, or null. An effective rate of OS always gives
	 * null. OTSIGTunnel qualifiers use the connection's profile when a cache is given, and the
	 * effective rate's property otherwise. Other qualifiers pick an ODU rate property, or use the
	 * qualifier itself as the key.
	 */
	private Integer getTotalPotentialCapacity(String layerRate, String connectionId, Map<String, Map<String,String>> profileCache, String effectiverate) 
	{
		String totalCapacity = null;
		if(!StringUtils.isEmpty(effectiverate) && "OS".equalsIgnoreCase(effectiverate))
			return null;
		if (layerRate.contains("OTSIGTunnel")) {

			if (profileCache != null && !profileCache.isEmpty()) {
				Integer otsig_count = null;
				Integer noOfCarrier = null;
				Map<String, String> profileMap = profileCache.get(connectionId);
				if (null != profileMap && profileMap.size() > 0) {
					// otsig_count is stored as "0" for a SQL NULL, because getProfileCache writes
					// it from getInt.
					otsig_count = Integer.parseInt(profileMap.get("otsig_count"));
					noOfCarrier = Integer.parseInt(profileMap.get("noOfCarrier"));
					// Example: 2 OTSiG and 2 carriers give a count of 4; with an OTU4 rate of
					// "100_GBPS" the result is 4 × 100000000 = 400000000 KBPS. A count of 0 skips
					// the product, and the method then returns 0.
					if (otsig_count != null && otsig_count > 0 && noOfCarrier > 0) {
						otsig_count = otsig_count * noOfCarrier;
					}
				}
				totalCapacity = tapiCapacityRateProperties.get("OTU4");
				// When the connection has no profile entry, the effective rate's own property is
				// used instead.
				if (otsig_count == null) {
					if (!StringUtils.isEmpty(effectiverate) && !"OS".equalsIgnoreCase(effectiverate)){
						totalCapacity = tapiCapacityRateProperties.get(effectiverate);
						if (totalCapacity != null) {
							return toKbps(totalCapacity);
						}
						return null;
					}
					else
					{
						return null;
					}
				} else {
					Integer otu4Capacity = toKbps(totalCapacity);
					return otu4Capacity == null ? null : otu4Capacity * otsig_count;
				}
				
			} 
			else {
				// An empty effective rate here falls through to the final conversion with no
				// value, and the method returns null.
				if (!StringUtils.isEmpty(effectiverate) && !"OS".equalsIgnoreCase(effectiverate)){
					totalCapacity = tapiCapacityRateProperties.get(effectiverate);
					if (totalCapacity != null) {
						return toKbps(totalCapacity);
					}
					return null;
				}
			}
			
		} else if (layerRate.contains(",")) {

			// A comma list picks the highest ODU rate present, tested from ODU4 down to ODU0; for
			// example "ODU0,ODU2" uses the ODU2 property. A list without any ODU rate leaves the
			// total null.
			Set<String> layerRateSet = new HashSet<>(Arrays.asList(layerRate.split(",")));
			if (layerRateSet.contains("ODU4")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU4");
			} else if (layerRateSet.contains("ODU3E2")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU3e2");
			} else if (layerRateSet.contains("ODU3")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU3");
			} else if (layerRateSet.contains("ODU2E")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU2e");
			} else if (layerRateSet.contains("ODU2")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU2");
			} else if (layerRateSet.contains("ODU1")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU1");
			} else if (layerRateSet.contains("ODU0")) {
				totalCapacity = tapiCapacityRateProperties.get("ODU0");
			}

		} else if (layerRate.equalsIgnoreCase("ODU3E2")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU3e2");
		} else if (layerRate.equalsIgnoreCase("ODU3")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU3");
		} else if (layerRate.equalsIgnoreCase("ODU2E")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU2e");
		} else if (layerRate.equalsIgnoreCase("ODU2")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU2");
		} else if (layerRate.equalsIgnoreCase("ODU1")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU1");
		} else if (layerRate.equalsIgnoreCase("ODU0")) {
			totalCapacity = tapiCapacityRateProperties.get("ODU0");
		} else {
			totalCapacity = tapiCapacityRateProperties.get(layerRate);
		}

		logger.debug("Total capacity computed for layerRate:{} is :{}", layerRate, totalCapacity);
		return toKbps(totalCapacity);
	}

	// capacity values look like "<number>_<unit>", the result is in KBPS
	private Integer toKbps(String capacity) {
		if (StringUtils.isEmpty(capacity)) {
			return null;
		}
		// Example: "10_GBPS" gives 10000000 and "100_MBPS" gives 100000. Any other unit suffix is
		// taken as KBPS already. A value without '_' makes substring throw.
		int value = Integer.parseInt(capacity.substring(0, capacity.indexOf('_')));
		if (capacity.contains("GBPS")) {
			return value * 1000000;
		} else if (capacity.contains("MBPS")) {
			return value * 1000;
		}
		return value;
	}

	/**
	 * Returns null when either part is blank.
	 */
	public TapiCommonNameAndValue populateTapiCommonNameAndValue(String name, String value) {
		
		if(hasText(name) && hasText(value)) {						
			TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
			tapiCommonNameAndValue.setValueName(name);
			tapiCommonNameAndValue.setValue(value);				
			return tapiCommonNameAndValue;
		}
		return null;
	}

	/**
	 * Builds, once, the OTU connection query for one TP bound by :tpid. It returns the laser
	 * status, grid step and modulation parameters of the TP or its parent, the connection's wave
	 * shape and phase encoding, and the lower, centre and upper frequency in MHz. The frequencies
	 * use the same formula as populateFrequency, taking the TP frequency first and the ASON LC WDM
	 * frequency second. Concurrent first calls may each build the same text.
	 */
	public String getPhotonicMediaPropertiesQuery() {
		if(photonicMediaPropertiesQuery==null){
			StringBuilder queryBuilder = new StringBuilder();	
			
			queryBuilder.append("             select params1.NETWORKPARAMETERVALUE laserstatus,params2.networkparametervalue gridstepsize,nc.connectionid,nc.spectrumwidth,nc.connectionrate,tpc.*,ochctp.tpnativename,  ");
			queryBuilder.append("            ochctp.tpprimaryrate,ochctp.frequency,ochctp.effectiverate, params.NETWORKPARAMETERVALUE modulation_technique, lc.wdmfrequency,  ");
			queryBuilder.append("            case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000");
			queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000");
			queryBuilder.append("                end lowerFreqInMhz,");
			queryBuilder.append("                case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000");
			queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000");
			queryBuilder.append("                end centerFreqInMhz,");
			queryBuilder.append("                case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000");
			queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000");
			queryBuilder.append("                end upperFreqInMhz  ");
			queryBuilder.append("            ,connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING  ");
			queryBuilder.append("            from networkconnection nc  ");
			queryBuilder.append("            inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc  ");
			queryBuilder.append("            on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)  ");
			queryBuilder.append("            left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )  ");
			queryBuilder.append("            left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )  ");
			queryBuilder.append("            left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME = 1553 )  ");
			queryBuilder.append("            left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'  ");
			queryBuilder.append("            left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'    ");
			queryBuilder.append("            left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null");
			queryBuilder.append("             left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1");
			queryBuilder.append("             where nc.effectiverate like 'OTU%' and ochctp.tpid= :tpid  ");
			
			this.photonicMediaPropertiesQuery = queryBuilder.toString();
		}
		return photonicMediaPropertiesQuery;
	}
	
	private String photonicMediaPropertiesQueryForOtsig;
	/**
	 * Variant of the photonic media query for OTSiG TPs, also bound by :tpid. It derives a search
	 * suffix from the given TP's native name and its otsilist, then selects TPs on the same NE
	 * whose native name ends with that suffix. Each result carries the frequencies of child TPs
	 * with primary rate 229, the connection's spectrum data, and the phase encoding from the line
	 * mode profile named by the connection's BaseProfileId.
	 */
	public String getPhotonicMediaPropertiesQueryForOtsig() {
		if(photonicMediaPropertiesQueryForOtsig==null){
			StringBuilder queryBuilder = new StringBuilder();	
			queryBuilder.append(" with ftps as ( ")
			.append(" select replace(replace(TPNATIVENAME || 'test', regexp_substr(TPNATIVENAME || 'test', '[^-]+', 1,4), case when instr(otsilist,'&',1) <> 0 then substr(otsilist,0,instr(otsilist,'&',1)-1) else otsilist end),regexp_substr(TPNATIVENAME || 'test', '[^-]+', 1,1),'') searchstring ")
			.append("  ,neid, :tpid ftpid from tp where tpid =:tpid )  ")
			.append("  select distinct params1.NETWORKPARAMETERVALUE laserstatus,nc.connectionid,nc.spectrumwidth,nc.connectionrate, ")  
			.append("  tps.tpnativename, params2.NETWORKPARAMETERVALUE gridstepsize,  ")
			.append(" tps.tpprimaryrate,ctps.frequency,tps.effectiverate,lc.wdmfrequency,   ")
			.append("                        case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ")
			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ")
			.append("                           end lowerFreqInMhz, ")
			.append("                           case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100) * 1000000 ")
			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000 ")
			.append("                           end centerFreqInMhz, ")
			.append("                           case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ")
			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ")
			.append("                           end upperFreqInMhz   ")
			.append("                        ,connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,lmp.phaseencoding As PHASEENCODING,connparam1.CONNECTIONPARAMETERVALUE as modulation_technique   ")
			.append("  from tp tps join ftps ftps on tps.neid = ftps.neid ")
			.append("  inner join nccomponent ncc on ncc.srctpid = ftps.ftpid or ncc.sinktpid = ftps.ftpid ")
			.append("  inner join networkconnection nc on nc.connectionid = ncc.connectionid ")
			.append("  inner join tp ctps on ctps.ptpid = tps.tpid and ctps.tpprimaryrate = 229 ")
			.append("  left join tpparameters params1 on params1.tpid = tps.tpid and params1.PARAMETERNAME =172 ")
			.append("  left join tpparameters params2 on params2.tpid = tps.tpid and params2.PARAMETERNAME =1553 ")
			.append("  left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'   ")
			.append(" left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='Encoding'     ")
			.append(" left join  CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='BaseProfileId'     ")
			.append(" left join line_mode_profiles       lmp      ON connparam2.connectionparametervalue = lmp.linemodeprofileid     ")
			.append(" left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null ")
			.append(" left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1             ")
			.append("  where tps.tptype = 0 and tps.tpnativename like '%'||ftps.searchstring ");
			this.photonicMediaPropertiesQueryForOtsig = queryBuilder.toString();
		}
		return photonicMediaPropertiesQueryForOtsig;
	}

	/**
	 * Maps each raw CTP rate of the SIP to qualifier strings for its layer protocol, and collects
	 * them in a set so repeats collapse. For DSR and ODU on a PSD NE that has a mode, the mode
	 * mapping replaces the raw rates entirely and gives the same result for every element of the
	 * list. A layer protocol that matches none of the three branches contributes nothing.
	 */
	private Set<String> getSupportedQualifier(List<String> supportedCtpRates, String layerProtocol, String mode, String neType, String effectiveRate) 
	{
		Set<String> mappedCtpTRatesSet = new HashSet<>();
		for (String supportedCtpRate : supportedCtpRates) {
			
			if (layerProtocol.equals("DSR")) {
				/* Check if it is PSD NE and mode is available */
			
				String ctpRate = null;
				if (neType != null && mode != null && neType.contains("PSD")) {
					ctpRate = psdModeBasedDSRMapping.get(mode);
					if (hasText(ctpRate)) {
						if (ctpRate.contains(",")) {
							Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
							// Each rate in the mode's comma list is mapped on its own.
							cepLayerRateSet.stream().forEach(cepLayerRate -> mappedCtpTRatesSet.add(signalTypeDsrProperties.get(cepLayerRate)));
						} else {
							mappedCtpTRatesSet.add(signalTypeDsrProperties.get(ctpRate));
						}
					}
				} else {
					// Non-PSD NEs, and PSD NEs without a mode, map the raw rate directly and skip
					// rates they do not know.
					ctpRate = signalTypeDsrProperties.get(supportedCtpRate);
					if (ctpRate != null) {
						mappedCtpTRatesSet.add(ctpRate);
					}
				}
				
			}
			if (layerProtocol.equals("ODU")) {
				/* Check if it is PSD NE and mode is available */
				String ctpRate = null;
				if (neType != null && mode != null && neType.contains("PSD")) {
					ctpRate = psdModeBasedODUMapping.get(mode);
					if (hasText(ctpRate)) {
						if (ctpRate.contains(",")) {
							Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
							cepLayerRateSet.stream().forEach(cepLayerRate -> mappedCtpTRatesSet.add(signalTypeOduProperties.get(cepLayerRate)));
						} else {
							mappedCtpTRatesSet.add(signalTypeOduProperties.get(ctpRate));
						}
					}
				} else {
					ctpRate = signalTypeOduProperties.get(supportedCtpRate);
					if (ctpRate != null) {
						mappedCtpTRatesSet.add(ctpRate);
					}					
				}
				
			}
			if(layerProtocol.equals("PHOTONIC_MEDIA"))
			{
				// Photonic media rates never use the PSD mode mapping.
				String ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if(ctpRate!=null)
				{
					mappedCtpTRatesSet.add(ctpRate);
				}
				else
				{
					// && binds before ||: a rate that starts with OTU and contains X, or any rate
					// containing OTSIGTunnel, maps to the OTSiA value. An unmapped "OTU4" maps to
					// the OTSi value, and an unmapped "OCH" to the MC value.
					if(supportedCtpRate.startsWith("OTU") && supportedCtpRate.toUpperCase().contains("X") || supportedCtpRate.contains("OTSIGTunnel"))
					{
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSiA"));						
					}
					else if(supportedCtpRate.startsWith("OTU") || supportedCtpRate.contains("OTSI"))
					{
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSi"));
					}
					
					else if(supportedCtpRate.startsWith("OCH"))
					{
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("MC"));
					}
				}				
			}
		}
		// The removal happens after mapping, so a property whose value is OS or DSR never appears
		// as a qualifier.
		mappedCtpTRatesSet.remove("OS");
		mappedCtpTRatesSet.remove("DSR");
		return mappedCtpTRatesSet;
	}
	
	/**
	 * The bulk path loads every lookup map once, then maps each row of the wrapped result set with
	 * isIndividual false. Rows are deduplicated by FDN, and the first row of each FDN wins. An
	 * exception stops the loop but keeps the SIPs built so far. Null results from failed rows are
	 * removed before the list is set on the returned context.
	 */
	public TapiCommonContext processingSipDetailsAsync(ResultSetWrappingSqlRowSet wrappedResultSet, TapiObjectDepthEnumType aInDepthEnum) 
	{
		TapiCommonContext sipContext = new TapiCommonContext();
		// The underlying ResultSet is passed to getServiceInterfacePoint, the same method the row
		// mapper uses; only this loop advances the cursor.
		ResultSet rs = wrappedResultSet.getResultSet(); 
		List<TapiCommonContextServiceInterfacePoint> sipAvailable = new ArrayList<TapiCommonContextServiceInterfacePoint>();
		Set<String> serviceInterfacePointSet = new HashSet<String>();
		// Served from the cache when present; otherwise it is queried and then cached for later
		// calls.
		Map<String,HashMap<String,String>> capacityMap = getAvailableCapacityList();
		Map<String, Map<String, String>> profileCache = new ConcurrentHashMap<String, Map<String,String>>();
		// The cached entries are copied into a ConcurrentHashMap, so the row code reads its own
		// shallow copy instead of the cached instance.
		profileCache.putAll(getProfileCache());
		Map<String, String> lTpidList = getAvailableCapacityListForDsr();
		// Maps connection id to LCC frequency. Its values are merged into both spec maps as "19="
		// pairs. The map is null after a failed query, and then no pair is merged.
		Map<String, String> lConnFrequencyMap = getFrequencyForLcc();
		Map<String, HashMap<String, String>> otsiAndMcSpecDetails = getSipOtsiOrMCFrequency(Boolean.FALSE,null,lConnFrequencyMap);
		Map<String, HashMap<String, String>> eneOtsiAndMcSpecDetails = getEneSipOtsiOrMCFrequency(Boolean.FALSE, null,lConnFrequencyMap,false,null);
		// Used only for och SIPs that have no entry in either spec map.
		Map<String, HashMap<String, String> > lFrequencyDetailforlcc = getFrequencyAndSpectrumwidthDetailsForLcc();
		try { 
			while (rs.next()) 
			{
				// Set.add returns false for an FDN seen before, so later rows of the same SIP are
				// skipped.
				if (serviceInterfacePointSet.add(rs.getString("SERVICE_INTERFACE_POINT_FDN"))) 
				{
					sipAvailable.add(getServiceInterfacePoint(rs, false, capacityMap, profileCache, aInDepthEnum,lTpidList, otsiAndMcSpecDetails,eneOtsiAndMcSpecDetails,lFrequencyDetailforlcc));
				}
			}
			serviceInterfacePointSet = null;

		} catch (SQLException e) {
			logger.warn("SQLException in SipRowMapper:{}", e);
			serviceInterfacePointSet = null;
		} catch (Exception e) {
			logger.warn("Exception Occured during SIP retrieval row mapping, StackTrace is : {} ", ExceptionUtils.getStackTrace(e));	
			serviceInterfacePointSet = null;
		} finally {
			serviceInterfacePointSet = null;
		}
		// Removes every null element, not just the first one.
		sipAvailable.removeAll(Collections.singletonList(null));
		sipContext.setServiceInterfacePoint(sipAvailable);
		logger.debug("Service Interface {} ", sipContext);
		return sipContext;

	}

	/**
	 * Maps connection id to frequency for OT or OCH connections whose rate is not 20 or 30. The
	 * frequency comes either from the LCC in use by the connection or from the ASON LC's WDM
	 * frequency. When several rows hit one connection, the last row read wins. Returns null after
	 * any failure.
	 */
	private Map<String, String> getFrequencyForLcc() {
		
			Map<String,String> lMap = new HashMap<String, String>();
		try {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("       select distinct connid.connectionid, lc.frequency as FREQUENCY from ");
			queryBuilder.append("       networkconnection connid");
			queryBuilder.append("       join lcc lc on lc.inuseconnectionid=connid.connectionid and connid.connectionrate not in (20,30) and lc.lcrate <> 200");
			queryBuilder.append("       and  (lc.frequency is not null)and regexp_like(upper(connid.effectiverate),'OT|OCH') ");
			queryBuilder.append("       union");
			queryBuilder.append("       select distinct connid.connectionid,lcc.wdmfrequency  as FREQUENCY from ");
			queryBuilder.append("       networkconnection connid");
			queryBuilder.append("       join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null and lcc.wdmfrequency is not null ");
			queryBuilder.append("       and regexp_like(upper(connid.effectiverate),'OT|OCH') and connid.connectionrate not in (20,30)");
			String query = queryBuilder.toString();
			// The row mapper fills lMap as a side effect; the list the template builds from its
			// return values is discarded.
			namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lMap.put(rs.getString("connectionid"), rs.getString("FREQUENCY"));
					return lMap;
				}

			});
			return lMap;
			
		} catch (Exception e) {
			logger.warn("Exception while fetching lcc details:{}", e);
			return null;
		}
		
	}

	/**
	 * Fills available capacity from a capacity map row, and total potential capacity through
	 * getTotalPotentialCapacity. Above DEPTH_1 the values and the KBPS unit are set; otherwise the
	 * capacity objects hold an empty size. A non-numeric availablecapacity leaves the value unset,
	 * while the unit is still set.
	 */
	private void prepareCapacityDetails(HashMap<String, String> capacityDetails,
			String layerProtocolQualifier, TapiCommonContextServiceInterfacePoint sip, Map<String, Map<String,String>> profileCache, TapiObjectDepthEnumType aInDepthEnum,String effectiverate ) {
		if (capacityDetails != null) {
			TapiCommonCapacity capacity = new TapiCommonCapacity();
			TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				try {
					capValue.setValue(Integer.parseInt(capacityDetails.get("availablecapacity")));

				} catch (NumberFormatException e) {
					logger.warn("Number format exception on capacity details: {}",
							capacityDetails.get("availablecapacity"));
				}
				capValue.setUnit(TapiCommonCapacityUnit.KBPS);
			}
			capacity.setTotalSize(capValue);
			sip.setAvailableCapacity(capacity);
			// CONNECTIONID is the key written by the capacity queries, and it selects the
			// OTSIGTunnel profile.
			Integer totalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier,
					capacityDetails.get("CONNECTIONID"), profileCache, effectiverate);
			if (totalPotentialCapacity != null) {
				capacity = new TapiCommonCapacity();
				capValue = new TapiCommonCapacityValue();
				if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
					capValue.setValue(totalPotentialCapacity);
					capValue.setUnit(TapiCommonCapacityUnit.KBPS);
				}
				capacity.setTotalSize(capValue);
				sip.setTotalPotentialCapacity(capacity);
			}
		}
	}

	/**
	 * Returns a map from SIP UUID to capacity row, served from the cache when present. After a
	 * failed query the partial map is returned without being cached, so the next call queries
	 * again. A UUID that appears in several rows keeps the last one.
	 */
	public Map<String, HashMap<String, String>> getAvailableCapacityList() {
		// The cache lookup is typed only as Map, so the element types are taken on trust from what
		// this method stores.
		Map<String, HashMap<String, String>> lCapacityMap = cacheService.getIfPresent(KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY,Map.class) ; 
		if(lCapacityMap!=null) {
			return lCapacityMap;
		}
		Map<String, HashMap<String, String>> capacityMap = new HashMap<>();
		try {
			String query = TapiCommonRetrievalQueries.getSipAvailableCapacity();
			namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String, String> dataMap = new HashMap<>();
					dataMap.put("availablecapacity", rs.getString("availablecapacity"));
					// Stored under the upper-case key CONNECTIONID, which prepareCapacityDetails
					// reads.
					dataMap.put("CONNECTIONID", rs.getString("CONNECTIONID".toLowerCase()));
					capacityMap.put(rs.getString("sipuuid"), dataMap);
					return capacityMap;
				}

			});
			cacheService.put(KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY, capacityMap);
			return capacityMap;
		} catch (DataAccessException e) {
			logger.warn("DataAccessException: {}", e);
		} catch (Exception e) {
			logger.warn("Exception:{}", e);
		}
		return capacityMap;
	}

	/**
	 * Returns a map from connection id to profile values (otsig_count and noOfCarrier), taken from
	 * the cache or else queried and cached. A failure returns the partial map without caching it.
	 */
	public Map<String, Map<String,String>> getProfileCache() {
		HashMap<String, Map<String,String>>  lProfileMap = cacheService.getIfPresent(KEY_PROFILE_CACHE_FOR_SIP_QUERY,HashMap.class);
		if(lProfileMap!=null) {
			return lProfileMap;
		}
		HashMap<String, Map<String, String>> profileMap = new HashMap<String, Map<String, String>>();
		try {
			String query = TapiCommonRetrievalQueries.getProfileData();

			namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					Map<String, String> profileDataMap = new HashMap<String, String>();
					// getInt returns 0 for SQL NULL, so otsig_count always holds a number.
					// noOfCarrier is kept as the raw string and may be null.
					profileDataMap.put("otsig_count", String.valueOf(rs.getInt("otsig_count")));
					profileDataMap.put("noOfCarrier", rs.getString("noOfCarrier"));
					profileMap.put(rs.getString("connectionid"), profileDataMap);
					return profileMap;
				}

			});
			cacheService.put(KEY_PROFILE_CACHE_FOR_SIP_QUERY, profileMap);
			return profileMap;
		} catch (DataAccessException e) {
			logger.warn("DataAccessException:{}", e);
		} catch (Exception e) {
			logger.warn("Exception: {}", e);
		}
		return profileMap;
	}

	/**
	 * Called when a SIP's connection rate is 200 or its capability is 32. Available capacity is
	 * reported as 0 KBPS, and total potential capacity is added unless capability is 32.
	 */
	private void prepareAvailableCapacityDetails(
			TapiCommonContextServiceInterfacePoint sip,
			TapiObjectDepthEnumType aInDepthEnum,
			String layerProtocolQualifier, String capability, String effectiverate) {
		TapiCommonCapacity capacity = new TapiCommonCapacity();
		TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			capValue.setValue(0);
			capValue.setUnit(TapiCommonCapacityUnit.KBPS);
		}
		capacity.setTotalSize(capValue);
		sip.setAvailableCapacity(capacity);
		if (!"32".equals(capability)) {
			Integer lTotalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier, null, null,effectiverate);
			if (lTotalPotentialCapacity != null) {
				TapiCommonCapacity totalCapacity = new TapiCommonCapacity();
				TapiCommonCapacityValue totalCapacityValue = new TapiCommonCapacityValue();
				if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
					totalCapacityValue.setValue(lTotalPotentialCapacity);
					totalCapacityValue.setUnit(TapiCommonCapacityUnit.KBPS);					
				}
				totalCapacity.setTotalSize(totalCapacityValue);
				sip.setTotalPotentialCapacity(totalCapacity);
			}

		}
	}

	/**
	 * Sets only total potential capacity, from the qualifier, the profile cache and the effective
	 * rate. The capacity object is set whenever a total is found; its size is set only above
	 * DEPTH_1, and the value and unit only above DEPTH_2.
	 */
	private void prepareCapacityDetailsForODU(String connectionid, String layerProtocolQualifier, TapiCommonContextServiceInterfacePoint sip,Map<String, Map<String, String>> profileCache, TapiObjectDepthEnumType aInDepthEnum, String effectiverate) {
		TapiCommonCapacity capacity = new TapiCommonCapacity();
		TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
		Integer capacityForODU=null;
		if(!hasText(connectionid)){
			// A blank id is swapped for a fixed key so the profile lookup never runs with a null
			// key. Any connection without a profile entry falls back to the effective rate.
			connectionid="connectionID1";
		}
		capacityForODU = getTotalPotentialCapacity(layerProtocolQualifier, connectionid, profileCache,effectiverate);
		if (capacityForODU != null) {
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			{
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
			{
				capValue.setValue(capacityForODU);
				capValue.setUnit(TapiCommonCapacityUnit.KBPS);
			}
				capacity.setTotalSize(capValue);
			}
			sip.setTotalPotentialCapacity(capacity);
		}
	}

	/**
	 * Per-UUID version of getAvailableCapacityList, bound by :uuid. It is not cached and never
	 * returns null; a failure gives an empty or partial map.
	 */
	public Map<String, HashMap<String, String>> getAvailableCapacity(String uuid) {
		Map<String, HashMap<String, String>> capacityMap = new HashMap<>();
		try {
			String query = TapiCommonRetrievalQueries.getSipAvailableCapacityForIndividual();
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("uuid", uuid);
			namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String, String> dataMap = new HashMap<>();
					dataMap.put("availablecapacity", rs.getString("availablecapacity"));
					dataMap.put("CONNECTIONID", rs.getString("CONNECTIONID".toLowerCase()));
					capacityMap.put(rs.getString("sipuuid"), dataMap);
					return capacityMap;
				}

			});
			return capacityMap;
		} catch (DataAccessException e) {
			logger.warn("DataAccessException:{}", e);
			return capacityMap;
		} catch (Exception e) {
			logger.warn("Exception:{}", e);
			return capacityMap;
		}
	}
	/**
	 * Returns a map from TPID to "<connectionid>-<connectionrate>" for connections of rate 200 or
	 * 101 that touch the TP, using the parent TP id when the TP has a parent. Returns null for a
	 * blank TPID or a failed query. With several matching connections, the last row wins.
	 */
	private Map<String, String> getAvailableCapacityForDsr(String tpId) {
		if(hasText(tpId)) {
			Map<String, String> lList = new HashMap<String, String>();
			try {
				String query = "with SIPTP as (select case when tp.ptpid is null then tp.tpid else tp.ptpid end TPID,conn.connectionid|| '-' || conn.connectionrate as CONNECTIONID  from networkconnection conn join\r\n" + 
						"nccomponent nc on conn.connectionrate in (200,101) and conn.connectionid=nc.connectionid\r\n" + 
						"join tp tp on tp.tpid=nc.srctpid or tp.tpid=nc.sinktpid)\r\n" + 
						"select TPID ,CONNECTIONID from SIPTP where TPID=:tpid";
			 
				Map<String,Object> parameters = new HashMap<>();
				parameters.put("tpid", tpId);
				namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {

					@Override
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						lList.put(rs.getString("TPID"), rs.getString("CONNECTIONID"));
						return lList;
					}

				});
					
				return lList;
			} catch (DataAccessException e) {
				logger.warn("DataAccessException:{}", e);
				return null;
			} catch (Exception e) {
				logger.warn("Exception:{}", e);
				return null;
			}
		}
		return null;
	}
	/**
	 * Builds the same mapping for every TP at once, for the bulk path. It returns null on failure,
	 * which getServiceInterfacePoint treats as no DSR connection.
	 */
	private Map<String, String> getAvailableCapacityListForDsr() {
		Map<String, String> lList = new HashMap<String, String>();
		try {
			String query = "select case when tp.ptpid is null then tp.tpid else tp.ptpid end TPID,conn.connectionid|| '-' || conn.connectionrate as CONNECTIONID from networkconnection conn join\r\n" + 
					"nccomponent nc on conn.connectionrate in (200,101) and conn.connectionid=nc.connectionid\r\n" + 
					"join tp tp on tp.tpid=nc.srctpid or tp.tpid=nc.sinktpid";
			 
			
				namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {

					@Override
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						lList.put(rs.getString("TPID"), rs.getString("CONNECTIONID"));
						return lList;
					}

				});
					
				return lList;
		} catch (DataAccessException e) {
			logger.warn("DataAccessException:{}", e);
			return null;
		} catch (Exception e) {
			logger.warn("Exception:{}", e);
			return null;
		}
	}
	
	
	private String sipOtsOrMcFrequencyBulkQuery;
	private String sipOtsOrMcFrequencyIndividualQuery;
	/**
	 * Returns a map from SIP UUID to spec entry for OTU and OCH SIPs: for one UUID when isdividual
	 * is true, for all of them otherwise. Each entry holds spectrumwidth, WAVESHAPE,
	 * PHASEENCODING, connectionid and TPPARAM. TPPARAM is a comma list of "id=value" pairs for ids
	 * 1336, 1553, 19 and 774, with UNDEFINED and null values left out. Only non-blank values are
	 * stored, and errors return whatever rows were already read.
	 */
	public Map<String, HashMap<String, String>> getSipOtsiOrMCFrequency(Boolean isdividual,String uuid,Map<String, String> lConnFrequencyMap) 
	{
		
		// This is only the initial capacity; the map grows beyond 1000 entries as needed.
		Map<String,HashMap<String,String>> lSipFrequencyMap = new HashMap<String, HashMap<String,String>>(1000);
		try {
			String query=null;
			// The bulk query binds no parameters, so an empty map is passed to it.
			Map<String, Object> parameters = new HashMap<>();
			if(isdividual)
			{	
			parameters.put("uuid", uuid);
			query = "with filteredSip as (select uuid,identifier,layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper sip where sip.uuid=:uuid and regexp_like(upper(layerprotocolqualifier),'OTU|OCH')),\r\n" + 			
					"        filteredtp as (select sip.identifier as tpid,sip.uuid,sip.layerprotocolqualifier,\r\n" + 
					"        LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam  \r\n" + 
					"        from filteredSip sip\r\n" + 
					"        left join tpparameters tparam on sip.identifier=tparam.tpid \r\n" + 
					"        and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null\r\n" + 
					"        and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' \r\n" + 
					"        group by sip.identifier,sip.uuid,sip.layerprotocolqualifier)\r\n" + 
					"        select distinct tpp.uuid,tpp.layerprotocolqualifier,tpp.tpparam,ncc.spectrumwidth,\r\n" + 
					"        connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     \r\n" + 
					"        connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET\r\n" + 
					"        from filteredtp tpp join \r\n" + 
					"        tp tp on tpp.tpid in (tp.tpid,tp.ptpid) and regexp_like(upper(effectiverate),'OTU|OCH') and upper(effectiverate) not like '%X%'\r\n" + 
					"        join nccomponent nc on tp.tpid in (nc.srctpid,nc.sinktpid)\r\n" + 
					"        join networkconnection ncc on ncc.connectionid=nc.connectionid and connectionrate <> 20 and regexp_like(upper(ncc.effectiverate),'OTU|OCH')\r\n" + 
					"        left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     \r\n" + 
					"        left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'";
			}
			else
			{
				query = "with filteredSip as (select uuid,identifier,layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper sip where regexp_like(upper(layerprotocolqualifier),'OTU|OCH')),\r\n" + 			
				"        filteredtp as (select sip.identifier as tpid,sip.uuid,sip.layerprotocolqualifier,\r\n" + 
				"        LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam  \r\n" + 
				"        from filteredSip sip\r\n" + 
				"        left join tpparameters tparam on sip.identifier=tparam.tpid \r\n" + 
				"        and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null\r\n" + 
				"        and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' \r\n" + 
				"        group by sip.identifier,sip.uuid,sip.layerprotocolqualifier)\r\n" + 
				"        select distinct tpp.uuid,tpp.layerprotocolqualifier,tpp.tpparam,ncc.spectrumwidth,\r\n" + 
				"        connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     \r\n" + 
				"        connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET\r\n" + 
				"        from filteredtp tpp join \r\n" + 
				"        tp tp on tpp.tpid in (tp.tpid,tp.ptpid) and regexp_like(upper(effectiverate),'OTU|OCH') and upper(effectiverate) not like '%X%'\r\n" + 
				"        join nccomponent nc on tp.tpid in (nc.srctpid,nc.sinktpid)\r\n" + 
				"        join networkconnection ncc on ncc.connectionid=nc.connectionid and connectionrate <> 20 and regexp_like(upper(ncc.effectiverate),'OTU|OCH')\r\n" + 
				"        left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     \r\n" + 
				"        left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'";
			}
			
			namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String, String> lMap = new HashMap<String, String>();
					String spectrumwidth = rs.getString("spectrumwidth");
					if (hasText(spectrumwidth))
					{
						lMap.put("spectrumwidth", spectrumwidth);
					}

					String waveShape = rs.getString("WAVESHAPE");
					if (hasText(waveShape))
					{
						lMap.put("WAVESHAPE", waveShape);
					}

					String phaseEncoding = rs.getString("PHASEENCODING");
					if (hasText(phaseEncoding))
					{
						lMap.put("PHASEENCODING", phaseEncoding);
					}
					
					String connectionid = rs.getString("connectionid");
					
					String tpparam = rs.getString("TPPARAM");
					// The LCC frequency is appended as the last "19=" pair. Because
					// populateFrequencyDetails lets a later pair win, it overrides any 19 value
					// from the TP parameters. Example: "1553=1.25" with frequency 9350.0 becomes
					// "1553=1.25,19=9350.0".
					if((hasLength(connectionid)) && lConnFrequencyMap!=null) {
						String frequency = lConnFrequencyMap.get(connectionid);
						if(hasText(frequency)) {
						if(tpparam == null) {
							tpparam = "19="+frequency;
						}
						else {
						tpparam = tpparam.concat(",19="+frequency);
						}
					}
						}
					if (hasText(connectionid)) {
						lMap.put("connectionid", connectionid);
					}

					
					if (hasText(tpparam)) {
						lMap.put("TPPARAM", tpparam);
					}
					// When one UUID has several rows, for example one per connection, only the
					// last row's entry remains.
					lSipFrequencyMap.put(rs.getString("UUID"), lMap);
					return lSipFrequencyMap;
				}

			});
			return lSipFrequencyMap;
		} catch (Exception e) {
			logger.warn("Exception while fetching frequency details for OTSi/Mc Spec:{}", e);
			return lSipFrequencyMap;
		}
		
	} 
	
	private String sipEneOtsOrMcFrequencyBulkQuery;
	/**
	 * Bulk Ene query, built once and kept in a field. It finds connections of OTU or OCH rate,
	 * other than rate 20, that touch an ASON NE whose product name contains External Network. It
	 * then follows each LCC of rate other than 200 from a connection endpoint to its other end,
	 * and maps that far TP, or its parent, to a SIP UUID with the aggregated TP parameters.
	 */
	public String getEneSipOTSOrMcFrequencyBulkQuery() {
		if(sipEneOtsOrMcFrequencyBulkQuery==null)
		{
			StringBuilder queryBuilder= new StringBuilder();
		queryBuilder.append("       with filteredEneNode as (select wdmnodehandle as handle from ason_ne where ason_ne.productname like '%External Network%'),");
		queryBuilder.append("       managedTpid as (");
		queryBuilder.append("       select distinct nc.connectionid,nc.FREQOFFSET,nc.spectrumwidth,lcc1.srctp,lcc1.sinktp,ncc.srctpid,ncc.sinktpid from filteredEneNode node ");
		queryBuilder.append("       join nccomponent ncc on (ncc.srcneid=node.handle or ncc.sinkneid=node.handle)");
		queryBuilder.append("       join base_networkconnection nc on nc.connectionid=ncc.connectionid and nc.connectionrate <> 20 and regexp_like(upper(nc.effectiverate),'OTU|OCH')");
		queryBuilder.append("       join lcc lcc1 on (lcc1.srctp in (ncc.srctpid,ncc.sinktpid) or lcc1.sinktp in (ncc.srctpid,ncc.sinktpid)) and lcc1.lcrate <> 200)");
		queryBuilder.append("       ,");
		// Picks the LCC end that is not an endpoint of the connection. Rows where neither end
		// matches get null here and are dropped by the final where clause.
		queryBuilder.append("       filteredManagedTp as (select distinct case when (mtp.srctp =mtp.srctpid or mtp.srctp =mtp.sinktpid) then mtp.sinktp ");
		queryBuilder.append("       when  (mtp.sinktp =mtp.srctpid or mtp.sinktp =mtp.sinktpid) then mtp.srctp");
		queryBuilder.append("       else null end as managedtp,mtp.connectionid,mtp.FREQOFFSET,mtp.spectrumwidth from managedTpid mtp )");
		queryBuilder.append("       select distinct sip.uuid,managedtp.spectrumwidth,");
		queryBuilder.append("       connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
		queryBuilder.append("       connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,managedtp.connectionid,managedtp.FREQOFFSET,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam from  filteredManagedTp managedtp ");
		queryBuilder.append("       join tp tp on managedtp.managedtp=tp.tpid and regexp_like(upper(tp.effectiverate),'OTU|OCH') and upper(tp.effectiverate) not like '%X%'");
		queryBuilder.append("       join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier =case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
		queryBuilder.append("       left join tpparameters tparam on tparam.tpid = case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
		queryBuilder.append("       and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null");
		queryBuilder.append("       and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED'");
		queryBuilder.append("       left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=managedtp.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
		queryBuilder.append("       left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=managedtp.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'");
		queryBuilder.append("       where managedtp is not null  ");
		queryBuilder.append("       group by sip.uuid,managedtp.spectrumwidth,");
		queryBuilder.append("       connparam.CONNECTIONPARAMETERVALUE ,     ");
		queryBuilder.append("       connparam1.CONNECTIONPARAMETERVALUE,managedtp.connectionid,tp.effectiverate,managedtp.FREQOFFSET");
		
		this.sipEneOtsOrMcFrequencyBulkQuery = queryBuilder.toString();
		}
		return sipEneOtsOrMcFrequencyBulkQuery;
	}
	
	private String sipEneOtsOrMcFrequencyIndividualQuery;
	/**
	 * Individual Ene query for :uuid. It takes the child TPs of the SIP's TP, joins them to an LCC
	 * of rate other than 200 and to the connection that LCC is in use by, and adds the aggregated
	 * parameters of the SIP's TP.
	 */
	public String getEneSipOTSOrMcFrequencyQuery()
	{
		if(sipEneOtsOrMcFrequencyIndividualQuery==null)
		{
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("            select distinct sip.uuid,ncc.spectrumwidth, ");
			queryBuilder.append("           connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
			queryBuilder.append("           connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,ncc.FREQOFFSET,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam ");
			queryBuilder.append("            from tapi_service_interface_point_uuid_fdn_mapper sip join ");
			queryBuilder.append("           tp tp on tp.ptpid=sip.identifier and sip.uuid=:uuid and regexp_like(upper(sip.layerprotocolqualifier),'OTU|OCH') and upper(sip.layerprotocolqualifier) not like '%X%' ");
			queryBuilder.append("           join lcc lcc on tp.tpid in (lcc.srctp,lcc.sinktp) and lcc.lcrate <> 200 ");
			queryBuilder.append("           join nccomponent nc on nc.connectionid=lcc.inuseconnectionid ");
			queryBuilder.append("           join networkconnection ncc on ncc.connectionid=nc.connectionid ");
			queryBuilder.append("           left join tpparameters tparam on tparam.tpid = sip.identifier ");
			queryBuilder.append("           and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null ");
			queryBuilder.append("           and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' ");
			queryBuilder.append("           left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
			queryBuilder.append("           left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding' ");
			queryBuilder.append("           group by sip.uuid,ncc.spectrumwidth, ");
			queryBuilder.append("           connparam.CONNECTIONPARAMETERVALUE ,     ");
			queryBuilder.append("           connparam1.CONNECTIONPARAMETERVALUE,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET");
			this.sipEneOtsOrMcFrequencyIndividualQuery = queryBuilder.toString();
		}
		return sipEneOtsOrMcFrequencyIndividualQuery;
	}
	/**
	 * Runs one of three queries: nepQuery when nepFreqDetail is set and nepQuery is given, the
	 * individual Ene query when isdividual is true, or else the bulk Ene query. Both the nep and
	 * the individual cases bind :uuid. Rows become entries with the same layout as in
	 * getSipOtsiOrMCFrequency, except that TPPARAM is always stored, even when null.
	 */
	public Map<String, HashMap<String, String>> getEneSipOtsiOrMCFrequency(Boolean isdividual,String uuid,Map<String, String> lConnFrequencyMap,boolean nepFreqDetail,String nepQuery){
		Map<String,HashMap<String,String>> lSipFrequencyMap = new HashMap<String, HashMap<String,String>>(1000);
		try {
			String query=null;
			Map<String, Object> parameters = new HashMap<>();
			if(nepFreqDetail && null != nepQuery) {
				query = nepQuery;
				parameters.put("uuid", uuid);
			}else if(isdividual)
			{
			parameters.put("uuid", uuid);
			query=getEneSipOTSOrMcFrequencyQuery();
			}
			else {			
			query=getEneSipOTSOrMcFrequencyBulkQuery();
			}
			namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String, String> lMap = new HashMap<String, String>();
					String spectrumwidth = rs.getString("spectrumwidth");
					if (hasText(spectrumwidth))
					{
						lMap.put("spectrumwidth", spectrumwidth);
					}

					String waveShape = rs.getString("WAVESHAPE");
					if (hasText(waveShape))
					{
						lMap.put("WAVESHAPE", waveShape);
					}

					String phaseEncoding = rs.getString("PHASEENCODING");
					if (hasText(phaseEncoding))
					{
						lMap.put("PHASEENCODING", phaseEncoding);
					}
					
					String connectionid = rs.getString("connectionid");
					String tpparam = rs.getString("TPPARAM");
					if (hasLength(connectionid) && lConnFrequencyMap != null) {
						String frequency = lConnFrequencyMap.get(connectionid);
						if (hasText(frequency)){
							if (tpparam == null) {
								tpparam = "19=" + frequency;
							} else {
								tpparam = tpparam.concat(",19=" + frequency);
							}
						}
					}
					// Stored even when null, so populateTpParam later finds a null TPPARAM and
					// writes a fresh "19=" pair.
					lMap.put("TPPARAM", tpparam);
					if (hasText(connectionid)) {
						lMap.put("connectionid", connectionid);
					}

					
					lSipFrequencyMap.put(rs.getString("UUID"), lMap);
					return lSipFrequencyMap;
				}

			});
			return lSipFrequencyMap;
		} catch (DataAccessException e) {
			logger.warn("DataAccessException: {}", e);
			return lSipFrequencyMap;
		} catch (Exception e) {
			logger.warn("Exception:{}", e);
			return lSipFrequencyMap;
		}
	}
	
	/**
	 * Returns a one-element list holding the first constant whose string form occurs in the text,
	 * or UNDEFINED for null or no match. The order of the tests decides the result when the text
	 * contains the strings of more than one constant.
	 */
	public List<TapiPhotonicMediaModulationTechnique> prepareModulationEnum(String modulation)
	{
		List<TapiPhotonicMediaModulationTechnique> lList = new ArrayList<TapiPhotonicMediaModulationTechnique>();
		if(modulation==null)
		{
			lList.add(TapiPhotonicMediaModulationTechnique.UNDEFINED);
			return lList;
		}
		TapiPhotonicMediaModulationTechnique modulationEnum=null;
		if (modulation.contains(TapiPhotonicMediaModulationTechnique.SP_QPSK.toString())) {
			modulationEnum =  TapiPhotonicMediaModulationTechnique.SP_QPSK;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._16SQAM.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique._16SQAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._32QAM.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique._32QAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._64QAM.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique._64QAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._64SQAM.toString())) {
			modulationEnum =  TapiPhotonicMediaModulationTechnique._64SQAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._16QAM.toString())) {
			modulationEnum =TapiPhotonicMediaModulationTechnique._16QAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.NRZ.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.NRZ;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.BPSK.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.BPSK;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.DPSK.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.DPSK;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.QPSK.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.QPSK;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique._8QAM.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique._8QAM;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.PAM4.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.PAM4;
		} 
		else if (modulation.contains(TapiPhotonicMediaModulationTechnique.PAM8.toString())) {
			modulationEnum = TapiPhotonicMediaModulationTechnique.PAM8;
		}
		else
		{
			modulationEnum = TapiPhotonicMediaModulationTechnique.UNDEFINED;
		}
		lList.add(modulationEnum);
		return lList;
	}
	/**
	 * Media channel spec built from the raw frequency column only. Above DEPTH_2 the pool gets a
	 * single supportable band covering the whole C or L band, or the full CWDM range. The pool is
	 * never null, so any frequency text returns a spec, with an empty pool at DEPTH_2.
	 */
	private TapiPhotonicMediaMediaChannelServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(String frequency,TapiObjectDepthEnumType aInDepthEnum) 
	{
		if(hasText(frequency)) 
		{
			TapiPhotonicMediaMediaChannelServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec= new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec();
			TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
			{
				lTapiPhotonicMediaMediaChannelPoolCapabilityPac = getTapiPhotonicMediaMediaChannelPoolCapabilityPac(frequency);
			}
			if(lTapiPhotonicMediaMediaChannelPoolCapabilityPac!=null)
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
		}				
		
		return null;
	}

	/**
	 * Public variant that sets only supportable spectrum. A dotted frequency outside the C and L
	 * ranges leaves the pool empty.
	 */
	public TapiPhotonicMediaMediaChannelPoolCapabilityPac getTapiPhotonicMediaMediaChannelPoolCapabilityPac(String frequency) {
		TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrum(frequency,Boolean.FALSE);
		if(lTapiPhotonicMediaSpectrumBand!=null) {
			List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<>();
			lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
			lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
		}
		return lTapiPhotonicMediaMediaChannelPoolCapabilityPac;
	}

	/**
	 * Returns a supportable band in MHz. A value without a dot is a CWDM wavelength: flag true
	 * gives its own band of plus and minus 10 nm, and flag false gives the whole range from 1451
	 * to 1631 nm, about 183808987 to 206610929 MHz. A value with a dot is turned into a centre
	 * frequency in THz and mapped to whichever of the C band or L band contains it. A centre in
	 * neither band gives null.
	 */
	private TapiPhotonicMediaSpectrumBand populateSupportableSpectrum(String frequency,Boolean flag) {		
		if(hasText(frequency))
		{			
			TapiPhotonicMediaFrequencyConstraint photonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
			if(!frequency.contains(".")) 
			{
				double light_speed=299792458*1000d;	
				if(flag) 
				{
					// Dividing by the longer wavelength (+10) gives the lower frequency, so that
					// value is passed first.
					TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(
							String.valueOf((int) Math.round(light_speed / (Integer.valueOf(frequency) + 10))),
							String.valueOf((int) Math.round(light_speed / (Integer.valueOf(frequency) - 10))));
					photonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.CWDM);
					lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
					return lTapiPhotonicMediaCentralFrequencyBand;
				}
				else
				{
					TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(
							String.valueOf((int) Math.round(light_speed / (Integer.valueOf(1621) + 10))),
							String.valueOf((int) Math.round(light_speed / (Integer.valueOf(1461) - 10))));
					photonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.CWDM);
					lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
					return lTapiPhotonicMediaCentralFrequencyBand;
				}
				
			}
			else
			{
				double cUpperFrequency = 196.075;
				double cLowerFrequency = 191.275;
				double lLowerFrequency = 186.075;
				double lUpperFrequency = 190.875;
				Range<Double> cBandRange = Range.between(cLowerFrequency, cUpperFrequency);
				Range<Double> lBandRange = Range.between(lLowerFrequency, lUpperFrequency);
				float freq =  Float.parseFloat(frequency);
				// Example: 9350.0 gives 193.5, which is inside the C band, so the band 191275000
				// to 196075000 MHz is returned.
				double freqValue = (10000 + (freq)) / 100.0;
				if(cBandRange.contains(freqValue))
				{
					TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(cLowerFrequency * 1000000)),
							String.valueOf((int) Math.round(cUpperFrequency * 1000000)));
					// The helper has already set an UNSPECIFIED constraint; it is replaced here by
					// a new one of the same grid type.
					photonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
					lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
					return lTapiPhotonicMediaCentralFrequencyBand;
				}
				else if(lBandRange.contains(freqValue))
				{
					TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(lLowerFrequency * 1000000)),
							String.valueOf((int) Math.round(lUpperFrequency * 1000000)));
					photonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
					lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
					return lTapiPhotonicMediaCentralFrequencyBand;
				}
			}			
		}
		return null;
	}
	
	/**
	 * Two-argument helper that always sets an UNSPECIFIED grid and no granularity. Callers that
	 * need another grid type replace the constraint afterwards.
	 */
	private TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(String lowerFreq,String upperFreq) {
		TapiPhotonicMediaSpectrumBand centralFrequencyBand = new TapiPhotonicMediaSpectrumBand();
		centralFrequencyBand.setLowerFrequency(Integer.parseInt(lowerFreq));
		centralFrequencyBand.setUpperFrequency(Integer.parseInt(upperFreq));		
		TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();		
		lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
		centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
		return centralFrequencyBand;
	}
	
	/**
	 * Default media channel spec that lists the L band and then the C band when depth is above
	 * DEPTH_2; at lower depths it returns a spec with an empty pool. It never returns null,
	 * because the pool is created up front.
	 */
	private TapiPhotonicMediaMediaChannelServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(TapiObjectDepthEnumType aInDepthEnum) {		
		TapiPhotonicMediaMediaChannelServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec= new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec();
		TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
		{
			List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<>();
			TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("186.075","190.875");
			TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
			lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiPhotonicMediaGridType.UNSPECIFIED);
			lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
			lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
			lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("191.275","196.075");
			lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
			lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
		}						
		if(lTapiPhotonicMediaMediaChannelPoolCapabilityPac!=null)
		{
			lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
			return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
		}
		return null;
	}
	
	private TapiPhotonicMediaSpectrumBand populateSupportableSpectrumForFixedFrequency(String lowerFrequency,String upperFrequency) {
		// Converts THz text to whole MHz, for example "186.075" to 186075000.
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(Double.parseDouble(lowerFrequency) * 1000000)),
				String.valueOf((int) Math.round(Double.parseDouble(upperFrequency) * 1000000)));
		return lTapiPhotonicMediaCentralFrequencyBand;
	}
	
	/**
	 * Returns one frequency for a connection of OT or OCH rate, other than rate 20 or 30,
	 * preferring the ASON LC WDM frequency over the LCC frequency. Only the first row is read and
	 * the query has no ORDER BY, so with several candidates the result is whichever row the
	 * database returns first. Returns null when nothing matches or the query fails.
	 */
	private String getIndividualFrequencyForLcc(String connectionid) {
		Map<String,Object> parameters = new HashMap<>();
		parameters.put("connectionid", connectionid);
		try {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("            with netconnid as (select connectionid,sdhconnectionid from networkconnection ncc ");
			queryBuilder.append("            where connectionid=:connectionid and regexp_like(upper(effectiverate),'OT|OCH') and connectionrate not in (20,30))");
			queryBuilder.append("            select distinct connid.connectionid,case when lcc.wdmfrequency is not null then lcc.wdmfrequency else lc.frequency end as FREQUENCY from netconnid connid");
			queryBuilder.append("            left join lcc lc on lc.inuseconnectionid=connid.connectionid  and lc.lcrate <> 200");
			queryBuilder.append("            left join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null ");
			queryBuilder.append("            where (lcc.wdmfrequency is not null or lc.frequency is not null)");
			String query = queryBuilder.toString();
			return namedParameterJdbcTemplate.query(query, parameters,new ResultSetExtractor<String>() {

				@Override
				public String extractData(ResultSet rs) throws SQLException, DataAccessException {
					if(rs.next()) {
						return rs.getString("FREQUENCY");
					}
					return null;
				}
				
			});

			
			
		} catch (Exception e) {
			logger.warn("Exception while fetching lcc details:{}", e);
			return null;
		}

	
	}
	
	/**
	 * Returns a map from OCH SIP UUID to frequency and in-use spectrum width. The values come from
	 * LCCs that have a frequency, an in-use connection other than '-1' and a rate other than 200,
	 * on OCH child TPs with TP state 1. The last row for each UUID wins, and a failure returns
	 * null.
	 */
	private Map<String,HashMap<String,String>> getFrequencyAndSpectrumwidthDetailsForLcc() {
		Map<String,HashMap<String,String>> lMap = new HashMap<String, HashMap<String,String>>();
		try {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("       with filteredsip as (select uuid,identifier from tapi_service_interface_point_uuid_fdn_mapper where layerprotocolqualifier='OCH')");
			queryBuilder.append("       select distinct sip.uuid,lcc.frequency,lcc.inuseconnectionid,inusespectrumwidth as spectrumwidth from filteredsip sip join");
			queryBuilder.append("       tp tp on tp.ptpid=sip.identifier and effectiverate='OCH' and tpstate=1");
			queryBuilder.append("       join lcc lcc on tp.tpid in (lcc.srctp,sinktp) and lcc.frequency is not null and lcc.inuseconnectionid <> '-1' and lcrate <> 200");
			String query = queryBuilder.toString();
		 namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					HashMap<String,String> lmap = new HashMap<>();
					lmap.put("frequency", rs.getString("frequency"));
					lmap.put("spectrumwidth", rs.getString("spectrumwidth"));
					lMap.put(rs.getString("uuid"), lmap);
					return lMap;
				}

			});
			return lMap;

			
			
		} catch (Exception e) {
			logger.warn("Exception while fetching lcc details:{}", e);
			return null;
		}

	
	}
	/**
	 * Media channel spec built from an LCC entry holding frequency and spectrumwidth. Above
	 * DEPTH_2 it writes LFRE, UFRE and CWDM into that same entry through populateFrequency, then
	 * builds occupied and supportable spectrum as the TPPARAM version does. The entry has no
	 * gridtype key, so no granularity is set. Returns null when the entry has no frequency.
	 */
	private TapiPhotonicMediaMediaChannelServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecFromLcc(HashMap<String, String> lMap, String portName, TapiObjectDepthEnumType aInDepthEnum) 
	{
		String frequency = lMap.get("frequency");
		if(hasText(frequency)) 
		{			
			boolean fixedFlag = validateFixedPort(portName);
			TapiPhotonicMediaMediaChannelServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec= new TapiPhotonicMediaMediaChannelServiceInterfacePointSpec();
			TapiPhotonicMediaMediaChannelPoolCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaMediaChannelPoolCapabilityPac();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
			{	
				// Changes the shared map entry in place; repeated calls for the same UUID write
				// the same values under the same keys.
				populateFrequency(frequency,lMap,Boolean.TRUE);
				if(lMap != null && !lMap.isEmpty())
				{
					String lowerFreq = lMap.get("LFRE");
					String upperFreq = lMap.get("UFRE");
					String cGridType = lMap.get("CWDM");
					if(hasText(lowerFreq) && hasText(upperFreq))
					{
						String gridStep = lMap.get("gridtype");
						List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
						List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList<>();
						TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(lowerFreq,upperFreq,gridStep,cGridType);
						occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
						if(fixedFlag) {
							supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
						}
						else
						{ 
							lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency,Boolean.TRUE);
							if(lTapiPhotonicMediaCentralFrequencyBand!=null) {
								supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
							}
						}
						
						lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
						if(supportableSpectrum!=null && !supportableSpectrum.isEmpty()) {
							lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(supportableSpectrum);
						}
					}
				}
			}				

			
			
			if(aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2))
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
			
			// Falls back to the fixed C and L band spec when the frequency could not be turned
			// into a band.
			if(lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getOccupiedSpectrum()==null &&  lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getSupportableSpectrum()==null)
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec=populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(aInDepthEnum);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
			else
			{
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setMcPool(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			}
		}
		return null;
	}
	

}
