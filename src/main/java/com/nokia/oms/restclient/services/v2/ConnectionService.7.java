/*
 * Turns connection data into request objects for the NFMT REST server and sends them through a
 * StatefulRestTemplate. Private helpers fill an OtnConnectionRequest from a CreateConnectionInfo:
 * baseline defaults, a connection shape code, performance-monitoring values from the injected
 * pmDefaultMappings, and wave-key, latency and timeslot overrides. modifyAsonSNC reads a trail's
 * current attributes, overlays only the arguments that are non-null (or replaces them with a
 * backup-route request), posts the result and hands the reply to handleModifyAsonSncResponse.
 * buildComputeLatencyRequest posts a latency computation for one connection and only logs the
 * outcome.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.reqresp.models.AsonSncModifyRequest;
import com.nokia.oms.restclient.reqresp.models.TeLinkWrapper;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsnoc.wdm.common.model.latency.ComputeLatencyMeasurementResponse;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;

/**
 * Both POSTs in this class take their headers from the inherited createHeader(), and request
 * logging uses the inherited mapper to serialize payloads.
 */
public class ConnectionService extends Service {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
    /**
     * Wire traffic goes to this separately named logger so request and response dumps can be
     * enabled apart from the diagnostic logger above.
     */
    private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

    /**
     * Only the keys tpmonitor15, pm15min, tpmonitor24 and pm24hr are read, and a missing key falls
     * back to a fixed default; the map itself must be injected before configPerformanceMonitoring
     * runs or the first lookup throws a NullPointerException.
     */
    @Resource(name="pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;
    @Autowired
    private I_CommonRetrievalDao commonRetrivalDaoImpl;

    /**
     * Both values start with these defaults and can be replaced through their setters.
     */
    private Boolean useSinlgeStepTemplate = true;
    private int deploymentTimeout = 180000;

    /**
     * Chooses the connshape code from the number of endpoints, whether the call is a create, the
     * protection flag and the from-port fields. For example, a create with 4 endpoints,
     * protectedService "FALSE" and fromPortDirection "in" first gets "5" and then "9". The getters
     * that are evaluated must return non-null strings or isEmpty/equalsIgnoreCase throws.
     */
    private void setConnshape(CreateConnectionInfo  connCrInfo ,
    		                  OtnConnectionRequest connectionrequest,boolean isCreate) {
    	logger.info("Inside setConnshape... ConnectionName:{}, numberOfEndPoint:{}", connCrInfo.getConnectionName(),connCrInfo.getEndpointNum());

    	// Base mapping: 4 endpoints give "5", 3 give "2", and any other count (including 1 and 2)
    	// gives "8".
    	String connShape = connCrInfo.getEndpointNum() == 4 ? "5" : connCrInfo.getEndpointNum() == 3 ? "2" : "8";

    	// On a modify, 3 or 1 endpoints ignore the base value. A non-empty second from-port name
    	// gives "1", and an empty one gives "2".
    	if(!isCreate && connCrInfo.getEndpointNum() == 3){
    		connShape = connCrInfo.getFromPortName2().isEmpty() ? "2" : "1";
    	}

    	if(!isCreate && connCrInfo.getEndpointNum() == 1){
    		connShape = connCrInfo.getFromPortName2().isEmpty() ? "2" : "1";
    	}

    	// This check runs last, so it overrides the base code for an unprotected 4-endpoint
    	// connection whose from-port direction is set; the comparison ignores case.
    	if(connCrInfo.getEndpointNum() == 4 && connCrInfo.getProtectedService().equalsIgnoreCase("false") && !connCrInfo.getFromPortDirection().isEmpty()){
    		connShape = "9";
    	}

    	connectionrequest.setConnshape(connShape);

    }

    /**
     * Sets every request field to a baseline value so that later helpers only need to override
     * what the caller supplied. Run this before configPerformanceMonitoring, setWaveKeyConfig and
     * setLatencyConfig, because it rewrites the PM, wave-key and latency fields those helpers set.
     */
    private void setDefaultParams(OtnConnectionRequest connectionrequest) {
        connectionrequest.setPayloadType("UseNEValue");
        connectionrequest.setLopc("false");
        connectionrequest.setOrderstep("9");
        connectionrequest.setOrdersensitive("false");
        connectionrequest.setRearrange("soft");
        connectionrequest.setReinstate("none");
        connectionrequest.setTcmLevel("notcm");
        connectionrequest.setPmdata15("0");
        connectionrequest.setDirection15("0");
        connectionrequest.setReportinfo15("1");
        connectionrequest.setTpmonitor15("2");
        connectionrequest.setPmdata24("0");
        connectionrequest.setDirection24("0");
        connectionrequest.setReportinfo24("0");
        connectionrequest.setTpmonitor24("2");
        connectionrequest.setNimEnabled("true");
        connectionrequest.setAlarmEnable("NOTSET");
        connectionrequest.setAutoInServiceTimer("");
        connectionrequest.setOdukTraceMismatchDectMode("UseNevalue");
        connectionrequest.setOdukTraceMismatchAction("UseNEValue");
        connectionrequest.setPayloadTypeMismatchResponse("UseNEValue");
        connectionrequest.setProvisionedBitRateDsr("UseNEValue");
        connectionrequest.setProvisionedBitRate("UseNEValue");
        connectionrequest.setFecEnable("UseNEValue");
        connectionrequest.setAsymInterwk("UseNevalue");
        connectionrequest.setOdu4InterworkingMode("UseNEValue");
        connectionrequest.setmappingMode("UseNevalue");
        connectionrequest.setEncapsulationMode("UseNEValue");
        connectionrequest.setApsEnable("UseNEValue");
        connectionrequest.setSsmSupport("UseNEValue");
        connectionrequest.setOutQl("UseNEValue");
        connectionrequest.setClientholdofftime("0");
        connectionrequest.setClientprotectedMethod("0");
        connectionrequest.setClientprotectingMethod("0");
        connectionrequest.setClientsignaldegrade("0");
        connectionrequest.setClientwaittime("5");
        connectionrequest.setclientrevertivemode("1");
        connectionrequest.setNwkprotectiontype("0");
        connectionrequest.setNwkholdofftime("0");
        connectionrequest.setNwkprotectedMethod("0");
        connectionrequest.setNwkprotectingMethod("0");
        connectionrequest.setNwksignaldegrade("0");
        connectionrequest.setNwkwaittime("5");
        connectionrequest.setNwkrevertivemode("1");
        connectionrequest.setRouting("1");
        connectionrequest.setEirrate("0");
        connectionrequest.setCirrate("0");
        connectionrequest.setRoutedisplay("false");
        connectionrequest.setCbs("CBS16");
        connectionrequest.setEbs("CBS16");
        connectionrequest.setFec("UseNEValue");
        connectionrequest.setMRNTunnel("false");
        connectionrequest.setASONConnectionType("noTunnel");
        connectionrequest.setAendworkport("porta");
        connectionrequest.setFromPort1XFP("");
        connectionrequest.setToPort1XFP("");
        connectionrequest.setFromPort2XFP("");
        connectionrequest.setToPort2XFP("");
        connectionrequest.setEncryptionState("UseNEValue");
        connectionrequest.setEncryptionSwitchOverToNextKey("UseNEValue");
        connectionrequest.setdefaultsetuppriority("5");
        connectionrequest.setdefaultpriority("4");
        connectionrequest.setasonsubntwkprttype("SNCP");
        connectionrequest.setRoutingeffort("2");
        connectionrequest.setRoutefrequency("");
        // Routing constraints start as an empty mutable list instead of null, so later code can
        // add to it directly.
        connectionrequest.setotnRoutingConstraints(new ArrayList<>());
        connectionrequest.setWavekeyassignment("system");
        connectionrequest.setZawavekeyrekey("NORekey");
        connectionrequest.setAzwavekeyrekey("NORekey");
        connectionrequest.setHassdx("no");
        connectionrequest.setAllowUncommissioned("true");
        connectionrequest.setProvisionwavekey("keyed");
        connectionrequest.setOperation("create");
        connectionrequest.setFromaside("working");
        connectionrequest.setFrombside("Protection");
        connectionrequest.setToaside("working");
        connectionrequest.setTobside("Protection");
        connectionrequest.setHasycable("no");
        // The Y-cable endpoints copy whatever fromne1 and tone1 hold at this moment, so those
        // fields must already be populated on the request.
        connectionrequest.setYcablefromne(connectionrequest.getFromne1());
        connectionrequest.setYcabletone(connectionrequest.getTone1());
        connectionrequest.setYcablerevertivemode("Disabled");
        connectionrequest.setYcablerestoretime("5");
        connectionrequest.setYcabletimeslot("1");
        connectionrequest.setHasycable1("no");
        connectionrequest.setYcableswitchmode("bi");
        connectionrequest.setYcablesignaldegrade("");
        connectionrequest.setWavekeytype("auto");
        connectionrequest.setAzwavekeypref("none");
        connectionrequest.setZawavekeypref("none");
        connectionrequest.setlBandFreq("false");
        connectionrequest.setOmsProtectionMode("OMSP");
        connectionrequest.setHasopsa("no");
        connectionrequest.setLatency("true");
        connectionrequest.setNwkSwitchMode("uni");
        connectionrequest.setClientSwitchMode("uni");
        connectionrequest.setBandwidth("");
        connectionrequest.setEncodingMode("");
        connectionrequest.setPhaseEncoding("Absolute");
        connectionrequest.setWaveShape("");
        connectionrequest.setSpectrumWidth("spectrumwidth_500");
        connectionrequest.setNimEnabled("true");
        connectionrequest.setLinkUtilProfile("MEDIUM");
        connectionrequest.setAllowUncommissioned("true");
        connectionrequest.setAllowAsonResources("false");
        connectionrequest.setOpsaRevertiveMode("disable");
        connectionrequest.setOpsaWaitToRestore("5");
        connectionrequest.setOpsbrevertivemode("Disabled");
        connectionrequest.setOpsbrestoretime("5");
        connectionrequest.setPhysicalLinkDiversity("true");
        connectionrequest.setPathAlarmMoveHoldOffTime("300");
        connectionrequest.setPathAlarmMoveMaxAttempt("0");                          
    }

    /**
     * The data, direction and report values are fixed, while the monitor and enable flags come
     * from pmDefaultMappings. For example, a map with tpmonitor15="1" and no pm24hr entry yields
     * tpmonitor15 "1" and pm24hr "true".
     */
    private void configPerformanceMonitoring(OtnConnectionRequest connectionrequest){
        connectionrequest.setPmdata15("0");
        connectionrequest.setDirection15("0");
        connectionrequest.setReportinfo15("1");

        connectionrequest.setTpmonitor15(pmDefaultMappings.get("tpmonitor15") != null ? pmDefaultMappings.get("tpmonitor15") : "2" );
        connectionrequest.setPm15min(pmDefaultMappings.get("pm15min") != null ? pmDefaultMappings.get("pm15min") : "true" );

        connectionrequest.setPmdata24("0");
        connectionrequest.setDirection24("0");
        connectionrequest.setReportinfo24("0");

        connectionrequest.setTpmonitor24(pmDefaultMappings.get("tpmonitor24") != null ? pmDefaultMappings.get("tpmonitor24") : "2" );
        connectionrequest.setPm24hr(pmDefaultMappings.get("pm24hr") != null ? pmDefaultMappings.get("pm24hr") : "true" );
    }

    public Map<String, String> getPmDefaultMappings() {
        return pmDefaultMappings;
    }

    public void setPmDefaultMappings(Map<String, String> pmDefaultMappings) {
        this.pmDefaultMappings = pmDefaultMappings;
    }

    public I_CommonRetrievalDao getCommonRetrivalDaoImpl() {
        return commonRetrivalDaoImpl;
    }

    public void setCommonRetrivalDaoImpl(I_CommonRetrievalDao commonRetrivalDaoImpl) {
        this.commonRetrivalDaoImpl = commonRetrivalDaoImpl;
    }

    public Boolean getUseSinlgeStepTemplate() {
        return useSinlgeStepTemplate;
    }

    public void setUseSinlgeStepTemplate(Boolean useSinlgeStepTemplate) {
        this.useSinlgeStepTemplate = useSinlgeStepTemplate;
    }

    /**
     * Only non-empty values replace the defaults "auto" and "keyed", so blank input keeps them; a
     * null getter result would throw.
     */
    private void setWaveKeyConfig(OtnConnectionRequest connectionrequest,CreateConnectionInfo connCrInfo){
    	if(!connCrInfo.getWaveKeyType().isEmpty()){
    		connectionrequest.setWavekeytype(connCrInfo.getWaveKeyType());
    	}

    	if(!connCrInfo.getKeyedService().isEmpty()){
    		connectionrequest.setProvisionwavekey(connCrInfo.getKeyedService());
    	}
    }

    public int getDeploymentTimeout(){
    	return deploymentTimeout;
    }

    public void setDeploymentTimeout(int deploymentTimeout){
    	this.deploymentTimeout = deploymentTimeout;
    }
    
    /**
     * Returns the result of handleModifyAsonSncResponse, or null when the POST or the response
     * handling throws. A null or empty trail lookup raises RequestValidationException, and an
     * exception from the initial GET is not caught here, so it reaches the caller.
     */
    public String modifyAsonSNC(String reversionMode, String restorationType, int sdhConnId, StatefulRestTemplate restTemplate,
					    		String connectionName, String pathAlarmMoveMaxAttempt, String pathAlarmMoveHoldOffTime, 
					    		String pathRestoration,Map<Integer,TeLinkWrapper> backUpRouteMap,TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Fetch connection details
		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		// The trail id is appended only for this lookup; url itself keeps the bare trails prefix,
		// and that prefix is the POST target unless pathRestoration is set.
		JsonNode connectionDetails = restTemplate.getForObject(url+sdhConnId, JsonNode.class);
		if(connectionDetails == null || connectionDetails.isEmpty()) {
			throw new RequestValidationException(
					"Unable to find the corresponding SNC for the given connectivity-service " + connectivityService.getUuid() + ", Please check the request.");
		}
		// Seeding the request with the trail's current attributes lets any argument left null keep
		// its existing value on the server.
		AsonSncModifyRequest connectionrequest = getAsonSncCurrentDetail(sdhConnId, connectionDetails);
		logger.info("modifyAsonSNC, connectionrequest before update : {}", connectionrequest);
		// A null argument means "leave unchanged"; only non-null values overwrite the seeded
		// attributes.
		if(null != restorationType)
			connectionrequest.setTrailRestorationMode(restorationType);
		
		if(null != reversionMode)
			connectionrequest.setTrailReversionMode(reversionMode);
		
		if(null != pathAlarmMoveMaxAttempt)
			connectionrequest.setPathAlarmMoveMaxAttempt(pathAlarmMoveMaxAttempt);		
		
		if(null != pathAlarmMoveHoldOffTime)
			connectionrequest.setPathAlarmMoveHoldOffTime(pathAlarmMoveHoldOffTime);
		
		// A non-null pathRestoration discards the attribute request built above, including any
		// overrides just applied, and posts to the trail-specific URL instead. The value is
		// compared case-insensitively, and any value other than ENABLED or DISABLED sends a
		// freshly constructed request with none of its fields set here.
		if(null != pathRestoration) {
			connectionrequest = new AsonSncModifyRequest();
			url = url+sdhConnId;
			switch(pathRestoration.toUpperCase()){
			case "ENABLED":
				connectionrequest.setUserLabel(connectionName);
				connectionrequest.setTag("configureBackupRoute");
				// Map keys are 1-based route positions, and key k lands at index k-1, so keys
				// {1,2,3} fill indices 0,1,2. backUpRouteMap must be non-null with keys running
				// exactly from 1 to its size; otherwise the loop throws or leaves null slots.
				TeLinkWrapper[] teWrapper = new TeLinkWrapper[backUpRouteMap.size()];
				for(Map.Entry<Integer, TeLinkWrapper> entry : backUpRouteMap.entrySet()) {
					teWrapper[(entry.getKey() - 1)] = entry.getValue();
				}
				connectionrequest.setMainPath(teWrapper);
				break;
			case "DISABLED":
				connectionrequest.setUserLabel(connectionName);
				connectionrequest.setTag("clearBackupRoute");
				break;
			default:
			}
		}

		logger.info("modifyAsonSNC, connectionrequest after update : {}", connectionrequest);
		// A serialization failure while logging is caught on its own so that it cannot stop the
		// request from being sent.
		try {
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n Request payload : {}", url, mapper.writeValueAsString(connectionrequest));
			}
		} catch (JsonProcessingException e) {
			reqRespLogger.error("JsonProcessingException in request : {}", e.toString());
		}

		// Every exception from building, sending or handling the POST is logged twice (object and
		// message) and turns into a null return.
		try {
			HttpEntity<AsonSncModifyRequest> connectionReqEntity = new HttpEntity<>(connectionrequest, createHeader());
			JsonNode resp = restTemplate.postForObject(url, connectionReqEntity, JsonNode.class);
			reqRespLogger.info("Response from NFMT ###\n Response : {}", resp);
			return handleModifyAsonSncResponse(resp);
		} catch (Exception ex) {
			reqRespLogger.info("Response Error from NFMT ###\n Response : {}", ex);
			reqRespLogger.info("Response Error from NFMT ###\n Response : {}", ex.getMessage());
		}

		return null;
	}
    
