/*
 * Builds OTN connection provisioning requests for a REST client and turns REST replies into either
 * null (success) or an error message string. The main entry fills an OtnConnectionRequest in a
 * fixed order: a template fetched over REST by path and name, then caller-supplied overrides, then
 * up to four endpoints (A1, A2, Z1, Z2), then protection, routing and transmission settings. The
 * create path only stamps a random request id and event channel and returns null. The modify path
 * posts the request. An ODU flex resize on modify skips all of this and posts a separate
 * bandwidth-resize body instead.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.BwResizeRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnTxParams;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.reqresp.models.AsonSncModifyResponse;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Every String result in this class follows one convention: null means success, and any other
 * value is a message to show the user.
 */
public class ConnectionService extends Service {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
    /**
     * Named logger kept apart from the class logger, so full request URLs, payloads and responses
     * can be routed or silenced on their own.
     */
    private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

	/**
	 * Later steps can overwrite earlier ones, so order matters: for example connshape,
	 * nwkprotectiontype, ASONRouted, routedisplay and provisionwavekey are each set more than
	 * once, and the last write wins. The service rate, template name and the other strings
	 * compared with equals or isEmpty must be non-null.
	 */
	public String createServiceConnection(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo,
										  OtnConnectionRequest connectionrequest, boolean isCreate,
										  boolean isProtectionControlModified, boolean isFecModeModified, boolean isWaitToRevertModified) {

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, restTemplate httpClient = {}", restTemplate.getHttpClient());
		}

		// isOduFlexResizing holds a string, not a flag. Any non-empty value on a modify sends only
		// a resize request, and that value becomes its action type.
		if(!isCreate && !connCrInfo.isOduFlexResizing().isEmpty()) {
			return performODUFlexResizing(restTemplate, connCrInfo);
		}

		// A missing template ends the call with a message naming the path and name, before the
		// request is touched.
		JsonNode connTemplate = getTemplateByPathAndName(restTemplate, connCrInfo.getTemplatePath(), connCrInfo.getTemplateName());
		if (connTemplate == null) {
			if (logger.isInfoEnabled()) {
				logger.info("NFMT template used for deployment is not found, {}/{}", connCrInfo.getTemplatePath(),
						connCrInfo.getTemplateName());
			}
			return "WSNOC template used for deployment is not found, " +  connCrInfo.getTemplatePath()
					+ "/" + connCrInfo.getTemplateName();
		}
		// Template parameter groups are keyed by group name. The five groups read below are
		// ASONParams, protectionParams, assuranceParams, odukParams and connectionParams.
		Map<String, JsonNode> paramsList = fetchParamListFromTemplateByGroupName(connTemplate);

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, paramsList - {}/r/n", paramsList);
		}
		setDefaultParams(connectionrequest);
		if(null != connCrInfo.getLifecycleState()) {
			setLifecycleState(connectionrequest, connCrInfo.getLifecycleState());
		}
		// Only an OCH service that also has a line mode profile id gets a fixed spectrum width.
		if (connCrInfo.getServiceRate().equals("OCH") && StringUtils.hasText(connCrInfo.getLineModeProfileId()))
			connectionrequest.setSpectrumWidth("spectrumwidth_750");

		populateASONParams(connectionrequest, paramsList.get("ASONParams"));

		// An empty restoration mode keeps whatever the template supplied.
		if (!connCrInfo.getAsonRestoration().equals("")) {
			connectionrequest.setPreferredRestorationMode(connCrInfo.getAsonRestoration());
		}

		// Only a value other than the exact string "false" overrides the server ASON routed
		// setting.
		if (!connCrInfo.getServerAsonRouted().equals("false")) {
			connectionrequest.setServerAsonRouted(connCrInfo.getServerAsonRouted());
		}

		populateProtectionParams(connectionrequest, paramsList.get("protectionParams"));

		populateAssuranceParams(connectionrequest, paramsList.get("assuranceParams"));

		populateOdukParams(connectionrequest, paramsList.get("odukParams"));

		populateConnectionParams(connectionrequest, paramsList.get("connectionParams"));

		// FEC handling runs when any one of the overall, A-end or Z-end FEC values has text.
		if (StringUtils.hasText(connCrInfo.getFec()) || StringUtils.hasText(connCrInfo.getAEndFec())
				|| StringUtils.hasText(connCrInfo.getZEndFec())) {
			populateFecModeParams(connectionrequest, connCrInfo);

		}

		// A null profile or USE_NE_VALUE leaves the alarm setting as the template gave it. ENABLED
		// in any case gives "Enable", and any other value (for example "disabled") gives
		// "Disable".
		if (null != connCrInfo.getAlarmProfile() && (!"USE_NE_VALUE".equalsIgnoreCase(connCrInfo.getAlarmProfile())))
		{
			if ("ENABLED".equalsIgnoreCase(connCrInfo.getAlarmProfile()))
				connectionrequest.setAlarmEnable("Enable");
			else
				connectionrequest.setAlarmEnable("Disable");
		}

		// A request for protection forces type "11" unless the template already set it.
		if (connCrInfo.getRequestProtectionType().equals("true")
				&& !connectionrequest.getProtectiontype().equals("11")) {

			if (logger.isDebugEnabled()) {
				logger.debug("createServiceConnection, set protectionType from unprotected to protected, {}",
						connectionrequest.getProtectiontype());
			}

			connectionrequest.setProtectiontype("11");

		}

		// ASONRouted is raised to "true" only when the template gave it a non-null value other
		// than "true". A null value stays null.
		if (connCrInfo.getAsonRouted().equals("true") && connectionrequest.getASONRouted() != null
				&& !connectionrequest.getASONRouted().equals("true")) {
			if (logger.isInfoEnabled()) {
				logger.info("Set AsonRouted as requested, service rate = {}", connCrInfo.getServiceRate());
			}
			connectionrequest.setASONRouted("true");
		}

		if (connCrInfo.getAllowAson().equalsIgnoreCase("true")) {
			connectionrequest.setAllowAsonResources("true");
		}

		connectionrequest.setServicerate(connCrInfo.getServiceRate());

		// && binds tighter than ||. So "800GbE" always sets the signal type, while other GbE or FE
		// rates set it only with a Restoration template. For example, "100GbE" with a template
		// named "Basic" leaves the signal type unset.
		if(connCrInfo.getServiceRate().equalsIgnoreCase("800GbE") ||
				(connCrInfo.getServiceRate().contains("GbE") || connCrInfo.getServiceRate().startsWith("FE")) && connCrInfo.getTemplateName().contains("Restoration"))
		{
			connectionrequest.setSignalType(connCrInfo.getServiceRate());
		}

		connectionrequest.setLineRate(connCrInfo.getLineRate());

		if (!connCrInfo.getContainer().isEmpty()) {
			connectionrequest.setContainerrate(connCrInfo.getContainer());
		}

		if (!connCrInfo.getAsonDefaultPriorityl().isEmpty()) {
			connectionrequest.setdefaultpriority(connCrInfo.getAsonDefaultPriorityl());
		}
		if (!connCrInfo.getWaitForServerRestoration().isEmpty()) {
			connectionrequest.setWaitForServerRestoration(connCrInfo.getWaitForServerRestoration());
		}
		if (StringUtils.hasText(connCrInfo.getPathAlarmMoveMaxAttempt())) {
			connectionrequest.setPathAlarmMoveMaxAttempt(connCrInfo.getPathAlarmMoveMaxAttempt());
		}
		if (StringUtils.hasText(connCrInfo.getPathAlarmMoveHoldOffTime())) {
			connectionrequest.setPathAlarmMoveHoldOffTime(connCrInfo.getPathAlarmMoveHoldOffTime());
		}
		// Bandwidth is set before the endpoints are resolved.
		handleBandwidth(connCrInfo, connectionrequest);
		// Any endpoint error stops the build and is returned as is. A null port type counts as not
		// "ocs", and a non-empty time slot is passed as a flag.
		String lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getFromNodeName(),
				connCrInfo.getFromPortName(), "A1End",connCrInfo.getFromPortRate(), connectionrequest.getServiceratetype()
				, "service",  connCrInfo.getFromPortType1()==null?false:connCrInfo.getFromPortType1().equalsIgnoreCase("ocs"), connCrInfo.getIsLoOdu(),
				!connCrInfo.getFromPortTimeSlot().isEmpty(), connCrInfo.getFromPortEne1(), connCrInfo.getFromPortDetail());
		if (lError != null) {
			return lError;
		}

		// Time slots map to fixed port slots: A1 to port 1, Z1 to port 2, A2 to port 3 and Z2 to
		// port 4.
		if (!connCrInfo.getFromPortTimeSlot().isEmpty()) {
			updatePort1TimeSlot(connCrInfo, connectionrequest);
		}

		// The second A endpoint is added only when both its node name and port name are non-empty.
		// The Z side below follows the same rule.
		if (!connCrInfo.getFromNodeName2().isEmpty() && !connCrInfo.getFromPortName2().isEmpty()) {
			lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getFromNodeName2(),
					connCrInfo.getFromPortName2(), "A2End", connCrInfo.getFromPortRate2(), connectionrequest.getServiceratetype()
					, "service",  connCrInfo.getFromPortType2()==null?false:connCrInfo.getFromPortType2().equalsIgnoreCase("ocs"), connCrInfo.getIsLoOdu(),
					!connCrInfo.getFromPortTimeSlot2().isEmpty(), connCrInfo.getFromPortEne2(), connCrInfo.getFromPortDetail2());
			if (lError != null) {
				return lError;
			}


			if (!connCrInfo.getFromPortTimeSlot2().isEmpty()) {
				updatePort3TimeSlot(connCrInfo, connectionrequest);
			}
		}

		lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName(),
				connCrInfo.getToPortName(), "Z1End",connCrInfo.getToPortRate(), connectionrequest.getServiceratetype(), "service"
				, connCrInfo.getToPortType1()==null?false:connCrInfo.getToPortType1().equalsIgnoreCase("ocs"), connCrInfo.getIsLoOdu(),
				!connCrInfo.getToPortTimeSlot().isEmpty(), connCrInfo.getToPortEne1(), connCrInfo.getToPortDetail());
		if (lError != null) {
			return lError;
		}

		if (!connCrInfo.getToPortTimeSlot().isEmpty()) {
			updatePort2TimeSlot(connCrInfo, connectionrequest);
		}

		if (!connCrInfo.getToNodeName2().isEmpty() && !connCrInfo.getToPortName2().isEmpty()) {
			lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName2(),
					connCrInfo.getToPortName2(), "Z2End",connCrInfo.getToPortRate2(), connectionrequest.getServiceratetype(), "service"
					, connCrInfo.getToPortType2()==null?false:connCrInfo.getToPortType2().equalsIgnoreCase("ocs"), connCrInfo.getIsLoOdu(), !connCrInfo.getToPortTimeSlot2().isEmpty(),
					connCrInfo.getToPortEne2(), connCrInfo.getToPortDetail2());
			if (lError != null) {
				return lError;
			}

			if (!connCrInfo.getToPortTimeSlot2().isEmpty()) {
				updatePort4TimeSlot(connCrInfo, connectionrequest);
			}
		}
		connectionrequest.setConnectionname(connCrInfo.getConnectionName());
		connectionrequest.setCustomerName(connCrInfo.getCustomerName());
		connectionrequest.setotnRoutingConstraints(connCrInfo.getConstraints());
		configLatencyConstraints(connCrInfo, connectionrequest);
		connectionrequest.setNtwSliceId(connCrInfo.getNtwSliceId());

		setConnshape(connCrInfo, connectionrequest, isCreate);

        // This comes after setConnshape, so a FEC modification always ends with connshape "8".
        if (isFecModeModified) //for fec modification
		{
			connectionrequest.setConnshape("8");
		}

        populateFrequency(connectionrequest, connCrInfo);

		// INHERENT sets network protection type "3" with both methods "1". Either non-intrusive
		// variant sets type "2". Any other value leaves these fields unchanged.
		String faultDeterCond = connCrInfo.getSwitchCriteria();
		if (null != faultDeterCond && !ObjectUtils.isEmpty(faultDeterCond)) {
			switch (TapiFaultConditionDetermination.fromValue(faultDeterCond)) {
				case FAULT_CONDITION_DETERMINATION_INHERENT:
					connectionrequest.setNwkprotectiontype("3");
					connectionrequest.setNwkprotectedMethod("1");
					connectionrequest.setNwkprotectingMethod("1");
					break;
				case FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE:
				case OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT:
					connectionrequest.setNwkprotectiontype("2");
					break;
			}
		}

		// The match is exact, so "yes" in lower case does not enable OPSA. Auto reversion becomes
		// OPSA revertive "enable", while the request's own reversion mode is forced to manual.
		if (connCrInfo.getHasOpsa().equals("Yes")) {
			connectionrequest.setHasopsa("yes");

			String revertive = connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "enable" : "disable";
			connectionrequest.setOpsaRevertiveMode(revertive);
			connectionrequest.setReversionMode("manual");
			connectionrequest.setNwkrevertivemode("1");
			connectionrequest.setOpsaWaitToRestore(connCrInfo.getWaitToRevertTime());

		}

		if (connCrInfo.getIsEne())
			connectionrequest.setTrailrate("ODU0");


		setWaveKeyConfig(connectionrequest, connCrInfo);


		populateClientProtection(connCrInfo, connectionrequest);

		// This runs after the switch-criteria mapping, so on a wait-to-revert change, SNCN forces
		// type "2" and SNCI forces type "3" over that result.
		if (isWaitToRevertModified && null != connCrInfo.getProtectionDetail()) //for otn wait to revert modification
		{
			if (connCrInfo.getProtectionDetail().equalsIgnoreCase("SNCN")) {
				connectionrequest.setNwkprotectiontype("2");
			} else if (connCrInfo.getProtectionDetail().equalsIgnoreCase("SNCI")) {
				connectionrequest.setNwkprotectiontype("3");
			}
		}

		// An open SNCP request that explicitly has ASONRouted "false" is switched to ASON routed.
		if (connectionrequest.getOpenSNCP() != null && connectionrequest.getASONRouted() != null
				&& connectionrequest.getOpenSNCP().equalsIgnoreCase("true")
				&& connectionrequest.getASONRouted().equalsIgnoreCase("false")) {
			connectionrequest.setASONRouted("true");
		}

		// With no auto server creation value, route display is "true" unless the rate starts with
		// ODU or the service is an alien wavelength. Otherwise the given value is copied. The
		// modify path later forces it to "false" either way.
		if(connCrInfo.getAutoServerCreation().isEmpty())
		{
			if (!connCrInfo.getServiceRate().startsWith("ODU") && !connCrInfo.isAlienWavelengthService())
				connectionrequest.setRoutedisplay("true");
			else
				connectionrequest.setRoutedisplay("false");
		}
		else
		{
			connectionrequest.setRoutedisplay(connCrInfo.getAutoServerCreation());

		}

		configPerformanceMonitoring(connectionrequest);

		populatePMattributes(connectionrequest, connCrInfo);

		setLatencyConfig(connectionrequest, connCrInfo);

		//get transmission parameters
		if ((lError = retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo, false)) != null) {
			return lError;
		}

		// The retrieval runs a second time, with the same arguments, when no modulation was given
		// and the request has an encoding mode after the first pass.
		if(connCrInfo.getModulation().isEmpty() && connectionrequest.getEncodingMode()!=null) {
			if ((lError = retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo, false)) != null) {
				return lError;
			}
		}
		populateChannelWidth(connectionrequest, connCrInfo);
		// This comes after setWaveKeyConfig, so any ASON-routed request ends with the wave key
		// left to the NE value.
		if (connCrInfo.getAsonRouted().equals("true") || "true".equals(connectionrequest.getASONRouted())) {
			connectionrequest.setProvisionwavekey("UseNeValue");
		}

		// Modify path: it carries the existing connection and order identifiers and is posted from
		// here.
		if(!isCreate) {
			connectionrequest
					.setConnectionid(connCrInfo.getconnectionId());
			connectionrequest.setOrderid(connCrInfo.getOrderId());
			connectionrequest
					.setOrdernumber(connCrInfo.getOrderNumber());

			populateRoutingParam(restTemplate, connectionrequest, connCrInfo, isProtectionControlModified, isFecModeModified, isWaitToRevertModified);
			// A Restoration template always gets routing "4". Otherwise manual routing needs ASON
			// routed "true" and non-empty constraints, and "manual" must match exactly, unlike the
			// case-insensitive check on the create path.
			if (connCrInfo.getTemplateName().contains("Restoration")) {
				connectionrequest.setRouting("4");
			} else if (connCrInfo.getRouting() != null && "manual".equals(connCrInfo.getRouting())
					&& "true".equals(connCrInfo.getAsonRouted())
					&&  !connCrInfo.getConstraints().isEmpty()){
				connectionrequest.setRouting("4");
			}
			connectionrequest.setRoutedisplay("false");

			// A protection control change adds a protection trail with a soft rearrange and the
			// requested subnetwork protection type. Any other modify reroutes with a hard
			// rearrange.
			if(isProtectionControlModified) {
				connectionrequest.setOperation("addprotectiontrail"); // for protection control
				connectionrequest.setRearrange("soft");
				connectionrequest.setasonsubntwkprttype(connCrInfo.getProtectionType());
			}else {
				connectionrequest.setOperation("modifyroutetrail");
				connectionrequest.setRearrange("hard");
			}


			return PostConnectivityServiceRequest(restTemplate, connectionrequest, isCreate);
		}else
		{
			if ("manual".equalsIgnoreCase(connCrInfo.getRouting()))
			{
				connectionrequest.setRouting("4");
			}
			// Create path: nothing is posted here. The request id is in 0..999998 because the
			// nextInt bound is exclusive, and id 42 gives event channel
			// "/oms1350/events/otn/prov/jobEvent/42".
			Long requestId = 0L;
			SecureRandom lRandom = new SecureRandom();
			requestId = (long) lRandom.nextInt(999999);
			connectionrequest.setRequestId(requestId);
			connectionrequest.setEventChannel("/oms1350/events/otn/prov/jobEvent/" +requestId);
			return null;
		}
	}

	/**
	 * For a GbE rate, bandwidth is the rate with "GbE" removed, so "100GbE" gives "100". An FE
	 * rate is copied unchanged because it has no "GbE" to remove. A flex rate then uses the
	 * caller's bandwidth when that has text.
	 */
	private void handleBandwidth(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest) {

		if(connCrInfo.getServiceRate().contains("GbE") || connCrInfo.getServiceRate().startsWith("FE"))
		{
			String bandwidth = connCrInfo.getServiceRate().replace("GbE","");
			connectionrequest.setBandwidth(bandwidth);
			if(logger.isInfoEnabled()) {
				logger.info("DSR Set bandwidth to {} ", bandwidth);
			}
		}
		
		String serviceRate = connCrInfo.getServiceRate();
		if((serviceRate.contains("FlexClientRate") || serviceRate.contains("ODUflex")) && StringUtils.hasText(connCrInfo.getBandwidth())) {
			connectionrequest.setBandwidth(connCrInfo.getBandwidth());
		}

	}

	/**
	 * The tx parameter list holds one or two FEC entries, A end first. It is set on the request
	 * only when at least one end FEC has text. The overall FEC is applied on its own.
	 */
	private void populateFecModeParams(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {
		if ((StringUtils.hasText(connCrInfo.getAEndFec()) || StringUtils.hasText(connCrInfo.getZEndFec()))) {
			List<OtnConnTxParams> otnTxParamList = new ArrayList<>();
			if(StringUtils.hasText(connCrInfo.getAEndFec()))
			{
				String aEndFec = connCrInfo.getAEndFec();
				OtnConnTxParams aEndClientFECType = new OtnConnTxParams();
				aEndClientFECType.setParameter("PARAM_AEndClientFECType");
				aEndClientFECType.setName("AEndFecType");
				aEndClientFECType.setCurrentValue(aEndFec);
				otnTxParamList.add(aEndClientFECType);
			}
			if(StringUtils.hasText(connCrInfo.getZEndFec()))
			{
				String zEndFec = connCrInfo.getZEndFec();
				OtnConnTxParams zEndClientFECType = new OtnConnTxParams();
				zEndClientFECType.setParameter("PARAM_ZEndClientFECType");
				zEndClientFECType.setCurrentValue(zEndFec);
				zEndClientFECType.setName("ZEndFecType");
				otnTxParamList.add(zEndClientFECType);
			}

			connectionrequest.setTxParamData(otnTxParamList);
		}

		if (StringUtils.hasText(connCrInfo.getFec())) {
			connectionrequest.setFec(connCrInfo.getFec());
		}


	}


	/**
	 * The resize keeps the route: soft rearrange with no route change. Numeric ids are sent as
	 * strings.
	 */
	private String performODUFlexResizing(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo) {
		String url = restTemplate.getUrlPrefix() + "/data/otn/connections/autoResizeBandwidth";
		BwResizeRequest connectionrequest = new BwResizeRequest();
		connectionrequest.setActionType(connCrInfo.isOduFlexResizing());
		connectionrequest.setRearrangeType("soft");
		connectionrequest.setAllowRouteChange("false");
		connectionrequest.setBandwidth(connCrInfo.getBandwidth());
		connectionrequest.setConnectionId(Long.toString(connCrInfo.getconnectionId()));
		connectionrequest.setConnectionName(connCrInfo.getConnectionName());
		connectionrequest.setOrderId(String.valueOf(connCrInfo.getOrderId()));
		connectionrequest.setOrderNumber(String.valueOf(connCrInfo.getOrderNumber()));
		logger.info("performODUFlexResizing, connectionrequest before update : {}", connectionrequest);

		// A serialization failure only affects this log line, and the request is still posted.
		try {
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n Request payload : {}", url,
						mapper.writeValueAsString(connectionrequest));
			}
		} catch (JsonProcessingException e) {
			reqRespLogger.error("JsonProcessingException in request : {}", e.toString());
		}

		HttpEntity<BwResizeRequest> connectionReqEntity = new HttpEntity<BwResizeRequest>(connectionrequest, createHeader());

		OtnConnectionResponse resp = restTemplate.postForObject(url, connectionReqEntity, OtnConnectionResponse.class);
		reqRespLogger.info("Response from NFMT ###\n Response : {}", resp);

		// A null reply becomes the "Node or Port" message, and a reply without SUCCESS status
		// becomes a failure message.
		return handleDeployResponse(resp);
	}

	/**
	 * Each null PM value leaves the matching request field as it already was.
	 */
	private void populatePMattributes(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {
		if(connCrInfo.getPm15min() != null)
		connectionrequest.setPm15min(connCrInfo.getPm15min());
		if(connCrInfo.getPm24hr() != null)
		connectionrequest.setPm24hr(connCrInfo.getPm24hr());
		if(connCrInfo.getTpmonitor15() != null)
		connectionrequest.setTpmonitor15(connCrInfo.getTpmonitor15());
		if(connCrInfo.getTpmonitor24() != null)
		connectionrequest.setTpmonitor24(connCrInfo.getTpmonitor24());
	}

	/**
	 * Reads an ASON SNC modify reply tree. It returns null when the reply is ok, the reply's own
	 * message when it is not, and a fixed message for a missing reply. If conversion fails, the
	 * message has the exception text appended.
	 */
	private String handleModifyAsonSncResponse(JsonNode responseNode) {
		ObjectMapper mapper = new ObjectMapper();

		try {
			if (responseNode == null) {
				logger.error("No response from NFMT");
				return "No response from WSNOC";
			}

			AsonSncModifyResponse response = mapper.treeToValue(responseNode, AsonSncModifyResponse.class);
			reqRespLogger.info("Response from NFMT ###\n Response : {}", response);

			if (response.isOk()) {
				//successful case

			} else {
				return response.getResponseMessage();

			}
		} catch (JsonProcessingException e) {
			logger.error("JsonProcessingException parsing the connectivity service response : {}", e.toString());
			return "JsonProcessingException parsing the connectivity service response" + e.getMessage();
		}

		return null;
	}

	/**
	 * Success requires a status of exactly "SUCCESS". Any other status returns a message that
	 * includes the reply's message text.
	 */
	private String handleDeployResponse(OtnConnectionResponse responseNode) {

		if (responseNode == null) {
			if (logger.isInfoEnabled()) {
				logger.info("Node or Port has been used or does not exist");
			}
			return "Node or Port has been used or does not exist";
		}

		if (logger.isDebugEnabled()) {
			logger.debug("ConnectivityService, response : {}", responseNode);
		}

		if (reqRespLogger.isInfoEnabled()) {
			reqRespLogger.info("Response from NFMT ###\n Response : {}", responseNode);
		}

		if (responseNode.getStatus().equals("SUCCESS")) {
			if (logger.isInfoEnabled()) {
				logger.info("ConnectivityService return true");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("NFMT response failure, please check NFMT log: exception {}", responseNode.getMessage());
			}
			return "WSNOC response failure, please check WSNOC log: " + " msg:" + responseNode.getMessage();
		}
		return null;
	}

	}