    /**
     * Builds the attribute request from the GET reply. Only an ArrayNode reply is read, and only
     * its first element; an object or empty array reply yields a request carrying just the tag and
     * trail id. Each attribute is copied only when its key is present, so absent keys leave the
     * request's own defaults.
     */
    private AsonSncModifyRequest getAsonSncCurrentDetail(int sdhConnId, JsonNode connectionDetails) {

    	AsonSncModifyRequest connectionrequest = new AsonSncModifyRequest();
    	// The tag is assigned through the public field directly, with no setter call.
    	connectionrequest.Tag = "WEBAPP_F_POP_SetAttrRest";
    	connectionrequest.setIdTrail(String.valueOf(sdhConnId));
    	
    	if(connectionDetails instanceof ArrayNode) {
    		Iterator<JsonNode> it = connectionDetails.iterator();
    		if(it.hasNext()) {
    			JsonNode n = it.next();
    			if(n.has("guiLabel"))
    				connectionrequest.setLabelTrail(n.get("guiLabel").asText());
    			if(n.has("defaultPriority"))
    				connectionrequest.setTrailPriority(n.get("defaultPriority").asText());
    			if(n.has("defaultSetupPriority"))
    				connectionrequest.setTrailSetupPriority(n.get("defaultSetupPriority").asText());
    			if(n.has("maxLatency")) {
    				String maxLatency = n.get("maxLatency").asText();
    				// A blank value or the literal text "null" (any case) becomes "0", so "" and
    				// "NULL" give "0" while "150" is kept as "150".
    				if (!StringUtils.hasText(maxLatency) || maxLatency.equalsIgnoreCase("null")) {
    					connectionrequest.setTrailMaxLatency("0");
					} else {
						connectionrequest.setTrailMaxLatency(maxLatency);
					}
    			}
				
    			if(n.has("tunnelType"))
    				connectionrequest.setTrailTunnelType(n.get("tunnelType").asText());
    			if(n.has("asonProtection"))
    				connectionrequest.setProtectionPathType(n.get("asonProtection").asText());
    			if(n.has("defaultRerouting"))
    				connectionrequest.setTrailRestorationMode(n.get("defaultRerouting").asText());
    			if(n.has("defaultReversionMode"))
    				connectionrequest.setTrailReversionMode(n.get("defaultReversionMode").asText());
    			if(n.has("pathAlarmMoveMaxAttempt"))
    				connectionrequest.setPathAlarmMoveMaxAttempt(n.get("pathAlarmMoveMaxAttempt").asText());		
    			if(n.has("pathAlarmMoveHoldOffTime"))
    				connectionrequest.setPathAlarmMoveHoldOffTime(n.get("pathAlarmMoveHoldOffTime").asText());		
    		}
    	}
    	return connectionrequest;
    }
    
    /**
     * A non-empty latency replaces the "true" default from setDefaultParams, and an empty one
     * keeps it.
     */
    private void setLatencyConfig(OtnConnectionRequest connectionrequest,CreateConnectionInfo connCrInfo){
        if(!connCrInfo.getLatency().isEmpty()){
            connectionrequest.setLatency(connCrInfo.getLatency());
        }
    }
    
    /**
     * Posts {"connectionNameList": [connection name]} to the computeLatency endpoint and returns
     * nothing, so callers cannot see whether the request was accepted. Every exception is caught
     * and logged with the connection name. A null response produces only the response log line and
     * no status log.
     */
    public void buildComputeLatencyRequest(CreateConnectionInfo connInfo, StatefulRestTemplate restTemplate,String computeLatency) {
		 List<String> lConnectionNameList = new ArrayList<>();
		 lConnectionNameList.add(connInfo.getConnectionName());
		 HashMap<String, Object> lRequest = new HashMap<String, Object>();
		 lRequest.put("connectionNameList", lConnectionNameList);              
		 String reqUrl=restTemplate.getUrlPrefix() + "/data/otn/connections/computeLatency";
		 if (reqRespLogger.isInfoEnabled()) {
			 reqRespLogger.info("ComputeLatency Request to NFMT ###\n Request URL : {}\n Request payload : {}", reqUrl ,lRequest);
		 }
		 try {
			 HttpEntity<HashMap<String, Object>> connectionReqEntity = new HttpEntity<>(lRequest, createHeader());
			 ComputeLatencyMeasurementResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, ComputeLatencyMeasurementResponse.class);
		  
			 if (reqRespLogger.isInfoEnabled()) {
				 reqRespLogger.info("ComputeLatency Response from NFMT ###\n Response : {}", resp);
			 }
		  
		 if(resp != null) {
			 String lStatus = resp.getMessage();
			 if (logger.isInfoEnabled()) {
				 logger.info(" ComputeLatency status : {} ", lStatus);
			 }
		 
		 // Acceptance requires this exact, case-sensitive message. Putting the constant first
		 // keeps a null message from throwing; a null message simply takes the failure branch.
		 if(("Latency Measurement Initiated Successfully").equals(lStatus)) {
		  	 if (logger.isInfoEnabled())
				logger.info("ComputeLateny request accepted with response {}", resp);
			 }else {
				logger.error("ComputeLateny request failed");
			 }
		 }
		} catch (RestClientException e) {
			 logger.error(" ComputeLateny request RestClientException {} \n{} ", connInfo.getConnectionName(), e);
		} catch (Exception e) {
			 logger.error("ComputeLateny request Exception, {} \n{}", connInfo.getConnectionName(), e);
		 }
	 }
    
    /**
     * The four timeslot helpers map port1 to the from timeslot, port2 to the to timeslot, port3 to
     * the second from timeslot and port4 to the second to timeslot, copying each value as-is,
     * including null or empty.
     */
    private void updatePort4TimeSlot(CreateConnectionInfo connCrInfo ,
            OtnConnectionRequest connectionrequest) {
        String toPortTimeSlot = connCrInfo.getToPortTimeSlot2();
        connectionrequest.setPort4timeslot(toPortTimeSlot);
    }

    private void updatePort2TimeSlot(CreateConnectionInfo connCrInfo ,
            OtnConnectionRequest connectionrequest) {
        String toPortTimeSlot = connCrInfo.getToPortTimeSlot();
        connectionrequest.setPort2timeslot(toPortTimeSlot);
    }

    private void updatePort3TimeSlot(CreateConnectionInfo connCrInfo ,
            OtnConnectionRequest connectionrequest) {
        String fromPortTimeSlot = connCrInfo.getFromPortTimeSlot2();
        connectionrequest.setPort3timeslot(fromPortTimeSlot);
    }

    /**
     * Port 1 takes the primary from-port timeslot, which pairs with port 3's second from-port
     * timeslot in updatePort3TimeSlot.
     */
    private void updatePort1TimeSlot(CreateConnectionInfo connCrInfo ,
            OtnConnectionRequest connectionrequest) {
        String fromPortTimeSlot = connCrInfo.getFromPortTimeSlot();
        connectionrequest.setPort1timeslot(fromPortTimeSlot);
    }
    
    
}
